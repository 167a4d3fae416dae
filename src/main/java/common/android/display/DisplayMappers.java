/*
 * Turns entries into picker rows and shows them in an AlertDialog, passing the chosen row to the
 * details view model. The remaining methods format link status, settings, hosts and links as text,
 * mostly by delegating to UiHelpers.
 */
package common.android.display;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import allaRa.android.core.settings.Settings;
import allaRa.common.models.playback.PlaybackRequest;
import allaRa.shared.presentation.details.DetailsViewModel;
import allaRa.shared.presentation.links.LinkStatus;
import app.core.models.Entry;
import common.app.base.ui.dialog.advanced.DeviceListModel.DeviceItem;
import misc.ui.helpers.UiHelpers;

public class DisplayMappers {
    /**
     * Each entry becomes a row keyed by its id and labelled with its name. title and titleRes stay
     * 0, so showMenu shows the label for these rows.
     */
    public static List<DeviceItem> toDeviceItems(Context context, List<? extends Entry> players) {
        List<DeviceItem> items = new ArrayList<>();
        for (Entry player : players) {
            DeviceItem item = new DeviceItem(player.id);
            item.label = player.name;
            items.add(item);
        }
        return items;
    }

    public static void showMenu(Context context, List<DeviceItem> items, DetailsViewModel logic) {
        CharSequence[] titles = new CharSequence[items.size()];
        for (int i = 0; i < titles.length; i++) {
            // When one of the two ids is 0, the sum is the other; for example, title 0 and
            // titleRes set to a string id picks that string. When both are 0, the label is used.
            int title = items.get(i).title + items.get(i).titleRes;
            titles[i] = title != 0 ? context.getText(title) : items.get(i).label;
        }
        new AlertDialog.Builder(context).setItems(titles, (dialog, which) -> {
            // which indexes the same list the titles were built from. A row whose name is reset
            // clears progress instead of selecting a player.
            if (items.get(which).name.equals("reset")) {
                logic.resetProgress();
            } else {
                logic.selectPlayer(items.get(which).name);
            }
        }).show();
    }

	public static String describeStatus(Context context, LinkStatus status, Settings settings) {
		return UiHelpers.statusSummary(context, status, settings);
	}

	public static String describeSettings(Context context, Settings settings) {
		return UiHelpers.settingsSummary(context, settings);
	}

	public static String describeHost(PlaybackRequest link) {
		// Joins the host and provider with a middle dot; for example, host h and provider p give
		// "h · p".
		return link.host + " · " + link.provider;
	}

	public static String describeLink(PlaybackRequest link) {
		return UiHelpers.linkSummary(link);
	}
}
