package allaRa.android.touchDevice.ui.activities.details;

import android.view.View;

/** The primary action: find links for the title, or for the episode the user is at. */
public class PrimaryActionClickListener implements View.OnClickListener {
    private final DetailsActivity activity;

    public PrimaryActionClickListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.detailsPresenter.play();
    }
}
