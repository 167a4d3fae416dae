/*
 * Presents the details screen's main row as a vertical stack of a title, progress text, a play
 * button and a second button, all built in code. Binding expects a DetailsRow: it fills the texts
 * from the row's details and media, then attaches one shared listener set to every bound row. The
 * header is switched off, so the row has no title strip above it.
 */
package app.android.tv.ui.fragments.details;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.RowPresenter;

import com.syncler.R;

import allaRa.android.core.settings.Settings;
import allaRa.shared.presentation.details.DetailsRequest;
import app.core.viewmodels.details.DetailsDataSource;

public class ViewMainDynamicPresenter extends RowPresenter {
    /**
     * Bundles the three listeners the presenter attaches to each bound row's buttons.
     */
    public static class Listeners {
        final ItemSelectListener item;
        final PlaySelectListener play;
        final ExtraSelectListener extra;

        public Listeners(ItemSelectListener item, PlaySelectListener play, ExtraSelectListener extra) {
            this.item = item;
            this.play = play;
            this.extra = extra;
        }
    }

    /**
     * Holds the views created once per row; later binding only changes their text and listeners.
     */
    public static class ViewHolder extends RowPresenter.ViewHolder {
        public final TextView titleText;
        public final TextView progressText;
        public final Button playButton;
        final Button extraButton;

        ViewHolder(LinearLayout view) {
            super(view);
            view.setOrientation(LinearLayout.VERTICAL);
            // Views are added top to bottom in display order, and the assignment inside each
            // addView keeps every field pointing at the view it added.
            view.addView(titleText = new TextView(view.getContext()));
            view.addView(progressText = new TextView(view.getContext()));
            view.addView(playButton = new Button(view.getContext()));
            view.addView(extraButton = new Button(view.getContext()));
            playButton.setText(R.string.details_play);
            extraButton.setText(R.string.details_players);
        }
    }

    private final Listeners listeners;

    public ViewMainDynamicPresenter(Settings.CardConfig cardStyle, DetailsDataSource source, Listeners listeners) {
        this.listeners = listeners;
        // A null header presenter means this row gets no header view.
        setHeaderPresenter(null);
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        return new ViewHolder(new LinearLayout(parent.getContext()));
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        // RowPresenter's own binding runs first, before the fields are filled.
        super.onBindRowViewHolder(holder, item);
        ViewHolder row = (ViewHolder) holder;
        // The item must be a DetailsRow, or the cast throws ClassCastException.
        DetailsRow details = (DetailsRow) item;
        // When details or media is missing, the text is set to null, which empties the view
        // instead of keeping a recycled row's old value.
        row.titleText.setText(details.details != null ? details.details.title : null);
        row.progressText.setText(details.media != null ? ((DetailsRequest) details.media).progressText() : null);
        row.playButton.setOnClickListener(listeners.play);
        // The item listener reacts to focus changes on the play button, not to clicks.
        row.playButton.setOnFocusChangeListener(listeners.item);
        row.extraButton.setOnClickListener(listeners.extra);
    }
}
