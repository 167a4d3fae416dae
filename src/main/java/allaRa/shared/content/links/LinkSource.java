package allaRa.shared.content.links;

/** Where the touch link screen's links come from. */
public class LinkSource {
}
