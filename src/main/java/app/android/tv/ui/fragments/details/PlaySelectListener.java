package app.android.tv.ui.fragments.details;

import android.view.View;

import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;

/** The primary action: find links for the title, or for the episode the user is at. */
public class PlaySelectListener implements View.OnClickListener {
    private final DetailsRowsSupportFragment fragment;

    public PlaySelectListener(DetailsRowsSupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.viewModel.play();
    }
}
