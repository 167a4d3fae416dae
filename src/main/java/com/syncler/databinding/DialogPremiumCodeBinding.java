/*
 * Binds the premium code dialog's logo, code and nickname inputs and submit button, each found
 * once by id and kept in a final field.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.syncler.R;

public class DialogPremiumCodeBinding extends LayoutBinding {
    public final ImageView logoImage;
    public final EditText codeInput;
    public final EditText nicknameInput;
    public final Button submitButton;

    /**
     * Any id missing from the inflated layout leaves its field null.
     */
    public DialogPremiumCodeBinding(View root) {
        super(root);
        logoImage = root.findViewById(R.id.logoImage);
        codeInput = root.findViewById(R.id.codeInput);
        nicknameInput = root.findViewById(R.id.nicknameInput);
        submitButton = root.findViewById(R.id.submitButton);
    }
}
