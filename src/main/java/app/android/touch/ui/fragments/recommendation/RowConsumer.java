/*
 * Receives an editor state, marks the row holding that state's section as the fragment's
 * selectedItem, and shows the fragment's section editor with the state. SectionEditorListener
 * later reads selectedItem when the editor returns no item, so this must run before the editor
 * closes.
 */
package app.android.touch.ui.fragments.recommendation;

import allaRa.android.touchDevice.ui.fragments.recommendation.RecommendationTabFragment;
import app.android.touch.ui.adapters.MediaCollectionsAdapter;
import io.reactivex.functions.Consumer;
import shared.core.controllers.sections.SectionEditorState;

/** Opens the tab's section editor on the row whose section the state holds. */
public class RowConsumer implements Consumer<SectionEditorState> {
    private final RecommendationTabFragment fragment;

    public RowConsumer(RecommendationTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(SectionEditorState state) {
        for (MediaCollectionsAdapter.Row row : fragment.collectionsAdapter.rows) {
            // Rows match the state's section by reference, not by equals. If no row matches,
            // selectedItem keeps its earlier value.
            if (row.collection.section == state.item.data) {
                fragment.selectedItem = row;
            }
        }
        fragment.sectionEditor.editorState = state;
        fragment.sectionEditor.show(fragment.getChildFragmentManager(), "sectionEditor");
    }
}
