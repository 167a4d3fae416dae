/*
 * Dialog that collects a premium code and a nickname and pushes them as one Pair event into the
 * owning activity's purchase flow. Each time it resumes, it fills both inputs from the premiumCode
 * field. It submits from either the keyboard's done action or the submit button, and dismisses
 * itself after each submit. The listener field must hold a PremiumCodeListener, because submitCode
 * casts it to reach the activity's purchaseFlow.
 */
package allaRa.android.tv.ui.activities.premium;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.syncler.R;

import common.ui.dialogs.DialogConfigs;

import com.bumptech.glide.Glide;
import com.syncler.databinding.DialogPremiumCodeBinding;

import shared.android.tv.premium.manage.handlers.PremiumCodeListener;
import allaRa.common.models.tuples.Pair;
import allaRa.core.presentation.Events;
import shared.core.viewmodels.premium.PremiumCode;

import allaRa.android.core.ui.widgets.dialogs.DialogFragment;

public class EnterPremiumCodeFragment extends DialogFragment<DialogPremiumCodeBinding> {

    public interface CodeListener {
    }

    public CodeListener listener;

    /**
     * Can be called before the view exists: with no binding it does nothing, and onResume calls it
     * again once the inputs are bound. A null premiumCode leaves the inputs' current text as it
     * is.
     */
    public final void populateFields() {
        if (null == binding) {
            return;
        }
        final PremiumCode code = premiumCode;
        if (null != code) {
            binding.codeInput.setText(code.code);
            binding.nicknameInput.setText(premiumCode.nickname);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        populateFields();
    }

    /**
     * Reads the current text of both inputs and emits them as (code, nickname) wrapped by
     * Events.of into premiumCodeInput. Empty text is sent as it is, with no check here.
     */
    public static void submitCode(final EnterPremiumCodeFragment enterPremiumCodeFragment) {
        final String codeStr = enterPremiumCodeFragment.binding.codeInput.getText().toString();
        final String nicknameStr = enterPremiumCodeFragment.binding.nicknameInput.getText().toString();
        final Pair<String, String> code = new Pair<>(codeStr, nicknameStr);
        ((PremiumCodeListener) enterPremiumCodeFragment.listener).activity.purchaseFlow.premiumCodeInput.onNext(Events.of(code));
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Glide.with(this).load(R.drawable.logo_app_premium_square).into(binding.logoImage);

        // Submit code from the keyboard's done action
        binding.codeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Any other editor action returns false, so the default handling for that action
                // still runs.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    submitCode(EnterPremiumCodeFragment.this);
                    // submitCode runs before dismiss, so both inputs are read while the view is
                    // still bound.
                    dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                submitCode(EnterPremiumCodeFragment.this);
                dismiss();
            }
        });
    }

    public PremiumCode premiumCode;

    @Override
    public DialogFragment.Config createConfig() {
        // Starts from the shared DialogConfigs.create(false) settings and replaces only the layout
        // resource.
        final DialogFragment.Config config = DialogConfigs.create(false).config;
        config.layoutRes = 2131624062;
        return config;
    }
}
