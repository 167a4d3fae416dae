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

import java.util.concurrent.TimeUnit;

import allaRa.android.core.AndroidApp;
import allaRa.android.touchDevice.ui.activities.StartUpSplashActivity;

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
    }

    @Test
    @Config(qualifiers = "television")
    public void tv() throws Exception {
        run();
    }

    private void run() throws Exception {
        Intent launch = AndroidApp.instance.getPackageManager()
                .getLaunchIntentForPackage(AndroidApp.instance.getPackageName());
        Activity screen = Robolectric.buildActivity(StartUpSplashActivity.class, launch).setup().get();
        for (int i = 0; i < 5 && screen != null; i++) {
            AndroidApp.instance.appState.loadStatus.filter(s -> s == -1 || s == 1002)
                    .timeout(30, TimeUnit.SECONDS).blockingFirst();
            shadowOf(Looper.getMainLooper()).idle();
            print(screen);
            Intent next = shadowOf(screen).getNextStartedActivity();
            screen = next == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class), next).setup().get();
        }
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
