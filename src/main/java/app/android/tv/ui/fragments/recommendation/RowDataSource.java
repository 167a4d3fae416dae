/*
 * Supplies one shared list row presenter for every row of the tab and carries the subject on which
 * section lists are pushed.
 */
package app.android.tv.ui.fragments.recommendation;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import java.util.List;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import shared.core.models.HomeSection;

/** The tab's rows: sections to show come in on {@link #rowUpdates}; each row is a list row. */
public class RowDataSource extends PresenterSelector {
    /**
     * As a PublishSubject, it passes on only the lists emitted after a subscriber attaches.
     */
    public final Subject<List<HomeSection>> rowUpdates = PublishSubject.create();
    private final ListRowPresenter rowPresenter = new ListRowPresenter();

    @Override
    public Presenter getPresenter(Object item) {
        // Every item gets the same presenter, whatever its type.
        return rowPresenter;
    }
}
