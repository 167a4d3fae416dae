/*
 * Ties a section to its leanback list row and finds a section's row by id.
 */
package app.android.tv.ui.fragments.recommendation;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

import java.util.List;
import java.util.Objects;

import allaRa.android.tv.ui.adapters.ItemsAdapter;
import shared.core.models.HomeSection;

/** A section's row: its name as the header, its titles in {@link #adapter}. */
public class RowItem extends ListRow {
    public final HomeSection section;
    public final ItemsAdapter adapter;
    /**
     * The class keeps type as given and never reads it.
     */
    public final int type;

    public RowItem(HomeSection section, ItemsAdapter adapter, int type) {
        // The header text is copied from the section's title at construction, so a later title
        // change does not update the header.
        super(new HeaderItem(section.title), adapter);
        this.section = section;
        this.adapter = adapter;
        this.type = type;
    }

    /** The row of the saved section with the same id, or null. */
    public static RowItem find(List<Object> rows, HomeSection section) {
        for (Object row : rows) {
            // Entries that are not RowItems are skipped. Objects.equals lets two null ids match,
            // and the first match wins.
            if (row instanceof RowItem && Objects.equals(((RowItem) row).section.id, section.id)) {
                return (RowItem) row;
            }
        }
        return null;
    }
}
