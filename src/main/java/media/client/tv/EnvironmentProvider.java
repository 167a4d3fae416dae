package media.client.tv;

import media.shared.Environment;

/** A host activity that hands its fragments the navigation port. */
public interface EnvironmentProvider {
    Environment environment();
}
