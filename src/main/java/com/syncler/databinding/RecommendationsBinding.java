/*
 * Binds the recommendations screen for both layout variants by looking up all eight ids in one
 * constructor. A field whose id the inflated variant lacks stays null, so callers must check the
 * fields they rely on.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.leanback.widget.BrowseFrameLayout;

import com.google.android.material.tabs.TabLayout;
import com.syncler.R;

/** Layout recommendations: touch fields, then TV fields (layout-television); null where a variant lacks the view. */
public class RecommendationsBinding extends LayoutBinding {
    /**
     * Typed as a plain View, so any widget can sit under actionButton; only View methods are
     * available without a cast.
     */
    public final View actionButton;
    public final TabLayout tabs;
    public final ProgressBar progressBar;
    public final TextView emptyText;
    public final Button addSectionButton;
    /**
     * The view under this id must be a leanback BrowseFrameLayout, or the assignment throws
     * ClassCastException.
     */
    public final BrowseFrameLayout browseFrame;
    public final View focusView;
    public final FrameLayout sectionContainer;

    public RecommendationsBinding(View root) {
        super(root);
        actionButton = root.findViewById(R.id.actionButton);
        tabs = root.findViewById(R.id.tabs);
        progressBar = root.findViewById(R.id.progressBar);
        emptyText = root.findViewById(R.id.emptyText);
        addSectionButton = root.findViewById(R.id.addSectionButton);
        browseFrame = root.findViewById(R.id.browseFrame);
        focusView = root.findViewById(R.id.focusView);
        sectionContainer = root.findViewById(R.id.sectionContainer);
    }
}
