/*
 * Checks the TV Watching screen, reached through the Watch Next deep link, against history rows
 * written straight into the app database. The StandInServer runs for the whole class. Before each
 * test, chooseUser adds a user and marks it selected in shared preferences, and watched gives that
 * user progress on a catalog title. open then routes the link, builds the activity it starts and
 * waits for a first result. cards and clickTheCard then read what the screen shows or where a
 * click leads.
 */
package allaRa.android.tv.ui.activities.watching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.syncler.R;

import org.joda.time.DateTime;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.repositories.model.creativeWorks.Ids;
import allaRa.android.core.repositories.model.creativeWorks.IdsEntry;
import allaRa.android.core.repositories.model.history.HistoryEntry;
import allaRa.android.core.repositories.model.users.User;
import allaRa.android.tv.deeplinks.ChannelUris;
import allaRa.android.tv.ui.activities.ChannelUriRouterActivity;
import allaRa.android.tv.ui.activities.link.LinkActivity;
import allaRa.shared.presentation.links.LinkViewModel;
import androidx.leanback.widget.ShadowOverlayContainer;
import androidx.leanback.widget.VerticalGridView;
import app.core.users.UserInfo;
import media.android.common.AndroidAppState;
import shared.core.controllers.watching.WatchingItem;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class WatchingActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(StandInServer.DEFAULT_PORT).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void chooseUser() {
        // Runs before every test, so each test starts with ann as the selected user; calling
        // chooseUser again selects the new user instead.
        userId = chooseUser("ann");
    }

    private long userId;

    /** A loaded app with a chosen user; returns the user's id. */
    public static long chooseUser(String name) {
        AndroidAppState appState = AndroidApp.instance.appState;
        // Blocks until loadStatus emits -1 or 1002 and fails after 20 s; the database and catalog
        // are used only after that.
        appState.loadStatus.filter(s -> s == -1 || s == 1002).timeout(20, TimeUnit.SECONDS).blockingFirst();
        UserInfo info = new UserInfo(name, null);
        // Both dates are fixed at the same instant, 1000 ms past the epoch, so the inserted row is
        // the same on every run.
        info.addedOn = info.lastSignedInOn = new DateTime(1000L);
        // The insert's result is used as the user's id: it is stored as the selected user and
        // returned.
        long id = appState.database.getUserDao().insert(User.applyInfo(User.fromInfo(info), info));
        // commit writes synchronously, so the selection is in place before any activity is built.
        AndroidApp.instance.getSharedPreferences(AndroidApp.instance.sharedPreferencesName, 0).edit()
                .putLong("selected_user_id", id).commit();
        return id;
    }

    /** What watching a title stores: an ids set holding its catalog id, and the user's progress on it. */
    public static void watched(long userId, String id, long watched, Long total, long lastWatched) {
        // For whole titles: season and episode are stored as null.
        watched(userId, id, null, null, watched, total, lastWatched);
    }

    private static void watched(long userId, String id, Integer season, Integer episode, long watched, Long total, long lastWatched) {
        AndroidAppState appState = AndroidApp.instance.appState;
        // Every call makes a new Ids row, so recording the same title twice gives two separate ids
        // sets.
        long ids = appState.database.getIdsDao().insert(new Ids());
        // Links the new ids set to the title's id in the current catalog; the history entry refers
        // to the title only through this set.
        appState.database.getIdsEntryDao().insert(new IdsEntry(null, ids, appState.catalog.getCatalog().id, id));
        // A null first argument lets the database assign the entry's id; a null total is stored as
        // is.
        appState.database.getHistoryEntryDao().insert(new HistoryEntry(null, userId, ids, season, episode, watched, total, lastWatched));
    }

    /**
     * Polls up to 100 times, idling the main looper and sleeping 50 ms each time, then asserts the
     * condition.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Opened from the TV home's Watch Next tile. */
    private WatchingActivity open() throws InterruptedException {
        // The router handles the Watch Next VIEW intent and starts WatchingActivity; that started
        // intent is used below to build it.
        Activity from = Robolectric.buildActivity(ChannelUriRouterActivity.class,
                new Intent(Intent.ACTION_VIEW, ChannelUris.watchNext())).setup().get();
        WatchingActivity activity = Robolectric.buildActivity(WatchingActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // && binds tighter than ||, so the screen counts as ready once the grid title is set to
        // anything other than watching_title, or once any card is in the adapter.
        await(() -> activity.gridFragment.getTitle() != null && !activity.gridFragment.getTitle().equals(activity.getString(R.string.watching_title)) || activity.adapter.size() > 0);
        return activity;
    }

    private static List<String> cards(WatchingActivity activity) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < activity.adapter.size(); i++) {
            // Every adapter item is a WatchingItem; a card reads as its media name, a space, then
            // its percent().
            WatchingItem item = (WatchingItem) activity.adapter.get(i);
            titles.add(item.media.name + " " + item.percent());
        }
        return titles;
    }

    @Test
    public void twoEntriesGiveTwoCardsLastWatchedFirst() throws Exception {
        // m1 has no stored total and was last watched at 1000; m2 is 60000 of 100000 ms, last
        // watched at 5000.
        watched(userId, "m1", 1920000, null, 1000);
        watched(userId, "m2", 60000, 100000L, 5000);
        WatchingActivity activity = open();
        await(() -> activity.adapter.size() == 2);
        // m2 (60 percent, last watched at 5000) comes before m1 (last watched at 1000). m1's 25
        // with no stored total matches a length of 7680000 ms, four times its 1920000.
        assertEquals(List.of("Paper Moons 60", "The Long Road 25"), cards(activity));
    }

    @Test
    public void filterSwitchKeepsOnlyUnfinishedTitles() throws Exception {
        // 7680000 is m1's full length by the previous test's figures, so m1 is watched to the end
        // even though it was watched most recently.
        watched(userId, "m1", 7680000, null, 9000);
        watched(userId, "m2", 60000, 100000L, 5000);
        WatchingActivity activity = open();
        await(() -> activity.adapter.size() == 2);
        activity.binding.menuButton.performClick();
        activity.binding.filterSwitch.performClick();
        // Only m2 is left: m1, although it is first by last-watched time, is dropped as finished.
        await(() -> activity.adapter.size() == 1);
        assertEquals(List.of("Paper Moons 60"), cards(activity));
        // Flipping the switch also persists the choice in the app's settings.
        assertTrue(AndroidApp.instance.appState.settings.filterSetting.isEnabled());
    }

    @Test
    public void noHistoryShowsTheEmptyState() throws Exception {
        // The only history belongs to bob; choosing carl afterwards overwrites selected_user_id,
        // so the screen finds no entries.
        watched(chooseUser("bob"), "m1", 30000, 120000L, 1000);
        chooseUser("carl");
        WatchingActivity activity = open();
        // With no entries, the grid title becomes watching_empty instead of any card appearing.
        await(() -> activity.getString(R.string.watching_empty).equals(activity.gridFragment.getTitle()));
        assertEquals(0, activity.adapter.size());
    }

    /** Clicks the one card; returns the link screen's EXTRA_INFO. */
    private LinkViewModel.Info clickTheCard() throws InterruptedException {
        WatchingActivity activity = open();
        await(() -> activity.adapter.size() == 1);
        // Cards are children of leanback's browse_grid; each child is a ShadowOverlayContainer,
        // and the click goes to the card view wrapped inside it.
        VerticalGridView grid = activity.gridFragment.getView().findViewById(androidx.leanback.R.id.browse_grid);
        // The card has to be laid out as a child of the grid before it can be clicked, which can
        // come later than its arrival in the adapter.
        await(() -> grid.getChildCount() == 1);
        ((ShadowOverlayContainer) grid.getChildAt(0)).getWrappedView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent links = shadowOf(activity).getNextStartedActivity();
        assertEquals(LinkActivity.class.getName(), links.getComponent().getClassName());
        // LinkActivity receives its details as a serializable EXTRA_INFO extra.
        return (LinkViewModel.Info) links.getSerializableExtra("EXTRA_INFO");
    }

    @Test
    public void aClickedCardOpensItsLinksAtTheStoredPosition() throws Exception {
        watched(userId, "m1", 1920000, null, 1000);
        LinkViewModel.Info info = clickTheCard();
        // The stored 1920000 ms is handed over as the start position, and a whole title carries no
        // season.
        assertEquals(1920000L, (long) info.startPosition);
        assertEquals(null, info.season);
    }

    @Test
    public void aClickedEpisodeCardOpensThatEpisodesLinks() throws Exception {
        // Progress on s1 is stored for season 1, episode 2, at 600000 ms.
        watched(userId, "s1", 1, 2, 600000, null, 1000);
        LinkViewModel.Info info = clickTheCard();
        // Joined into one string so that title, season, episode and start position are checked at
        // once; the title carries the S01E02 tag.
        assertEquals("Harbor Lights S01E02 1 2 600000", info.title + " " + info.season + " " + info.episode + " " + info.startPosition);
    }
}
