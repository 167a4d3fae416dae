/*
 * When validateInputs accepts the inputs, applies them to the editor state's item, reports it with
 * the chosen source index and then closes the sheet; otherwise the click does nothing and the
 * sheet stays open for correction.
 */
package shared.android.touch.ui.fragments;

import android.view.View;

import allaRa.android.touchDevice.ui.fragments.HomeSectionEditorBottomSheetFragment;

/** Add: with a name and a source entered, hands the section to the listener and closes. */
public class SectionAddClickListener implements View.OnClickListener {
    private final HomeSectionEditorBottomSheetFragment fragment;

    public SectionAddClickListener(HomeSectionEditorBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (HomeSectionEditorBottomSheetFragment.validateInputs(fragment)) {
            fragment.listener.onSectionSaved(fragment.editorState.selectedIndex,
                    HomeSectionEditorBottomSheetFragment.applyInputs(fragment, fragment.editorState.item));
            // The sheet closes only after the listener has received the section.
            fragment.dismiss();
        }
    }
}
