/*
 * The static of builds the editor's state from the catalog lists and an optional section, and the
 * editors then read and update it in place; only the two selection indices change after
 * construction.
 */
package shared.core.controllers.sections;

import java.util.ArrayList;
import java.util.List;

import media.shared.services.catalog.client.CatalogClient;
import shared.core.models.HomeSection;

/**
 * What the section editor shows: the sources to choose from, the chosen one's index (-1 for
 * none), the section and whether it is saved already (edit: Save and Delete) or new (Add). The
 * touch and TV editors read the same state under their own names.
 */
public class SectionEditorState {
    public final List<String> sources;
    public final List<String> types;
    public int selectedIndex;
    public int selectedType;
    public final HomeSection.Item item;
    public final HomeSection.Config config;
    public final boolean editing;
    public final boolean existing;

    public SectionEditorState(List<String> types, int selectedType, HomeSection.Config config, boolean existing) {
        // sources and types are one and the same list, and editing and existing the same flag; the
        // two indices start equal but are separate ints, so setting one leaves the other
        // unchanged.
        this.sources = this.types = types;
        this.selectedIndex = this.selectedType = selectedType;
        this.config = config;
        this.item = new HomeSection.Item(config.section);
        this.editing = this.existing = existing;
    }

    /** The state for editing {@code section}, or for a new section when it is null; the sources are the lists' URLs. */
    public static SectionEditorState of(List<CatalogClient.CatalogList> lists, HomeSection section) {
        List<String> sources = new ArrayList<>();
        for (CatalogClient.CatalogList list : lists) {
            sources.add(list.url);
        }
        // A new section gets a placeholder section, so the state never holds a null one.
        HomeSection data = section == null ? new HomeSection("", "") : section;
        // indexOf gives -1 when no list URL equals the section's source, and the first match when
        // URLs repeat; existing is true only for a passed section.
        return new SectionEditorState(sources, sources.indexOf(data.source), new HomeSection.Config(data), section != null);
    }
}
