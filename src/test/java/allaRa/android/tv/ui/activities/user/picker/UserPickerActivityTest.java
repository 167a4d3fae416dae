/*
 * Drives the TV first-run flow: splash, user picker, profile editor, picker again, then home. A
 * StandInServer on the default port runs for the whole class. Each screen is built by Robolectric
 * from the intent the screen before it started. Work queued on the main thread runs only when the
 * looper is idled, which await and the explicit idle() calls do.
 */
package allaRa.android.tv.ui.activities.user.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRowPresenter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import allaRa.android.core.AndroidApp;
import allaRa.android.touchDevice.ui.activities.StartUpSplashActivity;
import allaRa.android.tv.ui.activities.MainActivity;
import allaRa.android.tv.ui.activities.user.manager.ManageUserActivity;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class UserPickerActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(StandInServer.DEFAULT_PORT).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Polls the condition up to 100 times, idling the main looper and sleeping 50 ms between
     * checks, so it gives up after about 5 s. A condition that is already true returns at once,
     * without idling.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Opens the splash as the launcher does; returns the screen it started. */
    private static Intent startApp() {
        // Blocks until loadStatus emits -1 or 1002; blockingFirst throws if neither arrives within
        // 20 s.
        AndroidApp.instance.appState.loadStatus.filter(s -> s == -1 || s == 1002).timeout(20, TimeUnit.SECONDS).blockingFirst();
        StartUpSplashActivity splash = Robolectric.buildActivity(StartUpSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so a second call would not see the
        // same intent again.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartAddsAndChoosesAProfileThenTheNextStartGoesHome() throws Exception {
        Intent next = startApp();
        assertEquals(UserPickerActivity.class.getName(), next.getComponent().getClassName());
        UserPickerActivity picker = Robolectric.buildActivity(UserPickerActivity.class, next).setup().get();

        // No profile yet: the picker opens the editor on a new one.
        await(() -> shadowOf(picker).peekNextStartedActivity() != null);
        // The wait above used peek, which leaves the intent in place so that it can be taken here.
        Intent edit = shadowOf(picker).getNextStartedActivity();
        assertEquals(ManageUserActivity.class.getName(), edit.getComponent().getClassName());
        ManageUserActivity editor = Robolectric.buildActivity(ManageUserActivity.class, edit).setup().get();
        await(() -> editor.user != null);
        editor.binding.nameInput.setText("alice");
        editor.binding.saveButton.performClick();
        await(editor::isFinishing);

        // The picker picks up the saved profile without further calls; one entry means exactly the
        // profile just made.
        await(() -> picker.adapter.size() == 1);
        // Reaches the first card of row 0 through the row's grid and the bridge adapter's wrapped
        // presenter view holder, then clicks that view.
        ListRowPresenter.ViewHolder row = (ListRowPresenter.ViewHolder) picker.rowsFragment.getRowViewHolder(0);
        ((ItemBridgeAdapter.ViewHolder) row.getGridView().findViewHolderForAdapterPosition(0)).getViewHolder().view.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Choosing the profile both starts MainActivity and finishes the picker.
        assertEquals(MainActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertTrue(picker.isFinishing());
        // A second launch, now that a profile exists, goes straight to MainActivity instead of the
        // picker.
        assertEquals(MainActivity.class.getName(), startApp().getComponent().getClassName());
    }
}
