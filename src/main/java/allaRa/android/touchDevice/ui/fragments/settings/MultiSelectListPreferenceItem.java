/*
 * Behaves the same as BasicPreferenceItem; the one thing it adds is a constructor that accepts
 * only a MultiSelectListPreference.
 */
package allaRa.android.touchDevice.ui.fragments.settings;

import androidx.preference.MultiSelectListPreference;

/** A MultiSelectListPreference of a touch settings screen, as presenters change it. */
public class MultiSelectListPreferenceItem extends BasicPreferenceItem {
    public MultiSelectListPreferenceItem(MultiSelectListPreference preference) {
        super(preference);
    }
}
