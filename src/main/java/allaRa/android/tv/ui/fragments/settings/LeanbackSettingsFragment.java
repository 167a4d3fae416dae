package allaRa.android.tv.ui.fragments.settings;

import android.app.Fragment;
import android.os.Bundle;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import e.p.r.e_2;

import java.util.HashMap;
import java.util.Objects;

import app.android.core.ui.settings.SettingsScreens;
import app.android.tv.ui.fragments.settings.BaseSettingsFragment;
import app.android.tv.ui.fragments.settings.CustomSettingsFragment;
import app.android.tv.ui.fragments.settings.PackageSettingsFragment;
import app.android.tv.ui.fragments.settings.XmlSettingsFragment;

/**
 * Opens settings sub-screens by picking a fragment and its arguments from the resource, key and
 * title given.
 */
public class LeanbackSettingsFragment extends e_2 implements DialogPreference.a, BaseSettingsFragment.SubScreenOpener {
    @Override
    public void openSubScreen(int screenXmlRes, String screenKey, String screenTitle) {
        Bundle bundle = new Bundle();
        Fragment fragment = null;
        // A resource id other than -1 takes precedence over the key.
        if (screenXmlRes != -1) {
            // Resources listed in screenClasses get CustomSettingsFragment, all others
            // XmlSettingsFragment; both receive the id under the same key.
            if (new HashMap<>(SettingsScreens.screenClasses).get(screenXmlRes) != null) {
                fragment = new CustomSettingsFragment();
                bundle.putInt("EXTRA_XML_RES_ID", screenXmlRes);
            } else {
                fragment = new XmlSettingsFragment();
                bundle.putInt("EXTRA_XML_RES_ID", screenXmlRes);
            }
        } else if (screenKey != null) {
            // Only keys with this prefix open a screen; the first two parts of the split key are
            // the type and id.
            if (screenKey.startsWith("preference_id_prefix_source_provider_package_manager_")) {
                fragment = new PackageSettingsFragment();
                String[] pluginSpec = SettingsScreens.splitPackageKey(screenKey);
                String type = pluginSpec[0];
                String id = pluginSpec[1];
                bundle.putString("EXTRA_PACKAGE_TYPE", type);
                bundle.putString("EXTRA_PACKAGE_ID", id);
            }
        }
        if (screenTitle != null) {
            bundle.putString("KEY_TITLE", screenTitle);
        }
        // With no resource, a null key or an unknown prefix, no fragment was chosen and this
        // throws instead of opening a screen.
        Objects.requireNonNull(fragment);
        fragment.setArguments(bundle);
        f(fragment);
    }

    @Override
    public boolean a(e.v.g_2 caller, Preference preference) {
        return false;
    }

    @Override
    public boolean d(e.v.g_2 caller, PreferenceScreen preferenceScreen) {
        return false;
    }

    @Override
    public Preference b(CharSequence key) {
        return null;
    }

}
