/*
 * A bottom sheet version of the device list dialog that inflates its own binding instead of using
 * a Config. It shows a DeviceListModel's title and message above a recycler list. Model and
 * adapter can be set before or after the view exists: the setters store them and apply them only
 * when a binding exists, and onViewCreated applies the stored values. Resume and dismiss are
 * passed to the model's listener.
 */
package allaRa.android.core.ui.widgets.advancedDialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import common.app.base.ui.dialog.advanced.DeviceListModel;

import com.syncler.databinding.TouchDialogBinding;

import support.binding.BindingInflater;

public class TouchDialogFragmentDelegate extends BottomSheetDialogFragment implements DeviceListModel.Delegate {

	public TouchDialogBinding binding;

	public DeviceListModel model;

	public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

	/**
	 * Texts update at once only if the view is already inflated; otherwise onViewCreated applies
	 * them.
	 */
	@Override
	public void setModel(DeviceListModel model) {
		this.model = model;
		updateTexts();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflated through the activity's inflater. The binding's root is the view returned to the
		// fragment.
		binding = BindingInflater.inflate(getActivity().getLayoutInflater(), 2131624331, container, false);
		return binding.getRoot();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// A sheet dismissed for want of a model has none here.
		DeviceListModel m = model;
		if (m != null && m.params.listener != null) {
			m.params.listener.onDismissed(m);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		DeviceListModel m = model;
		// Resumes are forwarded each time the sheet returns to the foreground, not just the first
		// time.
		if (m != null && m.params.listener != null) {
			m.params.listener.onResumed(m);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Dismissing does not stop the rest of this method, so the adapter is still attached;
		// updateTexts returns early with no model.
		if (model == null) {
			dismiss();
		}
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(null);
        updateTexts();
	}

	@Override
	public void setAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
		// A null binding means the view is not yet created; onViewCreated attaches the stored
		// adapter later.
		this.adapter = adapter;
        if (binding != null) {
            binding.recyclerView.setAdapter(adapter);
        }
	}

	/**
	 * A null title or message hides its view with GONE; nothing happens until both model and
	 * binding are present.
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
}
