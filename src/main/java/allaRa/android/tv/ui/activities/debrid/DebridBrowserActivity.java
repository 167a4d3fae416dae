/*
 * Presents a TV screen for browsing the downloads held by a user's debrid services. A
 * DebridPresenter sends services, torrents, loading state, link results and file details through
 * its outputs. Small Part subclasses receive each output on the main thread and update the grid
 * adapter or the add, unlock and details dialogs. User actions go back as onNext calls on the
 * DebridListener's streams, and the ActionHandler plays or downloads a chosen link. onCreate
 * builds views, listeners and the presenter, subscribes, calls load, and only then reads the
 * intent, because a pending link needs the service list before its dialog can open. A shown
 * snackbar marks selection mode, which a long click enters and back leaves.
 */
package allaRa.android.tv.ui.activities.debrid;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.syncler.databinding.ActivityDebridBrowserBinding;

import com.google.android.material.snackbar.Snackbar;

import common.ui.helpers.ViewHelpers;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.core.app.ActivityCompat;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.SearchBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import allaRa.android.core.ActionHandler;
import allaRa.android.core.UiUtils;
import allaRa.android.core.player.PlayerState;
import allaRa.android.core.ui.models.common.LoadingItem;
import allaRa.android.core.ui.list.ItemListener;
import allaRa.android.core.ui.list.SelectableItem;
import allaRa.android.tv.DefaultTvNavigator;
import allaRa.android.tv.TvNavigator;
import allaRa.android.tv.ui.activities.BaseActivity;
import allaRa.android.tv.ui.activities.subtitle.SubtitleActivity;
import allaRa.android.tv.ui.adapters.ItemsAdapter;
import allaRa.android.tv.ui.fragments.FullFixedWidthVerticalGridFragment;
import allaRa.android.tv.ui.presenters.LoadingPresenter;
import allaRa.common.LinkHandler;
import allaRa.core.Navigator;
import allaRa.core.debrid.DebridService;
import allaRa.common.models.files.DebridFile;
import allaRa.common.models.playback.PlaybackAction;
import allaRa.common.models.playback.PlaybackRequest;
import allaRa.common.models.playback.PlaybackResult;
import allaRa.common.models.torrents.Torrent;
import allaRa.common.models.torrents.TorrentInfo;
import allaRa.common.models.tuples.Pair;
import allaRa.core.presentation.Events;
import allaRa.core.presentation.Presenter;
import allaRa.common.mvp.debrid.DebridListener;
import allaRa.core.presentation.debrid.DebridPresenter;

public class DebridBrowserActivity extends BaseActivity implements ActionHandler.Callback
{
	public static final int NO_FLAGS = 0;
	/**
	 * Bound in onCreate by setContentView. The toolbar buttons, search bar and root view are all
	 * read through it, so it must be set before any listener is attached.
	 */
	public ActivityDebridBrowserBinding binding;
	public TvNavigator navigator;
	public ActionHandler actionHandler;
	/**
	 * Built in onCreate and shared with the presenter and the details dialog. User actions are
	 * pushed into its streams, and its getters hand out the navigator and the action handler.
	 */
	public DebridListener eventListener;
	public DebridPresenter presenter;
	public FullFixedWidthVerticalGridFragment gridFragment;
	/**
	 * Its visible state is the selection mode: while it is shown, clicks toggle rows instead of
	 * opening torrents. Only back or a delete dismisses it.
	 */
	public Snackbar snackbar;
	/**
	 * Holds torrents wrapped in SelectableItem, plus one trailing LoadingItem while loading.
	 * TorrentsConsumer replaces the whole content, which drops every selection flag.
	 */
	public ItemsAdapter adapter;
	public ProgressDialog progressDialog;
	/**
	 * Created once and reused; the activity writes its details, search text and listener directly
	 * into it.
	 */
	public DebridDownloadDetailsFragment downloadDetailsFragment;
	/**
	 * Stays null when the device has no recognizer; onDestroy and the microphone permission result
	 * both check for that.
	 */
	public SpeechRecognizer speechRecognizer;
	public AddMagnetFragment addMagnetFragment;
	public UnlockLinkFragment unlockLinkFragment;
	public AlertDialog dialog;

	// index of the selected debrid service in items
	public int currentIndex;

	// debrid services available to the user
	public List<DebridService> items;
	// search queries handed over by the caller
	public DebridPresenter.Info extraInfo;
	// link to add or unlock once the services are known
	public String pendingUri;
	public DebridFile selectedFile;
	// last request given to the action handler, retried once permission is granted
	public PlaybackRequest lastRequest;
	// playback started from this screen, completed when the player returns
	public PlayerState playRequest;
	public int savedPosition;
	public int savedOffset;

	public DebridBrowserActivity() {
		savedPosition = 0;
		savedOffset = 0;
	}

	/**
	 * Returns the torrents currently marked as selected in the grid.
	 */
	public static List<Torrent> collectSelectedItems(DebridBrowserActivity activity)
	{
		ArrayList<Torrent> selected = new ArrayList<>();
		for (int i = 0; i < activity.adapter.size(); i++) {
			Object item = activity.adapter.get(i);
			// Loading rows and non-torrent content are skipped, so an empty or loading-only
			// adapter gives an empty list.
			if (item instanceof SelectableItem) {
				SelectableItem content = (SelectableItem) item;
				if (content.selected) {
					Object value = content.content;
					if (value instanceof Torrent) {
						selected.add((Torrent) value);
					}
				}
			}
		}
		return selected;
	}

	@Override
	public TvNavigator getNavigator() {
		return navigator;
	}

	@Override
	public View getRootView() {
		return binding.rootView;
	}

	@Override
	public Presenter getPresenter() {
		return presenter;
	}

	@Override
	public void showMessage(boolean success, String info) {
		// The toast is posted to the UI thread, so presenter code running on another thread may
		// call this.
		runOnUiThread(new Runnable() {
			@Override
			public void run()
			{
				Toast.makeText(DebridBrowserActivity.this, info,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	public final void clearSelection() {
		// Only torrent rows are unselected; hiding the snackbar is left to the callers, and
		// onBackPressed and the delete button both do it themselves.
		for (int i = 0; i < adapter.size(); i++) {
			Object item = adapter.get(i);
			if (item instanceof SelectableItem) {
				SelectableItem selectable = (SelectableItem) item;
				if (selectable.content instanceof Torrent) {
					selectable.selected = false;
				}
			}
		}
		// One notification covers all rows, since the loop does not track which ones were selected
		// before.
		adapter.observable.notifyItemRangeChanged(0, adapter.size());
	}

	public final DebridService getCurrentItem() {
		// Requires items from ServicesConsumer and a currentIndex inside it; with a null or empty
		// list this throws, which is why ServicesConsumer opens a pending link only for a
		// non-empty list.
		return items.get(currentIndex);
	}

	public final void handleIntent(Intent intent) {
		// A null intent changes nothing. Otherwise both extras are read afresh, so a new intent
		// without EXTRA_URI drops a link that is still pending.
		if (intent != null) {
			extraInfo = (DebridPresenter.Info) intent.getSerializableExtra("EXTRA_INFO");
			pendingUri = intent.getStringExtra("EXTRA_URI");
			// With query info present the link is not opened here; it stays pending until
			// ServicesConsumer receives a non-empty service list.
			if (extraInfo != null) {
				String query = extraInfo.query;
				String title = extraInfo.fileQuery;
				if (query != null) {
					binding.searchBar.setSearchQuery(query);
				}
				if (title != null) {
					// Also stored on the dialog, because its binding is null while it is not
					// shown; its onResume applies the stored text.
					downloadDetailsFragment.searchQuery = title;
					if (downloadDetailsFragment.binding != null) {
						downloadDetailsFragment.binding.searchBar.setSearchQuery(title);
					}
				}
			}
			else if (pendingUri != null && items != null) {
				// Without info the link opens now, but only if services already arrived; otherwise
				// ServicesConsumer opens it later.
				processPendingLink();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 1001 is the subtitle request code set in onCreate's UiUtils options. The picked
		// subtitles are read from SubtitleActivity and sent to the presenter.
		if (requestCode == 1001 && resultCode == RESULT_OK) {
			eventListener.subtitles.onNext(Events.of(SubtitleActivity.getSubtitles()));
		}

		// 1000 is the first request code given to the ActionHandler. A result is reported only for
		// a playback recorded in playRequest, which onSaveInstanceState keeps across recreation.
		if (requestCode == 1000 && playRequest != null) {
			// wait for the app state before reporting how the playback ended
			disposables.add(app.activityResumed.take(1).observeOn(AndroidSchedulers.mainThread()).subscribe(
					new Consumer<Boolean>() {
						@Override
						public void accept(Boolean resumed) throws Exception {
							// The reader of the player that was started turns resultCode and data
							// into the result; this screen then adds the player id and the watch
							// time.
							PlaybackResult.Builder builder = app.playerManager
									.get(playRequest.playerId)
									.readResult(new PlaybackResult.Builder(), resultCode, data);
							builder.result.playerId = playRequest.playerId;
							// Watch time is wall-clock milliseconds since the playback began: a
							// start time of 1,000,000 and a result read at 1,600,000 give 600,000.
							builder.result.watchTime = System.currentTimeMillis() - playRequest.startTime;
							PlaybackResult state = builder.build();
							// A failed playback shows a long toast but is still forwarded to the
							// presenter.
							if (state.isFailed()) {
								Toast.makeText(DebridBrowserActivity.this, 2131952225,
										Toast.LENGTH_LONG).show();
							}
							eventListener.playbackResults.onNext(Events.of(state));
						}
					}, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
		}
	}

	@Override
	public void onBackPressed() {
		// Back works in three steps. In selection mode it only clears and hides the selection.
		// Otherwise the first press moves focus to the refresh button, and only a press with focus
		// already there leaves the screen.
		if (snackbar.isShown()) {
			// leave the selection mode
			clearSelection();
			snackbar.dismiss();
		}
		else if (!binding.refreshButton.hasFocus()) {
			binding.refreshButton.requestFocus();
		}
		else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The binding must exist before anything below reads its views.
		binding = DataBindingUtil.setContentView(this, 2131624036);
		if (savedInstanceState != null) {
			// Restores the recorded playback, so a player result delivered to a recreated activity
			// can still be matched and timed.
			playRequest = (PlayerState) savedInstanceState.getSerializable("SAVED_EXTRA_PLAYER_STATE");
		}
		// The grid fragment comes from the inflated layout, so it is looked up rather than
		// created.
		gridFragment = (FullFixedWidthVerticalGridFragment) getSupportFragmentManager().findFragmentById(2131428137);
		UiUtils.Options options = new UiUtils.Options();
		options.subtitleRequestCode = 1001;
		// A navigator error shows an error dialog on the UI thread, and dismissing that dialog
		// closes this screen.
		navigator = new DefaultTvNavigator(this, options) {
			@Override
			public void onError()
			{
				DebridBrowserActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run()
					{
						UiUtils.createErrorDialog(activity)
								.setOnDismissListener(new DialogInterface.OnDismissListener() {
									@Override
									public void onDismiss(DialogInterface dialog) {
										DebridBrowserActivity.this.finish();
									}
								})
								.show();
					}
				});
			}
		};
		// 1000 is matched in onActivityResult and 1002 in onRequestPermissionsResult.
		actionHandler = new ActionHandler(app.playerManager, app.settings, this, this, 1000, 1002) {

			@Override
			public boolean handle(PlaybackAction action, PlaybackRequest request) {
				// Every request is recorded, so a download blocked by a missing permission can be
				// replayed once the permission is granted.
				lastRequest = request;
				if (action == PlaybackAction.Play) {
					// Play also records the player id and the request before delegating;
					// onActivityResult needs both to read and time the result.
					playRequest = new PlayerState(playerSettings.getPlayerId(), request);
				}
				return super.handle(action, request);
			}

		};
		eventListener = new DebridListener() {

			@Override
			public void onStatusChanged(int status) {
				// Any status other than 1 closes the screen.
				if (status != 1) {
					DebridBrowserActivity.this.finish();
				}
			}

			@Override
			public Navigator getNavigator() {
				return navigator;
			}

			@Override
			public LinkHandler getActionHandler() {
				return actionHandler;
			}
		};

		// create subviews
		addMagnetFragment = new AddMagnetFragment();
		unlockLinkFragment = new UnlockLinkFragment();
		ItemListener selectionListener = new ItemListener() {

			// Flips one row, redraws only that row, then recounts every selected torrent for the
			// snackbar text; selecting a third row, for example, makes the count 3.
			public final void toggleSelection(SelectableItem<Torrent> element) {
				element.selected = !element.selected;
				int pos = adapter.items.indexOf(element);
				adapter.observable.notifyItemRangeChanged(pos, 1);

				// update the selection count in the snackbar
				snackbar.setText(getString(2131951900, String.valueOf(
						collectSelectedItems(DebridBrowserActivity.this).size())));
			}

			@Override
			public void onItemLongClicked(Object item) {
				// a long click starts the selection mode
				toggleSelection((SelectableItem) item);
				// A long click during selection mode only toggles the row, as a plain click does,
				// and leaves the snackbar shown.
				if (!snackbar.isShown()) {
					snackbar.show();
				}
			}

			@Override
			public void onItemSelected(int position, Object item, Object row) {
				// not used
			}

			@Override
			public void onItemFocusChanged(Object item, boolean isFocused) {
				// not used
			}

			@Override
			public void onItemClicked(Object item) {
				SelectableItem selectable = (SelectableItem) item;

				// In selection mode a click toggles the row; otherwise it is sent as a torrent
				// click for the presenter.
				if (snackbar.isShown()) {
					toggleSelection(selectable);
				}
				else {
					eventListener.torrentClicks.onNext(Events.of((Torrent) selectable.content));
				}
			}

		};
		// Rows are drawn by item class: selectable torrent rows by TorrentPresenter with the
		// listener above, the loading row by LoadingPresenter.
		ClassPresenterSelector presenterSelector = new ClassPresenterSelector();
		presenterSelector.addClassPresenter(SelectableItem.class, new TorrentPresenter(selectionListener));
		presenterSelector.addClassPresenter(LoadingItem.class, new LoadingPresenter());
		adapter = new ItemsAdapter(presenterSelector);

		downloadDetailsFragment = new DebridDownloadDetailsFragment();

		// Indefinite, so it stays until back or a delete dismisses it; its text is replaced with
		// the selection count as rows are toggled.
		snackbar = Snackbar.make(findViewById(android.R.id.content),
				2131951880, Snackbar.LENGTH_INDEFINITE);

		progressDialog = new ProgressDialog(this);

		// Presenter
		presenter = new DebridPresenter(app, eventListener);

		// attach the adapter to the grid
		gridFragment.setAdapter(adapter);

		// The dialog sends its file clicks and search text through the same listener the presenter
		// was built with.
		downloadDetailsFragment.eventListener = eventListener;

		// toolbar management
		binding.refreshButton.setOnClickListener(new RefreshClickListener(this));
		// Each button and listener gets its own Part subclass holding the activity, so it reads
		// the activity's fields at click time rather than at setup.
		binding.switchServiceButton.setOnClickListener(new SwitchServiceClickListener(this));
		binding.addMagnetButton.setOnClickListener(new AddMagnetClickListener(this));
		binding.unlockLinkButton.setOnClickListener(new UnlockLinkClickListener(this));
		binding.deleteButton.setOnClickListener(new DeleteClickListener(this));

		ViewHelpers.setStartPadding(binding.searchBar, 2131165418);
		ViewHelpers.setEndPadding(binding.searchBar, 2131165418);
		ViewHelpers.getSearchEditText(binding.searchBar).setOnFocusChangeListener(null);
		// Voice search asks for the microphone with request code 1003, answered in
		// onRequestPermissionsResult.
		binding.searchBar.setPermissionListener(new SearchPermissionListener(this));

		// Without recognition the speech orb is hidden and speechRecognizer stays null.
		if (SpeechRecognizer.isRecognitionAvailable(this)) {
			speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
			binding.searchBar.setSpeechRecognizer(speechRecognizer);
		}
		else {
			ViewHelpers.hideSpeechOrb(binding.searchBar); // hide speech icon
		}
		binding.searchBar.setSearchBarListener(new SearchListener(this));

		setTitle(2131952009);

		// Each output only gets its own success handler; errors, completion and subscription use
		// these shared default callbacks.
		Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
		Action onComplete = Functions.EMPTY_ACTION;
		Consumer<Object> onSubscribe = Functions.emptyConsumer();
		// Every output is observed on the main thread because each consumer writes to views or
		// adapters; the subscriptions are collected in disposables.
		disposables.add(presenter.outputs.services.observeOn(AndroidSchedulers.mainThread()).subscribe(
				new ServicesConsumer(this), onError, onComplete, onSubscribe));
		disposables.add(presenter.outputs.magnetProgress.observeOn(AndroidSchedulers.mainThread()).subscribe(
				new MagnetProgressConsumer(this), onError, onComplete, onSubscribe));
		disposables.add(presenter.outputs.magnetResult.observeOn(AndroidSchedulers.mainThread()).subscribe(
				new MagnetResultConsumer(this), onError, onComplete, onSubscribe));
		disposables.add(presenter.outputs.unlockProgress.observeOn(AndroidSchedulers.mainThread()).subscribe(
				new UnlockProgressConsumer(this), onError, onComplete, onSubscribe));
		disposables.add(presenter.outputs.torrents.observeOn(AndroidSchedulers.mainThread()).subscribe(
				new TorrentsConsumer(this), onError, onComplete, onSubscribe));
		disposables.add(presenter.outputs.loading.observeOn(AndroidSchedulers.mainThread()).subscribe(
				new LoadingConsumer(this), onError, onComplete, onSubscribe));
		disposables.add(presenter.outputs.unlockResult.observeOn(AndroidSchedulers.mainThread()).subscribe(
				new UnlockResultConsumer(this), onError, onComplete, onSubscribe));
		disposables.add(presenter.outputs.details.observeOn(AndroidSchedulers.mainThread()).subscribe(
				new DetailsConsumer(this), onError, onComplete, onSubscribe));

		// Loading starts only after all outputs are subscribed, so the values it produces reach
		// their consumers.
		presenter.load();

		// once stuff are initialized, we handle optionally the input params
		handleIntent(getIntent());
	}

	@Override
	public void onDestroy() {
		// The recognizer is detached from the search bar before it is destroyed and cleared.
		if (speechRecognizer != null) {
			binding.searchBar.setSpeechRecognizer(null);
			speechRecognizer.destroy();
			speechRecognizer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// A link or query sent to a running instance goes through the same path as the starting
		// intent.
		handleIntent(intent);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// an interrupted request delivers empty arrays
		if (permissions.length == 0 || grantResults.length == 0) {
			return;
		}

		// 1002 is the second code given to the ActionHandler. On grant, the last request is
		// replayed as a download; on denial, a message is shown.
		if (requestCode == 1002) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (lastRequest != null) {
					actionHandler.handle(PlaybackAction.Download, lastRequest);
				}
			}
			else {
				showMessage(true, getString(2131951908));
			}
		}
		// 1003 is the microphone request from the search bar; recognition starts only when it is
		// granted and a recognizer exists.
		if (requestCode == 1003 && grantResults[0] == PackageManager.PERMISSION_GRANTED
				&& speechRecognizer != null) {
			binding.searchBar.startRecognition();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle out) {
		super.onSaveInstanceState(out);

		// Only the recorded playback is saved; everything else is rebuilt in onCreate.
		out.putSerializable("SAVED_EXTRA_PLAYER_STATE", playRequest);
	}

	public final void showMagnetDialog(String uri) {
		// showNow runs the transaction at once, so the dialog is added before its views are set
		// below. A dialog that is already open is reused and reset.
		if (!addMagnetFragment.isShowing()) {
			addMagnetFragment.showNow(getSupportFragmentManager(), "add_magnet");
		}

		addMagnetFragment.binding.titleText.setText(2131951963);
		// The description names the current service, so the service list must already be loaded.
		addMagnetFragment.binding.descriptionText.setText(getString(2131951962, getCurrentItem().name));
		addMagnetFragment.binding.actionButton.setText(2131951964);
		addMagnetFragment.binding.actionButton.setEnabled(true);
		addMagnetFragment.binding.actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The typed link is sent as an add-magnet event; progress and result come back
				// through MagnetProgressConsumer and MagnetResultConsumer.
				eventListener.addMagnet.onNext(Events.of(addMagnetFragment.binding.linkInput.getText().toString()));
			}
		});
		addMagnetFragment.binding.progressBar.setVisibility(View.GONE);   // no progress
		addMagnetFragment.binding.resultText.setVisibility(View.GONE);   // no result
		addMagnetFragment.binding.infoText.setVisibility(View.GONE);
		// A null uri, as passed by the toolbar button, leaves the input empty.
		addMagnetFragment.binding.linkInput.setText(uri);
	}

	public final void showUnlockDialog(String uri) {
		// Same flow as the magnet dialog, with the unlock texts and without an info line; results
		// come back through the unlock consumers.
		if (!unlockLinkFragment.isShowing()) {
			unlockLinkFragment.showNow(getSupportFragmentManager(), "unlock_link");
		}

		unlockLinkFragment.binding.titleText.setText(2131952011);
		unlockLinkFragment.binding.descriptionText.setText(getString(2131952010, getCurrentItem().name));
		unlockLinkFragment.binding.actionButton.setText(2131952012);
		unlockLinkFragment.binding.actionButton.setEnabled(true);
		unlockLinkFragment.binding.actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				eventListener.unlockLink.onNext(Events.of(unlockLinkFragment.binding.linkInput.getText().toString()));
			}
		});
		unlockLinkFragment.binding.progressBar.setVisibility(View.GONE);   // no progress
		unlockLinkFragment.binding.resultText.setVisibility(View.GONE);   // no result
		unlockLinkFragment.binding.linkInput.setText(uri);
	}

	/**
	 * Opens the dialog matching the pending link: magnet links are added,
	 * any other link is unlocked.
	 */
	public final void processPendingLink() {
		if (pendingUri.startsWith("magnet")) {
			showMagnetDialog(pendingUri);
		}
		else {
			showUnlockDialog(pendingUri);
		}
		// reset it
		pendingUri = null;
	}

	/** Base of the screen's output consumers, buttons and search bar listeners below. */
	abstract static class Part<T> implements Consumer<T>, View.OnClickListener, SearchBar.SearchBarListener {
		/**
		 * The activity these parts read and update. FileSearchListener passes null here and
		 * overrides onSearchQueryChange, the only method that reads it.
		 */
		final DebridBrowserActivity a;

		Part(DebridBrowserActivity a) { this.a = a; }

		/**
		 * Default no-ops, so each subclass overrides only the callback it is used for.
		 */
		@Override public void accept(T value) {}

		@Override public void onClick(View view) {}

		/**
		 * Search text changes are sent as title changes. Submit is routed through this method, so
		 * overriding it changes both.
		 */
		@Override public void onSearchQueryChange(String query) { a.eventListener.titleChanges.onNext(Events.of(query)); }

		@Override public void onSearchQuerySubmit(String query) { onSearchQueryChange(query); }

		@Override public void onKeyboardDismiss(String query) {}
	}

	/** The first service is browsed; then a link handed over is opened. */
	static class ServicesConsumer extends Part<List<DebridService>> {
		ServicesConsumer(DebridBrowserActivity a) { super(a); }

		@Override public void accept(List<DebridService> value) {
			// A new list resets the choice to the first service, even if another one was picked
			// through the switch dialog.
			a.items = value;
			a.currentIndex = 0;
			// An empty list leaves the link pending for a later emission.
			if (!value.isEmpty() && a.pendingUri != null) {
				a.processPendingLink();
			}
		}
	}

	static class TorrentsConsumer extends Part<List<Torrent>> {
		TorrentsConsumer(DebridBrowserActivity a) { super(a); }

		/**
		 * Replaces the whole list, which drops selection flags and any loading row.
		 */
		@Override public void accept(List<Torrent> value) { a.adapter.setItems(SelectableItem.wrap(value), null); }
	}

	/** A loading row at the end of the list while it loads. */
	static class LoadingConsumer extends Part<Boolean> {
		LoadingConsumer(DebridBrowserActivity a) { super(a); }

		@Override public void accept(Boolean value) {
			// A trailing loading row is removed before any new one is added, so repeated true
			// values leave one row and false leaves none. last is -1 on an empty list.
			int last = a.adapter.size() - 1;
			if (last >= 0 && a.adapter.get(last) instanceof LoadingItem) {
				a.adapter.removeItems(last, 1);
			}
			if (value) {
				a.adapter.add(new LoadingItem());
			}
		}
	}

	static class MagnetProgressConsumer extends Part<Boolean> {
		MagnetProgressConsumer(DebridBrowserActivity a) { super(a); }

		@Override public void accept(Boolean value) { a.addMagnetFragment.binding.progressBar.setVisibility(value ? View.VISIBLE : View.GONE); }
	}

	static class UnlockProgressConsumer extends Part<Boolean> {
		UnlockProgressConsumer(DebridBrowserActivity a) { super(a); }

		@Override public void accept(Boolean value) { a.unlockLinkFragment.binding.progressBar.setVisibility(value ? View.VISIBLE : View.GONE); }
	}

	/** The added download's name, or the service's error. */
	static class MagnetResultConsumer extends Part<DebridPresenter.Result> {
		MagnetResultConsumer(DebridBrowserActivity a) { super(a); }

		@Override public void accept(DebridPresenter.Result value) {
			// The text is shown whether the call worked or failed; showMagnetDialog hides it again
			// the next time the dialog opens.
			a.addMagnetFragment.binding.resultText.setText(value.text);
			a.addMagnetFragment.binding.resultText.setVisibility(View.VISIBLE);
		}
	}

	/** The direct link, or the service's error. */
	static class UnlockResultConsumer extends Part<DebridPresenter.Result> {
		UnlockResultConsumer(DebridBrowserActivity a) { super(a); }

		@Override public void accept(DebridPresenter.Result value) {
			a.unlockLinkFragment.binding.resultText.setText(value.text);
			a.unlockLinkFragment.binding.resultText.setVisibility(View.VISIBLE);
		}
	}

	/** A torrent's files, in the files dialog. */
	static class DetailsConsumer extends Part<Pair<TorrentInfo, List<DebridFile>>> {
		DetailsConsumer(DebridBrowserActivity a) { super(a); }

		@Override public void accept(Pair<TorrentInfo, List<DebridFile>> value) {
			// Details are stored first, so either path shows them: an open dialog is refreshed at
			// once, and a newly shown one picks them up in its onResume.
			a.downloadDetailsFragment.details = value;
			if (a.downloadDetailsFragment.isShowing()) {
				a.downloadDetailsFragment.updateTitle();
			} else {
				a.downloadDetailsFragment.showNow(a.getSupportFragmentManager(), "download_details");
			}
		}
	}

	static class RefreshClickListener extends Part<Object> {
		RefreshClickListener(DebridBrowserActivity a) { super(a); }

		@Override public void onClick(View view) { a.presenter.sync(); }
	}

	/** Picks another of the user's debrid services to browse. */
	static class SwitchServiceClickListener extends Part<Object> {
		SwitchServiceClickListener(DebridBrowserActivity a) { super(a); }

		@Override public void onClick(View view) {
			// The dialog lists service names in the order of items, so which is the index. It is
			// stored in currentIndex before presenter.select receives it.
			a.dialog = new AlertDialog.Builder(a).setItems(a.items.stream().map(s -> s.name).toArray(String[]::new),
					(dialog, which) -> a.presenter.select(a.currentIndex = which)).show();
		}
	}

	static class AddMagnetClickListener extends Part<Object> {
		AddMagnetClickListener(DebridBrowserActivity a) { super(a); }

		@Override public void onClick(View view) { a.showMagnetDialog(null); }
	}

	static class UnlockLinkClickListener extends Part<Object> {
		UnlockLinkClickListener(DebridBrowserActivity a) { super(a); }

		@Override public void onClick(View view) { a.showUnlockDialog(null); }
	}

	/** Deletes the selected downloads; with none selected, starts selecting. */
	static class DeleteClickListener extends Part<Object> {
		DeleteClickListener(DebridBrowserActivity a) { super(a); }

		@Override public void onClick(View view) {
			List<Torrent> selected = collectSelectedItems(a);
			if (selected.isEmpty()) {
				// With nothing selected, showing the snackbar with a count of 0 enters selection
				// mode instead of deleting anything.
				a.snackbar.setText(a.getString(2131951900, "0")).show();
				return;
			}
			// A copy of the selection is sent; then the selection is cleared and selection mode is
			// left.
			a.eventListener.deleteRequests.onNext(Events.of(new ArrayList<>(selected)));
			a.clearSelection();
			a.snackbar.dismiss();
		}
	}

	/** The search text filters the downloads. */
	static class SearchListener extends Part<Object> {
		/**
		 * Has no overrides: it uses Part's search callbacks, which send the text as title changes.
		 */
		SearchListener(DebridBrowserActivity a) { super(a); }
	}

	/** Voice search asks for the microphone (request 1003). */
	static class SearchPermissionListener extends Part<Object> implements SearchBar.SearchBarPermissionListener {
		SearchPermissionListener(DebridBrowserActivity a) { super(a); }

		@Override public void requestAudioPermission() {
			ActivityCompat.requestPermissions(a, new String[]{Manifest.permission.RECORD_AUDIO}, 1003);
		}
	}

	/** A download's row (a file's in FilePresenter): its text, selected rows marked; clicks go to the listener. */
	static class TorrentPresenter extends androidx.leanback.widget.Presenter {
		final ItemListener listener;

		TorrentPresenter(ItemListener listener) { this.listener = listener; }

		String text(Object value) {
			Torrent torrent = (Torrent) value;
			// Size is shown in binary megabytes with one decimal, and the US locale makes the
			// separator a dot: 5242880 bytes with progress 42 gives the name, then "5.0 MB • 42%
			// •" and the status.
			return String.format(Locale.US, "%s\n%.1f MB • %d%% • %s", torrent.name, torrent.size / 1048576.0, torrent.progress, torrent.status);
		}

		@Override public ViewHolder onCreateViewHolder(ViewGroup parent) {
			TextView view = new TextView(parent.getContext());
			// Rows are plain focusable text views, so a remote can move to them and click them.
			view.setFocusable(true);
			return new ViewHolder(view);
		}

		@Override public void onBindViewHolder(ViewHolder holder, Object item) {
			SelectableItem<?> row = (SelectableItem<?>) item;
			((TextView) holder.view).setText(text(row.content));
			// Selected rows get a tinted background and others none, so a redrawn row shows its
			// current flag.
			holder.view.setBackgroundColor(row.selected ? 0x402196F3 : 0);
			// Listeners are set on every bind, so a reused view reports the item it now shows. The
			// long click returns true, so no click follows it.
			holder.view.setOnClickListener(v -> listener.onItemClicked(item));
			holder.view.setOnLongClickListener(v -> {
				listener.onItemLongClicked(item);
				return true;
			});
		}

		@Override public void onUnbindViewHolder(ViewHolder holder) {}
	}
}
