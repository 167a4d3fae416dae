package allaRa.android.core.providers.contentProviders;

import androidx.core.content.FileProvider;

/** Lets other apps (the package installer) read the app's downloaded files through content URIs. */
public class GenericFileProvider extends FileProvider {
    /** The authority the manifest gives this provider: the app's package name, ".files". */
    public static final String AUTHORITY = "com.syncler.files";
}
