/*
 * Adapts the shared link action handler to the TV link screen. It builds the base from the
 * fragment's activity, and when a play starts it records the player state on the fragment.
 */
package media.client.tv.ui.screens.link;

import android.content.Context;

import androidx.fragment.app.Fragment;

import allaRa.android.core.player.PlayerState;
import allaRa.android.core.services.videoPlayers.PlayerRegistry;
import allaRa.android.tv.ui.fragments.link.LinkFragment;
import media.client.common.LinkActionHandler;

public class TvLinkActionHandler extends LinkActionHandler {
	public TvLinkActionHandler(Fragment fragment, PlayerRegistry players, Object downloads, Listener listener, Context context, int playCode, int permCode) {
		// requireActivity throws if the fragment is not yet attached, so construct this only after
		// attachment.
		super(players, downloads, fragment.requireActivity(), listener, playCode, permCode);
		this.fragment = fragment;
	}

	/**
	 * The cast requires the fragment passed in to be a LinkFragment; any other Fragment throws
	 * ClassCastException here.
	 */
	@Override
	protected void onStarted(PlayerState state) {
		((LinkFragment) fragment).playerState = state;
	}
}
