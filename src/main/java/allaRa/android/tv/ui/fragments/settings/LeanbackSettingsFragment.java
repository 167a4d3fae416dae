/*
 * Opens Leanback settings screens. The initial screen is read from the fragment arguments, and
 * openSubScreen chooses a fragment type, fills its argument bundle and starts it.
 */
package allaRa.android.tv.ui.fragments.settings;

import android.app.Fragment;
import android.os.Bundle;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragment;
import androidx.preference.PreferenceScreen;

import java.util.HashMap;
import java.util.Objects;

import app.android.core.ui.settings.SettingsScreens;
import app.android.tv.ui.fragments.settings.BaseSettingsFragment;
import app.android.tv.ui.fragments.settings.CustomSettingsFragment;
import app.android.tv.ui.fragments.settings.PackageSettingsFragment;
import app.android.tv.ui.fragments.settings.XmlSettingsFragment;

public class LeanbackSettingsFragment extends androidx.leanback.preference.LeanbackSettingsFragment implements DialogPreference.TargetFragment, BaseSettingsFragment.SubScreenOpener {
    @Override
    public void onPreferenceStartInitialScreen() {
        // The first screen is the one the host names: the main screen, or the packages page.
        openSubScreen(getArguments().getInt("EXTRA_XML_RES_ID"), getArguments().getString("EXTRA_SCREEN_KEY"), getArguments().getString("KEY_TITLE"));
    }

    @Override
    public void openSubScreen(int screenXmlRes, String screenKey, String screenTitle) {
        Bundle bundle = new Bundle();
        Fragment fragment = null;
        if (screenXmlRes != -1) {
            // Any resource id other than -1 takes precedence over the key. Ids registered in
            // SettingsScreens.screenClasses get CustomSettingsFragment, and all others get
            // XmlSettingsFragment.
            if (new HashMap<>(SettingsScreens.screenClasses).get(screenXmlRes) != null) {
                fragment = new CustomSettingsFragment();
                bundle.putInt("EXTRA_XML_RES_ID", screenXmlRes);
            } else {
                fragment = new XmlSettingsFragment();
                bundle.putInt("EXTRA_XML_RES_ID", screenXmlRes);
            }
        } else if (screenKey != null) {
            // A key with the package manager prefix is split into type and id for
            // PackageSettingsFragment; any other key leaves fragment null.
            if (screenKey.startsWith("preference_id_prefix_source_provider_package_manager_")) {
                fragment = new PackageSettingsFragment();
                String[] pluginSpec = SettingsScreens.splitPackageKey(screenKey);
                String type = pluginSpec[0];
                String id = pluginSpec[1];
                bundle.putString("EXTRA_PACKAGE_TYPE", type);
                bundle.putString("EXTRA_PACKAGE_ID", id);
            }
        }
        // The title is passed on only when one is given.
        if (screenTitle != null) {
            bundle.putString("KEY_TITLE", screenTitle);
        }
        // With no resource id and no matching key this throws NullPointerException, so no empty
        // screen is started.
        Objects.requireNonNull(fragment);
        fragment.setArguments(bundle);
        startPreferenceFragment(fragment);
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragment caller, Preference preference) {
        // Returns false, so preference fragment starts are not handled here.
        return false;
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragment caller, PreferenceScreen preferenceScreen) {
        return false;
    }

    @Override
    public Preference findPreference(CharSequence key) {
        // No preference is ever found through this fragment.
        return null;
    }

}
