/*
 * Single-method contract for anything that can supply an Environment.
 */
package media.client.tv;

import media.shared.Environment;

public interface EnvironmentProvider {
	Environment environment();
}
