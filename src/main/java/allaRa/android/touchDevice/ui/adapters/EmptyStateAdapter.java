/*
 * Always shows exactly one row describing an empty or loading list. The row has a title, a
 * description, an optional icon and an optional progress bar, all read from a mutable State.
 */
package allaRa.android.touchDevice.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syncler.R;

public class EmptyStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public static class State {
		public String title, description;
		public int icon;
		public boolean showProgress;
	}

	/**
	 * Changes to state appear only after the adapter is notified, because it is read at bind time.
	 */
	public State state = new State();

	/**
	 * Swaps in a blank State with null texts, icon 0 and no progress; it does not notify the
	 * adapter.
	 */
	public void reset() {
		state = new State();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_state, parent, false)) {
		};
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		View row = holder.itemView;
		((TextView) row.findViewById(R.id.titleText)).setText(state.title);
		((TextView) row.findViewById(R.id.detailText)).setText(state.description);
		ImageView icon = row.findViewById(R.id.iconImage);
		// An icon of 0 means none, so the image is hidden and keeps whatever drawable it had.
		icon.setVisibility(state.icon != 0 ? View.VISIBLE : View.GONE);
		if (state.icon != 0) {
			icon.setImageResource(state.icon);
		}
		row.findViewById(R.id.progressBar).setVisibility(state.showProgress ? View.VISIBLE : View.GONE);
	}

	@Override
	public int getItemCount() {
		return 1;
	}
}
