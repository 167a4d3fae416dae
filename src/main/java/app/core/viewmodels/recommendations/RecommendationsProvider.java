package app.core.viewmodels.recommendations;

import app.shared.presentation.recommendation.RecommendationsView;

/** Another name of {@link RecommendationsView}. */
public abstract class RecommendationsProvider extends RecommendationsView {
}
