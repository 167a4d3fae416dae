/*
 * Switches from the section editor to its parent tab's row mover.
 */
package media.android.tv.ui.fragments;

import android.view.View;

import allaRa.android.tv.ui.fragments.HomeSectionEditorFragment;
import allaRa.android.tv.ui.fragments.recommendation.RecommendationTabFragment;

/** Closes the editor and opens the mover of the rows it was opened from. */
public class OptionsClickListener implements View.OnClickListener {
    private final HomeSectionEditorFragment editor;

    public OptionsClickListener(HomeSectionEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // The editor must be shown as a child of a RecommendationTabFragment. Otherwise this cast
        // fails, and a missing parent fails when moverFragment is read.
        RecommendationTabFragment tab = (RecommendationTabFragment) editor.getParentFragment();
        editor.dismiss();
        // The mover goes on the tab's child manager, not on the editor's, so dismissing the editor
        // does not affect it.
        tab.moverFragment.show(tab.getChildFragmentManager(), "mover");
    }
}
