/*
 * Shows any item as a focusable plain text view.
 */
package allaRa.android.tv.ui.presenters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

/** An item shown as its text. */
public class DefaultItemPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setFocusable(true);
        return new ViewHolder(view);
    }

    /**
     * String.valueOf turns a null item into the text "null", and any other item into its toString.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        ((TextView) viewHolder.view).setText(String.valueOf(item));
    }

    /**
     * There is nothing to release, since the next bind overwrites the text.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
