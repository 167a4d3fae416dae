/*
 * Checks the TV details page for shows: its season rows, the progress taken from watch history,
 * its text loaded from the server, and the hand-off to the link screen for a title or an episode.
 * One StandInServer serves the whole class. Helpers from the touch-device DetailsActivityTest pick
 * a user, build titles, store watch history and poll. The last test closes the loop: a result from
 * the player started on the link screen is written to history, then shows on a freshly opened
 * details page.
 */
package allaRa.android.tv.ui.activities.details;

import static allaRa.android.touchDevice.ui.activities.details.DetailsActivityTest.chooseUser;
import static allaRa.android.touchDevice.ui.activities.details.DetailsActivityTest.title;
import static allaRa.android.touchDevice.ui.activities.details.DetailsActivityTest.waitFor;
import static allaRa.android.touchDevice.ui.activities.details.DetailsActivityTest.watched;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.*;

import androidx.leanback.widget.ListRow;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.services.videoPlayers.supported.exoPlayer.PlayerActivity;
import allaRa.android.tv.ui.activities.link.LinkActivity;
import allaRa.android.tv.ui.fragments.VideoOptionsFragment;
import allaRa.android.tv.ui.fragments.link.LinkFragment;
import allaRa.android.tv.ui.activities.MainActivity;
import allaRa.android.tv.ui.fragments.DetailPaneFragment;
import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;
import allaRa.android.tv.ui.fragments.recommendation.*;
import allaRa.shared.presentation.details.DetailsViewModel;
import allaRa.shared.presentation.links.LinkViewModel;
import app.android.tv.ui.fragments.details.ViewMainDynamicPresenter;
import app.android.tv.ui.fragments.recommendation.RowItem;
import app.core.data.media.MediaType;
import shared.core.models.HomeSection;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class DetailsActivityTest {
    /**
     * Static and started once in startServer, so every test in the class talks to the same server.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(StandInServer.DEFAULT_PORT).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static DetailsActivity open(Intent intent) {
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    private static DetailsRowsSupportFragment rows(DetailsActivity page) {
        return page.fragment.rowsFragment;
    }

    @Test
    public void aShowHasARowPerSeasonAndItsProgressFromHistory() throws Exception {
        // Stores history for show s1: season 2, episode 1, 10 of 52 minutes watched, which the
        // detail row must render as S2E1 · 10m / 52m.
        watched(AndroidApp.instance.appState, chooseUser(), "s1", 2, 1, 10, 52);
        DetailsActivity page = open(DetailsActivity.createIntent(AndroidApp.instance,
                new DetailsViewModel.Info(title("s1", MediaType.Show))));
        // The adapter holds three rows; index 1 is the row the episode test uses as season 1, and
        // index 2 is headed Season 2.
        waitFor(() -> rows(page).rowsAdapter != null && rows(page).rowsAdapter.size() == 3);
        assertEquals("Season 2", ((ListRow) rows(page).rowsAdapter.get(2)).getHeaderItem().getName());
        assertEquals(3, ((ListRow) rows(page).rowsAdapter.get(1)).getAdapter().size());
        // Polled rather than asserted once, since the progress text may be filled after the rows
        // already exist.
        waitFor(() -> "S2E1 \u00b7 10m / 52m".equals(String.valueOf(
                ((ViewMainDynamicPresenter.ViewHolder) DetailsRowsSupportFragment.getDetailRow(rows(page))).progressText.getText())));
        assertEquals("reset", rows(page).buildRows(rows(page).entries).get(0).name);
    }

    @Test
    public void clickingATitleOnTheHomeOpensItsPageWithRatingAndGenresAndPlayOpensTheLinkScreen() throws Exception {
        chooseUser();
        AndroidApp.instance.appState.homeSections.add(new HomeSection("Shows", "lists/popular-shows"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecommendationsFragment recommendations = (RecommendationsFragment) home.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // A one-element array because the lambda below cannot assign a local variable, yet the
        // found tab is needed after the wait.
        RecommendationTabFragment[] tab = new RecommendationTabFragment[1];
        // Waits until the tab fragment is attached, holds its single Shows row, and that row has
        // more than one title, so index 1 below exists.
        waitFor(() -> (tab[0] = (RecommendationTabFragment) recommendations.getChildFragmentManager()
                .findFragmentById(com.syncler.R.id.sectionContainer)) != null && tab[0].rowsAdapter.size() == 1
                && ((RowItem) tab[0].rowsAdapter.get(0)).adapter.size() > 1);
        RowItem row = (RowItem) tab[0].rowsAdapter.get(0);
        // Clicks the second title through the tab's own click listener; the home then starts the
        // details activity whose intent is opened next.
        tab[0].getOnItemViewClickedListener().onItemClicked(null, row.adapter.get(1), null, row);

        DetailsActivity page = open(shadowOf(home).getNextStartedActivity());
        DetailPaneFragment pane = page.fragment.detailPane;
        waitFor(() -> {
            // Advances the main looper's clock by 1.1 s on every poll so work posted with a delay
            // gets to run; idle() alone only runs what is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            return "Frontier Station".equals(pane.binding.details.titleText.getText().toString());
        });
        assertEquals("TV-14 \u2022 Science Fiction | Adventure", pane.binding.details.subtitleText.getText().toString());
        assertEquals("48m", pane.binding.details.runtimeText.getText().toString());

        ((ViewMainDynamicPresenter.ViewHolder) DetailsRowsSupportFragment.getDetailRow(rows(page))).playButton.performClick();
        // Runs the click's posted work so the link activity has been started before its intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent links = shadowOf(page).getNextStartedActivity();
        assertEquals(allaRa.android.tv.ui.activities.link.LinkActivity.class.getName(), links.getComponent().getClassName());
        assertEquals("Frontier Station", ((LinkViewModel.Info) links.getSerializableExtra("EXTRA_INFO")).title);
    }

    @Test
    public void clickingAnEpisodeOpensTheLinkScreenForItFromItsStoredPosition() throws Exception {
        // Season 1, episode 2, 20 of 52 minutes watched; 20 × 60000 = 1200000 ms is the start
        // position the link screen must receive.
        watched(AndroidApp.instance.appState, chooseUser(), "s1", 1, 2, 20, 52);
        DetailsActivity page = open(DetailsActivity.createIntent(AndroidApp.instance, new DetailsViewModel.Info(title("s1", MediaType.Show))));
        waitFor(() -> rows(page).rowsAdapter != null && rows(page).rowsAdapter.size() == 3);
        ListRow season = (ListRow) rows(page).rowsAdapter.get(1);
        // Index 1 in the season row is the second episode, matching the episode 2 stored in
        // history above.
        rows(page).getOnItemViewClickedListener().onItemClicked(null, season.getAdapter().get(1), null, season);
        shadowOf(Looper.getMainLooper()).idle();
        LinkViewModel.Info info = (LinkViewModel.Info) shadowOf(page).getNextStartedActivity().getSerializableExtra("EXTRA_INFO");
        assertEquals("s1 Harbor Lights S01E02 1 2 1200000", info.source + " " + info.title + " " + info.season + " " + info.episode + " " + info.startPosition);
    }

    @Test
    public void aResultPlayedFromAnEpisodesLinkScreenShowsAsItsProgress() throws Exception {
        chooseUser();
        LinkViewModel.Info info = new LinkViewModel.Info("s1", "Harbor Lights S01E02");
        info.season = 1;
        info.episode = 2;
        // Opens the link screen directly with the episode's season and episode set, as the details
        // page would hand them over.
        LinkFragment links = Robolectric.buildActivity(LinkActivity.class, new Intent(AndroidApp.instance, LinkActivity.class)
                .putExtra("EXTRA_INFO", info)).setup().get().fragment;
        waitFor(() -> links.sourceState != null && links.sourceState.status.finished);
        // Picks the first link, which shows the options fragment whose play button is pressed
        // next.
        links.gridFragment.getOnItemViewClickedListener().onItemClicked(null, links.gridFragment.getAdapter().get(0), null, null);
        shadowOf(Looper.getMainLooper()).idle();
        ((VideoOptionsFragment) links.getChildFragmentManager().findFragmentByTag("options")).binding.playButton.performClick();
        ShadowActivity shadow = shadowOf(links.requireActivity());
        // Delivers the player's result to the activity that started it: total 3120000 ms is 52
        // minutes and watched 600000 ms is 10 minutes, which the details page must show as 10m.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra(
                PlayerActivity.EXTRA_PLAYBACK_RESULT, new PlayerActivity.PlaybackResult(1, 3120000L, 600000L)));
        waitFor(() -> AndroidApp.instance.appState.database.getHistoryEntryDao().count() == 1);
        DetailsActivity page = open(DetailsActivity.createIntent(AndroidApp.instance, new DetailsViewModel.Info(title("s1", MediaType.Show))));
        waitFor(() -> rows(page).rowsAdapter != null && rows(page).rowsAdapter.size() == 3);
        // Index 1 of season 1's row is episode 2, Nets, now labelled with the 10 minutes stored
        // above.
        assertEquals("2. Nets \u00b7 10m", ((ListRow) rows(page).rowsAdapter.get(1)).getAdapter().get(1).toString());
    }
}
