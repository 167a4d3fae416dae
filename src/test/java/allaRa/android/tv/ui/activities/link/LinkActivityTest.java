/*
 * Exercises the TV link screen: listing links with their count, adding a magnet, the play, reset,
 * library and select-file options, auto-selecting the first link, and an empty permission result.
 * open builds LinkActivity with a LinkViewModel.Info extra and returns its LinkFragment only after
 * the source search has finished, so every test starts from a full list. options picks the first
 * link to show the options fragment, and played reads the playback info of the player the fragment
 * then started. One StandInServer serves all tests, while user and account rows go straight into
 * the app database.
 */
package allaRa.android.tv.ui.activities.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.leanback.widget.ObjectAdapter;

import com.syncler.R;

import org.joda.time.DateTime;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.repositories.model.accounts.Account;
import allaRa.android.core.repositories.model.accounts.AccountCredential;
import allaRa.android.core.repositories.model.users.User;
import app.core.users.UserInfo;
import allaRa.android.core.services.videoPlayers.supported.exoPlayer.PlayerActivity;
import allaRa.android.tv.ui.fragments.VideoOptionsFragment;
import allaRa.android.tv.ui.fragments.link.AddMagnetFragment;
import allaRa.android.tv.ui.fragments.link.LinkFragment;
import allaRa.shared.presentation.links.LinkViewModel;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class LinkActivityTest {
	private static StandInServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new StandInServer(StandInServer.DEFAULT_PORT).start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/**
	 * Polls up to 100 times with 50 ms sleeps, about 5 s, running the main looper each round so
	 * posted callbacks happen. The condition is tried first, so a true one costs no wait, and the
	 * final assert fails the test on timeout.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	private static LinkFragment open(String id) throws InterruptedException {
		return open(new LinkViewModel.Info(id, "The Long Road"));
	}

	private static LinkFragment open(LinkViewModel.Info info) throws InterruptedException {
		Intent intent = new Intent(AndroidApp.instance, LinkActivity.class).putExtra("EXTRA_INFO", info);
		LinkFragment fragment = Robolectric.buildActivity(LinkActivity.class, intent).setup().get().fragment;
		// The null check guards the first polls, before any source state exists to read a status
		// from.
		waitFor(() -> fragment.sourceState != null && fragment.sourceState.status.finished);
		return fragment;
	}

	@Test
	public void listsTheLinksWithTheCount() throws Exception {
		LinkFragment fragment = open("m1");
		assertEquals(3, fragment.gridFragment.getAdapter().size());
		// Three links from two providers for m1; the magnet test below expects four from the same
		// two providers.
		assertEquals("3 links from 2 providers", fragment.binding.statusText.getText().toString());
	}

	@Test
	public void aPickedMagnetJoinsTheLinks() throws Exception {
		LinkFragment fragment = open("m1");
		fragment.binding.addMagnetButton.performClick();
		// Runs the click's posted work so addMagnetFragment is set before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		AddMagnetFragment magnets = fragment.addMagnetFragment;
		waitFor(() -> magnets.resultsAdapter != null && magnets.resultsAdapter.size() == 2);
		ObjectAdapter results = magnets.resultsAdapter;
		// Picks the second of the two magnet results, which joins as a fourth link without adding
		// a provider.
		magnets.gridFragment.getOnItemViewClickedListener().onItemClicked(null, results.get(1), null, null);
		waitFor(() -> fragment.gridFragment.getAdapter().size() == 4);
		assertEquals("4 links from 2 providers", fragment.binding.statusText.getText().toString());
	}

	/** Play in the stream options starts the default player; its result reaches the fragment and history. */
	@Test
	public void playStartsThePlayerAndTheResultIsStored() throws Exception {
		UserInfo ann = new UserInfo("ann", null);
		ann.addedOn = ann.lastSignedInOn = new DateTime(1000L);
		// Inserts ann and writes the id returned by insert as the selected user before the screen
		// opens, so the run happens with ann chosen.
		AndroidApp.instance.appState.settings.general.preferences.putLong(R.string.settings_selected_user_key,
				AndroidApp.instance.appState.database.getUserDao().insert(User.applyInfo(User.fromInfo(ann), ann)));
		LinkFragment fragment = open("m1");
		fragment.gridFragment.getOnItemViewClickedListener().onItemClicked(null, fragment.gridFragment.getAdapter().get(0), null, null);
		shadowOf(Looper.getMainLooper()).idle();
		((VideoOptionsFragment) fragment.getChildFragmentManager().findFragmentByTag("options")).binding.playButton.performClick();
		LinkActivity activity = (LinkActivity) fragment.requireActivity();
		Intent player = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(server.baseUrl() + "streams/long-road-1080.mp4",
				((PlayerActivity.PlaybackInfo) player.getSerializableExtra(PlayerActivity.EXTRA_PLAYBACK_INFO)).uri);
		// Feeds the result back through the shadow activity with a total of 100000 ms and 40000 ms
		// watched; the stored history entry must keep the watched 40000.
		shadowOf(activity).receiveResult(player, Activity.RESULT_OK, new Intent().putExtra(PlayerActivity.EXTRA_PLAYBACK_RESULT,
				new PlayerActivity.PlaybackResult(1, 100000L, 40000L)));
		waitFor(() -> AndroidApp.instance.appState.database.getHistoryEntryDao().count() == 1);
		assertEquals(40000L, (long) AndroidApp.instance.appState.database.getHistoryEntryDao().loadAll().get(0).getWatchedDuration());
	}

	private static VideoOptionsFragment options(LinkFragment fragment) {
		// Selecting the first link shows the options fragment under the tag options; idle() runs
		// that transaction before the lookup.
		fragment.gridFragment.getOnItemViewClickedListener().onItemClicked(null, fragment.gridFragment.getAdapter().get(0), null, null);
		shadowOf(Looper.getMainLooper()).idle();
		return (VideoOptionsFragment) fragment.getChildFragmentManager().findFragmentByTag("options");
	}

	private static PlayerActivity.PlaybackInfo played(LinkFragment fragment) {
		// Takes the next intent started for a result off Robolectric's queue, so a second call
		// would not return the same intent.
		return (PlayerActivity.PlaybackInfo) shadowOf(fragment.requireActivity()).getNextStartedActivityForResult().intent
				.getSerializableExtra(PlayerActivity.EXTRA_PLAYBACK_INFO);
	}

	/** Reset plays the link from the start, not from the stored position. */
	@Test
	public void resetPlaysFromTheStart() throws Exception {
		LinkViewModel.Info info = new LinkViewModel.Info("m1", "The Long Road");
		// A stored position of 60000 ms, which reset must drop so that the player receives null.
		info.startPosition = 60000L;
		LinkFragment fragment = open(info);
		options(fragment).binding.resetButton.performClick();
		assertEquals(null, played(fragment).startPosition);
	}

	/** Library unrestricts the link with the profile's debrid service and shows the direct link. */
	@Test
	public void libraryUnrestrictsTheLink() throws Exception {
		UserInfo ann = new UserInfo("ann", null);
		ann.addedOn = ann.lastSignedInOn = new DateTime(1000L);
		long user = AndroidApp.instance.appState.database.getUserDao().insert(User.applyInfo(User.fromInfo(ann), ann));
		AndroidApp.instance.appState.settings.general.preferences.putLong(R.string.settings_selected_user_key, user);
		// Gives ann an account row and a token credential, so the library action has a debrid
		// service to unrestrict with.
		long account = AndroidApp.instance.appState.database.getAccountDao().insert(new Account(null, user, 1));
		AndroidApp.instance.appState.database.getAccountCredentialDao().insert(new AccountCredential(null, account, "token", "demo-token"));
		options(open("m1")).binding.libraryButton.performClick();
		// \\w+ matches the id segment the server puts into the direct link that the toast shows.
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches(server.baseUrl() + "debrid/dl/\\w+/long-road-1080.mp4"));
		// The server log must also hold the unrestrict POST, so the toast alone is not taken as
		// proof.
		assertTrue(server.requests.contains("POST /debrid/unrestrict"));
	}

	/** Select file opens the magnet search for the title. */
	@Test
	public void selectFileOpensTheMagnetSearch() throws Exception {
		LinkFragment fragment = open("m1");
		options(fragment).binding.selectFileButton.performClick();
		// The magnet search for the title must return the same two results as the add-magnet path.
		waitFor(() -> fragment.addMagnetFragment != null && fragment.addMagnetFragment.resultsAdapter != null
				&& fragment.addMagnetFragment.resultsAdapter.size() == 2);
	}

	/** With "Select the first link" on, the first link is played once the search has finished. */
	@Test
	public void selectTheFirstLinkPlaysIt() throws Exception {
		// Enabled before open, so the choice can happen as soon as the search finishes; played
		// then reads the player that started.
		AndroidApp.instance.appState.settings.autoSelect.setEnabled(true);
		assertEquals(server.baseUrl() + "streams/long-road-1080.mp4", played(open("m1")).uri);
	}

	/** An interrupted permission request (empty arrays) neither crashes nor reports a refusal. */
	@Test
	public void anInterruptedPermissionRequestIsIgnored() throws Exception {
		LinkFragment fragment = open("m1");
		// Empty permission and result arrays model an interrupted request; no toast may follow.
		fragment.onRequestPermissionsResult(1002, new String[0], new int[0]);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
