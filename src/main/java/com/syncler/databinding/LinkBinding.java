/*
 * bindViews fills these non-final fields by name, so each field name must match an id in the link
 * layout; renaming a field changes the id that gets looked up.
 */
package com.syncler.databinding;

import android.view.*;
import android.widget.*;

import com.google.android.material.button.MaterialButton;

/** Layout link: the TV link fragment. */
public class LinkBinding extends LayoutBinding {
    public Button backButton, filterButton, refreshButton, sortButton, settingsButton, addMagnetButton;
    public MaterialButton uploadButton;
    /**
     * Typed as CompoundButton, so any CompoundButton subclass under these ids binds.
     */
    public CompoundButton linkListSwitch, autoSelectSwitch;
    public TextView settingsText, statusText;
    public View loadingView;
    public LinearLayout playerContainer;

    public LinkBinding(View root) {
        super(root);
        bindViews(root);
    }
}
