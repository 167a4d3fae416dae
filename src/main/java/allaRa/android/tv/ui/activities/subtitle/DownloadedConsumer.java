/*
 * Replaces the contents of the static SubtitleActivity.subtitles list with the downloaded
 * subtitles and finishes with RESULT_OK. Whatever reads that list afterwards sees only this
 * download.
 */
package allaRa.android.tv.ui.activities.subtitle;

import android.app.Activity;

import java.util.List;

import allaRa.core.model.subtitle.Subtitle;
import io.reactivex.functions.Consumer;

public class DownloadedConsumer implements Consumer<List<Subtitle>> {
    private final SubtitleActivity activity;

    public DownloadedConsumer(SubtitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<Subtitle> downloaded) {
        SubtitleActivity.subtitles.clear();
        SubtitleActivity.subtitles.addAll(downloaded);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
