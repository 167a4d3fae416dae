/*
 * Reuses AddClickListener unchanged: it validates, hands the type and updated config to the save
 * listener, then closes.
 */
package media.android.tv.ui.fragments;

import allaRa.android.tv.ui.fragments.HomeSectionEditorFragment;

/** Save does what Add does, for a saved section. */
public class SaveClickListener extends AddClickListener {
    public SaveClickListener(HomeSectionEditorFragment editor) {
        super(editor);
    }
}
