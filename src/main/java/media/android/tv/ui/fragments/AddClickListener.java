/*
 * Validates the editor's input. On success it passes the selected type and the config updated by
 * applyInput to the save listener, then closes the editor.
 */
package media.android.tv.ui.fragments;

import android.view.View;

import allaRa.android.tv.ui.fragments.HomeSectionEditorFragment;

/** Hands the filled-in section to the save listener and closes the editor; with an empty field, only the toast shows. */
public class AddClickListener implements View.OnClickListener {
    /**
     * Protected so that SaveClickListener, which inherits this behaviour, works on the same
     * editor.
     */
    protected final HomeSectionEditorFragment editor;

    public AddClickListener(HomeSectionEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // When this check fails, nothing is saved and the editor stays open for correction.
        if (HomeSectionEditorFragment.isInputValid(editor)) {
            editor.saveListener.onSectionSaved(editor.editorModel.selectedType,
                    HomeSectionEditorFragment.applyInput(editor, editor.editorModel.config));
            editor.dismiss();
        }
    }
}
