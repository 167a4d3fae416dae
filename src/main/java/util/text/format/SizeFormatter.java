/*
 * Formats a byte count in steps of 1024, going no higher than TB.
 */
package util.text.format;

import java.util.Locale;

public class SizeFormatter {
	public static String format(long bytes) {
		String[] units = {"B", "KB", "MB", "GB", "TB"};
		double value = bytes;
		int unit = 0;
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		// Bytes get no decimals and larger units get one. For example, 512 gives "512 B" and 1536
		// gives "1.5 KB", always with a dot because of Locale.US.
		return String.format(Locale.US, unit == 0 ? "%.0f %s" : "%.1f %s", value, units[unit]);
	}
}
