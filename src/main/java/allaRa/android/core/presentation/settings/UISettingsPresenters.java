/*
 * Dispatches on the screen's XML resource id to the factory registered for it in
 * SettingsScreens.screenClasses.
 */
package allaRa.android.core.presentation.settings;

import app.android.core.ui.settings.SettingsScreens;

/** Makes the presenter of a screen listed in {@link SettingsScreens#screenClasses}. */
public final class UISettingsPresenters {
    private UISettingsPresenters() {
    }

    public static UISettingsPresenter create(int xmlRes, SettingsView view) {
        return SettingsScreens.screenClasses.get(xmlRes).create(view);
    }
}
