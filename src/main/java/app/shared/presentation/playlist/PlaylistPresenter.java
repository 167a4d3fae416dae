package app.shared.presentation.playlist;

import app.android.core.AppSettings;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import shared.core.controllers.Controller;

/**
 * The user's playlist as a home tab sees it. The app's backend offers no playlist yet, so a load
 * finds nothing and no message is sent.
 */
public class PlaylistPresenter extends Controller {

    public static class Events {
        public final Subject<String> messageEvents = PublishSubject.<String>create().toSerialized();
    }

    public final Events events = new Events();

    public PlaylistPresenter(AppSettings settings, PlaylistView view) {
    }

    public void load() {
    }
}
