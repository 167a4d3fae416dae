/*
 * Builds and fills Leanback ImageCardViews for MediaInfo items. Each view holder is sized once
 * from the card config when it is made. Binding sets the title, the year and the poster. Unbinding
 * cancels the poster load.
 */
package app.android.common.ui.presenters;

import android.view.ViewGroup;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;

import allaRa.android.core.settings.Settings;
import common.domain.model.media.MediaInfo;
import shared.core.models.HomeSection;

/** A title's card: its poster, its title (when shown) and its year. */
public class ItemPresenter extends Presenter {
    /**
     * When false, bound cards get a null title, so none is shown.
     */
    public final boolean showTitle;
    /**
     * Image size in dp, turned into pixels each time a view holder is made.
     */
    public final Settings.CardConfig cardConfig;

    public ItemPresenter(boolean showTitle, Settings.CardConfig cardConfig) {
        this.showTitle = showTitle;
        this.cardConfig = cardConfig;
    }

    public static ItemPresenter createDefault(boolean showTitle, Settings.CardConfig cardConfig) {
        return new ItemPresenter(showTitle, cardConfig);
    }

    /** Every section's titles get the default cards for now. */
    public static ItemPresenter createForSection(boolean showTitle, Settings.CardConfig cardConfig, HomeSection section) {
        return createDefault(showTitle, cardConfig);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageCardView card = new ImageCardView(parent.getContext());
        // Focusable in both key and touch mode so the card can be selected either way.
        card.setFocusable(true);
        card.setFocusableInTouchMode(true);
        float density = parent.getResources().getDisplayMetrics().density;
        // The config's dp values are multiplied by the screen density and then truncated, e.g. 140
        // dp at density 2.0 gives a 280 px width.
        card.setMainImageDimensions((int) (cardConfig.width * density), (int) (cardConfig.height * density));
        return new ViewHolder(card);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Every item in this presenter's rows must be a MediaInfo, or the cast throws
        // ClassCastException.
        MediaInfo media = (MediaInfo) item;
        ImageCardView card = (ImageCardView) viewHolder.view;
        card.setTitleText(showTitle ? media.title : null);
        // The content line shows the release year only, formatted with the pattern yyyy; a missing
        // date leaves it empty.
        card.setContentText(media.date != null ? media.date.toString("yyyy") : null);
        Glide.with(card).load(media.posterUrl).into(card.getMainImageView());
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ImageCardView card = (ImageCardView) viewHolder.view;
        // Clearing cancels a pending load, so a recycled card cannot receive the previous item's
        // poster.
        Glide.with(card).clear(card.getMainImageView());
    }
}
