/*
 * An AndroidPlatform built on any Context. Sharing opens the system chooser for a plain-text send
 * intent. The storage check asks whether there is an external files directory.
 */
package app.android.platform;

import android.content.Context;
import android.content.Intent;

import app.android.core.AndroidPlatform;

/** The platform as seen from a context. */
public class ContextPlatform implements AndroidPlatform {
    public final Context context;

    public ContextPlatform(Context context) {
        this.context = context;
    }

    /** Offers the text to the apps that share text, in a chooser with that title. */
    @Override
    public void share(String title, String text) {
        // ACTION_SEND with type text/plain reaches the apps that accept shared text; the text
        // travels in EXTRA_TEXT.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(send, title));
    }

    /** The app keeps its files on external storage when there is one. */
    @Override
    public boolean requiresStoragePermission() {
        // getExternalFilesDir returns null when there is no external storage, and then this
        // returns false.
        return context.getExternalFilesDir(null) != null;
    }
}
