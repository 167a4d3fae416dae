/*
 * Exposes UiHelpers' dialogOptions under the name create, passing the full-width flag through
 * unchanged.
 */
package common.ui.dialogs;

import allaRa.android.core.ui.widgets.dialogs.DialogFragment;
import misc.ui.helpers.UiHelpers;

/** Another name for {@link UiHelpers}. */
public class DialogConfigs extends UiHelpers {
    public static DialogFragment.Config.ConfigHolder create(boolean fullWidth) {
        return dialogOptions(fullWidth);
    }
}
