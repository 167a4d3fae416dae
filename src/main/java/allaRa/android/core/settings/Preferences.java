/*
 * Wraps one private SharedPreferences file, named at construction, and resolves resource-id keys
 * to strings through the context. Reads return the given default when a key is unset. Writes use
 * apply, so they go to disk asynchronously and report no failure.
 */
package allaRa.android.core.settings;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preference store; keys are string resources. */
public class Preferences {
    private final Context context;
    private final SharedPreferences prefs;

    public Preferences(Context context, String name) {
        this.context = context;
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(int keyRes, boolean defaultValue) {
        // The key string is looked up from resources on every call.
        return prefs.getBoolean(context.getString(keyRes), defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /** The value, or the bool resource defaultRes when unset. */
    public boolean getBoolean(int keyRes, int defaultRes) {
        // A boolean literal as the second argument picks the other overload; an int here is read
        // as a bool resource id.
        return getBoolean(keyRes, context.getResources().getBoolean(defaultRes));
    }

    /** The value, or the integer resource defaultRes when unset. */
    public int getInt(int keyRes, int defaultRes) {
        // The integer default resource is read even when a value is stored.
        return prefs.getInt(context.getString(keyRes), context.getResources().getInteger(defaultRes));
    }

    public void putBoolean(int keyRes, boolean value) {
        // apply writes to disk in the background; readers of this store see the new value at once.
        prefs.edit().putBoolean(context.getString(keyRes), value).apply();
    }

    public String getString(int keyRes, String defaultValue) {
        return prefs.getString(context.getString(keyRes), defaultValue);
    }

    public long getLong(int keyRes, long defaultValue) {
        return prefs.getLong(context.getString(keyRes), defaultValue);
    }

    public void putLong(int keyRes, long value) {
        prefs.edit().putLong(context.getString(keyRes), value).apply();
    }
}
