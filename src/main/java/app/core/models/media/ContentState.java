/*
 * Declares an empty class with no fields or methods.
 */
package app.core.models.media;

public class ContentState {
}
