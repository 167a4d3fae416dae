/*
 * Robolectric tests for the touch and TV subtitle screens against a StandInServer that serves
 * search results and subtitle files. open starts a plain caller activity and lets
 * ActivityNavigator open subtitles for "Movie (2020)". It checks request code 1001 and builds the
 * requested screen class from that same intent, so both screens get the extras the navigator puts
 * in. Tests either grant storage permission and then search, pick and check the finished result
 * and the written file, or answer the permission request and check whether the screen closes.
 */
package allaRa.android.touchDevice.ui.activities.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import allaRa.android.common.ActivityNavigator;
import allaRa.android.core.AndroidApp;
import allaRa.core.model.subtitle.Subtitle;
import allaRa.core.presentation.subtitle.SubtitlePresenter;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SubtitleActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(StandInServer.DEFAULT_PORT).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The subtitle screen (touch or TV) as the navigator opens it for a title (request 1001). */
    private <A extends Activity> A open(Class<A> screen) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new ActivityNavigator(caller).openSubtitles(new SubtitlePresenter.Request("Movie (2020)", null));
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(1001, started.requestCode);
        // The started intent is reused as is, so the screen is built exactly as the navigator
        // would launch it.
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    /**
     * Unlike the helpers in the other test classes, this one does not assert; callers check the
     * outcome afterwards. Each round sleeps before draining the looper, up to 100 rounds of 50 ms.
     */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void searchesTheTitleAndReturnsTheDownloadedSubtitle() throws Exception {
        shadowOf(AndroidApp.instance).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SubtitleActivity activity = open(SubtitleActivity.class);
        await(() -> activity.subtitleAdapter.getItemCount() > 0);
        // The wait stops at the first items, then exactly three results are expected for the
        // title.
        assertEquals(3, activity.subtitleAdapter.getItemCount());
        // The first search request carries the title as its query, with the space percent-encoded.
        assertTrue(server.subtitles.requests.get(0).contains("query=Movie%20(2020)"));

        activity.binding.subtitleList.measure(0, 0);
        activity.binding.subtitleList.layout(0, 0, 1000, 2000);
        // After the forced layout, child 1 is the second visible row, whose subtitle is French.
        activity.binding.subtitleList.getChildAt(1).performClick();
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The picked subtitles are read through a static getter after the screen has finished with
        // RESULT_OK.
        List<Subtitle> result = SubtitleActivity.getSubtitleList();
        assertEquals(1, result.size());
        assertEquals("fr", result.get(0).language);
        // Read as UTF-8 so the accented line of the saved file compares correctly.
        String srt = new String(Files.readAllBytes(Paths.get(result.get(0).path)), "UTF-8");
        assertTrue(result.get(0).path.startsWith(AndroidApp.instance.appState.storage.rootPath));
        assertTrue(srt.startsWith("1\n00:00:00,000 --> 00:00:02,000\nOn va où ?"));
    }

    @Test
    @Config(qualifiers = "television")
    public void tvSearchesByLanguageAndReturnsTheMarkedSubtitle() throws Exception {
        shadowOf(AndroidApp.instance).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        var activity = open(allaRa.android.tv.ui.activities.subtitle.SubtitleActivity.class);
        await(() -> activity.adapter.size() == 3);
        activity.binding.languageButton.performClick();
        // Item 3 of the language dialog triggers a second search with a language filter, which
        // narrows the results to one.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        await(() -> activity.adapter.size() == 1);
        assertTrue(server.subtitles.requests.get(1).endsWith("&language=fr"));

        Object row = activity.adapter.get(0);
        activity.gridFragment.getOnItemViewClickedListener().onItemClicked(null, row, null, null);
        // Clicking a row leaves the list unchanged while the download runs.
        assertEquals(1, activity.adapter.size());
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Subtitle subtitle = allaRa.android.tv.ui.activities.subtitle.SubtitleActivity.getSubtitles().get(0);
        assertEquals("Movie.2020.1080p.Francais", subtitle.name);
        assertTrue(new java.io.File(subtitle.path).isFile());
    }

    @Test
    public void refusedStoragePermissionShowsTheToastAndCloses() {
        SubtitleActivity activity = open(SubtitleActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Storage permission is requested with request code 1, which the callback below must
        // match.
        assertEquals(1, request.requestCode);
        // A denial produces a toast and finishes the touch screen.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Storage permission denied", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /** An interrupted permission request (empty arrays) leaves the TV screen open. */
    @Test
    @Config(qualifiers = "television")
    public void tvInterruptedStoragePermissionRequestKeepsTheScreen() {
        var activity = open(allaRa.android.tv.ui.activities.subtitle.SubtitleActivity.class);
        // Android passes empty arrays when a permission request is interrupted; the TV screen
        // treats that as no answer and stays open.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertFalse(activity.isFinishing());
    }
}
