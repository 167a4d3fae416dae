/*
 * Caches the premium-management screen's views by id under one root; both variants' ids are tried
 * on every construction. Screens tell the variant apart by which fields are non-null, and the
 * binding holds the references for the life of the screen.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.syncler.R;

/** Layout activity_manage_premium: touch fields, then TV fields (layout-television); null where a variant lacks the view. */
public class ActivityManagePremiumBinding extends LayoutBinding {
    public final TextView statusText;
    public final ProgressBar progressBar;
    public final Button restoreButton;
    public final Button purchaseButton;
    public final View content;
    public final Toolbar toolbar;
    public final RecyclerView itemList;
    public final ImageView logo;
    public final Button signOutButton;
    public final Button renewButton;
    public final Button devicesButton;
    public final Button detailsButton;
    public final Button redeemCodeButton;
    public final View rootLayout;
    public final ImageView logoImage;
    public final Button loadCodeButton;
    public final Button acknowledgeButton;
    public final Button consumeButton;
    public final Button enterCodeButton;
    public final Button deleteButton;

    /**
     * Twenty independent lookups, each returning null when its id is absent; one failure does not
     * stop the rest.
     */
    public ActivityManagePremiumBinding(View root) {
        super(root);
        statusText = root.findViewById(R.id.statusText);
        progressBar = root.findViewById(R.id.progressBar);
        restoreButton = root.findViewById(R.id.restoreButton);
        purchaseButton = root.findViewById(R.id.purchaseButton);
        content = root.findViewById(R.id.content);
        toolbar = root.findViewById(R.id.toolbar);
        itemList = root.findViewById(R.id.itemList);
        logo = root.findViewById(R.id.logo);
        signOutButton = root.findViewById(R.id.signOutButton);
        renewButton = root.findViewById(R.id.renewButton);
        devicesButton = root.findViewById(R.id.devicesButton);
        detailsButton = root.findViewById(R.id.detailsButton);
        redeemCodeButton = root.findViewById(R.id.redeemCodeButton);
        rootLayout = root.findViewById(R.id.rootLayout);
        logoImage = root.findViewById(R.id.logoImage);
        loadCodeButton = root.findViewById(R.id.loadCodeButton);
        acknowledgeButton = root.findViewById(R.id.acknowledgeButton);
        consumeButton = root.findViewById(R.id.consumeButton);
        enterCodeButton = root.findViewById(R.id.enterCodeButton);
        deleteButton = root.findViewById(R.id.deleteButton);
    }
}
