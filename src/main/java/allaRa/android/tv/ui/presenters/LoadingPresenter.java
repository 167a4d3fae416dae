/*
 * Shows a spinner for a list's loading row. The item is never read, so any object can stand for
 * the row, and binding does nothing.
 */
package allaRa.android.tv.ui.presenters;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.leanback.widget.Presenter;

/** A list's "loading" row: a spinner. */
public class LoadingPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(new ProgressBar(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
