/*
 * Sizes a 2:3 poster cell from a style number and records whether the cell is compact. Each style
 * step adds 30 dp of width, and the height follows from the width.
 */
package app.android.core.view.cell;

import app.shared.model.collection.MediaCollection;

/** Size of a title cell (a poster, 2:3) and whether its title is shown under it. */
public class CellLayout {
    public static final int STYLE_SMALL = 0;
    public static final int STYLE_STANDARD = 1;
    public static final int STYLE_LARGE = 2;

    public final boolean compact;
    public final int widthDp;
    public final int heightDp;

    private CellLayout(boolean compact, int widthDp) {
        this.compact = compact;
        this.widthDp = widthDp;
        // Integer math: widths 80, 110 and 140 give heights 120, 165 and 210.
        this.heightDp = widthDp * 3 / 2;
    }

    /** Cells of the given style; compact cells show no title. */
    public static CellLayout forStandard(boolean compact, int cellStyle) {
        // Style 0 gives 80 dp, style 1 gives 110 and style 2 gives 140; any other number extends
        // the same line.
        return new CellLayout(compact, 80 + 30 * cellStyle);
    }

    /** Cells for a collection's row: its titles are shown as posters too. */
    public static CellLayout forCollection(boolean compact, int cellStyle, MediaCollection collection) {
        return forStandard(compact, cellStyle);
    }
}
