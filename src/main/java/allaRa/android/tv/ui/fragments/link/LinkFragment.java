/*
 * Shows the playable links found for one source in a vertical grid and drives play, download,
 * subtitle and upload actions on them. onCreate takes the request info from the arguments or saved
 * state and builds a ScreenHost, a PlayerHost and a LinkController. It then registers an onReady
 * callback that creates the action handler and helpers, binds switches and buttons, sets up
 * adapters and grid listeners, subscribes to five controller streams on the main thread and
 * finally starts loading. updateEmptyState redraws the grid from sourceState, choosing between the
 * link list and a message. Outcomes return through onActivityResult and
 * onRequestPermissionsResult, keyed by request codes 1000, 1001 and 1002.
 */
package allaRa.android.tv.ui.fragments.link;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.syncler.R;

import androidx.databinding.DataBindingUtil;
import androidx.leanback.widget.VerticalGridPresenter;

import com.syncler.databinding.LinkBinding;

import helpers.ui.text.UiHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import media.client.common.LinkActionHandler;
import allaRa.android.core.widget.Toaster;
import allaRa.android.core.player.PlayerState;
import media.client.common.players.PlayerLauncher;
import media.client.common.requests.RequestOptions;
import allaRa.android.core.settings.Settings;
import media.client.common.ui.host.ScreenHost;
import media.client.common.ui.list.ListItem;
import media.client.common.ui.upload.FileUploader;
import media.client.tv.TvEnvironment;
import allaRa.android.tv.ui.adapters.ItemAdapter;
import media.client.tv.ui.adapters.MessageAdapter;
import media.client.tv.ui.screens.link.AddMagnetClickListener;
import media.client.tv.ui.screens.link.AutoSelectSwitchListener;
import media.client.tv.ui.screens.link.BackClickListener;
import media.client.tv.ui.screens.link.ErrorConsumer;
import media.client.tv.ui.screens.link.FilterClickListener;
import media.client.tv.ui.screens.link.LinkActionListener;
import media.client.tv.ui.screens.link.LinkClickListener;
import media.client.tv.ui.screens.link.LinkDiffCallback;
import media.client.tv.ui.screens.link.LinkEnvironment;
import media.client.tv.ui.screens.link.LinkListSwitchListener;
import media.client.tv.ui.screens.link.LinkMenu;
import media.client.tv.ui.screens.link.LinkPresenter;
import media.client.tv.ui.screens.link.LinkSelectedListener;
import media.client.tv.ui.screens.link.MessageConsumer;
import media.client.tv.ui.screens.link.PlaybackConsumer;
import media.client.tv.ui.screens.link.RefreshClickListener;
import media.client.tv.ui.screens.link.SettingsClickListener;
import media.client.tv.ui.screens.link.SortClickListener;
import media.client.tv.ui.screens.link.SourceStateConsumer;
import media.client.tv.ui.screens.link.StatusConsumer;
import media.client.tv.ui.screens.link.TvLinkActionHandler;
import media.client.tv.ui.screens.link.UploadClickListener;
import allaRa.android.core.ActionHandler;
import media.shared.Callbacks;
import media.shared.Environment;
import media.shared.controllers.link.LinkController;
import media.shared.controllers.link.LinkEntry;
import media.shared.controllers.link.PlayerHost;
import media.shared.controllers.link.SourceState;
import media.shared.controllers.link.SourceStatus;
import media.shared.model.links.DownloadState;
import allaRa.shared.presentation.links.LinkStatus;
import media.shared.model.magnet.MagnetLink;
import media.shared.model.playback.Link;
import allaRa.shared.content.playback.LinkAction;
import allaRa.common.models.playback.PlaybackResult;

import allaRa.android.core.AndroidApp;
import allaRa.android.tv.ui.activities.subtitle.SubtitleActivity;

public class LinkFragment extends Fragment implements LinkMenu.Listener, LinkActionHandler.Listener
{
    public static final int DEFAULT_MODE = 0;

    /**
     * Request code given to TvLinkActionHandler and matched in onActivityResult to read a finished
     * player's result. Subtitles use 1001 and the download permission uses 1002.
     */
    private static final int REQUEST_CODE_BASE = 1000;

    public final String tag = getClass().getSimpleName();

    public ScreenHost component;
    public TvEnvironment dependencies;
    public LinkActionHandler downloadHandler;
    public PlayerHost playerHolder;
    public LinkController linkController;
    public Settings settings;

    public DownloadState downloadState;
    public LinkStatus linkStatus;

    public LinkBinding binding;

    /**
     * Set by selectFirstItem whenever it runs, even if nothing could be selected.
     */
    public boolean scrolledToTop;
    /**
     * Changed only through setAutoUpload; while true, each updateEmptyState call selects the first
     * grid item.
     */
    public boolean autoUpload;
    /**
     * Keeps auto-select to one automatic Play per fragment instance.
     */
    public boolean autoPlayed;

    public MessageAdapter messageAdapter;
    public PlayerState playerState;
    public LinkController.ExtraInfo extraInfo;

    public VerticalGridFragment gridFragment;

    public ItemAdapter linkAdapter;

    public Link selectedLink;
    public SourceState sourceState;

    public boolean pendingFlag;
    public boolean ready;

    public MagnetLink pendingLinks;
    public Toaster toaster;
    public FileUploader fileUploader;

    public Snackbar snackbar;
    public AddMagnetFragment addMagnetFragment;

    /**
     * Touches the icon only when the value actually changes: true shows ic_auto_upload and false
     * shows the plain upload icon. It needs the binding to exist.
     */
    public static void setAutoUpload(LinkFragment linkFragment, boolean uploaded)
    {
        if(linkFragment.autoUpload != uploaded)
        {
            linkFragment.autoUpload = uploaded;
            linkFragment.binding.uploadButton.setIconResource(!uploaded ? R.drawable.ic_file_upload_white_48dp : R.drawable.ic_auto_upload);
        }
    }



    @Override
    public void showMessage(boolean isLong, String message)
    {
        // The toast is posted through the fragment's handler rather than shown directly. isLong
        // makes it a long one.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                Toast.makeText(LinkFragment.this.getContext(), message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Created in onCreate with the no-argument constructor, so it posts to the looper of the
     * thread running onCreate; showMessage needs it set first.
     */
    public Handler handler;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 is the request code placed in RequestOptions during onReady. Only a RESULT_OK
        // answer passes the static subtitles from SubtitleActivity to the player host.
        if((requestCode == 1001) && (resultCode == Activity.RESULT_OK))
        {
            playerHolder.subtitles.onNext(SubtitleActivity.getSubtitles());
        }

        // Player results are read only if a playerState exists, which onCreate can restore from
        // saved state after recreation. Work waits for the first emission of app.ready and then
        // runs on the main thread; resultCode is not checked here.
        if((requestCode == REQUEST_CODE_BASE) && (playerState != null))
        {
            component.disposables.add(component.app.ready.take(1L).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Consumer<Object>()
                    {
                        @Override
                        public void accept(Object o) throws Exception
                        {
                            // The player named by playerState.playerKey decodes the intent into
                            // the builder, and the key and duration are then overwritten from
                            // playerState.
                            PlaybackResult.Builder builder = component.app.players.forKey(playerState.playerKey)
                                    .readResult(new PlaybackResult.Builder(), requestCode, resultCode, data);

                            builder.result.playerKey = playerState.playerKey;
                            // Wall-clock time since launch, e.g. startedAt 10000 and now 70000
                            // gives a duration of 60000 ms.
                            builder.result.duration = (System.currentTimeMillis() - playerState.startedAt);

                            PlaybackResult result = builder.build();

                            // The toast is shown only if the result asks for it, but every result
                            // is still pushed to playerHolder.results.
                            if(result.shouldNotify())
                            {
                                toaster.make(2131952225, Toast.LENGTH_SHORT).show();
                            }
                            playerHolder.results.onNext(result);
                        }
                    },
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                    )
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if(getArguments() != null)
        {
            extraInfo = (LinkController.ExtraInfo) getArguments().getSerializable("EXTRA_INFO");
        }

        // Saved state is read after the arguments, so on recreation its extraInfo replaces the
        // argument value, even when the saved value is null.
        if(savedInstanceState != null)
        {
            extraInfo = (LinkController.ExtraInfo) savedInstanceState.getSerializable("EXTRA_INFO");
            playerState = (PlayerState) savedInstanceState.getSerializable("SAVED_EXTRA_PLAYER_STATE");
        }

        // environment() returns dependencies, which stays null until the onReady callback assigns
        // a LinkEnvironment.
        component = new ScreenHost()
        {
            @Override
            public Environment environment()
            {
                return LinkFragment.this.dependencies;
            }
        };

        // Each method resolves its value on every call: the environment comes through the
        // ScreenHost, the action handler is downloadHandler (null before onReady), and each
        // createPlayer call reloads the app-wide player config before building a launcher.
        playerHolder = new PlayerHost()
        {
            @Override
            public Environment environment()
            {
                return LinkFragment.this.component.environment();
            }

            @Override
            public ActionHandler actionHandler()
            {
                return LinkFragment.this.downloadHandler;
            }

            @Override
            public PlayerLauncher createPlayer() throws Exception
            {
                AndroidApp app = AndroidApp.instance;
                app.playerConfig.load();

                return new PlayerLauncher(app.playerConfig);
            }

            // Nothing is held by this host, so release does nothing.
            @Override
            public void release()
            {
            }
        };

        // Built after the ScreenHost because it takes component.app.
        linkController = new LinkController(component.app, playerHolder);
        handler = new Handler();
        // Same object as component.app.settings, which updateEmptyState also reads directly.
        settings = component.app.settings;

        component.attach(this, linkController);

        component.onReady.add(new Callbacks.Action()
        {
            @Override
            public void execute()
            {
                // requestCode 1001 ties the subtitle flow to the matching branch of
                // onActivityResult.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.requestCode = 1001;
                dependencies = new LinkEnvironment(LinkFragment.this, getContext(), requestOptions);

                // Passes REQUEST_CODE_BASE for player launches and 1002 for the permission
                // request, matching the checks in onActivityResult and onRequestPermissionsResult.
                downloadHandler = new TvLinkActionHandler(LinkFragment.this, component.app.players, component.app.downloads, LinkFragment.this, getContext(), REQUEST_CODE_BASE, 1002);
                toaster = new Toaster(getActivity());
                fileUploader = new FileUploader(getActivity(), component.app.settings.uploads, component.app.accounts.current, component.app.network.client, component.app.uploads);

                // The switches get their saved state before their listeners are attached, so
                // setting the initial value does not fire a listener.
                binding.linkListSwitch.setChecked(settings.linkList.isEnabled());
                binding.linkListSwitch.setOnCheckedChangeListener(new LinkListSwitchListener(LinkFragment.this));

                binding.autoSelectSwitch.setChecked(settings.autoSelect.isEnabled());
                binding.autoSelectSwitch.setOnCheckedChangeListener(new AutoSelectSwitchListener(LinkFragment.this));

                binding.settingsText.setText(UiHelper.settingsSummary(getContext(), settings));

                binding.backButton.setOnClickListener(new BackClickListener(LinkFragment.this));
                binding.filterButton.setOnClickListener(new FilterClickListener(LinkFragment.this));
                binding.refreshButton.setOnClickListener(new RefreshClickListener(LinkFragment.this));
                binding.sortButton.setOnClickListener(new SortClickListener(LinkFragment.this));
                binding.settingsButton.setOnClickListener(new SettingsClickListener(LinkFragment.this));
                binding.addMagnetButton.setOnClickListener(new AddMagnetClickListener(LinkFragment.this));
                binding.uploadButton.setOnClickListener(new UploadClickListener(LinkFragment.this));

                LinkActionListener link = new LinkActionListener(LinkFragment.this);
                // Built here but shown only when updateEmptyState finds links and the link list
                // setting is on.
                linkAdapter = new ItemAdapter(new LinkPresenter(settings.linkList, link));
                messageAdapter = new MessageAdapter();

                // The grid presenter keeps its own copy of the click listener
                LinkClickListener linkClickListener = new LinkClickListener(LinkFragment.this);
                gridFragment.setOnItemViewClickedListener(linkClickListener);
                VerticalGridPresenter gridPresenter = gridFragment.getGridPresenter();
                if (gridPresenter != null)
                {
                    gridPresenter.setOnItemViewClickedListener(linkClickListener);
                }
                // Selection is reported through the grid fragment only; unlike the click listener,
                // it is not copied onto the presenter.
                gridFragment.setOnItemViewSelectedListener(new LinkSelectedListener(LinkFragment.this));

                // Each of the five streams is observed on the main thread because its consumer
                // works on this fragment's views, and each subscription is kept in
                // component.disposables. Stream errors are not handled here and go to RxJava's
                // global error handler.
                component.disposables.add(
                        linkController.events.sourceStates.observeOn(AndroidSchedulers.mainThread()).subscribe(
                            new SourceStateConsumer(LinkFragment.this),
                                Functions.ON_ERROR_MISSING,
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer()
                        )
                );

                component.disposables.add(
                        linkController.events.statuses.observeOn(AndroidSchedulers.mainThread()).subscribe(
                                new StatusConsumer(LinkFragment.this),
                                Functions.ON_ERROR_MISSING,
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer()
                        )
                );

                component.disposables.add(
                        linkController.events.playback.observeOn(AndroidSchedulers.mainThread()).subscribe(
                                new PlaybackConsumer(LinkFragment.this),
                                Functions.ON_ERROR_MISSING,
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer()
                        )
                );

                component.disposables.add(
                        linkController.events.messages.observeOn(AndroidSchedulers.mainThread()).subscribe(
                                new MessageConsumer(LinkFragment.this),
                                Functions.ON_ERROR_MISSING,
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer()
                        )
                );

                component.disposables.add(
                        linkController.events.errors.observeOn(AndroidSchedulers.mainThread()).subscribe(
                                new ErrorConsumer(LinkFragment.this),
                                Functions.ON_ERROR_MISSING,
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer()
                        )
                );

                // A null info, null source or empty source shows a dialog and loads nothing;
                // otherwise the controller loads with the info.
                if(extraInfo == null || extraInfo.source == null || extraInfo.source.isEmpty())
                {
                    Context context = getContext();
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                    builder.setMessage(2131951875);
                    builder.create().show();
                } else
                {
                    linkController.load(extraInfo);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Both the binding and gridFragment come from here, and the onReady callback dereferences
        // both, so the view must exist before onReady fires.
        binding = DataBindingUtil.inflate(inflater, 2131624066, container, false);

        // The layout's container must hold a VerticalGridFragment; any other fragment type fails
        // this cast, and an empty container leaves gridFragment null.
        gridFragment = (VerticalGridFragment) getChildFragmentManager().findFragmentById(R.id.gridFragmentContainer);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Player views are removed before the fragment's own teardown; this reads binding, which
        // onCreateView sets.
        binding.playerContainer.removeAllViews();

        super.onDestroy();

        if (sourceState != null) {
            sourceState = null;
        }

        // After this, onSaveInstanceState stores a null extraInfo.
        linkController = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty permissions or results array ends the method before any request code is
        // checked.
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }

        // For 1002, a granted permission downloads the currently selected link, if there is one; a
        // denial shows a long message instead.
        if (requestCode == 1002) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Link link = selectedLink;
                if (link != null) {
                    downloadHandler.perform(LinkAction.Download, link);
                }
            } else {
                showMessage(true, getString(2131951908));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Saves the controller's own extraInfo, not the field, and saves null once the controller
        // has been cleared.
        outState.putSerializable("EXTRA_INFO", linkController != null ? linkController.extraInfo : null);
        outState.putSerializable("SAVED_EXTRA_PLAYER_STATE", playerState);

        super.onSaveInstanceState(outState);
    }

    /**
     * Precondition: sourceState, linkAdapter, messageAdapter and gridFragment are set. Links
     * are always pushed to the link adapter, even when a message adapter is what gets shown.
     */
    public final void updateEmptyState()
    {
        SourceStatus updatedState = sourceState.status;

        // The spinner stays visible until the source status reports finished.
        binding.loadingView.setVisibility(updatedState.finished ? View.GONE : View.VISIBLE);

        binding.statusText.setText(UiHelper.statusSummary(getActivity(), updatedState, settings));

        // The link list is pushed on every update, with LinkDiffCallback comparing the old and new
        // items.
        linkAdapter.setItems(ListItem.wrap(
                sourceState.links(), new ListItem.Mapper()
                {
                    @Override
                    public ListItem map(Object item)
                    {
                        LinkEntry entry = (LinkEntry) item;
                        ListItem wrapped = new ListItem<>(entry);

                        // Flags are OR-ed together, e.g. entry flags 1, link flags 4 and server
                        // flags 2 give 7; a null serverFlags adds nothing, giving 5.
                        int flags = entry.flags | entry.link.flags;

                        Integer serverFlags = entry.serverFlags;

                        wrapped.flags = (serverFlags != null ? serverFlags.intValue() : 0) | flags;

                        return wrapped;
                    }
                }),

                new LinkDiffCallback()
        );

        // While auto upload is on, every update moves the selection back to the first item.
        if (autoUpload)
        {
            selectFirstItem();
        }

        // "Select the first link": once the search has finished, its first link is played as Play on it would.
        if (settings.autoSelect.isEnabled() && updatedState.finished && !autoPlayed && !sourceState.links().isEmpty())
        {
            // The flag is set before Play runs, so a later update cannot start a second play.
            // selectedLink is also what the permission callback downloads.
            autoPlayed = true;
            selectedLink = sourceState.links().get(0).link;
            downloadHandler.perform(LinkAction.Play, selectedLink);
        }

        // With no links there are three messages: still searching shows progress; finished with
        // zero providers shows the extension icon; finished with providers but no links shows the
        // info icon.
        if (sourceState.links().isEmpty())
        {
            // Show a message in place of the link list
            SourceStatus currentStatus = sourceState.status;
            if (!currentStatus.finished)
            {
                messageAdapter.reset();
                messageAdapter.message.title = getString(2131951816);
                messageAdapter.message.text = getString(2131951899);
                messageAdapter.message.showProgress = true;
                messageAdapter.refresh();
            } else if (currentStatus.providerCount == 0)
            {
                messageAdapter.reset();
                messageAdapter.message.title = getString(2131951939);
                messageAdapter.message.text = getString(2131951895);
                messageAdapter.message.iconRes = R.drawable.ic_baseline_extension_24;
                messageAdapter.refresh();
            } else
            {
                messageAdapter.reset();
                messageAdapter.message.title = getString(2131951888);
                messageAdapter.message.iconRes = R.drawable.ic_info_white_48dp;
                messageAdapter.refresh();
            }

            // The adapter is swapped only when the shown adapter is a different
            // one. Repeated updates with the same adapter skip that work.
            if (!messageAdapter.equals(gridFragment.getAdapter()))
            {
                gridFragment.setAdapter(messageAdapter);
            }

        } else
        {
            // With links present, the grid shows the link adapter only when the link list setting
            // is on. Otherwise it shows a message with the status summary and a progress indicator
            // until the search finishes.
            boolean activated = component.app.settings.linkList.isEnabled();

            if (activated)
            {
                if (!linkAdapter.equals(gridFragment.getAdapter()))
                {
                    gridFragment.setAdapter(linkAdapter);
                }
            } else
            {
                messageAdapter.reset();
                messageAdapter.message.text = UiHelper.statusSummary(getActivity(), sourceState.status, settings);
                messageAdapter.message.showProgress = !sourceState.status.finished;
                messageAdapter.refresh();

                if (!messageAdapter.equals(gridFragment.getAdapter()))
                {
                    gridFragment.setAdapter(messageAdapter);
                }
            }

        }

    }

    /**
     * Position 0 is selected only when the grid has a view and an adapter; otherwise the call only
     * marks scrolledToTop.
     */
    public final void selectFirstItem()
    {
        scrolledToTop = true;

        final View view = gridFragment.getView();

        if (view != null)
            if (gridFragment.getAdapter() != null)
            {
                gridFragment.setSelectedPosition(0);
            }
    }
}
