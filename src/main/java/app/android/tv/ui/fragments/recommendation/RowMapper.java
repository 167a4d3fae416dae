/*
 * Maps a list of sections to a list of new rows, one for each section, in the same order.
 */
package app.android.tv.ui.fragments.recommendation;

import java.util.ArrayList;
import java.util.List;

import allaRa.android.tv.ui.fragments.recommendation.RecommendationTabFragment;
import io.reactivex.functions.Function;
import shared.core.models.HomeSection;

/** One row per section, in the sections' order. */
public class RowMapper implements Function<List<HomeSection>, List<Object>> {
    private final RecommendationTabFragment fragment;

    public RowMapper(RecommendationTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<Object> apply(List<HomeSection> sections) {
        List<Object> rows = new ArrayList<>();
        for (HomeSection section : sections) {
            // Every row is created with type 0. An empty section list gives an empty row list.
            rows.add(RecommendationTabFragment.createRow(fragment, 0, section));
        }
        return rows;
    }
}
