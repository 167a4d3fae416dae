/*
 * A named choice in a list, such as a sort order.
 */
package allaRa.shared.presentation.details;

public class OptionItem {
    public final String name;

    public OptionItem(String name) {
        this.name = name;
    }
}
