/*
 * Static helpers that set a theme on an activity and resolve a colour attribute against a
 * context's current theme.
 */
package ui.theme.util;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

/** Applies the app's theme to a screen and reads its colours. */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    public static void apply(int theme, Activity activity) {
        // A theme id of 0 leaves the activity's existing theme in place.
        if (theme != 0) {
            activity.setTheme(theme);
        }
    }

    public static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        // If the attribute points to a colour resource, resourceId is set and the colour is loaded
        // from it. Otherwise data holds the colour value directly.
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }
}
