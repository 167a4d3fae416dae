package app.shared;

/** What a screen's logic may ask of the device it runs on. */
public interface Platform {
}
