/*
 * Caches the admin password input by id under one root; null if absent.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.EditText;

import com.syncler.R;

public class AdminPassBinding extends LayoutBinding {
    public final EditText passwordInput;

    public AdminPassBinding(View root) {
        super(root);
        passwordInput = root.findViewById(R.id.passwordInput);
    }
}
