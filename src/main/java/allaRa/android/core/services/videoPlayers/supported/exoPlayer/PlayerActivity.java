/*
 * Hosts full-screen ExoPlayer playback for a PlaybackInfo taken from the launching intent, or
 * built from the intent's data URI, and reports a PlaybackResult to the caller through setResult.
 * onCreate reads settings, wires the controller buttons, builds an HTTP data source that carries
 * the given headers, optionally wraps it in an application-wide cache, restores or creates track
 * selector parameters, and then calls preparePlayer. PlayerListener reacts to state changes: it
 * applies the preset or default subtitle choice once per load, refreshes the controller buttons,
 * finishes on completion and schedules display mode work when ready. Track choices live in
 * trackParameters, while savePlayerState, releasePlayer and onSaveInstanceState carry those
 * parameters, the window index, the position and play-when-ready across pauses, reloads and
 * recreation.
 */
package allaRa.android.core.services.videoPlayers.supported.exoPlayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.icu.util.ULocale;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.ui.TrackNameProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.syncler.R;

import com.syncler.databinding.ActivityPlayerBinding;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import app.client.common.DeviceHelper;
import app.client.common.TouchDeviceHelper;
import app.client.common.services.players.supported.exo.AudioClickListener;
import app.client.common.services.players.supported.exo.CloseClickListener;
import app.client.common.services.players.supported.exo.ControllerVisibilityListener;
import app.client.common.services.players.supported.exo.DisplayModeListener;
import app.client.common.services.players.supported.exo.DisplayModeSwitchRunnable;
import app.client.common.services.players.supported.exo.QualityClickListener;
import app.client.common.services.players.supported.exo.ResourceTrackNameProvider;
import app.client.common.services.players.supported.exo.RetryClickListener;
import app.client.common.services.players.supported.exo.SubtitleClickListener;
import app.client.common.services.players.supported.exo.SubtitleMapper;
import app.client.common.services.players.supported.exo.TrackDialogClickListener;
import app.client.common.services.players.supported.exo.VideoClickListener;
import allaRa.android.core.settings.Settings;
import app.client.common.settings.SettingsHolder;
import app.client.tv.TvDeviceBase;
import app.client.tv.TvDeviceHelper;
import app.domain.model.reporting.ErrorReporter;
import app.domain.model.subtitles.SubtitleItem;
import ui.theme.util.ThemeUtils;

import allaRa.android.core.AndroidApp;

public class PlayerActivity extends AppCompatActivity {
    public static ErrorReporter errorReporter;

    /**
     * Exoplayer track renderer container class.
     * Initialized via a mapper function.
     */
    public static class RendererTracks {
        /**
         * There's a number of renderer indexes, one for each one of audio/video/text renderers.
         * The below fields relate specifically to the renderer for which this object is serving as
         * a container for.
         */
        public final int rendererIndex;
        /**
         * A C.TRACK_TYPE_* constant reported by the mapped track info; PlayerListener and
         * showTrackDialog filter renderers on it.
         */
        public final int rendererType;
        /**
         * The mapping this object was built from; selectTrack reads the renderer's track groups
         * from it to build a selection override, so it should match the selector's current mapping
         * when used.
         */
        public final MappingTrackSelector.MappedTrackInfo mappedInfo;
        /**
         * Track options for this renderer; {@link #tracksView} is an unmodifiable view of them.
         */
        public final List<TrackOption> tracks;
        /**
         * showTrackDialog iterates this view and calls indexOf on it to find the dialog row of the
         * track that is playing.
         */
        public final List<TrackOption> tracksView;

        public RendererTracks(int rendererIndex, int rendererType, boolean supported, MappingTrackSelector.MappedTrackInfo mappedInfo, List<TrackOption> tracks) {
            this.rendererIndex = rendererIndex;
            this.rendererType = rendererType;
            this.mappedInfo = mappedInfo;
            this.tracks = tracks;
            tracksView = Collections.unmodifiableList(tracks);
        }

        /**
         * Flattens the mapped info into one entry per renderer that has at least one track, with a
         * TrackOption for every track of every group. Example: a text renderer with two groups of
         * one track each yields options (group 0, track 0) and (group 1, track 0). Renderers
         * without tracks are dropped, so a position in the returned list is not a renderer index;
         * rendererIndex keeps the real one.
         */
        public static List<RendererTracks> fromMappedInfo(TrackNameProvider trackNameProvider, MappingTrackSelector.MappedTrackInfo info) {
            info.getRendererCount();
            info.getRendererType(0);
            info.getTrackGroups(0);
            List<RendererTracks> rendererTracksList = new ArrayList<>();
            for (int rendererIndex = 0; rendererIndex < info.getRendererCount(); rendererIndex++) {
                List<TrackOption> trackOptions = new ArrayList<>();
                int rendererType = info.getRendererType(rendererIndex);
                TrackGroupArray groups = info.getTrackGroups(rendererIndex);
                for (int groupIndex = 0; groupIndex < groups.length; groupIndex++) {
                    TrackGroup group = groups.get(groupIndex);
                    for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                        // supported is true only when the renderer reports FORMAT_HANDLED for this
                        // exact track; the display name comes from the given provider.
                        trackOptions.add(
                                new TrackOption(
                                        rendererIndex,
                                        rendererType,
                                        groupIndex,
                                        trackIndex,
                                        group,
                                        trackNameProvider.getTrackName(group.getFormat(trackIndex)),
                                        info.getTrackSupport(rendererIndex, groupIndex, trackIndex) == RendererCapabilities.FORMAT_HANDLED
                                )
                        );
                    }
                }
                // Because empty renderers are skipped, callers get an empty list when nothing is
                // mapped, and updateButtons then hides every track button.
                if (trackOptions.size() > 0) {
                    rendererTracksList.add(new RendererTracks(rendererIndex, rendererType, false, info, trackOptions));
                }
            }
            return rendererTracksList;
        }
    }

    /**
     * Identifies one track by group and track index within its renderer's TrackGroupArray; the
     * renderer index and type passed in are not stored, so callers pair an option with its
     * RendererTracks.
     */
    public static class TrackOption {
        public final int groupIndex;
        public final int trackIndex;

        /**
         * showTrackDialog compares it with equals against the group of each current selection, and
         * PlayerListener reads the format label from it.
         */
        public TrackGroup trackGroup;
        public final String name;
        public final boolean supported;

        public TrackOption(int rendererIndex, int rendererType, int groupIndex, int trackIndex, TrackGroup trackGroup, String name, boolean supported) {
            this.groupIndex = groupIndex;
            this.trackIndex = trackIndex;
            this.trackGroup = trackGroup;
            this.name = name;
            this.supported = supported;
        }
    }

    /**
     * Information for a particular subtitle stream
     */
    public static class SubtitleInfo implements Serializable {
        /**
         * Parsed with Uri.parse in preparePlayer and loaded as a SubRip text track.
         */
        public final String url;
        /**
         * Becomes the subtitle configuration label; PlayerListener matches the preset subtitle by
         * calling equals on this label against the loaded track's format label, so a preset
         * subtitle needs a non-null label.
         */
        public final String label;
        /**
         * Only the language code reaches the media item; null leaves the track without a language.
         */
        public final Locale language;

        public SubtitleInfo(String url, String label, Locale language) {
            this.url = url;
            this.label = label;
            this.language = language;
        }
    }

    /**
     * Information for playback initialization
     */
    public static class PlaybackInfo implements Serializable {
        public final String title;
        public final String uri;
        /**
         * Every entry becomes a side-loaded subtitle configuration of the media item;
         * onActivityResult replaces the whole PlaybackInfo to extend this list.
         */
        public final List<SubtitleInfo> subtitles;
        /**
         * onCreate sends these as default request properties on each HTTP request, except a
         * user-agent key in any letter case, which sets the user agent instead.
         */
        public final Map<String, String> headers;
        /**
         * Null when there is no preset choice; otherwise the same object as one entry of
         * subtitles.
         */
        public final SubtitleInfo selectedSubtitle;
        /**
         * Offset from the beginning of playback
         */
        public final Long startPosition;

        public PlaybackInfo(String title, String uri, List<SubtitleInfo> subtitles, Map<String, String> headers, int selectedSubtitleIndex, Long startPosition) {
            this.title = title;
            this.uri = uri;
            this.subtitles = subtitles;
            this.headers = headers;
            this.startPosition = startPosition;
            // Both -1 and an index past the end mean no preset subtitle. Example: with two
            // subtitles, index 2 gives null and index 1 picks the second one. Other negative
            // values reach get, which the List contract says throws IndexOutOfBoundsException.
            if(selectedSubtitleIndex == -1 || selectedSubtitleIndex >= subtitles.size()) {
                selectedSubtitle = null;
            } else {
                selectedSubtitle = subtitles.get(selectedSubtitleIndex);
            }
        }

        /**
         * Used when the activity starts with only a data URI, which serves as both title and URI;
         * the start position 0L is non-null, so onCreate starts at window 0, 0 ms.
         */
        public PlaybackInfo(String title, String uri) {
            this(title, uri, new ArrayList<SubtitleInfo>(), new HashMap<String, String>(), -1, 0L);
        }
    }

    /**
     * An object summary of the current playback progress
     */
    public static class PlaybackResult implements Serializable {
        /**
         * Can be one of the below:
         * 0 - Completed by playback end
         * 1 - Completed by back button
         * -1 - Cancelled
         */
        public final int endReason;
        /**
         * Null when no player existed or the player reported 0; an unknown duration is passed on
         * as C.TIME_UNSET.
         */
        public final Long duration;
        public final Long position;

        public PlaybackResult(int endReason, Long duration, Long position) {
            this.endReason = endReason;
            this.duration = duration;
            this.position = position;
        }
    }

    /**
     * Attached only on TV devices, to the Material buttons of the top and center controls;
     * onCreate passes the theme background color as the focused color and the primary color as the
     * unfocused color.
     */
    public class FocusColorListener implements View.OnFocusChangeListener {
        public final ColorStateList focusedTint;
        public final ColorStateList unfocusedTint;

        public FocusColorListener(int focusedColor, int unfocusedColor) {
            focusedTint = ColorStateList.valueOf(focusedColor);
            this.unfocusedTint = ColorStateList.valueOf(unfocusedColor);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Views other than MaterialButton keep their look; only MaterialButton tints change.
            if(v instanceof MaterialButton) {
                MaterialButton button = (MaterialButton)v;
                // With onCreate's colors, a focused button shows a background-colored icon on a
                // primary-colored fill, and an unfocused one shows a primary-colored icon on a
                // transparent fill.
                button.setIconTint(hasFocus ? focusedTint : unfocusedTint);
                button.setBackgroundTintList(hasFocus ? unfocusedTint : ColorStateList.valueOf(Color.TRANSPARENT));
            }
        }
    }

    /**
     * Receives the player events for this activity; preparePlayer registers it and releasePlayer
     * removes it, so each rebuilt player gets the same listener instance.
     */
    public class PlayerListener implements Player.Listener {
        public PlayerActivity activity() {
            return PlayerActivity.this;
        }

        /**
         * Runs on each state change; the track work only happens once the selector has a mapping,
         * which means after the first tracks are known.
         */
        @Override
        public void onPlaybackStateChanged(int state) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                // onCreate sets this flag when restoring saved state, so default subtitle
                // selection runs on a fresh start and after a subtitle reload. After recreation,
                // the restored track parameters already hold the user's choice.
                if (!defaultTracksApplied) {
                    // Set before the work so that later state changes in the same load skip it;
                    // onResume clears it again for a subtitle reload.
                    defaultTracksApplied = true;
                    List<RendererTracks> rendererTracks = RendererTracks.fromMappedInfo(trackNameProvider, trackSelector.getCurrentMappedTrackInfo());
                    onTracksLoaded();
                    TrackOption subtitleTrackOption = null;
                    RendererTracks subtitleRendererTracks = null;
                    // Only text renderers are scanned. Without a match, the loop ends with
                    // subtitleRendererTracks on the last text renderer, which the fallback branch
                    // can disable.
                    for(RendererTracks r : rendererTracks) {
                        if(r.rendererType != C.TRACK_TYPE_TEXT) {
                            continue;
                        }
                        for(TrackOption option : r.tracks) {
                            // A preset subtitle matches when its label equals the track format label.
                            // With no preset subtitle nothing matches, and the loop only records
                            // the text renderer.
                            if(playbackInfo.selectedSubtitle != null && playbackInfo.selectedSubtitle.label.equals(option.trackGroup.getFormat(option.trackIndex).label)) {
                                subtitleTrackOption = option;
                            }
                            if(subtitleTrackOption != null) {
                                break;
                            }
                        }
                        subtitleRendererTracks = r;
                        if(subtitleTrackOption != null) {
                            break;
                        }
                    }
                    if(subtitleTrackOption != null) {
                        // Clears the text renderer's overrides, enables it and forces the matched
                        // group and track.
                        selectTrack(subtitleRendererTracks, false, subtitleTrackOption);
                    }
                    else if(!settings.prefs.getBoolean(2131952719, 2131034154)) {
                        // Turn off subtitle track here
                        if(subtitleRendererTracks != null) {
                            // Disabling the whole text renderer turns off every subtitle track,
                            // embedded or side-loaded, when the boolean preference is off and no
                            // preset matched.
                            selectTrack(subtitleRendererTracks, true);
                        }
                    }

                }
                // The buttons are set from the first mapping only once; refreshTracks below also
                // updates them on every state change.
                if (!trackButtonsUpdated) {
                    trackButtonsUpdated = true;
                    List<RendererTracks> tracks = RendererTracks.fromMappedInfo(trackNameProvider, trackSelector.getCurrentMappedTrackInfo());
                    updateButtons(tracks);
                }
                // Rebuilds the track list and the button visibility from the selector's current
                // mapping.
                refreshTracks();
            }
            // When playback ends, the result carries reason 0 and the activity finishes; the rest
            // of this method still runs for this call.
            if (state == Player.STATE_ENDED) {
                endReason = 0;
                setPlaybackResult();
                PlayerActivity.this.finish();
            }
            // Keep-screen-on follows play-when-ready rather than the playback state, so an item
            // that is buffering but meant to play keeps the screen on.
            boolean isPlaying = player.getPlayWhenReady();
            binding.playerView.setKeepScreenOn(isPlaying);
            if (isPlaying) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            // On READY, a new DisplayModeSwitchRunnable thread starts only when a boolean
            // preference is on and the API level is 23 or later; otherwise handled becomes false.
            if (state == Player.STATE_READY) {
                boolean handled = true;
                if (settings.prefs.getBoolean(2131952718, 2131034153)) {
                    // The display listener is registered only while a display mode switch is in
                    // progress; the manager and the listener are created once on first need and
                    // then reused.
                    if (displayModeSwitching) {
                        if (displayManager == null) {
                            displayManager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
                        }
                        if (displayListener == null) {
                            displayListener = new DisplayModeListener(this);
                        }
                        displayManager.registerDisplayListener(displayListener, null);
                    }
                    Uri mediaUri = Uri.parse(playbackInfo.uri);
                    boolean switchMode = displayModeSwitching;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Any earlier runnable thread is interrupted before a new one starts for
                        // this READY event.
                        if (hdrThread != null) {
                            hdrThread.interrupt();
                        }
                        // The runnable receives the media URI and whether a switch was already in
                        // progress when this state arrived.
                        hdrThread = new Thread(new DisplayModeSwitchRunnable(PlayerActivity.this, mediaUri, switchMode));
                        hdrThread.start();
                    } else {
                        handled = false;
                    }
                } else {
                    handled = false;
                }
                // If no display mode switch was scheduled, the display listener is unregistered
                if (!handled) {
                    // The manager is non-null only after an earlier registration, so this call is
                    // skipped until a display listener has been registered at least once.
                    if (displayManager != null) {
                        displayManager.unregisterDisplayListener(displayListener);
                    }
                    // Leave display mode switching and resume playback
                    if (displayModeSwitching) {
                        // Clearing the flag first means a later READY event does not resume
                        // playback a second time.
                        displayModeSwitching = false;
                        player.play();
                        binding.playerView.hideController();
                    }
                }
            }
        }

        /**
         * An ExoPlaybackException gets a dialog that offers retry or close; any other
         * PlaybackException shows a short toast and cancels playback with endReason -1.
         */
        @Override
        public void onPlayerError(PlaybackException error) {
            PlayerActivity activity = PlayerActivity.this;
            // The buttons are refreshed first, so they reflect whatever tracks remain mapped while
            // the error is shown.
            refreshTracks();
            if (error instanceof ExoPlaybackException) {
                ExoPlaybackException exoError = (ExoPlaybackException) error;
                String errorTitle = exoError.getLocalizedMessage();
                String errorDescription;
                switch (exoError.type) {
                    case ExoPlaybackException.TYPE_RENDERER:
                        // Each branch reads the cause for its own type; for other types, such as
                        // remote errors, the description falls back to the title.
                        errorDescription = exoError.getRendererException().getLocalizedMessage();
                        break;
                    case ExoPlaybackException.TYPE_SOURCE:
                        errorDescription = exoError.getSourceException().getLocalizedMessage();
                        break;
                    case ExoPlaybackException.TYPE_UNEXPECTED:
                        errorDescription = exoError.getUnexpectedException().getLocalizedMessage();
                        break;
                    default:
                        errorDescription = errorTitle;
                }

                MaterialAlertDialogBuilder players_error_dialog = new MaterialAlertDialogBuilder(activity);
                players_error_dialog.setTitle(errorTitle);
                players_error_dialog.setMessage(errorDescription);
                players_error_dialog.setPositiveButton(2131951837, new RetryClickListener(activity));
                players_error_dialog.setNegativeButton(2131951812, new CloseClickListener(activity));
                players_error_dialog.show();
            } else {
                Toast.makeText(activity, 2131951880, Toast.LENGTH_SHORT).show();
                activity.cancelPlayback();
            }
        }
    }

    /**
     * Null before preparePlayer and after releasePlayer.
     */
    public ExoPlayer player;
    /**
     * Created and nulled together with the player; refreshTracks and selectTrack read it directly.
     */
    public DefaultTrackSelector trackSelector;
    public final PlayerActivity.PlayerListener playerListener;
    /**
     * Holds the track choices across player rebuilds: selectTrack writes it and pushes it to the
     * selector, releasePlayer and onSaveInstanceState copy the selector's current value back, and
     * preparePlayer hands it to each new selector.
     */
    public DefaultTrackSelector.Parameters trackParameters;
    public final String simpleName;
    public View videoButton;
    public View audioButton;
    public View qualityButton;
    public View subtitleButton;
    public TextView titleText;
    public ImageView logoView;
    public TrackNameProvider trackNameProvider;
    public ActivityPlayerBinding binding;
    public AndroidApp androidApp;
    public Settings settings;
    public DeviceHelper deviceHelper;
    public View.OnFocusChangeListener focusListener;
    /**
     * Set by onActivityResult after subtitles are added; onResume consumes it by rebuilding the
     * player.
     */
    public boolean pendingReload;

    /**
     * Playback information
     */
    public PlaybackInfo playbackInfo;

    /**
     * {@link PlaybackResult#endReason} contains additional information.
     */
    public static final String EXTRA_PLAYBACK_RESULT = "EXTRA_PLAYBACK_RESULT";
    public static final String EXTRA_PLAYBACK_INFO = "EXTRA_PLAYBACK_INFO";
    /**
     * 0 - Completed by playback end
     * 1 - Completed by back button
     * -1 - Cancelled
     */
    public int endReason = -1;
    /**
     * The play-when-ready value to restore; onPause saves it through savePlayerState before
     * pausing, so onResume resumes only if playback was wanted.
     */
    public boolean autoPlay;
    /**
     * C.INDEX_UNSET means there is no start position, and preparePlayer then does not seek.
     */
    public int windowIndex;
    /**
     * On a fresh start without a start position this stays C.TIME_UNSET, and setMediaItem then
     * lets the player pick its default position.
     */
    public long positionMs;
    /**
     * True when default subtitle selection must not run: set on recreation, set by PlayerListener
     * after it runs once, and cleared for a subtitle reload.
     */
    public boolean defaultTracksApplied;
    /**
     * Never reset once set, so the button update from the first mapping happens once per activity
     * instance.
     */
    public boolean trackButtonsUpdated;
    /**
     * While true, READY events register the display listener, and a READY that schedules no switch
     * clears the flag and resumes playback.
     */
    public boolean displayModeSwitching;

    public DisplayManager displayManager;
    public DisplayManager.DisplayListener displayListener;
    /**
     * Only the latest thread is kept; PlayerListener interrupts it before starting another.
     */
    public Thread hdrThread;

    public TimeBar seekBar;

    public boolean isTv;

    /**
     * Built in onCreate as an HTTP source with the PlaybackInfo headers, optionally wrapped in a
     * read-only cache; preparePlayer builds the media source factory from it, so it must be set
     * before the first preparePlayer call.
     */
    public DataSource.Factory dataSourceFactory;

    /**
     * The listener is created here as an inner instance, so it already exists when onCreate builds
     * the player.
     */
    public PlayerActivity() {
        simpleName = this.getClass().getSimpleName();
        playerListener = new PlayerListener();
    }

    /**
     * Shows a single choice dialog with the tracks of the given renderer type.
     * Text tracks get two extra leading entries.
     */
    public static void showTrackDialog(PlayerActivity activity, int rendererType) {
        // Nothing happens until the selector has a mapping, so a tap before the tracks load shows
        // no dialog.
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = activity.trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            List<RendererTracks> rendererTracks = RendererTracks.fromMappedInfo(activity.trackNameProvider, mappedTrackInfo);
            RendererTracks selectedRenderer = null;
            // If several renderers share the type, the last one that has tracks is used.
            for (RendererTracks r : rendererTracks) {
                if (rendererType == r.rendererType && !r.tracksView.isEmpty()) {
                    selectedRenderer = r;
                }
            }
            boolean isText = rendererType == C.TRACK_TYPE_TEXT;
            // For text, the dialog opens even when no text renderer exists, so the two leading
            // entries are still offered.
            if (selectedRenderer != null || isText) {
                List<CharSequence> items = new ArrayList<>();
                int selectedIndex = -1;
                if (isText) {
                    items.add(activity.getString(2131951926));
                    items.add(activity.getString(2131951912));
                }
                if (selectedRenderer != null) {
                    for (TrackOption option : selectedRenderer.tracksView) {
                        items.add(option.name);
                        // Each option is checked against every current selection: the track groups
                        // must be equal and the selection's chosen index must equal the option's
                        // track index.
                        for (TrackSelection selection : activity.player.getCurrentTrackSelections().getAll()) {
                            if (selection != null && selection.getTrackGroup().equals(option.trackGroup)
                                    && ((ExoTrackSelection) selection).getSelectedIndexInTrackGroup() == option.trackIndex) {
                                // Matching is by the track the selection plays.
                                selectedIndex = selectedRenderer.tracksView.indexOf(option);
                                break;
                            }
                        }
                    }
                }
                // For text, dialog rows are shifted by the two leading entries. Example: playing
                // the third text option (index 2) checks row 4, and with no match -1 becomes row
                // 1, the second leading entry. For other types, -1 leaves no row checked.
                int checkedItem = isText ? selectedIndex + 2 : selectedIndex;
                // TrackDialogClickListener gets the renderer and the text flag to map a chosen row
                // back to an option; selectedRenderer is null when a text dialog has no text
                // renderer.
                new MaterialAlertDialogBuilder(activity)
                        .setSingleChoiceItems(items.toArray(new CharSequence[0]), checkedItem,
                                new TrackDialogClickListener(activity, isText, selectedRenderer)).show();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Media and D-pad keys are only handled on TV devices
        if (!isTv) {
            return super.dispatchKeyEvent(event);
        }
        int keyCode = event.getKeyCode();
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    case KeyEvent.KEYCODE_MEDIA_REWIND:
                        // Media keys always go to the player view, whether or not the controller
                        // is showing.
                        return binding.playerView.dispatchMediaKeyEvent(event);
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        // With the controller hidden, Enter and the center key only reveal it and
                        // are consumed; with it visible they fall through to normal dispatch, so
                        // the focused control acts on them.
                        if (player != null && !binding.playerView.isControllerVisible()) {
                            binding.playerView.showController();
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (player != null && !binding.playerView.isControllerVisible()) {
                            // Left and right seek by the short step and flash the progress overlay
                            // only while the controller is hidden; once it is visible they move
                            // focus as usual.
                            seekBy(false);
                            showProgressOverlay();
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (player != null && !binding.playerView.isControllerVisible()) {
                            seekBy(true);
                            showProgressOverlay();
                            return true;
                        }
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // Key-up events and every key not consumed above go through normal dispatch.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Closes the player with a cancelled result.
     */
    public void cancelPlayback() {
        // The reason is set before setPlaybackResult, which reads it to choose RESULT_CANCELED.
        endReason = -1;
        setPlaybackResult();
        this.finish();
    }

    /**
     * Builds the player only when none exists; then it seeks to the saved position, sets the media
     * item with its side-loaded subtitles and prepares it. onCreate calls it, and so does the
     * reload in onResume, right after releasePlayer.
     */
    public final void preparePlayer() {
        if (player == null) {
            String mediaUri = playbackInfo.uri;
            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            // One boolean preference decides whether extension renderers are configured at all,
            // and a second one picks the mode: unconfigured gives OFF, the second preference true
            // gives PREFER, and false gives ON.
            Boolean overrideExtensions = settings.prefs.getBoolean(2131952729, 2131034157) ?
                    settings.prefs.getBoolean(2131952722, 2131034155) : null;
            int extensionMode = overrideExtensions == null ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF :
                    overrideExtensions ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON;
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this)
                    .setExtensionRendererMode(extensionMode);
            trackSelector = new DefaultTrackSelector(this, trackSelectionFactory);
            // The previously chosen tracks and overrides go into the new selector before the
            // player is built.
            trackSelector.setParameters(trackParameters);
            // The preference is in minutes, with a minimum of one. Example: a value of 2 gives
            // 120000 ms as both the minimum and maximum buffer, while playback starts after 1500
            // ms are buffered and resumes after a rebuffer at 5000 ms.
            int bufferDurationMs = Math.max(1, settings.prefs.getInt(2131952724, 2131492953)) * 60 * 1000;
            int targetBufferMb = settings.prefs.getInt(2131952730, 2131492957);
            DefaultLoadControl.Builder controlBuilder = new DefaultLoadControl.Builder();
            controlBuilder.setBufferDurationsMs(bufferDurationMs, bufferDurationMs, 1500, 5000);
            // With time not prioritised over size, reaching the byte target stops loading even
            // below the minimum buffer duration.
            controlBuilder.setPrioritizeTimeOverSizeThresholds(false);
            // A value of 0 keeps the library's default byte target; other values are megabytes.
            // Example: 64 gives 67108864 bytes.
            if(targetBufferMb != 0) {
                controlBuilder.setTargetBufferBytes(targetBufferMb * 1024 * 1024);
            }
            // The seek back and forward steps are preferences in minutes, with a minimum of one.
            // Example: 3 gives 180000 ms.
            player = new ExoPlayer.Builder(this, renderersFactory)
                    .setSeekBackIncrementMs(Math.max(1, settings.prefs.getInt(2131952725, 2131492954)) * 60 * 1000)
                    .setSeekForwardIncrementMs(Math.max(1, settings.prefs.getInt(2131952721, 2131492951)) * 60 * 1000)
                    .setLoadControl(controlBuilder.build())
                    .setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory))
                    .setTrackSelector(trackSelector).build();
            player.addListener(playerListener);
            // Passing true lets the player manage audio focus itself.
            player.setAudioAttributes(AudioAttributes.DEFAULT, true);
            // autoPlay comes from saved state, from onCreate's default of true, or from
            // onActivityResult.
            player.setPlayWhenReady(autoPlay);
            // EventLogger writes player events to the log and uses the selector for track details.
            player.addAnalyticsListener(new EventLogger(trackSelector));
            binding.playerView.setPlayer(player);
        }
        // Without a start position nothing is seeked, and setMediaItem receives C.TIME_UNSET.
        boolean haveStartPosition = windowIndex != C.INDEX_UNSET;
        if (haveStartPosition) {
            player.seekTo(windowIndex, positionMs);
        }
        ArrayList<MediaItem.SubtitleConfiguration> subtitleConfigurations = new ArrayList<>();
        for (SubtitleInfo subtitle : playbackInfo.subtitles) {
            // Each subtitle is declared as SubRip with the default selection flag and the subtitle
            // role, so every side-loaded track is a candidate for automatic selection.
            subtitleConfigurations.add(
                    new MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitle.url))
                            .setLabel(subtitle.label)
                            .setMimeType(MimeTypes.APPLICATION_SUBRIP)
                            .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                            .setLanguage(subtitle.language != null ? subtitle.language.getLanguage() : null)
                            .setRoleFlags(C.ROLE_FLAG_SUBTITLE)
                            .build()
            );
        }
        // Setting the item with positionMs replaces any current item and starts at the saved
        // position.
        player.setMediaItem(
                new MediaItem.Builder()
                        .setUri(playbackInfo.uri)
                        .setSubtitleConfigurations(subtitleConfigurations)
                        .build(),
                positionMs);
        player.prepare();
        // Right after prepare, the new selector has no mapping yet, so this hides the track
        // buttons until PlayerListener refreshes them.
        refreshTracks();
    }

    /**
     * Short D-pad seek; the preference is in seconds. Example: with 10, going back from 5000 ms
     * gives max(0, -5000) = 0, and going forward from 95000 ms in a 100000 ms item gives
     * min(100000, 105000) = 100000. When the duration is unknown, forward seeks are not clamped,
     * and windows that cannot be seeked ignore the call.
     */
    public void seekBy(boolean forward) {
        int delta = settings.prefs.getInt(2131952723, 2131492952) * 1000;
        if (!forward) {
            delta = -delta;
        }
        if (player.isCurrentWindowSeekable()) {
            if (delta > 0) {
                player.seekTo(player.getDuration() == C.TIME_UNSET ? player.getCurrentPosition() + delta : Math.min(player.getDuration(), player.getCurrentPosition() + delta));
            } else {
                player.seekTo(Math.max(0, player.getCurrentPosition() + delta));
            }
        }
    }

    /**
     * Captures the selector parameters and the position before release, since both are lost with
     * the player; does nothing when no player exists.
     */
    public final void releasePlayer() {
        if (player != null) {
            if (trackSelector != null) {
                trackParameters = trackSelector.getParameters();
            }
            savePlayerState();
            player.removeListener(playerListener);
            player.release();
            player = null;
            // Nulling both lets preparePlayer build a fresh pair on its next call.
            trackSelector = null;
        }
    }

    /**
     * Only direct children are visited; buttons nested deeper get no focus listener from here.
     */
    public final void setFocusListeners(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof MaterialButton) {
                child.setOnFocusChangeListener(focusListener);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 matches the request code that onCreate sets in the device helper config, so only
        // that result is handled here.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            List<? extends SubtitleItem> sourceList;
            // The picked subtitles are read from a static getter of the TV or touch picker
            // activity, not from the returned intent.
            if (isTv) {
                sourceList = allaRa.android.tv.ui.activities.subtitle.SubtitleActivity.getSubtitles();
            } else {
                sourceList = allaRa.android.touchDevice.ui.activities.subtitle.SubtitleActivity.getSubtitleList();
            }
            if (sourceList.isEmpty()) {
                return;
            }
            List<SubtitleInfo> targetList = sourceList.stream().map(SubtitleMapper.TO_SUBTITLE_INFO).collect(Collectors.toList());
            if (!targetList.isEmpty()) {
                // New subtitles go after the existing ones, and the first new one becomes the
                // preset; SubtitleInfo does not override equals, so indexOf matches that exact
                // object. Example: two existing and three new subtitles give index 2.
                List<SubtitleInfo> subtitles = new ArrayList<>(playbackInfo.subtitles);
                subtitles.addAll(targetList);
                playbackInfo = new PlaybackInfo(playbackInfo.title,
                        playbackInfo.uri,
                        subtitles,
                        playbackInfo.headers,
                        subtitles.indexOf(targetList.get(0)),
                        playbackInfo.startPosition);
                // The rebuild is deferred to onResume, which Android calls after delivering this
                // result.
                pendingReload = true;
            }
            // Once at least one subtitle was picked, playback resumes after the picker closes,
            // even if it had been paused.
            autoPlay = true;
        }
    }

    @Override
    public void onBackPressed() {
        if (player != null) {
            // A back press while the controller is showing only hides it; the next back press
            // finishes with reason 1.
            if (binding.playerView.isControllerVisible()) {
                binding.playerView.hideController();
                return;
            }
        }
        endReason = 1;
        setPlaybackResult();
        this.finish();
        super.onBackPressed();
    }

    /**
     * Called once the tracks have been mapped for the first time.
     */
    public final void onTracksLoaded() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application instance supplies the settings, device info, networking and the shared
        // cache used below.
        androidApp = AndroidApp.instance;
        final TouchDeviceHelper.Config config = new TouchDeviceHelper.Config();
        // onActivityResult handles this same request code.
        config.requestCode = 1001;
        deviceHelper = androidApp.deviceInfo.isTv() ?
                new TvDeviceHelper(this, config) :
                new TouchDeviceHelper(this, config);
        SettingsHolder settingsHolder = androidApp.components.settingsComponent.settingsHolder;
        settings = settingsHolder.settings;
        // Applied before setContentView and before the color attributes are resolved below.
        ThemeUtils.apply(androidApp.theme, this);
        binding = DataBindingUtil.setContentView(this, 2131623970);
        // isTv follows the helper type chosen above and controls key handling, focus tints and
        // which subtitle picker is read.
        isTv = deviceHelper instanceof TvDeviceBase;
        int backgroundColor = ThemeUtils.resolveColor(this, android.R.attr.colorBackground);
        int primaryColor = ThemeUtils.resolveColor(this, com.google.android.material.R.attr.colorPrimary);
        focusListener = new FocusColorListener(backgroundColor, primaryColor);
        seekBar = binding.playerView.findViewById(R.id.exo_progress);
        videoButton = binding.playerView.findViewById(R.id.exoplayer_controller_button_video);
        qualityButton = binding.playerView.findViewById(R.id.exoplayer_controller_button_quality);
        audioButton = binding.playerView.findViewById(R.id.exoplayer_controller_button_audio);
        subtitleButton = binding.playerView.findViewById(R.id.exoplayer_controller_button_subtitle);
        titleText = binding.playerView.findViewById(R.id.text_title);
        logoView = binding.playerView.findViewById(R.id.image_logo);
        Intent intent = getIntent();
        playbackInfo = (PlaybackInfo) intent.getSerializableExtra(EXTRA_PLAYBACK_INFO);
        Uri intentUri = intent.getData();
        // An intent with only a data URI is accepted and uses the URI as both title and URI; with
        // neither, the activity fails to start.
        if (playbackInfo == null && intentUri != null) {
            playbackInfo = new PlaybackInfo(intentUri.toString(), intentUri.toString());
        }
        if (playbackInfo == null) {
            throw new IllegalArgumentException("Could not parse playback info data");
        }
        if (isTv) {
            setFocusListeners(binding.playerView.findViewById(R.id.exo_center_controls));
            setFocusListeners(binding.playerView.findViewById(R.id.exo_top_controls));
        }

        binding.playerView.setControllerVisibilityListener(new ControllerVisibilityListener(this));
        // The time bar's key step preference is in minutes. Example: 5 gives 300000 ms per key
        // press.
        seekBar.setKeyTimeIncrement(settings.prefs.getInt(2131952727, 2131492955) * 1000 * 60);
        // A boolean preference replaces embedded caption styling with plain white text on a
        // transparent background.
        if (settings.prefs.getBoolean(2131952731, 2131034158)) {
            binding.playerView.getSubtitleView().setStyle(new CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT,
                    Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_NONE, Color.WHITE, null));
            binding.playerView.getSubtitleView().setApplyEmbeddedStyles(false);
        }
        int subtitleSize = settings.prefs.getInt(2131952728, 2131492956);
        // A value of 0 or less keeps the default and embedded sizes; a positive value is a fixed
        // size in sp, and embedded sizes are then ignored.
        if (subtitleSize > 0) {
            binding.playerView.getSubtitleView().setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleSize);
            binding.playerView.getSubtitleView().setApplyEmbeddedFontSizes(false);
        }

        videoButton.setOnClickListener(new VideoClickListener(this));
        qualityButton.setOnClickListener(new QualityClickListener(this));
        subtitleButton.setOnClickListener(new SubtitleClickListener(this));
        audioButton.setOnClickListener(new AudioClickListener(this));
        titleText.setText(playbackInfo.title);
        Glide.with(this).load(R.drawable.ic_logo_app_horizontal).into(logoView);

        // The user-agent header is pulled out because the HTTP factory sets it separately; if
        // several keys differ only in case, the last one iterated wins.
        Map<String, String> headers = new ArrayMap<>();
        String userAgent = null;
        for (Map.Entry<String, String> header : playbackInfo.headers.entrySet()) {
            if (header.getKey().equalsIgnoreCase("user-agent")) {
                userAgent = header.getValue();
            } else {
                headers.put(header.getKey(), header.getValue());
            }
        }
        // Without a user-agent header, the app's networking component supplies one.
        if (userAgent == null) {
            userAgent = androidApp.components.networkingComponent.userAgentProvider.userAgent();
        }
        // Cross-protocol redirects are allowed, so an http URL may redirect to https and back.
        DefaultHttpDataSource.Factory httpDataSource = new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setAllowCrossProtocolRedirects(true);
        httpDataSource.setDefaultRequestProperties(headers);
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this, httpDataSource);

        // A positive value in megabytes turns caching on; 0 or less streams straight from the HTTP
        // source.
        int cacheSize = settings.prefs.getInt(2131952720, 2131492950);
        if (cacheSize > 0) {
            AndroidApp app = androidApp;
            Cache cache;
            // The cache is created once per application
            synchronized (app) {
                // The size is read again under the lock; the first activity to create the cache
                // fixes its size, and later preference changes do not resize it.
                long cacheSizeMb = app.components.settingsComponent.settingsHolder.settings.prefs.getInt(2131952720, 2131492950);
                if (app.cache == null) {
                    // Prefers the external files directory and falls back to internal storage when
                    // that is unavailable; the choice is kept on the app for reuse.
                    if (app.storageDir == null && (app.storageDir = app.getExternalFilesDir(null)) == null) {
                        app.storageDir = app.getFilesDir();
                    }
                    File cacheDir = new File(app.storageDir, "downloads");
                    // Example: 500 MB gives an eviction limit of 524288000 bytes.
                    LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(cacheSizeMb * 1024L * 1024L);
                    if (app.databaseProvider == null) {
                        app.databaseProvider = new ExoDatabaseProvider(app);
                    }
                    DatabaseProvider databaseProvider = app.databaseProvider;
                    // SimpleCache allows one instance per directory, so keeping it on the app lets
                    // later activities reuse the same folder.
                    app.cache = new SimpleCache(cacheDir, evictor, databaseProvider);
                }
                cache = app.cache;
            }
            // The null write sink makes this factory read-only: cached data is served from files,
            // but playback here writes nothing new into the cache.
            dataSourceFactory = new CacheDataSource.Factory()
                    .setCache(cache)
                    .setUpstreamDataSourceFactory(dataSourceFactory)
                    // Read from upstream when reading from the cache fails
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                    .setCacheReadDataSourceFactory(new FileDataSource.Factory())
                    .setCacheWriteDataSinkFactory(null)
                    .setEventListener(null);
        }
        // The local variable holds the cache wrapper when caching is on and the plain factory
        // otherwise; either way it is stored before preparePlayer reads it.
        this.dataSourceFactory = dataSourceFactory;
        Resources resources = getResources();
        trackNameProvider = new ResourceTrackNameProvider(this, resources);
        if (savedInstanceState != null) {
            // On recreation the restored parameters already hold the user's track choice, so
            // default subtitle selection is skipped.
            defaultTracksApplied = true;
            trackParameters = DefaultTrackSelector.Parameters.CREATOR.fromBundle(savedInstanceState.getBundle(KEY_TRACK_SELECTOR_PARAMETERS));
            autoPlay = savedInstanceState.getBoolean(KEY_AUTO_PLAY);
            windowIndex = savedInstanceState.getInt(KEY_WINDOW);
            positionMs = savedInstanceState.getLong(KEY_POSITION);

        } else {
            DefaultTrackSelector.ParametersBuilder builder = new DefaultTrackSelector.ParametersBuilder(this);
            // Try to set preferred subtitle and audio tracks
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // The first preferred language sets both the text and the audio preference;
                    // any failure, an empty list included, keeps the library defaults.
                    ULocale preferredLocale = ULocale.forLocale(androidApp.components.settingsComponent.languageProvider.preferredLanguages().get(0));
                    if (preferredLocale != null) {
                        builder.setPreferredTextLanguage(preferredLocale.getLanguage());
                        builder.setPreferredAudioLanguage(preferredLocale.getLanguage());
                    }
                } catch (Exception ex) {
                    // Keep the default languages
                }
            } else {
                // Below API 24 the same lookup runs without a try, so an empty language list
                // throws from get(0).
                Locale preferredLocale = androidApp.components.settingsComponent.languageProvider.preferredLanguages().get(0);
                builder.setPreferredTextLanguage(preferredLocale.getLanguage());
                builder.setPreferredAudioLanguage(preferredLocale.getLanguage());
            }
            trackParameters = builder.build();
            autoPlay = true;
            // A fresh start plays at once and, unless a start position was passed, lets the player
            // choose where to begin.
            windowIndex = C.INDEX_UNSET;
            positionMs = C.TIME_UNSET;
            if (playbackInfo.startPosition != null) {
                // The start offset applies to the single item at window 0.
                windowIndex = 0;
                positionMs = playbackInfo.startPosition;
            }
        }

        preparePlayer();

        // A boolean preference switches to fill mode with cropping; this runs after preparePlayer
        // because it needs the player.
        if (settings.prefs.getBoolean(2131952726, 2131034156)) {
            binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the player and keeps its last parameters and position in the fields.
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player view pauses with the activity, and state is saved before play-when-ready is
        // cleared, so autoPlay keeps the value from before the pause.
        if (binding.playerView != null) {
            binding.playerView.onPause();
        }
        savePlayerState();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.playerView != null) {
            binding.playerView.onResume();
        }
        if (player != null) {
            // Restores the value saved in onPause, or the true set by onActivityResult.
            player.setPlayWhenReady(autoPlay);
        }
        // releasePlayer saves parameters and position, then preparePlayer rebuilds the media item
        // with the extended subtitle list, and the newly selected subtitle is applied once its
        // tracks load.
        if (pendingReload) {
            pendingReload = false;
            defaultTracksApplied = false;
            releasePlayer();
            preparePlayer();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The live selector holds the newest choices; after a release, the field already holds
        // them from releasePlayer.
        if (trackSelector != null) {
            trackParameters = trackSelector.getParameters();
        }
        outState.putBundle(KEY_TRACK_SELECTOR_PARAMETERS, trackParameters.toBundle());
        outState.putBoolean(KEY_AUTO_PLAY, autoPlay);
        outState.putInt(KEY_WINDOW, windowIndex);
        outState.putLong(KEY_POSITION, positionMs);
    }

    /**
     * Negative content positions are clamped to 0; with no player nothing changes, so values saved
     * earlier survive a released player.
     */
    public final void savePlayerState() {
        if (player != null) {
            autoPlay = player.getPlayWhenReady();
            windowIndex = player.getCurrentWindowIndex();
            positionMs = Math.max(0, player.getContentPosition());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Lays the content out behind the system bars and hides them; sticky immersive mode
            // shows the bars briefly on a swipe and then hides them again. The flags are reapplied
            // each time the window regains focus.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    /**
     * Bundle keys shared by onSaveInstanceState and the restore branch of onCreate.
     */
    private static final String KEY_TRACK_SELECTOR_PARAMETERS = "track_selector_parameters";
    private static final String KEY_WINDOW = "window";
    private static final String KEY_POSITION = "position";
    private static final String KEY_AUTO_PLAY = "auto_play";


    /**
     * Builds the result intent from endReason and the player's current position and duration;
     * callers run it before finish so the caller receives it. A position or duration of zero
     * becomes null, reasons 0 and 1 map to RESULT_OK, and any other reason maps to
     * RESULT_CANCELED.
     */
    public final void setPlaybackResult() {
        Long duration = null;
        Long position = null;
        if (player != null) {
            position = player.getCurrentPosition();
            duration = player.getDuration();
            if (position == 0) {
                position = null;
            }
            if (duration == 0) {
                duration = null;
            }
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PLAYBACK_RESULT, new PlaybackResult(endReason, duration, position));
        setResult(endReason == 0 || endReason == 1 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
    }

    /**
     * Shows the progress bar for one second after a D-pad seek. Example: 30000 ms into a 120000 ms
     * item gives floor(3000000 / 120000) = 25. Nothing shows at position 0, with an unknown or
     * zero duration, or at the end.
     */
    public final void showProgressOverlay() {
        if (player != null) {
            long currentPosition = player.getCurrentPosition();
            long duration = player.getDuration();
            if (currentPosition > 0 && duration > 0 && duration > currentPosition) {
                int value = (int) Math.floor((double) currentPosition * 100 / duration);
                binding.progressView.setProgress(value);
                binding.progressView.setVisibility(View.VISIBLE);
                binding.progressView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.progressView.setVisibility(View.GONE);
                    }
                }, 1000);
            }
        }
    }

    /**
     * With tracks mapped, the audio button is shown when an audio renderer has tracks and the
     * subtitle button is shown in every case, while the quality button stays hidden and the video
     * button is left unchanged. Buttons already shown are not hidden again here. With no tracks,
     * the three track buttons are hidden.
     */
    public final void updateButtons(List<RendererTracks> trackList) {
        if (!trackList.isEmpty()) {

            qualityButton.setVisibility(View.GONE);
            for (RendererTracks track : trackList) {
                switch (track.rendererType) {
                    case C.TRACK_TYPE_AUDIO:
                        audioButton.setVisibility(View.VISIBLE);
                        break;
                    case C.TRACK_TYPE_TEXT:
                        subtitleButton.setVisibility(View.VISIBLE);
                        break;
                }

            }
            subtitleButton.setVisibility(View.VISIBLE);
        } else {
            qualityButton.setVisibility(View.GONE);
            subtitleButton.setVisibility(View.GONE);
            audioButton.setVisibility(View.GONE);
        }
    }

    /**
     * Called from preparePlayer, on each playback state change and on each error; a null mapping
     * yields an empty list, which hides the track buttons.
     */
    public final void refreshTracks() {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        List<RendererTracks> tracks;
        if (mappedTrackInfo != null) {
            tracks = RendererTracks.fromMappedInfo(trackNameProvider, trackSelector.getCurrentMappedTrackInfo());
        } else {
            tracks = new ArrayList<>();
        }
        updateButtons(tracks);
    }

    /**
     * Selects a track for the renderer of the given {@link RendererTracks}.
     *
     * @param tracks          The {@link RendererTracks} from which to select.
     * @param disabled        Whether the renderer is disabled
     * @param selectedOptions Selected track option, at most one
     */
    public final void selectTrack(RendererTracks tracks, boolean disabled, TrackOption... selectedOptions) {
        // selectedOptions holds zero options, to only clear overrides, or one option, to force a
        // track.
        List<TrackOption> options = Arrays.asList(selectedOptions);
        // Built from the stored parameters, so earlier choices for other renderers stay in place.
        DefaultTrackSelector.Parameters.Builder parametersBuilder = trackParameters.buildUpon();
        // A boolean preference also turns tunneling on for every selection made here.
        if (settings.prefs.getBoolean(2131952732, 2131034159)) {
            parametersBuilder.setTunnelingEnabled(true);
        }
        // The check runs before anything is applied, so a rejected call leaves the selector
        // unchanged.
        if (options.size() > 1) {
            throw new IllegalArgumentException("Only one selection per renderer is available");
        }
        // Example: disabling subtitles clears the text renderer's overrides and disables it, while
        // selecting option (group 1, track 0) clears the overrides, re-enables the renderer and
        // then forces group 1, track 0.
        parametersBuilder.clearSelectionOverrides(tracks.rendererIndex).setRendererDisabled(tracks.rendererIndex, disabled);
        if (options.size() == 1) {
            TrackOption option = options.get(0);
            // The override is keyed by the renderer's current track groups, so it only applies
            // while the mapping still has these groups.
            parametersBuilder.setSelectionOverride(tracks.rendererIndex, tracks.mappedInfo.getTrackGroups(tracks.rendererIndex),
                    new DefaultTrackSelector.SelectionOverride(option.groupIndex, option.trackIndex));
        }
        // Stored before being applied, so releasePlayer and onSaveInstanceState carry the choice
        // on to the next player.
        trackParameters = parametersBuilder.build();
        trackSelector.setParameters(trackParameters);
    }

}
