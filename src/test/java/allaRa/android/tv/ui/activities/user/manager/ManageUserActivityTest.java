/*
 * Covers the TV profile editor: a taken name is refused, an edit keeps the chosen avatar and admin
 * flag, and deleting removes the profile. Before each test the profiles alice and bob are saved
 * into the app's ProfileStore. open sets which profile the editor works on and waits until it has
 * loaded. storedNames reads the names back through refresh() to check what was really stored.
 */
package allaRa.android.tv.ui.activities.user.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.syncler.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import allaRa.android.core.AndroidApp;
import allaRa.core.model.user.UserProfile;
import app.core.users.ProfileStore;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class ManageUserActivityTest {
    private static StandInServer server;
    private ProfileStore profiles;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(StandInServer.DEFAULT_PORT).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void storeAliceAndBob() {
        AndroidApp.instance.appState.loadStatus.filter(s -> s == -1 || s == 1002).timeout(20, TimeUnit.SECONDS).blockingFirst();
        profiles = AndroidApp.instance.appState.profiles;
        // Saved in the order alice then bob, which later tests rely on when they take index 1 as
        // bob.
        profiles.save(new UserProfile("alice", null));
        profiles.save(new UserProfile("bob", null));
    }

    /**
     * Polls up to 100 times, 50 ms apart, running the main looper each round; the last assert
     * fails the test on timeout.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private ManageUserActivity open(Long userId) throws InterruptedException {
        // editedId is set before the activity is built: null serves the new-name case, and bob's
        // id loads bob into the form.
        profiles.editedId = userId;
        ManageUserActivity editor = Robolectric.buildActivity(ManageUserActivity.class).setup().get();
        // Waits for the loaded user and all four adapter items, since index 2 is selected in the
        // edit test.
        await(() -> editor.user != null && editor.adapter.size() == 4);
        return editor;
    }

    private List<String> storedNames() {
        List<String> names = new ArrayList<>();
        for (UserProfile profile : profiles.refresh()) {
            names.add(profile.userName);
        }
        return names;
    }

    @Test
    public void aTakenNameIsRefusedWithTheMessage() throws Exception {
        ManageUserActivity editor = open(null);
        editor.binding.nameInput.setText("alice");
        editor.binding.saveButton.performClick();

        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(editor.getString(R.string.user_name_taken), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertEquals(List.of("alice", "bob"), storedNames());
    }

    @Test
    public void editingKeepsTheChosenAvatarAndAdminTickAndDeletingRemovesTheRow() throws Exception {
        Long bob = profiles.refresh().get(1).id;
        ManageUserActivity editor = open(bob);
        assertEquals("bob", editor.binding.nameInput.getText().toString());
        // Item 2 is the third avatar; after saving, the stored URL ends in avatar-3.png.
        editor.select((allaRa.android.core.ui.list.SelectableItem<String>) editor.adapter.get(2));
        // The D-pad centre ticks the box, which draws its mark.
        assertNotNull(editor.binding.adminCheck.getButtonDrawable());
        // A full key down and up pair on D-pad centre, as a remote press sends, toggles the check
        // box.
        editor.binding.adminCheck.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        editor.binding.adminCheck.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        editor.binding.saveButton.performClick();
        // Saving finishes the editor, so waiting for that ensures the store is written before it
        // is read.
        await(editor::isFinishing);
        assertEquals("http://localhost:8765/catalog/images/avatar-3.png", profiles.refresh().get(1).profilePictureUrl);
        assertTrue(profiles.refresh().get(1).isAdmin);

        // Reopening bob must show the saved avatar still selected before delete removes him.
        ManageUserActivity again = open(bob);
        assertTrue(((allaRa.android.core.ui.list.SelectableItem<?>) again.adapter.get(2)).selected);
        again.binding.deleteButton.performClick();
        await(again::isFinishing);
        assertEquals(List.of("alice"), storedNames());
    }
}
