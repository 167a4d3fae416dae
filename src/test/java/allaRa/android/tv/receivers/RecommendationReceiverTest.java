/*
 * Checks on a television-qualified device that the boot broadcast schedules the recommendation
 * refresh only when a profile is selected. Running the scheduled service must publish one TV
 * channel per home section, preview programs matching each section's first page, and a watch-next
 * program from history. boot() registers TvProviderStandIn under the TvContract authority, runs
 * the app's onCreate, waits for loading, sends the broadcast and returns the scheduled alarms.
 * column() reads one column back from that provider as strings. A second refresh after a section
 * is removed checks that channels and programs follow the current sections without duplicates.
 */
package allaRa.android.tv.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.Looper;

import org.joda.time.DateTime;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.repositories.model.creativeWorks.IdsEntry;
import allaRa.android.core.repositories.model.history.HistoryEntry;
import allaRa.android.core.repositories.model.users.User;
import allaRa.android.tv.services.RecommendationBackgroundService;
import allaRa.android.tv.ui.activities.ChannelUriRouterActivity;
import allaRa.android.tv.ui.activities.watching.WatchingActivity;
import app.core.SectionSource;
import app.core.users.UserInfo;
import common.domain.model.media.MediaInfo;
import media.android.common.AndroidAppState;
import shared.core.models.HomeSection;
import standin.StandInServer;
import standin.TvProviderStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class RecommendationReceiverTest {
    /**
     * Shared by both tests; started before the first and stopped after the last.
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

    /** The TV boots with the TV home provider: the app starts, then the boot broadcast comes. */
    private static List<ShadowAlarmManager.ScheduledAlarm> boot() {
        // Registered before onCreate and the broadcast, so every TvContract query made during
        // start-up and refresh reaches this provider.
        Robolectric.setupContentProvider(TvProviderStandIn.class, TvContract.AUTHORITY);
        AndroidApp app = AndroidApp.instance;
        app.onCreate();
        // Waits up to 20 seconds for one of the two statuses the filter accepts; the timeout error
        // fails the test rather than hanging it.
        app.appState.loadStatus.filter(s -> s == -1 || s == 1002).timeout(20, TimeUnit.SECONDS).blockingFirst();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Lets the boot receiver run and set its alarm before the alarm manager's shadow is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private static List<String> column(Uri uri, String column) {
        List<String> values = new ArrayList<>();
        // The projection has one column, so index 0 is that column; try-with-resources closes the
        // cursor even if a read throws.
        try (Cursor cursor = AndroidApp.instance.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    private static List<String> titles(SectionSource sections, HomeSection section) throws Exception {
        List<String> titles = new ArrayList<>();
        // Only page 1 is read, which is what each channel's preview programs are compared against.
        for (MediaInfo media : sections.getItems(section, 1).items) {
            titles.add(media.name);
        }
        return titles;
    }

    @Test
    public void bootWithAChosenProfileSetsOneAlarmWhoseRefreshPublishesTheSections() throws Exception {
        AndroidAppState appState = AndroidApp.instance.appState;
        appState.loadStatus.filter(s -> s == -1 || s == 1002).timeout(20, TimeUnit.SECONDS).blockingFirst();
        UserInfo info = new UserInfo("ann", null);
        info.addedOn = info.lastSignedInOn = new DateTime(1000L);
        long userId = appState.database.getUserDao().insert(User.applyInfo(User.fromInfo(info), info));
        // commit writes synchronously, so the selected id is stored before boot reads it.
        AndroidApp.instance.getSharedPreferences(AndroidApp.instance.sharedPreferencesName, 0).edit()
                .putLong("selected_user_id", userId).commit();
        HomeSection shows = appState.homeSections.add(new HomeSection("Shows", "lists/popular-shows"));
        appState.homeSections.add(new HomeSection("New", "lists/new-shows"));
        // Maps id 7 to "m1" in the current catalog; the history entry below refers to 7, which
        // lets the watch-next program resolve to a title.
        appState.database.getIdsEntryDao().insert(new IdsEntry(null, 7L, appState.catalog.getCatalog().id, "m1"));
        appState.database.getHistoryEntryDao().insert(new HistoryEntry(null, userId, 7L, null, null, 60L, 100L, 5000L));

        List<ShadowAlarmManager.ScheduledAlarm> alarms = boot();
        assertEquals(1, alarms.size());
        // 30 × 60 × 1000 = 1,800,000 ms, a repeat every half hour.
        assertEquals(30 * 60 * 1000L, alarms.get(0).getIntervalMs());
        Intent fired = shadowOf(alarms.get(0).operation).getSavedIntent();
        // From targetSdk 31 the platform refuses a PendingIntent that says neither mutable nor immutable.
        assertNotEquals(0, shadowOf(alarms.get(0).operation).getFlags() & (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_MUTABLE));
        assertEquals(RecommendationBackgroundService.class.getName(), fired.getComponent().getClassName());

        // Calls the service directly and synchronously with the alarm's saved intent instead of
        // waiting for the alarm to fire.
        new RecommendationBackgroundService().onHandleIntent(fired);
        SectionSource sections = AndroidApp.instance.appState.homeSections;
        assertEquals(List.of("Shows", "New"), column(TvContract.Channels.CONTENT_URI, TvContract.Channels.COLUMN_DISPLAY_NAME));
        // Ids come back in the same order as the names above, so channel i is paired with section
        // i in the loop.
        List<String> channelIds = column(TvContract.Channels.CONTENT_URI, TvContract.Channels._ID);
        for (int i = 0; i < 2; i++) {
            assertEquals(titles(sections, sections.getSections().get(i)), column(TvContract.buildPreviewProgramsUriForChannel(
                    Long.parseLong(channelIds.get(i))), TvContract.PreviewPrograms.COLUMN_TITLE));
        }
        assertEquals(List.of("The Long Road"), column(TvContract.WatchNextPrograms.CONTENT_URI, TvContract.WatchNextPrograms.COLUMN_TITLE));
        // The watch-next row's intent URI is opened as a VIEW intent through the router, which
        // must lead to the watching screen.
        Intent tile = new Intent(Intent.ACTION_VIEW, Uri.parse(column(TvContract.WatchNextPrograms.CONTENT_URI, TvContract.WatchNextPrograms.COLUMN_INTENT_URI).get(0)));
        Intent opened = shadowOf(Robolectric.buildActivity(ChannelUriRouterActivity.class, tile).setup().get()).getNextStartedActivity();
        assertEquals(WatchingActivity.class.getName(), opened.getComponent().getClassName());

        // The next alarm follows the sections: a removed one's channel goes, the rest keep their programs once.
        sections.remove(shows);
        // Same saved intent again, now with only the "New" section stored.
        new RecommendationBackgroundService().onHandleIntent(fired);
        assertEquals(List.of("New"), column(TvContract.Channels.CONTENT_URI, TvContract.Channels.COLUMN_DISPLAY_NAME));
        // Reads preview programs across all channels, so this also shows that the removed
        // channel's programs are gone and that "New" has not gained a second copy.
        assertEquals(titles(sections, sections.getSections().get(0)),
                column(TvContract.PreviewPrograms.CONTENT_URI, TvContract.PreviewPrograms.COLUMN_TITLE));
        // The watch-next row is not added a second time by the repeat refresh.
        assertEquals(1, column(TvContract.WatchNextPrograms.CONTENT_URI, TvContract.WatchNextPrograms.COLUMN_TITLE).size());
    }

    @Test
    public void bootBeforeAProfileIsChosenSetsNoAlarm() {
        // This test stores no selected user, so boot sets no alarm.
        assertEquals(0, boot().size());
    }
}
