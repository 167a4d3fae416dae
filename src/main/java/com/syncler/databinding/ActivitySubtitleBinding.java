package com.syncler.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.syncler.R;

/** Layout activity_subtitle: the subtitle search (touch variant, and the TV one in layout-television). */
public class ActivitySubtitleBinding extends LayoutBinding {
    public final View content;
    public final Toolbar toolbar;
    public final View searchBar;
    public final RecyclerView subtitleList;
    public final View rootLayout;
    public final TextView titleText;
    public final EditText searchInput;
    public final Button searchButton;
    public final Button clearButton;
    public final Button languageButton;

    public ActivitySubtitleBinding(View root) {
        super(root);
        content = root.findViewById(R.id.content);
        toolbar = root.findViewById(R.id.toolbar);
        searchBar = root.findViewById(R.id.searchBar);
        subtitleList = root.findViewById(R.id.subtitleList);
        rootLayout = root.findViewById(R.id.rootLayout);
        titleText = root.findViewById(R.id.titleText);
        searchInput = root.findViewById(R.id.searchInput);
        searchButton = root.findViewById(R.id.searchButton);
        clearButton = root.findViewById(R.id.clearButton);
        languageButton = root.findViewById(R.id.languageButton);
    }
}
