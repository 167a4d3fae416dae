package allaRa.android.touchDevice.ui.activities.debrid;

import java.util.List;

import allaRa.android.core.ui.list.SelectableItem;
import allaRa.common.models.torrents.Torrent;
import allaRa.core.model.debrid.DebridItem;

import io.reactivex.functions.Consumer;

/** The listed downloads. */
public class TorrentsConsumer implements Consumer<List<Torrent>> {
    private final DebridBrowserActivity activity;

    public TorrentsConsumer(DebridBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<Torrent> value) {
        activity.adapter.setItems(SelectableItem.<DebridItem>wrap(value));
    }
}
