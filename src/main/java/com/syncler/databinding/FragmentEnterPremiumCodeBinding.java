/*
 * Binds the premium code form's logo, login and password inputs and submit button, each looked up
 * once by id under the root.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.syncler.R;

public class FragmentEnterPremiumCodeBinding extends LayoutBinding {
    public final ImageView logo;
    /**
     * DialogPremiumCodeBinding uses codeInput and nicknameInput for its inputs, while this layout
     * uses loginInput and passwordInput.
     */
    public final EditText loginInput;
    public final EditText passwordInput;
    public final Button submitButton;

    public FragmentEnterPremiumCodeBinding(View root) {
        super(root);
        logo = root.findViewById(R.id.logo);
        loginInput = root.findViewById(R.id.loginInput);
        passwordInput = root.findViewById(R.id.passwordInput);
        submitButton = root.findViewById(R.id.submitButton);
    }
}
