/*
 * Keeps the titles in one public list that subclasses and callers edit directly; the count always
 * reads its current size, so callers must notify after each change.
 */
package shared.android.touch.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import shared.core.models.media.MediaItem;

/** An adapter over a live list of titles. */
public abstract class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<MediaItem> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }
}
