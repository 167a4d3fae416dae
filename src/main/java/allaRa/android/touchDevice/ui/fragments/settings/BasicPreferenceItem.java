/*
 * Wraps an AndroidX Preference so that shared presentation code can enable or disable it through
 * PreferenceItem; the wrapped preference stays public.
 */
package allaRa.android.touchDevice.ui.fragments.settings;

import androidx.preference.Preference;

import allaRa.android.core.presentation.settings.PreferenceItem;

/** A preference of a touch settings screen, as presenters change it. */
public class BasicPreferenceItem implements PreferenceItem {
    public final Preference preference;

    public BasicPreferenceItem(Preference preference) {
        this.preference = preference;
    }

    @Override
    public void setEnabled(boolean enabled) {
        preference.setEnabled(enabled);
    }
}
