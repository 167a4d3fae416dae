/*
 * Opens a video options sheet for a tapped link, then carries out the chosen option on that link
 * through the activity's action controller or its presenter.
 */
package allaRa.android.touchDevice.ui.activities.link;

import allaRa.android.touchDevice.ui.fragments.VideoOptionsBottomSheetFragment;
import allaRa.common.models.playback.PlaybackAction;
import allaRa.core.presentation.subtitle.SubtitlePresenter;
import allaRa.shared.content.playback.LinkAction;
import media.shared.controllers.link.LinkEntry;
import shared.core.models.VideoOption;
import shared.core.models.streams.PlayerItem;

public class LinkClickListener {
	private final LinkActivity activity;

	public LinkClickListener(LinkActivity activity) {
		this.activity = activity;
	}

	public void onClick(LinkEntry entry) {
		VideoOptionsBottomSheetFragment options = new VideoOptionsBottomSheetFragment();
		options.playerItem = new PlayerItem(entry.link);
		// The cast option is offered only when the controller has a session manager.
		options.showCastOption = activity.actionController.getSessionManager() != null;
		options.actionListener = option -> onOption(option, entry);
		options.show(activity.getSupportFragmentManager(), "options");
	}

	private void onOption(VideoOption option, LinkEntry entry) {
		// The link is recorded before any branch runs, so subtitle and speed-test choices set it
		// too.
		activity.selectedItem = entry.link;
		if (option.extra == VideoOption.Extra.Subtitle) {
			activity.presenter.openSubtitles(new SubtitlePresenter.Request(activity.viewModel.info.title, null));
		}
		if (option.extra == VideoOption.Extra.SpeedTest) {
			activity.actionController.handle(PlaybackAction.SpeedTest, entry.link);
		}
		// An option with any extra is finished after the checks above and never reaches the action
		// switch.
		if (option.extra != null) {
			return;
		}
		switch (option.action) {
			case Play:
			case Download:
				// Play and Download go through as a LinkAction and every other action as a
				// PlaybackAction, matched by enum name. An action name that is missing from the
				// target enum makes valueOf throw.
				activity.actionController.onAction(LinkAction.valueOf(option.action.name()), entry.link);
				break;
			default:
				activity.actionController.handle(PlaybackAction.valueOf(option.action.name()), entry.link);
		}
	}
}
