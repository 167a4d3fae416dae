/*
 * Makes the primary button start playback through the view model's no-argument play call,
 * whichever view was clicked.
 */
package allaRa.android.touchDevice.ui.activities.details;

import android.view.View;

public class PrimaryActionClickListener extends DetailsPart implements View.OnClickListener {
    public PrimaryActionClickListener(DetailsActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(View view) {
        activity.viewModel.play();
    }
}
