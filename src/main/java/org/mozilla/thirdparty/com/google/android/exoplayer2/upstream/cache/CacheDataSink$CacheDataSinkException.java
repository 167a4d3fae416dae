/*
 * Subtype of Cache$CacheException with no members of its own, so catching the parent also catches
 * it.
 */
package org.mozilla.thirdparty.com.google.android.exoplayer2.upstream.cache;

public class CacheDataSink$CacheDataSinkException extends Cache$CacheException {}
