/*
 * Adds a listener hook to SubtitlePresenter. Setting a non-null listener loads its request at
 * once, which replaces the current request and runs a search; a null listener or a null request
 * changes nothing.
 */
package allaRa.core.viewmodels.subtitle;

import allaRa.core.presentation.subtitle.SubtitlePresenter;
import media.android.common.AndroidAppState;

/** The subtitle logic under the name the TV screen uses; its listener gives the request. */
public class SubtitleViewModel extends SubtitlePresenter {

    public interface Listener {
        Request getRequest();
    }

    public SubtitleViewModel(AndroidAppState core, SubtitleInputs inputs) {
        super(core, inputs);
    }

    public void setListener(Listener listener) {
        if (listener != null) {
            load(listener.getRequest());
        }
    }
}
