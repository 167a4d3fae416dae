package app.core.viewmodels.pending;

import java.util.List;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import media.android.common.AndroidAppState;
import shared.core.controllers.Controller;
import shared.core.models.HomeSection;

/** Sections whose rows wait for a refresh. */
public class SecondaryLoader extends Controller {

    public static class Events {
        public final Subject<List<HomeSection>> pending = PublishSubject.create();
    }

    public final Events events = new Events();
    public final AndroidAppState core;
    public final PendingProvider provider;

    public SecondaryLoader(AndroidAppState core, PendingProvider provider) {
        this.core = core;
        this.provider = provider;
    }

    /** Nothing in the app marks a section as pending yet, so nothing is emitted. */
    public void load() {
    }
}
