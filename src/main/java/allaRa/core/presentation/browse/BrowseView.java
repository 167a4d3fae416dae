/*
 * Carries the browse screen's inputs as serialized subjects, so emissions from several threads
 * reach BrowsePresenter one at a time.
 */
package allaRa.core.presentation.browse;

import java.util.List;

import allaRa.core.Navigator;
import allaRa.core.Router;
import allaRa.core.model.criteria.Criterion;
import allaRa.core.presentation.Events;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** What a browse screen sends its logic: one criterion added or removed, or the whole set to apply. */
public abstract class BrowseView {
    public final Subject<Events<Criterion>> criterionChanges = PublishSubject.<Events<Criterion>>create().toSerialized();
    public final Subject<List<Criterion>> criteria = PublishSubject.<List<Criterion>>create().toSerialized();

    public Navigator getNavigator() {
        return null;
    }

    public Router getRouter() {
        // Returns the navigator, which is null unless a subclass overrides getNavigator.
        return getNavigator();
    }
}
