/*
 * Robolectric plays the device here. Each test starts the launcher activity, follows up to five
 * screens it starts in turn and prints their visible texts. It waits for loadStatus to reach -1 or
 * 1002 before each print.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import allaRa.android.common.AndroidNavigator;

import allaRa.android.core.AndroidApp;
import allaRa.android.touchDevice.ui.activities.StartUpSplashActivity;
import allaRa.core.presentation.browse.BrowsePresenter;
import app.core.users.UserInfo;
import common.domain.model.media.MediaInfo;
import media.android.common.AndroidAppState;
import shared.core.models.HomeSection;

/**
 * The host's part of starting the app: Robolectric stands in for the device. It starts the
 * stand-in server, opens the launcher activity as a user would, follows the screens it opens and
 * prints what each shows. Run through the README's start command, for touch ({@link #touch}) or
 * TV ({@link #tv}).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(StandInServer.DEFAULT_PORT).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void touch() throws Exception {
        run();
        returningUser();
    }

    @Test
    @Config(qualifiers = "television")
    public void tv() throws Exception {
        run();
        returningUser();
    }

    /**
     * A user who has added and chosen a profile and a home section (as in setup and the section
     * editor) opens the app again, then a title's page, its links, the section's list and the search from home.
     */
    private void returningUser() throws Exception {
        AndroidAppState appState = AndroidApp.instance.appState;
        appState.profiles.save(new UserInfo("Me", null));
        appState.profiles.choose(appState.profiles.refresh().get(0));
        appState.homeSections.add(new HomeSection("Popular", "lists/popular-movies"));
        System.out.println("-- again, with a profile and a home section");
        Activity home = run();
        MediaInfo title = appState.catalog.getList("lists/popular-movies", 1).items.get(0);
        for (Consumer<AndroidNavigator> route : List.<Consumer<AndroidNavigator>>of(
                navigator -> navigator.openDetails(title), navigator -> navigator.openLinks(title),
                navigator -> navigator.openBrowse(new BrowsePresenter.Info("Popular", "lists/popular-movies")),
                AndroidNavigator::openSearch)) {
            route.accept(AndroidApp.instance.navigators.create(home));
            follow(shadowOf(home).getNextStartedActivity());
        }
    }

    private Activity run() throws Exception {
        Intent launch = AndroidApp.instance.getPackageManager()
                .getLaunchIntentForPackage(AndroidApp.instance.getPackageName());
        return follow(launch.setClass(AndroidApp.instance, StartUpSplashActivity.class));
    }

    /** Opens the screen, prints what it shows, and the screens it opens in turn; returns the last. */
    private Activity follow(Intent intent) throws Exception {
        Activity last = null;
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        for (int i = 0; i < 5 && screen != null; i++) {
            AndroidApp.instance.appState.loadStatus.filter(s -> s == -1 || s == 1002)
                    .timeout(30, TimeUnit.SECONDS).blockingFirst();
            for (int wait = 0; wait < 10; wait++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            print(screen);
            last = screen;
            Intent next = shadowOf(screen).getNextStartedActivity();
            screen = next == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class), next).setup().get();
        }
        return last;
    }

    private static void print(Activity screen) {
        StringBuilder out = new StringBuilder("== " + screen.getClass().getName()
                + (screen.isFinishing() ? " (finished)" : "") + "\n   title: " + screen.getTitle() + "\n");
        texts(screen.getWindow().getDecorView(), out);
        if (screen instanceof FragmentActivity) {
            // Sheets and dialogs the screen shows have windows of their own.
            for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    out.append("   [").append(fragment.getClass().getSimpleName()).append("]\n");
                    texts(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), out);
                }
            }
        }
        System.out.print(out);
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("   ").append(view.getClass().getSimpleName()).append(": ")
                    .append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
