/*
 * Watches the app state's load status on behalf of one screen. On the first status that is not
 * ready, it starts the splash screen with the restoring flag. The subscription goes into the
 * caller's disposables, so it ends when they are cleared.
 */
package lifecycle.state.guard;

import android.app.Activity;
import android.content.Intent;

import allaRa.android.touchDevice.ui.activities.StartUpSplashActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import media.android.common.AndroidAppState;

/**
 * Keeps a screen from running on an app state that is not loaded (after the process was
 * restarted, or while the state reloads): it brings up the splash screen, flagged as restoring,
 * which closes once the state is ready again and leaves the user where they were.
 */
public final class AppStateGuard {

    private AppStateGuard() {
    }

    public static void attach(final Activity activity, AndroidAppState appState, CompositeDisposable disposables) {
        if (activity instanceof StartUpSplashActivity) {
            // The splash shows the load status itself.
            return;
        }
        // Because loadStatus replays its latest value, if any, a screen attached while the state
        // is not ready is sent to the splash at once. take(1) starts the splash at most once per
        // attach, and observeOn runs startActivity on the main thread.
        disposables.add(appState.loadStatus
                .filter(status -> status != AndroidAppState.STATUS_READY)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> activity.startActivity(new Intent(activity, StartUpSplashActivity.class)
                        .putExtra("EXTRA_RESTORING_APP_STATE", true))));
    }
}
