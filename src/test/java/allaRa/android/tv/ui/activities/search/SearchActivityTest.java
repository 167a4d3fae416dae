/*
 * Checks the TV search screen opened from the home's search orb. A query fills a results row and a
 * card click opens details, while a search intent with no match shows an info row. Each test first
 * waits for app loading, clicks the orb on MainActivity and builds SearchActivity from the intent
 * the home started. row reduces the results to strings so a whole state is compared with one list,
 * and card finds the first rendered ImageCardView to click.
 */
package allaRa.android.tv.ui.activities.search;

import static allaRa.android.touchDevice.ui.activities.SearchActivityTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.view.*;

import androidx.leanback.widget.*;

import com.syncler.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.*;
import java.util.concurrent.TimeUnit;

import allaRa.android.core.AndroidApp;
import allaRa.android.tv.ui.activities.MainActivity;
import allaRa.android.tv.ui.activities.details.DetailsActivity;
import allaRa.shared.presentation.details.DetailsViewModel;
import app.android.core.ui.rows.info.InfoRow;
import shared.core.models.media.MediaItem;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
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

    /** Opened from the TV home's search orb. */
    @Before
    public void openSearchFromHome() throws Exception {
        // Waits for loadStatus -1 or 1002, failing after 20 s, before the home is built.
        AndroidApp.instance.appState.loadStatus.filter(s -> s == -1 || s == 1002).timeout(20, TimeUnit.SECONDS).blockingFirst();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.searchOrb).performClick();
        search = Robolectric.buildActivity(SearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** The header and titles of the results row, or the info row's text. */
    private List<String> row() {
        List<String> row = new ArrayList<>();
        // An empty results adapter gives null, which matches neither branch and yields an empty
        // list.
        Object first = search.fragment.resultsAdapter.size() > 0 ? search.fragment.resultsAdapter.get(0) : null;
        if (first instanceof ListRow) {
            row.add(((ListRow) first).getHeaderItem().getName());
            // The titles come from suggestionsAdapter, not from the ListRow's own adapter.
            for (int i = 0; i < search.fragment.suggestionsAdapter.size(); i++) {
                row.add(((MediaItem) search.fragment.suggestionsAdapter.get(i)).media.name);
            }
        } else if (first instanceof InfoRow) {
            row.add(((InfoRow) first).text);
        }
        return row;
    }

    private static View card(View view) {
        // Depth first: each child subtree is searched before the view itself is tested, so the
        // first card in child order wins; a view without children is only tested itself.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = card(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof ImageCardView ? view : null;
    }

    @Test
    public void queryFillsTheResultsRowAndAClickOpensDetails() throws Exception {
        search.fragment.setSearchQuery("matrix", true);
        // Also waits for a card view, since the row's data can be present before its cards are
        // laid out.
        await(() -> row().equals(Arrays.asList("Results for 'matrix'", "Matrix of Lies")) && card(search.fragment.getView()) != null);
        assertTrue(server.requests.contains("/catalog/search?q=matrix&page=1"));
        card(search.fragment.getView()).performClick();
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("s4", ((DetailsViewModel.Info) details.getSerializableExtra("EXTRA_INFO")).id);
    }

    @Test
    public void searchIntentWithNoMatchShowsNothingFound() throws Exception {
        // Delivers ACTION_SEARCH with the query as a new intent to the running activity, as a
        // system search would.
        search.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "zzz"));
        await(() -> row().equals(Arrays.asList("Nothing found")));
    }
}
