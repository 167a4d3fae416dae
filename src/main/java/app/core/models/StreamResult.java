package app.core.models;

import shared.core.models.actions.VideoAction;

/** The TV stream options' choice. */
public class StreamResult {
    public final VideoAction action;

    public StreamResult(VideoAction action) {
        this.action = action;
    }
}
