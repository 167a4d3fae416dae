/*
 * This stateless enum singleton can be set as the show listener of any number of bottom sheets.
 */
package app.android.touch.ui.fragments.premium;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Opens a bottom sheet fully when it shows. */
public enum PremiumDialogShowListener implements DialogInterface.OnShowListener {
    INSTANCE;

    @Override
    public void onShow(DialogInterface dialog) {
        // The cast assumes a BottomSheetDialog. The sheet view is looked up by the Material
        // bottom-sheet id and may be absent, which the null check covers.
        View sheet = ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null) {
            BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
