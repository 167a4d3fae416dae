/*
 * Binds the video options screen and groups its views into four holder objects (details,
 * description, tags and actions), so callers reach them as binding.actions.playButton and the
 * like. The holders are created by field initialisers right after super(root), and the constructor
 * body then fills them.
 */
package com.syncler.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.syncler.R;

public class FragmentVideoOptionsBinding extends LayoutBinding {
	public static class Details {
		/**
		 * These fields are not final, so the outer constructor can assign them after the holder
		 * already exists.
		 */
		public TextView headerText, titleText, sizeText, qualityText;
	}

	public static class Description {
		public TextView text;
	}

	public static class Tags {
		/**
		 * Typed as a plain ViewGroup, so any container under the chipGroup id fits.
		 */
		public ViewGroup chipGroup;
	}

	public static class Actions {
		public Button playButton, subtitleButton, downloadButton, castButton, copyButton, playWithButton, openWithButton, speedTestButton;
	}

	public final Details details = new Details();
	public final Description description = new Description();
	public final Tags tags = new Tags();
	public final Actions actions = new Actions();

	public FragmentVideoOptionsBinding(View root) {
		super(root);
		details.headerText = root.findViewById(R.id.headerText);
		details.titleText = root.findViewById(R.id.titleText);
		details.sizeText = root.findViewById(R.id.sizeText);
		details.qualityText = root.findViewById(R.id.qualityText);
		// The description's only view uses the bare id text.
		description.text = root.findViewById(R.id.text);
		tags.chipGroup = root.findViewById(R.id.chipGroup);
		actions.playButton = root.findViewById(R.id.playButton);
		actions.subtitleButton = root.findViewById(R.id.subtitleButton);
		actions.downloadButton = root.findViewById(R.id.downloadButton);
		actions.castButton = root.findViewById(R.id.castButton);
		actions.copyButton = root.findViewById(R.id.copyButton);
		actions.playWithButton = root.findViewById(R.id.playWithButton);
		actions.openWithButton = root.findViewById(R.id.openWithButton);
		actions.speedTestButton = root.findViewById(R.id.speedTestButton);
	}
}
