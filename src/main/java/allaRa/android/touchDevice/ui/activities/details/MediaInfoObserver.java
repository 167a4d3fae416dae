/*
 * Fills the details header whenever a details request arrives: window title, title, meta line,
 * overview, progress line, poster and backdrop.
 */
package allaRa.android.touchDevice.ui.activities.details;

import android.view.View;

import com.bumptech.glide.Glide;

import allaRa.shared.presentation.details.DetailsRequest;
import common.domain.model.media.MediaDetails;
import io.reactivex.functions.Consumer;

public class MediaInfoObserver extends DetailsPart implements Consumer<DetailsRequest> {
    public MediaInfoObserver(DetailsActivity activity) {
        super(activity);
    }

    @Override
    public void accept(DetailsRequest page) {
        MediaDetails media = page.details;
        activity.mediaInfo = activity.mediaDetails = media;
        // The whole request is kept on the activity, not only its details.
        activity.pendingRequest = page;
        // selectedState becomes TRUE when the request has progress and null otherwise; it is never
        // set to FALSE here.
        activity.selectedState = page.hasProgress() ? Boolean.TRUE : null;
        activity.setTitle(media.title);
        activity.binding.textTitle.setText(media.title);
        activity.binding.textMeta.setText(page.metaText());
        activity.binding.textOverview.setText(media.overview);
        activity.binding.textProgress.setText(page.progressText());
        // Without progress the line is GONE rather than empty, so it leaves no blank gap in the
        // layout.
        activity.binding.textProgress.setVisibility(page.hasProgress() ? View.VISIBLE : View.GONE);
        // Only the poster load reports to the activity's image listener; the backdrop loads
        // without one.
        Glide.with(activity).load(media.posterUrl).listener(activity.imageListener).into(activity.binding.imagePoster);
        Glide.with(activity).load(media.backdropUrl).into(activity.binding.imageBackdrop);
    }
}
