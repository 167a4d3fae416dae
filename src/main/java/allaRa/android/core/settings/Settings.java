package allaRa.android.core.settings;

import android.content.Context;

import com.syncler.R;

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
            return preferences.getString(R.string.settings_backend_url_key,
                    context.getString(R.string.settings_backend_url_default));
        }
    }

    public final General general;

    public Settings(Context context, String sharedPreferencesName) {
        general = new General(context, new Preferences(context, sharedPreferencesName));
    }

    /** Size of the cards in the TV rows, in dp. */
    public static class CardConfig {
        public final int width = 150;
        public final int height = 225;
    }

    public final CardConfig cardConfig = new CardConfig();
}
