/*
 * Collects a search screen's input streams as serialized publish subjects, so emissions from
 * several threads reach subscribers one at a time. The fields queries and actions are the very
 * same subjects as query and itemClick under second names. getRouter returns getNavigator's value,
 * which is null unless a subclass overrides it.
 */
package app.common.presentation.search;

import allaRa.core.Navigator;
import allaRa.core.Router;
import allaRa.core.presentation.Events;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** What a search screen sends its logic: queries, taps (primary or secondary) and "load more" (items loaded). */
public abstract class SearchActions {
    public final Subject<String> query = PublishSubject.<String>create().toSerialized();
    public final Subject<String> queries = query;
    public final Subject<Events<?>> itemClick = PublishSubject.<Events<?>>create().toSerialized();
    public final Subject<Events<?>> actions = itemClick;
    public final Subject<Integer> loadMore = PublishSubject.<Integer>create().toSerialized();

    public Router getRouter() {
        return getNavigator();
    }

    public Navigator getNavigator() {
        return null;
    }
}
