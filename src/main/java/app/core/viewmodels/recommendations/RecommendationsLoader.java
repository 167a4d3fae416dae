/*
 * Hands the app state and provider straight to RecommendationsPresenter, adding nothing, so both
 * constructors take the same arguments.
 */
package app.core.viewmodels.recommendations;

import app.shared.presentation.recommendation.RecommendationsPresenter;
import media.android.common.AndroidAppState;

/** Another name of {@link RecommendationsPresenter}. */
public class RecommendationsLoader extends RecommendationsPresenter {
    public RecommendationsLoader(AndroidAppState core, RecommendationsProvider provider) {
        super(core, provider);
    }
}
