/*
 * Caches the start-up splash views by id under one root, so a screen can switch between progress,
 * error icon and retry button without repeated lookups. A missing id leaves its field null.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syncler.R;

public class ActivityStartUpSplashBinding extends LayoutBinding {
    public final ImageView logo;
    public final TextView statusText;
    public final ProgressBar progressBar;
    public final ImageView errorIcon;
    public final Button retryButton;

    public ActivityStartUpSplashBinding(View root) {
        super(root);
        logo = root.findViewById(R.id.logo);
        statusText = root.findViewById(R.id.statusText);
        progressBar = root.findViewById(R.id.progressBar);
        errorIcon = root.findViewById(R.id.errorIcon);
        retryButton = root.findViewById(R.id.retryButton);
    }
}
