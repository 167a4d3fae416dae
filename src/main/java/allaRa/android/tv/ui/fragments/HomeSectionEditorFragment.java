/*
 * Runs a dialog that edits one home screen section: its title, and a type chosen from chips or
 * fixed by the config. onResume rebuilds the dialog from editorModel each time and attaches fresh
 * button listeners. The static helpers validate the two text fields and copy them into a section
 * config.
 */
package allaRa.android.tv.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.syncler.R;
import com.syncler.databinding.FragmentHomeSectionEditorBinding;

import com.google.android.material.chip.Chip;

import java.util.Objects;

import media.android.tv.ui.fragments.AddClickListener;
import media.android.tv.ui.fragments.ChipClickListener;
import media.android.tv.ui.fragments.DeleteClickListener;
import media.android.tv.ui.fragments.OptionsClickListener;
import media.android.tv.ui.fragments.SaveClickListener;
import shared.core.models.HomeSection;
import shared.core.controllers.sections.SectionEditorState;

import misc.ui.helpers.UiHelpers;

import allaRa.android.core.ui.widgets.dialogs.DialogFragment;

public class HomeSectionEditorFragment extends DialogFragment<FragmentHomeSectionEditorBinding> {

    public static final int DEFAULT_VALUE = 0;

    // region Nested Definitions

    public interface OnSaveListener {

        /**
         * Receives the section's index together with the edited config.
         */
        void onSectionSaved(int sectionIndex, HomeSection.Config config);
    }

    // endregion

    // region Fields

    public HomeSectionEditorFragment.OnSaveListener saveListener;

    /**
     * Must be set before the dialog resumes; onResume throws when it is null.
     */
    public SectionEditorState editorModel;

    /**
     * Read by updateOptionsVisibility to show or hide the options button.
     */
    public boolean showOptions;

    // endregion

    // region Static Methods

    public static boolean isInputValid(HomeSectionEditorFragment editor) {
        // Title and type must both be non-empty; whitespace alone counts as filled. On failure a
        // long toast is shown and false is returned.
        boolean valid = editor.binding.titleText.getText() != null &&
                !editor.binding.titleText.getText().toString().equals("");

        valid = valid && editor.binding.typeText.getText() != null &&
                !editor.binding.typeText.getText().toString().equals("");

        if (!valid) {
            Toast.makeText(editor.getContext(), 2131953038, Toast.LENGTH_LONG).show();
        }

        return valid;
    }

    public static HomeSection.Config applyInput(HomeSectionEditorFragment editor, HomeSection.Config config) {
        // Writes both fields into the passed config's section and returns the same object; the
        // getText calls assume isInputValid has already passed.
        config.section.title = editor.binding.titleText.getText().toString();
        config.section.type = editor.binding.typeText.getText().toString();

        return config;
    }

    // endregion

    // region Custom Methods

    public final void updateOptionsVisibility() {
        // Does nothing before the view exists; onResume calls it again once binding is set.
        if (binding != null) {
            binding.optionsButton.setVisibility(showOptions ? View.VISIBLE : View.GONE);
        }
    }

    // endregion

    // region Fragment Methods

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style is set before super builds the dialog, so the dialog is created without a
        // title bar.
        setStyle(STYLE_NO_TITLE, 0);

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume(); Objects.requireNonNull(editorModel); Objects.requireNonNull(binding); Objects.requireNonNull(getActivity());

        // Old chips are removed first, so repeated resumes do not add duplicates.
        binding.typeChips.removeAllViews();

        if (!editorModel.types.isEmpty()) {
            binding.typeText.setText("");
            binding.typeChips.setOnCheckedChangeListener(null);

            // Chip ids are the zero-based positions in types. With types [a, b, c] and
            // selectedType 1, chip b is checked and the type field shows "b"; if no id matches,
            // the field stays empty.
            int id = -1;

            for (String type : editorModel.types) {
                id++;

                Chip chip = new Chip(getContext());
                chip.setId(id);
                chip.setText(type);
                chip.setOnClickListener(new ChipClickListener(this));

                binding.typeChips.addView(chip);

                if (id == editorModel.selectedType) {
                    chip.setChecked(true);
                    binding.typeText.setText(type);
                }
            }

            binding.typeText.setEnabled(true);
        } else {
            // With no types to choose from, the type comes from the config and the field is
            // disabled.
            binding.typeText.setText(editorModel.config.section.type);
            binding.typeText.setEnabled(false);
        }

        binding.titleText.setText(editorModel.config.section.title);

        // An existing section offers save and delete; a new one offers only add.
        if (editorModel.existing) {
            binding.addButton.setVisibility(View.GONE);
            binding.saveButton.setVisibility(View.VISIBLE);
            binding.deleteButton.setVisibility(View.VISIBLE);
        } else {
            binding.addButton.setVisibility(View.VISIBLE);
            binding.saveButton.setVisibility(View.GONE);
            binding.deleteButton.setVisibility(View.GONE);
        }

        binding.addButton.setOnClickListener(new AddClickListener(this));
        binding.saveButton.setOnClickListener(new SaveClickListener(this));
        binding.deleteButton.setOnClickListener(new DeleteClickListener(this));
        binding.optionsButton.setOnClickListener(new OptionsClickListener(this));

        updateOptionsVisibility();
    }

    // endregion


    @Override
    public Config createConfig() {
        Config config = UiHelpers.dialogOptions(false).config;
        config.layoutRes = R.layout.fragment_home_section_editor;
        return config;
    }
}
