/*
 * Binds the link screen's views for both variants under one root.
 */
package com.syncler.databinding;

import android.view.*;
import android.widget.*;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/** Layout activity_link: the touch link screen, and the TV one's fragment container. */
public class ActivityLinkBinding extends LayoutBinding {
    public LinearLayout layoutRoot, layoutContainer;
    public ProgressBar progressBar;
    public TextView textStatus, textSettings;
    public RecyclerView recyclerLinks;
    public Toolbar toolbar;
    public CompoundButton switchShowLinks, switchSourceFilter;
    public FrameLayout fragmentContainer;

    public ActivityLinkBinding(View root) {
        super(root);
        // The work is left to the inherited bindViews; the fields are not final because Java lets
        // final instance fields be set only in this class's constructors or initializers.
        bindViews(root);
    }
}
