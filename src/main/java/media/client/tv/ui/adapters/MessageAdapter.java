/*
 * Leanback adapter that shows one status row, built from the empty_state layout, with a title,
 * detail text, an optional icon and an optional progress bar. Callers edit the public message or
 * reset it, then call refresh to display it.
 */
package media.client.tv.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.syncler.R;

public class MessageAdapter extends ArrayObjectAdapter {
	public static class Message {
		public String title, text;
		public boolean showProgress;
		public int iconRes;
	}

	public Message message = new Message();

	public MessageAdapter() {
		super(new Presenter() {
			@Override
			public ViewHolder onCreateViewHolder(ViewGroup parent) {
				return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_state, parent, false));
			}

			@Override
			public void onBindViewHolder(ViewHolder holder, Object item) {
				Message message = (Message) item;
				View row = holder.view;
				((TextView) row.findViewById(R.id.titleText)).setText(message.title);
				((TextView) row.findViewById(R.id.detailText)).setText(message.text);
				ImageView icon = row.findViewById(R.id.iconImage);
				// Both visibilities are set on every bind because holders are reused; an iconRes
				// of 0 means no icon.
				icon.setVisibility(message.iconRes != 0 ? View.VISIBLE : View.GONE);
				if (message.iconRes != 0) {
					icon.setImageResource(message.iconRes);
				}
				row.findViewById(R.id.progressBar).setVisibility(message.showProgress ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onUnbindViewHolder(ViewHolder holder) {
			}
		});
	}

	public void reset() {
		// Starts a blank message with null texts, no icon and no progress; the displayed row does
		// not change until refresh.
		message = new Message();
	}

	public void refresh() {
		// Clearing first keeps the adapter at exactly one row, the current message.
		clear();
		add(message);
	}
}
