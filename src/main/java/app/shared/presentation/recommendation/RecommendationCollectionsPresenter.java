/*
 * Builds a home tab's rows and saves their order, both through the SectionSource taken when the
 * presenter is made. load keeps the sections of the tab's category, fetches page 1 of each, and
 * emits the rows and then a true status. move writes a new order back into the full list. Failures
 * of either reach observers only as false on statusEvents.
 */
package app.shared.presentation.recommendation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import allaRa.android.core.AndroidApp;
import app.android.core.AppSettings;
import app.core.SectionSource;
import app.shared.model.collection.MediaCollection;
import common.domain.model.media.MediaInfo;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import shared.core.controllers.Controller;
import shared.core.models.HomeSection;
import shared.core.models.media.MediaItem;

/**
 * One home tab's rows: the current user's sections of the tab's category, in their stored order,
 * each with the first page of its titles from the catalog; and the saving of a new row order.
 * The store and the catalog are used off the main thread.
 */
public class RecommendationCollectionsPresenter extends Controller {

    /** The tab: its category. */
    public static class Info implements Serializable {
        public final String category;

        public Info(String category) {
            this.category = category;
        }
    }

    public static class Events {
        /** The tab's rows. */
        public final Subject<List<MediaCollection>> dataEvents = PublishSubject.<List<MediaCollection>>create().toSerialized();
        /** After a load: whether it succeeded. */
        public final Subject<Boolean> statusEvents = PublishSubject.<Boolean>create().toSerialized();
    }

    public final Events events = new Events();
    /**
     * Read from AndroidApp.instance at construction, so the app's state must exist before this
     * presenter is created.
     */
    private final SectionSource sections = AndroidApp.instance.appState.homeSections;

    public RecommendationCollectionsPresenter(AppSettings settings, RecommendationCollectionsView view) {
    }

    public void load(Info info) {
        disposables.add(Single.fromCallable(() -> {
            List<MediaCollection> rows = new ArrayList<>();
            for (HomeSection section : sections.getSections()) {
                // When no section matches, an empty list is still sent, followed by status true.
                if (section.categoryName.equals(info.category)) {
                    List<MediaItem> items = new ArrayList<>();
                    // There is one catalog call per matching section, made one after another. Any
                    // failure ends the whole load, so no rows are sent and status is false.
                    for (MediaInfo media : sections.getItems(section, 1).items) {
                        items.add(new MediaItem(media));
                    }
                    rows.add(new MediaCollection(section, items));
                }
            }
            return rows;
        }).subscribeOn(Schedulers.io()).subscribe(rows -> {
            events.dataEvents.onNext(rows);
            events.statusEvents.onNext(true);
        }, error -> events.statusEvents.onNext(false)));
    }

    /**
     * Stores the tab's sections in the order given; they keep the places that the tab's sections
     * held among all of the user's sections.
     */
    public void move(List<HomeSection> tabSections) {
        disposables.add(Completable.fromAction(() -> {
            List<HomeSection> all = sections.getSections();
            int next = 0;
            // Only slots of the tab's category change, filled in list order. With all = [A1, B1,
            // A2, B2] and tabSections = [A2, A1], slot 0 gets A2 and slot 2 gets A1, giving [A2,
            // B1, A1, B2]. The category comes from tabSections' first entry, so an empty list, or
            // fewer entries than matching slots, throws inside the action and is reported as
            // false; surplus entries are ignored.
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).categoryName.equals(tabSections.get(0).categoryName)) {
                    all.set(i, tabSections.get(next++));
                }
            }
            sections.reorder(all);
        }).subscribeOn(Schedulers.io()).subscribe(() -> { }, error -> events.statusEvents.onNext(false)));
    }
}
