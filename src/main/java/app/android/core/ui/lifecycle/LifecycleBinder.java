package app.android.core.ui.lifecycle;

import androidx.fragment.app.Fragment;

import allaRa.android.core.lifecycle.PendingTaskQueue;
import app.android.common.ui.sessions.RecommendationSession;

/** The screen host under the name the TV admin code entry uses. */
public class LifecycleBinder extends RecommendationSession {
    public final PendingTaskQueue taskManager = tasks;

    public void bind(Fragment fragment, Object presenter) {
        attach(fragment, presenter);
    }
}
