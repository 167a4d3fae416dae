package com.syncler.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.syncler.R;

public class VideoOptionsBinding extends LayoutBinding {
	public final TextView hostText;
	public final TextView titleText;
	public final TextView descriptionText;
	public final TextView sizeText;
	public final TextView qualityText;
	public final ViewGroup tagsGroup;
	public final Button playButton;
	public final Button cancelButton;
	public final Button resetButton;
	public final Button libraryButton;
	public final Button shareButton;
	public final Button copyButton;
	public final Button selectFileButton;

	public VideoOptionsBinding(View root) {
		super(root);
		hostText = root.findViewById(R.id.hostText);
		titleText = root.findViewById(R.id.titleText);
		descriptionText = root.findViewById(R.id.descriptionText);
		sizeText = root.findViewById(R.id.sizeText);
		qualityText = root.findViewById(R.id.qualityText);
		tagsGroup = root.findViewById(R.id.tagsGroup);
		playButton = root.findViewById(R.id.playButton);
		cancelButton = root.findViewById(R.id.cancelButton);
		resetButton = root.findViewById(R.id.resetButton);
		libraryButton = root.findViewById(R.id.libraryButton);
		shareButton = root.findViewById(R.id.shareButton);
		copyButton = root.findViewById(R.id.copyButton);
		selectFileButton = root.findViewById(R.id.selectFileButton);
	}
}
