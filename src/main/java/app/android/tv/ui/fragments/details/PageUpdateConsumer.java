package app.android.tv.ui.fragments.details;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;

import java.util.List;

import allaRa.android.tv.ui.fragments.details.DetailsRowsSupportFragment;
import allaRa.shared.presentation.details.EpisodeItem;
import io.reactivex.functions.Consumer;

public class PageUpdateConsumer extends RowsPart implements Consumer<List<EpisodeItem>> {
    public PageUpdateConsumer(DetailsRowsSupportFragment fragment) {
        super(fragment);
    }

    @Override
    public void accept(List<EpisodeItem> episodes) {
        fragment.rowsAdapter.removeItems(1, fragment.rowsAdapter.size() - 1);
        ArrayObjectAdapter season = null;
        for (EpisodeItem item : episodes) {
            if (season == null || ((EpisodeItem) season.get(0)).episode.season != item.episode.season) {
                season = new ArrayObjectAdapter(new Presenter() {
                    @Override
                    public ViewHolder onCreateViewHolder(ViewGroup parent) {
                        TextView card = new TextView(parent.getContext());
                        card.setFocusable(true);
                        return new ViewHolder(card);
                    }

                    @Override
                    public void onBindViewHolder(ViewHolder holder, Object item) {
                        EpisodeItem each = (EpisodeItem) item;
                        ((TextView) holder.view).setText(each.episode.number + ". " + each.episode.title + (each.watched ? " \u2713" : ""));
                    }

                    @Override
                    public void onUnbindViewHolder(ViewHolder holder) {
                    }
                });
                fragment.insertRow(fragment.rowsAdapter.size(), new ListRow(new HeaderItem("Season " + item.episode.season), season));
            }
            season.add(item);
        }
    }
}
