/*
 * Robolectric tests of the app-update flow against a StandInServer that is started once per class.
 * Each test tells the server which release to serve, reloads app state and runs
 * StartUpSplashActivity to see which screen it starts next. Helpers idle the main looper until an
 * activity starts or a view shows a text, because the download result arrives from outside the
 * main thread. The tests check routing by version and required flag, the progress text, the
 * written file and install intent, the failure snackbar and tracked event, the browser choice, and
 * that a destroyed screen stops observing its presenter.
 */
package allaRa.android.touchDevice.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.providers.contentProviders.GenericFileProvider;
import media.android.common.AndroidAppState;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateActivityTest {
    /**
     * Shared by every test in the class; startServer creates it before the first test and
     * stopServer ends it after the last.
     */
    private static StandInServer server;
    private AndroidAppState appState;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(StandInServer.DEFAULT_PORT).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void awaitStartupLoad() throws Exception {
        // The server outlives each test, so failure switches set by an earlier test are reset
        // here.
        server.failWith(0);
        server.failUpdateFile(false);
        appState = AndroidApp.instance.appState;
        // Blocks until loadStatus emits -1 or 1002 and throws if neither arrives within 20
        // seconds, so every test starts from a loaded app.
        appState.loadStatus.filter(s -> s == -1 || s == 1002).timeout(20, TimeUnit.SECONDS).blockingFirst();
        shadowOf(AndroidApp.instance).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FileProvider keeps its roots in a static cache, which would hold an earlier test's folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it must be made accessible before it can be read
        // with a null receiver.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** The screen the splash opens once the app has loaded this release from the stand-in. */
    private Intent afterSplash(String version, boolean required) {
        // The order matters: the release is served before reload so the app state sees it, and
        // reload runs before the splash is built, because the splash reads that state to choose
        // its next screen.
        server.serveRelease(version, required);
        appState.reload();
        StartUpSplashActivity splash = Robolectric.buildActivity(StartUpSplashActivity.class).setup().get();
        // Idling runs the splash's posted navigation; without it getNextStartedActivity would
        // return null.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(splash).getNextStartedActivity();
    }

    private AppUpdateActivity openUpdate() {
        // Every test that uses this helper gets an optional 2.0 release, which routes to
        // AppUpdateActivity.
        return Robolectric.buildActivity(AppUpdateActivity.class, afterSplash("2.0", false)).setup().get();
    }

    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        // Polls up to 1000 rounds with a 10 ms sleep, so roughly ten seconds plus idle time. Each
        // round idles the main looper so that work posted from the download is delivered. It
        // throws AssertionError if no activity starts.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no activity started");
    }

    /**
     * Depth-first search for a TextView whose text equals the given text exactly; a view that is
     * not a ViewGroup ends the loop at once because the instanceof check fails.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An install intent must view a content URI from GenericFileProvider and carry the read grant,
     * because the receiving installer has to open the file through that provider.
     */
    private static void assertInstalls(Intent install) {
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content", install.getData().getScheme());
        assertEquals(GenericFileProvider.AUTHORITY, install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void newerReleaseOpensTheUpdateScreenAfterTheSplash() {
        Intent next = afterSplash("2.0", false);
        assertEquals(AppUpdateActivity.class.getName(), next.getComponent().getClassName());
        // The APK URL is the server's base URL followed by the versioned path, which here is
        // releases/app-2.0.apk.
        assertEquals(server.baseUrl() + "releases/app-2.0.apk", next.getStringExtra("EXTRA_APK_URL"));
    }

    @Test
    public void equalReleaseOpensNoUpdateScreen() {
        // Even with the required flag set, a 1.0 release leads to SetupActivity and not to an
        // update screen.
        assertEquals(SetupActivity.class.getName(), afterSplash("1.0", true).getComponent().getClassName());
    }

    @Test
    public void downloadReachesHundredPercentWritesTheFileAndInstallsIt() throws Exception {
        AppUpdateActivity update = openUpdate();
        update.actionButton.performClick();
        update.actionButton.performClick();
        // The install intent is awaited only after both clicks, and it is checked before the
        // progress text and the file, since it is started once the download has ended.
        assertInstalls(awaitStarted(update));
        assertEquals("100%", update.binding.progressText.getText().toString());
        // The download is written to the storage root as appInfo.name plus ".apk", and its length
        // must equal UPDATE_SIZE, so the whole body was written.
        assertEquals(StandInServer.UPDATE_SIZE, new File(appState.storage.rootPath, appState.appInfo.name + ".apk").length());
    }

    @Test
    public void missingFileShowsTheSnackbarAndTracksUpdateFail() throws Exception {
        // The release is still served, so the update screen opens, but the request for the file
        // itself fails.
        server.failUpdateFile(true);
        AppUpdateActivity update = openUpdate();
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        // The sink is added before the clicks so the UpdateFail event is not missed; the blocking
        // queue hands events from whichever thread tracks them to the test thread.
        appState.eventTracker.getSinks().add(events::add);
        update.actionButton.performClick();
        update.actionButton.performClick();
        String message = update.getString(com.syncler.R.string.app_update_download_failed);
        // The snackbar appears only after the failed download reports back, so the test polls up
        // to 1000 rounds of 10 ms and then asserts once more so that a timeout fails with a clear
        // message.
        for (int i = 0; i < 1000 && !shows(update.getWindow().getDecorView(), message); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(shows(update.getWindow().getDecorView(), message));
        // poll waits up to five seconds and returns null if nothing was tracked, which fails the
        // comparison.
        assertEquals("UpdateFail", events.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void browserChoiceViewsTheReleaseUrl() {
        AppUpdateActivity update = openUpdate();
        // Toggling downloadSwitch selects the browser route, so the same two clicks now start an
        // ACTION_VIEW of the release URL instead of a download.
        update.binding.downloadSwitch.performClick();
        update.actionButton.performClick();
        update.actionButton.performClick();
        // This is read without waiting, so the browser intent must be started synchronously by the
        // click.
        Intent view = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(server.baseUrl() + "releases/app-2.0.apk"), view.getData());
    }

    @Test
    public void requiredReleaseOpensTheInstallerWhichInstallsTheDownload() throws Exception {
        Intent next = afterSplash("2.0", true);
        // A required 2.0 release routes to AppUpdateActivity2 instead of AppUpdateActivity.
        assertEquals(AppUpdateActivity2.class.getName(), next.getComponent().getClassName());
        AppUpdateActivity2 installer = Robolectric.buildActivity(AppUpdateActivity2.class, next).setup().get();
        installer.installButton.performClick();
        assertInstalls(awaitStarted(installer));
        // This installer names the file after the package name rather than after appInfo.name.
        assertTrue(new File(appState.storage.rootPath, installer.getPackageName() + ".apk").exists());
    }

    @Test
    public void aClosedUpdateScreenNoLongerFollowsTheDownload() {
        ActivityController<AppUpdateActivity> controller = Robolectric.buildActivity(AppUpdateActivity.class, afterSplash("2.0", false)).setup();
        // The activity is driven through pause, stop and destroy; afterwards the presenter's
        // status stream must have no observers left, which shows that the screen's subscription
        // was disposed.
        controller.pause().stop().destroy();
        assertFalse(controller.get().updatePresenter.outputs.status.hasObservers());
    }
}
