/*
 * Binds the TV detail pane in two levels: the backdrop comes straight from the root, and the texts
 * come through a nested binding built on the included details view.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.ImageView;

import com.syncler.R;

/** Layout detail_pane: the TV detail pane, with its texts in the included {@link #details}. */
public class DetailPaneBinding extends LayoutBinding {
    public final ImageView backdropImage;
    public final DetailPaneDetailsBinding details;

    public DetailPaneBinding(View root) {
        super(root);
        backdropImage = root.findViewById(R.id.backdropImage);
        // Built on the included view, so the nested binding's lookups search only that subtree and
        // not the whole pane.
        details = new DetailPaneDetailsBinding(root.findViewById(R.id.details));
    }
}
