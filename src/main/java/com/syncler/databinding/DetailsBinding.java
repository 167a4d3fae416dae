package com.syncler.databinding;

import android.view.View;

/** Layout details: the TV title page, rows beside the detail pane. */
public class DetailsBinding extends LayoutBinding {
    public DetailsBinding(View root) {
        super(root);
    }
}
