package com.syncler.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.syncler.R;

/** Layout activity_subtitle: touch (layout/) and TV (layout-television/) subtitle search. */
public class ActivitySubtitleBinding extends LayoutBinding {
    public final View content, searchBar, rootLayout;
    public final Toolbar toolbar;
    public final RecyclerView subtitleList;
    public final TextView titleText;
    public final EditText searchInput;
    public final Button searchButton, clearButton, languageButton;

    public ActivitySubtitleBinding(View root) {
        super(root);
        content = root.findViewById(R.id.content);
        searchBar = root.findViewById(R.id.searchBar);
        rootLayout = root.findViewById(R.id.rootLayout);
        toolbar = root.findViewById(R.id.toolbar);
        subtitleList = root.findViewById(R.id.subtitleList);
        titleText = root.findViewById(R.id.titleText);
        searchInput = root.findViewById(R.id.searchInput);
        searchButton = root.findViewById(R.id.searchButton);
        clearButton = root.findViewById(R.id.clearButton);
        languageButton = root.findViewById(R.id.languageButton);
    }
}
