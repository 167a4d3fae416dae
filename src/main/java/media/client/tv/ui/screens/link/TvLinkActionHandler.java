package media.client.tv.ui.screens.link;

import android.content.Context;

import androidx.fragment.app.Fragment;

import media.client.common.LinkActionHandler;

public class TvLinkActionHandler extends LinkActionHandler {
	public TvLinkActionHandler(Fragment fragment, Object players, Object downloads, Listener listener, Context context, int playCode, int permCode) {
		super(players, downloads, fragment.requireActivity(), listener, playCode, permCode);
		this.fragment = fragment;
	}
}
