/*
 * Declares one accessor, getCoreComponent, that returns the CoreComponent.
 */
package allaRa.android.core;

import allaRa.core.CoreComponent;

/** An activity that gives its fragments the app's core object. */
public interface CoreComponentProvider {
    CoreComponent getCoreComponent();
}
