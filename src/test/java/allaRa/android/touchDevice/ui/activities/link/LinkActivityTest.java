/*
 * Robolectric tests that drive LinkActivity against a StandInServer started once for the whole
 * class. Each test opens the activity for a catalog id through open, which blocks until the view
 * state reports its status as finished. The test then acts through the links list, the options
 * bottom sheet, the toolbar menu, or results fed back to activities the screen started. The
 * helpers build on each other: row forces a layout so view holders exist, options clicks a row and
 * fetches the "options" sheet, and play presses that sheet's Play button and returns the started
 * intent. Asynchronous work is awaited with waitFor, which alternates draining the main looper
 * with short sleeps.
 */
package allaRa.android.touchDevice.ui.activities.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.syncler.R;

import org.joda.time.DateTime;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import allaRa.android.core.AndroidApp;
import allaRa.android.touchDevice.ui.activities.details.DetailsActivityTest;
import allaRa.android.core.repositories.model.history.HistoryEntry;
import allaRa.android.core.repositories.model.users.User;
import allaRa.android.core.services.videoPlayers.supported.exoPlayer.PlayerActivity;
import app.core.users.UserInfo;
import media.android.common.AndroidAppState;
import allaRa.android.core.scrapers.WebViewBrowserClient;
import allaRa.android.core.services.videoPlayers.supported.kodiPlayer.KodiPlayerActivity;
import allaRa.android.core.ui.widgets.advancedDialog.TouchDialogFragmentDelegate;
import allaRa.android.touchDevice.ui.fragments.VideoOptionsBottomSheetFragment;
import allaRa.shared.presentation.links.LinkViewModel;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LinkActivityTest {
	/**
	 * Shared by every test in the class, so its request logs build up across tests and counts are
	 * only compared relative to an earlier reading.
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

	/**
	 * Polls up to 100 rounds, each running pending main-looper tasks and then sleeping 50 ms, so
	 * about 5 seconds pass before giving up. The condition is checked before every round, so one
	 * that already holds costs nothing, and the final assertTrue turns a timeout into a test
	 * failure instead of a silent return.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * setup() takes the activity through create, start and resume with the Info extra under
	 * "EXTRA_INFO". The wait returns only once viewState exists and is finished, so callers see
	 * the loaded list. It is public and static so other test classes can open the screen the same
	 * way.
	 */
	public static LinkActivity open(String id, String title) throws InterruptedException {
		Intent intent = new Intent(AndroidApp.instance, LinkActivity.class).putExtra("EXTRA_INFO", new LinkViewModel.Info(id, title));
		LinkActivity activity = Robolectric.buildActivity(LinkActivity.class, intent).setup().get();
		waitFor(() -> activity.viewState != null && activity.viewState.status.finished);
		return activity;
	}

	private static TextView row(LinkActivity activity, int position, int id) {
		RecyclerView list = activity.binding.recyclerLinks;
		// Robolectric runs no real layout pass, so the list is measured and laid out in a fixed
		// 1000x2000 box before view holders are looked up; without this,
		// findViewHolderForAdapterPosition returns null. The position must be one that fits inside
		// that box.
		list.measure(0, 0);
		list.layout(0, 0, 1000, 2000);
		return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
	}

	@Test
	public void listsTheLinksOfBothProvidersWithTheCount() throws Exception {
		LinkActivity activity = open("m1", "The Long Road");
		// Title m1 yields three rows from two providers, and the status line summarises both
		// counts.
		assertEquals(3, activity.binding.recyclerLinks.getAdapter().getItemCount());
		assertEquals("3 links from 2 providers", activity.binding.textStatus.getText().toString());
		assertEquals("filehost · Alpha", row(activity, 0, R.id.titleText).getText().toString());
	}

	@Test
	public void noLinksShowsTheEmptyState() throws Exception {
		LinkActivity activity = open("m2", "Paper Moons");
		// An empty result swaps in a separate adapter whose single row carries the message, rather
		// than leaving the list empty.
		assertEquals(activity.emptyAdapter, activity.binding.recyclerLinks.getAdapter());
		assertEquals("Nothing found", row(activity, 0, R.id.titleText).getText().toString());
	}

	@Test
	public void theOptionsShowEachTagOnceWhenReopened() throws Exception {
		LinkActivity activity = open("m1", "The Long Road");
		VideoOptionsBottomSheetFragment options = options(activity, 0);
		// Pausing and resuming the sheet makes it rebuild its chips, which is where tags could be
		// appended a second time.
		options.onPause();
		options.onResume();
		List<String> chips = new ArrayList<>();
		ViewGroup group = options.binding.tags.chipGroup;
		for (int i = 0; i < group.getChildCount(); i++) {
			chips.add(String.valueOf(((Chip) group.getChildAt(i)).getText()));
		}
		// The first chip has empty text and is followed by the two tags; duplicates after
		// reopening would make this list longer.
		assertEquals("[, HDR, x265]", chips.toString());
		assertEquals("1.2 GB", options.binding.details.sizeText.getText().toString());
		assertEquals("1920x1080", options.binding.details.qualityText.getText().toString());
	}

	@Test
	public void aHosterPagesResultReachesTheCaller() throws Exception {
		LinkActivity activity = open("m1", "The Long Road");
		// Copy on the second row does not copy directly; it loads the hoster page in the action
		// controller's WebViewBrowserClient, and the URL reaches the clipboard only once the page
		// reports back.
		options(activity, 1).binding.actions.copyButton.performClick();
		WebViewBrowserClient page = activity.actionController.page;
		assertEquals(server.baseUrl() + "links/hoster/h1", shadowOf(page).getLastLoadedUrl());
		// The page's preflight is answered here, allowing what it asks for.
		Map<String, String> asked = Map.of("Origin", "http://hoster.example", "Access-Control-Request-Method", "PUT", "Access-Control-Request-Headers", "x-token");
		// For an OPTIONS request, the page client returns a response whose allow headers echo the
		// origin, method and headers that were asked for.
		Map<String, String> allowed = page.pageClient.shouldInterceptRequest(page, request("OPTIONS", false, asked)).getResponseHeaders();
		assertEquals("http://hoster.example", allowed.get("Access-Control-Allow-Origin"));
		assertEquals("PUT", allowed.get("Access-Control-Allow-Methods"));
		assertEquals("x-token", allowed.get("Access-Control-Allow-Headers"));
		String script = WebViewBrowserClient.sendResultScript;
		// The token is the literal text between "console.log('" (13 characters, hence the +13) and
		// the first "'+" in the injected script. Prefixing it to a console message imitates the
		// script reporting its result.
		String token = script.substring(script.indexOf("console.log('") + 13, script.indexOf("'+"));
		// The chrome client treats a log line starting with the token as the page's result and
		// passes the rest, the stream URL, on to be copied.
		page.chromeClient.onConsoleMessage(new ConsoleMessage(token + server.baseUrl() + "streams/long-road-720.mp4", "", 1, ConsoleMessage.MessageLevel.LOG));
		ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
		assertEquals(server.baseUrl() + "streams/long-road-720.mp4", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	/**
	 * A minimal request fixed to the hoster URL. Only the method, the main-frame flag and the
	 * headers vary, which is all these tests read.
	 */
	private static WebResourceRequest request(String method, boolean mainFrame, Map<String, String> headers) {
		return new WebResourceRequest() {
			public Uri getUrl() { return Uri.parse(server.baseUrl() + "links/hoster/h1"); }
			public boolean isForMainFrame() { return mainFrame; }
			public boolean isRedirect() { return false; }
			public boolean hasGesture() { return false; }
			public String getMethod() { return method; }
			public Map<String, String> getRequestHeaders() { return headers; }
		};
	}

	@Test
	public void aHosterPageThatFailsToLoadSaysSo() throws Exception {
		LinkActivity activity = open("m1", "The Long Road");
		options(activity, 1).binding.actions.copyButton.performClick();
		WebViewBrowserClient page = activity.actionController.page;
		// A main-frame host-lookup error imitates the hoster page failing to resolve.
		page.pageClient.onReceivedError(page, request("GET", true, Map.of()), new WebResourceError() {
			public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
			public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
		});
		// The toast is posted through the main looper, so the looper is drained before the toast
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Failed to load " + server.baseUrl() + "links/hoster/h1", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Returns the intent that was started for a result, so a test can hand a result back to the
	 * activity with receiveResult.
	 */
	public static Intent play(LinkActivity activity) throws InterruptedException {
		options(activity, 0).binding.actions.playButton.performClick();
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	@Test
	public void playStartsTheDefaultPlayerAndItsResultIsStoredInHistory() throws Exception {
		AndroidAppState appState = AndroidApp.instance.appState;
		UserInfo ann = new UserInfo("ann", null);
		ann.addedOn = ann.lastSignedInOn = new DateTime(1000L);
		// A user is inserted and selected in preferences, so that the history entry written after
		// playback has an owner to check against.
		long userId = appState.database.getUserDao().insert(User.applyInfo(User.fromInfo(ann), ann));
		appState.settings.general.preferences.putLong(R.string.settings_selected_user_key, userId);
		LinkActivity activity = open("m1", "The Long Road");
		Intent player = play(activity);
		assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
		PlayerActivity.PlaybackInfo info = (PlayerActivity.PlaybackInfo) player.getSerializableExtra(PlayerActivity.EXTRA_PLAYBACK_INFO);
		assertEquals(server.baseUrl() + "streams/long-road-1080.mp4", info.uri);

		// The result reports 7200000 ms (2 h) as the total and 600000 ms (10 min) as watched; the
		// asserts below expect exactly these in the stored entry.
		shadowOf(activity).receiveResult(player, Activity.RESULT_OK, new Intent().putExtra(PlayerActivity.EXTRA_PLAYBACK_RESULT,
				new PlayerActivity.PlaybackResult(1, 7200000L, 600000L)));
		// The history write happens asynchronously, so the test waits for the row count to reach
		// 1.
		waitFor(() -> appState.database.getHistoryEntryDao().count() == 1);
		HistoryEntry entry = appState.database.getHistoryEntryDao().loadAll().get(0);
		assertEquals(userId, (long) entry.getUserId());
		assertEquals(600000L, (long) entry.getWatchedDuration());
		assertEquals(7200000L, (long) entry.getTotalDuration());
	}

	@Test
	public void aFailedPlayShowsTheToast() throws Exception {
		LinkActivity activity = open("m1", "The Long Road");
		// From the built-in player, RESULT_CANCELED with no data counts as a failure, unlike the
		// external app case at the end of the class.
		shadowOf(activity).receiveResult(play(activity), Activity.RESULT_CANCELED, null);
		waitFor(() -> "Playback failed".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aPickedMagnetJoinsTheLinks() throws Exception {
		LinkActivity activity = open("m1", "The Long Road");
		shadowOf(activity).clickMenuItem(R.id.menu_pick_file);
		shadowOf(Looper.getMainLooper()).idle();
		RecyclerView results = activity.magnetFragment.binding.linksList;
		// The magnet fragment fills its list asynchronously; picking the second of its two rows
		// adds a fourth link to the three already shown.
		waitFor(() -> results.getAdapter().getItemCount() == 2);
		results.measure(0, 0);
		results.layout(0, 0, 1000, 2000);
		results.findViewHolderForAdapterPosition(1).itemView.performClick();
		waitFor(() -> activity.binding.recyclerLinks.getAdapter().getItemCount() == 4);
	}

	/** Play with: the player picker lists the three players, no message; Kodi gets the link. */
	@Test
	public void playWithOffersThePlayers() throws Exception {
		LinkActivity activity = open("m1", "The Long Road");
		options(activity, 0).binding.actions.playWithButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The picker is found by its "players" tag, and its message view stays hidden when there
		// is only the list to show.
		TouchDialogFragmentDelegate picker = (TouchDialogFragmentDelegate) activity.getSupportFragmentManager().findFragmentByTag("players");
		assertEquals(View.GONE, picker.binding.messageText.getVisibility());
		RecyclerView players = picker.binding.recyclerView;
		players.measure(0, 0);
		players.layout(0, 0, 1000, 2000);
		assertEquals(3, players.getAdapter().getItemCount());
		// Position 1 launches KodiPlayerActivity, and playerState is non-null once a player has
		// been started.
		players.findViewHolderForAdapterPosition(1).itemView.performClick();
		assertEquals(KodiPlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
		assertTrue(activity.playerState != null);
	}

	private static VideoOptionsBottomSheetFragment options(LinkActivity activity, int position) {
		// Called only to force the layout; the returned view is ignored. The click shows the sheet
		// through the fragment manager, so the looper is drained before looking it up by tag.
		row(activity, position, R.id.titleText);
		activity.binding.recyclerLinks.findViewHolderForAdapterPosition(position).itemView.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return (VideoOptionsBottomSheetFragment) activity.getSupportFragmentManager().findFragmentByTag("options");
	}

	/** Speed test reads the link's stream from the stand-in and shows the speed. */
	@Test
	public void speedTestShowsTheLinksSpeed() throws Exception {
		LinkActivity activity = open("m1", "The Long Road");
		// The count is read first because the server is shared; the test needs exactly one new
		// stream request from the speed test.
		int requests = server.streams.requests.size();
		options(activity, 0).binding.actions.speedTestButton.performClick();
		// The speed is expected in a toast with one decimal place in KB/s.
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("\\d+\\.\\d KB/s"));
		assertEquals(requests + 1, server.streams.requests.size());
	}

	/** Cast download casts the first link when none was chosen. */
	@Test
	public void castDownloadTakesTheCastPath() throws Exception {
		LinkActivity activity = open("m1", "The Long Road");
		shadowOf(activity).clickMenuItem(R.id.menu_cast_download);
		// With no Cast device available, the cast path ends at this toast.
		assertEquals("No Cast device found", ShadowToast.getTextOfLatestToast());
	}

	/** The catalog's details give the menu Show more (the title's page) and the filter entries. */
	@Test
	public void showMoreOpensTheTitlesPageAndSetFiltersOffersRemove() throws Exception {
		LinkActivity activity = open("m1", "The Long Road");
		// The menu entries depend on mediaDetails, which loads separately from the links, so the
		// test waits for it.
		waitFor(() -> activity.mediaDetails != null);
		shadowOf(activity).clickMenuItem(R.id.menu_set_filters);
		shadowOf(Looper.getMainLooper()).idle();
		Menu menu = activity.binding.toolbar.getMenu();
		// onPrepareOptionsMenu is called directly so item visibility reflects the new filter state
		// without waiting for the menu to be invalidated.
		activity.onPrepareOptionsMenu(menu);
		assertTrue(menu.findItem(R.id.menu_remove_filters).isVisible());
		shadowOf(activity).clickMenuItem(R.id.menu_show_more);
		assertEquals(server.baseUrl() + "catalog/pages/m1", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	/** The menu's Set/Remove filters bring the Source filter switch and the line under it along. */
	@Test
	public void menuFiltersMoveTheSwitchAndItsLine() throws Exception {
		LinkActivity activity = open("m1", "The Long Road");
		waitFor(() -> activity.mediaDetails != null);
		shadowOf(activity).clickMenuItem(R.id.menu_set_filters);
		// The switch is updated asynchronously after the menu click, as is the settings line under
		// it.
		waitFor(() -> activity.binding.switchSourceFilter.isChecked());
		assertTrue(activity.binding.textSettings.getText().toString().startsWith("Source filter on"));
		shadowOf(activity).clickMenuItem(R.id.menu_remove_filters);
		waitFor(() -> !activity.binding.switchSourceFilter.isChecked());
		assertTrue(activity.binding.textSettings.getText().toString().startsWith("Source filter off"));
	}

	/** Another app returns CANCELED without data, as such apps do: no failure toast; the time played is stored. */
	@Test
	public void anotherAppsReturnIsNoFailureAndItsTimeIsStored() throws Exception {
		// Selects a user so the external app's played time can be stored as a history entry.
		DetailsActivityTest.chooseUser();
		LinkActivity activity = open("m1", "The Long Road");
		options(activity, 0).binding.actions.playWithButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		RecyclerView players = ((TouchDialogFragmentDelegate) activity.getSupportFragmentManager().findFragmentByTag("players")).binding.recyclerView;
		players.measure(0, 0);
		players.layout(0, 0, 1000, 2000);
		// Position 2 is the external app entry, which is launched with ACTION_VIEW rather than a
		// player component.
		players.findViewHolderForAdapterPosition(2).itemView.performClick();
		Intent player = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_VIEW, player.getAction());
		shadowOf(activity).receiveResult(player, Activity.RESULT_CANCELED, null);
		waitFor(() -> AndroidApp.instance.appState.database.getHistoryEntryDao().count() == 1);
		// Robolectric resets toasts between tests, so null here means no toast was shown at all.
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}
}
