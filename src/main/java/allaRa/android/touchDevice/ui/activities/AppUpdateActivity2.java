/*
 * Adapts the shared InstallerActivity flow to a forced update of this app itself: the hooks fix
 * the title, icons and package to this app's own, take the APK URL from the EXTRA_APK_URL extra,
 * and turn off skipping and version choice.
 */
package allaRa.android.touchDevice.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.syncler.R;

import java.io.File;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.providers.contentProviders.GenericFileProvider;
import allaRa.android.installer.ui.InstallerActivity;

public class AppUpdateActivity2 extends InstallerActivity {

    public static final int ZERO = 0;

    public String apkUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so apkUrl already holds its value if any hook is called
        // during the base class's creation.
        if(getIntent() != null) {
            apkUrl = getIntent().getStringExtra("EXTRA_APK_URL");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isSelfUpdate() {
        return true;
    }

    @Override
    public String getTitleText() {
        return "Update required";
    }

    @Override
    public int getIconRes() {
        return R.drawable.logo_app_square;
    }

    @Override
    public int getBannerRes() {
        return R.drawable.logo_app_horizontal;
    }

    @Override
    public Uri getFileUri(File apkFile) {
        // Builds a content URI through GenericFileProvider's authority, so the installer gets a
        // shareable URI for the APK file rather than a raw path.
        return FileProvider.getUriForFile(this, GenericFileProvider.AUTHORITY, apkFile);
    }

    @Override
    public Intent createLaunchIntent(String releaseUrl) {
        // No launch intent is provided for a self-update.
        return null;
    }

    @Override
    public String getPackageToInstall(boolean isInternal) {
        return getPackageName();
    }

    /**
     * Ignores the offered URL list and returns the extra's URL; an internal install is rejected
     * with IllegalArgumentException.
     */
    @Override
    public String chooseApkUrl(String[] apkUrls, boolean isInternal) {
        if(isInternal) {
            throw new java.lang.IllegalArgumentException();
        }

        return apkUrl;
    }


    @Override
    public String getVersionLabel() {
        return AndroidApp.instance.appState.loader.releases.current.getVersionName();
    }

    @Override
    public boolean isSkipAllowed() {
        return false;
    }


    @Override
    public boolean isVersionChoiceAllowed() {
        return false;
    }
}
