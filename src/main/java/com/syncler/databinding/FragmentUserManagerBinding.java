/*
 * Binds the user manager fragment's add, close and done buttons and its userList RecyclerView,
 * each found once by id under the root.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.syncler.R;

public class FragmentUserManagerBinding extends LayoutBinding {
    public final Button addButton;
    public final Button closeButton;
    public final Button doneButton;
    public final RecyclerView userList;

    /**
     * A field stays null for any id that the inflated layout lacks.
     */
    public FragmentUserManagerBinding(View root) {
        super(root);
        addButton = root.findViewById(R.id.addButton);
        closeButton = root.findViewById(R.id.closeButton);
        doneButton = root.findViewById(R.id.doneButton);
        userList = root.findViewById(R.id.userList);
    }
}
