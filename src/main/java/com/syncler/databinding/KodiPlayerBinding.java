/*
 * Binds the Kodi remote screen in two levels. The status views, progress indicator and layouts
 * come straight from the root. The remote keys and player buttons get nested bindings built on
 * their included containers, and each nested binding searches only its own subtree.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import allaRa.android.core.services.videoPlayers.supported.kodiPlayer.widgets.MediaProgressIndicator;

import com.syncler.R;

/** Layout kodi_player: the Kodi remote screen. */
public class KodiPlayerBinding extends LayoutBinding {
    public final ImageView statusIcon;
    public final TextView statusText;
    /**
     * Its type, MediaProgressIndicator, is the widget whose listener interface KodiSeekListener
     * implements.
     */
    public final MediaProgressIndicator progressIndicator;
    public final View controlsLayout;
    public final KodiRemoteControlsBinding remoteControls;
    public final KodiPlaybackControlsBinding playbackControls;
    public final View placeholderLayout;

    public KodiPlayerBinding(View root) {
        super(root);
        statusIcon = root.findViewById(R.id.statusIcon);
        statusText = root.findViewById(R.id.statusText);
        progressIndicator = root.findViewById(R.id.progressIndicator);
        controlsLayout = root.findViewById(R.id.controlsLayout);
        // The nested binding receives the included view, not the screen root, so its lookups stay
        // inside it.
        remoteControls = new KodiRemoteControlsBinding(root.findViewById(R.id.remoteControls));
        playbackControls = new KodiPlaybackControlsBinding(root.findViewById(R.id.playbackControls));
        placeholderLayout = root.findViewById(R.id.placeholderLayout);
    }
}
