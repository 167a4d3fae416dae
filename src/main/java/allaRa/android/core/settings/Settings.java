/*
 * Groups the app's preferences into typed accessors over one shared Preferences wrapper. The
 * constructor builds General first, and the three link toggles, the watching toggle, prefs and
 * Subtitles all reuse general.preferences, so every reader and writer goes through that one
 * object. State listens separately on the SharedPreferences file of the same name and turns each
 * change into an event, with no key attached. Several fields are aliases of one object:
 * filterSetting and watchingSetting, and cardConfig, cardSize and cardStyle.
 */
package allaRa.android.core.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.syncler.R;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/** The app's settings, grouped as the screens read them. */
public class Settings {

    public static class General {
        public final Preferences preferences;
        private final Context context;

        General(Context context, Preferences preferences) {
            this.context = context;
            this.preferences = preferences;
        }

        /** Base address of the app backend, with a trailing slash. */
        public String getBackendUrl() {
            // Returns the stored value under the backend key, or the default string from resources
            // when none is stored; that default is read from the context on every call.
            return preferences.getString(R.string.settings_backend_url_key,
                    context.getString(R.string.settings_backend_url_default));
        }

        /** Base address of the debrid service's API, with a trailing slash. */
        public String getDebridUrl() {
            return preferences.getString(R.string.settings_debrid_url_key,
                    context.getString(R.string.settings_debrid_url_default));
        }
    }

    /** Tells when a setting in the preferences file changes (true for each change). */
    public static class State {
        private final PublishSubject<Boolean> subject = PublishSubject.create();
        /**
         * The same subject, seen only as an Observable. Being a PublishSubject, it gives
         * subscribers only the changes made after they subscribe, never a current value.
         */
        public final Observable<Boolean> changes = subject;
        // Held here: the preferences file keeps its listeners only weakly.
        private final SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> subject.onNext(true);

        State(SharedPreferences prefs) {
            prefs.registerOnSharedPreferenceChangeListener(listener);
        }
    }

    /** A switch kept in the preferences file. */
    public static class Toggle {
        public final Preferences preferences;
        private final int keyRes;
        private final boolean defaultValue;

        Toggle(Preferences preferences, int keyRes, boolean defaultValue) {
            this.preferences = preferences;
            this.keyRes = keyRes;
            this.defaultValue = defaultValue;
        }

        public boolean isEnabled() {
            // Toggle keeps no copy of its own; each call asks preferences, passing defaultValue as
            // the fallback.
            return preferences.getBoolean(keyRes, defaultValue);
        }

        public void setEnabled(boolean enabled) {
            preferences.putBoolean(keyRes, enabled);
        }

        /**
         * get and set are plain aliases of isEnabled and setEnabled.
         */
        public boolean get() {
            return isEnabled();
        }

        public void set(boolean enabled) {
            setEnabled(enabled);
        }
    }

    /** The subtitle screen's options. */
    public static class Subtitles {
        private final Preferences preferences;

        Subtitles(Preferences preferences) {
            this.preferences = preferences;
        }

        public boolean isSearchEnabled() {
            // true is the fallback passed for this key.
            return preferences.getBoolean(R.string.settings_subtitles_search_key, true);
        }
    }

    public final General general;
    public final State state;
    public final Toggle linkList, sourceFilter, autoSelect;
    /** Handed on to the in-app playback and the uploads; nothing of them is set here. */
    public final Object playback = null, uploads = null;
    public final Preferences prefs;
    public final Subtitles subtitles;

    public Settings(Context context, String sharedPreferencesName) {
        general = new General(context, new Preferences(context, sharedPreferencesName));
        state = new State(context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE));
        linkList = new Toggle(general.preferences, R.string.settings_links_list_key, true);
        sourceFilter = new Toggle(general.preferences, R.string.settings_links_source_filter_key, false);
        autoSelect = new Toggle(general.preferences, R.string.settings_links_auto_select_key, false);
        // One Toggle under two names: turning on filterSetting turns on watchingSetting, since
        // both fields hold it.
        filterSetting = watchingSetting = new Toggle(general.preferences, R.string.settings_watching_filter_key, false);
        prefs = general.preferences;
        subtitles = new Subtitles(prefs);
    }

    /** Size of the cards in the TV rows, in dp. */
    public static class CardConfig {
        /**
         * 150 by 225 gives a 2:3 portrait card; the three CardConfig fields share this one
         * instance.
         */
        public final int width = 150;
        public final int height = 225;
    }

    public final CardConfig cardConfig = new CardConfig();
    public final CardConfig cardSize = cardConfig;

    /** On shows only the titles not watched to their end. */
    public final Toggle filterSetting;
    public final Toggle watchingSetting;
    public final CardConfig cardStyle = cardConfig;
}
