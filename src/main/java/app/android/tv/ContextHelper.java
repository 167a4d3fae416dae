package app.android.tv;

import app.android.core.AndroidPlatform;

/** Another name for {@link AndroidPlatform}. */
public interface ContextHelper extends AndroidPlatform {
}
