/*
 * Makes raw names readable as titles.
 */
package allaRa.android.core.ui.formatting.text;

/** Titles for display. */
public class TitleFormatter {

    /** A file or release name with underscores as spaces: "big_buck_bunny.mp4" gives "big buck bunny.mp4". */
    public static String format(String name) {
        // Trim runs last, so underscores at the edges vanish: "_pilot_" gives "pilot".
        return name.replace('_', ' ').trim();
    }
}
