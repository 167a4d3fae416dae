package com.google.android.gms.cast.framework;

/** Stand-in (see CastContext): a Cast session. */
public abstract class Session {
}
