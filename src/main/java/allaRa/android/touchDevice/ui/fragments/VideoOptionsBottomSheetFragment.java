/*
 * Bottom sheet that lists a video stream's details and the actions available for it. Callers set
 * playerItem or pendingVideo, with playerItem winning when both are set, and also actionListener
 * and showCastOption before the sheet resumes. onResume binds the title, description, size and
 * quality tags through bindVideoItem, adds a header and extra chips for a player item, then wires
 * the buttons. Each button dismisses the sheet and reports one VideoOption to actionListener. An
 * optional theme resource wraps the inflater so the layout takes that theme.
 */
package allaRa.android.touchDevice.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.Chip;
import com.syncler.R;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;

import com.syncler.databinding.FragmentVideoOptionsBinding;

import java.util.Objects;

import util.text.format.SizeFormatter;

import shared.android.common.views.formatting.LabelBinder;
import shared.core.models.VideoOption;
import shared.core.models.actions.VideoAction;
import shared.core.models.streams.PlayerItem;
import shared.core.models.streams.StreamInfo;
import shared.core.models.streams.StreamItem;

public class VideoOptionsBottomSheetFragment extends BottomSheetDialogFragment {

	/**
	 * When non-null, the theme applied to the inflated layout; the no-argument constructor leaves
	 * it null.
	 */
	public Integer themeResId;
	public FragmentVideoOptionsBinding binding;
	public PlayerItem playerItem;
	public StreamItem pendingVideo;
	public boolean showCastOption;
	public OptionSelectedListener actionListener;

	public VideoOptionsBottomSheetFragment(Integer themeResId) {
		this.themeResId = themeResId;
	}

	public VideoOptionsBottomSheetFragment() {
	}

	/**
	 * Inflates one chip with the container's context and appends it at the end; createChipAt
	 * inflates from a different layout and inserts at the given position.
	 */
	public static Chip createChip(ViewGroup container) {
		Chip chip = (Chip) LayoutInflater.from(container.getContext()).inflate(2131624319, container, false);
		container.addView(chip);
		return chip;
	}

	public static Chip createChipAt(ViewGroup container, int index) {
		Chip chip = (Chip) LayoutInflater.from(container.getContext()).inflate(2131624320, container, false);
		container.addView(chip, index);
		return chip;
	}

	public final void bindVideoItem(StreamItem video) {
		// This also hides the header, which onResume shows again for a player item after this
		// call.
		binding.tags.chipGroup.removeAllViews();
		binding.details.headerText.setVisibility(View.GONE);
		binding.details.titleText.setText(video.info.title);
		// A null or empty subtitle leaves the description text as it was.
		if(video.subtitle != null && !video.subtitle.isEmpty()) {
			binding.description.text.setText(video.subtitle);
		}
		// Size is shown only when it is positive.
		if(video.size != null && video.size.longValue() > 0L) {
			binding.details.sizeText.setText(SizeFormatter.format(video.size.longValue()));
			binding.details.sizeText.setVisibility(View.VISIBLE);
		} else {
			binding.details.sizeText.setVisibility(View.GONE);
		}

		// With no quality at all, the tag group and quality text keep whatever visibility an
		// earlier bind gave them.
		if(video.quality != null) {
			// Old chips were removed above. With no tags the group is
			// hidden instead.
			if(video.quality.getTags() != null && !video.quality.getTags().isEmpty()) {
				binding.tags.chipGroup.removeAllViews();
				for(StreamInfo.Quality.Tag tag : video.quality.getTags()) {
					Chip chip = createChip(binding.tags.chipGroup);
					chip.setText(tag.getName());
				}
				binding.tags.chipGroup.setVisibility(View.VISIBLE);
			} else {
				binding.tags.chipGroup.setVisibility(View.GONE);
			}
			if(video.quality.label != null) {
				LabelBinder.bind(video.quality.label, binding.details.qualityText);
				binding.details.qualityText.setVisibility(View.VISIBLE);
			} else {
				binding.details.qualityText.setVisibility(View.GONE);
			}
			// The resolution text is set after the quality label, so width 1920 and height 1080
			// give the text 1920x1080, and the text ends up visible whether or not a resolution
			// label exists.
			if(video.quality.height != null && video.quality.width != null) {
				binding.details.qualityText.setText(String.format("%sx%s", video.quality.width.toString(),
																  video.quality.height.toString()));
				if(video.quality.resolutionLabel != null) {
					LabelBinder.bind(video.quality.resolutionLabel, binding.details.qualityText);
					binding.details.qualityText.setVisibility(View.VISIBLE);
				} else if(binding.details.qualityText.getVisibility() != View.VISIBLE) {
					binding.details.qualityText.setVisibility(View.VISIBLE);
				}
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A themed clone of the inflater styles the whole layout with themeResId; otherwise the
		// given inflater is used as it is.
		if(themeResId != null) {
			LayoutInflater styledInflater = inflater.cloneInContext(
				new ContextThemeWrapper(inflater.getContext(), themeResId.intValue()));
			binding = DataBindingUtil.inflate(styledInflater, 2131624307, container, false);
		} else {
			binding = DataBindingUtil.inflate(inflater, 2131624307, container, false);
		}
		return binding.getRoot();
	}

	@Override
	public void onResume() {
		super.onResume();

		// playerItem takes priority; with neither set, nothing is bound and no button gets a
		// listener.
		if(playerItem != null) {
			Objects.requireNonNull(playerItem.item);
			bindVideoItem(playerItem.item);
			Objects.requireNonNull(playerItem.item);

			binding.details.headerText.setVisibility(View.VISIBLE);
			binding.details.headerText.setText(playerItem.item.info.title);

			// Replaces the title set by bindVideoItem: the stream title moves to the header and
			// the title line shows the source name.
			binding.details.titleText.setText(playerItem.info.getSource().getName());

			// HLS is appended after the quality tag chips.
			if(playerItem.item.isHls()) {
				createChip(binding.tags.chipGroup).setText("HLS");
			}

			// Each icon chip goes in at position 0, so later ones end up first: with cloud, magnet
			// and premium all true the order is premium, magnet, cloud, then the quality tags and
			// HLS.
			if(playerItem.info.isCloud()) {
				createChipAt(binding.tags.chipGroup, 0).setChipIconResource(R.drawable.ic_cloud_white_48dp);
			}

			if(playerItem.info.isMagnet()) {
				createChipAt(binding.tags.chipGroup, 0)
					.setChipIconResource(R.drawable.magnet_on);
			}

			if(playerItem.info.isPremium()) {
				createChipAt(binding.tags.chipGroup, 0)
					.setChipIconResource(R.drawable.ic_logo_app_premium_square);
			}

			setupClickListeners();

		} else if(pendingVideo != null) {
			bindVideoItem(pendingVideo);

			setupClickListeners();
		}
	}

	/**
	 * Listeners are set again on each resume, replacing earlier ones. Every handler dismisses the
	 * sheet before notifying, and actionListener must be set by the time a button is tapped.
	 */
	public final void setupClickListeners() {
		binding.actions.playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
				actionListener.onOptionSelected(
					new VideoOption(VideoAction.Play));
			}
		});

		binding.actions.subtitleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
				actionListener.onOptionSelected(
					new VideoOption(VideoOption.Extra.Subtitle));
			}
		});

		binding.actions.downloadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
				actionListener.onOptionSelected(
					new VideoOption(VideoAction.Download));
			}
		});

		binding.actions.castButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
				actionListener.onOptionSelected(
					new VideoOption(VideoAction.Cast));
			}
		});

		binding.actions.copyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				actionListener.onOptionSelected(
					new VideoOption(VideoAction.Copy));
			}
		});

		binding.actions.playWithButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				actionListener.onOptionSelected(
					new VideoOption(VideoAction.PlayWith));
			}
		});

		binding.actions.openWithButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				actionListener.onOptionSelected(
					new VideoOption(VideoAction.OpenWith));
			}
		});

		binding.actions.speedTestButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				actionListener.onOptionSelected(
					new VideoOption(VideoOption.Extra.SpeedTest));
			}
		});

		// Only the cast button depends on a flag; the other buttons keep the visibility their
		// layout gives them.
		if(showCastOption) {
			binding.actions.castButton.setVisibility(View.VISIBLE);
		} else {
			binding.actions.castButton.setVisibility(View.GONE);
		}
	}

	public interface OptionSelectedListener {
		void onOptionSelected(VideoOption option);
	}
}
