/*
 * Skips validation entirely: reports the current selected index with a null item and dismisses the
 * sheet, whatever the inputs hold.
 */
package shared.android.touch.ui.fragments;

import android.view.View;

import allaRa.android.touchDevice.ui.fragments.HomeSectionEditorBottomSheetFragment;

/** Remove: tells the listener the edited section is gone (no item) and closes. */
public class SectionRemoveClickListener implements View.OnClickListener {
    private final HomeSectionEditorBottomSheetFragment fragment;

    public SectionRemoveClickListener(HomeSectionEditorBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.listener.onSectionSaved(fragment.editorState.selectedIndex, null);
        fragment.dismiss();
    }
}
