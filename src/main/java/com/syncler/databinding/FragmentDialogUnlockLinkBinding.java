/*
 * Gives three inherited views their touch names; the parent's fields and these aliases hold the
 * same objects.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/** The touch link sheet, on the TV dialog's layout under the touch screen's names. */
public class FragmentDialogUnlockLinkBinding extends DialogUnlockLinkBinding {
    /**
     * Assigned after the parent constructor finishes, so each alias equals its bound parent field,
     * including when that field is null.
     */
    public final TextView messageText = descriptionText;
    public final EditText input = linkInput;
    public final TextView statusText = resultText;

    public FragmentDialogUnlockLinkBinding(View root) {
        super(root);
    }
}
