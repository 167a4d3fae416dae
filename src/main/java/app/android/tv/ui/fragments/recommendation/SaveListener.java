/*
 * Stores the editor's result through the tab's loader. The section is either removed, or saved
 * after its chosen type is mapped back to a source.
 */
package app.android.tv.ui.fragments.recommendation;

import allaRa.android.tv.ui.fragments.HomeSectionEditorFragment;
import allaRa.android.tv.ui.fragments.recommendation.RecommendationTabFragment;
import media.shared.services.catalog.client.CatalogClient;
import shared.core.models.HomeSection;

/**
 * Stores what the editor saved: a deleted section is removed, a new one added, a changed one
 * updated. The chosen type is a catalog list's title; the section's source is that list's URL.
 */
public class SaveListener implements HomeSectionEditorFragment.OnSaveListener {
    private final RecommendationTabFragment fragment;

    public SaveListener(RecommendationTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSectionSaved(int sectionIndex, HomeSection.Config config) {
        HomeSection section = config.section;
        // A removal skips the type mapping and removes the section as it stands.
        if (config.removed) {
            fragment.quaternaryLoader.remove(section);
            return;
        }
        // The name is always copied from the title before saving.
        section.name = section.title;
        // The type is the default source, so a type that matches no list title stays as the source
        // itself.
        section.source = section.type;
        for (CatalogClient.CatalogList list : fragment.quaternaryLoader.lists) {
            // When several lists share a title, the last list's URL wins.
            if (list.title.equals(section.type)) {
                section.source = list.url;
            }
        }
        fragment.quaternaryLoader.save(section);
    }
}
