/*
 * Binds the touch filter drawer's clear button and its filterContainer LinearLayout, both found
 * once by id under the root.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syncler.R;

/** Layout fragment_browse_filter (touch filter drawer). */
public class FragmentBrowseFilterBinding extends LayoutBinding {
    public final Button clearButton;
    /**
     * Has the same name and type as the field in FragmentMediaFilterBinding, so code for either
     * drawer reaches the container the same way.
     */
    public final LinearLayout filterContainer;

    public FragmentBrowseFilterBinding(View root) {
        super(root);
        clearButton = root.findViewById(R.id.clearButton);
        filterContainer = root.findViewById(R.id.filterContainer);
    }
}
