/*
 * The two card shapes that CardOptions sizes by.
 */
package app.android.core.ui.cards;

/** How a title's card shows it. */
public class CardStyle {
    public enum Type {
        POSTER, BACKDROP
    }
}
