package allaRa.android.tv.ui.activities.browse;

import android.view.View;

import java.io.IOException;
import java.util.ArrayList;

import allaRa.core.model.criteria.CriterionGroup;
import shared.core.controllers.sections.SectionEditorState;
import shared.core.models.HomeSection;

/** Opens the section editor on the browsed list (its criteria included), to save it as a home section. */
public class EditButtonListener implements View.OnClickListener {
    private final BrowseActivity activity;

    public EditButtonListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CriterionGroup group = activity.sessionPresenter.state.criterionGroup.getValue();
        if (group == null) {
            return;
        }
        try {
            HomeSection section = new HomeSection(group.title, group.source());
            section.type = section.source;
            activity.sectionEditor.editorModel = new SectionEditorState(new ArrayList<>(), -1, new HomeSection.Config(section), false);
            activity.sectionEditor.show(activity.getSupportFragmentManager(), "editor");
        } catch (IOException e) {
            android.widget.Toast.makeText(activity, e.getMessage(), android.widget.Toast.LENGTH_LONG).show();
        }
    }
}
