/*
 * Settings reached through one static INSTANCE, carrying a mutable Layout whose cell style decides
 * the size of the title cells.
 */
package app.android.core;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.settings.Settings;
import app.android.core.view.cell.CellLayout;

/** The app's settings under the name the touch home reads them by, with its layout options. */
public class AppSettings extends Settings {
    /**
     * Built when the class is first loaded, from the app singleton and its preferences name, so
     * AndroidApp.instance must be set before AppSettings is first used.
     */
    public static final AppSettings INSTANCE =
            new AppSettings(AndroidApp.instance, AndroidApp.instance.sharedPreferencesName);

    public static class Layout {
        /** Size of the title cells: one of {@link CellLayout}'s styles. */
        public int cellStyle = CellLayout.STYLE_STANDARD;
    }

    public final Layout layout = new Layout();

    public AppSettings(android.content.Context context, String sharedPreferencesName) {
        super(context, sharedPreferencesName);
    }
}
