/*
 * A card's sizes in dp, with the width derived from the height by the card style. calculateHeight
 * gives the height to pass in, from size and style.
 */
package app.android.core.ui.cards;

/** A row's card size and look; sizes in dp. */
public class CardOptions {
    public final boolean large;
    public final CardStyle.Type style;
    public final int height;
    public final int width;
    public final int padding;
    public final boolean showTitle;

    public CardOptions(boolean large, CardStyle.Type style, int height, int padding, boolean showTitle) {
        this.large = large;
        this.style = style;
        this.height = height;
        // Posters are 2:3 and backdrops 16:9, in integer math: a height of 120 gives a width of 80
        // as a poster and 213 as a backdrop.
        this.width = style == CardStyle.Type.POSTER ? height * 2 / 3 : height * 16 / 9;
        this.padding = padding;
        this.showTitle = showTitle;
    }

    /** The image height of a card: posters are taller than backdrops. */
    public static int calculateHeight(boolean large, CardStyle.Type style) {
        int height = style == CardStyle.Type.POSTER ? 210 : 120;
        // Small cards are three quarters of the large size, truncated: poster 210 becomes 157 and
        // backdrop 120 becomes 90.
        return large ? height : height * 3 / 4;
    }
}
