/*
 * Rows sit in the public rows list, and callers change that list themselves. Each Row keeps its
 * own inner MediaRowAdapter. The adapter is made from the CollectionSource with the current cell
 * style the first time the row is bound, and the source refreshes it on every bind. Taps on the
 * edit button emit the Row on requests. Taps on the title open a browse screen for the collection.
 * Recycling detaches the inner adapter from the view but leaves it on the Row.
 */
package app.android.touch.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syncler.R;

import java.util.ArrayList;
import java.util.List;

import app.android.core.view.cell.CellLayout;
import app.shared.model.collection.MediaCollection;
import io.reactivex.Observable;
import allaRa.android.common.ActivityNavigator;
import allaRa.core.presentation.browse.BrowsePresenter;
import io.reactivex.subjects.PublishSubject;
import shared.android.common.data.CollectionSource;

/**
 * The rows of a collections list: each a header (the collection's title and an edit button) over
 * a horizontal list of its titles, whose adapter the source gives. A tap on a row's edit button
 * is sent on {@link #requests}.
 */
public class MediaCollectionsAdapter extends RecyclerView.Adapter<MediaCollectionsAdapter.RowHolder> {

    public static class Row {
        public final MediaCollection collection;
        /**
         * Null until the row is first bound; it is kept afterwards, so a row that scrolls back
         * into view reuses it.
         */
        MediaRowAdapter adapter;

        public Row(MediaCollection collection) {
            this.collection = collection;
        }
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageButton editButton;
        final RecyclerView items;

        RowHolder(View view) {
            super(view);
            title = view.findViewById(R.id.titleText);
            editButton = view.findViewById(R.id.editButton);
            items = view.findViewById(R.id.itemList);
            // Each row's titles scroll horizontally inside the vertical outer list.
            items.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * Nothing here notifies the adapter when this list changes, so callers must call the notify
     * methods after editing it.
     */
    public final List<Row> rows = new ArrayList<>();
    private final PublishSubject<Row> editRequests = PublishSubject.create();
    public final Observable<Row> requests = editRequests;
    /** The rows' view type, one of {@link CellLayout}'s styles. */
    public int cellStyle = CellLayout.STYLE_STANDARD;
    private final CollectionSource source;

    public MediaCollectionsAdapter(CollectionSource source) {
        this.source = source;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same view type, the current cell style, so the RecyclerView pools
        // holders for each style apart.
        return cellStyle;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowHolder holder = new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_collection, parent, false));
        // The position is read when the button is clicked, not when the holder is made, so the one
        // listener follows whatever row the holder shows later.
        holder.editButton.setOnClickListener(v -> editRequests.onNext(rows.get(holder.getBindingAdapterPosition())));
        // The view's context must be an Activity for the cast. The browse screen gets the
        // collection's title and its section's source.
        holder.title.setOnClickListener(v -> new ActivityNavigator((Activity) v.getContext()).openBrowse(new BrowsePresenter.Info(
                rows.get(holder.getBindingAdapterPosition()).collection.title, rows.get(holder.getBindingAdapterPosition()).collection.section.source)));
        return holder;
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Row row = rows.get(position);
        holder.title.setText(row.collection.title);
        if (row.adapter == null) {
            // The view type at this moment fixes the adapter's style; a later change to cellStyle
            // leaves rows that already have an adapter as they are.
            row.adapter = source.createRowAdapter(getItemViewType(position), row.collection);
        }
        // Runs on every bind, so the source can refresh the titles of an adapter that is reused.
        source.updateRowAdapter(row.collection, row.adapter);
        holder.items.setAdapter(row.adapter);
    }

    @Override
    public void onViewRecycled(RowHolder holder) {
        // Detaching lets the inner list release its item views; the Row still holds the adapter
        // for its next bind.
        holder.items.setAdapter(null);
    }
}
