/*
 * Binds no views; it keeps only the root and LayoutBinding's inert data binding methods.
 */
package com.syncler.databinding;

import android.view.View;

public class FragmentBannerAdBinding extends LayoutBinding {

    public FragmentBannerAdBinding(View root) {
        super(root);
    }
}
