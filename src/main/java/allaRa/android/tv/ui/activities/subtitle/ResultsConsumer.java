/*
 * Puts each emitted list of subtitles into the activity's grid, wrapping every subtitle as a
 * selectable item.
 */
package allaRa.android.tv.ui.activities.subtitle;

import java.util.ArrayList;
import java.util.List;

import allaRa.android.core.ui.list.SelectableItem;
import allaRa.core.model.subtitle.Subtitle;
import io.reactivex.functions.Consumer;

public class ResultsConsumer implements Consumer<List<Subtitle>> {
    private final SubtitleActivity activity;

    public ResultsConsumer(SubtitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<Subtitle> subtitles) {
        // The adapter is attached only when the grid doesn't already hold it, so later results
        // reuse the same adapter.
        if (activity.gridFragment.getAdapter() != activity.adapter) {
            activity.gridFragment.setAdapter(activity.adapter);
        }
        // The diff callback decides which rows are kept or rebound between the old and new lists.
        activity.adapter.setItems(new ArrayList<>(SelectableItem.wrap(subtitles)), new SubtitleDiffCallback(activity));
    }
}
