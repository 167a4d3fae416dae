package allaRa.android.touchDevice.ui.activities.details;

import android.view.View;

/** The primary action: links for the title, or for the episode the user is at. */
public class PrimaryActionClickListener extends DetailsPart implements View.OnClickListener {
    public PrimaryActionClickListener(DetailsActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(View view) {
        activity.detailsPresenter.play();
    }
}
