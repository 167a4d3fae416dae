/*
 * Checked IOException subtype that declares no members beyond its implicit constructor.
 */
package org.mozilla.thirdparty.com.google.android.exoplayer2.util;

import java.io.IOException;

public class PriorityTaskManager$PriorityTooLowException extends IOException {}
