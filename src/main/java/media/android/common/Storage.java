/*
 * Uses app-specific external storage and falls back to internal files when getExternalFilesDir
 * returns null. Only the absolute path is kept.
 */
package media.android.common;

import android.content.Context;

import java.io.File;

/** Where the app keeps its files. */
public class Storage {
    public final String rootPath;

    public Storage(Context context) {
        File root = context.getExternalFilesDir(null);
        rootPath = (root != null ? root : context.getFilesDir()).getAbsolutePath();
    }
}
