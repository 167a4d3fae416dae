/*
 * Binds the magnet search views for layout add_magnet, which DataBinderMapperImpl's naming rule
 * maps to this class name.
 */
package com.syncler.databinding;

import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

/** Layout add_magnet: the magnet search (touch and TV variants). */
public class AddMagnetBinding extends LayoutBinding {
    public RecyclerView linksList;
    public Button actionButton, extraButton, searchButton, closeButton;
    public View emptyView, messageContainer;
    public TextView messageText;

    public AddMagnetBinding(View root) {
        super(root);
        bindViews(root);
    }
}
