/*
 * Picks the first settings screen from the intent's safe-mode flag and passes it to
 * LeanbackSettingsFragment as arguments, through the platform fragment manager.
 */
package allaRa.android.tv.ui.activities;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.syncler.R;

import allaRa.android.tv.ui.fragments.settings.LeanbackSettingsFragment;
import app.android.core.ui.settings.SettingsScreens;

/**
 * TV settings: hosts {@link LeanbackSettingsFragment} on the main screen, or in safe mode
 * (touch SettingsActivity.EXTRA_SAFE_MODE) on the link-provider packages page.
 */
@SuppressWarnings("deprecation")
public class SettingsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the platform restores the fragment with its arguments, so the first screen
        // is chosen only once.
        if (savedInstanceState == null) {
            Bundle first = new Bundle();
            if (getIntent().getBooleanExtra(allaRa.android.touchDevice.ui.activities.SettingsActivity.EXTRA_SAFE_MODE, false)) {
                // Safe mode gives no XML resource id and instead names the packages screen by its
                // key prefix and title.
                first.putInt("EXTRA_XML_RES_ID", -1);
                first.putString("EXTRA_SCREEN_KEY", SettingsScreens.PACKAGE_KEY_PREFIX);
                first.putString("KEY_TITLE", getString(R.string.settings_packages));
            } else {
                // Otherwise the fragment starts from the main settings XML.
                first.putInt("EXTRA_XML_RES_ID", R.xml.settings_main);
            }
            Fragment settings = new LeanbackSettingsFragment();
            settings.setArguments(first);
            getFragmentManager().beginTransaction().replace(android.R.id.content, settings).commit();
        }
    }
}
