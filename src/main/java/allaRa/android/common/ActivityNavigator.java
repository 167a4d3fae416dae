package allaRa.android.common;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.DeviceInfo;
import allaRa.core.presentation.subtitle.SubtitlePresenter;
import allaRa.android.touchDevice.ui.activities.AppUpdateActivity;
import allaRa.android.touchDevice.ui.activities.AppUpdateActivity2;
import allaRa.android.touchDevice.ui.activities.SettingsActivity;
import allaRa.android.touchDevice.ui.activities.SetupActivity;
import allaRa.android.touchDevice.ui.fragments.user.admin.AdminCodePassEntryFragment;
import allaRa.android.touchDevice.ui.fragments.user.manager.UserManagerFragment;
import media.android.common.AndroidAppState;
import media.android.common.loader.AppLoader;

/** Opens screens from an activity; the home screen follows the device (touch or TV). */
public class ActivityNavigator implements AndroidNavigator {
    public static class Options {
        public int subtitleRequestCode = 1001;
    }

    public final Activity activity;
    private final DeviceInfo deviceInfo;
    public final Options options;

    public ActivityNavigator(Activity activity) {
        this(activity, AndroidApp.instance.deviceInfo);
    }

    public ActivityNavigator(Activity activity, DeviceInfo deviceInfo) {
        this(activity, deviceInfo, new Options());
    }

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
        allaRa.android.tv.ui.activities.subtitle.SubtitleActivity.subtitleListener = () -> request;
        allaRa.android.touchDevice.ui.activities.subtitle.SubtitleActivity.subtitleRequest = request;
        activity.startActivityForResult(new Intent(activity, deviceInfo.isTv() ? allaRa.android.tv.ui.activities.subtitle.SubtitleActivity.class
                : allaRa.android.touchDevice.ui.activities.subtitle.SubtitleActivity.class), options.subtitleRequestCode);
    }

    @Override
    public void openHome() {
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
        show(new UserManagerFragment(), UserManagerFragment.class.getSimpleName());
    }

    /** The touch admin code entry, a sheet over the activity. */
    @Override
    public void openAdminCode() {
        show(new AdminCodePassEntryFragment(), AdminCodePassEntryFragment.class.getSimpleName());
    }

    private void show(DialogFragment sheet, String tag) {
        sheet.show(((FragmentActivity) activity).getSupportFragmentManager(), tag);
    }

    /**
     * When the backend's current release is newer than the installed app, opens the update screen
     * instead (the required one when the release says so).
     */
    private boolean openUpdate() {
        AndroidAppState appState = AndroidApp.instance.appState;
        AppLoader.Release release = appState.loader.releases.current;
        if (release == null || !release.isNewerThan(appState.appInfo.versionName)) {
            return false;
        }
        activity.startActivity(new Intent(activity, release.required ? AppUpdateActivity2.class : AppUpdateActivity.class)
                .putExtra("EXTRA_APK_URL", release.apkUrl));
        return true;
    }

    private void open(Class<? extends Activity> screen) {
        activity.startActivity(new Intent(activity, screen));
    }
}
