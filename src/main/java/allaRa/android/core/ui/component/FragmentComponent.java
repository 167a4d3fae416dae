/*
 * Renames two RecommendationSession members: ready holds the onReady signal object, and bind
 * passes its fragment and presenter straight to attach.
 */
package allaRa.android.core.ui.component;

import androidx.fragment.app.Fragment;

import allaRa.core.Signal;
import app.android.common.ui.sessions.RecommendationSession;

/** The screen host under the name the touch profile screens use. */
public class FragmentComponent extends RecommendationSession {
    public final Signal ready = onReady;

    public void bind(Fragment fragment, Object presenter) {
        attach(fragment, presenter);
    }
}
