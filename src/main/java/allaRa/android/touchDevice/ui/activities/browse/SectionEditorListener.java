package allaRa.android.touchDevice.ui.activities.browse;

import allaRa.android.touchDevice.ui.fragments.HomeSectionEditorBottomSheetFragment;
import shared.core.models.HomeSection;

/** The editor's name for the list, which is then saved as a home section. */
public class SectionEditorListener implements HomeSectionEditorBottomSheetFragment.SectionSaveListener {
    private final BrowseActivity activity;

    public SectionEditorListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSectionSaved(int index, HomeSection.Item sectionItem) {
        if (sectionItem != null && activity.mediaItem != null) {
            activity.mediaItem.title = sectionItem.data.name;
            BrowseActivity.addToPlaylist(activity);
        }
    }
}
