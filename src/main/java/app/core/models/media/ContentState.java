package app.core.models.media;

/** The state of a title's content on the TV page (held, not yet read). */
public class ContentState {
}
