package com.google.android.gms.cast.framework;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in (see CastContext): keeps its listeners; no session ever starts. */
public class SessionManager {
	public final List<SessionManagerListener<Session>> listeners = new CopyOnWriteArrayList<>();

	public void addSessionManagerListener(SessionManagerListener<Session> listener) {
		listeners.add(listener);
	}

	public void removeSessionManagerListener(SessionManagerListener<Session> listener) {
		listeners.remove(listener);
	}

	/**
	 * Always null here; the library returns the active session when one exists.
	 */
	public Session getCurrentSession() {
		return null;
	}
}
