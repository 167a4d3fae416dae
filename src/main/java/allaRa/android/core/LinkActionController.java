package allaRa.android.core;

import android.app.Activity;

import allaRa.common.models.playback.PlaybackAction;
import allaRa.shared.content.playback.LinkAction;
import allaRa.shared.content.playback.PlayableLink;

public class LinkActionController extends ActionHandler {
	public interface Host {
		void showToast(boolean longer, String message);
	}

	public LinkActionController(Object players, Object services, Activity activity, Host host, int playCode, int permCode) {
		super(players, services, activity, host::showToast, playCode, permCode);
	}

	public boolean onAction(LinkAction action, PlayableLink link) {
		return handle(PlaybackAction.valueOf(action.name()), link);
	}
}
