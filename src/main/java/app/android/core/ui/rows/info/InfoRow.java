/*
 * A Leanback row whose only content is a fixed message.
 */
package app.android.core.ui.rows.info;

import androidx.leanback.widget.Row;

/** A row holding only a message, in place of a list's items. */
public class InfoRow extends Row {
    public final String text;

    public InfoRow(String text) {
        this.text = text;
    }
}
