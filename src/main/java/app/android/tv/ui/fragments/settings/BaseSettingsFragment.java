/*
 * Gives every TV settings page a common setup. Preferences are bound to the app's named shared
 * preferences file, the subclass's XML screen is inflated, and an optional title from the
 * arguments is applied. Clicks on FragmentPreference rows go up to the parent fragment, which must
 * implement SubScreenOpener. Every other click falls back to leanback's default handling.
 */
package app.android.tv.ui.fragments.settings;

import android.os.Bundle;

import androidx.leanback.preference.LeanbackPreferenceFragment;
import androidx.preference.Preference;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.ui.widgets.FragmentPreference;

/**
 * A TV settings page: an XML screen over the app's preferences file, titled KEY_TITLE when given.
 * A FragmentPreference opens its sub-screen through the settings fragment holding the page.
 */
@SuppressWarnings("deprecation")
public abstract class BaseSettingsFragment extends LeanbackPreferenceFragment {
    /** Opens a sub-screen: the XML screen res, or (res -1) the screen key names. */
    public interface SubScreenOpener {
        void openSubScreen(int screenXmlRes, String screenKey, String screenTitle);
    }

    /** The XML screen this page shows. */
    protected abstract int screenXml();

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Must run before addPreferencesFromResource, so the inflated preferences read and write
        // that named file rather than the default one.
        getPreferenceManager().setSharedPreferencesName(AndroidApp.instance.sharedPreferencesName);
        addPreferencesFromResource(screenXml());
        String title = getArguments().getString("KEY_TITLE");
        if (title != null) {
            getPreferenceScreen().setTitle(title);
        }
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        if (preference instanceof FragmentPreference) {
            FragmentPreference page = (FragmentPreference) preference;
            ((SubScreenOpener) getParentFragment()).openSubScreen(page.fragmentId, page.getKey(), String.valueOf(page.getTitle()));
            return true;
        }
        return super.onPreferenceTreeClick(preference);
    }
}
