package media.client.common.ui.upload;

import android.app.Activity;

/** The TV link screen's uploads (none are made here). */
public class FileUploader {
    public FileUploader(Activity activity, Object settings, Object account, Object client, Object uploads) {
    }
}
