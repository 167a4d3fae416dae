/*
 * Caches the debrid browser's views by id under one root, covering both variants in one class so a
 * screen can pick its controls by which fields are non-null. Lookups happen once at construction;
 * views added or replaced later are not seen.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.appcompat.widget.Toolbar;
import androidx.leanback.widget.SearchBar;
import androidx.recyclerview.widget.RecyclerView;

import com.syncler.R;

/** Touch (rootLayout … recyclerView) and TV (rootView … deleteButton) variants of activity_debrid_browser; the other variant's fields are null. */
public class ActivityDebridBrowserBinding extends LayoutBinding {
    public final View rootLayout;
    public final Toolbar toolbar;
    public final EditText searchInput;
    public final RecyclerView recyclerView;
    public final View rootView;
    public final SearchBar searchBar;
    public final Button refreshButton;
    public final Button switchServiceButton;
    public final Button addMagnetButton;
    public final Button unlockLinkButton;
    public final Button deleteButton;

    public ActivityDebridBrowserBinding(View root) {
        super(root);
        // Each lookup is independent, so a missing id yields null without affecting the others.
        rootLayout = root.findViewById(R.id.rootLayout);
        toolbar = root.findViewById(R.id.toolbar);
        searchInput = root.findViewById(R.id.searchInput);
        recyclerView = root.findViewById(R.id.recyclerView);
        rootView = root.findViewById(R.id.rootView);
        searchBar = root.findViewById(R.id.searchBar);
        refreshButton = root.findViewById(R.id.refreshButton);
        switchServiceButton = root.findViewById(R.id.switchServiceButton);
        addMagnetButton = root.findViewById(R.id.addMagnetButton);
        unlockLinkButton = root.findViewById(R.id.unlockLinkButton);
        deleteButton = root.findViewById(R.id.deleteButton);
    }
}
