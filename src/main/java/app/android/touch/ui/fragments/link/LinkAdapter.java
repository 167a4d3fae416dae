/*
 * Lists link results as rows with the name and the formatted size. The constructor registers a
 * target for the fragment's link results, so each new result list replaces the items wholesale and
 * every row is redrawn. A tap on a row passes its result to the LinkItemListener.
 */
package app.android.touch.ui.fragments.link;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syncler.R;

import java.util.ArrayList;
import java.util.List;

import app.shared.model.link.LinkResult;
import util.text.format.SizeFormatter;

public class LinkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private final LinkItemListener listener;
	private List<LinkResult> items = new ArrayList<>();

	@SuppressWarnings("unchecked")
	public LinkAdapter(LinkItemListener listener) {
		this.listener = listener;
		// Setting the target replaces any target set before it. The list given is kept as it is,
		// not copied.
		listener.fragment.magnetView.links.target = results -> {
			items = results;
			notifyDataSetChanged();
		};
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.link_item, parent, false)) {
		};
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Rows are plain view holders, so the title and size views are looked up by id on every
		// bind.
		LinkResult result = items.get(position);
		View row = holder.itemView;
		((TextView) row.findViewById(R.id.titleText)).setText(result.name);
		((TextView) row.findViewById(R.id.detailText)).setText(SizeFormatter.format(result.size));
		// The tap passes the result that was bound at this position.
		row.setOnClickListener(view -> listener.onItemClick(result));
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
}
