/*
 * Opens the link screen for a watching item through the app's navigator, passing what played()
 * returns together with the item's watched value.
 */
package media.android.common.player;

import android.app.Activity;

import allaRa.android.core.AndroidApp;
import shared.core.controllers.watching.WatchingItem;

/** Resumes a started title from the screen's activity: its link screen, whose plays start at the stored position. */
public class PlayerHelper {
    public final Activity activity;

    public PlayerHelper(Activity activity) {
        this.activity = activity;
    }

    public void resume(WatchingItem item) {
        AndroidApp.instance.navigators.create(activity).openLinks(item.played(), item.watched);
    }
}
