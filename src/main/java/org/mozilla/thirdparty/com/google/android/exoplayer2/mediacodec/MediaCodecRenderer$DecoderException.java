package org.mozilla.thirdparty.com.google.android.exoplayer2.mediacodec;

/** A decoder failure; the video renderer's decoder failure extends it. */
public class MediaCodecRenderer$DecoderException extends Exception {}
