/*
 * Renders an InfoRow as a plain padded TextView with no header and no select dimming, and keeps
 * such rows from reporting item selections.
 */
package app.android.tv.ui.presenters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.RowPresenter;

import app.android.core.ui.rows.info.InfoRow;

/** Draws an {@link InfoRow}: its message. */
public class InfoRowPresenter extends RowPresenter {

    public InfoRowPresenter() {
        setHeaderPresenter(null);
        setSelectEffectEnabled(false);
    }

    @Override
    protected ViewHolder createRowViewHolder(ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        // setPadding takes raw pixels, while setTextSize(float) is in sp.
        text.setPadding(48, 48, 48, 48);
        text.setTextSize(20);
        return new ViewHolder(text);
    }

    /** A message row has no item to tell of. */
    @Override
    protected void dispatchItemSelectedListener(ViewHolder holder, boolean selected) {
    }

    @Override
    protected void onBindRowViewHolder(ViewHolder holder, Object item) {
        // RowPresenter's own binding runs before the text is set; any item other than an InfoRow
        // fails the cast.
        super.onBindRowViewHolder(holder, item);
        ((TextView) holder.view).setText(((InfoRow) item).text);
    }
}
