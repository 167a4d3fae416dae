/*
 * Gives four inherited views their touch names. Each alias refers to the same view object as its
 * parent field, not a copy.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/** The touch magnet sheet, on the TV dialog's layout under the touch screen's names. */
public class FragmentDialogAddMagnetBinding extends DialogAddMagnetBinding {
    /**
     * Field initialisers run after super(root) returns, so descriptionText is already bound here.
     */
    public final TextView messageText = descriptionText;
    public final EditText input = linkInput;
    public final TextView statusText = resultText;
    public final TextView errorText = infoText;

    public FragmentDialogAddMagnetBinding(View root) {
        super(root);
    }
}
