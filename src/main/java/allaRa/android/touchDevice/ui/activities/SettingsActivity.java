/*
 * Hosts the settings pages in android.R.id.content and keeps the title in step with them.
 * navigateToFragment picks the page class from the id and the key, and names its back stack entry
 * after the page title. The back stack listener reads that name back to retitle the screen when
 * the user goes back.
 */
package allaRa.android.touchDevice.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syncler.R;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.CoreComponentProvider;
import allaRa.android.touchDevice.ui.fragments.settings.BaseSettingsPreferenceFragment;
import allaRa.android.touchDevice.ui.fragments.settings.MainSettingsPreferenceFragment;
import allaRa.android.touchDevice.ui.fragments.settings.PackageManagerPreferenceFragment;
import allaRa.android.touchDevice.ui.fragments.settings.UISettingsFragment;
import allaRa.android.touchDevice.ui.fragments.settings.XmlBackedPreferenceFragment;
import allaRa.core.CoreComponent;
import allaRa.core.host.HostCallbacks;
import app.android.core.ui.settings.SettingsScreens;

/**
 * Settings: the main page, and each sub-page over it on the back stack with its title. Safe mode
 * ({@link #EXTRA_SAFE_MODE}) opens on the link-provider packages page.
 */
public class SettingsActivity extends AppCompatActivity
        implements BaseSettingsPreferenceFragment.FragmentNavigator, HostCallbacks, CoreComponentProvider {
    public static final String EXTRA_SAFE_MODE = "EXTRA_SAFE_MODE";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fragments = getSupportFragmentManager();
        fragments.addOnBackStackChangedListener(() -> {
            int count = fragments.getBackStackEntryCount();
            // Example: the main page, then a page titled Player, then Back: the count drops from 1
            // to 0, so the main settings title returns.
            setTitle(count == 0 ? getString(R.string.settings_title) : fragments.getBackStackEntryAt(count - 1).getName());
        });
        // Only on first creation; after recreation the fragment manager restores the pages and the
        // back stack.
        if (savedInstanceState == null) {
            setTitle(R.string.settings_title);
            if (getIntent().getBooleanExtra(EXTRA_SAFE_MODE, false)) {
                // -1 sends navigateToFragment down the key branch, which opens the packages page
                // as the root.
                navigateToFragment(-1, SettingsScreens.PACKAGE_KEY_PREFIX, getString(R.string.settings_packages));
            } else {
                fragments.beginTransaction().replace(android.R.id.content, new MainSettingsPreferenceFragment()).commit();
            }
        }
    }

    /** Opens the XML screen id (a presenter's page if it has one), or the package page the key names. */
    @Override
    public void navigateToFragment(int id, String key, String pageTitle) {
        Bundle args = new Bundle();
        Fragment page;
        if (id != -1) {
            // Ids listed in SettingsScreens.screenClasses get UISettingsFragment and the rest get
            // the plain XML page; both receive the id under EXTRA_XML_RES_ID.
            page = SettingsScreens.screenClasses.containsKey(id) ? new UISettingsFragment() : new XmlBackedPreferenceFragment();
            args.putInt("EXTRA_XML_RES_ID", id);
        } else {
            // The key must split into at least two parts: the package type, then the package id.
            String[] spec = SettingsScreens.splitPackageKey(key);
            page = new PackageManagerPreferenceFragment();
            args.putString("EXTRA_PACKAGE_TYPE", spec[0]);
            args.putString("EXTRA_PACKAGE_ID", spec[1]);
        }
        page.setArguments(args);
        FragmentManager fragments = getSupportFragmentManager();
        FragmentTransaction open = fragments.beginTransaction().replace(android.R.id.content, page);
        // The first page (safe mode's) is the root; later pages go back to the one below.
        if (fragments.findFragmentById(android.R.id.content) != null) {
            open.addToBackStack(pageTitle);
        }
        open.commit();
        // Set here too, because the back stack listener does not run when no entry is added, as
        // for the safe-mode root.
        setTitle(pageTitle);
    }

    @Override
    public CoreComponent getCoreComponent() {
        return AndroidApp.instance.appState;
    }
}
