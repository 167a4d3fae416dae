/*
 * Hosts PackageManagerPresenter on a TV preference page. Once the base class has inflated the
 * packages screen, a presenter is created for the package type and id from the arguments and
 * started. It then edits the screen through the SettingsView calls here, adding and removing
 * preferences and raising toasts. Its subscriptions are disposed when the fragment is destroyed.
 * Dialog requests do nothing, and the core component, host callbacks and preference items are
 * reported as null.
 */
package app.android.tv.ui.fragments.settings;

import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.Preference;

import com.syncler.R;

import allaRa.android.core.presentation.settings.PackageManagerPresenter;
import allaRa.android.core.presentation.settings.PreferenceItem;
import allaRa.android.core.presentation.settings.SettingsView;
import allaRa.android.core.ui.widgets.FragmentPreference;
import allaRa.core.CoreComponent;
import allaRa.core.host.HostCallbacks;

/**
 * The TV link-provider packages page (EXTRA_PACKAGE_TYPE and EXTRA_PACKAGE_ID name one package,
 * both null all), driven by PackageManagerPresenter as the touch page is. A provider's row opens
 * its page through BaseSettingsFragment's click; the presenter asks for no dialog, host or item.
 */
public class PackageSettingsFragment extends BaseSettingsFragment implements SettingsView {
    private PackageManagerPresenter presenter;

    @Override
    protected int screenXml() {
        return R.xml.settings_packages;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The super call must come first: it binds the preferences file and inflates the screen
        // that the presenter then edits.
        super.onCreatePreferences(savedInstanceState, rootKey);
        presenter = new PackageManagerPresenter(this, getArguments().getString("EXTRA_PACKAGE_TYPE"),
                getArguments().getString("EXTRA_PACKAGE_ID"));
        presenter.start();
    }

    @Override
    public void onDestroy() {
        // Disposing ends the presenter's subscriptions, so later emissions no longer reach this
        // fragment's screen.
        presenter.disposables.dispose();
        super.onDestroy();
    }

    @Override
    public CoreComponent getCoreComponent() {
        return null;
    }

    @Override
    public void removePreference(String key) {
        // The key is looked up first because the screen removes by Preference object, not by key.
        getPreferenceScreen().removePreference(findPreference(key));
    }

    @Override
    public void addPreference(Preference preference) {
        getPreferenceScreen().addPreference(preference);
    }

    @Override
    public HostCallbacks getHostCallbacks() {
        return null;
    }

    @Override
    public void showMessageRes(int id, int stringId) {
        // Both message forms end in a short toast; the id takes no part in what is shown.
        showMessage(id, getString(stringId));
    }

    @Override
    public void showMessage(int id, String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialogRes(int id, int titleId, int messageId, int positiveId, Runnable positiveAction,
            int negativeId, Runnable negativeAction) {
    }

    @Override
    public void showDialog(int id, String title, String message, String positiveText, Runnable positiveAction,
            String negativeText, Runnable negativeAction) {
    }

    @Override
    public PreferenceItem getPreferenceItem(String key) {
        return null;
    }

    @Override
    public void bindFragmentPreference(FragmentPreference preference) {
    }
}
