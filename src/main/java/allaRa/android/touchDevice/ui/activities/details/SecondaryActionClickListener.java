/*
 * The secondary button opens a menu that the activity builds from the external players stored
 * earlier, with the view model passed along to handle the choice.
 */
package allaRa.android.touchDevice.ui.activities.details;

import android.view.View;

public class SecondaryActionClickListener extends DetailsPart implements View.OnClickListener {
    public SecondaryActionClickListener(DetailsActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(View view) {
        common.android.display.DisplayMappers.showMenu(activity, activity.buildMenuItems(activity.externalPlayers), activity.viewModel);
    }
}
