/*
 * Unchecked RuntimeException subtype with no members, so callers need not declare it.
 */
package org.mozilla.thirdparty.com.google.android.exoplayer2.util;

public final class EGLSurfaceTexture$GlException extends RuntimeException {}
