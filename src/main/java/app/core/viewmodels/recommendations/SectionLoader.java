/*
 * Loads a tab's rows in two stages on one io thread: the section list goes out first so the screen
 * can lay out the rows, then each section's first page follows, one at a time in list order.
 * loadItems is shared with the editing and pending loaders and changes the section it gets, so
 * objects already sent in sections gain their items too.
 */
package app.core.viewmodels.recommendations;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.core.SectionSource;
import app.core.models.home.SectionItem;
import common.domain.model.media.MediaInfo;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import media.android.common.AndroidAppState;
import shared.core.controllers.Controller;
import shared.core.models.HomeSection;

/** A tab's rows: the home sections in their stored order, then each one's titles. */
public class SectionLoader extends Controller {

    /** Which tab to load; the home has one. */
    public static class Info implements Serializable {
    }

    public static class Events {
        public final Subject<List<HomeSection>> sections = PublishSubject.create();
        /** A section whose titles were loaded. */
        public final Subject<HomeSection> sectionChanges = PublishSubject.create();
    }

    public final Events events = new Events();
    public final AndroidAppState core;
    public final SectionProvider provider;

    public SectionLoader(AndroidAppState core, SectionProvider provider) {
        this.core = core;
        this.provider = provider;
    }

    public void load(Info info) {
        disposables.add(Observable.fromCallable(() -> provider.getSource().getSections())
                .subscribeOn(Schedulers.io())
                .subscribe(sections -> {
                    // Sent before this call loads any titles.
                    events.sections.onNext(sections);
                    for (HomeSection section : sections) {
                        events.sectionChanges.onNext(loadItems(provider.getSource(), section));
                    }
                }, Functions.ON_ERROR_MISSING));
    }

    /** Fills the section's items with the first page of its titles; blocks. A failed load leaves none. */
    public static HomeSection loadItems(SectionSource source, HomeSection section) {
        List<SectionItem> items = new ArrayList<>();
        // Items go on in the page's order, each after its MediaInfo is synced.
        try {
            for (MediaInfo info : source.getItems(section, 1).items) {
                info.sync();
                items.add(new SectionItem(section, info));
            }
        } catch (IOException e) {
            // Drops titles added before the failure, so a section gets all of its first page or
            // none.
            items.clear();
        }
        // Replaces any earlier list, so a reload keeps nothing from the previous one.
        section.items = items;
        return section;
    }
}
