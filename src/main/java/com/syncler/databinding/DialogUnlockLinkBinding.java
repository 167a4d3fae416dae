/*
 * Holds the unlock-link dialog's six views: the add-magnet set without infoText.
 * FragmentDialogUnlockLinkBinding aliases three of these fields, so their names and types here are
 * part of that subclass's contract.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syncler.R;

public class DialogUnlockLinkBinding extends LayoutBinding {
    public final TextView titleText;
    public final TextView descriptionText;
    public final Button actionButton;
    public final EditText linkInput;
    public final ProgressBar progressBar;
    public final TextView resultText;

    /**
     * Finishes before the subclass initialisers run, so the aliases there receive whatever these
     * lookups returned.
     */
    public DialogUnlockLinkBinding(View root) {
        super(root);
        titleText = root.findViewById(R.id.titleText);
        descriptionText = root.findViewById(R.id.descriptionText);
        actionButton = root.findViewById(R.id.actionButton);
        linkInput = root.findViewById(R.id.linkInput);
        progressBar = root.findViewById(R.id.progressBar);
        resultText = root.findViewById(R.id.resultText);
    }
}
