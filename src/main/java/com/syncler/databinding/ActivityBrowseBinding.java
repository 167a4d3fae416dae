/*
 * Caches the browse screen's views by id under one root, for both layout variants. findViewById
 * searches the whole tree below the root and returns null for an id it lacks, so callers must test
 * a field before using it on a variant that may not have it.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.syncler.R;

/** Layout activity_browse: touch (toolbar, rootLayout) and TV (contentContainer, buttons, titleText); null where a variant lacks the view. */
public class ActivityBrowseBinding extends LayoutBinding {
    public final DrawerLayout drawerLayout;
    public final Toolbar toolbar;
    public final View rootLayout;
    public final View contentContainer;
    public final Button homeButton;
    public final Button filterButton;
    public final Button editButton;
    public final TextView titleText;

    /**
     * This exact public View constructor is what DataBinderMapperImpl looks up by reflection;
     * changing its signature breaks binding creation.
     */
    public ActivityBrowseBinding(View root) {
        super(root);
        drawerLayout = root.findViewById(R.id.drawerLayout);
        toolbar = root.findViewById(R.id.toolbar);
        rootLayout = root.findViewById(R.id.rootLayout);
        contentContainer = root.findViewById(R.id.contentContainer);
        homeButton = root.findViewById(R.id.homeButton);
        filterButton = root.findViewById(R.id.filterButton);
        editButton = root.findViewById(R.id.editButton);
        titleText = root.findViewById(R.id.titleText);
    }
}
