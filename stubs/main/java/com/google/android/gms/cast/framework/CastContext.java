package com.google.android.gms.cast.framework;

import android.content.Context;

/**
 * Stand-in for the Cast framework's CastContext (Google Play services, not on this machine): the
 * app's one session manager, which never finds a Cast device.
 */
public class CastContext {
	private static CastContext instance;
	private final SessionManager sessionManager = new SessionManager();

	public static synchronized CastContext getSharedInstance(Context context) {
		if (instance == null) {
			instance = new CastContext();
		}
		return instance;
	}

	public SessionManager getSessionManager() {
		return sessionManager;
	}
}
