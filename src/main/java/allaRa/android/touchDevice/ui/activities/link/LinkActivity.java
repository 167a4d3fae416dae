/*
 * Shows the playable links found for a title and acts on them. onCreate sets up a presenter whose
 * request code is 1001, a PlaybackController, and a LinkActionController given codes 1000 and
 * 1002. It also builds a LinkActions object that lets the LinkViewModel reach this activity. It
 * restores info and playerState from saved state when present, prepares the switches and list,
 * subscribes observers, and then starts the view model. View-state updates land in viewState, and
 * refreshContent redraws the list by swapping between the results adapter and an empty-state
 * adapter. Player, subtitle and permission results come back through the activity callbacks and
 * are pushed into the LinkActions subjects.
 */
package allaRa.android.touchDevice.ui.activities.link;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.material.snackbar.Snackbar;
import com.syncler.R;
import com.syncler.databinding.ActivityLinkBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import java.util.List;
import java.util.Objects;

import common.android.display.DisplayMappers;
import allaRa.android.core.ActivityPresenter;
import app.android.core.ActivityPlatform;
import app.android.core.PlatformHost;
import app.shared.Platform;
import allaRa.android.core.LinkActionController;
import allaRa.android.core.TouchActivityPresenter;
import allaRa.android.core.engine.PlayerEngineHandle;
import allaRa.android.core.settings.Settings;
import allaRa.android.core.state.PlayerLaunchState;
import allaRa.android.core.ui.list.ListState;
import allaRa.android.core.ui.playback.PlaybackController;
import allaRa.android.core.widget.Toaster;
import allaRa.android.touchDevice.ui.activities.BaseActivity;
import allaRa.android.touchDevice.ui.activities.subtitle.SubtitleActivity;
import allaRa.android.touchDevice.ui.adapters.EmptyStateAdapter;
import allaRa.android.touchDevice.ui.fragments.link.AddMagnetFragment;
import allaRa.android.core.ActionHandler;
import allaRa.shared.UiContext;
import allaRa.shared.content.links.LinkSource;
import allaRa.shared.content.model.CastInfo;
import common.domain.model.media.MediaDetails;
import common.domain.model.media.MediaInfo;
import allaRa.shared.content.playback.LinkAction;
import allaRa.shared.content.playback.PlayableLink;
import allaRa.common.models.playback.PlaybackAction;
import allaRa.common.models.playback.PlaybackResult;
import shared.core.viewmodels.BaseViewModel;
import allaRa.shared.presentation.links.LinkActions;
import allaRa.shared.presentation.links.LinkStatus;
import allaRa.shared.presentation.links.LinkViewModel;
import allaRa.shared.presentation.links.LinkViewState;

/**
 * Fields are public so that the observer and listener classes given this activity can read and
 * update them.
 */
public class LinkActivity extends BaseActivity implements LinkMessages.Listener, LinkActionController.Host, PlatformHost {
    public static final int DEFAULT_CODE = 0;

    public ActivityLinkBinding binding;
    public AddMagnetFragment magnetFragment;
    public LinkActions actionSubjects;
    public LinkSource linkSource;
    public ResultsAdapter resultsAdapter;
    public EmptyStateAdapter emptyAdapter;
    public LinkActionController actionController;
    public LinkViewModel viewModel;
    public Snackbar snackbar;
    public PlayerLaunchState playerState;
    public boolean loading;
    public boolean needsRefresh;
    public CastInfo castInfo;
    public Toaster toaster;
    public ActivityPresenter presenter;
    public MediaInfo mediaInfo;
    public PlayableLink selectedItem;
    public MediaDetails mediaDetails;
    public LinkViewState viewState;
    public Settings settings;
    public Handler handler;
    public PlaybackController playbackController;
    public boolean castConnected;
    public SessionManagerListener<Session> sessionManagerListener;
    public final String className = getClass().getSimpleName();

    @Override
    public UiContext getSessionContext() {
        return presenter;
    }

    @Override
    public View getRootView() {
        return binding.layoutRoot;
    }

    @Override
    public ActivityPresenter getPresenter() {
        return presenter;
    }

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public Platform getPlatform() {
        // Builds a new ActivityPlatform on each call rather than keeping one.
        return new ActivityPlatform(this);
    }

    /** The magnet search for this title; a picked magnet joins the links. */
    public void showMagnetSearch() {
        // A new fragment is created each time under the "magnets" tag. Clicking its view only
        // dismisses it.
        magnetFragment = new AddMagnetFragment();
        magnetFragment.clickListener = view -> magnetFragment.dismiss();
        magnetFragment.show(getSupportFragmentManager(), "magnets");
    }

    @Override
    public void onPlayerStarted(PlayerLaunchState state) {
        // Kept so onActivityResult can find the launching player id and start time, and saved
        // across recreation in onSaveInstanceState.
        playerState = state;
    }

    @Override
    public void showToast(boolean longer, String message) {
        // Posting through runOnUiThread lets callers on any thread show a toast. The longer flag
        // picks LENGTH_LONG over LENGTH_SHORT.
        runOnUiThread(() -> Toast.makeText(LinkActivity.this, message, longer ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show());
    }

    /**
     * Redraws the list from viewState, so viewState must be set before this is called. The
     * progress bar stays visible until the status reports finished.
     */
    public final void refreshContent() {
        LinkStatus state = viewState.status;

        binding.progressBar.setVisibility(state.finished ? View.GONE : View.VISIBLE);

        binding.textStatus.setText(DisplayMappers.describeStatus(this, state, settings));
        // Converts the state's items into adapter rows through ResultItemMapper.
        List items = ListState.map(viewState.getItems(), new ResultItemMapper(resultsAdapter));
        // The diff must be computed before the adapter list is cleared, because the callback
        // compares against that same list object.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(resultsAdapter.new DiffCallback(resultsAdapter.items, items));
        resultsAdapter.items.clear();
        resultsAdapter.items.addAll(items);
        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(resultsAdapter));
        resultsAdapter.notifyDataSetChanged();

        // Empty results show one of three states. A search still running shows progress. A
        // finished search with providerCount 0 shows the extension icon. A finished search with
        // providers but no links shows the info icon.
        if (viewState.getItems().isEmpty()) {
            if (!state.finished) {
                emptyAdapter.reset();
                emptyAdapter.state.title = getString(2131951816);
                emptyAdapter.state.description = getString(2131951899);
                emptyAdapter.state.showProgress = true;
                emptyAdapter.notifyDataSetChanged();
            } else {
                if (state.providerCount == 0) {
                    emptyAdapter.reset();
                    emptyAdapter.state.title = getString(2131951939);
                    emptyAdapter.state.description = getString(2131951895);
                    emptyAdapter.state.icon = R.drawable.ic_baseline_extension_24;
                    emptyAdapter.notifyDataSetChanged();
                } else {
                    emptyAdapter.reset();
                    emptyAdapter.state.title = getString(2131951888);
                    emptyAdapter.state.icon = R.drawable.ic_info_white_48dp;
                    emptyAdapter.notifyDataSetChanged();
                }
            }

            // The adapter is swapped only when it differs, so repeated refreshes do not reset the
            // RecyclerView.
            if (!emptyAdapter.equals(binding.recyclerLinks.getAdapter())) {
                binding.recyclerLinks.setAdapter(emptyAdapter);
            }
        } else {
            viewState.getItems().size();

            // With the link-list setting off, found links are not listed. The empty adapter shows
            // the status text instead, with progress until the search finishes.
            if (app.settings.linkList.isEnabled()) {
               if (!resultsAdapter.equals(binding.recyclerLinks.getAdapter())) {
                   binding.recyclerLinks.setAdapter(resultsAdapter);
               }
            } else {
               emptyAdapter.reset();
               emptyAdapter.state.description = DisplayMappers.describeStatus(this, viewState.status, settings);
               emptyAdapter.state.showProgress = !viewState.status.finished;
               emptyAdapter.notifyDataSetChanged();

               if (!emptyAdapter.equals(binding.recyclerLinks.getAdapter())) {
                   binding.recyclerLinks.setAdapter(emptyAdapter);
               }
            }
        }
    }

    /**
     * Skips the refresh for a finishing or destroyed activity. needsRefresh is cleared only when a
     * refresh actually runs.
     */
    public void refreshIfAlive() {
        if (!isFinishing() && !isDestroyed()) {
            needsRefresh = false;
            refreshContent();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 is the presenter's request code set in onCreate. An OK result forwards
        // SubtitleActivity's list to the view model.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            actionSubjects.subtitles.onNext(SubtitleActivity.getSubtitleList());
        }

        // 1000 is the request code handed to actionController. playerState is restored from saved
        // state in onCreate, so a result still matches after the activity is recreated.
        if (requestCode == 1000 && playerState != null) {
            // Waits for the first appReady emission, then lets the player that launched the link
            // parse the result. Errors go to Functions.ON_ERROR_MISSING, which hands them to
            // RxJava's global error handler.
            onDestroyDisposables.add(app.appReady
                    .take(1L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ignored -> {
                        PlaybackResult.Builder resultBuilder = app.playerRegistry.getPlayer(playerState.playerId).parseResult(new PlaybackResult.Builder(), resultCode, data);
                        resultBuilder.result.playerId = playerState.playerId;
                        // Elapsed milliseconds since launch. For example, a start time of 10000
                        // and a current time of 70000 give a duration of 60000.
                        resultBuilder.result.duration = System.currentTimeMillis() - playerState.startTime;
                        PlaybackResult result = resultBuilder.build();

                        // A failed result adds a toast but is still forwarded below, like any
                        // other result.
                        if (result.hasFailed())
                            toaster.make(2131952225, Toast.LENGTH_SHORT).show();
                        actionSubjects.playbackResults.onNext(result);
                    }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any view below is used.
        binding = DataBindingUtil.setContentView(this, 2131624290);

        toaster = new Toaster(this);
        playbackController = new PlaybackController(this, app.settings.playback, app.data
                .cache, app.userData.history, app.playerConfig);

        TouchActivityPresenter.Options options = new TouchActivityPresenter.Options();
        // Subtitle results reach onActivityResult under this request code.
        options.requestCode = 1001;
        presenter = new TouchActivityPresenter(this, options);

        // Wraps the controller so every action first records its link in selectedItem. The
        // download-permission retry and cast download both read that field later.
        actionController = new LinkActionController(app.playerRegistry, app.services, this, LinkActivity.this, 1000, 1002) {
            @Override
            public boolean onAction(LinkAction action, PlayableLink body) {
                selectedItem = body;

                if (action == LinkAction.Play) {
                    // A Play action records the default player and the link before launching, and
                    // stops any local playback that is running.
                    playerState = new PlayerLaunchState(players.getDefaultPlayerId(), body);

                    if (playbackController.isPlaying()) {
                        playbackController.stop();
                    }
                }

                return super.onAction(action, body);
            }
        };


        // The first cast session start shows a long toast, and the listener then removes itself so
        // later starts are silent. Every other callback does nothing.
        sessionManagerListener = new SessionManagerListener<Session>() {
            @Override
            public void onSessionStarted(Session session, String sessionId) {
                Toast.makeText(LinkActivity.this, 2131951931, Toast.LENGTH_LONG).show();

                if (actionController.getSessionManager() != null)
                    actionController.getSessionManager().removeSessionManagerListener(this);
            }

            @Override
            public void onSessionStarting(Session session) {
            }

            @Override
            public void onSessionStartFailed(Session session, int error) {
            }

            @Override
            public void onSessionEnded(Session session, int error) {
            }

            @Override
            public void onSessionResumed(Session session, boolean wasSuspended) {
            }

            @Override
            public void onSessionResumeFailed(Session session, int error) {
            }

            @Override
            public void onSessionSuspended(Session session, int reason) {
            }

            @Override
            public void onSessionEnding(Session session) {

            }

            @Override
            public void onSessionResuming(Session session, String sessionId) {

            }
        };

        // The listener is registered only when the controller has a session manager. onDestroy
        // checks the same condition before removing it.
        if (actionController.getSessionManager() != null)
            actionController.getSessionManager().addSessionManagerListener(sessionManagerListener);

        handler = new Handler();
        settings = app.settings;

        // The view model's handle to this activity. It supplies the presenter as UI context, the
        // action controller as handler, and playback engines.
        actionSubjects = new LinkActions() {
            @Override
            public UiContext getUiContext() {
                return presenter;
            }

            @Override
            public PlayerEngineHandle createPlaybackEngine() throws Exception {

                // The shared engine is reset before it is wrapped, so each new handle starts from
                // a reset engine.
                androidApp.playerEngine.reset();
                return new PlayerEngineHandle(androidApp.playerEngine);
            }

            @Override
            public ActionHandler getActionHandler() {
                return actionController;
            }

            @Override
            public void onFinish() {

            }
        };

        viewModel = new LinkViewModel(app, actionSubjects);
        // Restored before any result can arrive, so a player result still finds its launch state
        // after recreation.
        if (savedInstanceState != null)
            playerState = (PlayerLaunchState) savedInstanceState.getSerializable("SAVED_EXTRA_PLAYER_STATE");

        Intent intent = getIntent();
        LinkViewModel.Info info;

        // Saved state takes priority over the intent. onSaveInstanceState writes the view model's
        // info under the same key.
        if (savedInstanceState != null)
            info = (LinkViewModel.Info) savedInstanceState.getSerializable("EXTRA_INFO");
        else
            info = (LinkViewModel.Info) intent.getSerializableExtra("EXTRA_INFO");


        // Fails at once with a NullPointerException when neither source provided info.
        Objects.requireNonNull(info);

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null)  {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Each switch is set from its setting before its listener is attached, so this initial
        // setChecked triggers no listener.
        binding.switchShowLinks.setChecked(settings.linkList.isEnabled());
        binding.switchShowLinks.setOnCheckedChangeListener(new ShowLinksSwitchListener(this));

        binding.switchSourceFilter.setChecked(settings.sourceFilter.isEnabled());
        binding.switchSourceFilter.setOnCheckedChangeListener(new SourceFilterSwitchListener(this));

        binding.textSettings.setText(DisplayMappers.describeSettings(this, settings));

        binding.recyclerLinks.setLayoutManager(new LinksLayoutManager(
                this, this));

        // The list keeps 20 off-screen item views cached beyond the default.
        binding.recyclerLinks.setHasFixedSize(true);
        binding.recyclerLinks.setItemViewCacheSize(20);
        binding.recyclerLinks.setDrawingCacheEnabled(true);
        binding.recyclerLinks.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Item animations are turned off when this preference is false, which makes list updates
        // apply without animation.
        if (!settings.linkList.preferences.getBoolean(2131952748, 2131034174))
            binding.recyclerLinks.setItemAnimator(null);

        // This preference's value is passed to ResultsAdapter as its order flag.
        boolean order = settings.linkList.preferences.getBoolean(2131952811, 2131034229);

        // refreshContent uses both adapters, so they are created before any observer is subscribed
        // below.
        resultsAdapter = new ResultsAdapter(order, new LinkClickListener(this));
        emptyAdapter = new EmptyStateAdapter();

        // register presenter events
        onDestroyDisposables.add(viewModel.outputs.viewState
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LinkStateObserver(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        onDestroyDisposables.add(viewModel.outputs.mediaInfo
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LinkMediaInfoObserver(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        onDestroyDisposables.add(viewModel.outputs.details
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LinkDetailsObserver(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        onDestroyDisposables.add(viewModel.outputs.castInfo
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LinkCastInfoObserver(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        onDestroyDisposables.add(viewModel.outputs.messages
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LinkMessagesObserver(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        onDestroyDisposables.add(app.userData.accounts.changes
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LinkDataChangeObserver(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        // A pickFile request opens the magnet search. A showMore request opens
        // mediaDetails.moreLink, and the menu shows that item only when the link is non-null.
        onDestroyDisposables.add(actionSubjects.pickFile.subscribe(pick -> showMagnetSearch()));
        onDestroyDisposables.add(actionSubjects.showMore.subscribe(more -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mediaDetails.moreLink)))));
        // Cast download casts the chosen link, else the first one, as the options' Cast does.
        onDestroyDisposables.add(actionSubjects.castDownload.subscribe(cast -> {
            PlayableLink link = selectedItem;
            if (link == null && viewState != null && !viewState.getItems().isEmpty())
                link = viewState.getItems().get(0).link;
            if (link != null)
                actionController.handle(PlaybackAction.Cast, link);
        }));
        // The view model starts only after all of its outputs and subjects have subscribers.
        viewModel.start(info);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the activity menu and attaches the cast route button to its media route item.
        getMenuInflater().inflate(2131689477, menu);
        CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);
        return true;
    }

    @Override
    public void onDestroy() {
        binding.layoutContainer.getChildCount();
        binding.layoutContainer.removeAllViews();
        // The cast listener is removed before the activity is torn down, under the same null check
        // used when it was added.
        if (actionController.getSessionManager() != null)
            actionController.getSessionManager().removeSessionManagerListener(sessionManagerListener);

        super.onDestroy();

        if (viewState != null) {
            viewState = null;
        }

        // The view model is destroyed and nulled. onSaveInstanceState checks for null before
        // reading its info.
        viewModel.destroy();
        viewModel = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each menu item pushes true into its matching LinkActions subject and consumes the event.
        // Other items fall through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_show_more:
                actionSubjects.showMore.onNext(true);
                return true;
            case R.id.menu_cast_download:
                actionSubjects.castDownload.onNext(true);
                return true;
            case R.id.menu_remove_filters:
                actionSubjects.removeFilters.onNext(true);
                return true;
            case R.id.menu_set_filters:
                actionSubjects.setFilters.onNext(true);
                return true;
            case R.id.menu_pick_file:
                actionSubjects.pickFile.onNext(true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Show-more appears only when details carry a moreLink, and remove-filters only when they
        // carry a filterSet. Set-filters appears whenever details have loaded, and all three stay
        // hidden before then.
        if (mediaDetails != null) {
            menu.findItem(R.id.menu_show_more).setVisible(mediaDetails.moreLink != null);
            menu.findItem(R.id.menu_remove_filters).setVisible(mediaDetails.filterSet != null);
            menu.findItem(R.id.menu_set_filters).setVisible(true);
        } else {
            menu.findItem(R.id.menu_show_more).setVisible(false);
            menu.findItem(R.id.menu_remove_filters).setVisible(false);
            menu.findItem(R.id.menu_set_filters).setVisible(false);
        }

        // Cast download depends only on whether media info has arrived.
        menu.findItem(R.id.menu_cast_download).setVisible(mediaInfo != null);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // an interrupted request delivers empty arrays
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }

        switch (requestCode) {
            // 1002 is the code the controller was given. Granting it retries the download for the
            // last selected link, while a denial shows a long toast.
            case 1002: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (selectedItem != null) {
                        actionController.onAction(LinkAction.Download, selectedItem);
                    }
                } else {
                    showToast(true, getString(2131951908));
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Writes the two keys onCreate reads back. Info is null if the view model was already
        // destroyed.
        savedInstanceState.putSerializable("EXTRA_INFO", viewModel != null ? viewModel.info : null);
        savedInstanceState.putSerializable("SAVED_EXTRA_PLAYER_STATE", playerState);
        super.onSaveInstanceState(savedInstanceState);
    }
}
