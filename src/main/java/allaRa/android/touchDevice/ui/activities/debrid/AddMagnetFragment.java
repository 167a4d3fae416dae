/*
 * A bottom sheet holding the magnet input, its texts, progress bar and action button.
 * DebridBrowserActivity fills and reads it through the public binding after showing it.
 */
package allaRa.android.touchDevice.ui.activities.debrid;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syncler.R;

import androidx.databinding.DataBindingUtil;

import com.syncler.databinding.FragmentDialogAddMagnetBinding;

public class AddMagnetFragment extends BottomSheetDialogFragment {
  public FragmentDialogAddMagnetBinding binding;

  public AddMagnetFragment() {
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle bundle) {
    // binding exists only after this runs. The caller uses showNow, which runs the transaction at
    // once, so binding is set when the caller reads it.
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_add_magnet, null, false);

    return binding.getRoot();
  }

  /**
   * False before the first show and once the dialog is gone, because getDialog then returns null.
   */
  public boolean isDialogShowing() {
    Dialog dialog = getDialog();
    return dialog != null && dialog.isShowing();
  }
}
