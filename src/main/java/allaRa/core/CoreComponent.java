package allaRa.core;

/** The app's core parts as a screen's presenters receive them from the host. */
public class CoreComponent {
}
