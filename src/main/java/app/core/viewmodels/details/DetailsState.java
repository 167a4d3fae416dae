package app.core.viewmodels.details;

/** The TV page's state (held, not yet read). */
public class DetailsState {
}
