/*
 * Greys out the prefer-extensions switch unless the override switch is stored on. The base class
 * re-runs this on start, on resume and on every settings change.
 */
package allaRa.android.core.presentation.settings;

import com.syncler.R;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.settings.Preferences;

/**
 * The player screen: the player reads "prefer extension decoders" only while "use extension
 * decoders" is on, so that preference is enabled only then.
 */
public class PlayerSettingsPresenter extends UISettingsPresenter {
    public PlayerSettingsPresenter(SettingsView view) {
        super(view);
    }

    @Override
    protected void update() {
        // The override value comes from the general preferences and falls back to its bool
        // resource default when never stored.
        Preferences preferences = AndroidApp.instance.services.settings.general.preferences;
        view.getPreferenceItem(AndroidApp.instance.getString(R.string.settings_player_prefer_extensions_key))
                .setEnabled(preferences.getBoolean(R.string.settings_player_override_extensions_key,
                        R.bool.settings_player_override_extensions_default));
    }
}
