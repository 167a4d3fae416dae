package com.syncler.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.leanback.widget.BrowseFrameLayout;

import com.syncler.R;

/** Layout recommendations: the home page (TV variant in layout-television). */
public class RecommendationsBinding extends LayoutBinding {
    public final Button addSectionButton;
    public final BrowseFrameLayout browseFrame;
    public final View focusView;
    public final FrameLayout sectionContainer;

    public RecommendationsBinding(View root) {
        super(root);
        addSectionButton = root.findViewById(R.id.addSectionButton);
        browseFrame = root.findViewById(R.id.browseFrame);
        focusView = root.findViewById(R.id.focusView);
        sectionContainer = root.findViewById(R.id.sectionContainer);
    }
}
