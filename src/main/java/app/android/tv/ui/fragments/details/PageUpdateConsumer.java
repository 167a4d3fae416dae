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

/** A show's episodes: a row per season under the main row, each episode marked when watched. */
public class PageUpdateConsumer implements Consumer<List<EpisodeItem>> {
    private final DetailsRowsSupportFragment fragment;

    public PageUpdateConsumer(DetailsRowsSupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List<EpisodeItem> episodes) {
        fragment.rowsAdapter.removeItems(1, fragment.rowsAdapter.size() - 1);
        ArrayObjectAdapter season = null;
        for (EpisodeItem item : episodes) {
            if (season == null || ((EpisodeItem) season.get(0)).episode.season != item.episode.season) {
                season = new ArrayObjectAdapter(new EpisodePresenter());
                fragment.insertRow(fragment.rowsAdapter.size(), new ListRow(new HeaderItem("Season " + item.episode.season), season));
            }
            season.add(item);
        }
    }

    static class EpisodePresenter extends Presenter {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent) {
            TextView card = new TextView(parent.getContext());
            card.setFocusable(true);
            card.setPadding(16, 16, 16, 16);
            return new ViewHolder(card);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, Object item) {
            EpisodeItem episode = (EpisodeItem) item;
            ((TextView) viewHolder.view).setText(episode.episode.number + ". " + episode.episode.title + (episode.watched ? " \u2713" : ""));
        }

        @Override
        public void onUnbindViewHolder(ViewHolder viewHolder) {
        }
    }
}
