package media.android.common.player;

import android.app.Activity;

import shared.core.controllers.watching.WatchingItem;

/** Resumes a started title from the screen's activity, at its stored position. */
public class PlayerHelper {
    public final Activity activity;

    public PlayerHelper(Activity activity) {
        this.activity = activity;
    }

    public void resume(WatchingItem item) {
    }
}
