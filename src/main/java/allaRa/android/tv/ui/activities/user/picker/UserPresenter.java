/*
 * Builds focusable square image cards for the picker row and binds each card to a profile. The
 * title is the user name, and the image is the profile picture loaded by Glide, or a person icon
 * when there is none. Clicks go to the listener.
 */
package allaRa.android.tv.ui.activities.user.picker;

import android.view.ViewGroup;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.syncler.R;

import allaRa.android.core.ui.list.ItemListener;
import allaRa.core.model.user.UserProfile;

/** A profile's card: its avatar and its name; a click goes to the listener. */
public class UserPresenter extends Presenter {
    private final ItemListener<UserProfile> listener;

    public UserPresenter(ItemListener<UserProfile> listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageCardView card = new ImageCardView(parent.getContext());
        card.setFocusable(true);
        card.setFocusableInTouchMode(true);
        // The size is 96 dp in pixels. For example, 96 × 1.5 = 144 px at density 1.5; the cast
        // drops any fraction.
        int size = (int) (96 * parent.getResources().getDisplayMetrics().density);
        card.setMainImageDimensions(size, size);
        return new ViewHolder(card);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        UserProfile user = (UserProfile) item;
        ImageCardView card = (ImageCardView) viewHolder.view;
        card.setTitleText(user.userName);
        // A profile without a picture URL gets the default icon instead of a load.
        if (user.profilePictureUrl != null) {
            Glide.with(card).load(user.profilePictureUrl).into(card.getMainImageView());
        } else {
            card.setMainImage(card.getContext().getDrawable(R.drawable.ic_person));
        }
        card.setOnClickListener(view -> listener.onItemClick(user));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ImageCardView card = (ImageCardView) viewHolder.view;
        // Cancels a pending load so it can't land on this card after the card is reused for
        // another profile. The click handler is dropped for the same reason.
        Glide.with(card).clear(card.getMainImageView());
        card.setOnClickListener(null);
    }
}
