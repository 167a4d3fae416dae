/*
 * Turns the view's update signals into refresh requests: load subscribes to PlaylistView.updates
 * and forwards each value, unchanged, to refreshEvents.
 */
package app.shared.presentation.playlist;

import app.android.core.AppSettings;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import shared.core.controllers.Controller;

/**
 * The user's playlist as a home tab sees it. The app's backend offers no playlist yet, so no
 * message is sent; each time the tab comes back (not its first showing) it asks on refreshEvents
 * for its rows again.
 */
public class PlaylistPresenter extends Controller {

    public static class Events {
        public final Subject<String> messageEvents = PublishSubject.<String>create().toSerialized();
        public final Subject<Object> refreshEvents = PublishSubject.create().toSerialized();
    }

    public final Events events = new Events();
    private final PlaylistView view;

    public PlaylistPresenter(AppSettings settings, PlaylistView view) {
        this.view = view;
    }

    public void load() {
        // skip(1) drops the first value sent after this subscription, and since updates is a
        // PublishSubject, nothing sent before load is seen. Each call adds another subscription,
        // so calling load twice doubles every later refresh.
        disposables.add(view.updates.skip(1).subscribe(events.refreshEvents::onNext));
    }
}
