/*
 * Loads the user's home sections and derives the home tabs, and adds, updates or removes a
 * section, all through the SectionSource of the given app state. Store work runs on the IO
 * scheduler. load sends status, sections and tab titles, while save and remove echo the section on
 * updateEvents. Any store error is passed on messageEvents as the Throwable itself.
 */
package app.shared.presentation.recommendation;

import java.util.ArrayList;
import java.util.List;

import app.android.common.ui.sessions.RecommendationSession;
import app.core.SectionSource;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import media.android.common.AndroidAppState;
import shared.core.controllers.Controller;
import shared.core.models.HomeSection;

/**
 * The home screen: the current user's sections (TV rows), the tabs they make, one for each
 * category in the order of their first sections (touch), and the saving of a section that the
 * user adds, edits or removes. The store is used off the main thread.
 */
public class RecommendationsPresenter extends Controller {

    public static class Events {
        /** The tabs' titles. */
        public final Subject<List<String>> dataEvents = PublishSubject.<List<String>>create().toSerialized();
        /** Whether the tabs are being loaded. */
        public final Subject<Boolean> statusEvents = PublishSubject.<Boolean>create().toSerialized();
        /** A load or save that failed. */
        public final Subject<Throwable> messageEvents = PublishSubject.<Throwable>create().toSerialized();
        /** A section that was saved or removed. */
        public final Subject<HomeSection> updateEvents = PublishSubject.<HomeSection>create().toSerialized();
        /** The sections, in their stored order. */
        public final Subject<List<HomeSection>> sections = PublishSubject.<List<HomeSection>>create().toSerialized();
        public final Subject<HomeSection> sectionChanges = PublishSubject.<HomeSection>create().toSerialized();
        public final Subject<HomeSection> removals = PublishSubject.<HomeSection>create().toSerialized();
        public final Subject<HomeSection> additions = PublishSubject.<HomeSection>create().toSerialized();
    }

    public final Events events = new Events();
    public final AndroidAppState core;
    public final RecommendationsView view;
    private final SectionSource store;

    public RecommendationsPresenter(AndroidAppState core, RecommendationsView view) {
        this.core = core;
        this.view = view;
        // The store is fixed here, so later changes to core.homeSections are not seen by this
        // presenter.
        this.store = core.homeSections;
    }

    public RecommendationsPresenter(RecommendationSession lifecycle, RecommendationsView view) {
        this(lifecycle.core, view);
    }

    public void load() {
        // Raised on the caller's thread before the read starts; the false and everything after it
        // arrive on an IO thread.
        events.statusEvents.onNext(true);
        disposables.add(Single.fromCallable(store::getSections).subscribeOn(Schedulers.io()).subscribe(sections -> {
            List<String> tabs = new ArrayList<>();
            for (HomeSection section : sections) {
                // Tabs keep the order of each category's first section: the categories Movies, TV,
                // Movies, Kids give the tabs Movies, TV, Kids.
                if (!tabs.contains(section.categoryName)) {
                    tabs.add(section.categoryName);
                }
            }
            // Observers get status false first, then the full sections, then the tab titles.
            events.statusEvents.onNext(false);
            events.sections.onNext(sections);
            events.dataEvents.onNext(tabs);
        }, error -> {
            events.statusEvents.onNext(false);
            events.messageEvents.onNext(error);
        }));
    }

    /** Saves the item's section: a new one is added after the others, a saved one updated. */
    public void save(HomeSection.Item item) {
        HomeSection section = item.data;
        run(() -> {
            // The id alone picks the path, so any section carrying an id is updated, never added.
            if (section.id == null) {
                store.add(section);
            } else {
                store.update(section);
            }
        }, section);
    }

    public void remove(HomeSection section) {
        run(() -> store.remove(section), section);
    }

    private void run(io.reactivex.functions.Action change, HomeSection section) {
        // The same section object passed in is sent on completion, and tabs are not reloaded; on
        // an error, updateEvents stays silent and the Throwable goes to messageEvents.
        disposables.add(Completable.fromAction(change).subscribeOn(Schedulers.io()).subscribe(
                () -> events.updateEvents.onNext(section), events.messageEvents::onNext));
    }
}
