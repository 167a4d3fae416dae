package allaRa.android.tv.ui.activities.debrid;

import android.Manifest;

import androidx.leanback.widget.SearchBar;

/** Voice search in the files dialog asks for the microphone (request 1003, answered to the dialog). */
public class FileSearchPermissionListener implements SearchBar.SearchBarPermissionListener {
    private final DebridDownloadDetailsFragment fragment;

    public FileSearchPermissionListener(DebridDownloadDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void requestAudioPermission() {
        fragment.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1003);
    }
}
