package app.android.tv.ui.fragments.details;

import android.view.View;

import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;

/** Focus on the main row shows the title in the pane. */
public class ItemSelectListener implements View.OnFocusChangeListener {
    private final DetailsRowsSupportFragment fragment;

    public ItemSelectListener(DetailsRowsSupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        if (focused && fragment.actionState.details != null) {
            fragment.eventSubject.onNext(fragment.actionState.details);
        }
    }
}
