package shared.core.controllers.sections;

import java.util.List;

import shared.core.models.HomeSection;

/** What the section editor shows: the source choices, the chosen one and the section. */
public class SectionEditorState {
    public final List<String> types;
    public int selectedType;
    public final HomeSection.Config config;
    /** True for a saved section (Save and Delete), false for a new one (Add). */
    public final boolean existing;

    public SectionEditorState(List<String> types, int selectedType, HomeSection.Config config, boolean existing) {
        this.types = types;
        this.selectedType = selectedType;
        this.config = config;
        this.existing = existing;
    }
}
