/*
 * Groups callback types; Action is a Tasks.Task with no members of its own.
 */
package media.shared;

import allaRa.core.Tasks;

public interface Callbacks {
	interface Action extends Tasks.Task {
	}
}
