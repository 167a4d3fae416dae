/*
 * Reads a fragmentId attribute from preference XML, and hands every such preference in a tree to a
 * SettingsView for binding.
 */
package allaRa.android.core.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import com.syncler.R;

import allaRa.android.core.presentation.settings.SettingsView;

/**
 * A preference that opens a settings sub-screen: the XML screen {@link #fragmentId}, or, when that
 * is -1, the screen its key names. Its title becomes the page title.
 */
public class FragmentPreference extends Preference {
    public final int fragmentId;

    public FragmentPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FragmentPreference);
        // The result is -1 when the attribute is missing; navigateToFragment in SettingsActivity
        // treats an id of -1 as the cue to use the key.
        fragmentId = a.getResourceId(R.styleable.FragmentPreference_fragmentId, -1);
        // The TypedArray must not be read after recycle, so the id is copied out first.
        a.recycle();
    }

    /** Binds every FragmentPreference under group to the view. */
    public static void attachAll(PreferenceGroup group, SettingsView view) {
        // Walks the tree depth first, so preferences inside nested groups are bound too, in group
        // order.
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference p = group.getPreference(i);
            if (p instanceof FragmentPreference) {
                view.bindFragmentPreference((FragmentPreference) p);
            } else if (p instanceof PreferenceGroup) {
                attachAll((PreferenceGroup) p, view);
            }
        }
    }
}
