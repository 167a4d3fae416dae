/*
 * Fragment showing a vertical RecyclerView found in its inflated layout, with two adapter types
 * built on CollectionAdapter for callers to attach. onViewCreated sets the list up after the view
 * exists, so recyclerView is null before then, and the fragment never sets an adapter itself.
 */
package allaRa.android.touchDevice.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.syncler.R;

import app.android.touch.ui.fragments.recommendation.RowAdapterFactory;
import shared.android.common.data.CollectionSource;
import shared.android.common.views.callbacks.ItemCallback;
import shared.android.touch.ui.adapters.CollectionAdapter;

public class MediaCollectionsFragment extends Fragment {

	public MediaCollectionsFragment() {
	}

	private final String TAG = getClass().getSimpleName();
	public RecyclerView recyclerView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(2131624016, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		recyclerView = getView().findViewById(R.id.downloadlistrecyclerview);
		recyclerView.setHasFixedSize(true);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		linearLayoutManager.setItemPrefetchEnabled(true);
		recyclerView.setLayoutManager(linearLayoutManager);
	}

	/**
	 * Exposes CollectionAdapter's constructor unchanged, with the callback typed for collection
	 * entries.
	 */
	public static class MediaCollectionsAdapter extends CollectionAdapter {

		public MediaCollectionsAdapter(CollectionSource datasource,
									   RequestManager requestManager,
									   ItemCallback<CollectionAdapter.Entry> downloadItemCallback) {
			super(datasource, requestManager, downloadItemCallback);
		}
	}

	/** The rows adapter of a subclass: rows of the given cell style, their titles' adapters made by the factory. */
	public static class Adapter extends MediaCollectionsAdapter {

		/**
		 * Passes the factory as the collection source and no item callback, then sets the
		 * inherited cellStyle field.
		 */
		public Adapter(int cellStyle, RequestManager requestManager, RowAdapterFactory factory) {
			super(factory, requestManager, null);
			this.cellStyle = cellStyle;
		}
	}
}
