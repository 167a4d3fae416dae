package app.shared.component;

/** The app's core object as a host hands it to its screens. */
public interface AppComponent {
}
