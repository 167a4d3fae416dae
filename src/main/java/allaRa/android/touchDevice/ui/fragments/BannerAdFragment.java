/*
 * Fragment that only inflates its data-bound layout and returns the root view, holding no state
 * and setting nothing on the binding.
 */
package allaRa.android.touchDevice.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.databinding.DataBindingUtil;

import com.syncler.databinding.FragmentBannerAdBinding;

public class BannerAdFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FragmentBannerAdBinding binding = DataBindingUtil.inflate(inflater, 2131624299, container, false);
		return binding.getRoot();
	}
}
