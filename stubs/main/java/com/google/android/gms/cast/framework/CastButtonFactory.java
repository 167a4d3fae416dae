package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

/** Stand-in (see CastContext): with no Cast device the route button stays hidden. */
public class CastButtonFactory {
	public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int itemId) {
		MenuItem item = menu.findItem(itemId);
		// Always hidden here, whereas the library attaches a route button that shows itself when
		// devices are found.
		item.setVisible(false);
		return item;
	}
}
