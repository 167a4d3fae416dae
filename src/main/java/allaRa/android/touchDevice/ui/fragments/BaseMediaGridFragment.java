/*
 * Base for fragments that show one RecyclerView which switches between a media grid and an info
 * message. onCreateView inflates the binding and creates the Glide request manager and the info
 * adapter. setupGrid must then run to create the grid layout manager and adapter, since
 * showMediaGrid requires gridAdapter to be non-null. showMediaGrid and showInfoView each swap the
 * adapter and layout manager only when their own adapter is not attached, and return the adapter
 * now shown.
 */
package allaRa.android.touchDevice.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syncler.R;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.syncler.databinding.FragmentMediaGridBinding;

import java.util.Objects;

import shared.android.common.views.callbacks.ItemCallback;
import shared.android.common.views.items.info.InfoItem;
import shared.android.common.views.sources.MediaDataSource;
import shared.android.touch.ui.adapters.InfoAdapter;
import shared.android.touch.ui.adapters.MediaAdapter;
import shared.android.touch.ui.adapters.MediaGridAdapter;
import shared.android.touch.ui.decorations.GridSpacingItemDecoration;
import shared.core.models.media.MediaItem;

public abstract class BaseMediaGridFragment extends Fragment {

	public RequestManager requestManager;
	public FragmentMediaGridBinding binding;
	public MediaGridAdapter gridAdapter;
	public InfoAdapter infoAdapter;
	public GridLayoutManager layoutManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, 2131624017, container, false);

		requestManager = Glide.with(this);

		binding.recyclerView.setHasFixedSize(true);
		// A plain list layout that stays in use until setupGrid installs the grid layout manager.
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

		infoAdapter = new InfoAdapter(new InfoItem(R.drawable.ic_info_white_48dp, getString(2131951888)));

		return binding.getRoot();
	}

	public MediaAdapter showMediaGrid() {
		Objects.requireNonNull(gridAdapter);
		// When the grid is already attached nothing is reset, so repeated calls leave the current
		// adapter and layout manager in place.
		if(!gridAdapter.equals(binding.recyclerView.getAdapter())) {
			binding.recyclerView.setAdapter(gridAdapter);
			binding.recyclerView.setLayoutManager(layoutManager);
		}
		return gridAdapter;
	}

	public InfoAdapter showInfoView() {
		Objects.requireNonNull(infoAdapter);
		if(!infoAdapter.equals(binding.recyclerView.getAdapter())) {
			binding.recyclerView.setAdapter(infoAdapter);
			// A fresh linear manager is made each time the info view replaces the grid; the
			// layoutManager field keeps the grid manager for showMediaGrid to reuse.
			binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		}
		return infoAdapter;
	}

	public void setupGrid(int spanCount, MediaDataSource datasource,
						  ItemCallback<MediaItem> mediaItemCallback) {
		layoutManager = new GridLayoutManager(getActivity(), spanCount, RecyclerView.VERTICAL, false) {
			@Override
			public boolean isAutoMeasureEnabled() {
				return false;
			}
		};
		layoutManager.setItemPrefetchEnabled(true);
		binding.recyclerView.setLayoutManager(layoutManager);

		// Removing the decoration at index 0 means a second setupGrid call replaces the earlier
		// spacing instead of stacking another one.
		if(binding.recyclerView.getItemDecorationCount() > 0) {
			binding.recyclerView.removeItemDecorationAt(0);
		}
		binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, getResources().getDimensionPixelSize(2131166036), true));

		// Uses the request manager from onCreateView, so setupGrid has to run after the view is
		// created, when binding is also set.
		gridAdapter = new MediaGridAdapter(datasource, requestManager, mediaItemCallback);
		binding.recyclerView.setAdapter(gridAdapter);
	}

}
