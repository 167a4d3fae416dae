package app.shared.presentation.recommendation;

import app.core.SectionSource;

/** What RecommendationsPresenter needs from its screen: the home sections. */
public abstract class RecommendationsView {
    public abstract SectionSource getSource();
}
