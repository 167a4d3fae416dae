/*
 * Shows a bottom sheet where the user types a login and password for a premium code and hands them
 * to the premium screen. Submitting, by the keyboard's Done action or by the submit button, reads
 * both fields and pushes them as one login request event into the host activity's view streams. It
 * then dismisses the sheet. On resume the fields are refilled from premiumState when one is set.
 */
package allaRa.android.touchDevice.ui.activities.premium;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syncler.R;
import com.syncler.databinding.FragmentEnterPremiumCodeBinding;

import allaRa.core.model.util.ValuePair;
import allaRa.core.presentation.Events;
import allaRa.core.presentation.premium.PremiumCredentials;

public class EnterPremiumCodeFragment extends BottomSheetDialogFragment
{
    /**
     * Set by the creating activity before the sheet is shown; submitCode casts it to reach that
     * activity's view streams.
     */
    public Host host;
    public FragmentEnterPremiumCodeBinding binding;

    //State
    public PremiumCredentials premiumState;

    public interface Host
    {

    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        binding = DataBindingUtil.inflate(inflater, 2131624300, container, false );

        Glide.with( this ).load(R.drawable.logo_app_premium_square).into(binding.logo);

        // Only the Done action submits; returning false for any other action leaves the keyboard's
        // default handling in place.
        binding.passwordInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitCode(this);
                dismiss();
                return true;
            }
            return false;
        });
        binding.submitButton.setOnClickListener(v -> {
            submitCode(this);
            dismiss();
        });

        return binding.getRoot();
    }

    /**
     * Empty fields are sent as empty strings. The host must be a ManagePremiumActivity or the cast throws.
     */
    public static void submitCode(EnterPremiumCodeFragment fragment) {
        String login = fragment.binding.loginInput.getText().toString();
        String password = fragment.binding.passwordInput.getText().toString();

        ((ManagePremiumActivity) fragment.host).navigationHost.loginRequests.onNext(Events.of(new ValuePair<>(login,password)));
    }

    @Override
    public void onResume() {
        super.onResume();

        restoreFields();
    }

    /**
     * Safe to call before the view exists: binding stays null until onCreateView runs, so the call
     * then does nothing.
     */
    public final void restoreFields() {
        if(binding == null) return;
        if (premiumState != null) {
            binding.loginInput.setText(premiumState.login);
            binding.passwordInput.setText(premiumState.password);
        }
    }
}
