/*
 * Caches the watching screen's views by id under one root, trying both variants' ids so a screen
 * can branch on which fields are non-null.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.syncler.R;

/** Layout activity_watching: touch fields, then TV fields (layout-television); null where a variant lacks the view. */
public class ActivityWatchingBinding extends LayoutBinding {
    public final DrawerLayout drawerLayout;
    public final View contentLayout;
    public final Toolbar toolbar;
    public final CompoundButton watchingSwitch;
    public final Button menuButton;
    public final Button actionButton;
    public final CompoundButton filterSwitch;

    /**
     * Called by DataBinderMapperImpl through this public View constructor.
     */
    public ActivityWatchingBinding(View root) {
        super(root);
        drawerLayout = root.findViewById(R.id.drawerLayout);
        contentLayout = root.findViewById(R.id.contentLayout);
        toolbar = root.findViewById(R.id.toolbar);
        watchingSwitch = root.findViewById(R.id.watchingSwitch);
        menuButton = root.findViewById(R.id.menuButton);
        actionButton = root.findViewById(R.id.actionButton);
        filterSwitch = root.findViewById(R.id.filterSwitch);
    }
}
