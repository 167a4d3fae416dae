/*
 * Declares an empty class with no fields or methods.
 */
package app.core.viewmodels.details;

public class DetailsState {
}
