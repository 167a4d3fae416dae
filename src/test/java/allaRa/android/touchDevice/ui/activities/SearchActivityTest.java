package allaRa.android.touchDevice.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.speech.RecognizerIntent;

import com.syncler.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import allaRa.android.core.AndroidApp;
import allaRa.android.touchDevice.ui.activities.details.DetailsActivity;
import allaRa.shared.presentation.details.DetailsViewModel;
import shared.core.models.media.MediaItem;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private static StandInServer server;
    private SearchActivity search;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(StandInServer.DEFAULT_PORT).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The search screen as the home's search menu opens it (a speech recognizer installed). */
    @Before
    public void openSearchFromHome() throws Exception {
        AndroidApp.instance.appState.loadStatus.filter(s -> s == -1 || s == 1002).timeout(20, TimeUnit.SECONDS).blockingFirst();
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new ActivityInfo();
        recognizer.activityInfo.packageName = "speech";
        recognizer.activityInfo.name = "speech.Recognizer";
        shadowOf(AndroidApp.instance.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.menu_home_search);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());
        search = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        await(() -> search.searchView != null);
    }

    private List<String> gridTitles() {
        List<String> titles = new ArrayList<>();
        if (search.gridFragment.binding.recyclerView.getAdapter() == search.gridFragment.adapter) {
            for (MediaItem item : search.gridFragment.adapter.items) {
                titles.add(item.media.name);
            }
        }
        return titles;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void typedQueryShowsTheCatalogsMatchesAndATapOpensDetails() throws Exception {
        search.searchView.setQuery("matrix", true);
        await(() -> gridTitles().equals(Arrays.asList("Matrix of Lies")));
        assertTrue(server.requests.contains("/catalog/search?q=matrix&page=1"));
        await(() -> search.gridFragment.binding.recyclerView.getChildCount() == 1);
        search.gridFragment.binding.recyclerView.getChildAt(0).performClick();
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("s4", ((DetailsViewModel.Info) details.getSerializableExtra("EXTRA_INFO")).id);
    }

    @Test
    public void noMatchShowsTheEmptyState() throws Exception {
        search.searchView.setQuery("matrix", true);
        await(() -> gridTitles().size() == 1);
        search.searchView.setQuery("zzz", true);
        await(() -> search.gridFragment.binding.recyclerView.getAdapter() == search.gridFragment.infoAdapter);
        assertEquals("Nothing found", search.gridFragment.infoAdapter.item.text);
        assertTrue(search.gridFragment.adapter.items.isEmpty());
    }

    /** The recognizer gets the language as a tag (not a Locale), and its answer is searched. */
    @Test
    public void voiceSearchAsksInTheLanguageTagAndSearchesTheAnswer() throws Exception {
        shadowOf(search).clickMenuItem(R.id.menu_voice);
        Intent speech = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(Locale.getDefault().toLanguageTag(), speech.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        shadowOf(search).receiveResult(speech, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("deep"))));
        await(() -> gridTitles().equals(Arrays.asList("Deep Signal")));
    }
}
