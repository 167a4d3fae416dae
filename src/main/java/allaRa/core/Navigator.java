package allaRa.core;

/** The port a screen's logic opens other screens through. */
public interface Navigator {
}
