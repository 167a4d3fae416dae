/*
 * Binds the user picker fragment's manage button, close button and userList RecyclerView. They are
 * resolved by id in the constructor and kept in final fields.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.syncler.R;

public class FragmentUserPickerBinding extends LayoutBinding {
    public final Button manageButton;
    public final Button closeButton;
    public final RecyclerView userList;

    public FragmentUserPickerBinding(View root) {
        super(root);
        manageButton = root.findViewById(R.id.manageButton);
        closeButton = root.findViewById(R.id.closeButton);
        userList = root.findViewById(R.id.userList);
    }
}
