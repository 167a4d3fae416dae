/*
 * Tests DebridBrowserActivity against a StandInServer that is started before and stopped after
 * each test. linkAccount gives a chosen profile an account of type 1 with a stored credential, so
 * the screen has downloads to list. The tests cover search, multi-select deletion, the magnet and
 * link sheets, handing off to the player with request code 1000, recording history, surviving
 * recreation and removing the Cast listener. await polls by idling the main looper.
 */
package allaRa.android.touchDevice.ui.activities.debrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.syncler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.fakes.RoboMenuItem;

import com.google.android.gms.cast.framework.CastContext;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.repositories.model.DaoSession;
import allaRa.android.core.repositories.model.accounts.Account;
import allaRa.android.core.repositories.model.accounts.AccountCredential;
import allaRa.android.core.services.videoPlayers.supported.exoPlayer.PlayerActivity;
import allaRa.core.model.playback.PlayAction;
import allaRa.core.model.playback.PlayableMedia;
import allaRa.core.model.user.UserProfile;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DebridBrowserActivityTest {
    /**
     * A new server for every test, unlike the class-wide servers elsewhere.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = linkAccount();
    }

    /** Starts the stand-in; a chosen profile gets a linked debrid account (type 1) whose token it knows. */
    public static StandInServer linkAccount() throws Exception {
        StandInServer server = new StandInServer(StandInServer.DEFAULT_PORT).start();
        // If the first status reached is -1, the state is reloaded; the reload is not awaited
        // here.
        if (AndroidApp.instance.appState.loadStatus.filter(s -> s == -1 || s == 1002).timeout(20, TimeUnit.SECONDS).blockingFirst() == -1) {
            AndroidApp.instance.appState.reload();
        }
        UserProfile ann = new UserProfile("ann", null);
        AndroidApp.instance.appState.profiles.save(ann);
        // The account row is keyed to ann.id as it stands after save, and choose makes ann the
        // profile the screen uses.
        AndroidApp.instance.appState.profiles.choose(ann);
        DaoSession db = AndroidApp.instance.appState.database;
        // The returned row id links the credential to this account.
        long account = db.getAccountDao().insert(new Account(null, ann.id, 1));
        db.getAccountCredentialDao().insert(new AccountCredential(null, account, "token", "demo-token"));
        return server;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Checks the condition up to 100 times with 50 ms sleeps, about 5 seconds. A condition that is
     * already true returns without idling, and the final assertTrue reports the timeout.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static DebridBrowserActivity open(Intent intent) throws InterruptedException {
        DebridBrowserActivity screen = Robolectric.buildActivity(DebridBrowserActivity.class, intent).setup().get();
        // Returning only once rows exist means each test starts from the two listed downloads.
        await(() -> screen.adapter.getItemCount() > 0);
        return screen;
    }

    private static Intent intent() {
        // An explicit component intent; tests add EXTRA_URI to it for hand-over cases.
        return new Intent(RuntimeEnvironment.getApplication(), DebridBrowserActivity.class);
    }

    @Test
    public void listsTheAccountsDownloadsAndTheSearchNarrowsThem() throws Exception {
        DebridBrowserActivity screen = open(intent());
        assertEquals(2, screen.adapter.getItemCount());

        screen.binding.searchInput.setText("ubuntu");
        // Text typed into searchInput narrows the list to the one matching download.
        await(() -> screen.adapter.getItemCount() == 1);
        assertEquals("ubuntu-24.04-desktop-amd64", screen.adapter.items.get(0).item.name);
    }

    @Test
    public void deletingTwoSelectedSendsTwoDeletesAndEmptiesTheList() throws Exception {
        DebridBrowserActivity screen = open(intent());
        // Measuring and laying out creates the rows. A long click starts the selection, and a
        // plain click then adds the second row.
        screen.binding.recyclerView.measure(0, 0);
        screen.binding.recyclerView.layout(0, 0, 1000, 1000);
        screen.binding.recyclerView.getChildAt(0).performLongClick();
        screen.binding.recyclerView.getChildAt(1).performClick();
        assertEquals(2, screen.adapter.selectedPositions.size());

        // Calls the handler directly with a RoboMenuItem, without inflating or opening the options
        // menu.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete 2", confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(() -> screen.adapter.getItemCount() == 0);
        // One DELETE per selected item; entries in server.requests start with the method.
        assertEquals(2, server.requests.stream().filter(r -> r.startsWith("DELETE /debrid/torrents/")).count());
    }

    @Test
    public void aMagnetHandedOverOpensTheSheetFilledAndSubmittingListsIt() throws Exception {
        String magnet = "magnet:?xt=urn:btih:abc123&dn=Sintel";
        // A magnet in EXTRA_URI opens the add-magnet sheet with the link already filled in.
        DebridBrowserActivity screen = open(intent().putExtra("EXTRA_URI", magnet));
        await(() -> screen.addMagnetFragment.isDialogShowing());
        assertEquals(magnet, screen.addMagnetFragment.binding.input.getText().toString());

        screen.addMagnetFragment.binding.actionButton.performClick();
        // Submitting adds a third download at index 2, named by the link's dn parameter, and the
        // sheet's status shows the same name.
        await(() -> screen.adapter.getItemCount() == 3);
        assertEquals("Sintel", screen.adapter.items.get(2).item.name);
        assertEquals("Sintel", screen.addMagnetFragment.binding.statusText.getText().toString());
    }

    @Test
    public void anEmptyMagnetShowsTheServicesError() throws Exception {
        DebridBrowserActivity screen = open(intent());
        // Passing null opens the sheet empty. The error text shown is the one returned for the
        // empty link, and the list keeps its two rows.
        screen.showAddMagnetDialog(null);
        screen.addMagnetFragment.binding.actionButton.performClick();
        await(() -> screen.addMagnetFragment.binding.errorText.getVisibility() == View.VISIBLE);
        assertEquals("A magnet link is required", screen.addMagnetFragment.binding.errorText.getText().toString());
        assertEquals(2, screen.adapter.getItemCount());
    }

    @Test
    public void aLinkHandedOverIsUnrestrictedToADirectLink() throws Exception {
        DebridBrowserActivity screen = open(intent().putExtra("EXTRA_URI", "https://hoster.example/f/abc/movie.mkv"));
        await(() -> screen.unlockLinkFragment.isDialogShowing());
        screen.unlockLinkFragment.binding.actionButton.performClick();
        await(() -> screen.unlockLinkFragment.binding.statusText.getVisibility() == View.VISIBLE);
        String direct = screen.unlockLinkFragment.binding.statusText.getText().toString();
        // The pattern fixes localhost:8765, so it matches only when the StandInServer listens
        // there.
        assertTrue(direct, direct.matches("http://localhost:8765/debrid/dl/[0-9a-f]+/movie\\.mkv"));
    }

    /** The player's failure is told after the screen was recreated while the player ran. */
    @Test
    public void aPlayerRunOutlivesTheScreensRecreationAndItsFailureIsTold() throws Exception {
        // The controller is kept so the same activity can be recreated while the player is still
        // running.
        ActivityController<DebridBrowserActivity> controller = Robolectric.buildActivity(DebridBrowserActivity.class, intent()).setup();
        await(() -> controller.get().adapter.getItemCount() == 2);
        controller.get().playbackHelper.perform(PlayAction.Play, new PlayableMedia("Sintel", server.baseUrl() + "debrid/dl/1/sintel.mp4"));
        // perform starts the player for a result with request code 1000.
        assertEquals(1000, shadowOf(controller.get()).getNextStartedActivityForResult().requestCode);

        DebridBrowserActivity recreated = controller.recreate().get();
        // The result is handed to the recreated instance, so the failure toast must come from
        // state that survives recreation, not from the first screen.
        recreated.onActivityResult(1000, Activity.RESULT_CANCELED, null);
        await(() -> "Playback failed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aTappedDownloadsFilePlaysItsDirectLinkAndTheResultGoesIntoTheHistory() throws Exception {
        DebridBrowserActivity screen = open(intent());
        screen.binding.recyclerView.measure(0, 0);
        screen.binding.recyclerView.layout(0, 0, 1000, 1000);
        // Tapping the second download opens the bottom sheet listing its two files.
        screen.binding.recyclerView.getChildAt(1).performClick();
        await(() -> screen.bottomSheet.isShowing() && screen.fileAdapter.getCount() == 2);

        screen.dialogBinding.listView.performItemClick(null, 0, 0);
        // playerState is set once the chosen file's direct link is resolved and the player is
        // started.
        await(() -> screen.playerState != null);
        Intent player = shadowOf(screen).getNextStartedActivityForResult().intent;
        String uri = ((PlayerActivity.PlaybackInfo) player.getSerializableExtra(PlayerActivity.EXTRA_PLAYBACK_INFO)).uri;
        assertTrue(uri, uri.startsWith(server.baseUrl() + "debrid/dl/"));

        // A RESULT_OK with a PlaybackResult must be saved as exactly one history entry.
        screen.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra(PlayerActivity.EXTRA_PLAYBACK_RESULT,
                new PlayerActivity.PlaybackResult(1, 600000L, 90000L)));
        await(() -> AndroidApp.instance.appState.database.getHistoryEntryDao().count() == 1);
    }

    /** No Cast session ever starts here, so only the screen's end can take its listener away. */
    @Test
    public void aClosedScreenLeavesNoCastListenerBehind() {
        ActivityController<DebridBrowserActivity> controller = Robolectric.buildActivity(DebridBrowserActivity.class, intent()).setup();
        // Reads the session manager's listener list itself, so the count seen after destroy is
        // live.
        List<?> listeners = CastContext.getSharedInstance(controller.get()).getSessionManager().listeners;
        int open = listeners.size();
        controller.pause().stop().destroy();
        // Destroying the screen removes exactly the one listener it added during setup.
        assertEquals(open - 1, listeners.size());
    }
}
