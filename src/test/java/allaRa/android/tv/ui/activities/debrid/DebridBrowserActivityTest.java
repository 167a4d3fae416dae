/*
 * Drives the TV debrid browser in Robolectric against the StandInServer that linkAccount returns
 * before each test and that stop shuts down after it. Each test waits with the shared await helper
 * until the screen's lists, fragments or fields reach a state. It then pushes events straight into
 * the screen's eventListener subjects instead of clicking views. The tests cover four paths: list,
 * search, torrent and file; a link in the intent reaching the unlock dialog; a file's play request
 * going to the player; and the player's result coming back through onActivityResult, once after a
 * recreation.
 */
package allaRa.android.tv.ui.activities.debrid;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.repositories.model.history.HistoryEntryDao;
import allaRa.android.core.services.videoPlayers.supported.exoPlayer.PlayerActivity;
import allaRa.android.core.ui.list.SelectableItem;
import allaRa.common.models.files.DebridFile;
import allaRa.common.models.playback.PlaybackAction;
import allaRa.common.models.playback.PlaybackRequest;
import allaRa.common.models.torrents.Torrent;
import allaRa.core.presentation.Events;
import standin.StandInServer;

import static allaRa.android.touchDevice.ui.activities.debrid.DebridBrowserActivityTest.await;
import static allaRa.android.touchDevice.ui.activities.debrid.DebridBrowserActivityTest.linkAccount;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class DebridBrowserActivityTest {
    /**
     * Created per test by linkAccount in start, so every test begins with a freshly linked account
     * and its own server.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = linkAccount();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Counts only SelectableItem entries, so other kinds of items in the same list never change
     * the number the tests compare against.
     */
    private static long torrents(DebridBrowserActivity screen) {
        return screen.adapter.items.stream().filter(item -> item instanceof allaRa.android.core.ui.list.SelectableItem).count();
    }

    @Test
    public void listsTheDownloadsNarrowsThemAndOpensAFilesFiles() throws Exception {
        DebridBrowserActivity screen = Robolectric.buildActivity(DebridBrowserActivity.class).setup().get();
        await(() -> torrents(screen) == 2);

        // Of the two listed downloads only one matches "ubuntu", so the count the next wait
        // expects drops from 2 to 1.
        screen.binding.searchBar.setSearchQuery("ubuntu");
        await(() -> torrents(screen) == 1);

        // Emits a click event for torrent t2 directly on the subject the screen listens to,
        // skipping focus and view clicks on the TV list.
        screen.eventListener.torrentClicks.onNext(Events.of(new Torrent("t2", "Big Buck Bunny", 0, 100, "")));
        // The null check comes first because the details fragment's adapter may not exist yet when
        // polling starts, and size() on null would throw.
        await(() -> screen.downloadDetailsFragment.adapter != null && screen.downloadDetailsFragment.adapter.size() == 2);
        assertEquals("Files of Big Buck Bunny", screen.downloadDetailsFragment.binding.subtitleText.getText().toString());
        assertEquals("big_buck_bunny_1080p.mp4", ((DebridFile) ((allaRa.android.core.ui.list.SelectableItem<?>)
                screen.downloadDetailsFragment.adapter.get(0)).content).name);
    }

    @Test
    public void aLinkHandedOverOpensTheUnlockDialogFilledAndGivesTheDirectLink() throws Exception {
        // EXTRA_URI carries the link into the screen, which must show the unlock dialog with it
        // already filled in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebridBrowserActivity.class).putExtra("EXTRA_URI", "https://hoster.example/f/clip.mp4");
        DebridBrowserActivity screen = Robolectric.buildActivity(DebridBrowserActivity.class, intent).setup().get();
        await(() -> screen.unlockLinkFragment.isShowing());
        assertEquals("https://hoster.example/f/clip.mp4", screen.unlockLinkFragment.binding.linkInput.getText().toString());

        screen.unlockLinkFragment.binding.actionButton.performClick();
        // Only the end is compared, so the test does not depend on the rest of the direct link the
        // server returns.
        await(() -> screen.unlockLinkFragment.binding.resultText.getText().toString().endsWith("/clip.mp4"));
    }

    @Test
    public void aFilePlaysItsDirectLinkAndThePlayersWatchTimeGoesIntoTheHistory() throws Exception {
        DebridBrowserActivity screen = Robolectric.buildActivity(DebridBrowserActivity.class).setup().get();
        await(() -> torrents(screen) == 2);
        screen.eventListener.torrentClicks.onNext(Events.of(new Torrent("t2", "Big Buck Bunny", 0, 100, "")));
        await(() -> screen.downloadDetailsFragment.adapter != null && screen.downloadDetailsFragment.adapter.size() == 2);
        screen.eventListener.fileClicks.onNext(Events.of((DebridFile) ((SelectableItem<?>) screen.downloadDetailsFragment.adapter.get(0)).content));

        // The file click is resolved asynchronously, so the started player intent is read only
        // after playRequest has been set.
        await(() -> screen.playRequest != null);
        Intent player = shadowOf(screen).getNextStartedActivityForResult().intent;
        PlayerActivity.PlaybackInfo info = (PlayerActivity.PlaybackInfo) player.getSerializableExtra(PlayerActivity.EXTRA_PLAYBACK_INFO);
        assertTrue(info.uri, info.uri.startsWith(server.baseUrl() + "debrid/dl/"));

        // Calls onActivityResult directly with request code 1000, the code the last test asserts
        // for the player; the result's total of 600000 ms is what the history entry must store.
        screen.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra(PlayerActivity.EXTRA_PLAYBACK_RESULT,
                new PlayerActivity.PlaybackResult(1, 600000L, 90000L)));
        HistoryEntryDao history = AndroidApp.instance.appState.database.getHistoryEntryDao();
        await(() -> history.count() == 1);
        assertEquals(Long.valueOf(600000L), history.loadAll().get(0).getTotalDuration());
    }

    /** The player's failure is told after the screen was recreated while the player ran. */
    @Test
    public void aPlayerRunOutlivesTheScreensRecreationAndItsFailureIsTold() throws Exception {
        ActivityController<DebridBrowserActivity> controller = Robolectric.buildActivity(DebridBrowserActivity.class).setup();
        controller.get().actionHandler.handle(PlaybackAction.Play, new PlaybackRequest("Sintel", server.baseUrl() + "debrid/dl/1/sintel.mp4"));
        assertEquals(1000, shadowOf(controller.get()).getNextStartedActivityForResult().requestCode);

        // recreate() swaps in a new activity instance, so the result below reaches an object that
        // never started the player itself.
        DebridBrowserActivity recreated = controller.recreate().get();
        // RESULT_CANCELED with null data is the failure case, and the new instance must still
        // raise the Playback failed toast.
        recreated.onActivityResult(1000, Activity.RESULT_CANCELED, null);
        await(() -> "Playback failed".equals(ShadowToast.getTextOfLatestToast()));
    }
}
