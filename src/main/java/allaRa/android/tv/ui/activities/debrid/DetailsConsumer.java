package allaRa.android.tv.ui.activities.debrid;

import java.util.List;

import allaRa.common.models.files.DebridFile;
import allaRa.common.models.torrents.TorrentInfo;
import allaRa.common.models.tuples.Pair;

import io.reactivex.functions.Consumer;

/** A torrent's files, in the files dialog. */
public class DetailsConsumer implements Consumer<Pair<TorrentInfo, List<DebridFile>>> {
    private final DebridBrowserActivity activity;

    public DetailsConsumer(DebridBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Pair<TorrentInfo, List<DebridFile>> value) {
        DebridDownloadDetailsFragment files = activity.downloadDetailsFragment;
        files.details = value;
        if (files.isShowing()) {
            files.updateTitle();
        } else {
            files.showNow(activity.getSupportFragmentManager(), "download_details");
        }
    }
}
