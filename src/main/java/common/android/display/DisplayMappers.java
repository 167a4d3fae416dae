package common.android.display;

import android.content.Context;

import allaRa.android.core.settings.Settings;
import allaRa.common.models.playback.PlaybackRequest;
import allaRa.shared.presentation.links.LinkStatus;
import misc.ui.helpers.UiHelpers;

public class DisplayMappers {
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
