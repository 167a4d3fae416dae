package allaRa.android.tv.ui.activities.debrid;

import androidx.leanback.widget.SearchBar;

import allaRa.core.presentation.Events;

/** The search text filters the downloads. */
public class SearchListener implements SearchBar.SearchBarListener {
    private final DebridBrowserActivity activity;

    public SearchListener(DebridBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchQueryChange(String query) {
        activity.eventListener.titleChanges.onNext(Events.of(query));
    }

    @Override
    public void onSearchQuerySubmit(String query) {
        activity.eventListener.titleChanges.onNext(Events.of(query));
    }

    @Override
    public void onKeyboardDismiss(String query) {
    }
}
