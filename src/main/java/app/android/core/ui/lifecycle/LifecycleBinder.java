/*
 * A session that also remembers the fragment it was bound to, so getRouter can reach that
 * fragment's activity; taskManager is the same queue as tasks.
 */
package app.android.core.ui.lifecycle;

import androidx.fragment.app.Fragment;

import allaRa.android.core.RouterOwner;
import allaRa.android.core.lifecycle.PendingTaskQueue;
import allaRa.core.Router;
import io.reactivex.disposables.CompositeDisposable;
import app.android.common.ui.sessions.RecommendationSession;

/** The screen host under the name the TV admin code entry uses. */
public class LifecycleBinder extends RecommendationSession {
    public final PendingTaskQueue taskManager = tasks;
    /** The screen's requests in flight, dropped when a newer one starts. */
    public final CompositeDisposable requests = new CompositeDisposable();

    /**
     * Null until bind is called, so calling getRouter before bind throws NullPointerException.
     */
    private Fragment fragment;

    public void bind(Fragment fragment, Object presenter) {
        this.fragment = fragment;
        attach(fragment, presenter);
    }

    /** The router of the bound fragment's activity. */
    public Router getRouter() {
        // The activity must implement RouterOwner or the cast throws. requireActivity throws when
        // the fragment has no activity.
        return ((RouterOwner) fragment.requireActivity()).getRouter();
    }
}
