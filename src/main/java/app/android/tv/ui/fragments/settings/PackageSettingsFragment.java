package app.android.tv.ui.fragments.settings;

import com.syncler.R;

/**
 * The TV link-provider packages page (EXTRA_PACKAGE_TYPE and EXTRA_PACKAGE_ID name one package,
 * both null all). PackageManagerPresenter drives the touch SettingsView only, so this shows the XML.
 */
public class PackageSettingsFragment extends BaseSettingsFragment {
    @Override
    protected int screenXml() {
        return R.xml.settings_packages;
    }
}
