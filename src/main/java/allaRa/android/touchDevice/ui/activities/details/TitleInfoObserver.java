/*
 * Hands each incoming title info to the activity, which updates its info line; nothing is stored
 * here.
 */
package allaRa.android.touchDevice.ui.activities.details;

import allaRa.shared.content.model.TitleInfo;
import io.reactivex.functions.Consumer;

public class TitleInfoObserver extends DetailsPart implements Consumer<TitleInfo> {
    public TitleInfoObserver(DetailsActivity activity) {
        super(activity);
    }

    @Override
    public void accept(TitleInfo value) {
        activity.updateInfoLine(value);
    }
}
