/*
 * Forwards a click on the play button to the details view model's play call that takes no episode.
 */
package app.android.tv.ui.fragments.details;

import android.view.View;
import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;

public class PlaySelectListener extends RowsPart implements View.OnClickListener {
    public PlaySelectListener(DetailsRowsSupportFragment fragment) {
        super(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.viewModel.play();
    }
}
