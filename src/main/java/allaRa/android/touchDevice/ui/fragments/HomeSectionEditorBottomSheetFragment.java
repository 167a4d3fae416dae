/*
 * Bottom sheet that edits one home section's name and source from a SectionEditorState, which is
 * assigned to editorState before the sheet resumes. onResume rebuilds the source chips from the
 * state's sources, checks the chip at selectedIndex and fills the inputs. It shows either the add
 * button or the save and remove buttons, depending on whether the state is marked as editing. The
 * click listeners receive this fragment, and the static validateInputs and applyInputs work on its
 * inputs: one checks that both are non-empty, the other writes them into a section item.
 */
package allaRa.android.touchDevice.ui.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.Chip;

import androidx.databinding.DataBindingUtil;

import com.syncler.databinding.FragmentHomeSectionEditorBinding;

import java.util.Objects;

import shared.android.touch.ui.fragments.SectionAddClickListener;
import shared.android.touch.ui.fragments.SectionChipClickListener;
import shared.android.touch.ui.fragments.SectionRemoveClickListener;
import shared.android.touch.ui.fragments.SectionSaveClickListener;
import shared.core.controllers.sections.SectionEditorState;
import shared.core.models.HomeSection;

public class HomeSectionEditorBottomSheetFragment extends BottomSheetDialogFragment {
	
	public FragmentHomeSectionEditorBinding binding;
	public SectionEditorState editorState;
	public SectionSaveListener listener;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, 2131624301, container, false);
		return binding.getRoot();
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// editorState has no default here; it must be assigned before the sheet resumes or this
		// throws NullPointerException.
		Objects.requireNonNull(editorState);
		Objects.requireNonNull(binding);
		Objects.requireNonNull(getActivity());

		// Chips are cleared on every resume so that returning to the sheet does not add a second
		// set.
		binding.sourceChips.removeAllViews();
		if(!editorState.sources.isEmpty()) {
			binding.sourceInput.setText("");
			binding.sourceChips.setOnCheckedChangeListener(null);
			// Starts at -1 and is incremented first, so chip IDs are 0, 1, 2 in source order; for
			// sources a and b with selectedIndex 1, chip b is checked and the input shows b.
			int index = -1;
			for(String source : editorState.sources) {
				index++;
				Chip chip = new Chip(getContext());
				chip.setId(index);
				chip.setText(source);
				chip.setOnClickListener(new SectionChipClickListener(this));
				binding.sourceChips.addView(chip);

				//Preselect
				if(index == editorState.selectedIndex) {
					chip.setChecked(true);
					binding.sourceInput.setText(source);
				}
			}
			binding.sourceInput.setEnabled(true);
		} else {
			// With no sources to choose from, the item's own source is shown and cannot be edited.
			binding.sourceInput.setText(editorState.item.data.source);
			binding.sourceInput.setEnabled(false);
		}

		binding.nameInput.setText(editorState.item.data.name);

		if(editorState.editing) {
			binding.addButton.setVisibility(View.GONE);
			binding.saveButton.setVisibility(View.VISIBLE);
			binding.removeButton.setVisibility(View.VISIBLE);
		} else {
			binding.addButton.setVisibility(View.VISIBLE);
			binding.saveButton.setVisibility(View.GONE);
			binding.removeButton.setVisibility(View.GONE);
		}

		binding.addButton.setOnClickListener(new SectionAddClickListener(this));
		binding.saveButton.setOnClickListener(new SectionSaveClickListener(this));
		binding.removeButton.setOnClickListener(new SectionRemoveClickListener(this));
	}
	
	public static boolean validateInputs(HomeSectionEditorBottomSheetFragment fragment) {
		boolean validated = false;
		// Name
		Editable text = fragment.binding.nameInput.getText();
		// A null or empty name shows a toast and ends the check; the source is checked only once
		// the name passes, so each call shows at most one toast.
		if(text == null || fragment.binding.nameInput.getText().toString().equals("")) {
			Toast.makeText(fragment.getContext(), 2131953038, Toast.LENGTH_LONG).show();
		} else {
			// Source
			text = fragment.binding.sourceInput.getText();
			if(text == null || fragment.binding.sourceInput.getText().toString().equals("")) {
				Toast.makeText(fragment.getContext(), 2131953038, Toast.LENGTH_LONG).show();
			} else {
				validated = true;
			}
		}
		return validated;
	}

	/**
	 * Writes both inputs into the given item's data in place, overwriting its name and source, and
	 * returns that same item.
	 */
	public static HomeSection.Item applyInputs(HomeSectionEditorBottomSheetFragment fragment, HomeSection.Item sectionItem) {
		String name = fragment.binding.nameInput.getText().toString();
		sectionItem.data.name = name;
		String source = fragment.binding.sourceInput.getText().toString();
		sectionItem.data.source = source;
		return sectionItem;
	}

	public interface SectionSaveListener {
		void onSectionSaved(int index, HomeSection.Item sectionItem);
	}
}
