/*
 * Holds a feature's title and description; toString puts them on two lines, or gives the title
 * alone when the description is empty.
 */
package app.domain.model.premium.features;

/** One thing premium gives. */
public class PremiumFeature {
    public final String title;
    public final String description;

    public PremiumFeature(String title, String description) {
        this.title = title;
        this.description = description;
    }

    @Override
    public String toString() {
        return description.isEmpty() ? title : title + "\n" + description;
    }
}
