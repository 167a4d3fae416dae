/*
 * Shows one row of MediaItems as poster cells sized by a CellLayout. The ItemSource gives each
 * item's title, image URL and tap action, and the shared Glide RequestManager loads and clears the
 * posters. setItems swaps in a new list and dispatches DiffUtil's changes, so only the cells that
 * changed are rebound.
 */
package app.android.touch.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.syncler.R;

import java.util.ArrayList;
import java.util.List;

import app.android.core.view.cell.CellLayout;
import app.android.core.view.list.ItemSource;
import app.android.core.view.list.ListDiffCallback;
import shared.core.models.media.MediaItem;

/** One row's titles: a poster cell each, with its title unless the cells are compact. */
public class MediaRowAdapter extends RecyclerView.Adapter<MediaRowAdapter.Holder> {

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView poster;
        final TextView title;

        Holder(View view) {
            super(view);
            poster = view.findViewById(R.id.posterImage);
            title = view.findViewById(R.id.titleText);
        }
    }

    private final CellLayout cellLayout;
    private final RequestManager requestManager;
    private final ItemSource<MediaItem> source;
    /**
     * setItems replaces this list rather than changing it; getItems returns the list currently in
     * use.
     */
    private List<MediaItem> items = new ArrayList<>();

    public MediaRowAdapter(CellLayout cellLayout, RequestManager requestManager, ItemSource<MediaItem> source) {
        this.cellLayout = cellLayout;
        this.requestManager = requestManager;
        this.source = source;
    }

    public List<MediaItem> getItems() {
        return items;
    }

    /** Shows {@code newItems}; the callback, made against the current items, gives the changes. */
    public void setItems(List<MediaItem> newItems, ListDiffCallback diff) {
        DiffUtil.DiffResult changes = DiffUtil.calculateDiff(diff);
        // Copying means later edits to the caller's list cannot reach the adapter without a
        // notification.
        items = new ArrayList<>(newItems);
        // Dispatched after the swap, so the item count the RecyclerView sees during these
        // notifications is already the new one.
        changes.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_cell, parent, false));
        float density = parent.getResources().getDisplayMetrics().density;
        // dp are turned into pixels and rounded: at density 2.75 a 110 by 165 dp cell is 303 by
        // 454 px.
        holder.poster.getLayoutParams().width = Math.round(cellLayout.widthDp * density);
        holder.poster.getLayoutParams().height = Math.round(cellLayout.heightDp * density);
        // The title is given the poster's width so it lines up with the cell.
        holder.title.getLayoutParams().width = holder.poster.getLayoutParams().width;
        // GONE rather than INVISIBLE, so a compact cell takes no space for the title.
        holder.title.setVisibility(cellLayout.compact ? View.GONE : View.VISIBLE);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MediaItem item = items.get(position);
        holder.title.setText(source.getTitle(item));
        holder.poster.setContentDescription(source.getTitle(item));
        requestManager.load(source.getImageUrl(item)).into(holder.poster);
        // The lambda captures this bind's item, so each rebind replaces the listener with one for
        // the new item.
        holder.itemView.setOnClickListener(v -> source.onClick(item));
    }

    @Override
    public void onViewRecycled(Holder holder) {
        // Cancels a pending load so it cannot land in a cell that is reused for another item.
        requestManager.clear(holder.poster);
    }
}
