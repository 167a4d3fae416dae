/*
 * Builds a reorderable list of media rows whose contents are loaded on request. onActivityCreated
 * creates all per-view state in a fixed order: platform, Glide and settings first, then the three
 * views and presenters, then the item source and row factory the collections adapter needs, and
 * finally the subscriptions, followed by the three load calls. Row requests from the adapter are
 * mapped on an I/O thread and applied on the main thread, while presenter events go straight to
 * main-thread consumers. The static helpers build and refresh the adapter of a single row from the
 * fragment's settings, Glide manager and item store. getCollections reads the current row order
 * back out.
 */
package allaRa.android.touchDevice.ui.fragments.recommendation;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.android.core.ActivityPlatform;
import app.android.core.AndroidPlatform;
import app.android.core.AppSettings;
import app.android.core.tracking.VisibilityTracker;
import app.android.core.view.cell.CellLayout;
import app.android.core.view.list.ItemSource;
import app.android.core.view.list.ListDiffCallback;
import app.android.touch.ui.adapters.MediaCollectionsAdapter;
import app.android.touch.ui.adapters.MediaRowAdapter;
import app.android.touch.ui.fragments.recommendation.CollectionsDataConsumer;
import app.android.touch.ui.fragments.recommendation.CollectionsStatusConsumer;
import app.android.touch.ui.fragments.recommendation.FollowDataConsumer;
import app.android.touch.ui.fragments.recommendation.FollowMessageConsumer;
import app.android.touch.ui.fragments.recommendation.FollowRefreshConsumer;
import app.android.touch.ui.fragments.recommendation.FollowStatusConsumer;
import app.android.touch.ui.fragments.recommendation.FollowUpdateConsumer;
import app.android.touch.ui.fragments.recommendation.PlaylistMessageConsumer;
import app.android.touch.ui.fragments.recommendation.RowAdapterFactory;
import app.android.touch.ui.fragments.recommendation.RowConsumer;
import app.android.touch.ui.fragments.recommendation.RowItemSource;
import app.android.touch.ui.fragments.recommendation.RowMapper;
import app.android.touch.ui.fragments.recommendation.RowMoveCallback;
import app.android.touch.ui.fragments.recommendation.ScrollStateRunnable;
import app.android.touch.ui.fragments.recommendation.SectionEditorListener;
import app.shared.Platform;
import app.shared.component.AppComponent;
import app.shared.component.ComponentHost;
import app.shared.model.collection.MediaCollection;
import shared.core.models.media.MediaItem;
import app.shared.presentation.follow.FollowPresenter;
import app.shared.presentation.follow.FollowView;
import app.shared.presentation.playlist.PlaylistPresenter;
import app.shared.presentation.playlist.PlaylistView;
import app.shared.presentation.recommendation.RecommendationCollectionsPresenter;
import app.shared.presentation.recommendation.RecommendationCollectionsView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import allaRa.android.touchDevice.ui.fragments.HomeSectionEditorBottomSheetFragment;
import allaRa.android.touchDevice.ui.fragments.MediaCollectionsFragment;

/**
 * Tab of recommendation rows driven by three presenters: collections, playlist and follow. Their
 * streams are subscribed in onActivityCreated, which runs again for each new view, and disposed
 * with the view in onDestroyView.
 */
public class RecommendationTabFragment extends MediaCollectionsFragment {

    public final String tag = getClass().getSimpleName();

    /**
     * Set to visible in onResume and to hidden in onPause.
     */
    public VisibilityTracker visibilityTracker;

    public ItemTouchHelper rowMoveHelper;

    public AndroidPlatform platform;
    public AppComponent appComponent;

    /**
     * Holds every subscription made in onActivityCreated. A new instance is made there each time,
     * because a disposed CompositeDisposable immediately disposes anything added to it later.
     */
    public CompositeDisposable disposables;
    public MediaCollectionsFragment.Adapter collectionsAdapter;

    public HomeSectionEditorBottomSheetFragment sectionEditor;

    public AppSettings settings;

    public RecommendationCollectionsView collectionsView;
    public RecommendationCollectionsPresenter collectionsPresenter;

    public PlaylistView playlistView;
    public PlaylistPresenter playlistPresenter;

    public FollowView followView;
    public FollowPresenter followPresenter;

    /**
     * When set, this row is left out of the result of getCollections.
     */
    public MediaCollectionsAdapter.Row selectedItem;
    /**
     * Both maps are created empty again in every onActivityCreated.
     */
    public Map<MediaCollectionsAdapter.Row, Boolean> selectionMap;
    public Map<MediaCollection, MediaCollectionsAdapter.Row> itemSelection;
    /**
     * Read from the ARGUMENT_KEY_INFO argument and passed to the collections and follow loads.
     */
    public RecommendationCollectionsPresenter.Info sectionInfo;

    /**
     * Every row adapter made by createRowAdapter shares this one item source.
     */
    public ItemSource<MediaItem> itemStore;

    public RequestManager glideManager;

    /**
     * Exists only between onViewCreated and onDestroyView, and is set to null after teardown.
     */
    public ScrollListener scrollListener;

    /**
     * Chooses the cell layout from the view type. Type 1 gets the standard layout, and every other
     * type gets a layout derived from the collection. For example, viewType 1 ignores the
     * collection, while viewType 0 uses it. This must run after onActivityCreated, since it reads
     * settings, glideManager and itemStore.
     */
    public static MediaRowAdapter createRowAdapter(
            RecommendationTabFragment fragment,
            int viewType,
            MediaCollection collection) {
        CellLayout cellLayout = viewType != 1
                ? CellLayout.forCollection(false, fragment.settings.layout.cellStyle, collection)
                : CellLayout.forStandard(false, fragment.settings.layout.cellStyle);
        return new MediaRowAdapter(cellLayout, fragment.glideManager, fragment.itemStore);
    }

    public static void updateRowAdapter(
            RecommendationTabFragment recommendationTabFragment,
            MediaCollection content,
            MediaRowAdapter collectionAdapter) {
        Objects.requireNonNull(recommendationTabFragment);

        collectionAdapter.getItems().size();
        content.getItems().size();

        // Java evaluates arguments before setItems runs, so the ListDiffCallback is built from the
        // adapter's old items and the collection's new items. That lets the adapter apply per-item
        // changes instead of a full reload.
        collectionAdapter.setItems(
                content.getItems(),
                new ListDiffCallback(collectionAdapter.getItems(), content.getItems()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getArguments() must be non-null here, and any value stored under this key must be a
        // RecommendationCollectionsPresenter.Info, or the cast throws.
        sectionInfo = (RecommendationCollectionsPresenter.Info) getArguments().getSerializable("ARGUMENT_KEY_INFO");

        visibilityTracker = new VisibilityTracker();
        platform = new ActivityPlatform(getActivity());
        glideManager = Glide.with(this);
        // The host activity must implement ComponentHost, or this cast throws a
        // ClassCastException.
        appComponent = ((ComponentHost) getActivity()).getComponent();

        disposables = new CompositeDisposable();

        selectionMap = new HashMap<>();
        itemSelection = new HashMap<>();

        settings = AppSettings.INSTANCE;

        // Each of the three anonymous views returns the fragment's platform field at call time, so
        // all three presenters share one platform.
        collectionsView = new RecommendationCollectionsView() {
            @Override
            public Platform getPlatform() {
                return RecommendationTabFragment.this.platform;
            }
        };
        collectionsPresenter = new RecommendationCollectionsPresenter(settings, collectionsView);

        playlistView = new PlaylistView() {
            @Override
            public Platform getPlatform() {
                return RecommendationTabFragment.this.platform;
            }
        };
        playlistPresenter = new PlaylistPresenter(settings, playlistView);

        followView = new FollowView() {
            @Override
            public Platform getPlatform() {
                return RecommendationTabFragment.this.platform;
            }
        };
        followPresenter = new FollowPresenter(settings, followView);

        RecommendationCollectionsPresenter.Info info = this.sectionInfo;

        // The item source and factory both receive the fragment itself. The factory must exist
        // before the adapter on the next step, which takes it.
        itemStore = new RowItemSource(this);
        RowAdapterFactory rowAdapterFactory = new RowAdapterFactory(this);

        collectionsAdapter = new MediaCollectionsFragment.Adapter(settings.layout.cellStyle, glideManager, rowAdapterFactory);

        // Rows drag up and down; none swipes
        rowMoveHelper = new ItemTouchHelper(new RowMoveCallback(this, ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0));

        recyclerView.setAdapter(collectionsAdapter);

        Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
        Action onComplete = Functions.EMPTY_ACTION;
        Consumer<Object> onSubscribe = Functions.emptyConsumer();

        // RowMapper turns each row request from the adapter into a result on an I/O thread.
        // RowConsumer then applies that result on the main thread, so the mapping never blocks the
        // UI.
        disposables.add(collectionsAdapter.requests
                .observeOn(Schedulers.io())
                .map(new RowMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new RowConsumer(this),
                        onError,
                        onComplete,
                        onSubscribe));

        sectionEditor = new HomeSectionEditorBottomSheetFragment();

        // The section editor is created per view, and its listener reports back to this fragment.
        sectionEditor.listener = new SectionEditorListener(this);

        disposables.add(collectionsPresenter.events.dataEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new CollectionsDataConsumer(this),
                        onError,
                        onComplete,
                        onSubscribe));

        disposables.add(collectionsPresenter.events.statusEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new CollectionsStatusConsumer(this),
                        onError,
                        onComplete,
                        onSubscribe));

        disposables.add(playlistPresenter.events.messageEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new PlaylistMessageConsumer(this),
                        onError,
                        onComplete,
                        onSubscribe));

        disposables.add(playlistPresenter.events.refreshEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new FollowRefreshConsumer(this),
                        onError,
                        onComplete,
                        onSubscribe));

        disposables.add(followPresenter.events.updateEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new FollowUpdateConsumer(this),
                        onError,
                        onComplete,
                        onSubscribe));

        disposables.add(followPresenter.events.dataEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new FollowDataConsumer(this),
                        onError,
                        onComplete,
                        onSubscribe));

        disposables.add(followPresenter.events.statusEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new FollowStatusConsumer(this),
                        onError,
                        onComplete,
                        onSubscribe));

        disposables.add(followPresenter.events.messageEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new FollowMessageConsumer(this),
                        onError,
                        onComplete,
                        onSubscribe));

        disposables.add(followPresenter.events.refreshEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new FollowRefreshConsumer(this),
                        onError,
                        onComplete,
                        onSubscribe));

        // The loads start only after every subscription is in place, so events they emit reach a
        // consumer.
        collectionsPresenter.load(info);
        playlistPresenter.load();
        followPresenter.load(info);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new listener, with its own executor, is needed for each view, because onDestroyView
        // shuts the previous executor down and a shut-down executor rejects new tasks.
        scrollListener = new ScrollListener();

        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDestroyView() {
        // The listener is tied to the view, so it is removed here and a new one is added in the
        // next onViewCreated. The streams and presenters, made again in the next
        // onActivityCreated, end here too.
        recyclerView.removeOnScrollListener(scrollListener);
        // shutdown lets scroll tasks already queued finish, but accepts no new ones.
        scrollListener.executor.shutdown();
        scrollListener = null;
        disposables.dispose();
        collectionsPresenter.destroy();
        playlistPresenter.destroy();
        followPresenter.destroy();

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Calling dispose on a CompositeDisposable that onDestroyView already disposed has no
        // further effect.
        disposables.dispose();
        collectionsPresenter.destroy();
        playlistPresenter.destroy();
        followPresenter.destroy();
        super.onDestroy();
    }

    /**
     * Copies the adapter's rows so that removing the selected row leaves the adapter untouched.
     * The remaining rows are then mapped to their collections in order. For example, rows A, B and
     * C with B selected give the collections of A and C. remove drops only the first equal row.
     * The method throws a NullPointerException if called before onActivityCreated has made the
     * adapter.
     */
    public final List<MediaCollection> getCollections() {
        MediaCollectionsAdapter adapter = collectionsAdapter;
        Objects.requireNonNull(adapter);
        ArrayList<MediaCollectionsAdapter.Row> items = new ArrayList<>(adapter.rows);

        MediaCollectionsAdapter.Row selectedItem = this.selectedItem;
        if (selectedItem != null) {
            items.remove(selectedItem);
        }
        ArrayList<MediaCollection> result = new ArrayList<>();

        for (MediaCollectionsAdapter.Row collectionEntry : items) {
            result.add(collectionEntry.collection);
        }

        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibilityTracker.visible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibilityTracker.onVisible();
        // Each resume pushes true into the playlist view's updates stream.
        playlistView.updates.onNext(true);
    }

    /**
     * A single-thread executor runs the scroll-state tasks one at a time, in the order the state
     * changes arrive.
     */
    public static class ScrollListener extends RecyclerView.OnScrollListener {

        public final ExecutorService executor = Executors.newSingleThreadExecutor();
        /**
         * This is a PublishSubject, so subscribers see only the states emitted after they
         * subscribe.
         */
        public final Subject<Integer> scrollStates = PublishSubject.create();

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Scroll states are handled off the main thread
            executor.execute(new ScrollStateRunnable(this, newState));
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }
}
