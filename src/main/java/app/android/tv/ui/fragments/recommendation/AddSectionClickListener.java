/*
 * Opens the section editor for a new section on whichever tab currently sits in the
 * recommendations fragment's section container.
 */
package app.android.tv.ui.fragments.recommendation;

import android.view.View;

import com.syncler.R;

import allaRa.android.tv.ui.fragments.recommendation.RecommendationTabFragment;
import allaRa.android.tv.ui.fragments.recommendation.RecommendationsFragment;

/** Opens the rows' editor for a new section. */
public class AddSectionClickListener implements View.OnClickListener {
    private final RecommendationsFragment fragment;

    public AddSectionClickListener(RecommendationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The tab is looked up on every click, so it always follows the fragment now in the
        // container.
        RecommendationTabFragment tab = (RecommendationTabFragment) fragment.getChildFragmentManager().findFragmentById(R.id.sectionContainer);
        // With no tab in the container, the click does nothing.
        if (tab != null) {
            HeaderClickHandler.openEditor(tab, null);
        }
    }
}
