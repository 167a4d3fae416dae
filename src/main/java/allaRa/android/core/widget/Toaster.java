/*
 * Makes a Toast from a string resource and a duration with the held context, without showing it.
 */
package allaRa.android.core.widget;

import android.content.Context;
import android.widget.Toast;

public class Toaster {
	private final Context context;

	public Toaster(Context context) {
		this.context = context;
	}

	public Toast make(int textRes, int duration) {
		return Toast.makeText(context, textRes, duration);
	}
}
