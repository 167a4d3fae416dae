package com.syncler.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.chip.ChipGroup;
import com.syncler.R;

/** Layout fragment_home_section_editor (TV variant in layout-television). */
public class FragmentHomeSectionEditorBinding extends LayoutBinding {
    public final EditText titleText;
    public final EditText typeText;
    public final ChipGroup typeChips;
    public final Button addButton;
    public final Button saveButton;
    public final Button deleteButton;
    public final Button optionsButton;

    public FragmentHomeSectionEditorBinding(View root) {
        super(root);
        titleText = root.findViewById(R.id.titleText);
        typeText = root.findViewById(R.id.typeText);
        typeChips = root.findViewById(R.id.typeChips);
        addButton = root.findViewById(R.id.addButton);
        saveButton = root.findViewById(R.id.saveButton);
        deleteButton = root.findViewById(R.id.deleteButton);
        optionsButton = root.findViewById(R.id.optionsButton);
    }
}
