/*
 * Lets the follow logic reach the screen's Platform; each screen supplies its own.
 */
package app.shared.presentation.follow;

import app.shared.Platform;

/** What the screen gives its logic. */
public abstract class FollowView {
    public abstract Platform getPlatform();
}
