package allaRa.android.tv.ui.activities.debrid;

import androidx.leanback.widget.SearchBar;

import allaRa.core.presentation.Events;

/** The search text filters the torrent's files. */
public class FileSearchListener implements SearchBar.SearchBarListener {
    private final DebridDownloadDetailsFragment fragment;

    public FileSearchListener(DebridDownloadDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchQueryChange(String query) {
        fragment.eventListener.subtitleChanges.onNext(Events.of(query));
    }

    @Override
    public void onSearchQuerySubmit(String query) {
        fragment.eventListener.subtitleChanges.onNext(Events.of(query));
    }

    @Override
    public void onKeyboardDismiss(String query) {
    }
}
