/*
 * Turns a discovered device into a picker row that holds only device.name, dropping host and port.
 * It keeps no state of its own beyond the activity reference, so one instance can map any number
 * of devices.
 */
package allaRa.android.core.services.videoPlayers.supported.kodiPlayer;

import java.util.function.Function;

import allaRa.android.core.network.discovery.DiscoveredDevice;
import common.app.base.ui.dialog.advanced.DeviceListModel;

/** A found box as a row of the device picker: its name. */
public class DeviceItemMapper implements Function<DiscoveredDevice, DeviceListModel.DeviceItem> {
    public final KodiPlayerActivity activity;

    public DeviceItemMapper(KodiPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public DeviceListModel.DeviceItem apply(DiscoveredDevice device) {
        return new DeviceListModel.DeviceItem(device.name);
    }
}
