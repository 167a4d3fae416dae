package allaRa.android.tv.ui.activities.debrid;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import java.util.Locale;

import allaRa.android.core.ui.list.ItemListener;
import allaRa.android.core.ui.list.SelectableItem;
import allaRa.common.models.files.DebridFile;

/** A file's row: name and size. */
public class FilePresenter extends Presenter {
    private final ItemListener listener;

    public FilePresenter(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setFocusable(true);
        view.setPadding(16, 8, 16, 8);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        SelectableItem<?> selectable = (SelectableItem<?>) item;
        DebridFile value = (DebridFile) selectable.content;
        TextView view = (TextView) viewHolder.view;
        view.setText(String.format(Locale.US, "%s\\n%.1f MB", value.name, value.size / 1048576.0));
        view.setActivated(selectable.selected);
        view.setBackgroundColor(selectable.selected ? 0x402196F3 : 0);
        view.setOnClickListener(v -> listener.onItemClicked(item));
        view.setOnLongClickListener(v -> {
            listener.onItemLongClicked(item);
            return true;
        });
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        viewHolder.view.setOnClickListener(null);
        viewHolder.view.setOnLongClickListener(null);
    }
}
