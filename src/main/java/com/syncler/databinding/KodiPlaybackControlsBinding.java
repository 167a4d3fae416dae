/*
 * Holds four buttons bound to the ids controlButton101 through controlButton104. They are found
 * once under the given root, which KodiPlayerBinding sets to the included playbackControls view.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.Button;

import com.syncler.R;

/** Layout kodi_playback_controls: the four player buttons. */
public class KodiPlaybackControlsBinding extends LayoutBinding {
    public final Button controlButton101;
    public final Button controlButton102;
    public final Button controlButton103;
    public final Button controlButton104;

    public KodiPlaybackControlsBinding(View root) {
        super(root);
        // Because only the included subtree is searched, these ids cannot match views elsewhere on
        // the player screen.
        controlButton101 = root.findViewById(R.id.controlButton101);
        controlButton102 = root.findViewById(R.id.controlButton102);
        controlButton103 = root.findViewById(R.id.controlButton103);
        controlButton104 = root.findViewById(R.id.controlButton104);
    }
}
