/*
 * A plain vertical LinearLayoutManager for the link list, built from the given context.
 */
package allaRa.android.touchDevice.ui.activities.link;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LinksLayoutManager extends LinearLayoutManager {
	public LinksLayoutManager(Context context, LinkActivity activity) {
		super(context);
	}
}
