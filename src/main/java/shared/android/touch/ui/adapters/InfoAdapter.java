/*
 * Shows exactly one centred row built in code: the item's message as text with its icon drawn
 * above it. The count is fixed at one, so the row appears whatever the message holds, and the item
 * is read afresh at every bind.
 */
package shared.android.touch.ui.adapters;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import shared.android.common.views.items.info.InfoItem;

/** A list of one row: the info item's icon above its message. */
public class InfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final InfoItem item;

    public InfoAdapter(InfoItem item) {
        this.item = item;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        // The top padding of 96 is in raw pixels, so its visible size shrinks on denser screens.
        view.setPadding(0, 96, 0, 0);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(item.text);
        // The icon goes in the top drawable slot so it sits above the text; a resource id of 0
        // draws no icon.
        view.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0);
    }
}
