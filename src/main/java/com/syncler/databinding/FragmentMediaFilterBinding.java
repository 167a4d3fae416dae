/*
 * Binds the TV filter drawer's apply button and its filterContainer LinearLayout, each resolved
 * once by id.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syncler.R;

/** Layout fragment_media_filter (TV filter drawer). */
public class FragmentMediaFilterBinding extends LayoutBinding {
    /**
     * FragmentBrowseFilterBinding has clearButton where this class has applyButton.
     */
    public final Button applyButton;
    public final LinearLayout filterContainer;

    public FragmentMediaFilterBinding(View root) {
        super(root);
        applyButton = root.findViewById(R.id.applyButton);
        filterContainer = root.findViewById(R.id.filterContainer);
    }
}
