package allaRa.core.presenter.browse;

import allaRa.core.presentation.browse.BrowseView;

/** The browse view under the name the TV browse screen uses. */
public abstract class BrowseRouterProvider extends BrowseView {
}
