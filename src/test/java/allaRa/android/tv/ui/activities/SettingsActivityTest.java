/*
 * Opens the TV SettingsActivity and reads the preference page currently shown. A framework
 * fragment in android.R.id.content holds a child PreferenceFragment in list_container; the first
 * child of its view gives the page title and its list rows give the row titles. One test goes from
 * the main screen to a sub-screen by clicking a row. The other opens settings through the
 * safe-mode navigator while a StandInServer runs, and polls until the provider rows appear.
 */
package allaRa.android.tv.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import allaRa.android.core.AndroidApp;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
@SuppressWarnings("deprecation")
public class SettingsActivityTest {
    private PreferenceFragment page(Activity settings) {
        // Idling first commits pending fragment transactions, such as a page change after a click,
        // so each call sees the page currently shown.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Fragment host = settings.getFragmentManager().findFragmentById(android.R.id.content);
        return (PreferenceFragment) host.getChildFragmentManager().findFragmentById(android.R.id.list_container);
    }

    /** The page's title, then the titles of its rows. */
    private List<String> shown(PreferenceFragment page) {
        List<String> texts = new ArrayList<>();
        // Relies on the page title being the first child of the page's view.
        texts.add(((TextView) ((ViewGroup) page.getView()).getChildAt(0)).getText().toString());
        // Only rows attached to the list view are read.
        for (int i = 0; i < page.getListView().getChildCount(); i++) {
            texts.add(((TextView) page.getListView().getChildAt(i).findViewById(android.R.id.title)).getText().toString());
        }
        return texts;
    }

    @Test
    public void opensOnTheMainScreenAndASubScreenWithItsTitle() {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragment main = page(settings);
        assertEquals(List.of("Settings", "Player", "Link list", "Search", "Interface", "Link providers"), shown(main));

        // Index 3 counts only rows, not the title: 0 Player, 1 Link list, 2 Search, 3 Interface.
        main.getListView().getChildAt(3).performClick();
        assertEquals(List.of("Interface", "Wide cards in search results", "Show titles on cards", "Card padding"),
                shown(page(settings)));
    }

    @Test
    public void safeModeOpensThePackagesPageWithTheProvidersAndEachItsSwitch() throws Exception {
        // Started only for this test and stopped in finally, so it is released even when an
        // assertion fails.
        StandInServer server = new StandInServer(StandInServer.DEFAULT_PORT).start();
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            // The navigator starts settings from this activity; Robolectric records that intent,
            // and the next line builds settings from it.
            AndroidApp.instance.navigators.create(from).openSafeMode();
            Activity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            // Polls up to 100 × 50 ms, about 5 seconds, for the title plus two provider rows;
            // page() idles the looper on each round.
            for (int i = 0; i < 100 && shown(page(settings)).size() < 3; i++) {
                Thread.sleep(50);
            }
            assertEquals(List.of("Link providers", "Alpha", "Beta"), shown(page(settings)));

            // Row 0 is "Alpha", whose page shows only its on/off switch row.
            page(settings).getListView().getChildAt(0).performClick();
            assertEquals(List.of("Alpha", "Use this provider"), shown(page(settings)));
        } finally {
            server.stop();
        }
    }
}
