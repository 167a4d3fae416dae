/*
 * Adapts the shared ItemPresenter to rows of SectionItem. View holders are created and unbound by
 * it directly, and binding unwraps each SectionItem to its media before delegating. The click
 * handler is only stored and exposed as a public field; this class never calls it.
 */
package app.android.tv.ui.presenters;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import app.android.common.ui.presenters.ItemPresenter;
import app.android.tv.ui.fragments.recommendation.ItemClickHandler;
import app.core.models.home.SectionItem;

/** A title in a section's row, drawn by the item presenter; a click on it goes to {@link #clickHandler}. */
public class SectionItemPresenter extends Presenter {
    public final ItemPresenter itemPresenter;
    public final ItemClickHandler clickHandler;

    public SectionItemPresenter(ItemPresenter itemPresenter, ItemClickHandler clickHandler) {
        this.itemPresenter = itemPresenter;
        this.clickHandler = clickHandler;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return itemPresenter.onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Items must be SectionItem; any other type fails the cast.
        itemPresenter.onBindViewHolder(viewHolder, ((SectionItem) item).media);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        itemPresenter.onUnbindViewHolder(viewHolder);
    }
}
