package com.syncler.databinding;

import android.view.View;
import android.widget.*;

import com.syncler.R;

public class LinkBinding extends LayoutBinding {
	public final Button backButton;
	public final Button filterButton;
	public final Button refreshButton;
	public final Button sortButton;
	public final Button settingsButton;
	public final Button addMagnetButton;
	public final com.google.android.material.button.MaterialButton uploadButton;
	public final CompoundButton linkListSwitch;
	public final CompoundButton autoSelectSwitch;
	public final TextView settingsText;
	public final TextView statusText;
	public final View loadingView;
	public final LinearLayout playerContainer;

	public LinkBinding(View root) {
		super(root);
		backButton = root.findViewById(R.id.backButton);
		filterButton = root.findViewById(R.id.filterButton);
		refreshButton = root.findViewById(R.id.refreshButton);
		sortButton = root.findViewById(R.id.sortButton);
		settingsButton = root.findViewById(R.id.settingsButton);
		addMagnetButton = root.findViewById(R.id.addMagnetButton);
		uploadButton = root.findViewById(R.id.uploadButton);
		linkListSwitch = root.findViewById(R.id.linkListSwitch);
		autoSelectSwitch = root.findViewById(R.id.autoSelectSwitch);
		settingsText = root.findViewById(R.id.settingsText);
		statusText = root.findViewById(R.id.statusText);
		loadingView = root.findViewById(R.id.loadingView);
		playerContainer = root.findViewById(R.id.playerContainer);
	}
}
