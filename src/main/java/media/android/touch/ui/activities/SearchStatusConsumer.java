/*
 * Turns search statuses into feedback on the grid and the message bar; statuses other than empty
 * and failed change nothing.
 */
package media.android.touch.ui.activities;

import com.syncler.R;

import allaRa.android.touchDevice.ui.activities.SearchActivity;
import app.common.presentation.search.SearchPresenter;
import io.reactivex.functions.Consumer;

/** No match shows the grid's info row ("nothing found"); a failure also tells so on the message bar. */
public class SearchStatusConsumer implements Consumer<Integer> {
    private final SearchActivity activity;

    public SearchStatusConsumer(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Integer status) {
        // A failure passes both checks, so it shows the info row first and then the message.
        if (status == SearchPresenter.STATUS_EMPTY || status == SearchPresenter.STATUS_FAILED) {
            activity.gridFragment.showInfoView();
        }
        if (status == SearchPresenter.STATUS_FAILED) {
            activity.messageBar.setText(R.string.search_failed).show();
        }
    }
}
