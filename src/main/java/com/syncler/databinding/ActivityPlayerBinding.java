/*
 * Caches the in-app player's ExoPlayer PlayerView and its progress indicator by id under one root;
 * either field is null if the layout lacks it.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.ui.PlayerView;
import com.syncler.R;

/** Layout activity_player: the in-app player. */
public class ActivityPlayerBinding extends LayoutBinding {
    public final PlayerView playerView;
    public final ProgressBar progressView;

    public ActivityPlayerBinding(View root) {
        super(root);
        playerView = root.findViewById(R.id.playerView);
        progressView = root.findViewById(R.id.progressView);
    }
}
