/*
 * Passes each incoming list of tag strings to the activity's tag adapter, which replaces its rows
 * and redraws.
 */
package allaRa.android.touchDevice.ui.activities.details;

import java.util.List;
import io.reactivex.functions.Consumer;

public class TagsObserver extends DetailsPart implements Consumer<List<String>> {
    public TagsObserver(DetailsActivity activity) {
        super(activity);
    }

    @Override
    public void accept(List<String> value) {
        activity.tagAdapter.setItems(value);
    }
}
