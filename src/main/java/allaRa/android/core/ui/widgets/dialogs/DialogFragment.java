/*
 * A base dialog fragment with a typed data binding whose look comes from a Config that subclasses
 * build in createConfig. onCreateView builds the config, inflates its layout and sets an optional
 * root background. onResume then uses the same config for the window's gravity, background and
 * size, so it relies on onCreateView having run first. A -1 in any Config field means the setting
 * is not used.
 */
package allaRa.android.core.ui.widgets.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import support.binding.BindingInflater;

import toolkit.ui.common.UiUtils;

public abstract class DialogFragment<T extends ViewDataBinding> extends androidx.fragment.app.DialogFragment {
	
	public T binding;
	public Config config;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		config = createConfig();
		binding = BindingInflater.inflate(getActivity().getLayoutInflater(), config.layoutRes, container, false);
		
		// The value is passed through UiUtils.getColor before it is applied to the root view.
		if (config.backgroundColor != -1) {
			binding.getRoot().setBackgroundColor(UiUtils.getColor(getContext(), config.backgroundColor));
		}
		
		return binding.getRoot();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		getDialog().getWindow().setGravity(config.gravity);
		if (config.windowBackgroundRes != -1) {
			getDialog().getWindow().setBackgroundDrawableResource(config.windowBackgroundRes);
		}
		// Width comes from widthRes or else widthMode. Height has no dimen field, so only
		// heightMode sets it.
		getDialog().getWindow().setLayout(
				resolveSize(getContext(), config.widthRes, -1, config.widthMode),
				resolveSize(getContext(), -1, -1, config.heightMode));
	}
	
	// Resolves a window dimension from a dimen resource, a dp size or a percentage (only 100 is supported)
	public final int resolveSize(Context context, int sizeRes, int size, int percent) {
		// Order of precedence is dimen resource, then dp size, then percentage, then wrap content.
		// A size of 200 at density 2.0 gives 400 px. A percent of 50 throws.
		if (sizeRes != -1) {
			return context.getResources().getDimensionPixelSize(sizeRes);
		}
		if (size != -1) {
			return (int) (size * context.getResources().getDisplayMetrics().density);
		}
		if (percent != -1) {
			switch (percent) {
				case 100:
					return ViewGroup.LayoutParams.MATCH_PARENT;
				default:
					throw new IllegalArgumentException("Not supported");
			}
		}
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}
	
	public boolean isShowing() {
		// False before the dialog is created or after it is gone.
		return getDialog() != null && getDialog().isShowing();
	}
	
	public abstract Config createConfig();

	public boolean isDialogShowing() {
		return isShowing();
	}
	
	/**
	 * Every field but layoutRes and gravity defaults to -1, meaning unset; heightMode and
	 * widthMode take -1 for wrap or 100 for match parent.
	 */
	public static class Config {
		public int layoutRes;
		public int gravity = Gravity.CENTER;
		public int widthRes = -1;
		public int heightMode = -1; // wrap, 100
		public int widthMode = -1; // wrap, 100
		public int windowBackgroundRes = -1;
		public int backgroundColor = -1;

		/**
		 * A fresh instance with -1 defaults; ConfigHolder.defaults holds one too.
		 */
		public Config() {}
		
		public static class ConfigHolder {
			public final Config defaults = new Config();
			/**
			 * Both fields point to the same object, so a change made through one shows through the
			 * other.
			 */
			public final Config config = defaults;
		}
	}
}
