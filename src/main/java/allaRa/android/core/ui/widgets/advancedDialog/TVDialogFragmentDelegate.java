/*
 * A centred dialog that shows a DeviceListModel's title, message and a recycler list. The model
 * and adapter may arrive before or after the view exists, so the setters store them and apply them
 * only once a binding exists, and onViewCreated applies whatever was stored. Resume and dismiss
 * are reported to the model's listener.
 */
package allaRa.android.core.ui.widgets.advancedDialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import common.app.base.ui.dialog.advanced.DeviceListModel;

import com.syncler.databinding.TvDialogBinding;

import toolkit.ui.common.UiUtils;

import allaRa.android.core.ui.widgets.dialogs.DialogFragment;

public class TVDialogFragmentDelegate extends DialogFragment<TvDialogBinding> implements DeviceListModel.Delegate {

	public DeviceListModel model;
	public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    /**
     * Does nothing until both a model and a binding exist. A null title or message hides its view
     * with GONE instead of showing empty text.
     */
    public final void updateTexts() {
        if (model != null && binding != null) {
            if (model.params.title != null) {
                binding.titleText.setText(model.params.title);
            } else {
                binding.titleText.setVisibility(View.GONE);
            }
            if (model.params.message != null) {
                binding.messageText.setText(model.params.message);
            } else {
                binding.messageText.setVisibility(View.GONE);
            }
        }
    }

	@Override
	public void setModel(DeviceListModel model) {
        this.model = model;
        updateTexts();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// A dialog dismissed for want of a model has none here.
		DeviceListModel m = model;
		if (m != null && m.params.listener != null) {
			m.params.listener.onDismissed(m);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		DeviceListModel m = model;
		if (m != null && m.params.listener != null) {
			m.params.listener.onResumed(m);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// dismiss() does not return here, so the adapter and texts below are still applied;
		// updateTexts does nothing without a model.
		if (model == null) {
			dismiss();
		}
        binding.recyclerView.setAdapter(adapter);
        // A null animator turns off item change animations on the list.
        binding.recyclerView.setItemAnimator(null);
        updateTexts();
	}

	@Override
	public void setAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
		this.adapter = adapter;
        if (binding != null) {
            binding.recyclerView.setAdapter(adapter);
        }
	}

	@Override
	public Config createConfig() {
		// Starts from a fresh Config, so gravity stays CENTER and size and backgrounds stay at -1,
		// meaning wrap content with no overrides.
		Config config = UiUtils.dialogConfigBuilder(false).defaults;
		config.layoutRes = 2131624069;
		return config;
	}
}
