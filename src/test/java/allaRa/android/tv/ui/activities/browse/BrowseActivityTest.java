/*
 * Opens the TV BrowseActivity with a BrowsePresenter.Info extra after choosing a user, reusing
 * await, chooseUser and find from the touch-device tests. It reads the grid adapter back as a list
 * of media names. One test applies a genre filter, checks the request the StandInServer received
 * and saves the filtered list as a home section. The other opens without info and expects empty
 * results.
 */
package allaRa.android.tv.ui.activities.browse;

import static allaRa.android.touchDevice.ui.activities.SearchActivityTest.await;
import static allaRa.android.touchDevice.ui.activities.browse.BrowseActivityTest.chooseUser;
import static allaRa.android.touchDevice.ui.activities.browse.BrowseActivityTest.find;
import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.*;

import allaRa.android.core.AndroidApp;
import allaRa.core.presentation.browse.BrowsePresenter;
import shared.core.models.media.MediaItem;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class BrowseActivityTest {
    private static StandInServer server;
    /**
     * Set by open() and read by the helpers in each test.
     */
    private BrowseActivity browse;

    @BeforeClass
    public static void start() throws Exception {
        server = new StandInServer(StandInServer.DEFAULT_PORT).start();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private void open(BrowsePresenter.Info info) {
        // The user is chosen before the activity is built, so the screen opens with a selected
        // user.
        chooseUser();
        browse = Robolectric.buildActivity(BrowseActivity.class, new Intent(AndroidApp.instance, BrowseActivity.class)
                .putExtra("EXTRA_INFO", info)).setup().get();
    }

    private List<String> grid() {
        List<String> titles = new ArrayList<>();
        // The null check makes the helper return an empty list while the adapter does not exist
        // yet, so polling does not throw.
        for (int i = 0; browse.gridAdapter != null && i < browse.gridAdapter.size(); i++) {
            titles.add(((MediaItem) browse.gridAdapter.get(i)).media.name);
        }
        return titles;
    }

    @Test
    public void appliedGenreNarrowsTheListWhichSavesAsAHomeSection() throws Exception {
        open(new BrowsePresenter.Info("Movies", "lists/popular-movies"));
        // Waits for both the six titles and the "Action" chip, since find returns null until the
        // filter view holds it.
        await(() -> grid().size() == 6 && find(browse.filterFragment.getView(), "Action") != null);
        assertEquals("Movies", browse.binding.titleText.getText().toString());
        find(browse.filterFragment.getView(), "Action").performClick();
        browse.filterFragment.binding.applyButton.performClick();
        await(() -> grid().equals(Arrays.asList("The Long Road", "Iron Orchard")));
        // The genre is sent as a query parameter together with page 1.
        assertTrue(server.requests.contains("/catalog/lists/popular-movies?genre=Action&page=1"));
        browse.binding.editButton.performClick();
        // The editor's binding stays null until its view is created.
        await(() -> browse.sectionEditor.binding != null);
        browse.sectionEditor.binding.addButton.performClick();
        await(() -> AndroidApp.instance.appState.homeSections.getSections().size() == 1);
        // The saved source keeps the genre query, so the section reproduces the filtered list
        // rather than the full one.
        assertEquals("lists/popular-movies?genre=Action", AndroidApp.instance.appState.homeSections.getSections().get(0).source);
    }

    /** Without EXTRA_INFO the screen opens empty (it threw before). */
    @Test
    public void noInfoOpensAnEmptyGrid() throws Exception {
        open(null);
        // blockingFirst takes the current results, which must be an empty list.
        await(() -> browse.browsePresenter.state.results.blockingFirst().isEmpty());
    }
}
