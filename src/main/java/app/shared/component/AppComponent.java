package app.shared.component;

import allaRa.core.CoreComponent;

/** The app's core object as a host hands it to its screens. */
public interface AppComponent extends CoreComponent {
}
