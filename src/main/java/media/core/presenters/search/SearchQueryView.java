package media.core.presenters.search;

import app.common.presentation.search.SearchActions;

/** The search actions under the name the touch search screen uses. */
public abstract class SearchQueryView extends SearchActions {
}
