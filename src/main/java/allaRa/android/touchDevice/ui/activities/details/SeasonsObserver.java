package allaRa.android.touchDevice.ui.activities.details;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syncler.R;

import java.util.List;

import allaRa.android.core.ui.list.ListState;
import io.reactivex.functions.Consumer;
import media.shared.model.media.Season;

/** Shows a show's seasons (a tap picks one) and the sort button; a movie has none. */
public class SeasonsObserver implements Consumer<List<Season>> {
    private final DetailsActivity activity;

    public SeasonsObserver(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<Season> seasons) {
        activity.binding.layoutSeasons.setVisibility(seasons.isEmpty() ? View.GONE : View.VISIBLE);
        RecyclerView list = activity.binding.layoutSeasons.findViewById(R.id.recyclerSeasons);
        TagAdapter adapter = new TagAdapter(position -> activity.detailsPresenter.selectSeason(seasons.get(position).number));
        adapter.setItems(ListState.map(seasons, season -> season.title));
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        activity.binding.layoutSeasons.findViewById(R.id.buttonSort).setOnClickListener(v -> activity.sortSheet.show());
    }
}
