package app.core.viewmodels.details;

import allaRa.shared.presentation.details.DetailsContext;

/** Another name for {@link DetailsContext}. */
public abstract class DetailsDataSource extends DetailsContext {
}
