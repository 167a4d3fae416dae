package allaRa.android.touchDevice.ui.activities.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syncler.R;

import org.joda.time.DateTime;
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
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.repositories.model.users.User;
import allaRa.android.touchDevice.ui.activities.MainActivity;
import allaRa.android.touchDevice.ui.fragments.recommendation.RecommendationTabFragment;
import allaRa.android.touchDevice.ui.fragments.recommendation.RecommendationsFragment;
import app.core.users.UserInfo;
import media.android.common.AndroidAppState;
import shared.core.models.HomeSection;
import shared.core.models.media.MediaItem;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BrowseActivityTest {
    private static final List<String> ALL = Arrays.asList("The Long Road", "Deep Signal", "Paper Moons", "The Quiet Ledger", "Iron Orchard", "Little Lanterns");
    private static StandInServer server;
    private BrowseActivity browse;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(StandInServer.DEFAULT_PORT).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A user whose home has the "Movies" row; a tap on the row's title opens its list. */
    @Before
    public void browseFromHome() throws Exception {
        AndroidAppState appState = AndroidApp.instance.appState;
        appState.loadStatus.filter(s -> s == -1 || s == 1002).timeout(20, TimeUnit.SECONDS).blockingFirst();
        UserInfo info = new UserInfo("ann", null);
        info.addedOn = info.lastSignedInOn = new DateTime(1000L);
        long id = appState.database.getUserDao().insert(User.applyInfo(User.fromInfo(info), info));
        AndroidApp.instance.getSharedPreferences(AndroidApp.instance.sharedPreferencesName, 0).edit().putLong("selected_user_id", id).commit();
        appState.homeSections.add(new HomeSection("Movies", "lists/popular-movies"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecommendationsFragment fragment = (RecommendationsFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        await(() -> tab(fragment) != null && tab(fragment).recyclerView != null && tab(fragment).recyclerView.getChildCount() == 1);
        tab(fragment).recyclerView.getChildAt(0).findViewById(R.id.titleText).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        browse = Robolectric.buildActivity(BrowseActivity.class, opened).setup().get();
        await(() -> grid().equals(ALL));
        assertEquals("Movies", browse.getTitle().toString());
    }

    private static RecommendationTabFragment tab(RecommendationsFragment home) {
        return (RecommendationTabFragment) home.getChildFragmentManager().findFragmentById(R.id.tabContent);
    }

    private List<String> grid() {
        List<String> titles = new ArrayList<>();
        RecyclerView list = browse.gridFragment.binding.recyclerView;
        for (int i = 0; browse.gridFragment.adapter != null && list.getAdapter() == browse.gridFragment.adapter && i < browse.gridFragment.adapter.items.size(); i++) {
            titles.add(browse.gridFragment.adapter.items.get(i).media.name);
        }
        return titles;
    }

    private void pick(String value) {
        find(browse.filterFragment.binding.filterContainer, value).performClick();
    }

    private static View find(View view, String text) {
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

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void genreNarrowsTheListAndClearRestoresIt() throws Exception {
        pick("Action");
        await(() -> grid().equals(Arrays.asList("The Long Road", "Iron Orchard")));
        assertTrue(server.requests.contains("/catalog/lists/popular-movies?genre=Action&page=1"));
        browse.filterFragment.binding.clearButton.performClick();
        await(() -> grid().equals(ALL));
    }

    /** Picking another genre of the same filter replaces the first (it was dropped before). */
    @Test
    public void anotherGenreReplacesTheFirst() throws Exception {
        pick("Action");
        await(() -> grid().size() == 2);
        pick("Drama");
        await(() -> grid().equals(Arrays.asList("The Long Road", "The Quiet Ledger")));
    }

    @Test
    public void playlistToggleSavesTheNarrowedListAsAHomeSection() throws Exception {
        pick("Action");
        await(() -> grid().size() == 2 && browse.inPlaylist == Boolean.FALSE);
        shadowOf(browse).clickMenuItem(R.id.menu_playlist_add);
        await(() -> AndroidApp.instance.appState.homeSections.getSections().size() == 2 && browse.inPlaylist);
        HomeSection saved = AndroidApp.instance.appState.homeSections.getSections().get(1);
        assertEquals("Movies", saved.name);
        assertEquals("lists/popular-movies?genre=Action", saved.source);
    }
}
