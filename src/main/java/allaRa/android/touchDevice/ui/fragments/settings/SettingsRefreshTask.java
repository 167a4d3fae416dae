/*
 * Walks the fragment's preference tree and copies stored values back into switches and seek bars,
 * so the screen matches its shared preferences again.
 */
package allaRa.android.touchDevice.ui.fragments.settings;

import android.content.SharedPreferences;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.SeekBarPreference;
import androidx.preference.TwoStatePreference;

import allaRa.core.Tasks;

/** Shows the stored values again on a settings screen after a setting changed elsewhere. */
public class SettingsRefreshTask implements Tasks.Task {
    private final BaseSettingsPreferenceFragment fragment;

    public SettingsRefreshTask(BaseSettingsPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        PreferenceGroup screen = fragment.getPreferenceScreen();
        // A null screen means nothing is shown, so the task does nothing.
        if (screen != null) {
            refresh(screen, fragment.getPreferenceManager().getSharedPreferences());
        }
    }

    private static void refresh(PreferenceGroup group, SharedPreferences stored) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference p = group.getPreference(i);
            // Groups hold no value of their own, so the walk descends into them and nested
            // categories are refreshed too.
            if (p instanceof PreferenceGroup) {
                refresh((PreferenceGroup) p, stored);
            } else if (p.getKey() != null && stored.contains(p.getKey())) {
                // Reached only for keyed preferences that have a stored value, so unset keys keep
                // what is shown. Only two-state and seek-bar preferences are updated and other
                // types keep their shown value. The defaults false and 0 never apply because the
                // key is known to exist.
                if (p instanceof TwoStatePreference) {
                    ((TwoStatePreference) p).setChecked(stored.getBoolean(p.getKey(), false));
                } else if (p instanceof SeekBarPreference) {
                    ((SeekBarPreference) p).setValue(stored.getInt(p.getKey(), 0));
                }
            }
        }
    }
}
