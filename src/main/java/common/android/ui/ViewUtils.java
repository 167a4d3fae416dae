/*
 * Extends UiHelpers so its static helpers can be reached through ViewUtils, and adds a leanback
 * grid alignment setting and a row-mapping shortcut.
 */
package common.android.ui;

import android.content.Context;

import androidx.leanback.widget.VerticalGridView;

import java.util.List;

import app.core.models.Entry;
import common.android.display.DisplayMappers;
import common.app.base.ui.dialog.advanced.DeviceListModel;
import misc.ui.helpers.UiHelpers;

public class ViewUtils extends UiHelpers {
    public static void setAlignment(VerticalGridView gridView) {
        // Low-edge window alignment with a 0% offset puts the alignment key line at the top edge
        // of the grid's window.
        gridView.setWindowAlignment(VerticalGridView.WINDOW_ALIGN_LOW_EDGE);
        gridView.setWindowAlignmentOffsetPercent(0);
    }

    public static List<DeviceListModel.DeviceItem> toDeviceItems(Context context, List<Entry> entries) {
        // Passes both arguments unchanged to DisplayMappers.toDeviceItems.
        return DisplayMappers.toDeviceItems(context, entries);
    }
}
