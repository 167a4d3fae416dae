package allaRa.android.touchDevice.ui.activities.debrid;

import android.text.Editable;
import android.text.TextWatcher;

import allaRa.core.presentation.Events;

/** Each change of the search text filters the list. */
public class SearchTextWatcher implements TextWatcher {
    private final DebridBrowserActivity activity;

    public SearchTextWatcher(DebridBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        activity.title = text.toString();
        activity.callbacks.titleChanges.onNext(Events.of(activity.title));
    }
}
