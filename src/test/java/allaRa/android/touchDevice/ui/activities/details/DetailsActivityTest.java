/*
 * Tests DetailsActivity for movies and shows. The cases are reaching it from a home row, the
 * rating, genre and meta lines, seasons and episode sort, progress from history and the secondary
 * menu, and handing off to LinkActivity. Before each test a new user is selected. watched inserts
 * a history row tied to an Ids entry on catalog "main", and title builds a MediaInfo for the same
 * catalog and id, so that row matches the opened page. The public static helpers are shared with
 * other test classes.
 */
package allaRa.android.touchDevice.ui.activities.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.*;
import android.view.View;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import org.robolectric.shadows.ShadowDialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syncler.R;

import org.joda.time.DateTime;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.concurrent.*;
import java.util.function.BooleanSupplier;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.repositories.model.creativeWorks.*;
import allaRa.android.core.repositories.model.history.HistoryEntry;
import allaRa.android.core.repositories.model.users.User;
import allaRa.android.core.services.videoPlayers.supported.exoPlayer.PlayerActivity;
import allaRa.android.touchDevice.ui.activities.MainActivity;
import allaRa.android.touchDevice.ui.fragments.recommendation.*;
import allaRa.android.touchDevice.ui.activities.link.LinkActivity;
import allaRa.android.touchDevice.ui.activities.link.LinkActivityTest;
import allaRa.shared.presentation.details.DetailsViewModel;
import allaRa.shared.presentation.links.LinkViewModel;
import app.core.data.media.MediaType;
import app.core.users.UserInfo;
import common.domain.catalog.*;
import common.domain.model.media.*;
import media.android.common.AndroidAppState;
import shared.core.models.HomeSection;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {
    private static StandInServer server;
    private AndroidAppState appState;
    /**
     * The id of the user selected for this test; watched uses it as the owner of history rows.
     */
    private long userId;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(StandInServer.DEFAULT_PORT).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        appState = AndroidApp.instance.appState;
        userId = chooseUser();
    }

    /**
     * Awaits the app load, inserts a new user ann, stores its id as selected_user_id and returns
     * it.
     */
    public static long chooseUser() {
        AndroidAppState appState = AndroidApp.instance.appState;
        appState.loadStatus.filter(s -> s == -1 || s == 1002).timeout(20, TimeUnit.SECONDS).blockingFirst();
        UserInfo info = new UserInfo("ann", null);
        info.addedOn = info.lastSignedInOn = new DateTime(1000L);
        long id = appState.database.getUserDao().insert(User.applyInfo(User.fromInfo(info), info));
        AndroidApp.instance.getSharedPreferences(AndroidApp.instance.sharedPreferencesName, 0).edit()
                .putLong("selected_user_id", id).commit();
        return id;
    }

    public static MediaInfo title(String id, MediaType type) {
        // The path is "media/" + id, so opening "m1" leads to the request "/catalog/media/m1".
        return new MediaInfo(new Catalog("main", "Catalog"), id, "media/" + id, type);
    }

    /** A history row of the user for the title (season and episode null for a movie). */
    public static void watched(AndroidAppState appState, long userId, String id, Integer season, Integer episode, long minutes, long of) {
        // A new Ids row with one IdsEntry for catalog "main" lets the history row match the title
        // by id. Minutes are multiplied by 60000, so 20 of 52 becomes 1200000 of 3120000 ms.
        long ids = appState.database.getIdsDao().insert(new Ids());
        appState.database.getIdsEntryDao().insert(new IdsEntry(null, ids, "main", id));
        appState.database.getHistoryEntryDao().insert(new HistoryEntry(null, userId, ids, season, episode,
                minutes * 60000, of * 60000, 5000L));
    }

    private DetailsActivity open(MediaInfo media) {
        Intent intent = new Intent(AndroidApp.instance, DetailsActivity.class)
                .putExtra("EXTRA_INFO", new DetailsViewModel.Info(media));
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    /**
     * Idles the main looper and checks every 20 ms, failing after about 10 seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    private static String row(RecyclerView list, int position) {
        // Layout is needed before findViewByPosition can return a view. The item view itself is
        // cast to TextView, and a position outside the 1000x2000 area yields null and fails.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.getLayoutManager().findViewByPosition(position)).getText().toString();
    }

    @Test
    public void tappingAMovieOnTheHomeOpensItsPageWithRatingAndGenresAndFindLinksOpensTheLinkScreen() throws Exception {
        appState.homeSections.add(new HomeSection("Popular", "lists/popular-movies"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecommendationsFragment recommendations = (RecommendationsFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        // A one-element array, because the lambda cannot assign a local variable but the found
        // list is needed after the wait.
        RecyclerView[] cells = new RecyclerView[1];
        waitFor(() -> {
            RecommendationTabFragment tab = (RecommendationTabFragment) recommendations.getChildFragmentManager().findFragmentById(R.id.tabContent);
            View row = tab == null ? null : tab.recyclerView.getChildAt(0);
            cells[0] = row == null ? null : row.findViewById(R.id.itemList);
            // Waits until the first row's inner itemList has at least one cell to tap.
            return cells[0] != null && cells[0].getChildCount() > 0;
        });
        cells[0].getChildAt(0).performClick();

        DetailsActivity page = Robolectric.buildActivity(DetailsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> page.binding.textInfo.getVisibility() == View.VISIBLE);
        // The rating, then the genres joined by " | ", on one line.
        assertEquals("PG-13 \u2022 Action | Drama", page.binding.textInfo.getText().toString());
        assertEquals("The Long Road", page.binding.textTitle.getText().toString());
        assertEquals("2019 \u00b7 2h 8m \u00b7 \u2605 7.4", page.binding.textMeta.getText().toString());
        // The request shows that the tapped first cell was the movie m1.
        assertTrue(server.requests.contains("/catalog/media/m1"));

        // The primary action starts LinkActivity with an Info titled after the movie.
        page.binding.layoutActions.buttonPrimary.performClick();
        Intent links = shadowOf(page).getNextStartedActivity();
        assertEquals(LinkActivity.class.getName(), links.getComponent().getClassName());
        assertEquals("The Long Road", ((LinkViewModel.Info) links.getSerializableExtra("EXTRA_INFO")).title);
    }

    @Test
    public void aShowListsItsSeasonsAndTheSortReversesTheEpisodes() throws Exception {
        DetailsActivity page = open(title("s1", MediaType.Show));
        // Show s1 has two seasons, and the first season's three episodes are shown first.
        waitFor(() -> page.episodesAdapter.getItemCount() == 3);
        RecyclerView seasons = page.binding.layoutSeasons.findViewById(R.id.recyclerSeasons);
        assertEquals(2, seasons.getAdapter().getItemCount());
        assertEquals("1. Low Tide", row(page.binding.recyclerEpisodes, 0));

        page.binding.layoutSeasons.findViewById(R.id.buttonSort).performClick();
        // Choosing descending reverses the episode order, so episode 3 comes first and episode 1
        // comes last.
        page.sortSheetBinding.buttonDescending.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3. Squall", row(page.binding.recyclerEpisodes, 0));
        assertEquals("1. Low Tide", row(page.binding.recyclerEpisodes, 2));

        seasons.measure(0, 0);
        seasons.layout(0, 0, 1000, 200);
        // Choosing the second season replaces the episodes, and "2. Regatta" is at position 0.
        seasons.getLayoutManager().findViewByPosition(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2. Regatta", row(page.binding.recyclerEpisodes, 0));
    }

    @Test
    public void progressInHistoryShowsAndThePlayerMenuResetsItAndPicksThePlayer() throws Exception {
        // 20 of 52 minutes on S1E2 shows as "S1E2 · 20m / 52m" and as " · 20m" on the episode's
        // row.
        watched(appState, userId, "s1", 1, 2, 20, 52);
        DetailsActivity page = open(title("s1", MediaType.Show));
        waitFor(() -> page.binding.textProgress.getVisibility() == View.VISIBLE);
        assertEquals("S1E2 \u00b7 20m / 52m", page.binding.textProgress.getText().toString());
        waitFor(() -> page.episodesAdapter.getItemCount() == 3);
        assertEquals("2. Nets \u00b7 20m", row(page.binding.recyclerEpisodes, 1));

        page.binding.layoutActions.buttonSecondary.performClick();
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Reset progress", menu.getAdapter().getItem(0));
        // The first menu entry resets progress. It deletes the history row and hides the progress
        // line.
        menu.performItemClick(null, 0, 0);
        waitFor(() -> page.binding.textProgress.getVisibility() == View.GONE);
        assertEquals(0, appState.database.getHistoryEntryDao().count());
        page.binding.layoutActions.buttonSecondary.performClick();
        menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Kodi", menu.getAdapter().getItem(1));
        // The menu is opened again, and its entry at index 1 sets the registry's default player id
        // to "kodi".
        menu.performItemClick(null, 1, 1);
        assertEquals("kodi", appState.playerRegistry.getDefaultPlayerId());
    }

    @Test
    public void tappingAnEpisodeOpensTheLinkScreenForItFromItsStoredPosition() throws Exception {
        watched(appState, userId, "s1", 1, 2, 20, 52);
        DetailsActivity page = open(title("s1", MediaType.Show));
        waitFor(() -> page.episodesAdapter.getItemCount() == 3);
        // Called for its layout side effect, so that findViewByPosition(1) returns the second
        // episode's row.
        row(page.binding.recyclerEpisodes, 1);
        page.binding.recyclerEpisodes.getLayoutManager().findViewByPosition(1).performClick();
        LinkViewModel.Info info = (LinkViewModel.Info) shadowOf(page).getNextStartedActivity().getSerializableExtra("EXTRA_INFO");
        // The start position 1200000 is the 20 minutes stored by watched, times 60000.
        assertEquals("s1 Harbor Lights S01E02 1 2 1200000", info.source + " " + info.title + " " + info.season + " " + info.episode + " " + info.startPosition);
    }

    @Test
    public void aResultPlayedFromAnEpisodesLinkScreenShowsAsItsProgress() throws Exception {
        LinkViewModel.Info info = new LinkViewModel.Info("s1", "Harbor Lights S01E02");
        info.season = 1;
        info.episode = 2;
        LinkActivity links = Robolectric.buildActivity(LinkActivity.class, new Intent(AndroidApp.instance, LinkActivity.class).putExtra("EXTRA_INFO", info)).setup().get();
        // The link screen must finish loading before a result can be handed to it.
        waitFor(() -> links.viewState != null && links.viewState.status.finished);
        // The result is delivered to the request that LinkActivityTest.play started, so it counts
        // as playback of S01E02.
        shadowOf(links).receiveResult(LinkActivityTest.play(links), Activity.RESULT_OK, new Intent().putExtra(PlayerActivity.EXTRA_PLAYBACK_RESULT,
                new PlayerActivity.PlaybackResult(1, 3120000L, 600000L)));
        waitFor(() -> appState.database.getHistoryEntryDao().count() == 1);
        DetailsActivity page = open(title("s1", MediaType.Show));
        waitFor(() -> page.episodesAdapter.getItemCount() == 3);
        // The details page reads the progress saved by the link screen; the row shows " · 10m" for
        // the 600000 ms position that was stored.
        assertEquals("2. Nets \u00b7 10m", row(page.binding.recyclerEpisodes, 1));
    }
}
