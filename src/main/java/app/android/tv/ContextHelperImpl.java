/*
 * Adds no behavior of its own: the context goes straight to ContextPlatform's constructor, and the
 * class also satisfies ContextHelper.
 */
package app.android.tv;

import android.content.Context;

import app.android.platform.ContextPlatform;

/** Another name for {@link ContextPlatform}. */
public class ContextHelperImpl extends ContextPlatform implements ContextHelper {
    public ContextHelperImpl(Context context) {
        super(context);
    }
}
