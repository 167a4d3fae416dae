/*
 * Lets a tab's row logic reach the screen's Platform.
 */
package app.shared.presentation.recommendation;

import app.shared.Platform;

/** What the screen gives its logic. */
public abstract class RecommendationCollectionsView {
    public abstract Platform getPlatform();
}
