/*
 * Checked subtype of Exception with no members; it extends Exception directly, not IOException.
 */
package org.mozilla.thirdparty.com.google.android.exoplayer2.video;

public class VideoDecoderException extends Exception {}
