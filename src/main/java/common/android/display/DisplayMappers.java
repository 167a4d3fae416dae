package common.android.display;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import allaRa.android.core.settings.Settings;
import allaRa.common.models.playback.PlaybackRequest;
import allaRa.shared.content.ExternalPlayer;
import allaRa.shared.presentation.links.LinkStatus;
import common.app.base.ui.dialog.advanced.DeviceListModel;
import misc.ui.helpers.UiHelpers;

/** Menu rows and texts of the touch screens. */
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

	public static String describeStatus(Context context, LinkStatus status, Settings settings) {
		return UiHelpers.statusSummary(context, status, settings);
	}

	public static String describeSettings(Context context, Settings settings) {
		return UiHelpers.settingsSummary(context, settings);
	}

	public static String describeHost(PlaybackRequest link) {
		return link.host + " · " + link.provider;
	}

	public static String describeLink(PlaybackRequest link) {
		return UiHelpers.linkSummary(link);
	}
}
