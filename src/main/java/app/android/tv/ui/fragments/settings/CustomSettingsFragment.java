package app.android.tv.ui.fragments.settings;

/**
 * A TV page for a screen that has a presenter on touch (SettingsScreens.screenClasses). Those
 * presenters drive the touch SettingsView, so on TV the screen shows from its XML alone.
 */
public class CustomSettingsFragment extends XmlSettingsFragment {
}
