/*
 * Holds the single RecyclerView of the media grid layout, resolved by id when the binding is
 * built.
 */
package com.syncler.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syncler.R;

/** Layout fragment_media_grid. */
public class FragmentMediaGridBinding extends LayoutBinding {
    public final RecyclerView recyclerView;

    public FragmentMediaGridBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
