/*
 * Gives the filter drawer a serialized stream of picked title lists and requires subclasses to
 * supply the router.
 */
package allaRa.core.presenter.filter;

import java.util.List;

import allaRa.core.Router;
import allaRa.core.model.browse.BrowseItem;
import allaRa.core.presentation.Events;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** What the TV filter drawer's logic gets from its screen: the router, and the titles picked. */
public abstract class FilterRouterProvider {
    /**
     * Serialized, so emissions from different threads are delivered one at a time.
     */
    public final Subject<Events<List<BrowseItem>>> events = PublishSubject.<Events<List<BrowseItem>>>create().toSerialized();

    public abstract Router getRouter();
}
