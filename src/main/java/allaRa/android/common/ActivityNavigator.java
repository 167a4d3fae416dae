/*
 * Turns the app's navigation requests into activity starts and sheets, choosing the TV or touch
 * screen for each one from the DeviceInfo it holds. Every screen is started from the one activity
 * passed in, so that activity owns any results, such as the subtitle screen's. Home and setup
 * first call openUpdate, which reads the shared app state and opens an update screen instead when
 * a newer release is known. Screens get their arguments as intent extras under "EXTRA_INFO",
 * except the subtitle screens, which read their request from static fields set just before the
 * start.
 */
package allaRa.android.common;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.syncler.R;

import java.util.Locale;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.DeviceInfo;
import allaRa.core.presentation.subtitle.SubtitlePresenter;
import allaRa.android.touchDevice.ui.activities.AppUpdateActivity;
import allaRa.android.touchDevice.ui.activities.AppUpdateActivity2;
import allaRa.android.touchDevice.ui.activities.SettingsActivity;
import allaRa.android.touchDevice.ui.activities.SetupActivity;
import allaRa.android.touchDevice.ui.activities.details.DetailsActivity;
import allaRa.android.touchDevice.ui.fragments.user.admin.AdminCodePassEntryFragment;
import allaRa.android.touchDevice.ui.fragments.user.manager.UserManagerFragment;
import allaRa.shared.presentation.details.DetailsViewModel;
import common.domain.model.media.MediaInfo;
import media.android.common.AndroidAppState;
import media.android.common.loader.AppLoader;
import media.shared.model.media.Episode;

/** Opens screens from an activity; the home screen follows the device (touch or TV). */
public class ActivityNavigator implements AndroidNavigator, allaRa.shared.UiContext, media.shared.Environment {
    /** A screen's navigator options: the request code the subtitle screen answers on. */
    public static class Options {
        /**
         * Default used when the caller supplies no Options; the activity's onActivityResult must
         * test for this same value.
         */
        public int subtitleRequestCode = 1001;
    }

    /**
     * The activity every screen and sheet is started from and attached to.
     */
    public final Activity activity;
    /**
     * Decides TV or touch on each call, since DeviceInfo reads the current configuration every
     * time.
     */
    private final DeviceInfo deviceInfo;
    public final Options options;

    /**
     * Takes the device info from AndroidApp.instance, so the app's onCreate must already have run.
     */
    public ActivityNavigator(Activity activity) {
        this(activity, AndroidApp.instance.deviceInfo);
    }

    public ActivityNavigator(Activity activity, DeviceInfo deviceInfo) {
        this(activity, deviceInfo, new Options());
    }

    /**
     * Same lookup of AndroidApp.instance, but keeps the caller's options.
     */
    public ActivityNavigator(Activity activity, Options options) {
        this(activity, AndroidApp.instance.deviceInfo, options);
    }

    public ActivityNavigator(Activity activity, DeviceInfo deviceInfo, Options options) {
        this.activity = activity;
        this.deviceInfo = deviceInfo;
        this.options = options;
    }

    /** The subtitle screen for the request; its result comes under subtitleRequestCode. */
    @Override
    public void openSubtitles(SubtitlePresenter.Request request) {
        // Both subtitle screens read their request from static fields, so each is set before the
        // start: the TV one through a supplier, the touch one directly. The fields keep the latest
        // request until the next call replaces it.
        allaRa.android.tv.ui.activities.subtitle.SubtitleActivity.subtitleListener = () -> request;
        allaRa.android.touchDevice.ui.activities.subtitle.SubtitleActivity.subtitleRequest = request;
        // Started for a result, so the answer reaches this activity's onActivityResult under
        // options.subtitleRequestCode.
        activity.startActivityForResult(new Intent(activity, deviceInfo.isTv() ? allaRa.android.tv.ui.activities.subtitle.SubtitleActivity.class
                : allaRa.android.touchDevice.ui.activities.subtitle.SubtitleActivity.class), options.subtitleRequestCode);
    }

    /** A dialog telling that the screen can't go on. */
    public static AlertDialog.Builder createBlockedDialog(Activity activity) {
        // The positive button has no listener, so it only closes the dialog; callers can still
        // change the builder before showing it.
        return new AlertDialog.Builder(activity).setIcon(R.drawable.ic_error).setTitle(R.string.common_blocked_title)
                .setMessage(R.string.common_blocked_message).setPositiveButton(android.R.string.ok, null);
    }

    @Override
    public void onBlocked() {
        createBlockedDialog(activity).show();
    }

    @Override
    public void openHome() {
        // A pending update takes the place of home: when openUpdate starts the update screen, home
        // is not opened.
        if (openUpdate()) {
            return;
        }
        open(deviceInfo.isTv() ? allaRa.android.tv.ui.activities.MainActivity.class
                : allaRa.android.touchDevice.ui.activities.MainActivity.class);
    }

    @Override
    public void openSetup() {
        if (openUpdate()) {
            return;
        }
        // On a TV the setup step is the user picker; touch devices get SetupActivity.
        open(deviceInfo.isTv() ? allaRa.android.tv.ui.activities.user.picker.UserPickerActivity.class
                : SetupActivity.class);
    }

    @Override
    public void openSafeMode() {
        // Safe mode is the settings, opened on the link-provider packages page.
        activity.startActivity(new Intent(activity, deviceInfo.isTv() ? allaRa.android.tv.ui.activities.SettingsActivity.class
                : SettingsActivity.class).putExtra(SettingsActivity.EXTRA_SAFE_MODE, true));
    }

    /** The touch profile manager, a sheet over the activity. */
    @Override
    public void openUserManager() {
        // The class's simple name tags the sheet in the fragment manager.
        show(new UserManagerFragment(), UserManagerFragment.class.getSimpleName());
    }

    /** The touch admin code entry, a sheet over the activity. */
    @Override
    public void openAdminCode() {
        show(new AdminCodePassEntryFragment(), AdminCodePassEntryFragment.class.getSimpleName());
    }

    /** The link screen (touch or TV) for the title. */
    @Override
    public void openLinks(common.domain.model.media.MediaInfo media) {
        // Passes no start position, so info.startPosition stays null.
        openLinks(media, null);
    }

    @Override
    public void openLinks(common.domain.model.media.MediaInfo media, Long startPosition) {
        // An Episode is shown under its parent title; any other media is its own title.
        Episode episode = media instanceof Episode ? (Episode) media : null;
        MediaInfo title = episode != null ? episode.parent : media;
        allaRa.shared.presentation.links.LinkViewModel.Info info = new allaRa.shared.presentation.links.LinkViewModel.Info(title.id,
                episode != null ? String.format(Locale.ROOT, "%s S%02dE%02d", title.name, episode.season, episode.number) : title.name);
        // May be null, coming from the one-argument overload.
        info.startPosition = startPosition;
        // Season and episode are filled only for episodes and keep their defaults otherwise.
        if (episode != null) {
            info.season = episode.season;
            info.episode = episode.number;
        }
        activity.startActivity(new Intent(activity, deviceInfo.isTv() ? allaRa.android.tv.ui.activities.link.LinkActivity.class
                : allaRa.android.touchDevice.ui.activities.link.LinkActivity.class)
                .putExtra("EXTRA_INFO", info));
    }

    @Override
    public void openDetails(MediaInfo media) {
        DetailsViewModel.Info info = new DetailsViewModel.Info(media);
        // The TV details screen builds its own intent, while the touch one gets the info as an
        // "EXTRA_INFO" extra.
        activity.startActivity(deviceInfo.isTv() ? allaRa.android.tv.ui.activities.details.DetailsActivity.createIntent(activity, info)
                : new Intent(activity, DetailsActivity.class).putExtra("EXTRA_INFO", info));
    }

    @Override
    public void openSearch() {
        open(deviceInfo.isTv() ? allaRa.android.tv.ui.activities.search.SearchActivity.class
                : allaRa.android.touchDevice.ui.activities.SearchActivity.class);
    }

    @Override
    public void openBrowse(allaRa.core.presentation.browse.BrowsePresenter.Info info) {
        activity.startActivity(new Intent(activity, deviceInfo.isTv() ? allaRa.android.tv.ui.activities.browse.BrowseActivity.class
                : allaRa.android.touchDevice.ui.activities.browse.BrowseActivity.class).putExtra("EXTRA_INFO", info));
    }

    private void show(DialogFragment sheet, String tag) {
        // Requires the activity to be a FragmentActivity; any other throws ClassCastException at
        // the cast.
        sheet.show(((FragmentActivity) activity).getSupportFragmentManager(), tag);
    }

    /**
     * When the backend's current release is newer than the installed app, opens the update screen
     * instead (the required one when the release says so).
     */
    private boolean openUpdate() {
        AndroidAppState appState = AndroidApp.instance.appState;
        // Only the loader's current release counts; when none is known, the startup screens open
        // as usual.
        AppLoader.Release release = appState.loader.releases.current;
        // isNewerThan compares the release against the installed versionName held in the app
        // state.
        if (release == null || !release.isNewerThan(appState.appInfo.versionName)) {
            return false;
        }
        // The update screen gets the APK address as "EXTRA_APK_URL"; AppUpdateActivity2 is used
        // when the release is marked required.
        activity.startActivity(new Intent(activity, release.required ? AppUpdateActivity2.class : AppUpdateActivity.class)
                .putExtra("EXTRA_APK_URL", release.apkUrl));
        // True tells the caller that a screen was already opened, so it must not open its own.
        return true;
    }

    private void open(Class<? extends Activity> screen) {
        // A plain start, with no extras and no result.
        activity.startActivity(new Intent(activity, screen));
    }
}
