package allaRa.android.touchDevice.ui.activities.details;

import android.view.View;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import allaRa.shared.presentation.details.DetailsRequest;
import common.domain.model.media.MediaDetails;
import io.reactivex.functions.Consumer;
import misc.ui.helpers.UiHelpers;

/** Shows the title: poster, backdrop, title, year, runtime, rating, overview and progress. */
public class MediaInfoObserver implements Consumer<DetailsRequest> {
    private final DetailsActivity activity;

    public MediaInfoObserver(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(DetailsRequest page) {
        MediaDetails media = page.details;
        activity.mediaInfo = activity.mediaDetails = media;
        activity.pendingRequest = page;
        activity.selectedState = page.hasProgress() ? Boolean.TRUE : null;
        activity.setTitle(media.title);
        activity.binding.textTitle.setText(media.title);
        List<String> meta = new ArrayList<>();
        if (media.releaseDate != null) {
            meta.add(UiHelpers.formatDate(media.releaseDate));
        }
        if (media.runtime != null) {
            meta.add(UiHelpers.formatRuntime(media.runtime));
        }
        if (media.getRating() != null && media.getRating().ratingAverage != null) {
            meta.add("\u2605 " + media.getRating().ratingAverage);
        }
        activity.binding.textMeta.setText(String.join(" \u00b7 ", meta));
        activity.binding.textOverview.setText(media.overview);
        activity.binding.textProgress.setText(page.progressText());
        activity.binding.textProgress.setVisibility(page.hasProgress() ? View.VISIBLE : View.GONE);
        Glide.with(activity).load(media.posterUrl).listener(activity.imageListener).into(activity.binding.imagePoster);
        Glide.with(activity).load(media.backdropUrl).into(activity.binding.imageBackdrop);
    }
}
