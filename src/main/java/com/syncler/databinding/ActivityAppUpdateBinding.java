/*
 * Holds direct references to the app-update screen's views, each looked up once by id under the
 * given root when the binding is made. A view absent from the inflated layout leaves its field
 * null. The public View constructor is what DataBinderMapperImpl calls by reflection.
 */
package com.syncler.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.syncler.R;

public class ActivityAppUpdateBinding extends LayoutBinding {
    public final Toolbar toolbar;
    public final CompoundButton downloadSwitch;
    public final ViewGroup instructionsContainer;
    public final View progressContainer;
    public final TextView progressText;

    public ActivityAppUpdateBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        downloadSwitch = root.findViewById(R.id.downloadSwitch);
        instructionsContainer = root.findViewById(R.id.instructionsContainer);
        progressContainer = root.findViewById(R.id.progressContainer);
        progressText = root.findViewById(R.id.progressText);
    }
}
