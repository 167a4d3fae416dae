/*
 * Adds nothing to BasicPreferenceItem; enabling and disabling go straight to the given preference.
 */
package allaRa.android.touchDevice.ui.fragments.settings;

import androidx.preference.Preference;

/** A Preference of a touch settings screen, as presenters change it. */
public class ExposedLayoutPreferenceItem extends BasicPreferenceItem {
    public ExposedLayoutPreferenceItem(Preference preference) {
        super(preference);
    }
}
