/*
 * Exercises BrowseActivity as the home screen reaches it. @Before selects a user, adds a "Movies"
 * home section, taps that row's title in MainActivity and builds BrowseActivity from the intent
 * that was started. It then waits until the grid shows the six titles in ALL. Tests click genre
 * entries found by their text in filterFragment's view and use SearchActivityTest.await to wait
 * for the grid to change. The public static chooseUser and find can be reused by other test
 * classes.
 */
package allaRa.android.touchDevice.ui.activities.browse;

import static allaRa.android.touchDevice.ui.activities.SearchActivityTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.*;
import android.widget.TextView;

import com.syncler.R;

import org.joda.time.DateTime;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.*;
import java.util.concurrent.TimeUnit;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.repositories.model.users.User;
import allaRa.android.touchDevice.ui.activities.MainActivity;
import allaRa.android.touchDevice.ui.fragments.recommendation.*;
import app.core.users.UserInfo;
import media.android.common.AndroidAppState;
import shared.core.models.HomeSection;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BrowseActivityTest {
    /**
     * The full, unfiltered list in the order the grid shows it for lists/popular-movies.
     */
    private static final List<String> ALL = Arrays.asList("The Long Road", "Deep Signal", "Paper Moons", "The Quiet Ledger", "Iron Orchard", "Little Lanterns");
    private static StandInServer server;
    /**
     * Rebuilt before each test, so filters never carry over between tests.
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

    /** A tap on the title of the home's "Movies" row opens its list. */
    @Before
    public void browseFromHome() throws Exception {
        AndroidAppState state = chooseUser();
        // This source path reappears in the catalog request and in the saved playlist section.
        state.homeSections.add(new HomeSection("Movies", "lists/popular-movies"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecommendationsFragment fragment = (RecommendationsFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        // Waits until the tab fragment, its recyclerView and exactly one row exist; that row is
        // the only section, so child 0 is Movies.
        await(() -> tab(fragment) != null && tab(fragment).recyclerView != null && tab(fragment).recyclerView.getChildCount() == 1);
        tab(fragment).recyclerView.getChildAt(0).findViewById(R.id.titleText).performClick();
        // The intent that home started is what carries the section into BrowseActivity.
        browse = Robolectric.buildActivity(BrowseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        await(() -> grid().equals(ALL));
        assertEquals("Movies", browse.getTitle().toString());
    }

    /**
     * Awaits the app load, inserts a new user row named ann and stores its id under
     * selected_user_id. Every call adds another row.
     */
    public static AndroidAppState chooseUser() {
        AndroidAppState state = AndroidApp.instance.appState;
        state.loadStatus.filter(s -> s == -1 || s == 1002).timeout(20, TimeUnit.SECONDS).blockingFirst();
        UserInfo info = new UserInfo("ann", null);
        info.addedOn = info.lastSignedInOn = new DateTime(1000L);
        AndroidApp.instance.getSharedPreferences(AndroidApp.instance.sharedPreferencesName, 0).edit()
                .putLong("selected_user_id", state.database.getUserDao().insert(User.applyInfo(User.fromInfo(info), info))).commit();
        return state;
    }

    private static RecommendationTabFragment tab(RecommendationsFragment home) {
        return (RecommendationTabFragment) home.getChildFragmentManager().findFragmentById(R.id.tabContent);
    }

    private List<String> grid() {
        List<String> titles = new ArrayList<>();
        // Checking the adapter for null in the loop condition yields an empty list until the grid
        // has one, so await keeps polling instead of throwing.
        for (int i = 0; browse.gridFragment.adapter != null && i < browse.gridFragment.adapter.items.size(); i++) {
            titles.add(browse.gridFragment.adapter.items.get(i).media.name);
        }
        return titles;
    }

    /**
     * Searches depth-first, parent before children, for the first TextView whose text equals the
     * given text exactly. Returns null if there is none, so a missing label fails as a
     * NullPointerException at the caller.
     */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void genreNarrowsTheListAndClearRestoresIt() throws Exception {
        find(browse.filterFragment.getView(), "Action").performClick();
        await(() -> grid().equals(Arrays.asList("The Long Road", "Iron Orchard")));
        // The filter is sent to the server as a query on the section's path, starting at page 1.
        assertTrue(server.requests.contains("/catalog/lists/popular-movies?genre=Action&page=1"));
        browse.filterFragment.binding.clearButton.performClick();
        await(() -> grid().equals(ALL));
    }

    /** Another genre of the same filter replaces the first (it was dropped). */
    @Test
    public void anotherGenreReplacesTheFirst() throws Exception {
        find(browse.filterFragment.getView(), "Action").performClick();
        await(() -> grid().size() == 2);
        find(browse.filterFragment.getView(), "Drama").performClick();
        // The result is the Drama titles alone, not a mix of both genres, so the second genre
        // replaced the first.
        await(() -> grid().equals(Arrays.asList("The Long Road", "The Quiet Ledger")));
    }

    @Test
    public void playlistToggleSavesTheNarrowedListAsAHomeSection() throws Exception {
        find(browse.filterFragment.getView(), "Action").performClick();
        // inPlaylist stays null until it is known; comparing it with Boolean.FALSE keeps polling
        // until the narrowed list is known not to be saved.
        await(() -> grid().size() == 2 && browse.inPlaylist == Boolean.FALSE);
        shadowOf(browse).clickMenuItem(R.id.menu_playlist_add);
        await(() -> AndroidApp.instance.appState.homeSections.getSections().size() == 2 && browse.inPlaylist);
        // The section list grows from one to two, and the new section keeps the genre query in its
        // source.
        assertEquals("lists/popular-movies?genre=Action", AndroidApp.instance.appState.homeSections.getSections().get(1).source);
    }
}
