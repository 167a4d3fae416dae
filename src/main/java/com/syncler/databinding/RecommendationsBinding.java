package com.syncler.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.syncler.R;

public class RecommendationsBinding extends LayoutBinding {
    public final View actionButton;
    public final TabLayout tabs;
    public final ProgressBar progressBar;
    public final TextView emptyText;

    public RecommendationsBinding(View root) {
        super(root);
        actionButton = root.findViewById(R.id.actionButton);
        tabs = root.findViewById(R.id.tabs);
        progressBar = root.findViewById(R.id.progressBar);
        emptyText = root.findViewById(R.id.emptyText);
    }
}
