package media.shared.presentation.watching;

import shared.core.controllers.watching.WatchingSession;

/** The watching session under the name the TV screen uses. */
public abstract class WatchingHost extends WatchingSession {
}
