/*
 * Binds the home section editor for both layout variants, using one constructor that looks up all
 * eleven ids. Looking up every id under either root does no harm, because findViewById returns
 * null for the other variant's ids. Callers pick the touch or TV set to use and null-check it
 * before calling methods on it.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.chip.ChipGroup;
import com.syncler.R;

/** Layout fragment_home_section_editor: touch fields, then TV fields (layout-television); null where a variant lacks the view. */
public class FragmentHomeSectionEditorBinding extends LayoutBinding {
    public final EditText nameInput;
    public final ChipGroup sourceChips;
    public final EditText sourceInput;
    public final Button addButton;
    public final Button saveButton;
    public final Button removeButton;
    /**
     * Typed as EditText, as is typeText, so the view under this id must be an EditText or the
     * assignment throws ClassCastException.
     */
    public final EditText titleText;
    public final EditText typeText;
    public final ChipGroup typeChips;
    public final Button deleteButton;
    public final Button optionsButton;

    public FragmentHomeSectionEditorBinding(View root) {
        super(root);
        nameInput = root.findViewById(R.id.nameInput);
        sourceChips = root.findViewById(R.id.sourceChips);
        sourceInput = root.findViewById(R.id.sourceInput);
        addButton = root.findViewById(R.id.addButton);
        saveButton = root.findViewById(R.id.saveButton);
        removeButton = root.findViewById(R.id.removeButton);
        titleText = root.findViewById(R.id.titleText);
        typeText = root.findViewById(R.id.typeText);
        typeChips = root.findViewById(R.id.typeChips);
        deleteButton = root.findViewById(R.id.deleteButton);
        optionsButton = root.findViewById(R.id.optionsButton);
    }
}
