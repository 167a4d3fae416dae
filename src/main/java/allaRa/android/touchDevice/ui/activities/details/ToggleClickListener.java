package allaRa.android.touchDevice.ui.activities.details;

import android.view.View;

public class ToggleClickListener extends DetailsPart implements View.OnClickListener {
    public ToggleClickListener(DetailsActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(View view) {
        // A limit of 4 expands to 99, and any other limit, 99 included, goes back to 4.
        activity.binding.textOverview.setMaxLines(activity.binding.textOverview.getMaxLines() == 4 ? 99 : 4);
    }
}
