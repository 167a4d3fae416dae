/*
 * Republishes the inherited core and onReady fields as dependencies and taskQueue. Both are read
 * once, when the instance is constructed.
 */
package allaRa.android.core.presentation.user;

import allaRa.android.core.lifecycle.PendingTaskQueue;
import app.android.common.ui.sessions.RecommendationSession;
import media.android.common.AndroidAppState;

/** The screen host under the name the touch admin code entry uses. */
public class AdminCodePresenter extends RecommendationSession {
    public final AndroidAppState dependencies = core;
    public final PendingTaskQueue taskQueue = onReady;
}
