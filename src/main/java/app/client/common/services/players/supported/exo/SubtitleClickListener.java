/*
 * Opens the player activity's track dialog listing text tracks whenever the bound view is clicked,
 * by passing the held activity and TRACK_TYPE_TEXT to the static showTrackDialog.
 */
package app.client.common.services.players.supported.exo;

import android.view.View;

import com.google.android.exoplayer2.C;

import allaRa.android.core.services.videoPlayers.supported.exoPlayer.PlayerActivity;

public class SubtitleClickListener implements View.OnClickListener {
    private final PlayerActivity activity;

    public SubtitleClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlayerActivity.showTrackDialog(activity, C.TRACK_TYPE_TEXT);
    }
}
