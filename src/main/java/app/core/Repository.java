package app.core;

/** Where a screen's logic gets the catalog's data: the app's catalog client. */
public interface Repository {
}
