/*
 * RecommendationSession that exposes the inherited core as app, fixed at construction, and returns
 * null from environment().
 */
package media.client.common.ui.host;

import app.android.common.ui.sessions.RecommendationSession;
import media.android.common.AndroidAppState;
import media.shared.Environment;

public class ScreenHost extends RecommendationSession {
	public final AndroidAppState app = core;

	public Environment environment() {
		return null;
	}
}
