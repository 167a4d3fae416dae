/*
 * Gives DetailsContext an abstract subtype under this package's name, adding nothing.
 */
package app.core.viewmodels.details;

import allaRa.shared.presentation.details.DetailsContext;

public abstract class DetailsDataSource extends DetailsContext {
}
