/*
 * Turns the index picked in a track dialog into an action on the player activity, dismissing the
 * dialog first in every case. Opening the subtitle screen goes through the activity's device
 * helper; switching tracks goes through selectTrack with the renderer's tracks.
 */
package app.client.common.services.players.supported.exo;

import android.content.DialogInterface;
import android.content.Intent;

import allaRa.android.core.services.videoPlayers.supported.exoPlayer.PlayerActivity;
import allaRa.core.presentation.subtitle.SubtitlePresenter;

/**
 * A choice in the player's track dialog. Text dialogs: 0 opens the subtitle screen for the title
 * (its name from the player's intent, else the stream's title),
 * 1 turns subtitles off, n picks track n - 2. Other dialogs: n picks track n.
 */
public class TrackDialogClickListener implements DialogInterface.OnClickListener {
    private final PlayerActivity activity;
    private final boolean isText;
    private final PlayerActivity.RendererTracks tracks;

    public TrackDialogClickListener(PlayerActivity activity, boolean isText, PlayerActivity.RendererTracks tracks) {
        this.activity = activity;
        this.isText = isText;
        this.tracks = tracks;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Index 0 of a text dialog needs no tracks, so it works even when tracks is null.
        if (isText && which == 0) {
            String title = activity.getIntent().getStringExtra(Intent.EXTRA_TITLE);
            activity.deviceHelper.openSubtitles(new SubtitlePresenter.Request(title != null ? title : activity.playbackInfo.title, null));
        } else if (tracks != null && isText && which == 1) {
            activity.selectTrack(tracks, true);
        } else if (tracks != null) {
            // For example, in a text dialog, index 3 picks tracksView entry 1. With null tracks,
            // nothing but the dismiss happens.
            activity.selectTrack(tracks, false, tracks.tracksView.get(isText ? which - 2 : which));
        }
    }
}
