/*
 * Leanback presenter that builds ImageCardViews sized from CardOptions and binds a MediaItem into
 * each one: a title, a second text line and an image loaded with Glide. Watching items get a
 * progress line; other titles get their release year. Each bind is reported to the listener, and
 * unbinding cancels the image load so a recycled card does not show a stale picture.
 */
package media.android.tv.ui.presenters;

import android.view.ViewGroup;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.syncler.R;

import app.android.core.ui.cards.CardOptions;
import app.android.core.ui.cards.CardStyle;
import common.domain.model.media.MediaInfo;
import media.android.common.cards.layout.CardLayout;
import media.android.common.cards.model.CardListener;
import shared.core.controllers.watching.WatchingItem;
import shared.core.models.media.MediaItem;

/** A title's card (poster or backdrop, and the title unless hidden); the listener hears each bind. */
public class CardPresenter extends Presenter {
    public final CardOptions options;
    public final CardListener listener;

    public CardPresenter(CardOptions options, CardListener listener) {
        this.options = options;
        this.listener = listener;
    }

    public CardPresenter(CardLayout layout, CardListener listener) {
        this(new CardOptions(false, CardStyle.Type.POSTER, layout.height, 0, true), listener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageCardView card = new ImageCardView(parent.getContext());
        card.setFocusable(true);
        card.setFocusableInTouchMode(true);
        float density = parent.getResources().getDisplayMetrics().density;
        // Option sizes are scaled by density. For example, width 150 at density 2.0 gives a 300 px
        // image.
        card.setMainImageDimensions((int) (options.width * density), (int) (options.height * density));
        // Half the padding goes on each side. For example, padding 16 at density 2.0 gives 16 px
        // on every side.
        int padding = (int) (options.padding * density / 2);
        card.setPadding(padding, padding, padding, padding);
        return new ViewHolder(card);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        MediaInfo media = ((MediaItem) item).media;
        ImageCardView card = (ImageCardView) viewHolder.view;
        // A hidden title is set to null, which also clears any title left from an earlier bind.
        card.setTitleText(options.showTitle ? media.name : null);
        card.setContentText(item instanceof WatchingItem ? progressText(card, (WatchingItem) item)
                : media.date != null ? media.date.toString("yyyy") : null);
        Glide.with(card).load(options.style == CardStyle.Type.BACKDROP ? media.backgroundUrl : media.posterUrl)
                .into(card.getMainImageView());
        // A presenter is not given a position, so -1 is passed.
        listener.onBind(-1, item, viewHolder);
    }

    private static String progressText(ImageCardView card, WatchingItem item) {
        // If either season or episode is null, the format with the percent alone is used.
        // Otherwise season, episode and percent all fill the episode format.
        return item.season == null || item.episode == null
                ? card.getContext().getString(R.string.watching_progress, item.percent())
                : card.getContext().getString(R.string.watching_episode_progress, item.season, item.episode, item.percent());
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ImageCardView card = (ImageCardView) viewHolder.view;
        // Clearing cancels any pending load into the recycled card's image view.
        Glide.with(card).clear(card.getMainImageView());
    }
}
