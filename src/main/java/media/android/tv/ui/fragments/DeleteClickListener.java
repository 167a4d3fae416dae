/*
 * Deletes a section by flagging its config as removed, sending it through the same save listener
 * used for adds, and then closing the editor.
 */
package media.android.tv.ui.fragments;

import android.view.View;

import allaRa.android.tv.ui.fragments.HomeSectionEditorFragment;

/** Hands the section to the save listener marked as removed and closes the editor. */
public class DeleteClickListener implements View.OnClickListener {
    private final HomeSectionEditorFragment editor;

    public DeleteClickListener(HomeSectionEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // The flag is set on the model's own config before the call, so the listener receives it
        // already marked; no input validation runs.
        editor.editorModel.config.removed = true;
        editor.saveListener.onSectionSaved(editor.editorModel.selectedType, editor.editorModel.config);
        editor.dismiss();
    }
}
