/*
 * A Preference subclass that adds only the constructor used by preference XML inflation, so it can
 * be declared under its own name.
 */
package allaRa.android.core.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

/** A preference whose layout a presenter reaches into. */
public class ExposedLayoutPreference extends Preference {
    public ExposedLayoutPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
