/*
 * Only when validateInputs accepts the inputs does it apply them to the state's item, report that
 * item with the selected source index and close the sheet; a rejected input leaves the sheet open
 * and reports nothing.
 */
package shared.android.touch.ui.fragments;

import android.view.View;

import allaRa.android.touchDevice.ui.fragments.HomeSectionEditorBottomSheetFragment;

/** Save: with a name and a source entered, hands the section to the listener and closes. */
public class SectionSaveClickListener implements View.OnClickListener {
    private final HomeSectionEditorBottomSheetFragment fragment;

    public SectionSaveClickListener(HomeSectionEditorBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (HomeSectionEditorBottomSheetFragment.validateInputs(fragment)) {
            fragment.listener.onSectionSaved(fragment.editorState.selectedIndex,
                    HomeSectionEditorBottomSheetFragment.applyInputs(fragment, fragment.editorState.item));
            // Dismissed only after the listener has the saved section.
            fragment.dismiss();
        }
    }
}
