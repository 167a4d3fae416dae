/*
 * Maps a tapped row to an editor state for that row's section, using the catalog's lists; its
 * output type is what RowConsumer accepts.
 */
package app.android.touch.ui.fragments.recommendation;

import allaRa.android.core.AndroidApp;
import allaRa.android.touchDevice.ui.fragments.recommendation.RecommendationTabFragment;
import app.android.touch.ui.adapters.MediaCollectionsAdapter;
import io.reactivex.functions.Function;
import shared.core.controllers.sections.SectionEditorState;

/** A row's edit request becomes the editor's state for its section, with the catalog's lists. */
public class RowMapper implements Function<MediaCollectionsAdapter.Row, SectionEditorState> {

    public RowMapper(RecommendationTabFragment fragment) {
    }

    @Override
    public SectionEditorState apply(MediaCollectionsAdapter.Row row) throws Exception {
        // This passes the row's own section, where the action button passes null to start a new
        // section.
        return SectionEditorState.of(AndroidApp.instance.appState.catalog.getLists(), row.collection.section);
    }
}
