/*
 * Robolectric tests of SettingsActivity and its preference pages, run with a StandInServer that
 * supplies the link providers. open builds the activity from an intent and idles the looper, and
 * page returns the PreferenceFragmentCompat in android.R.id.content. rows and row map the titles
 * of the shown rows to their views, so click can tap a row by its title. The tests cover the main
 * screen and a sub-screen, a toggle that writes Preferences and enables a dependent row, a value
 * changed outside the screen, and safe mode's packages page, where turning a provider off changes
 * LinkActivity's link count.
 */
package allaRa.android.touchDevice.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syncler.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.settings.Preferences;
import allaRa.android.touchDevice.ui.activities.link.LinkActivity;
import allaRa.android.touchDevice.ui.fragments.settings.MainSettingsPreferenceFragment;
import allaRa.android.touchDevice.ui.fragments.settings.PackageManagerPreferenceFragment;
import allaRa.shared.presentation.links.LinkViewModel;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private static StandInServer server;
    private SettingsActivity settings;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(StandInServer.DEFAULT_PORT).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Up to 100 rounds of idling and 50 ms sleeps, so about five seconds, followed by one final
     * assertion.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private SettingsActivity open(Intent intent) {
        // Kept in a field so that page and click always act on the most recently opened screen.
        settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    private PreferenceFragmentCompat page() {
        // A sub-page replaces the fragment in android.R.id.content, so this returns whichever page
        // is current.
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The titles of the rows the page shows. */
    static List<String> rows(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(android.R.id.title);
            titles.add(title.getText().toString());
        }
        return titles;
    }

    static View row(RecyclerView list, String title) {
        // For a title that is not shown, indexOf returns -1 and ViewGroup.getChildAt returns null.
        return list.getChildAt(rows(list).indexOf(title));
    }

    private void click(String title) {
        row(page().getListView(), title).performClick();
        // Idling completes the sub-page transaction and the title change before the caller reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnTheMainScreenAndASubScreenWithItsTitle() {
        open(new Intent());
        assertTrue(page() instanceof MainSettingsPreferenceFragment);
        assertEquals(List.of("Player", "Link list", "Search", "Interface", "Link providers"), rows(page().getListView()));

        click("Link list");
        // A sub-screen sets the activity title to the name of the row that opened it.
        assertEquals("Link list", settings.getTitle().toString());
        assertEquals(List.of("Animate the link list", "Sort links"), rows(page().getListView()));
    }

    @Test
    public void togglingStoresTheValueAndThePlayerScreenFollows() {
        open(new Intent());
        click("Player");
        View prefer = row(page().getListView(), "Prefer extension decoders");
        // Prefer extension decoders stays disabled until Use extension decoders is on.
        assertFalse(prefer.isEnabled());

        click("Use extension decoders");
        Preferences stored = AndroidApp.instance.services.settings.general.preferences;
        // The value is read under the override-extensions key with a default of false, so it
        // passes only if the click actually wrote true.
        assertTrue(stored.getBoolean(R.string.settings_player_override_extensions_key, false));
        assertTrue(row(page().getListView(), "Prefer extension decoders").isEnabled());
    }

    @Test
    public void aChangeMadeElsewhereReachesTheOpenScreen() {
        open(new Intent());
        click("Link list");
        // The value is written straight to Preferences rather than through the screen; after
        // idling, the open switch must already show false.
        AndroidApp.instance.services.settings.general.preferences.putBoolean(R.string.settings_links_animations_key, false);
        shadowOf(Looper.getMainLooper()).idle();
        Checkable animate = row(page().getListView(), "Animate the link list").findViewById(android.R.id.switch_widget);
        assertFalse(animate.isChecked());
    }

    private void openSafeMode() throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Safe mode is opened through the navigator from a plain activity, and the intent it
        // starts is then used to open settings.
        AndroidApp.instance.navigators.create(from).openSafeMode();
        open(shadowOf(from).getNextStartedActivity());
        // The provider rows arrive after the screen opens, so the test waits until Alpha and Beta
        // are listed.
        waitFor(() -> rows(page().getListView()).equals(List.of("Alpha", "Beta")));
    }

    @Test
    public void safeModeOpensThePackagesPageWithTheProviders() throws Exception {
        openSafeMode();
        assertTrue(page() instanceof PackageManagerPreferenceFragment);
        assertEquals("Link providers", settings.getTitle().toString());
    }

    @Test
    public void aProviderTurnedOffLeavesItsLinksOut() throws Exception {
        openSafeMode();
        click("Alpha");
        assertEquals("Alpha", settings.getTitle().toString());
        // This turns Alpha off, so its links should drop out of the link search below.
        click("Use this provider");

        Intent links = new Intent(AndroidApp.instance, LinkActivity.class).putExtra("EXTRA_INFO", new LinkViewModel.Info("m1", "The Long Road"));
        LinkActivity screen = Robolectric.buildActivity(LinkActivity.class, links).setup().get();
        waitFor(() -> screen.viewState != null && screen.viewState.status.finished);
        // With Alpha off, only one provider contributes, which gives one link from one provider.
        assertEquals("1 links from 1 providers", screen.binding.textStatus.getText().toString());
    }
}
