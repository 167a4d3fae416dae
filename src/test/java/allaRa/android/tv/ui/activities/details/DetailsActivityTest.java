package allaRa.android.tv.ui.activities.details;

import static allaRa.android.touchDevice.ui.activities.details.DetailsActivityTest.title;
import static allaRa.android.touchDevice.ui.activities.details.DetailsActivityTest.waitFor;
import static allaRa.android.touchDevice.ui.activities.details.DetailsActivityTest.watched;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.leanback.widget.ListRow;

import org.joda.time.DateTime;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.repositories.model.users.User;
import allaRa.android.tv.ui.activities.MainActivity;
import allaRa.android.tv.ui.fragments.DetailPaneFragment;
import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;
import allaRa.android.tv.ui.fragments.recommendation.RecommendationTabFragment;
import allaRa.android.tv.ui.fragments.recommendation.RecommendationsFragment;
import allaRa.shared.presentation.details.DetailsViewModel;
import app.android.tv.ui.fragments.details.ViewMainDynamicPresenter;
import app.android.tv.ui.fragments.recommendation.RowItem;
import app.core.data.media.MediaType;
import app.core.models.home.SectionItem;
import app.core.users.UserInfo;
import media.android.common.AndroidAppState;
import shared.core.models.HomeSection;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class DetailsActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(StandInServer.DEFAULT_PORT).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static long chooseUser() {
        AndroidAppState appState = AndroidApp.instance.appState;
        appState.loadStatus.filter(s -> s == -1 || s == 1002).timeout(20, TimeUnit.SECONDS).blockingFirst();
        UserInfo info = new UserInfo("ann", null);
        info.addedOn = info.lastSignedInOn = new DateTime(1000L);
        long id = appState.database.getUserDao().insert(User.applyInfo(User.fromInfo(info), info));
        AndroidApp.instance.getSharedPreferences(AndroidApp.instance.sharedPreferencesName, 0).edit()
                .putLong("selected_user_id", id).commit();
        return id;
    }

    private static DetailsActivity open(Intent intent) {
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    private static DetailsRowsSupportFragment rows(DetailsActivity page) {
        return page.fragment.rowsFragment;
    }

    @Test
    public void aMoviesPageShowsItsTitleRatingAndGenresInThePane() throws Exception {
        chooseUser();
        DetailsActivity page = open(DetailsActivity.createIntent(AndroidApp.instance,
                new DetailsViewModel.Info(title("m1", MediaType.Movie))));
        DetailPaneFragment pane = page.fragment.detailPane;
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            return pane.binding != null && "The Long Road".equals(pane.binding.details.titleText.getText().toString());
        });
        assertEquals("PG-13 \u2022 Action | Drama", pane.binding.details.subtitleText.getText().toString());
        assertEquals("2h 8m", pane.binding.details.runtimeText.getText().toString());
        assertEquals("The Long Road", ((ViewMainDynamicPresenter.ViewHolder) DetailsRowsSupportFragment.getDetailRow(rows(page))).titleText.getText().toString());
    }

    @Test
    public void aShowHasARowPerSeasonAndItsProgressFromHistory() throws Exception {
        watched(AndroidApp.instance.appState, chooseUser(), "s1", 2, 1, 10, 52);
        DetailsActivity page = open(DetailsActivity.createIntent(AndroidApp.instance,
                new DetailsViewModel.Info(title("s1", MediaType.Show))));
        waitFor(() -> rows(page).rowsAdapter != null && rows(page).rowsAdapter.size() == 3);
        assertEquals("Season 2", ((ListRow) rows(page).rowsAdapter.get(2)).getHeaderItem().getName());
        assertEquals(3, ((ListRow) rows(page).rowsAdapter.get(1)).getAdapter().size());
        waitFor(() -> "S2E1 \u00b7 10m / 52m".equals(String.valueOf(
                ((ViewMainDynamicPresenter.ViewHolder) DetailsRowsSupportFragment.getDetailRow(rows(page))).progressText.getText())));
        assertEquals("reset", rows(page).buildRows(rows(page).entries).get(0).name);
    }

    @Test
    public void clickingATitleOnTheHomeOpensItsPage() throws Exception {
        chooseUser();
        AndroidApp.instance.appState.homeSections.add(new HomeSection("Shows", "lists/popular-shows"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecommendationsFragment recommendations = (RecommendationsFragment) home.getSupportFragmentManager().findFragmentById(android.R.id.content);
        RecommendationTabFragment[] tab = new RecommendationTabFragment[1];
        waitFor(() -> (tab[0] = (RecommendationTabFragment) recommendations.getChildFragmentManager()
                .findFragmentById(com.syncler.R.id.sectionContainer)) != null && tab[0].rowsAdapter.size() == 1
                && ((RowItem) tab[0].rowsAdapter.get(0)).adapter.size() > 1);
        RowItem row = (RowItem) tab[0].rowsAdapter.get(0);
        SectionItem item = (SectionItem) row.adapter.get(1);
        tab[0].getOnItemViewClickedListener().onItemClicked(null, item, null, row);

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), started.getComponent().getClassName());
        DetailsActivity page = open(started);
        waitFor(() -> rows(page).actionState.details != null);
        assertEquals(item.media.title, rows(page).actionState.details.title);
    }
}
