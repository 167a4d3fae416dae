/*
 * Retries playback when a dialog button is pressed, whatever its index: the activity saves the
 * player's state and then prepares the player again, in that order.
 */
package app.client.common.services.players.supported.exo;

import android.content.DialogInterface;

import allaRa.android.core.services.videoPlayers.supported.exoPlayer.PlayerActivity;

public class RetryClickListener implements DialogInterface.OnClickListener {
    private final PlayerActivity activity;

    public RetryClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.savePlayerState();
        activity.preparePlayer();
    }
}
