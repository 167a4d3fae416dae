/*
 * Carries one VideoAction as an unchangeable result value.
 */
package app.core.models;

import shared.core.models.actions.VideoAction;

public class StreamResult {
	public final VideoAction action;

	public StreamResult(VideoAction action) {
		this.action = action;
	}
}
