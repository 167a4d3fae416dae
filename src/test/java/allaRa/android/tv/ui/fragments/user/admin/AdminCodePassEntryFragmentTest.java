/*
 * Checks that the manage button on the user picker asks for the admin code, and that only that
 * code opens the profile editor. An admin profile with lock code 1234 is saved first. The picker
 * is built with no intent, and the code fragment is found by its class's simple name. Codes are
 * entered through the IME done action.
 */
package allaRa.android.tv.ui.fragments.user.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.syncler.R;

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
import allaRa.android.tv.ui.activities.user.manager.ManageUserActivity;
import allaRa.android.tv.ui.activities.user.picker.UserPickerActivity;
import allaRa.core.model.user.UserProfile;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class AdminCodePassEntryFragmentTest {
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
     * Polls up to 100 times, with a looper idle and a 50 ms sleep between checks, then asserts the
     * condition.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void enter(AdminCodePassEntryFragment entry, String code) {
        entry.binding.passwordInput.setText(code);
        // Fires the done action as the keyboard would, so whatever handles that action receives
        // the typed code.
        entry.binding.passwordInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void onlyTheAdminCodeOpensTheProfileEditor() throws Exception {
        AndroidApp.instance.appState.loadStatus.filter(s -> s == -1 || s == 1002).timeout(20, TimeUnit.SECONDS).blockingFirst();
        UserProfile admin = new UserProfile("root", null);
        admin.isAdmin = true;
        admin.lockCode = 1234;
        AndroidApp.instance.appState.profiles.save(admin);
        UserPickerActivity picker = Robolectric.buildActivity(UserPickerActivity.class).setup().get();
        // The saved admin is the only profile, so the picker shows one entry.
        await(() -> picker.adapter.size() == 1);
        picker.binding.manageButton.performClick();
        String tag = AdminCodePassEntryFragment.class.getSimpleName();
        await(() -> picker.getSupportFragmentManager().findFragmentByTag(tag) != null);
        AdminCodePassEntryFragment entry = (AdminCodePassEntryFragment) picker.getSupportFragmentManager().findFragmentByTag(tag);
        // binding is set only once the fragment's views exist, so typing has to wait for it.
        await(() -> entry.binding != null);

        // Both a wrong number and an empty code must be refused.
        for (String wrong : new String[] {"0000", ""}) {
            // Clears the previous attempt's error, so the await below sees the error set by this
            // attempt and not the old one.
            entry.binding.passwordInput.setError(null);
            enter(entry, wrong);
            await(() -> entry.binding.passwordInput.getError() != null);
            assertEquals(picker.getString(R.string.admin_code_wrong), entry.binding.passwordInput.getError().toString());
            // peek leaves any started intent in place; no intent may exist after a wrong code.
            assertNull(shadowOf(picker).peekNextStartedActivity());
        }

        enter(entry, "1234");
        // peek is used while waiting so that the intent is still there for the
        // getNextStartedActivity check that follows.
        await(() -> shadowOf(picker).peekNextStartedActivity() != null);
        assertEquals(ManageUserActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        // The code fragment is dismissed once the right code is accepted.
        assertNull(picker.getSupportFragmentManager().findFragmentByTag(tag));
    }
}
