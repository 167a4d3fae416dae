package shared.core.controllers.sections;

import java.util.ArrayList;
import java.util.List;

import media.shared.services.catalog.client.CatalogClient;
import shared.core.models.HomeSection;

/**
 * What the section editor shows: the sources to choose from (the catalog lists' URLs), the chosen
 * one's index (-1 for none), the section and whether it is saved already (edit) or new (add).
 */
public class SectionEditorState {
    public final List<String> sources = new ArrayList<>();
    public int selectedIndex;
    public final HomeSection.Item item;
    public final boolean editing;

    private SectionEditorState(HomeSection section, boolean editing) {
        this.item = new HomeSection.Item(section);
        this.editing = editing;
    }

    /** The state for editing {@code section}, or for a new section when it is null. */
    public static SectionEditorState of(List<CatalogClient.CatalogList> lists, HomeSection section) {
        SectionEditorState state = section == null
                ? new SectionEditorState(new HomeSection("", ""), false)
                : new SectionEditorState(section, true);
        for (CatalogClient.CatalogList list : lists) {
            state.sources.add(list.url);
        }
        state.selectedIndex = state.sources.indexOf(state.item.data.source);
        return state;
    }
}
