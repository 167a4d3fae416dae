/*
 * Disables the subtitle screen's search button while the loading stream reports true, and enables
 * it again on false.
 */
package allaRa.android.tv.ui.activities.subtitle;

import io.reactivex.functions.Consumer;

public class LoadingConsumer implements Consumer<Boolean> {
    private final SubtitleActivity activity;

    public LoadingConsumer(SubtitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean loading) {
        activity.binding.searchButton.setEnabled(!loading);
    }
}
