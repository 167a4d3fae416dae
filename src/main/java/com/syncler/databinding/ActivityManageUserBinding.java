/*
 * Caches the user editor's fields and buttons by id under one root, once at construction, for a
 * screen that reads the inputs and handles save, delete and cancel.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syncler.R;

public class ActivityManageUserBinding extends LayoutBinding {
    public final LinearLayout rootLayout;
    public final EditText nameInput;
    public final CheckBox childCheck;
    public final CheckBox adminCheck;
    public final EditText lockCodeInput;
    public final Button saveButton;
    public final Button deleteButton;
    public final Button cancelButton;

    public ActivityManageUserBinding(View root) {
        super(root);
        // findViewById infers its return type from the field, so a view with this id that is not a
        // LinearLayout throws ClassCastException here, at construction.
        rootLayout = root.findViewById(R.id.rootLayout);
        nameInput = root.findViewById(R.id.nameInput);
        childCheck = root.findViewById(R.id.childCheck);
        adminCheck = root.findViewById(R.id.adminCheck);
        lockCodeInput = root.findViewById(R.id.lockCodeInput);
        saveButton = root.findViewById(R.id.saveButton);
        deleteButton = root.findViewById(R.id.deleteButton);
        cancelButton = root.findViewById(R.id.cancelButton);
    }
}
