/*
 * Renames the session's calls for the touch screens. bind attaches a fragment with one presenter
 * as its logic, and compose ends a stream when the fragment is destroyed.
 */
package app.android.core.view.lifecycle;

import androidx.fragment.app.Fragment;

import app.android.common.ui.sessions.RecommendationSession;
import io.reactivex.Observable;

/** The screen host under the name the touch screens use. */
public class ViewController extends RecommendationSession {

    public void bind(Fragment fragment, Object presenter) {
        attach(fragment, presenter);
    }

    public <T> Observable<T> compose(Observable<T> observable) {
        return bindObservable(observable);
    }
}
