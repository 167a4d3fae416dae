/*
 * Loads a catalog list narrowed by the screen's criteria and publishes its titles, the catalog's
 * filters and whether any criterion is applied. start subscribes to the view's two criterion
 * streams on the single scheduler. On that same scheduler it fetches the filters and runs the
 * first load. Every change runs there too, so the applied list is only touched from one thread.
 * reload fetches pages synchronously and publishes results, criterionGroup and filterApplied
 * together, with loading set around the fetch.
 */
package allaRa.core.presentation.browse;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import allaRa.core.model.browse.BrowseItem;
import allaRa.core.model.criteria.Criterion;
import allaRa.core.model.criteria.CriterionGroup;
import allaRa.core.presentation.Events;
import app.android.common.ui.sessions.RecommendationSession;
import common.domain.model.media.MediaInfo;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import media.android.common.AndroidAppState;
import media.shared.services.catalog.client.CatalogClient;
import shared.core.controllers.Controller;
import shared.core.models.media.MediaItem;

/**
 * One catalog list narrowed by the criteria the screen applies: its titles ({@code results}, and
 * as {@code criterionGroup}), the catalog's criteria and whether any is applied.
 */
public class BrowsePresenter extends Controller {
    /**
     * Caps a reload at this many pages even when the catalog reports more.
     */
    private static final int MAX_PAGES = 10;

    /** The list to browse: its title and its catalog address. */
    public static class Info implements Serializable {
        public final String title;
        public final String url;

        public Info(String title, String url) {
            this.title = title;
            this.url = url;
        }
    }

    public static class Outputs {
        public final Subject<List<CatalogClient.Filter>> criteria = BehaviorSubject.create();
        public final Subject<Boolean> filterApplied = BehaviorSubject.create();
        public final BehaviorSubject<CriterionGroup> criterionGroup = BehaviorSubject.create();
        public final Subject<List<MediaItem>> results = BehaviorSubject.create();
        public final Subject<Boolean> loading = BehaviorSubject.create();
        public final Subject<String> errors = PublishSubject.<String>create().toSerialized();
    }

    public final Outputs outputs = new Outputs();
    /**
     * Refers to the same Outputs instance, so both names reach the same subjects.
     */
    public final Outputs state = outputs;
    private final CatalogClient catalog;
    private final BrowseView view;
    private final List<Criterion> applied = new ArrayList<>();
    private Info info;

    public BrowsePresenter(AndroidAppState core, BrowseView view) {
        this.catalog = core.catalog;
        this.view = view;
    }

    public BrowsePresenter(RecommendationSession lifecycle, BrowseView view) {
        // Takes the app state from the session's core.
        this(lifecycle.core, view);
    }

    public void load(Info info) {
        start(info);
    }

    public void start(Info info) {
        this.info = info;
        // Each call adds another pair of subscriptions, so a second call would reload twice for
        // every change.
        disposables.add(view.criterionChanges.observeOn(Schedulers.single()).subscribe(this::change));
        disposables.add(view.criteria.observeOn(Schedulers.single()).subscribe(this::apply));
        // Runs on the scheduler the criterion handlers use, so it never interleaves with a change.
        // A failed filter fetch publishes an empty filter list and still loads.
        Schedulers.single().scheduleDirect(() -> {
            try {
                outputs.criteria.onNext(catalog.getFilters());
            } catch (IOException e) {
                outputs.criteria.onNext(new ArrayList<>());
            }
            reload();
        });
    }

    private void change(Events<Criterion> event) {
        // Removal relies on Criterion equality, and adding skips a criterion that is already
        // applied, so sending genre Action twice leaves one entry.
        if (event.kind == Events.REMOVED) {
            applied.remove(event.value);
        } else if (!applied.contains(event.value)) {
            applied.add(event.value);
        }
        reload();
    }

    private void apply(List<Criterion> criteria) {
        // Replaces the whole applied set and keeps the given order.
        applied.clear();
        applied.addAll(criteria);
        reload();
    }

    private void reload() {
        // Before start sets info, a reload publishes an empty list and leaves loading untouched.
        if (info == null) {
            outputs.results.onNext(new ArrayList<>());
            return;
        }
        // The group copies applied, so later changes don't alter a group that has already been
        // published.
        CriterionGroup group = new CriterionGroup(info.title, info.url, applied);
        outputs.loading.onNext(true);
        try {
            List<MediaItem> items = new ArrayList<>();
            CatalogClient.Page page = null;
            // Page 1 is always fetched; later pages follow while the last page says it has more,
            // up to MAX_PAGES. With three pages, pages 1, 2 and 3 are fetched and the loop stops
            // when page 3 reports no more.
            for (int n = 1; n <= MAX_PAGES && (page == null || page.hasMore()); n++) {
                page = catalog.getList(group.source(), n);
                for (MediaInfo media : page.items) {
                    items.add(new BrowseItem(media));
                }
            }
            // Nothing is published until every page has loaded. A failure on any page drops the
            // pages already fetched and leaves the earlier results in place.
            group.items.addAll(items);
            outputs.filterApplied.onNext(!applied.isEmpty());
            outputs.criterionGroup.onNext(group);
            outputs.results.onNext(items);
        } catch (IOException e) {
            outputs.errors.onNext(e.getMessage());
        }
        // Reached after both success and failure, so loading always ends false.
        outputs.loading.onNext(false);
    }
}
