/*
 * Binds the premium pop-up for both layout variants from a single set of eleven lookups, and each
 * variant fills only the fields its layout declares. Code that serves both variants must
 * null-check a field before using it, because a missing id leaves the field null rather than
 * failing.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syncler.R;

/** Layout premium_pop_up: touch fields, then TV fields (layout-television); null where a variant lacks the view. */
public class PremiumPopUpBinding extends LayoutBinding {
    public final Button closeButton;
    public final Button shareButton;
    public final Button primaryButton;
    public final Button secondaryButton;
    /**
     * Because this is a RecyclerView, it shows no rows until the caller gives it an adapter and a
     * layout manager.
     */
    public final RecyclerView featuresList;
    public final ImageView logoImage;
    public final TextView headerText;
    public final Button trialButton;
    public final Button subscribeButton;
    public final Button restoreButton;
    public final ImageView logoView;

    public PremiumPopUpBinding(View root) {
        // The lookups run in declaration order, but none depends on another.
        super(root);
        closeButton = root.findViewById(R.id.closeButton);
        shareButton = root.findViewById(R.id.shareButton);
        primaryButton = root.findViewById(R.id.primaryButton);
        secondaryButton = root.findViewById(R.id.secondaryButton);
        featuresList = root.findViewById(R.id.featuresList);
        logoImage = root.findViewById(R.id.logoImage);
        headerText = root.findViewById(R.id.headerText);
        trialButton = root.findViewById(R.id.trialButton);
        subscribeButton = root.findViewById(R.id.subscribeButton);
        restoreButton = root.findViewById(R.id.restoreButton);
        logoView = root.findViewById(R.id.logoView);
    }
}
