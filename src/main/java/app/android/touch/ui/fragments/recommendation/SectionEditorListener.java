/*
 * Receives the result of the tab's section editor and sends it to the parent
 * RecommendationsFragment's presenter: remove when no item comes back, save otherwise. The remove
 * branch relies on RowConsumer having set the fragment's selectedItem before the editor opened.
 */
package app.android.touch.ui.fragments.recommendation;

import allaRa.android.touchDevice.ui.fragments.HomeSectionEditorBottomSheetFragment;
import allaRa.android.touchDevice.ui.fragments.recommendation.RecommendationTabFragment;
import allaRa.android.touchDevice.ui.fragments.recommendation.RecommendationsFragment;
import app.shared.presentation.recommendation.RecommendationsPresenter;
import shared.core.models.HomeSection;

/**
 * The tab's editor closed on a row: its section is saved, or removed when no item comes back;
 * the home screen saves it and reloads.
 */
public class SectionEditorListener implements HomeSectionEditorBottomSheetFragment.SectionSaveListener {
    private final RecommendationTabFragment fragment;

    public SectionEditorListener(RecommendationTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSectionSaved(int index, HomeSection.Item sectionItem) {
        // The parent fragment must be a RecommendationsFragment, and the index argument is not
        // used.
        RecommendationsPresenter presenter = ((RecommendationsFragment) fragment.getParentFragment()).presenter;
        if (sectionItem == null) {
            presenter.remove(fragment.selectedItem.collection.section);
        } else {
            presenter.save(sectionItem);
        }
        // This is cleared after either branch, so the next edit starts with no selected row.
        fragment.selectedItem = null;
    }
}
