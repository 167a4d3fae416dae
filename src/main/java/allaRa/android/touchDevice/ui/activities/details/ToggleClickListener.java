package allaRa.android.touchDevice.ui.activities.details;

import android.view.View;

/** Shows the whole overview, or its first lines again. */
public class ToggleClickListener implements View.OnClickListener {
    private final DetailsActivity activity;

    public ToggleClickListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.binding.textOverview.setMaxLines(activity.binding.textOverview.getMaxLines() == 4 ? Integer.MAX_VALUE : 4);
    }
}
