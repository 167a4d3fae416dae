/*
 * Turns the card size setting into a fixed width and height, and derives a column count from them.
 */
package media.android.common.cards.layout;

import allaRa.android.core.settings.Settings;

/** The size of a title's card (dp), from the card size setting. */
public class CardLayout {
    public final int width;
    public final int height;

    CardLayout(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static CardLayout from(Settings.CardConfig size) {
        return new CardLayout(size.width, size.height);
    }

    /** How many cards fit across the content width of a TV (or a phone) screen, at least one. */
    public static int columnCount(boolean tv, CardLayout layout, Settings.CardConfig size) {
        // Uses the wider of the two widths plus 16 dp of spacing. For example, a 200 dp card on TV
        // gives 880 / 216 = 4 columns, and a card wider than the screen still gives 1.
        return Math.max(1, (tv ? 880 : 360) / (Math.max(layout.width, size.width) + 16));
    }
}
