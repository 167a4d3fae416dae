/*
 * Final subtype of MediaCodecRenderer$DecoderException that declares no members and cannot be
 * subclassed.
 */
package org.mozilla.thirdparty.com.google.android.exoplayer2.video;

import org.mozilla.thirdparty.com.google.android.exoplayer2.mediacodec.MediaCodecRenderer$DecoderException;

public final class MediaCodecVideoRenderer$VideoDecoderException extends MediaCodecRenderer$DecoderException {}
