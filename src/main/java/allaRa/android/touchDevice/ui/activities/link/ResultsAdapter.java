/*
 * Shows link entries as rows with host and detail text and passes row taps to the link click
 * listener. Items are stored as plain objects and cast to LinkEntry when bound or diffed.
 * DiffCallback compares an old and a new list of entries for DiffUtil.
 */
package allaRa.android.touchDevice.ui.activities.link;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.syncler.R;

import java.util.ArrayList;
import java.util.List;

import common.android.display.DisplayMappers;
import media.shared.controllers.link.LinkEntry;

public class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public final LinkClickListener listener;
	/**
	 * Every item must be a LinkEntry; anything else throws ClassCastException when it is bound or
	 * diffed.
	 */
	public final List<Object> items = new ArrayList<>();

	public ResultsAdapter(boolean order, LinkClickListener listener) {
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.link_item, parent, false)) {
		};
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		LinkEntry entry = (LinkEntry) items.get(position);
		View row = holder.itemView;
		((TextView) row.findViewById(R.id.titleText)).setText(DisplayMappers.describeHost(entry.link));
		((TextView) row.findViewById(R.id.detailText)).setText(DisplayMappers.describeLink(entry.link));
		// The lambda captures the entry bound now; a reused row is rebound with its new entry, so
		// a tap always reports the entry on screen.
		row.setOnClickListener(view -> listener.onClick(entry));
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public class DiffCallback extends DiffUtil.Callback {
		private final List<?> before, after;

		public DiffCallback(List<?> before, List<?> after) {
			this.before = before;
			this.after = after;
		}

		@Override
		public int getOldListSize() {
			return before.size();
		}

		@Override
		public int getNewListSize() {
			return after.size();
		}

		@Override
		public boolean areItemsTheSame(int oldPosition, int newPosition) {
			// Items match only when both entries hold the very same link object; equal but
			// separate link objects count as different items.
			return ((LinkEntry) before.get(oldPosition)).link == ((LinkEntry) after.get(newPosition)).link;
		}

		@Override
		public boolean areContentsTheSame(int oldPosition, int newPosition) {
			// Contents count as the same exactly when the items do, so a matched row is not
			// redrawn when fields of that same link object change.
			return areItemsTheSame(oldPosition, newPosition);
		}
	}
}
