package com.syncler.databinding;

import android.view.View;
import android.widget.*;

import com.syncler.R;

public class ActivityLinkBinding extends LayoutBinding {
	public final LinearLayout layoutRoot;
	public final ProgressBar progressBar;
	public final TextView textStatus;
	public final androidx.recyclerview.widget.RecyclerView recyclerLinks;
	public final LinearLayout layoutContainer;
	public final androidx.appcompat.widget.Toolbar toolbar;
	public final CompoundButton switchShowLinks;
	public final CompoundButton switchSourceFilter;
	public final TextView textSettings;
	public final FrameLayout fragmentContainer;

	public ActivityLinkBinding(View root) {
		super(root);
		layoutRoot = root.findViewById(R.id.layoutRoot);
		progressBar = root.findViewById(R.id.progressBar);
		textStatus = root.findViewById(R.id.textStatus);
		recyclerLinks = root.findViewById(R.id.recyclerLinks);
		layoutContainer = root.findViewById(R.id.layoutContainer);
		toolbar = root.findViewById(R.id.toolbar);
		switchShowLinks = root.findViewById(R.id.switchShowLinks);
		switchSourceFilter = root.findViewById(R.id.switchSourceFilter);
		textSettings = root.findViewById(R.id.textSettings);
		fragmentContainer = root.findViewById(R.id.fragmentContainer);
	}
}
