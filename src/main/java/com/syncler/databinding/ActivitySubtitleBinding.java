/*
 * Binds the subtitle search views for both variants under one root.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/** Layout activity_subtitle: touch (layout/) and TV (layout-television/) subtitle search. */
public class ActivitySubtitleBinding extends LayoutBinding {
    public View content, searchBar, rootLayout;
    public Toolbar toolbar;
    public RecyclerView subtitleList;
    public TextView titleText;
    public EditText searchInput;
    public Button searchButton, clearButton, languageButton;

    public ActivitySubtitleBinding(View root) {
        super(root);
        // Non-final fields, so bindViews can assign them after this class's constructor has begun.
        bindViews(root);
    }
}
