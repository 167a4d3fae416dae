package com.syncler.databinding;

import android.view.View;

/** The touch debrid screen's bottom sheet (a field it keeps). */
public class DebridBottomSheetBinding extends LayoutBinding {

    public DebridBottomSheetBinding(View root) {
        super(root);
    }
}
