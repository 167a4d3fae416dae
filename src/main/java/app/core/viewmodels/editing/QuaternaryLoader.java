/*
 * Turns a screen's edits into stored changes: each call or order change runs on an io thread
 * against the provider's SectionSource and then reports the outcome on a subject in events. load
 * must run first to start storing reorders and to fetch the catalog lists that enable editing. The
 * subjects don't replay, so a screen must subscribe before these calls, and it receives emissions
 * on io threads.
 */
package app.core.viewmodels.editing;

import java.util.ArrayList;
import java.util.List;

import app.core.viewmodels.recommendations.SectionLoader;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import media.android.common.AndroidAppState;
import media.shared.services.catalog.client.CatalogClient;
import shared.core.controllers.Controller;
import shared.core.models.HomeSection;

/** Stores the changes a user makes to the home sections, off the main thread, and reports each. */
public class QuaternaryLoader extends Controller {

    public static class Events {
        /** The stored order after a move. */
        public final Subject<List<HomeSection>> reorders = PublishSubject.create();
        /** A section saved, new or changed, with its titles. */
        public final Subject<HomeSection> additions = PublishSubject.create();
        public final Subject<HomeSection> removals = PublishSubject.create();
        /** Whether the sections can be edited: true once the source choices are loaded. */
        public final Subject<Boolean> modeChanges = PublishSubject.create();
        public final Subject<HomeSection> expansions = PublishSubject.create();
    }

    public final Events events = new Events();
    public final AndroidAppState core;
    public final TertiaryProvider provider;
    /** The catalog's lists, the sources a section can show; empty until loaded. */
    public volatile List<CatalogClient.CatalogList> lists = new ArrayList<>();

    public QuaternaryLoader(AndroidAppState core, TertiaryProvider provider) {
        this.core = core;
        this.provider = provider;
    }

    public void load(SectionLoader.Info info) {
        // Each reported order is stored as positions 0, 1, 2 and so on, then read back, so
        // reorders carries the stored order; a failure ends this subscription and later moves are
        // no longer stored.
        disposables.add(provider.orderChanges.observeOn(Schedulers.io()).subscribe(changes -> {
            provider.getSource().reorder(changes.sections);
            events.reorders.onNext(provider.getSource().getSections());
        }, Functions.ON_ERROR_MISSING));
        // On success, lists is set before true is sent, so a subscriber can read it at once; on
        // failure lists stays empty and false is sent.
        disposables.add(Observable.fromCallable(() -> provider.getSource().catalog.getLists())
                .subscribeOn(Schedulers.io())
                .subscribe(loaded -> {
                    lists = loaded;
                    events.modeChanges.onNext(true);
                }, error -> events.modeChanges.onNext(false)));
    }

    /** Adds a new section (no id yet) or stores a changed one. */
    public void save(HomeSection section) {
        disposables.add(Completable.fromAction(() -> {
            if (section.id == null) {
                provider.getSource().add(section);
            } else {
                provider.getSource().update(section);
            }
            // Runs after the write and blocks for the first page; if add or update throws, nothing
            // is emitted.
            events.additions.onNext(SectionLoader.loadItems(provider.getSource(), section));
        }).subscribeOn(Schedulers.io()).subscribe(Functions.EMPTY_ACTION, Functions.ON_ERROR_MISSING));
    }

    public void remove(HomeSection section) {
        disposables.add(Completable.fromAction(() -> {
            provider.getSource().remove(section);
            // Sent only after the row is deleted.
            events.removals.onNext(section);
        }).subscribeOn(Schedulers.io()).subscribe(Functions.EMPTY_ACTION, Functions.ON_ERROR_MISSING));
    }
}
