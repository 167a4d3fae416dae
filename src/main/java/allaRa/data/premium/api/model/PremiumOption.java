/*
 * Holds a plan's store id and display title, both set once in the constructor.
 */
package allaRa.data.premium.api.model;

/** A premium plan the store sells: its store id and the title (with the price) a user picks from. */
public class PremiumOption {
    public final String id;
    public final String title;

    public PremiumOption(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
