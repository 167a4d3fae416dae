/*
 * Runs the TV browse screen: a grid of media cards beside a filter drawer, driven by a
 * BrowsePresenter and a FilterPresenter that both route through one TvRouterImpl. onCreate
 * inflates the layout, finds the fragments it declares, creates the router, providers and
 * presenters, and wires the click handlers. It then subscribes inner observer classes to seven
 * presenter streams on the main thread and finally loads both presenters. User actions flow back
 * through the providers: applied criteria go into browseProvider.criteria and submitted selections
 * into filterProvider.events. The edit button turns the browsed list into a HomeSection for the
 * editor sheet to save.
 */
package allaRa.android.tv.ui.activities.browse;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;

import com.syncler.R;
import com.syncler.databinding.ActivityBrowseBinding;

import android.widget.Toast;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import java.util.ArrayList;
import java.util.List;

import allaRa.android.core.screen.ScreenController;
import allaRa.core.Navigator;
import allaRa.android.tv.TvRouter;
import allaRa.android.tv.TvRouterImpl;
import allaRa.android.tv.ui.activities.BaseActivity;
import allaRa.android.tv.ui.fragments.HomeSectionEditorFragment;
import allaRa.android.tv.ui.fragments.MediaVerticalGridFragment;
import allaRa.core.Router;
import allaRa.core.model.browse.BrowseItem;
import allaRa.core.presentation.Events;
import allaRa.core.presentation.Presenter;
import allaRa.core.presentation.browse.BrowsePresenter;
import allaRa.core.presenter.browse.BrowseRouterProvider;
import allaRa.core.presenter.filter.FilterPresenter;
import allaRa.core.presenter.filter.FilterRouterProvider;
import allaRa.core.model.criteria.CriterionGroup;
import app.android.core.ui.cards.CardOptions;
import app.android.core.ui.cards.CardStyle;
import media.android.common.cards.model.CardListener;
import media.android.tv.ui.presenters.CardPresenter;
import media.shared.services.catalog.client.CatalogClient;
import shared.core.controllers.sections.SectionEditorState;
import shared.core.models.HomeSection;
import shared.core.models.media.MediaItem;

/**
 * lifecycle, disposables and core are used here without being declared in this class, so they are
 * inherited from BaseActivity. The overrides below expose this screen's router, content view and
 * browse presenter to it.
 */
public class BrowseActivity extends BaseActivity {

    public final String tag = getClass().getSimpleName();
    public static final int DEFAULT_FLAG = 0;

    public ActivityBrowseBinding binding;
    /**
     * This field is set once in onCreate. Both anonymous providers read it when asked, and
     * getRouter and getTvRouter return the same instance.
     */
    public TvRouter router;

    public BrowseRouterProvider browseProvider;
    public BrowsePresenter browsePresenter;

    public FilterRouterProvider filterProvider;
    public FilterPresenter filterPresenter;

    // Domain
    public BrowseItem selectedItem;

    // Controller
    public ScreenController controller;
    public HomeSectionEditorFragment sectionEditor;
    public MediaVerticalGridFragment gridFragment;
    public MediaFilterFragment filterFragment;

    public Navigator navigator;

    /**
     * Stays null until the first results arrive; ResultsObserver then creates it and attaches it
     * to the grid fragment.
     */
    public ArrayObjectAdapter gridAdapter;

    @Override
    public Router getRouter() {
        return this.router;
    }

    @Override
    public TvRouter getTvRouter() {
        return this.router;
    }

    @Override
    public View getContentView() {
        return this.binding.contentContainer;
    }

    @Override
    public Presenter getPresenter() {
        return this.browsePresenter;
    }

    /**
     * Back works in steps: an open end drawer closes first, then focus moves to the home button if
     * it is elsewhere. Only a back press with the home button already focused leaves through the
     * default handling.
     */
    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.closeDrawer(GravityCompat.END);
        } else if (!binding.homeButton.hasFocus()) {
            binding.homeButton.requestFocus();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Databind
        binding = DataBindingUtil.setContentView(this, R.layout.activity_browse);

        // Get the fragments
        gridFragment = (MediaVerticalGridFragment) getSupportFragmentManager().findFragmentById(R.id.section_grid);
        // Both fragments come from the layout just set, found by id, and the casts assume the
        // layout declares these classes. filterFragment.binding is read later in this method, so
        // that fragment's view must already have been created.
        filterFragment = (MediaFilterFragment) getSupportFragmentManager().findFragmentById(R.id.section_filter);

        // Create controller
        this.controller = new ScreenController(this);

        // The router is built before the presenters, which receive providers whose getRouter
        // returns this field.
        router = new TvRouterImpl(this);

        // Create Provider
        browseProvider = new BrowseRouterProvider() {
            @Override
            public Router getRouter() {
                return router;
            }
        };

        // Presenter
        browsePresenter = new BrowsePresenter(lifecycle, browseProvider);

        // Create FilterProvider
        filterProvider = new FilterRouterProvider() {
            @Override
            public Router getRouter() {
                return router;
            }
        };

        // Presenter
        filterPresenter = new FilterPresenter(lifecycle, filterProvider);

        // Set the listeners
        binding.filterButton.setOnClickListener(new FilterButtonListener(this));
        binding.editButton.setOnClickListener(new EditButtonListener(this));
        binding.homeButton.setOnClickListener(new HomeButtonListener(this));

        // Set the grid listeners
        gridFragment.setOnItemViewClickedListener(new GridItemClickedListener(this));
        gridFragment.setOnItemViewSelectedListener(new GridItemSelectedListener(this));

        // Create the editor
        sectionEditor = new HomeSectionEditorFragment();
        // The editor sheet is created once and reused, and every save from it goes through
        // SectionSaveListener.
        sectionEditor.saveListener = new SectionSaveListener(this);

        // Filter Listeners
        filterFragment.binding.applyButton.setOnClickListener(new ApplyFilterListener(this));

        // Get the incoming intent
        BrowsePresenter.Info info = (BrowsePresenter.Info) getIntent().getSerializableExtra("EXTRA_INFO");

        // Set the Title
        if(info != null && info.title != null){
            // info may be absent from the intent. In that case the title is left as it is, and the
            // load below receives null.
            setTitle(info.title);
        }

        // Subscribe to presenter updates
        disposables.add(browsePresenter.state.results.observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultsObserver(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        disposables.add(browsePresenter.state.loading.observeOn(AndroidSchedulers.mainThread()).subscribe(new BrowseLoadingObserver(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        disposables.add(browsePresenter.state.errors.observeOn(AndroidSchedulers.mainThread()).subscribe(new BrowseErrorObserver(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        disposables.add(filterPresenter.state.sections.observeOn(AndroidSchedulers.mainThread()).subscribe(new SectionsObserver(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        disposables.add(filterPresenter.state.filters.observeOn(AndroidSchedulers.mainThread()).subscribe(new FiltersObserver(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        disposables.add(filterPresenter.state.loading.observeOn(AndroidSchedulers.mainThread()).subscribe(new FilterLoadingObserver(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        disposables.add(filterPresenter.state.errors.observeOn(AndroidSchedulers.mainThread()).subscribe(new FilterErrorObserver(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        // Start the presenters
        browsePresenter.load(info);
        // Loading starts only after all seven subscriptions exist, so values emitted by either
        // load reach the observers; the filter presenter gets no info.
        filterPresenter.load(null);

    }

    /**
     * Wraps the current selection in a one-element list and publishes it as an event on the filter
     * provider's events subject. Before any grid selection, that list holds null.
     */
    public static void submitSelection(BrowseActivity activity) {
        // Create the list
        List<BrowseItem> list = new ArrayList<>();
        list.add(activity.selectedItem);
        activity.filterProvider.events.onNext(Events.of(list));
    }

    /**
     * Hiding removes the button from the layout and locks the drawer closed so it cannot be swiped
     * open; showing sets the button visible.
     */
    public static void setFilterVisible(BrowseActivity activity, boolean visible) {
        if (!visible) {
            activity.binding.filterButton.setVisibility(View.GONE);
            activity.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            activity.binding.filterButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * binding is null until onCreate inflates the layout, so an earlier call only sets the window
     * title.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if(binding != null) {
            binding.titleText.setText(title);
        }
    }

    // The screen's handlers; each is built with the activity, as onCreate names them.

    class FilterButtonListener implements View.OnClickListener {
        /**
         * The activity argument is not stored. Each of these inner classes reaches binding, router
         * and the presenters through its enclosing BrowseActivity instance.
         */
        FilterButtonListener(BrowseActivity activity) {
        }

        @Override
        public void onClick(View view) {
            // The filter drawer sits at the END edge, matching the checks in onBackPressed and
            // ApplyFilterListener.
            binding.drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    class HomeButtonListener implements View.OnClickListener {
        HomeButtonListener(BrowseActivity activity) {
        }

        @Override
        public void onClick(View view) {
            router.openHome();
        }
    }

    /** Opens the section editor on the browsed list (its criteria included), to save it as a home section. */
    class EditButtonListener implements View.OnClickListener {
        EditButtonListener(BrowseActivity activity) {
        }

        @Override
        public void onClick(View view) {
            // getValue returns null until the presenter has published a criterion group, and a
            // click then does nothing.
            CriterionGroup group = browsePresenter.state.criterionGroup.getValue();
            if (group == null) {
                return;
            }
            try {
                // source() can throw IOException. That error is reported as a long toast, and the
                // editor does not open.
                HomeSection section = new HomeSection(group.title, group.source());
                // The section's source is copied into type for the editor; SectionSaveListener
                // copies type back into source on save.
                section.type = section.source;
                sectionEditor.editorModel = new SectionEditorState(new ArrayList<>(), -1, new HomeSection.Config(section), false);
                sectionEditor.show(getSupportFragmentManager(), "editor");
            } catch (IOException e) {
                Toast.makeText(BrowseActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /** Saves the edited list as a new home section of the current user. */
    class SectionSaveListener implements HomeSectionEditorFragment.OnSaveListener {
        SectionSaveListener(BrowseActivity activity) {
        }

        @Override
        public void onSectionSaved(int sectionIndex, HomeSection.Config config) {
            // Fields are copied back from what the editor holds: title becomes name and type
            // becomes source, undoing the copy made in EditButtonListener.
            HomeSection section = config.section;
            section.name = section.title;
            section.source = section.type;
            // The add runs on an IO thread and the toast on the main thread. Success shows the
            // saved message, and failure shows the error's message.
            disposables.add(Observable.fromCallable(() -> core.homeSections.add(section)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                            added -> Toast.makeText(BrowseActivity.this, R.string.browse_saved, Toast.LENGTH_SHORT).show(),
                            error -> Toast.makeText(BrowseActivity.this, error.getMessage(), Toast.LENGTH_LONG).show()));
        }
    }

    class GridItemClickedListener implements OnItemViewClickedListener {
        GridItemClickedListener(BrowseActivity activity) {
        }

        @Override
        public void onItemClicked(androidx.leanback.widget.Presenter.ViewHolder holder, Object item, RowPresenter.ViewHolder rowHolder, Row row) {
            // Grid items are cast to MediaItem, and the router opens that item's media.
            router.openDetails(((MediaItem) item).media);
        }
    }

    class GridItemSelectedListener implements OnItemViewSelectedListener {
        GridItemSelectedListener(BrowseActivity activity) {
        }

        @Override
        public void onItemSelected(androidx.leanback.widget.Presenter.ViewHolder holder, Object item, RowPresenter.ViewHolder rowHolder, Row row) {
            // Only stores the item; nothing is routed until submitSelection reads it.
            selectedItem = (BrowseItem) item;
        }
    }

    /** Apply: the picked criteria narrow the list; the drawer closes. */
    class ApplyFilterListener implements View.OnClickListener {
        ApplyFilterListener(BrowseActivity activity) {
        }

        @Override
        public void onClick(View view) {
            // The criteria picked in the drawer go to the browse provider before the drawer
            // closes, arriving as a new value on its criteria subject.
            browseProvider.criteria.onNext(filterFragment.filterController.getSelected());
            binding.drawerLayout.closeDrawer(GravityCompat.END);
        }
    }

    /** The list's titles fill the grid of cards. */
    class ResultsObserver implements Consumer<List<MediaItem>> {
        ResultsObserver(BrowseActivity activity) {
        }

        @Override
        public void accept(List<MediaItem> items) {
            // The adapter is created on the first emission only. The grid keeps that one adapter,
            // and later emissions just replace its contents.
            if (gridAdapter == null) {
                gridAdapter = new ArrayObjectAdapter(new CardPresenter(new CardOptions(true, CardStyle.Type.POSTER,
                        CardOptions.calculateHeight(true, CardStyle.Type.POSTER), 8, true), new CardListener<Object>() {
                }));
                gridFragment.setAdapter(gridAdapter);
            }
            // With no DiffCallback, setItems replaces every item rather than diffing, so each
            // emission redraws the whole grid.
            gridAdapter.setItems(items, null);
        }
    }

    /** The title dims while the list loads. */
    class BrowseLoadingObserver implements Consumer<Boolean> {
        BrowseLoadingObserver(BrowseActivity activity) {
        }

        @Override
        public void accept(Boolean loading) {
            binding.titleText.setAlpha(loading ? 0.5f : 1f);
        }
    }

    /** Apply waits for the criteria to load. */
    class FilterLoadingObserver implements Consumer<Boolean> {
        FilterLoadingObserver(BrowseActivity activity) {
        }

        @Override
        public void accept(Boolean loading) {
            filterFragment.binding.applyButton.setEnabled(!loading);
        }
    }

    class BrowseErrorObserver implements Consumer<String> {
        BrowseErrorObserver(BrowseActivity activity) {
        }

        @Override
        public void accept(String message) {
            // Shows the presenter's message for the long duration; FilterErrorObserver shares this
            // handler.
            Toast.makeText(BrowseActivity.this, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Adds nothing, so filter errors are shown exactly like browse errors.
     */
    class FilterErrorObserver extends BrowseErrorObserver {
        FilterErrorObserver(BrowseActivity activity) {
            super(activity);
        }
    }

    /** The catalog's filters fill the drawer. */
    class SectionsObserver implements Consumer<List<CatalogClient.Filter>> {
        SectionsObserver(BrowseActivity activity) {
        }

        @Override
        public void accept(List<CatalogClient.Filter> filters) {
            // Passes the whole filter list to the drawer's controller, with null as the second
            // argument.
            filterFragment.filterController.setFilters(filters, null);
        }
    }

    /** Without filters the Filter button goes and the drawer stays shut. */
    class FiltersObserver implements Consumer<Boolean> {
        FiltersObserver(BrowseActivity activity) {
        }

        @Override
        public void accept(Boolean available) {
            // The Boolean goes straight to setFilterVisible, so false both hides the button and
            // locks the drawer.
            setFilterVisible(BrowseActivity.this, available);
        }
    }
}
