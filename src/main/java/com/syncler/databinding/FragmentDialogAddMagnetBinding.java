package com.syncler.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syncler.R;

public class FragmentDialogAddMagnetBinding extends LayoutBinding {
    public final TextView titleText;
    public final TextView messageText;
    public final Button actionButton;
    public final EditText input;
    public final ProgressBar progressBar;
    public final TextView statusText;
    public final TextView errorText;

    public FragmentDialogAddMagnetBinding(View root) {
        super(root);
        titleText = root.findViewById(R.id.titleText);
        messageText = root.findViewById(R.id.messageText);
        actionButton = root.findViewById(R.id.actionButton);
        input = root.findViewById(R.id.input);
        progressBar = root.findViewById(R.id.progressBar);
        statusText = root.findViewById(R.id.statusText);
        errorText = root.findViewById(R.id.errorText);
    }
}
