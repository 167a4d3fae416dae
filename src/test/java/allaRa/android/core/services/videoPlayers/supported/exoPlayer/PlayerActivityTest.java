/*
 * Drives the in-app player screen against a local HTTP server that is started once for the whole
 * class. The tests cover playback with a header, a start position and a subtitle, picking up a
 * subtitle added later, the error dialog, and the subtitle search query. The player loads on its
 * own threads, so await only sleeps when just the server's side is checked, while idleUntil
 * alternates sleeping with running the main looper until the screen catches up. The later tests
 * release the player and clear the server's recorded requests, because that server and its records
 * are shared across the class.
 */
package allaRa.android.core.services.videoPlayers.supported.exoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.C;

import com.sun.net.httpserver.Headers;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import allaRa.android.core.AndroidApp;
import allaRa.android.touchDevice.ui.activities.link.LinkActivityTest;
import allaRa.android.touchDevice.ui.activities.subtitle.SubtitleActivity;
import allaRa.common.models.playback.PlaybackRequest;
import allaRa.common.models.playback.PlaybackResult;
import allaRa.core.model.subtitle.Subtitle;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server on the fixed default port serves every method. What it records stays until
        // something clears it.
        server = new StandInServer(StandInServer.DEFAULT_PORT).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Waits on the player's own threads; the screen learns of their work only when its looper runs. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Gives up silently after 200 rounds of 50 ms, about 10 seconds, and leaves it to the next
        // assertion to fail.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    /** Runs the screen's looper while the player's threads work, until the condition holds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 20 ms and then advances the looper clock by 100 ms. The full 100
        // rounds cover 10 seconds of screen time and about 2 seconds of real time, and like await
        // this method asserts nothing.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /** Whether a subtitle track is chosen on the text renderer. */
    static boolean subtitleChosen(PlayerActivity activity) {
        int text = 0;
        // Precondition: the player has a text renderer. The loop stops at the first one it finds.
        while (activity.player.getRendererType(text) != C.TRACK_TYPE_TEXT) {
            text++;
        }
        // An override on that renderer for its current track groups means a track was chosen for
        // it explicitly, not left to the default selection.
        return activity.trackParameters.hasSelectionOverride(text, activity.trackSelector.getCurrentMappedTrackInfo().getTrackGroups(text));
    }

    /** The in-app player, as the registry starts it, loads the stream with the request's header, start position and subtitle; Back returns end reason 1. */
    @Test
    public void playsWithHeadersAndReturnsOnBack() throws Exception {
        AndroidApp app = AndroidApp.instance;
        // Subtitles stay off unless the preset one matches; the stream goes through the cache; 0 steps are taken.
        app.getSharedPreferences(app.sharedPreferencesName, 0).edit().putBoolean("player_subtitles", false)
                .putInt("player_cache_size", 50).putInt("player_seek_back", 0).putInt("player_buffer_minutes", 0).commit();
        // The url points at the local server, so the headers of the stream request can be read
        // back there.
        PlaybackRequest request = new PlaybackRequest("Movie (2020)", server.baseUrl() + "streams/film.wav");
        // This header must reach the server unchanged, and the User-Agent is checked alongside it.
        request.headers.put("Referer", "http://links.example/movie");
        // The start position is 10 s, and the position check below requires at least 10000 ms.
        request.startPosition = 10000L;
        Subtitle english = new Subtitle("Movie.en", "en", null);
        // The subtitle is written in SRT form to a real temporary file. Its only cue runs from 10
        // s to 12 s, starting right at the start position.
        english.path = java.io.File.createTempFile("movie", ".srt").getPath();
        java.nio.file.Files.write(java.nio.file.Paths.get(english.path), "1\n00:00:10,000 --> 00:00:12,000\nHello.\n".getBytes());
        request.subtitles.add(english);
        // The intent is built by the registered "internal" player, the same way the registry would
        // build it.
        Intent intent = app.appState.players.get("internal").createIntent(app, request);
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();

        // The stream is requested from the player's threads, so this waits for it. The checks then
        // use the first request's headers.
        await(() -> !server.streams.requests.isEmpty());
        Headers headers = server.streams.requests.get(0);
        assertEquals("http://links.example/movie", headers.getFirst("Referer"));
        // Only the prefix is checked, so any suffix after the slash passes.
        assertTrue(headers.getFirst("User-Agent").startsWith("allaRa/"));
        // The start position must already be in effect once the stream is being requested.
        assertTrue(activity.player.getCurrentPosition() >= 10000);
        // Runs the looper until the screen reports its default tracks applied, and only then
        // checks the subtitle choice.
        idleUntil(() -> activity.defaultTracksApplied);
        // The preset subtitle is chosen on the text renderer.
        assertTrue(subtitleChosen(activity));

        // The screen may need a second Back before it finishes. The loop stops as soon as it is
        // finishing, so at most two presses are sent.
        for (int i = 0; i < 2 && !activity.isFinishing(); i++) {
            activity.onBackPressed();
        }
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result is parsed through the registry's "internal" player, the way a caller would
        // read it, and then built.
        PlaybackResult result = app.appState.playerRegistry.getPlayer("internal")
                .parseResult(new PlaybackResult.Builder(), shadow.getResultCode(), shadow.getResultIntent()).build();
        // The screen's own result object is read straight from the intent extra to get the raw
        // endReason.
        assertEquals(1, ((PlayerActivity.PlaybackResult) shadow.getResultIntent().getSerializableExtra(PlayerActivity.EXTRA_PLAYBACK_RESULT)).endReason);
        // A Back exit parses as not failed and keeps a position of at least the 10 s start.
        assertTrue(!result.isFailed() && result.position >= 10000);
    }

    /** With subtitles off, one added on the subtitle screen is selected once the player reloads. */
    @Test
    public void aSubtitleAddedOnItsScreenIsSelected() throws Exception {
        AndroidApp app = AndroidApp.instance;
        app.getSharedPreferences(app.sharedPreferencesName, 0).edit().putBoolean("player_subtitles", false).commit();
        // The controller is kept so that the screen can be paused and resumed around the result.
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, app.appState.players.get("internal")
                .createIntent(app, new PlaybackRequest("Movie (2020)", server.baseUrl() + "streams/film.wav"))).setup();
        PlayerActivity activity = controller.get();
        // The first load must finish applying its tracks before the subtitle is handed over.
        idleUntil(() -> activity.defaultTracksApplied);
        Subtitle english = new Subtitle("Movie.en", "en", null);
        english.path = java.io.File.createTempFile("added", ".srt").getPath();
        java.nio.file.Files.write(java.nio.file.Paths.get(english.path), "1\n00:00:01,000 --> 00:00:02,000\nHi.\n".getBytes());
        // The result intent below is empty, so the added subtitle can only reach the screen
        // through this shared static list. The list is cleared so that it holds just this file.
        SubtitleActivity.subtitleList.clear();
        SubtitleActivity.subtitleList.add(english);
        // The result arrives between pause and resume, in the same order that Android uses when an
        // activity returns to one that started it.
        controller.pause();
        activity.onActivityResult(1001, Activity.RESULT_OK, new Intent());
        controller.resume();
        // Waits for both conditions, because subtitleChosen reads the mapped track info of the
        // reloaded player.
        idleUntil(() -> activity.defaultTracksApplied && activity.trackSelector.getCurrentMappedTrackInfo() != null);
        assertTrue(subtitleChosen(activity));
        // Releases the player and empties the recorded requests, so the shared server starts the
        // next method clean.
        activity.releasePlayer();
        server.streams.requests.clear();
    }

    /** A stream the host refuses offers Retry and Close; Close ends the player cancelled. */
    @Test
    public void errorOffersRetryAndClose() throws Exception {
        AndroidApp app = AndroidApp.instance;
        // Only the gone/ path differs from the other methods, and it is this path that the server
        // refuses.
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, app.appState.players.get("internal")
                .createIntent(app, new PlaybackRequest("Gone", server.baseUrl() + "gone/film.wav"))).setup().get();
        // The dialog appears only after the player's threads report the failure, so the looper
        // runs until a dialog exists.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button is Retry, so the negative one pressed next is Close.
        assertEquals("Retry", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the work that the click queued before the finishing state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Close reports endReason -1 together with RESULT_CANCELED.
        assertEquals(-1, ((PlayerActivity.PlaybackResult) shadowOf(activity).getResultIntent().getSerializableExtra(PlayerActivity.EXTRA_PLAYBACK_RESULT)).endReason);
    }

    /** Played from a title's link screen, the track dialog's subtitle search asks for the title, not the release. */
    @Test
    public void theSubtitleSearchIsForTheTitle() throws Exception {
        // LinkActivityTest's open and play helpers produce the player intent that the link screen
        // starts for item m1 titled "The Long Road".
        Intent intent = LinkActivityTest.play(LinkActivityTest.open("m1", "The Long Road"));
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        // Waits until the player has mapped its tracks before it opens the track dialog.
        idleUntil(() -> activity.trackSelector.getCurrentMappedTrackInfo() != null);
        activity.subtitleButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Clicking the dialog's first row, as the click above does, must start SubtitleActivity
        // for a result.
        assertEquals(SubtitleActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // subtitleRequest is static, so the query that the player set can be read here directly.
        assertEquals("The Long Road", SubtitleActivity.subtitleRequest.query);
        activity.releasePlayer();
        server.streams.requests.clear();
    }
}
