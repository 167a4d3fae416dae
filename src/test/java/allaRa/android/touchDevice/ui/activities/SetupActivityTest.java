/*
 * Drives first-run setup under Robolectric. The splash decides which screen to start, and
 * SetupActivity then shows UserPickerFragment, UserManagerFragment or AdminCodePassEntryFragment.
 * Tests click real views and then poll with waitFor until asynchronous saves and loads have
 * reached the UI. One StandInServer serves the whole class, and before each test the shared
 * appState is awaited until its loadStatus reaches -1 or 1002, so no test starts during a load.
 * The helpers find resumed fragments by tag, click list rows by their name text, fill the latest
 * dialog and read the stored profile names back for assertions.
 */
package allaRa.android.touchDevice.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syncler.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import allaRa.android.core.AndroidApp;
import allaRa.android.touchDevice.ui.fragments.user.admin.AdminCodePassEntryFragment;
import allaRa.android.touchDevice.ui.fragments.user.manager.UserManagerFragment;
import allaRa.android.touchDevice.ui.fragments.user.picker.UserPickerFragment;
import allaRa.core.model.user.UserProfile;
import media.android.common.AndroidAppState;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {
    /**
     * Shared by every test in the class; created once before the first test and stopped once after
     * the last.
     */
    private static StandInServer server;
    /**
     * Taken from AndroidApp.instance before each test; storedNames and the setup assertions read
     * the same object the activities use.
     */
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
        appState = AndroidApp.instance.appState;
        // blockingFirst returns the first status that is -1 or 1002; if neither arrives within 20
        // seconds the timeout throws, and the test fails before any screen is built.
        appState.loadStatus.filter(s -> s == -1 || s == 1002).timeout(20, TimeUnit.SECONDS).blockingFirst();
    }

    /**
     * Idles the main looper before each check, so callbacks posted by background work can reach
     * the views; fails after about 10 seconds. A condition that is already true costs one idle
     * pass.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Robolectric's paused main looper runs queued tasks only when it is idled, so without
            // this no posted UI update is ever delivered.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // The short sleep lets work on other threads move forward between checks instead of
            // spinning.
            Thread.sleep(20);
        }
    }

    /** Opens the splash as the launcher does; returns the screen it started. */
    private Intent startApp() {
        // setup runs create, start and resume, and the idle lets the splash's routing run. The
        // result is the intent it started, or null if it started none.
        StartUpSplashActivity splash = Robolectric.buildActivity(StartUpSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(splash).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(SetupActivity setup, Class<T> type) {
        // The lookup uses the fragment's simple class name as its tag. A fragment that is added
        // but not resumed counts as not shown, which is how tests tell that the manager has
        // closed.
        Fragment fragment = setup.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        return fragment != null && fragment.isResumed() ? (T) fragment : null;
    }

    private static void tapItem(RecyclerView list, String name) {
        // A RecyclerView binds no child rows until it has been measured and laid out. The
        // 1000x1000 area decides which rows are searched, so a name outside it is reported as
        // missing.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Needs an exact, case-sensitive match on the row's nameText.
            if (((TextView) list.getChildAt(i).findViewById(R.id.nameText)).getText().toString().equals(name)) {
                list.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no " + name);
    }

    /** Fills the open profile editor and saves. */
    private static void saveInEditor(String name) {
        // Takes the most recent dialog, so it must be called right after the click that opened the
        // editor. The save itself is asynchronous and callers wait for it.
        AlertDialog editor = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.nameInput)).setText(name);
        editor.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private List<String> storedNames() {
        List<String> names = new ArrayList<>();
        // refresh reads the profiles from storage rather than from an adapter, in the order they
        // are returned; the tests compare that order, for example alice before bob.
        for (UserProfile profile : appState.profiles.refresh()) {
            names.add(profile.userName);
        }
        return names;
    }

    private SetupActivity openSetup() {
        return Robolectric.buildActivity(SetupActivity.class).setup().get();
    }

    @Test
    public void firstStartAddsAndPicksAProfileThenTheNextStartGoesHome() throws Exception {
        Intent next = startApp();
        // With no profile stored, the first start routes to SetupActivity.
        assertEquals(SetupActivity.class.getName(), next.getComponent().getClassName());
        // Built from the splash's own intent, so any extras it set reach SetupActivity.
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class, next).setup().get();
        // On a first start the picker and the manager must both be resumed at once.
        waitFor(() -> shown(setup, UserPickerFragment.class) != null && shown(setup, UserManagerFragment.class) != null);

        UserManagerFragment manager = shown(setup, UserManagerFragment.class);
        manager.binding.addButton.performClick();
        saveInEditor("alice");
        waitFor(() -> manager.adapter.getItemCount() == 1);
        manager.binding.doneButton.performClick();
        // Done closes the manager and leaves the picker resumed.
        waitFor(() -> shown(setup, UserManagerFragment.class) == null);

        UserPickerFragment picker = shown(setup, UserPickerFragment.class);
        // The picker loads its own list, so it must also show alice before its row can be tapped.
        waitFor(() -> picker.adapter.getItemCount() == 1);
        tapItem(picker.binding.userList, "alice");

        // Picking a profile starts MainActivity, finishes setup and marks it complete, so the next
        // launch through the splash goes straight home.
        assertEquals(MainActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setup.isFinishing());
        assertTrue(appState.setup.isComplete());
        assertEquals(MainActivity.class.getName(), startApp().getComponent().getClassName());
    }

    @Test
    public void theManagerRefusesATakenNameAndDeletesAProfile() throws Exception {
        // Two stored profiles mean setup opens on the picker alone, and the manager must be opened
        // with manageButton.
        appState.profiles.save(new UserProfile("alice", null));
        appState.profiles.save(new UserProfile("bob", null));
        SetupActivity setup = openSetup();
        waitFor(() -> shown(setup, UserPickerFragment.class) != null);
        shown(setup, UserPickerFragment.class).binding.manageButton.performClick();
        waitFor(() -> shown(setup, UserManagerFragment.class) != null);
        UserManagerFragment manager = shown(setup, UserManagerFragment.class);
        waitFor(() -> manager.adapter.getItemCount() == 2);

        manager.binding.addButton.performClick();
        // Saving a name that is already stored is refused with the user_name_taken toast, and the
        // stored list stays at two names.
        saveInEditor("alice");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(setup.getString(R.string.user_name_taken), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("alice", "bob"), storedNames());

        // Tapping a row opens its dialog, whose neutral button deletes the profile; both the
        // adapter and storage then hold only alice.
        tapItem(manager.binding.userList, "bob");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        waitFor(() -> manager.adapter.getItemCount() == 1);
        assertEquals(List.of("alice"), storedNames());
    }

    @Test
    public void theAdminCodeOpensTheManagerOnlyWhenItIsRight() throws Exception {
        // An admin profile with lockCode 1234 makes manageButton open the code entry instead of
        // the manager.
        UserProfile admin = new UserProfile("root", null);
        admin.isAdmin = true;
        admin.lockCode = 1234;
        appState.profiles.save(admin);
        SetupActivity setup = openSetup();
        waitFor(() -> shown(setup, UserPickerFragment.class) != null);
        shown(setup, UserPickerFragment.class).binding.manageButton.performClick();
        waitFor(() -> shown(setup, AdminCodePassEntryFragment.class) != null);
        AdminCodePassEntryFragment entry = shown(setup, AdminCodePassEntryFragment.class);

        // A wrong code and an empty code must both set the admin_code_wrong error and leave the
        // manager closed.
        for (String wrong : new String[] {"0000", ""}) {
            entry.binding.codeInput.setText(wrong);
            entry.binding.submitButton.performClick();
            waitFor(() -> entry.binding.codeInput.getError() != null);
            assertEquals(setup.getString(R.string.admin_code_wrong), entry.binding.codeInput.getError().toString());
            assertNull(shown(setup, UserManagerFragment.class));
        }

        // The right code replaces the entry fragment with the manager, so the entry is no longer
        // resumed.
        entry.binding.codeInput.setText("1234");
        entry.binding.submitButton.performClick();
        waitFor(() -> shown(setup, UserManagerFragment.class) != null);
        assertNull(shown(setup, AdminCodePassEntryFragment.class));
    }
}
