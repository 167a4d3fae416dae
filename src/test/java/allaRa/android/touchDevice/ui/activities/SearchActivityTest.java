/*
 * Robolectric tests of SearchActivity opened from the home screen's Search menu, against a
 * StandInServer that answers catalog searches. Setup waits for the app to load and registers a
 * ResolveInfo for speech recognition, so the voice action has an activity to resolve. It then
 * builds the search screen from the intent that the home menu started. grid reads the result
 * titles through the grid's adapter. The tests check a typed query's request, results and tap and
 * long-press navigation, the empty state, and voice search.
 */
package allaRa.android.touchDevice.ui.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.*;
import android.os.Looper;
import android.speech.RecognizerIntent;

import com.syncler.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import allaRa.android.core.AndroidApp;
import allaRa.android.touchDevice.ui.activities.details.DetailsActivity;
import allaRa.android.touchDevice.ui.activities.link.LinkActivity;
import allaRa.shared.presentation.details.DetailsViewModel;
import shared.core.models.media.MediaItem;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private static StandInServer server;
    private SearchActivity search;

    @BeforeClass
    public static void start() throws Exception {
        server = new StandInServer(StandInServer.DEFAULT_PORT).start();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** Opened from the home's Search menu, with a speech recognizer installed. */
    @Before
    public void openSearchFromHome() throws Exception {
        // Waits, for at most 20 seconds, until loadStatus emits -1 or 1002 before the home screen
        // is built.
        AndroidApp.instance.appState.loadStatus.filter(s -> s == -1 || s == 1002).timeout(20, TimeUnit.SECONDS).blockingFirst();
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new ActivityInfo();
        recognizer.activityInfo.packageName = recognizer.activityInfo.name = "speech";
        // Registering this ResolveInfo makes the package manager report a handler for
        // ACTION_RECOGNIZE_SPEECH.
        shadowOf(AndroidApp.instance.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.menu_home_search);
        // The search screen is built from the very intent the menu click started, so its extras
        // match real navigation.
        search = Robolectric.buildActivity(SearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        await(() -> search.searchView != null);
    }

    private List<String> grid() {
        List<String> titles = new ArrayList<>();
        // Titles are read only while the results adapter is attached; when the empty-state
        // infoAdapter is shown, the list is empty.
        if (search.gridFragment.binding.recyclerView.getAdapter() == search.gridFragment.adapter) {
            for (MediaItem item : search.gridFragment.adapter.items) {
                titles.add(item.media.name);
            }
        }
        return titles;
    }

    /**
     * Up to 100 rounds of idling and 50 ms sleeps, so about five seconds. It then asserts the
     * condition once more so that a timeout fails here.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void typedQueryShowsTheMatchesATapOpensDetailsALongPressLinks() throws Exception {
        search.searchView.setQuery("matrix", true);
        // Waits for both the adapter item and one laid-out child, because the click below needs a
        // view to press.
        await(() -> grid().equals(Arrays.asList("Matrix of Lies")) && search.gridFragment.binding.recyclerView.getChildCount() == 1);
        // The query is sent as q together with page=1.
        assertTrue(server.requests.contains("/catalog/search?q=matrix&page=1"));
        search.gridFragment.binding.recyclerView.getChildAt(0).performClick();
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // The tap passes a DetailsViewModel.Info whose id is s4 for this match.
        assertEquals("s4", ((DetailsViewModel.Info) details.getSerializableExtra("EXTRA_INFO")).id);
        // A long press on the same cell opens LinkActivity instead of the details screen.
        search.gridFragment.binding.recyclerView.getChildAt(0).performLongClick();
        assertEquals(LinkActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noMatchShowsTheEmptyState() throws Exception {
        search.searchView.setQuery("zzz", true);
        // When nothing matches, the grid swaps to infoAdapter, whose item carries the empty-state
        // text.
        await(() -> search.gridFragment.binding.recyclerView.getAdapter() == search.gridFragment.infoAdapter);
        assertEquals("Nothing found", search.gridFragment.infoAdapter.item.text);
    }

    /** The recognizer is asked in the language tag (not a Locale); its answer is searched. */
    @Test
    public void voiceSearchUsesTheLanguageTag() throws Exception {
        shadowOf(search).clickMenuItem(R.id.menu_voice);
        Intent speech = shadowOf(search).getNextStartedActivityForResult().intent;
        // The extra must be a tag string such as "en-US", as produced by toLanguageTag.
        assertEquals(Locale.getDefault().toLanguageTag(), speech.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // The first recognized phrase, "deep", is fed back as the result and must run as a search.
        shadowOf(search).receiveResult(speech, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("deep"))));
        await(() -> grid().equals(Arrays.asList("Deep Signal")));
    }
}
