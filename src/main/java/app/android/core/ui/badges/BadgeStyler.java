package app.android.core.ui.badges;

import android.widget.TextView;

/** Shows a quality badge on its view. */
public class BadgeStyler {
    public static void apply(String badge, TextView view) {
        view.setText(badge);
    }
}
