package allaRa.android.tv.ui.activities.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.ListRow;

import com.syncler.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
    public static void startServer() throws Exception {
        server = new StandInServer(StandInServer.DEFAULT_PORT).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The search screen as the TV home's search orb opens it. */
    @Before
    public void openSearchFromHome() throws Exception {
        AndroidApp.instance.appState.loadStatus.filter(s -> s == -1 || s == 1002).timeout(20, TimeUnit.SECONDS).blockingFirst();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.searchOrb).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());
        search = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
    }

    private List<String> row() {
        List<String> row = new ArrayList<>();
        Object first = search.fragment.resultsAdapter.size() > 0 ? search.fragment.resultsAdapter.get(0) : null;
        if (first instanceof ListRow) {
            row.add(((ListRow) first).getHeaderItem().getName());
            for (int i = 0; i < search.fragment.suggestionsAdapter.size(); i++) {
                row.add(((MediaItem) search.fragment.suggestionsAdapter.get(i)).media.name);
            }
        } else if (first instanceof InfoRow) {
            row.add(((InfoRow) first).text);
        }
        return row;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void queryFillsTheResultsRowAndAClickOpensDetails() throws Exception {
        search.fragment.setSearchQuery("matrix", true);
        await(() -> row().equals(Arrays.asList("Results for 'matrix'", "Matrix of Lies")));
        assertTrue(server.requests.contains("/catalog/search?q=matrix&page=1"));
        await(() -> card(search.fragment.getView()) != null);
        card(search.fragment.getView()).performClick();
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("s4", ((DetailsViewModel.Info) details.getSerializableExtra("EXTRA_INFO")).id);
    }

    private static View card(View view) {
        if (view instanceof ImageCardView) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = card(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void searchIntentWithNoMatchShowsNothingFound() throws Exception {
        search.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra(android.app.SearchManager.QUERY, "zzz"));
        await(() -> row().equals(Arrays.asList("Nothing found")));
    }
}
