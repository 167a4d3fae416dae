/*
 * Builds one focusable image card for each row header action, shows the action's icon on it, and
 * sizes the card from the card settings.
 */
package app.android.tv.ui.fragments.recommendation;

import android.view.ViewGroup;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import allaRa.android.core.settings.Settings;

/** The card at the start of each row: the row's action icon; clicking it goes to {@link #clickHandler}. */
public class HeaderPresenter extends Presenter {
    public final Settings.CardConfig cardConfig;
    public final HeaderClickHandler clickHandler;

    public HeaderPresenter(Settings.CardConfig cardConfig, HeaderClickHandler clickHandler) {
        this.cardConfig = cardConfig;
        this.clickHandler = clickHandler;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageCardView card = new ImageCardView(parent.getContext());
        // Both focus flags are set, so the card can take focus in both touch and non-touch modes.
        card.setFocusable(true);
        card.setFocusableInTouchMode(true);
        // The configured size is multiplied by the screen density and truncated by the int cast: a
        // width of 120 at density 2.0 gives 240 pixels.
        float density = parent.getResources().getDisplayMetrics().density;
        card.setMainImageDimensions((int) (cardConfig.width * density), (int) (cardConfig.height * density));
        return new ViewHolder(card);
    }

    /**
     * The bound item must be an Action, and its icon becomes the card image.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        ((ImageCardView) viewHolder.view).setMainImage(((Action) item).getIcon());
    }

    /**
     * Clearing the image on unbind stops a recycled card from showing a previous icon.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ((ImageCardView) viewHolder.view).setMainImage(null);
    }
}
