/*
 * Opens the section editor on the tab, either for a clicked row's section or for a blank new
 * section. It also builds the list of catalog list titles the user can pick as the section's type.
 */
package app.android.tv.ui.fragments.recommendation;

import java.util.ArrayList;
import java.util.List;

import allaRa.android.tv.ui.fragments.recommendation.RecommendationTabFragment;
import media.shared.services.catalog.client.CatalogClient;
import shared.core.controllers.sections.SectionEditorState;
import shared.core.models.HomeSection;

/** A click on a row's header card opens the editor for that row's section. */
public class HeaderClickHandler {
    private final RecommendationTabFragment fragment;

    public HeaderClickHandler(RecommendationTabFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(RowItem row) {
        // The move buttons are set for the clicked row before the editor opens.
        fragment.updateMoveButtons(row);
        openEditor(fragment, row.section);
    }

    /**
     * Opens the tab's editor for the section, or for a new one when null; the catalog's lists are
     * the sources to choose from.
     */
    public static void openEditor(RecommendationTabFragment fragment, HomeSection section) {
        // A null section is replaced by a blank one, and the editor's options are hidden for it.
        boolean existing = section != null;
        if (!existing) {
            section = new HomeSection("", null);
            fragment.editorFragment.showOptions = false;
        }
        List<String> types = new ArrayList<>();
        // A new section starts with the first list selected. An existing one starts with no
        // selection and only gets one when its source matches a list's URL.
        int selected = existing ? -1 : 0;
        for (CatalogClient.CatalogList list : fragment.quaternaryLoader.lists) {
            // When several lists share the URL, the last one wins: matches at 1 and 3 select 3.
            if (list.url.equals(section.source)) {
                selected = types.size();
            }
            types.add(list.title);
        }
        // The type is the selected list's title, or else the raw source. For example, a new
        // section with no lists has selected 0 against zero types, so it falls back to its source.
        section.type = selected >= 0 && selected < types.size() ? types.get(selected) : section.source;
        fragment.editorFragment.editorModel = new SectionEditorState(types, selected, new HomeSection.Config(section), existing);
        // The editor is shown in the tab's child fragment manager under the tag editor.
        fragment.editorFragment.show(fragment.getChildFragmentManager(), "editor");
    }
}
