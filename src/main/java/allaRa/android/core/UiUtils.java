/*
 * Aliases: the navigator options under another name, and the blocked dialog as createErrorDialog.
 */
package allaRa.android.core;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import allaRa.android.common.ActivityNavigator;

/** The navigator's options and dialogs under the names the TV debrid screen uses. */
public class UiUtils {

    public static class Options extends ActivityNavigator.Options {
    }

    public static AlertDialog.Builder createErrorDialog(Activity activity) {
        // Returns the same builder as the navigator's blocked dialog.
        return ActivityNavigator.createBlockedDialog(activity);
    }
}
