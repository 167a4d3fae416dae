/*
 * Caches the search screen's views by id under one root; each variant finds only its own and the
 * others stay null.
 */
package com.syncler.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.syncler.R;

/** Layout activity_search: touch (toolbar, coordinator) and TV (contentRoot); null where a variant lacks the view. */
public class ActivitySearchBinding extends LayoutBinding {
    public final Toolbar toolbar;
    public final View coordinator;
    public final View contentRoot;

    public ActivitySearchBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        coordinator = root.findViewById(R.id.coordinator);
        contentRoot = root.findViewById(R.id.contentRoot);
    }
}
