/*
 * Runs one download-and-install flow around an UpdatePresenter. onCreate fills the views from the
 * subclass hooks and subscribes: download requests are consumed on the io scheduler, while
 * progress and status come back on the main thread to update the views. install() pushes a (URL,
 * file name) event into the view's downloadRequests; onStatus then either opens the package
 * installer on the file or re-enables Install on an error. The subscriptions live in the
 * presenter's disposables, and onDestroy calls presenter.destroy().
 */
package allaRa.android.installer.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syncler.R;

import java.io.File;

import allaRa.android.common.AndroidNavigator;
import allaRa.android.core.AndroidApp;
import allaRa.common.models.tuples.Pair;
import allaRa.core.Navigator;
import allaRa.core.presentation.Events;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import media.android.common.loader.AppLoader;
import media.core.presenters.update.DownloadRequestConsumer;
import media.core.presenters.update.UpdatePresenter;
import media.core.presenters.update.UpdateView;

/**
 * Installs a package: shows the subclass's title, icon, banner and version label; Install
 * downloads the APK URL it chooses, with the percent, and hands the file to the package installer
 * through {@link #getFileUri(File)}. A version choice (the internal build) and Skip show only when
 * allowed; a self update cannot be left with Back unless skipping is allowed.
 */
public abstract class InstallerActivity extends AppCompatActivity {

    public abstract boolean isSelfUpdate();

    public abstract String getTitleText();

    public abstract int getIconRes();

    public abstract int getBannerRes();

    /** A content URI the package installer can read the file through. */
    public abstract Uri getFileUri(File apkFile);

    /** Opens the release elsewhere when its download fails; null for nothing. */
    public abstract Intent createLaunchIntent(String releaseUrl);

    /** The package the download installs; its file is named after it. */
    public abstract String getPackageToInstall(boolean internal);

    public abstract String chooseApkUrl(String[] apkUrls, boolean internal);

    public abstract String getVersionLabel();

    public abstract boolean isSkipAllowed();

    public abstract boolean isVersionChoiceAllowed();

    public UpdatePresenter presenter;
    public TextView statusText;
    public CompoundButton internalSwitch;
    public Button installButton;
    private String releaseUrl;

    /** The intent that installs the APK behind the content URI. */
    public static Intent installIntent(Uri apk) {
        // The APK MIME type routes the intent to the package installer, and the read grant lets
        // the installer open the content URI from getFileUri.
        return new Intent(Intent.ACTION_VIEW).setDataAndType(apk, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installer);
        setTitle(getTitleText());
        ((ImageView) findViewById(R.id.banner)).setImageResource(getBannerRes());
        ((ImageView) findViewById(R.id.icon)).setImageResource(getIconRes());
        ((TextView) findViewById(R.id.versionText)).setText(getVersionLabel());
        statusText = findViewById(R.id.statusText);
        internalSwitch = findViewById(R.id.internalSwitch);
        internalSwitch.setVisibility(isVersionChoiceAllowed() ? View.VISIBLE : View.GONE);
        Button skipButton = findViewById(R.id.skipButton);
        skipButton.setVisibility(isSkipAllowed() ? View.VISIBLE : View.GONE);
        // Skip only closes the screen; nothing is installed.
        skipButton.setOnClickListener(v -> finish());
        installButton = findViewById(R.id.installButton);
        installButton.setOnClickListener(v -> install());

        // Created first because the anonymous UpdateView returns it as its navigator.
        final AndroidNavigator navigator = AndroidApp.instance.navigators.create(this);
        presenter = new UpdatePresenter(AndroidApp.instance.appState, new UpdateView() {
            @Override
            public Navigator getNavigator() {
                return navigator;
            }
        });
        presenter.disposables.add(presenter.view.downloadRequests.observeOn(Schedulers.io())
                .subscribe(new DownloadRequestConsumer(presenter)));
        presenter.disposables.add(presenter.outputs.progress.observeOn(AndroidSchedulers.mainThread())
                .subscribe(percent -> statusText.setText(percent + "%")));
        presenter.disposables.add(presenter.outputs.status.observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onStatus));
    }

    private void install() {
        // Read when Install is tapped, so the switch state at that moment picks both the URL and
        // the package.
        boolean internal = internalSwitch.isChecked();
        AppLoader.Release release = AndroidApp.instance.appState.loader.releases.current;
        // With no current release, the subclass gets an empty array. releaseUrl is kept for the
        // failure path in onStatus.
        releaseUrl = chooseApkUrl(release == null ? new String[0] : new String[]{release.apkUrl}, internal);
        // Disabled so that a second tap cannot start another download; only an error enables it
        // again.
        installButton.setEnabled(false);
        // The file is named after the package, so "pkg.name" downloads to "pkg.name.apk".
        presenter.view.downloadRequests.onNext(Events.of(new Pair<>(releaseUrl, getPackageToInstall(internal) + ".apk")));
    }

    private void onStatus(UpdatePresenter.Status status) {
        // The error is checked first, so a status with both an error and a file counts as a
        // failure.
        if (status.error != null) {
            installButton.setEnabled(true);
            statusText.setText(R.string.app_update_download_failed);
            Intent launch = createLaunchIntent(releaseUrl);
            if (launch != null) {
                startActivity(launch);
            }
        } else if (status.file != null) {
            startActivity(installIntent(getFileUri(status.file)));
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored only for a self update that cannot be skipped; every other install may
        // be left.
        if (!isSelfUpdate() || isSkipAllowed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
}
