/*
 * Builds poster cells for the shared items list. Each cell gets its listeners once, at creation,
 * and looks up its item by the holder's current position only when an event fires, so a recycled
 * cell always acts on the item it shows. Binding sets the title, the poster's description and a
 * poster load through the request manager.
 */
package shared.android.touch.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.syncler.R;

import io.reactivex.subjects.PublishSubject;
import shared.android.common.views.callbacks.ItemCallback;
import shared.android.common.views.sources.MediaDataSource;
import shared.core.models.media.MediaItem;

/**
 * Poster cells of the titles in {@link #items}. A tap goes to the callback's onItemClick, a long
 * press to its onItemAction; a focused cell's title goes out on {@link #selections}.
 */
public class MediaGridAdapter extends MediaAdapter {
    public final PublishSubject<MediaItem> selections = PublishSubject.create();
    private final MediaDataSource source;
    private final RequestManager requestManager;
    private final ItemCallback<MediaItem> callback;

    public MediaGridAdapter(MediaDataSource source, RequestManager requestManager, ItemCallback<MediaItem> callback) {
        this.source = source;
        this.requestManager = requestManager;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_cell, parent, false);
        // Title visibility is decided once per created cell from the source, not on each bind.
        view.findViewById(R.id.titleText).setVisibility(source.showTitles() ? View.VISIBLE : View.GONE);
        // Focusable so keyboard or D-pad focus can reach cells and fire the focus listener below.
        view.setFocusable(true);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(v -> callback.onItemClick(itemOf(holder)));
        // Returning true marks the long press as handled, so no click follows it.
        view.setOnLongClickListener(v -> {
            callback.onItemAction(itemOf(holder));
            return true;
        });
        view.setOnFocusChangeListener((v, focused) -> {
            int position = holder.getBindingAdapterPosition();
            // getBindingAdapterPosition is -1 while a holder is not bound, so positions outside
            // the list are ignored.
            if (position >= 0 && position < items.size()) {
                callback.onItemFocus(items.get(position), focused);
                // The callback hears both gaining and losing focus, but selections gets only items
                // that gain it.
                if (focused) {
                    selections.onNext(items.get(position));
                }
            }
        });
        return holder;
    }

    private MediaItem itemOf(RecyclerView.ViewHolder holder) {
        return items.get(holder.getBindingAdapterPosition());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaItem item = items.get(position);
        ImageView poster = holder.itemView.findViewById(R.id.posterImage);
        ((TextView) holder.itemView.findViewById(R.id.titleText)).setText(source.getTitle(item));
        // The title doubles as the poster's content description for screen readers.
        poster.setContentDescription(source.getTitle(item));
        requestManager.load(source.getImageUrl(item)).into(poster);
    }
}
