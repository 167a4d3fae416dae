package media.android.tv.ui.presenters;

import android.view.ViewGroup;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.syncler.R;

import media.android.common.cards.layout.CardLayout;
import media.android.common.cards.model.CardListener;
import shared.core.controllers.watching.WatchingItem;
import shared.core.models.media.MediaItem;

/** A title's card: poster and title; a started title also shows how far it was watched. */
public class CardPresenter extends Presenter {
    public final CardLayout layout;
    public final CardListener<Object> listener;

    public CardPresenter(CardLayout layout, CardListener<Object> listener) {
        this.layout = layout;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageCardView card = new ImageCardView(parent.getContext());
        card.setFocusable(true);
        card.setFocusableInTouchMode(true);
        float density = parent.getResources().getDisplayMetrics().density;
        card.setMainImageDimensions((int) (layout.width * density), (int) (layout.height * density));
        return new ViewHolder(card);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        MediaItem media = (MediaItem) item;
        ImageCardView card = (ImageCardView) viewHolder.view;
        card.setTitleText(media.media.name);
        card.setContentText(item instanceof WatchingItem ? progressText(card, (WatchingItem) item) : null);
        Glide.with(card).load(media.media.posterUrl).into(card.getMainImageView());
    }

    private static String progressText(ImageCardView card, WatchingItem item) {
        return item.season == null || item.episode == null
                ? card.getContext().getString(R.string.watching_progress, item.percent())
                : card.getContext().getString(R.string.watching_episode_progress, item.season, item.episode, item.percent());
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ImageCardView card = (ImageCardView) viewHolder.view;
        Glide.with(card).clear(card.getMainImageView());
    }
}
