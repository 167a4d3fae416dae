/*
 * Binds the two mover buttons, moveUpButton and moveDownButton, looked up by id once and kept in
 * final fields.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.Button;

import com.syncler.R;

/** Layout home_section_mover. */
public class HomeSectionMoverBinding extends LayoutBinding {
    public final Button moveUpButton;
    public final Button moveDownButton;

    public HomeSectionMoverBinding(View root) {
        super(root);
        moveUpButton = root.findViewById(R.id.moveUpButton);
        moveDownButton = root.findViewById(R.id.moveDownButton);
    }
}
