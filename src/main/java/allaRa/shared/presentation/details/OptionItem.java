package allaRa.shared.presentation.details;

/** An episode sort the page offers. */
public class OptionItem {
    public final String name;

    public OptionItem(String name) {
        this.name = name;
    }
}
