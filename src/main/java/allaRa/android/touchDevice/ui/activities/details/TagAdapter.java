/*
 * Shows a list of plain strings as tappable text rows and reports each tap to a listener by
 * position.
 */
package allaRa.android.touchDevice.ui.activities.details;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends TextAdapter {
    public interface Listener {
        void onTag(int position);
    }

    public final List<String> items = new ArrayList<>();
    private final Listener listener;

    public TagAdapter(Listener listener) {
        this.listener = listener;
    }

    /**
     * Replaces every string and redraws, so the positions the listener receives refer to the
     * latest list given here.
     */
    public void setItems(List<String> texts) {
        items.clear();
        items.addAll(texts);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    String text(int position) {
        return items.get(position);
    }

    @Override
    void onTap(int position) {
        listener.onTag(position);
    }
}
