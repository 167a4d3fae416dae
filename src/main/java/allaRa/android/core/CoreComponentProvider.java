package allaRa.android.core;

import allaRa.core.CoreComponent;

/** A host (activity) that gives its screens the app's core component. */
public interface CoreComponentProvider {
    CoreComponent getCoreComponent();
}
