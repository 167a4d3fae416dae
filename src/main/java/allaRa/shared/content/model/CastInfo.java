package allaRa.shared.content.model;

/** What the link screen may cast: the title's name. */
public class CastInfo {
    public String title;
}
