/*
 * Caches the user picker's root and its two buttons by id under one root; a missing id leaves its
 * field null.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syncler.R;

public class ActivityUserPickerBinding extends LayoutBinding {
    public final LinearLayout rootLayout;
    public final Button addUserButton;
    public final Button manageButton;

    public ActivityUserPickerBinding(View root) {
        super(root);
        rootLayout = root.findViewById(R.id.rootLayout);
        addUserButton = root.findViewById(R.id.addUserButton);
        manageButton = root.findViewById(R.id.manageButton);
    }
}
