/*
 * Base for simple lists of one-line text rows. Subclasses supply the count and each row's text,
 * and may override onTap, which does nothing by default.
 */
package allaRa.android.touchDevice.ui.activities.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    abstract String text(int position);

    void onTap(int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        // Rows take the width of their text instead of filling the parent, which suits horizontal
        // lists such as the season strip.
        view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(text(position));
        // The position is read when tapped, so onTap gets the row's current place rather than the
        // one it had when bound.
        holder.itemView.setOnClickListener(v -> onTap(holder.getAdapterPosition()));
    }
}
