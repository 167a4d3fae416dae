/*
 * In-memory stream over the UTF-8 bytes of the given text.
 */
package allaRa.android.core.http;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

public class DateBodyStream extends ByteArrayInputStream {
	public DateBodyStream(String date) {
		super(date.getBytes(StandardCharsets.UTF_8));
	}
}
