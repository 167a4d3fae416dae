/*
 * Lets presenters add, remove, enable and bind preferences by key, and show messages or dialogs,
 * without touching fragment types. Messages and dialogs come in resource-id and plain-string
 * forms.
 */
package allaRa.android.core.presentation.settings;

import androidx.preference.Preference;

import allaRa.android.core.ui.widgets.FragmentPreference;
import allaRa.core.CoreComponent;
import allaRa.core.host.HostCallbacks;

/** A settings screen as its presenter drives it. */
public interface SettingsView {
    CoreComponent getCoreComponent();

    void removePreference(String key);

    /** Adds the preference at the end of the screen. */
    void addPreference(Preference preference);

    HostCallbacks getHostCallbacks();

    void showMessageRes(int id, int stringId);

    void showMessage(int id, String message);

    void showDialogRes(int id, int titleId, int messageId, int positiveId, Runnable positiveAction,
            int negativeId, Runnable negativeAction);

    void showDialog(int id, String title, String message, String positiveText, Runnable positiveAction,
            String negativeText, Runnable negativeAction);

    /** The preference with this key, or null. */
    PreferenceItem getPreferenceItem(String key);

    /**
     * PackageManagerPresenter calls this right after addPreference for each provider page it adds.
     */
    void bindFragmentPreference(FragmentPreference preference);
}
