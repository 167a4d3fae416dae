package allaRa.android.core.services.videoPlayers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import allaRa.android.core.ActionHandler;
import allaRa.android.core.AndroidApp;
import allaRa.android.core.services.videoPlayers.supported.exoPlayer.PlayerActivity;
import allaRa.android.core.services.videoPlayers.supported.kodiPlayer.KodiPlayerActivity;
import allaRa.common.models.playback.PlaybackAction;
import allaRa.common.models.playback.PlaybackRequest;

@RunWith(RobolectricTestRunner.class)
public class PlayerRegistryTest {

    private ShadowActivity.IntentForResult startWith(String setting) {
        AndroidApp app = AndroidApp.instance;
        if (setting != null) {
            app.getSharedPreferences(app.sharedPreferencesName, 0).edit().putString("player_default", setting).commit();
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ActionHandler(app.appState.players, null, host, (longer, message) -> { }, 1000, 1002)
                .handle(PlaybackAction.Play, new PlaybackRequest("Movie (2020)", "http://localhost:8765/streams/film.wav"));
        return shadowOf(host).getNextStartedActivityForResult();
    }

    /** The default player is the one the player setting names; the in-app player when unset or unknown. */
    @Test
    public void startsThePlayerTheSettingNames() {
        ShadowActivity.IntentForResult started = startWith(null);
        assertEquals(PlayerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1000, started.requestCode);
        assertEquals(KodiPlayerActivity.class.getName(), startWith("kodi").intent.getComponent().getClassName());
        Intent external = startWith("external").intent;
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals("http://localhost:8765/streams/film.wav", external.getDataString());
        assertEquals(PlayerActivity.class.getName(), startWith("vlc").intent.getComponent().getClassName());
    }
}
