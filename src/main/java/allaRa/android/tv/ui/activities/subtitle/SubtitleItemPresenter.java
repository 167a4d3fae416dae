/*
 * Renders each selectable subtitle as a focusable check row using the platform's multiple-choice
 * list layout, showing its name, its language and its checked state. Focus changes go to the event
 * listener along with the bound row. The listener is public because SubtitleItemClickListener
 * reaches it through the adapter's presenter.
 */
package allaRa.android.tv.ui.activities.subtitle;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.leanback.widget.Presenter;

import allaRa.android.core.ui.items.ItemEventListener;
import allaRa.android.core.ui.list.SelectableItem;
import allaRa.core.model.subtitle.Subtitle;

public class SubtitleItemPresenter extends Presenter {
    public final ItemEventListener listener;

    public SubtitleItemPresenter(ItemEventListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        view.setFocusable(true);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        SelectableItem<Subtitle> row = (SelectableItem<Subtitle>) item;
        CheckedTextView view = (CheckedTextView) holder.view;
        // For example, a subtitle named Movie in language en shows as "Movie (en)".
        view.setText(row.item.name + " (" + row.item.language + ")");
        view.setChecked(row.selected);
        // The lambda captures this bind's row, so it is replaced on every bind.
        view.setOnFocusChangeListener((v, hasFocus) -> listener.onItemSelected(row, hasFocus));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
        // Dropped on unbind so that a recycled view never reports the item it showed before.
        holder.view.setOnFocusChangeListener(null);
    }
}
