/*
 * Receives the list of tab titles, rebuilds the TabLayout to match, and swaps the tab content for
 * a new RecommendationTabFragment whenever titles arrive or the user picks a tab. fragment.title
 * is the shared selection: accept keeps it when the new list still holds it, tab selection
 * overwrites it, and show reads it to build the child's arguments.
 */
package app.android.touch.ui.fragments.recommendation;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.syncler.R;

import java.util.List;

import allaRa.android.touchDevice.ui.fragments.recommendation.RecommendationTabFragment;
import allaRa.android.touchDevice.ui.fragments.recommendation.RecommendationsFragment;
import app.shared.presentation.recommendation.RecommendationCollectionsPresenter;
import io.reactivex.functions.Consumer;

/**
 * Shows the tabs, selecting the one named by {@code fragment.title} where it is still there, else
 * the first, and the selected tab's rows below them (loaded anew); with no tab, the empty text.
 */
public class RecommendationsDataConsumer implements Consumer<List<String>>, TabLayout.OnTabSelectedListener {
    private final RecommendationsFragment fragment;

    public RecommendationsDataConsumer(RecommendationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List<String> tabs) {
        fragment.items.clear();
        fragment.items.addAll(tabs);
        // With title "Movies" and tabs ["Shows", "Movies"], the title stays. With tabs ["Shows"]
        // it becomes "Shows", and with no tabs it becomes null.
        if (!tabs.contains(fragment.title)) {
            fragment.title = tabs.isEmpty() ? null : tabs.get(0);
        }
        TabLayout tabLayout = fragment.binding.tabs;
        // The listener is off while the tabs are rebuilt, so removing tabs and adding the selected
        // one do not call onTabSelected. Otherwise show would run extra times before the call at
        // the end of accept.
        tabLayout.removeOnTabSelectedListener(this);
        tabLayout.removeAllTabs();
        for (String title : tabs) {
            tabLayout.addTab(tabLayout.newTab().setText(title), title.equals(fragment.title));
        }
        tabLayout.addOnTabSelectedListener(this);
        fragment.binding.emptyText.setVisibility(tabs.isEmpty() ? View.VISIBLE : View.GONE);
        show();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Reselecting the current tab does not reach here, because onTabReselected is empty, so
        // its content is not rebuilt.
        fragment.title = String.valueOf(tab.getText());
        show();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private void show() {
        // A null title means there are no tabs. Any existing content fragment is removed, and
        // nothing new is added.
        if (fragment.title == null) {
            androidx.fragment.app.Fragment current = fragment.getChildFragmentManager().findFragmentById(R.id.tabContent);
            if (current != null) {
                fragment.getChildFragmentManager().beginTransaction().remove(current).commit();
            }
            return;
        }
        RecommendationTabFragment tab = new RecommendationTabFragment();
        Bundle arguments = new Bundle();
        // Every call makes a new child fragment, so its rows are loaded afresh. The title travels
        // in its arguments under this key.
        arguments.putSerializable("ARGUMENT_KEY_INFO", new RecommendationCollectionsPresenter.Info(fragment.title));
        tab.setArguments(arguments);
        fragment.getChildFragmentManager().beginTransaction().replace(R.id.tabContent, tab).commit();
    }
}
