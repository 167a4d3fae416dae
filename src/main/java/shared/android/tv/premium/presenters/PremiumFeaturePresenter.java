/*
 * Builds each card as a plain padded text view whose whole text is the item's toString().
 */
package shared.android.tv.premium.presenters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

/** A premium feature's card in a TV grid: its title and description. */
public class PremiumFeaturePresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        // Focusable so the TV remote's focus can land on each card.
        view.setFocusable(true);
        view.setPadding(32, 16, 32, 16);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        ((TextView) viewHolder.view).setText(item.toString());
    }

    /**
     * Nothing to release here, since binding only sets text.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
