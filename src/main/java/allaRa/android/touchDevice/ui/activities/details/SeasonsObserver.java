/*
 * Rebuilds the season strip each time a season list arrives. It hides the strip when the list is
 * empty, builds a new horizontal tag list of season titles, and wires the sort button to open the
 * sort sheet.
 */
package allaRa.android.touchDevice.ui.activities.details;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syncler.R;

import java.util.List;
import java.util.stream.Collectors;

import io.reactivex.functions.Consumer;
import media.shared.model.media.Season;

public class SeasonsObserver extends DetailsPart implements Consumer<List<Season>> {
    public SeasonsObserver(DetailsActivity activity) {
        super(activity);
    }

    @Override
    public void accept(List<Season> seasons) {
        View layout = activity.binding.layoutSeasons;
        layout.setVisibility(seasons.isEmpty() ? View.GONE : View.VISIBLE);
        RecyclerView list = layout.findViewById(R.id.recyclerSeasons);
        // The tap callback captures this seasons list, so a tap at position n selects
        // seasons.get(n).number. The titles below are added in the same order, so rows and seasons
        // line up.
        TagAdapter adapter = new TagAdapter(position -> activity.viewModel.selectSeason(seasons.get(position).number));
        adapter.setItems(seasons.stream().map(season -> season.title).collect(Collectors.toList()));
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        layout.findViewById(R.id.buttonSort).setOnClickListener(v -> activity.sortSheet.show());
    }
}
