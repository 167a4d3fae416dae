/*
 * Stores the tapped chip's view id as the selected source index and copies the chip's text into
 * the source input, so each chip's id must equal its position in the state's sources.
 */
package shared.android.touch.ui.fragments;

import android.view.View;

import com.google.android.material.chip.Chip;

import allaRa.android.touchDevice.ui.fragments.HomeSectionEditorBottomSheetFragment;

/** A source chip: its source becomes the section's. */
public class SectionChipClickListener implements View.OnClickListener {
    private final HomeSectionEditorBottomSheetFragment fragment;

    public SectionChipClickListener(HomeSectionEditorBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.editorState.selectedIndex = view.getId();
        fragment.binding.sourceInput.setText(((Chip) view).getText());
    }
}
