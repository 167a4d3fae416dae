package common.android.ui;

import android.content.Context;

import androidx.leanback.widget.VerticalGridView;

import java.util.ArrayList;
import java.util.List;

import app.core.models.Entry;
import common.app.base.ui.dialog.advanced.DeviceListModel;
import misc.ui.helpers.UiHelpers;

/** Another name for {@link UiHelpers}, with the TV title page's helpers. */
public class ViewUtils extends UiHelpers {
    /** Rows align to the top of the list. */
    public static void setAlignment(VerticalGridView gridView) {
        gridView.setWindowAlignment(VerticalGridView.WINDOW_ALIGN_LOW_EDGE);
        gridView.setWindowAlignmentOffsetPercent(0);
        gridView.setItemAlignmentOffsetPercent(0);
    }

    /** One row a player app, keyed by its package. */
    public static List<DeviceListModel.DeviceItem> toDeviceItems(Context context, List<Entry> entries) {
        List<DeviceListModel.DeviceItem> items = new ArrayList<>();
        for (Entry entry : entries) {
            DeviceListModel.DeviceItem item = new DeviceListModel.DeviceItem(entry.id);
            item.label = entry.name;
            items.add(item);
        }
        return items;
    }
}
