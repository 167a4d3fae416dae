/*
 * Gives the home logic optional screen services; both default to null, so callers must allow for a
 * screen that offers neither.
 */
package app.shared.presentation.recommendation;

import app.core.SectionSource;
import app.shared.Platform;

/** What the screen gives its logic; each screen overrides what it has. */
public abstract class RecommendationsView {
    public Platform getPlatform() {
        return null;
    }

    public SectionSource getSource() {
        return null;
    }
}
