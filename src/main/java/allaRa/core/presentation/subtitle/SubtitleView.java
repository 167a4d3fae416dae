/*
 * Holds the two publish streams SubtitlePresenter subscribes to; query is another name for
 * searchRequests. The getters return null unless a subclass overrides them.
 */
package allaRa.core.presentation.subtitle;

import java.util.List;

import allaRa.core.Router;
import allaRa.core.UiController;
import allaRa.core.model.subtitle.Subtitle;
import allaRa.core.presentation.Events;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** What the subtitle screen sends its logic: searches and downloads. */
public abstract class SubtitleView {
    public final Subject<Events<String>> searchRequests = PublishSubject.create(), query = searchRequests;
    public final Subject<Events<List<Subtitle>>> downloadRequests = PublishSubject.create();

    public UiController getController() {
        return null;
    }

    public Router getRouter() {
        return null;
    }
}
