/*
 * Caches the sort sheet's order buttons and option list by id under one root; a missing id leaves
 * its field null.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.syncler.R;

public class BottomContentSortBinding extends LayoutBinding {
    /**
     * Typed MaterialButton, so the view with this id must be a MaterialButton or a subclass, or
     * construction throws.
     */
    public final MaterialButton buttonSortOrder;
    public final Button buttonAscending;
    public final Button buttonDescending;
    public final RecyclerView recyclerSortOptions;

    public BottomContentSortBinding(View root) {
        super(root);
        buttonSortOrder = root.findViewById(R.id.buttonSortOrder);
        buttonAscending = root.findViewById(R.id.buttonAscending);
        buttonDescending = root.findViewById(R.id.buttonDescending);
        recyclerSortOptions = root.findViewById(R.id.recyclerSortOptions);
    }
}
