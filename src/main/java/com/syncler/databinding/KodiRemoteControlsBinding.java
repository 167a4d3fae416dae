/*
 * Holds the remote's seven keys: back, home, the four directions and select. Each is found by id
 * under the included remoteControls root that KodiPlayerBinding passes in, so lookups never reach
 * views outside that subtree.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.Button;

import com.syncler.R;

/** Layout kodi_remote_controls: the remote's keys. */
public class KodiRemoteControlsBinding extends LayoutBinding {
    public final Button backButton;
    public final Button homeButton;
    public final Button upButton;
    public final Button leftButton;
    public final Button selectButton;
    public final Button rightButton;
    public final Button downButton;

    /**
     * Every field is final and set only here, so the binding never queries the tree again.
     */
    public KodiRemoteControlsBinding(View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        homeButton = root.findViewById(R.id.homeButton);
        upButton = root.findViewById(R.id.upButton);
        leftButton = root.findViewById(R.id.leftButton);
        selectButton = root.findViewById(R.id.selectButton);
        rightButton = root.findViewById(R.id.rightButton);
        downButton = root.findViewById(R.id.downButton);
    }
}
