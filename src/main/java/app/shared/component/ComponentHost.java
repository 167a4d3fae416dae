/*
 * Exposes the AppComponent through one getter that a host activity implements.
 */
package app.shared.component;

/** An activity that gives its fragments the app's core object. */
public interface ComponentHost {
    AppComponent getComponent();
}
