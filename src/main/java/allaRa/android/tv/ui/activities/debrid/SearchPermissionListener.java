package allaRa.android.tv.ui.activities.debrid;

import android.Manifest;

import androidx.core.app.ActivityCompat;
import androidx.leanback.widget.SearchBar;

/** Voice search asks for the microphone (request 1003). */
public class SearchPermissionListener implements SearchBar.SearchBarPermissionListener {
    private final DebridBrowserActivity activity;

    public SearchPermissionListener(DebridBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestAudioPermission() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1003);
    }
}
