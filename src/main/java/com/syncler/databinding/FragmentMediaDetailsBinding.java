/*
 * Looks up the media details layout's title and overview text views once, from a root view the
 * caller has already inflated.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.TextView;

import com.syncler.R;

public class FragmentMediaDetailsBinding extends LayoutBinding {
    public final TextView titleText;
    public final TextView overviewText;

    public FragmentMediaDetailsBinding(View root) {
        super(root);
        titleText = root.findViewById(R.id.titleText);
        overviewText = root.findViewById(R.id.overviewText);
    }
}
