package allaRa.android.touchDevice.ui.activities.details;

import allaRa.shared.content.model.TitleInfo;
import io.reactivex.functions.Consumer;

/** Shows the info line: rating and genres. */
public class TitleInfoObserver implements Consumer<TitleInfo> {
    private final DetailsActivity activity;

    public TitleInfoObserver(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(TitleInfo info) {
        activity.updateInfoLine(info);
    }
}
