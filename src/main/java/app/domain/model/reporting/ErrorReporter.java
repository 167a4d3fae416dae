package app.domain.model.reporting;

/** Where the player would report errors. */
public interface ErrorReporter {
}
