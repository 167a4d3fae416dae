/*
 * Binds the primary and secondary buttons of the details actions layout, both found once by id and
 * held in final fields.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.Button;

import com.syncler.R;

public class LayoutDetailsActionsBinding extends LayoutBinding {
    public final Button buttonPrimary;
    public final Button buttonSecondary;

    public LayoutDetailsActionsBinding(View root) {
        super(root);
        buttonPrimary = root.findViewById(R.id.buttonPrimary);
        buttonSecondary = root.findViewById(R.id.buttonSecondary);
    }
}
