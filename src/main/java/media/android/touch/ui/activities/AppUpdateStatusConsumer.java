/*
 * Reacts to each download status by checking, in order, whether it has started, whether it failed,
 * and otherwise treating it as done.
 */
package media.android.touch.ui.activities;

import androidx.core.content.FileProvider;

import com.syncler.R;

import allaRa.android.core.providers.contentProviders.GenericFileProvider;
import allaRa.android.installer.ui.InstallerActivity;
import allaRa.android.touchDevice.ui.activities.AppUpdateActivity;
import io.reactivex.functions.Consumer;
import media.core.presenters.update.UpdatePresenter;

/**
 * Follows the download on the update screen: shows the progress when it starts, hands the
 * written file to the package installer when it ends, or shows the error when it fails.
 */
public class AppUpdateStatusConsumer implements Consumer<UpdatePresenter.Status> {
    private final AppUpdateActivity activity;

    public AppUpdateStatusConsumer(AppUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(UpdatePresenter.Status status) {
        if (status.isStarted()) {
            AppUpdateActivity.showProgress(activity, true);
        } else if (status.error != null) {
            AppUpdateActivity.showProgress(activity, false);
            activity.showError(activity.getString(R.string.app_update_download_failed));
        } else {
            activity.apkFile = status.file;
            activity.startActivity(InstallerActivity.installIntent(
                    FileProvider.getUriForFile(activity, GenericFileProvider.AUTHORITY, status.file)));
        }
    }
}
