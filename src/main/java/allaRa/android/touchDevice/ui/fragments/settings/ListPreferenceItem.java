/*
 * Behaves the same as BasicPreferenceItem, but its constructor accepts only a ListPreference.
 */
package allaRa.android.touchDevice.ui.fragments.settings;

import androidx.preference.ListPreference;

/** A ListPreference of a touch settings screen, as presenters change it. */
public class ListPreferenceItem extends BasicPreferenceItem {
    public ListPreferenceItem(ListPreference preference) {
        super(preference);
    }
}
