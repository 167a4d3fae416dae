/*
 * Cancels playback on the held player activity when a dialog button is pressed, whichever button
 * it was, since which is ignored.
 */
package app.client.common.services.players.supported.exo;

import android.content.DialogInterface;

import allaRa.android.core.services.videoPlayers.supported.exoPlayer.PlayerActivity;

public class CloseClickListener implements DialogInterface.OnClickListener {
    private final PlayerActivity activity;

    public CloseClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.cancelPlayback();
    }
}
