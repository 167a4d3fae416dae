/*
 * Checks where StartUpSplashActivity sends the user. Each test prepares state, such as a selected
 * stored user, a "safe" marker file, a restore extra or a failing server. It then launches the
 * splash, idles the main looper and reads the next started intent. The server is shared by the
 * class. Its failure code is reset before every test and the app load is awaited, because one test
 * makes the server fail and reloads.
 */
package allaRa.android.touchDevice.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.joda.time.DateTime;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.TimeUnit;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.repositories.model.users.User;
import app.core.users.UserInfo;
import media.android.common.AndroidAppState;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartUpSplashActivityTest {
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
    public void awaitStartupLoad() {
        // Clears any failure code left by an earlier test; the retry test also sets 0 so that its
        // reload can succeed.
        server.failWith(0);
        appState = AndroidApp.instance.appState;
        // The app starts loading when it is created; wait until that load has ended.
        appState.loadStatus.filter(s -> s == -1 || s == 1002).timeout(20, TimeUnit.SECONDS).blockingFirst();
    }

    /**
     * setup runs create, start and resume, and the idle lets the routing posted by the splash run
     * before the test looks at the next screen.
     */
    private StartUpSplashActivity launch(Intent intent) {
        ActivityController<StartUpSplashActivity> controller =
                Robolectric.buildActivity(StartUpSplashActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private String nextScreen(StartUpSplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Null when the splash started nothing, which the restore test depends on.
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Inserts a user row built from a UserInfo and stores its id under selected_user_id, which
     * these tests use to stand for a completed setup. commit writes the value synchronously,
     * before the splash reads it.
     */
    private void completeSetup() {
        UserInfo info = new UserInfo("ann", null);
        info.addedOn = info.lastSignedInOn = new DateTime(1000L);
        long id = appState.database.getUserDao().insert(User.applyInfo(User.fromInfo(info), info));
        AndroidApp.instance.getSharedPreferences(AndroidApp.instance.sharedPreferencesName, 0).edit()
                .putLong("selected_user_id", id).commit();
    }

    @Test
    public void loadedWithSetupCompleteOpensHome() {
        completeSetup();
        StartUpSplashActivity splash = launch(new Intent());
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
    }

    @Test
    @Config(qualifiers = "television")
    public void onTvHomeIsTheLeanbackHome() {
        completeSetup();
        assertEquals(allaRa.android.tv.ui.activities.MainActivity.class.getName(), nextScreen(launch(new Intent())));
    }

    @Test
    public void firstRunOpensSetupAndSafeMarkerOpensSafeMode() throws Exception {
        // No selected user sends a first run to SetupActivity. createNewFile returns true only if
        // the "safe" file under the storage root did not exist yet, and its presence routes to
        // SettingsActivity.
        assertEquals(SetupActivity.class.getName(), nextScreen(launch(new Intent())));

        assertTrue(new File(appState.storage.rootPath, "safe").createNewFile());
        assertEquals(SettingsActivity.class.getName(), nextScreen(launch(new Intent())));
    }

    @Test
    public void restoringStateOpensNothing() {
        completeSetup();
        // With the restore extra set to true the splash finishes without starting any screen, even
        // though setup is complete.
        StartUpSplashActivity splash = launch(new Intent().putExtra("EXTRA_RESTORING_APP_STATE", true));
        assertTrue(splash.isFinishing());
        assertNull(nextScreen(splash));
    }

    @Test
    public void backendErrorShowsCodeAndRetryLoadsAgain() {
        completeSetup();
        // The server is made to fail with 503 before reloading, so the splash opens after a failed
        // load and shows the status with "[Z:-5,503]" and a visible retry button.
        server.failWith(503);
        appState.reload();
        StartUpSplashActivity splash = launch(new Intent());
        assertTrue(splash.binding.statusText.getText().toString().contains("[Z:-5,503]"));
        assertEquals(View.VISIBLE, splash.binding.retryButton.getVisibility());

        server.failWith(0);
        // The request count is taken before retrying, and a successful retry must add exactly two
        // requests. The idle after status 1002 lets the splash react and start MainActivity.
        int before = server.requests.size();
        splash.binding.retryButton.performClick();
        appState.loadStatus.filter(s -> s == 1002).timeout(20, TimeUnit.SECONDS).blockingFirst();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 2, server.requests.size());
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
    }
}
