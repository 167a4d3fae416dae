/*
 * Checked IOException subtype that declares no fields, constructors or methods of its own.
 */
package org.mozilla.thirdparty.com.google.android.exoplayer2.upstream.cache;

import java.io.IOException;

public class Cache$CacheException extends IOException {}
