package allaRa.core;

/** The app's core object as its screens see it. */
public interface CoreComponent {
}
