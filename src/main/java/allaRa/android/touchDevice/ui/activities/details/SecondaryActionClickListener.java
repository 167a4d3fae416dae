package allaRa.android.touchDevice.ui.activities.details;

import android.view.View;

/** The player menu: reset the progress, or the player app to play with. */
public class SecondaryActionClickListener extends DetailsPart implements View.OnClickListener {
    public SecondaryActionClickListener(DetailsActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(View view) {
        common.android.display.DisplayMappers.showMenu(activity, activity.buildMenuItems(activity.cachedItems), activity.detailsPresenter);
    }
}
