package allaRa.core;

/** The navigation port a screen's logic uses. */
public interface Navigator extends Router {
}
