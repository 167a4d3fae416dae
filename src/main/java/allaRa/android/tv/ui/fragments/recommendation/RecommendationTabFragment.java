/*
 * Shows one recommendation tab as leanback rows, one row per home section, each with a header
 * action followed by the section's items. onCreate builds a session, a row data source, three
 * providers that all return the session's source, and three loaders built on those providers. It
 * then posts a task that subscribes consumers to the loaders' event streams, installs the rows
 * adapter, creates the editor and mover dialogs and starts loading. In edit mode, moveRow swaps
 * neighbouring rows, recomputes which moves the mover dialog allows and publishes the new section
 * order, leaving out the settings row.
 */
package allaRa.android.tv.ui.fragments.recommendation;

import android.os.Bundle;
import android.view.View;

import androidx.leanback.app.RowsSupportFragment;

import com.syncler.R;

import misc.ui.helpers.UiHelpers;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.Row;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.android.common.ui.activities.HostActivity;
import app.android.common.ui.presenters.ItemPresenter;
import app.android.common.ui.sessions.RecommendationSession;
import allaRa.android.tv.ui.adapters.ItemsAdapter;
import allaRa.android.tv.ui.adapters.ItemsDiffCallback;
import app.android.tv.ui.fragments.recommendation.AddConsumer;
import app.android.tv.ui.fragments.recommendation.ExpandConsumer;
import app.android.tv.ui.fragments.recommendation.HeaderClickHandler;
import app.android.tv.ui.fragments.recommendation.HeaderPresenter;
import app.android.tv.ui.fragments.recommendation.HeaderSetupAction;
import app.android.tv.ui.fragments.recommendation.InitialRowsConsumer;
import app.android.tv.ui.fragments.recommendation.ItemClickHandler;
import app.android.tv.ui.fragments.recommendation.ModeConsumer;
import app.android.tv.ui.fragments.recommendation.MoverCallback;
import app.android.tv.ui.fragments.recommendation.PendingConsumer;
import app.android.tv.ui.fragments.recommendation.RemoveConsumer;
import app.android.tv.ui.fragments.recommendation.ReorderConsumer;
import app.android.tv.ui.fragments.recommendation.RowDataSource;
import app.android.tv.ui.fragments.recommendation.RowItem;
import app.android.tv.ui.fragments.recommendation.RowMapper;
import app.android.tv.ui.fragments.recommendation.SaveListener;
import app.android.tv.ui.fragments.recommendation.SectionChangeConsumer;
import app.android.tv.ui.fragments.recommendation.SectionsConsumer;
import app.android.tv.ui.fragments.recommendation.SetupAction;
import app.android.tv.ui.presenters.SectionItemPresenter;
import app.core.SectionSource;
import app.core.TaskQueue;
import shared.core.models.HomeSection;
import app.core.models.home.SectionItem;
import app.core.viewmodels.SectionEvents;
import app.core.viewmodels.editing.QuaternaryLoader;
import app.core.viewmodels.editing.TertiaryProvider;
import app.core.viewmodels.pending.PendingProvider;
import app.core.viewmodels.pending.SecondaryLoader;
import app.core.viewmodels.recommendations.SectionLoader;
import app.core.viewmodels.recommendations.SectionProvider;

import allaRa.android.tv.ui.fragments.HomeSectionEditorFragment;

public class RecommendationTabFragment extends RowsSupportFragment
{
    public static final int NO_FLAGS = 0;

    public SectionProvider sectionProvider;
    public SectionLoader loader;
    public PendingProvider pendingLoader;
    public SecondaryLoader secondaryLoader;
    public TertiaryProvider tertiaryLoader;
    public QuaternaryLoader quaternaryLoader;

    public SectionLoader.Info info;

    public boolean editable;

    public ItemsAdapter rowsAdapter;

    /**
     * Keyed by the HomeSection each row belongs to.
     */
    public Map<HomeSection, Row> rowPresenters;

    public Map<HomeSection, Boolean> expandedState;

    public RecommendationSession session;

    public Action headerItem;

    public HomeSectionEditorFragment editorFragment;
    public HomeSectionMoverFragment moverFragment;
    public RowItem addRow;
    public RowItem settingsRow;
    public RowItem trailerRow;

    /**
     * A PublishSubject, so a subscriber receives only the values emitted after it subscribes.
     */
    public Subject<Object> selectionSubject;

    /**
     * Feeds rowsAdapter, and its rowUpdates stream is mapped into rows inside the setup task.
     */
    public RowDataSource dataSource;

    public RecommendationTabFragment()
    {
    }

    /**
     * Mode 0b01 uses the default item presenter; any other mode uses one built for the section.
     * The row adapter can hold both Action header items and SectionItem entries, each with its
     * own presenter.
     */
    public static RowItem createRow(RecommendationTabFragment fragment, int mode, HomeSection section)
    {
        ItemClickHandler itemClickHandler = new ItemClickHandler(fragment);
        HeaderClickHandler headerClickHandler = new HeaderClickHandler(fragment);
        ItemPresenter itemsPresenter = mode != 0b01
                ? ItemPresenter.createForSection(true, fragment.session.core.settings.cardConfig, section)
                : ItemPresenter.createDefault(true, fragment.session.core.settings.cardConfig);

        ClassPresenterSelector presenters = new ClassPresenterSelector();
        presenters.addClassPresenter(Action.class, new HeaderPresenter(fragment.session.core.settings.cardConfig, headerClickHandler));
        presenters.addClassPresenter(SectionItem.class, new SectionItemPresenter(itemsPresenter, itemClickHandler));

        ItemsAdapter sectionAdapter = new ItemsAdapter(presenters);

        // The row starts with an empty adapter. refreshRow later fills it with the header action
        // followed by the section's items.
        return new RowItem(section, sectionAdapter, 1);
    }

    /**
     * Rebuilds the row's list from the section's current items, so the header action always stays
     * at index 0 of the row.
     */
    public static void refreshRow(RecommendationTabFragment fragment, HomeSection section, RowItem row) {
        ItemsAdapter sectionAdapter = (ItemsAdapter) row.adapter;

        List<Object> rows = fragment.toRowItems(section.getItems());
        sectionAdapter.setItems(rows, new ItemsDiffCallback());
    }

    /**
     * Swaps the row with its neighbour above or below. For example, moving the row at index 3 up
     * swaps indices 3 and 2. Callers must first check that the move is allowed, which
     * updateMoveButtons works out. A neighbour index outside the list, or a row not in the list
     * (index -1), makes Collections.swap throw IndexOutOfBoundsException.
     */
    public static void moveRow(RecommendationTabFragment fragment, RowItem row, boolean up)
    {
        List<Object> rows = fragment.rowsAdapter.getItems();
        int idx = rows.indexOf(row);
        Collections.swap(rows, idx, up ? idx - 1 : idx + 1);
        fragment.rowsAdapter.setItems(rows, new ItemsDiffCallback());

        // The buttons are recomputed after the swap because the row's new position changes which
        // moves are possible.
        fragment.updateMoveButtons(row);

        // The new section order, without the settings row, is pushed to the tertiary provider's
        // orderChanges stream.
        SectionEvents events = SectionEvents.create(fragment.collectSectionIds());
        fragment.tertiaryLoader.orderChanges.onNext(events);

        // The selection is moved to the row's new index so that focus follows the moved row.
        fragment.getVerticalGridView().setSelectedPosition(rows.indexOf(row));
    }

    /**
     * Returns a new list: the header action, then the entries in their original order. The first
     * call needs an attached context to load the drawable.
     */
    public final List<Object> toRowItems(List<SectionItem> entries)
    {
        // The header action is created once and reused for every row.
        if (headerItem == null) {
            headerItem = new Action(1L);
            headerItem.setIcon(getContext().getDrawable(R.drawable.ic_open_in_browser_white_48dp));
        }

        List<Object> rows = new ArrayList<>();
        rows.add(headerItem);
        rows.addAll(entries);

        return rows;
    }

    /**
     * Walks the top-level rows in display order and returns their sections, skipping the settings
     * row. Every item is cast to RowItem, so the rows adapter must hold only RowItem objects.
     */
    public final List<HomeSection> collectSectionIds()
    {
        List<Object> items = rowsAdapter.getItems();

        List<HomeSection> sectionIds = new ArrayList<>();
        for (RowItem row : (List<RowItem>) (List)items)
            if (!row.equals(settingsRow))
                sectionIds.add(row.section);

        return sectionIds;
    }

    /**
     * Works out which moves the given row allows and pushes the result to the mover and editor
     * dialogs. Both dialogs are created in the setup task, so this must not be called before that
     * task has run.
     */
    public final void updateMoveButtons(RowItem row) {
        boolean canMoveUp = false;
        boolean canMoveDown = false;
        // When the tab is not editable, both flags stay false, which hides both move buttons and
        // the editor options.
        if (editable) {
            List<Object> rows = rowsAdapter.getItems();

            // No move is possible with a single row, or with two rows when one of them is the
            // settings row.
            if (rows.size() > 1 && !(rows.size() == 2 && rows.contains(settingsRow))) {
                // Up is blocked for the first row, and for the second row when the settings row is
                // first. For example, with rows [settings, A, B], A cannot move up, B can move up,
                // and A can move down.
                canMoveUp = !((RowItem)rows.get(0)).equals(row) &&
                        !(((RowItem)rows.get(0)).equals(settingsRow) && ((RowItem)rows.get(1)).equals(row));
                // Down is blocked only for the last row.
                canMoveDown = !((RowItem)rows.get(rows.size() - 1)).equals(row);
            }
        }
        moverFragment.canMoveUp = canMoveUp;
        moverFragment.canMoveDown = canMoveDown;
        moverFragment.updateButtons();

        // The editor shows its options only when at least one move is possible.
        editorFragment.showOptions = canMoveUp || canMoveDown;
        editorFragment.updateOptionsVisibility();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Every object the setup task and the lifecycle callbacks use is created here, before the
        // task is posted.
        session = new RecommendationSession();
        dataSource = new RowDataSource();
        rowsAdapter = new ItemsAdapter(dataSource);
        rowPresenters = new HashMap<>();
        expandedState = new HashMap<>();
        selectionSubject = PublishSubject.create();

        Bundle args = getArguments();
        // A missing arguments bundle throws NullPointerException here, so the fragment must be
        // created with arguments that hold the ARGUMENT_KEY_INFO entry.
        Objects.requireNonNull(args);
        info = (SectionLoader.Info) args.getSerializable("ARGUMENT_KEY_INFO");

        // Each provider asks the session for its source at call time rather than storing it.
        sectionProvider = new SectionProvider() {
            @Override
            public SectionSource getSource() {
                return session.source();
            }
        };

        loader = new SectionLoader(session.core, sectionProvider);

        pendingLoader = new PendingProvider() {
            @Override
            public SectionSource getSource() {
                return session.source();
            }
        };

        secondaryLoader = new SecondaryLoader(session.core, pendingLoader);

        tertiaryLoader = new TertiaryProvider() {
            @Override
            public SectionSource getSource() {
                return session.source();
            }
        };

        quaternaryLoader = new QuaternaryLoader(session.core, tertiaryLoader);

        // The task uses getActivity, getVerticalGridView and getView, so it depends on running
        // once the fragment's view exists. When it runs is up to the session's task queue.
        session.tasks.post(new TaskQueue.Task() {
            @Override
            public void execute() {
                RecommendationTabFragment fragment = RecommendationTabFragment.this;
                SectionLoader.Info info = fragment.info;

                ((HostActivity) fragment.getActivity()).prepare();

                fragment.getVerticalGridView().getLayoutManager().setItemPrefetchEnabled(true);

                fragment.setOnItemViewSelectedListener(new SetupAction(fragment));
                fragment.setOnItemViewClickedListener(new HeaderSetupAction(fragment));

                CompositeDisposable disposables = fragment.session.disposables;
                Consumer<Object> onSubscribe = Functions.emptyConsumer();
                io.reactivex.functions.Action onComplete = Functions.EMPTY_ACTION;
                // ON_ERROR_MISSING does not handle errors: an error in any of these streams is
                // reported to RxJavaPlugins as OnErrorNotImplementedException.
                Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;

                // Row updates are mapped by RowMapper on the io scheduler and delivered to
                // InitialRowsConsumer on the main thread. This subscription is made before the
                // adapter is installed on the next line.
                disposables.add(fragment.dataSource.rowUpdates.observeOn(Schedulers.io()).map(new RowMapper(fragment)).observeOn(AndroidSchedulers.mainThread()).subscribe(new InitialRowsConsumer(fragment), onError, onComplete, onSubscribe));

                fragment.setAdapter(fragment.rowsAdapter);

                // The editor and mover dialogs exist only from this point on, which is what
                // updateMoveButtons needs.
                fragment.editorFragment = new HomeSectionEditorFragment();
                fragment.moverFragment = new HomeSectionMoverFragment();
                fragment.editorFragment.saveListener = new SaveListener(fragment);
                fragment.moverFragment.callback = new MoverCallback(fragment);

                // Each section event stream is delivered on the main thread to its own consumer
                // and kept in session.disposables. All of them are subscribed before the load
                // calls below start the loaders.
                fragment.session.disposables.add(fragment.loader.events.sections.observeOn(AndroidSchedulers.mainThread()).subscribe(new SectionsConsumer(fragment), onError, onComplete, onSubscribe));
                fragment.session.disposables.add(fragment.loader.events.sectionChanges.observeOn(AndroidSchedulers.mainThread()).subscribe(new SectionChangeConsumer(fragment), onError, onComplete, onSubscribe));
                fragment.session.disposables.add(fragment.secondaryLoader.events.pending.observeOn(AndroidSchedulers.mainThread()).subscribe(new PendingConsumer(fragment), onError, onComplete, onSubscribe));
                fragment.session.disposables.add(fragment.quaternaryLoader.events.reorders.observeOn(AndroidSchedulers.mainThread()).subscribe(new ReorderConsumer(fragment), onError, onComplete, onSubscribe));
                fragment.session.disposables.add(fragment.quaternaryLoader.events.additions.observeOn(AndroidSchedulers.mainThread()).subscribe(new AddConsumer(fragment), onError, onComplete, onSubscribe));
                fragment.session.disposables.add(fragment.quaternaryLoader.events.removals.observeOn(AndroidSchedulers.mainThread()).subscribe(new RemoveConsumer(fragment), onError, onComplete, onSubscribe));
                fragment.session.disposables.add(fragment.quaternaryLoader.events.modeChanges.observeOn(AndroidSchedulers.mainThread()).subscribe(new ModeConsumer(fragment), onError, onComplete, onSubscribe));
                fragment.session.disposables.add(fragment.quaternaryLoader.events.expansions.observeOn(AndroidSchedulers.mainThread()).subscribe(new ExpandConsumer(fragment), onError, onComplete, onSubscribe));

                fragment.loader.load(info);
                fragment.secondaryLoader.load();
                fragment.quaternaryLoader.load(info);

                // Focus is requested on the tab's root view once loading has started.
                RecommendationTabFragment.this.getView().requestFocus();
            }
        });

        // Registers the fragment and the three loaders with the session. This runs after the setup
        // task has been posted.
        session.attach(this, loader, quaternaryLoader, secondaryLoader);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Each resume emits true on refreshTrigger, so anything subscribed to it reacts every time
        // the tab comes back.
        pendingLoader.refreshTrigger.onNext(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        UiHelpers.setupGridView(getVerticalGridView());
    }
}
