/*
 * Reloads all sections with their first page of titles whenever the provider signals, doing the
 * database and catalog work on an io thread and emitting the list on events.pending.
 */
package app.core.viewmodels.pending;

import java.util.List;

import app.core.viewmodels.recommendations.SectionLoader;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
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

    /** Each time the screen comes back (not its first showing), emits the stored sections with their titles. */
    public void load() {
        // skip(1) drops the first signal this subscription receives, so three signals after load
        // run two reloads; an exception in the work ends the subscription and stops later reloads.
        disposables.add(provider.refreshTrigger.skip(1).observeOn(Schedulers.io()).map(refresh -> {
            List<HomeSection> sections = provider.getSource().getSections();
            for (HomeSection section : sections) {
                // loadItems fills each section in place, so its return value is not needed.
                SectionLoader.loadItems(provider.getSource(), section);
            }
            return sections;
        }).subscribe(events.pending::onNext, Functions.ON_ERROR_MISSING));
    }
}
