package allaRa.shared.presentation.links;

/** How far a link search is: providers asked and answered, links found. */
public class LinkStatus {
    public boolean finished;
    public int providerCount, done, linkCount;
}
