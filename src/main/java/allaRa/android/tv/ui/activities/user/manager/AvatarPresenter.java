/*
 * Builds focusable square image cards for the avatar row and binds each card to a selectable URL.
 * Glide loads the image, a check badge shows the selection, and clicks go to the listener.
 * Unbinding cancels any pending load and drops the click handler, so a recycled card neither shows
 * nor reports the previous avatar.
 */
package allaRa.android.tv.ui.activities.user.manager;

import android.view.ViewGroup;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.syncler.R;

import allaRa.android.core.ui.list.ItemListener;
import allaRa.android.core.ui.list.SelectableItem;

/** An avatar to choose: its image, with a check when chosen; a click goes to the listener. */
public class AvatarPresenter extends Presenter {
    private final ItemListener<SelectableItem<String>> listener;

    public AvatarPresenter(ItemListener<SelectableItem<String>> listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageCardView card = new ImageCardView(parent.getContext());
        card.setFocusable(true);
        // Cards also take focus in touch mode, not only under key navigation.
        card.setFocusableInTouchMode(true);
        // The size is 96 dp in pixels. For example, 96 × 2.0 = 192 px at density 2; the cast drops
        // any fraction.
        int size = (int) (96 * parent.getResources().getDisplayMetrics().density);
        card.setMainImageDimensions(size, size);
        return new ViewHolder(card);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        SelectableItem<String> avatar = (SelectableItem<String>) item;
        ImageCardView card = (ImageCardView) viewHolder.view;
        // The badge is cleared for unselected avatars, because a recycled card may still carry the
        // check of an earlier one.
        card.setBadgeImage(avatar.selected ? card.getContext().getDrawable(R.drawable.icon_checked) : null);
        Glide.with(card).load(avatar.item).into(card.getMainImageView());
        card.setOnClickListener(view -> listener.onItemClick(avatar));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ImageCardView card = (ImageCardView) viewHolder.view;
        Glide.with(card).clear(card.getMainImageView());
        card.setOnClickListener(null);
    }
}
