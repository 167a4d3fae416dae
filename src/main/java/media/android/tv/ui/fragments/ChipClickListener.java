/*
 * Records which type chip was tapped in the editor model and copies the chip's label into the type
 * text field.
 */
package media.android.tv.ui.fragments;

import android.view.View;

import com.google.android.material.chip.Chip;

import allaRa.android.tv.ui.fragments.HomeSectionEditorFragment;

/** A chip chooses its type: its index becomes the selected one and its text the type. */
public class ChipClickListener implements View.OnClickListener {
    private final HomeSectionEditorFragment editor;

    public ChipClickListener(HomeSectionEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // The chip's view id is the value stored, so each chip must carry the id that stands for
        // its type.
        editor.editorModel.selectedType = view.getId();
        editor.binding.typeText.setText(((Chip) view).getText());
    }
}
