package common.android.display;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import allaRa.shared.content.ExternalPlayer;
import common.app.base.ui.dialog.advanced.DeviceListModel;

/** Menu rows of the touch screens. */
public class DisplayMappers {
    /** One row a player app, keyed by its package. */
    public static List<DeviceListModel.DeviceItem> toDeviceItems(Context context, List<ExternalPlayer> players) {
        List<DeviceListModel.DeviceItem> items = new ArrayList<>();
        for (ExternalPlayer player : players) {
            DeviceListModel.DeviceItem item = new DeviceListModel.DeviceItem(player.id);
            item.label = player.name;
            items.add(item);
        }
        return items;
    }
}
