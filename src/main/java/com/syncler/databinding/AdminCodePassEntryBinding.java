/*
 * Caches the admin code entry's submit button and code input by id under one root.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.syncler.R;

public class AdminCodePassEntryBinding extends LayoutBinding {
    public final Button submitButton;
    public final EditText codeInput;

    public AdminCodePassEntryBinding(View root) {
        super(root);
        submitButton = root.findViewById(R.id.submitButton);
        codeInput = root.findViewById(R.id.codeInput);
    }
}
