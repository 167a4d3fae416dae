package app.android.tv.ui.fragments.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.RowPresenter;

import com.syncler.R;

import allaRa.android.core.settings.Settings;
import allaRa.shared.presentation.details.DetailsRequest;
import app.core.viewmodels.details.DetailsDataSource;

/** The TV page's main row: the title, the user's progress, the primary action and the player menu. */
public class ViewMainDynamicPresenter extends RowPresenter {
    public static class Listeners {
        public final ItemSelectListener item;
        public final PlaySelectListener play;
        public final ExtraSelectListener extra;

        public Listeners(ItemSelectListener item, PlaySelectListener play, ExtraSelectListener extra) {
            this.item = item;
            this.play = play;
            this.extra = extra;
        }
    }

    public static class ViewHolder extends RowPresenter.ViewHolder {
        public final TextView titleText;
        public final TextView progressText;
        public final Button playButton;
        public final Button extraButton;

        ViewHolder(LinearLayout view) {
            super(view);
            titleText = add(view, new TextView(view.getContext()));
            progressText = add(view, new TextView(view.getContext()));
            playButton = add(view, new Button(view.getContext()));
            extraButton = add(view, new Button(view.getContext()));
            playButton.setText(R.string.details_play);
            extraButton.setText(R.string.details_players);
        }

        private static <V extends View> V add(LinearLayout layout, V view) {
            layout.addView(view);
            return view;
        }
    }

    private final Listeners listeners;

    public ViewMainDynamicPresenter(Settings.CardConfig cardStyle, DetailsDataSource source, Listeners listeners) {
        this.listeners = listeners;
        setHeaderPresenter(null);
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        return new ViewHolder(layout);
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        ViewHolder row = (ViewHolder) holder;
        DetailsRow details = (DetailsRow) item;
        row.titleText.setText(details.details != null ? details.details.title : null);
        row.progressText.setText(details.media instanceof DetailsRequest ? ((DetailsRequest) details.media).progressText() : null);
        row.playButton.setOnClickListener(listeners.play);
        row.extraButton.setOnClickListener(listeners.extra);
        row.playButton.setOnFocusChangeListener(listeners.item);
    }
}
