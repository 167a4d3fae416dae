/*
 * Shows a dialog describing one stream, either a plain Stream or a ResolvedStream, and wires its
 * action buttons to listener objects built with the fragment itself. onViewCreated attaches the
 * button listeners, and each onResume rebuilds the display. bindVideo fills the title,
 * description, size, tag chips and quality text from a Stream. For a resolved stream, onResume
 * then overrides the title and host lines and adds source chips. The resolved stream wins when
 * both fields are set, and createConfig supplies the dialog's width and layout resources.
 */
package allaRa.android.tv.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.syncler.R;

import app.android.core.ui.badges.BadgeStyler;
import app.android.tv.ui.fragments.CancelClickListener;
import app.android.tv.ui.fragments.CopyClickListener;
import app.android.tv.ui.fragments.LibraryClickListener;
import app.android.tv.ui.fragments.PlayClickListener;
import app.android.tv.ui.fragments.ResetClickListener;
import app.android.tv.ui.fragments.SelectFileClickListener;
import app.android.tv.ui.fragments.ShareClickListener;
import app.core.models.StreamResult;
import app.core.models.streams.ResolvedStream;
import app.core.models.streams.Stream;
import shared.core.models.streams.StreamInfo;
import common.android.ui.ViewUtils;
import com.syncler.databinding.VideoOptionsBinding;
import util.text.format.SizeFormatter;

import allaRa.android.core.ui.widgets.dialogs.DialogFragment;

public class VideoOptionsFragment extends DialogFragment<VideoOptionsBinding> {
    /**
     * Read in onResume only when resolvedStream is null.
     */
    public Stream stream;
    public ResolvedStream resolvedStream;

    public static Chip createChip(ViewGroup chipGroup) {
        // attachToRoot is false, so inflate returns the chip itself, which the cast needs; the
        // chip is then added at the end of the group.
        Chip chip = (Chip) LayoutInflater.from(chipGroup.getContext()).inflate(2131624108, chipGroup, false);
        chipGroup.addView(chip);
        return chip;
    }

    public static Chip createChipAt(ViewGroup chipGroup, int pos) {
        // Same as createChip but with a different layout resource and an explicit index, so
        // onResume can put icon chips ahead of existing ones.
        Chip chip = (Chip) LayoutInflater.from(chipGroup.getContext()).inflate(2131624109, chipGroup, false);
        chipGroup.addView(chip, pos);
        return chip;
    }
    public final void bindVideo(Stream sInfo) {
        // Clearing first keeps chips from piling up, since onResume calls this on every resume and
        // then adds its own chips.
        binding.tagsGroup.removeAllViews();
        // Hidden here; onResume shows it again only for resolved streams.
        binding.hostText.setVisibility(View.GONE);
        binding.titleText.setText(sInfo.host.name);

        // A null or empty description leaves whatever text the view already had.
        if (sInfo.description != null && !sInfo.description.isEmpty())
            binding.descriptionText.setText(sInfo.description);

        // A null or zero size hides the size line rather than showing a zero.
        if (sInfo.size != null && sInfo.size > 0) {
            binding.sizeText.setText(SizeFormatter.format(sInfo.size));
            binding.sizeText.setVisibility(View.VISIBLE);
        } else
            binding.sizeText.setVisibility(View.GONE);

        // With no quality info, the tag group and quality text keep their previous visibility.
        if (sInfo.quality != null) {
        // Missing tags leave the group INVISIBLE so it keeps its space, unlike the size and
        // quality views, which use GONE.
        if (sInfo.quality.getTags() != null && !sInfo.quality.getTags().isEmpty()) {

                binding.tagsGroup.removeAllViews();

                for (StreamInfo.Quality.Tag tag: sInfo.quality.getTags()) {
                    createChip(binding.tagsGroup).setText(tag.getName());
                }

                binding.tagsGroup.setVisibility(View.VISIBLE);
            } else
                binding.tagsGroup.setVisibility(View.INVISIBLE);

            if (sInfo.quality.qualityBadge != null) {
                BadgeStyler.apply(sInfo.quality.qualityBadge, binding.qualityText);
                binding.qualityText.setVisibility(View.VISIBLE);
            } else {
                binding.qualityText.setVisibility(View.GONE);
            }

            //Check if we have resolution defined
            if (sInfo.quality.height == null || sInfo.quality.width == null)
                return;

            // For width 1920 and height 1080 this writes "1920x1080", replacing any text left
            // after the quality badge was applied.
            binding.qualityText.setText(String.format("%sx%s", sInfo.quality.width.toString(), sInfo.quality.height.toString()));

            // Without a resolution badge, the view shows the plain width-by-height text.
            if (sInfo.quality.resolutionBadge != null) {
                BadgeStyler.apply(sInfo.quality.resolutionBadge, binding.qualityText);
                binding.qualityText.setVisibility(View.VISIBLE);
            } else if (binding.qualityText.getVisibility() != View.VISIBLE)
                binding.qualityText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The resolved stream takes priority; stream is bound only when no resolved stream is set.
        if (resolvedStream != null) {
            bindVideo(resolvedStream.stream);

            binding.hostText.setVisibility(View.VISIBLE);
            binding.hostText.setText(resolvedStream.stream.host.name);
            // bindVideo put the host name in the title; here it moves to hostText and the title
            // becomes the provider name.
            binding.titleText.setText(resolvedStream.source.getProvider().getName());

            if (resolvedStream.stream.isHls())
                createChip(binding.tagsGroup).setText("HLS");

            // Each icon chip goes to index 0, so later ones end up first: with all three flags
            // set, the order is premium, torrent, cached, then the quality tags, then the HLS chip
            // appended above.
            if (resolvedStream.source.isCached())
                createChipAt(binding.tagsGroup, 0).setChipIconResource(R.drawable.ic_cloud_white_48dp);

            if (resolvedStream.source.isTorrent())
                createChipAt(binding.tagsGroup, 0).setChipIconResource(R.drawable.magnet_on);

            if (resolvedStream.source.isPremium())
                createChipAt(binding.tagsGroup, 0).setChipIconResource(R.drawable.ic_logo_app_premium_square);
        } else if (stream != null) {
            bindVideo(stream);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners are attached once per view creation, while the displayed content is bound
        // later, in onResume.
        binding.playButton.setOnClickListener(new PlayClickListener(this));

        binding.cancelButton.setOnClickListener(new CancelClickListener(this));

        binding.resetButton.setOnClickListener(new ResetClickListener(this));

        binding.libraryButton.setOnClickListener(new LibraryClickListener(this));

        binding.shareButton.setOnClickListener(new ShareClickListener(this));

        binding.copyButton.setOnClickListener(new CopyClickListener(this));

        binding.selectFileButton.setOnClickListener(new SelectFileClickListener(this));
    }

    @Override
    public DialogFragment.Config createConfig() {
        // Starts from the shared dialog options built with false and overrides only the width and
        // layout resources.
        DialogFragment.Config c = ViewUtils.dialogOptions(false).config;
        c.widthRes = 2131165708;
        c.layoutRes = 2131624076;
        return c;
    }


    /**
     * Callback type taking a StreamResult; an instance is held in the public listener field.
     */
    public static interface ResultListener {
        void onResult(StreamResult stream);
    }

    public ResultListener listener;

}
