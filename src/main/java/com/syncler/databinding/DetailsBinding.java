/*
 * Binds no views; it keeps only the root and LayoutBinding's inert data binding methods.
 */
package com.syncler.databinding;

import android.view.View;

public class DetailsBinding extends LayoutBinding {
    public DetailsBinding(View root) {
        super(root);
    }
}
