package allaRa.shared.presentation.details;

/** An episode sort the page offers, and its direction. */
public class OptionItem {
    public static final String NUMBER = "Episode number";
    public final String name;
    public boolean ascending;

    public OptionItem(String name, boolean ascending) {
        this.name = name;
        this.ascending = ascending;
    }
}
