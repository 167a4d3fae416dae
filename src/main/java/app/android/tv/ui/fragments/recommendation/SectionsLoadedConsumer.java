/*
 * Handles a freshly loaded list of home sections for the recommendations fragment. It rebuilds the
 * fragment's sectionIds from scratch, then makes sure a RecommendationTabFragment sits in the
 * section container, creating one only if the child fragment manager has nothing there yet.
 * SectionRemovedConsumer later trims the same id collection.
 */
package app.android.tv.ui.fragments.recommendation;

import android.os.Bundle;

import com.syncler.R;

import java.util.List;

import allaRa.android.tv.ui.fragments.recommendation.RecommendationTabFragment;
import app.core.viewmodels.recommendations.SectionLoader;
import allaRa.android.tv.ui.fragments.recommendation.RecommendationsFragment;
import io.reactivex.functions.Consumer;
import shared.core.models.HomeSection;

/** Keeps the sections' ids and shows their rows in a tab, added once. */
public class SectionsLoadedConsumer implements Consumer<List<HomeSection>> {
    private final RecommendationsFragment fragment;

    public SectionsLoadedConsumer(RecommendationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List<HomeSection> sections) {
        // Clearing first makes the collection mirror only the latest list, so ids from an earlier
        // load that are gone now do not linger.
        fragment.sectionIds.clear();
        for (HomeSection section : sections) {
            fragment.sectionIds.add(String.valueOf(section.id));
        }
        // A repeat load finds the existing tab here and only refreshes the ids, so no second tab
        // is stacked on the first.
        if (fragment.getChildFragmentManager().findFragmentById(R.id.sectionContainer) == null) {
            RecommendationTabFragment tab = new RecommendationTabFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("ARGUMENT_KEY_INFO", new SectionLoader.Info());
            tab.setArguments(arguments);
            fragment.getChildFragmentManager().beginTransaction().add(R.id.sectionContainer, tab).commit();
        }
    }
}
