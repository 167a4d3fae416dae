/*
 * Lets the user browse downloads held by a debrid service, filter them by text, delete or
 * synchronize them, add magnet links, unrestrict links, and play, download or find subtitles for a
 * download's files. onCreate builds a DebridPresenter whose inputs are the event subjects of the
 * DebridView callbacks (titleChanges, magnetSubmissions, deleteRequests, fileClicks and others).
 * Its outputs are consumed on the main thread by the Part subclasses, which fill the adapter, the
 * bottom sheets and the dialogs. PlaybackHelper performs play and download actions, and
 * onActivityResult and onRequestPermissionsResult handle the codes it and the navigator use.
 * services and selectedIndex are shared: code that names the selected service needs services
 * already emitted, and a link from the intent waits in pendingUri until then.
 */
package allaRa.android.touchDevice.ui.activities.debrid;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syncler.R;

import com.syncler.databinding.ActivityDebridBrowserBinding;
import com.syncler.databinding.DebridBottomSheetBinding;
import com.syncler.databinding.FragmentDialogAddMagnetBinding;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import allaRa.android.common.ActivityNavigator;
import allaRa.android.common.AndroidNavigator;
import allaRa.android.common.PlaybackHelper;
import allaRa.android.core.player.PlayerState;
import allaRa.android.core.ui.formatting.text.TitleFormatter;
import allaRa.android.core.ui.list.SelectableItem;
import allaRa.common.models.files.DebridFile;
import allaRa.common.models.torrents.Torrent;
import allaRa.common.models.torrents.TorrentInfo;
import allaRa.common.models.tuples.Pair;
import allaRa.core.Navigator;
import allaRa.core.PlaybackHandler;
import allaRa.core.debrid.DebridService;
import allaRa.core.model.account.Account;
import allaRa.core.model.debrid.DebridItem;
import allaRa.core.model.playback.PlayAction;
import allaRa.core.model.playback.PlayableMedia;
import allaRa.core.model.playback.PlayerResult;
import allaRa.core.presentation.Events;
import allaRa.core.presentation.Presenter;
import allaRa.core.presentation.debrid.DebridPresenter;
import allaRa.core.presentation.debrid.DebridView;
import allaRa.core.presentation.subtitle.SubtitlePresenter;

import allaRa.android.touchDevice.ui.activities.BaseActivity;
import allaRa.android.touchDevice.ui.activities.subtitle.SubtitleActivity;

/**
 * As PlaybackHelper's MessageListener, the helper reports messages through showMessage.
 */
public class DebridBrowserActivity extends BaseActivity implements PlaybackHelper.MessageListener {
  public final static int NO_EXTRA = 0;

  public AddMagnetFragment addMagnetFragment;
  public UnlockLinkFragment unlockLinkFragment;
  public ActivityDebridBrowserBinding binding;
  public String title;
  public String subtitle;
  public DebridPresenter presenter;
  public DebridView callbacks;
  public ActivityNavigator navigator;

  public PlaybackHelper playbackHelper;
  public ItemActionHelper fileAdapter;
  public DebridAdapter adapter;
  public int lastPosition;
  public androidx.appcompat.view.ActionMode actionMode;
  /**
   * Index into services. Only ServicesConsumer sets it, always to 0.
   */
  public int selectedIndex;

  public List<DebridService> services;
  /**
   * The media of the last action passed to perform, kept so a download can be retried once storage
   * permission is granted.
   */
  public PlayableMedia selectedMedia;
  public ProgressDialog progressDialog;
  public DebridPresenter.Info currentItem;
  public AlertDialog alertDialog;
  public DebridBottomSheetBinding dialogBinding;
  public BottomSheetDialog bottomSheet;
  /**
   * Created on each Play action and saved across recreation. Its player id and start time are used
   * to parse the player's result.
   */
  public PlayerState playerState;
  public int pendingAction;
  /**
   * A magnet or link from the intent, kept until the services list is known; processPendingUri
   * sets it back to null.
   */
  public String pendingUri;
  public Account account;
  /**
   * Registered in onCreate and removed either on the first started session or in onDestroy.
   */
  public SessionManagerListener<Session> sessionListener;

  public DebridBrowserActivity() {
    getClass().getSimpleName();
    lastPosition = 0;
    pendingAction = 0;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DataBindingUtil.setContentView(this, R.layout.activity_debrid_browser);
    // Restores playerState, so a player result that comes back after the activity was recreated
    // can still be parsed in onActivityResult.
    if (savedInstanceState != null)
      playerState = (PlayerState) savedInstanceState.getSerializable("SAVED_EXTRA_PLAYER_STATE");

    ActivityNavigator.Options options = new ActivityNavigator.Options();
    // 1001 is the request code onActivityResult checks for subtitle results.
    options.subtitleRequestCode = 1001;
    navigator = new ActivityNavigator(this, options) {
      @Override
      public void onBlocked() {
        // Posted to the UI thread because the dialog is built and shown there. Dismissing the
        // blocked dialog finishes this screen.
        DebridBrowserActivity.this.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            ActivityNavigator.createBlockedDialog(activity)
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

    // The two request codes match the checks in onActivityResult (1000) and
    // onRequestPermissionsResult (1002).
    playbackHelper = new PlaybackHelper(core.players, core.settings, this, this, 1000, 1002) {
      @Override
      public boolean perform(PlayAction action, PlayableMedia mediaObject) {
        // Every action's media is recorded, not only Play, so a Download retried after a
        // permission grant has its media.
        selectedMedia = mediaObject;

        // Only Play starts a new PlayerState with the default player; its startTime is later
        // subtracted from the current time to give the watch time.
        if (action == PlayAction.Play)
          playerState = new PlayerState(preferences.getDefaultPlayer(), mediaObject);

        return super.perform(action, mediaObject);
      }
    };

    // Only onSessionStarted does anything. It shows a toast and unregisters this listener, so the
    // toast appears for at most one started session.
    sessionListener = new SessionManagerListener<Session>() {
      @Override
      public void onSessionEnded(Session session, int error) {

      }

      @Override
      public void onSessionEnding(Session session) {

      }

      @Override
      public void onSessionResumeFailed(Session session, int error) {

      }

      @Override
      public void onSessionResumed(Session session, boolean wasSuspended) {

      }

      @Override
      public void onSessionResuming(Session session, String sessionId) {

      }

      @Override
      public void onSessionStartFailed(Session session, int error) {

      }

      @Override
      public void onSessionStarted(Session session, String sessionId) {
        Toast.makeText(DebridBrowserActivity.this, 2131951931, Toast.LENGTH_LONG).show();
        if (playbackHelper.getSessionManager() != null) {
          playbackHelper.getSessionManager().removeSessionManagerListener(this);
        }
      }

      @Override
      public void onSessionStarting(Session session) {

      }

      @Override
      public void onSessionSuspended(Session session, int reason) {

      }
    };

    // Registered only when the helper has a session manager; onDestroy checks the same condition
    // before removing it.
    if (playbackHelper.getSessionManager() != null)
      playbackHelper.getSessionManager().addSessionManagerListener(sessionListener);

    callbacks = new DebridView() {
      @Override
      public void onFinished(int loadingKind) {
        // loadingKind 1 keeps the screen open; any other kind, such as 0 or 2, finishes it.
        if (loadingKind != 1)
          DebridBrowserActivity.this.finish();
      }

      @Override
      public Navigator getNavigator() {
        return navigator;
      }

      @Override
      public PlaybackHandler getPlaybackHandler() {
        return playbackHelper;
      }
    };

    // Each sheet fragment is created once and shown again when needed, keeping the same binding
    // field.
    addMagnetFragment = new AddMagnetFragment();
    unlockLinkFragment = new UnlockLinkFragment();

    presenter = new DebridPresenter(core, callbacks);

    setSupportActionBar(binding.toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    setTitle(R.string.debridBrowser_title);

    // One progress dialog for the whole screen, shown and dismissed by LoadingConsumer.
    progressDialog = new ProgressDialog(this);

    binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

    // Each edit to the search field is sent to the presenter as a title change.
    binding.searchInput.addTextChangedListener(new SearchTextWatcher(this));

    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    binding.recyclerView.setHasFixedSize(true);

    DebridAdapterListener adapterCallbacks = new DebridAdapterListener(this);

    // The adapter is given the DebridAdapterListener; its onItemClick and onItemLongClick handle
    // taps and long presses on rows.
    adapter = new DebridAdapter(adapterCallbacks);
    binding.recyclerView.setAdapter(adapter);

    fileAdapter = new ItemActionHelper(new ItemActionListener(this));

    // A download's files, in a bottom sheet inflated without a parent.
    bottomSheet = new BottomSheetDialog(this);
    dialogBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.debrid_bottom_sheet, null, false);
    bottomSheet.setContentView(dialogBinding.getRoot());
    dialogBinding.listView.setAdapter(fileAdapter);
    // One ItemActionListener handles file taps, file long presses and the subtitles button.
    dialogBinding.listView.setOnItemClickListener(fileAdapter.listener);
    dialogBinding.listView.setOnItemLongClickListener(fileAdapter.listener);
    dialogBinding.subtitlesButton.setOnClickListener(fileAdapter.listener);

    // The subscriptions are made before presenter.load() so its outputs reach the consumers.
    disposables.add(presenter.outputs.services.observeOn(AndroidSchedulers.mainThread()).subscribe(new ServicesConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    disposables.add(presenter.outputs.torrents.observeOn(AndroidSchedulers.mainThread()).subscribe(new TorrentsConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

    disposables.add(presenter.outputs.magnetResults.observeOn(AndroidSchedulers.mainThread()).subscribe(new MagnetResultConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    disposables.add(presenter.outputs.linkResults.observeOn(AndroidSchedulers.mainThread()).subscribe(new LinkResultConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    disposables.add(presenter.outputs.loading.observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadingConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    disposables.add(presenter.outputs.errors.observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

    disposables.add(presenter.outputs.deleteResults.observeOn(AndroidSchedulers.mainThread()).subscribe(new DeleteResultConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    disposables.add(presenter.outputs.syncResults.observeOn(AndroidSchedulers.mainThread()).subscribe(new SyncResultConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    disposables.add(presenter.outputs.details.observeOn(AndroidSchedulers.mainThread()).subscribe(new DetailsConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));


    presenter.load();
    // Runs after load(). A URI-only intent is processed only once services is set; until then it
    // stays in pendingUri.
    handleIntent(getIntent());
  }

  @Override
  public Presenter getPresenter() {
    return presenter;
  }

  @Override
  public View getRootView() {
    return binding.rootLayout;
  }

  @Override
  public void showMessage(boolean fatal, String error) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Toast.makeText(DebridBrowserActivity.this, error, Toast.LENGTH_SHORT).show();
      }
    });
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // A new intent follows the same rules as the first: an Info prefills the search, and a URI
    // alone opens a sheet once services are known.
    handleIntent(intent);
  }

  public final void handleIntent(Intent intent) {
    if (intent == null)
      return;

    // pendingUri is read even when an Info is present. In that case the URI is opened only when a
    // later services emission finds it set.
    Serializable extra = intent.getSerializableExtra("EXTRA_INFO");
    currentItem = (DebridPresenter.Info) extra;
    pendingUri = intent.getStringExtra("EXTRA_URI");

    if (currentItem != null) {
      String newTitle = currentItem.title;
      String newSubtitle = currentItem.subtitle;

      // Putting the title in the search field also goes through SearchTextWatcher, which filters
      // the list by that text.
      binding.searchInput.setText(newTitle);

      title = newTitle;
      callbacks.titleChanges.onNext(Events.of(title));

      subtitle = newSubtitle;
      callbacks.subtitleChanges.onNext(Events.of(subtitle));
    }
    else if (pendingUri != null && services != null) {
      processPendingUri();
    }
  }

  public final void processPendingUri() {
    // Precondition: a URI is pending; a null value throws NullPointerException.
    Objects.requireNonNull(pendingUri);

    if (pendingUri.startsWith("magnet"))
      showAddMagnetDialog(pendingUri);
    else
      showUnlockLinkDialog(pendingUri);

    // Cleared so a later services emission does not open the same sheet again.
    pendingUri = null;
  }

  @Override
  public void onDestroy() {
    // Without a started session the listener is still registered; it goes with the screen.
    if (playbackHelper.getSessionManager() != null)
      playbackHelper.getSessionManager().removeSessionManagerListener(sessionListener);
    super.onDestroy();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // playerState may be null here, which is what onCreate restores in that case.
    outState.putSerializable("SAVED_EXTRA_PLAYER_STATE", playerState);

    super.onSaveInstanceState(outState);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_debrid_browser, menu);
    // The cast route button is placed in the menu_cast item.
    CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.menu_cast);
    return true;
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Every case except home falls through to super.onOptionsItemSelected.
    switch (item.getItemId()) {
      case R.id.menu_delete:
        // With a selection, the selected items are deleted. Without one, a confirmation names the
        // current service, which requires services to be loaded.
        if (adapter.hasSelection())
          deleteSelected();
        else
          new AlertDialog.Builder(this)
              .setIcon(R.drawable.delete)
              .setTitle(2131951993)
              .setMessage(String.format(getString(2131951991), getSelectedService().name))
              .setPositiveButton(2131951990,
                  new ClearConfirmClickListener(this))
              .setNegativeButton(R.string.common_cancel,
                  new ClearCancelClickListener(this))
              .create()
              .show();
        break;

      case R.id.menu_synchronize:
        // Confirming calls presenter.sync; cancelling only dismisses the dialog.
        new AlertDialog.Builder(this)
            .setIcon(R.drawable.cloud_sync)
            .setTitle(R.string.torrent_sync_dialog_title)
            .setMessage(R.string.torrent_sync_dialog_message)
            .setPositiveButton(R.string.torrent_sync_dialog_action,
                new SyncConfirmClickListener(this))
            .setNegativeButton(2131951980,
                new SyncCancelClickListener(this))
            .create()
            .show();
        break;

      case R.id.menu_add_magnet:
        // A null argument leaves the input empty.
        showAddMagnetDialog(null);
        break;

      case R.id.menu_unrestrict_link:
        showUnlockLinkDialog(null);
        break;

      case android.R.id.home:
        onBackPressed();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  public final void showAddMagnetDialog(String magnet) {
    // showNow runs at once, so the fragment's binding exists before the fields below are set. The
    // sheet is reused if it is already up.
    if (!addMagnetFragment.isDialogShowing())
      addMagnetFragment.showNow(getSupportFragmentManager(), "add_magnet");

    addMagnetFragment.binding.titleText.setText(R.string.debridBrowser_addTorrent_dialog_title);
    // Names the selected service, so services must already have been emitted.
    addMagnetFragment.binding.messageText.setText(getString(R.string.debridBrowser_addTorrent_dialog_message, getSelectedService().name));
    addMagnetFragment.binding.actionButton.setText(R.string.debridBrowser_addTorrent_dialog_action);
    addMagnetFragment.binding.actionButton.setEnabled(true);

    // A new listener replaces the old one each time, so one tap sends one submission.
    addMagnetFragment.binding.actionButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The text is read at tap time, not when the sheet opens.
        callbacks.magnetSubmissions.onNext(Events.of(addMagnetFragment.binding.input.getText().toString()));
      }
    });

    // Progress, error and status are hidden each time, clearing what the last submission showed.
    addMagnetFragment.binding.progressBar.setVisibility(View.GONE);
    addMagnetFragment.binding.errorText.setVisibility(View.GONE);
    addMagnetFragment.binding.statusText.setVisibility(View.GONE);

    addMagnetFragment.binding.input.setText(magnet);
  }

  public final void showUnlockLinkDialog(String uri) {
    // Same steps as the magnet sheet; this sheet's error text is not reset here.
    if (!unlockLinkFragment.isDialogShowing())
      unlockLinkFragment.showNow(getSupportFragmentManager(), "unlock_link");

    unlockLinkFragment.binding.titleText.setText(R.string.debridBrowser_unrestrict_dialog_title);
    unlockLinkFragment.binding.messageText.setText(getString(R.string.debridBrowser_unrestrict_dialog_message, getSelectedService().name));
    unlockLinkFragment.binding.actionButton.setText(R.string.debridBrowser_unrestrict_dialog_action);
    unlockLinkFragment.binding.actionButton.setEnabled(true);

    unlockLinkFragment.binding.actionButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Sends the text of the input as it is at the time of the tap.
        callbacks.linkSubmissions.onNext(Events.of(unlockLinkFragment.binding.input.getText().toString()));
      }
    });

    unlockLinkFragment.binding.progressBar.setVisibility(View.GONE);
    unlockLinkFragment.binding.statusText.setVisibility(View.GONE);

    unlockLinkFragment.binding.input.setText(uri);
  }

  @Override
  public Navigator getNavigator() {
    return navigator;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 1001) {
      // Any other result code for 1001 sends nothing. The subtitle list comes from
      // SubtitleActivity's static getter.
      if (resultCode == Activity.RESULT_OK)
        callbacks.subtitleResults.onNext(Events.of(SubtitleActivity.getSubtitleList()));
    }

    // Parsed only when a Play action made a playerState. take(1) waits for the first core.ready
    // emission so the player registry is usable.
    if (requestCode == 1000 && playerState != null) {
      disposables.add(core.ready.take(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
        @Override
        public void accept(Boolean usePlayer) throws Exception {
          // The player recorded at Play time parses the result code and intent into a builder.
          PlayerResult.Builder builder = core.players.get(playerState.playerId)
              .parseResult(new PlayerResult.Builder(), resultCode, data);

          builder.result.playerId = playerState.playerId;
          // For example, a startTime of 1,000,000 ms and a current time of 1,300,000 ms give a
          // watch time of 300,000 ms.
          builder.result.watchTime = System.currentTimeMillis() - playerState.startTime;

          PlayerResult playerResult = builder.build();

          // A failed result is still sent to the presenter after the toast.
          if (playerResult.hasError())
            Toast.makeText(DebridBrowserActivity.this, R.string.play_failed, Toast.LENGTH_LONG).show();

          callbacks.playerResults.onNext(Events.of(playerResult));
        }
      }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }
  }

  @Override
  public AndroidNavigator getAndroidNavigator() {
    return navigator;
  }

  public final void deleteSelected() {
    // indexes is the adapter's own list, so the items are collected before clearSelection below.
    List<Integer> indexes = adapter.selectedPositions;
    List<SelectableItem<DebridItem>> mediaObjects = adapter.items;
    List<SelectableItem<DebridItem>> objects = new ArrayList<>();

    for (Integer index : indexes)
      objects.add(mediaObjects.get(index));

    // With three positions selected, the message and the action button both show "3" along with
    // the selected service's name.
    List selectedItems = SelectableItem.unwrap(objects);

    // The selection is cleared before the dialog appears, so cancelling leaves nothing selected.
    adapter.clearSelection();

    AlertDialog dialog = new AlertDialog.Builder(this)
        .setIcon(R.drawable.delete)
        .setTitle(R.string.debridBrowser_delete_dialog_title)
        .setMessage(String.format(getString(R.string.debridBrowser_delete_dialog_message), String.valueOf(selectedItems.size()), getSelectedService().name))
        .setPositiveButton(String.format(getString(R.string.debridBrowser_delete_dialog_action), String.valueOf(selectedItems.size())),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // The unwrapped items are captured when the dialog is built, so later list changes
                // do not alter what is deleted.
                callbacks.deleteRequests.onNext(Events.of(selectedItems));
              }
            })
        .setNegativeButton(R.string.common_cancel,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            })
        .create();

    dialog.show();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Both arrays are empty when the permission request was interrupted
    if (permissions.length == 0 || grantResults.length == 0)
      return;

    // Only the storage request (1002) is handled, and only the first result is read.
    switch(requestCode) {
      case 1002:
          if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // A grant retries the download of the media recorded by perform. A denial shows the
            // storage error.
            if (selectedMedia != null)
              playbackHelper.perform(PlayAction.Download, selectedMedia);
          }
          else {
            showMessage(true, getString(R.string.common_permission_storage_error));
          }
        break;
    }
  }

  public final DebridService getSelectedService() {
    // Throws NullPointerException before services are emitted, and IndexOutOfBoundsException if
    // the list is empty.
    Objects.requireNonNull(services);
    return services.get(selectedIndex);
  }

  /** Base of the screen's output consumers and dialog buttons below; a button by default closes its dialog. */
  abstract static class Part<T> implements Consumer<T>, DialogInterface.OnClickListener {
    /**
     * The activity whose fields every handler reads and writes.
     */
    final DebridBrowserActivity a;

    Part(DebridBrowserActivity a) { this.a = a; }

    @Override public void accept(T value) {}

    @Override public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
  }

  /** The first service is browsed; then a link handed over is opened. */
  static class ServicesConsumer extends Part<List<DebridService>> {
    ServicesConsumer(DebridBrowserActivity a) { super(a); }

    @Override public void accept(List<DebridService> value) {
      a.services = value;
      // Each emission replaces the list and goes back to the first service.
      a.selectedIndex = 0;
      // With an empty list, no subtitle is set and a pending URI stays pending.
      if (!value.isEmpty()) {
        a.getSupportActionBar().setSubtitle(a.getSelectedService().name);
        if (a.pendingUri != null)
          a.processPendingUri();
      }
    }
  }

  static class TorrentsConsumer extends Part<List<Torrent>> {
    TorrentsConsumer(DebridBrowserActivity a) { super(a); }

    /**
     * The whole list is replaced, each torrent wrapped as a selectable item.
     */
    @Override public void accept(List<Torrent> value) { a.adapter.setItems(SelectableItem.<DebridItem>wrap(value)); }
  }

  /** The sheet shows the added download's name, or the service's error. */
  static class MagnetResultConsumer extends Part<DebridPresenter.Result> {
    MagnetResultConsumer(DebridBrowserActivity a) { super(a); }

    @Override public void accept(DebridPresenter.Result value) {
      FragmentDialogAddMagnetBinding sheet = a.addMagnetFragment.binding;
      // failed picks the visible text: true shows errorText with value.text and hides statusText,
      // and false does the reverse.
      sheet.errorText.setVisibility(value.failed ? View.VISIBLE : View.GONE);
      sheet.statusText.setVisibility(value.failed ? View.GONE : View.VISIBLE);
      (value.failed ? sheet.errorText : sheet.statusText).setText(value.text);
    }
  }

  /** The sheet shows the direct link, or the service's error. */
  static class LinkResultConsumer extends Part<DebridPresenter.Result> {
    LinkResultConsumer(DebridBrowserActivity a) { super(a); }

    @Override public void accept(DebridPresenter.Result value) {
      // The text is shown in statusText whether or not the request failed.
      a.unlockLinkFragment.binding.statusText.setText(value.text);
      a.unlockLinkFragment.binding.statusText.setVisibility(View.VISIBLE);
    }
  }

  static class LoadingConsumer extends Part<Boolean> {
    LoadingConsumer(DebridBrowserActivity a) { super(a); }

    @Override public void accept(Boolean value) {
      // true shows the dialog and false dismisses it.
      if (value)
        a.progressDialog.show();
      else
        a.progressDialog.dismiss();
    }
  }

  static class ErrorConsumer extends Part<String> {
    ErrorConsumer(DebridBrowserActivity a) { super(a); }

    /**
     * Non-fatal, shown as a short toast.
     */
    @Override public void accept(String value) { a.showMessage(false, value); }
  }

  static class DeleteResultConsumer extends Part<Integer> {
    DeleteResultConsumer(DebridBrowserActivity a) { super(a); }

    /**
     * The deleted count is passed as a string into the message.
     */
    @Override public void accept(Integer value) { a.showMessage(false, a.getString(R.string.debridBrowser_deleted, String.valueOf(value))); }
  }

  static class SyncResultConsumer extends Part<Integer> {
    SyncResultConsumer(DebridBrowserActivity a) { super(a); }

    /**
     * The synced count is formatted into the message the same way.
     */
    @Override public void accept(Integer value) { a.showMessage(false, a.getString(R.string.debridBrowser_synced, String.valueOf(value))); }
  }

  /** A download's files, in the bottom sheet. */
  static class DetailsConsumer extends Part<Pair<TorrentInfo, List<DebridFile>>> {
    DetailsConsumer(DebridBrowserActivity a) { super(a); }

    @Override public void accept(Pair<TorrentInfo, List<DebridFile>> value) {
      // Stored on the adapter because the subtitles button later builds its request from this
      // name.
      a.fileAdapter.download = TitleFormatter.format(value.first.name);
      a.dialogBinding.titleText.setText(a.getString(R.string.debridBrowser_files_subtitle, a.fileAdapter.download));
      // The rows are replaced, not appended, before the sheet is shown.
      a.fileAdapter.clear();
      a.fileAdapter.addAll(value.second);
      a.bottomSheet.show();
    }
  }

  /** Deletes every listed download. */
  static class ClearConfirmClickListener extends Part<Object> {
    ClearConfirmClickListener(DebridBrowserActivity a) { super(a); }

    @Override public void onClick(DialogInterface dialog, int which) {
      // Every listed item is sent, not only the selected ones.
      a.callbacks.deleteRequests.onNext(Events.of(SelectableItem.unwrap(a.adapter.items)));
    }
  }

  /**
   * Keeps the base onClick, which only dismisses.
   */
  static class ClearCancelClickListener extends Part<Object> {
    ClearCancelClickListener(DebridBrowserActivity a) { super(a); }
  }

  static class SyncConfirmClickListener extends Part<Object> {
    SyncConfirmClickListener(DebridBrowserActivity a) { super(a); }

    @Override public void onClick(DialogInterface dialog, int which) { a.presenter.sync(); }
  }

  /**
   * Keeps the base onClick, which only dismisses.
   */
  static class SyncCancelClickListener extends Part<Object> {
    SyncCancelClickListener(DebridBrowserActivity a) { super(a); }
  }

  /** Each change of the search text filters the list. */
  static class SearchTextWatcher extends Part<Object> implements TextWatcher {
    SearchTextWatcher(DebridBrowserActivity a) { super(a); }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override public void afterTextChanged(Editable text) {
      // Fires for each edit, including text set from code, such as the title in handleIntent.
      a.title = text.toString();
      a.callbacks.titleChanges.onNext(Events.of(a.title));
    }
  }

  /** The keyboard's Search closes the keyboard; the list already follows the text. */
  static class SearchEditorActionListener extends Part<Object> implements TextView.OnEditorActionListener {
    SearchEditorActionListener(DebridBrowserActivity a) { super(a); }

    @Override public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      ((InputMethodManager) a.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
      // The keyboard is hidden for any action, but only Search is reported as handled.
      return actionId == EditorInfo.IME_ACTION_SEARCH;
    }
  }

  /** A long click starts selecting; while rows are selected, a click adds or removes one, else it opens the download's files. */
  static class DebridAdapterListener extends Part<Object> {
    DebridAdapterListener(DebridBrowserActivity a) { super(a); }

    void onItemClick(int position) {
      // While any row is selected a tap toggles it. Otherwise the row's item is cast to Torrent
      // and sent as a torrent click.
      if (a.adapter.hasSelection())
        a.adapter.toggle(position);
      else
        a.callbacks.torrentClicks.onNext(Events.of((Torrent) a.adapter.items.get(position).item));
    }

    /**
     * A long press toggles the row, so the first long press starts selecting.
     */
    void onItemLongClick(int position) { a.adapter.toggle(position); }
  }

  /** A file's tap plays it, a long press downloads it; Subtitles opens the subtitle screen (1001). */
  static class ItemActionListener extends Part<Object> implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnClickListener {
    ItemActionListener(DebridBrowserActivity a) { super(a); }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // A tap sends the file as a plain event and a long press as a secondary one; the class
      // comment names play and download for them.
      a.callbacks.fileClicks.onNext(Events.of(a.fileAdapter.getItem(position)));
    }

    @Override public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
      a.callbacks.fileClicks.onNext(Events.ofSecondary(a.fileAdapter.getItem(position)));
      // Returning true consumes the long press, so no tap follows it.
      return true;
    }

    /**
     * The request carries the download's name from DetailsConsumer, with null as its second
     * argument.
     */
    @Override public void onClick(View view) { a.navigator.openSubtitles(new SubtitlePresenter.Request(a.fileAdapter.download, null)); }
  }

  /** The sheet's files, a row each; download is the name of the download they belong to. */
  static class ItemActionHelper extends ArrayAdapter<DebridFile> {
    final ItemActionListener listener;
    String download;

    ItemActionHelper(ItemActionListener listener) {
      // simple_list_item_1 rows have a TextView root, which getView relies on when it casts.
      super(listener.a, android.R.layout.simple_list_item_1);
      this.listener = listener;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      TextView row = (TextView) super.getView(position, convertView, parent);
      // The row shows the formatted file name instead of the item's toString text.
      row.setText(TitleFormatter.format(getItem(position).name));
      return row;
    }
  }
}
