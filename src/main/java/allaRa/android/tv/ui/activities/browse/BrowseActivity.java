package allaRa.android.tv.ui.activities.browse;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;

import com.syncler.R;
import com.syncler.databinding.ActivityBrowseBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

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

/**
 * Grid browsing screen with a filter drawer. BrowsePresenter drives the results and
 * FilterPresenter drives the filter sections; both share the same lifecycle and router.
 */
public class BrowseActivity extends BaseActivity {

    public final String tag = getClass().getSimpleName();
    public static final int DEFAULT_FLAG = 0;

    public ActivityBrowseBinding binding;
    public TvRouter appContext;

    public BrowseRouterProvider sessionProvider;
    public BrowsePresenter sessionPresenter;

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

    public androidx.leanback.widget.ArrayObjectAdapter browseFrame;

    @Override
    public Router getRouter() {
        // getRouter and getTvRouter return the same TvRouterImpl, which is null until onCreate
        // assigns it.
        return this.appContext;
    }

    @Override
    public TvRouter getTvRouter() {
        return this.appContext;
    }

    @Override
    public View getContentView() {
        return this.binding.contentContainer;
    }

    @Override
    public Presenter getPresenter() {
        return this.sessionPresenter;
    }

    @Override
    public void onBackPressed() {
        // Back order: close the end drawer first, then move focus to the home button, and leave
        // only when home already has focus. From a focused grid item with the drawer open, that
        // takes three presses.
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
        // Both fragments are declared in the layout, so they exist after setContentView.
        // filterFragment.binding is used below, which needs its view to be created already.
        filterFragment = (MediaFilterFragment) getSupportFragmentManager().findFragmentById(R.id.section_filter);

        // Create controller
        this.controller = new ScreenController(this);

        appContext = new TvRouterImpl(this);

        // Create Provider
        sessionProvider = new BrowseRouterProvider() {
            @Override
            public Router getRouter() {
                return appContext;
            }
        };

        // Presenter
        sessionPresenter = new BrowsePresenter(lifecycle, sessionProvider);

        // Create FilterProvider
        filterProvider = new FilterRouterProvider() {
            @Override
            public Router getRouter() {
                return appContext;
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
        sectionEditor.saveListener = new SectionSaveListener(this);

        // Filter Listeners
        filterFragment.binding.applyButton.setOnClickListener(new ApplyFilterListener(this));

        // Get the incoming intent
        BrowsePresenter.Info info = (BrowsePresenter.Info) getIntent().getSerializableExtra("EXTRA_INFO");

        // Set the Title
        if(info != null && info.title != null){
            // title is optional in EXTRA_INFO; when null, the activity keeps its default title.
            setTitle(info.title);
        }

        // Subscribe to presenter updates
        disposables.add(sessionPresenter.state.results.observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultsObserver(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        // Like the results subscription, each stream is owned by disposables and delivered on the
        // main thread. Errors fall through to RxJavaPlugins.
        disposables.add(sessionPresenter.state.loading.observeOn(AndroidSchedulers.mainThread()).subscribe(new BrowseLoadingObserver(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        disposables.add(sessionPresenter.state.errors.observeOn(AndroidSchedulers.mainThread()).subscribe(new BrowseErrorObserver(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        disposables.add(filterPresenter.state.sections.observeOn(AndroidSchedulers.mainThread()).subscribe(new SectionsObserver(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        disposables.add(filterPresenter.state.filters.observeOn(AndroidSchedulers.mainThread()).subscribe(new FiltersObserver(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        disposables.add(filterPresenter.state.loading.observeOn(AndroidSchedulers.mainThread()).subscribe(new FilterLoadingObserver(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        disposables.add(filterPresenter.state.errors.observeOn(AndroidSchedulers.mainThread()).subscribe(new FilterErrorObserver(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        // Start the presenters
        sessionPresenter.load(info);
        // Both loads come only after every subscription above is registered, so initial state
        // reaches the observers. The filter presenter gets no info.
        filterPresenter.load(null);

    }

    /**
     * Posts a one-element list holding the current selection to the filter provider's events.
     */
    public static void submitSelection(BrowseActivity activity) {
        // Create the list
        List<BrowseItem> list = new ArrayList<>();
        list.add(activity.selectedItem);
        activity.filterProvider.events.onNext(Events.of(list));
    }

    /**
     * Hiding removes the button and locks the drawer closed. Showing only restores the button and
     * does not touch the lock mode.
     */
    public static void setFilterVisible(BrowseActivity activity, boolean visible) {
        if (!visible) {
            activity.binding.filterButton.setVisibility(View.GONE);
            activity.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            activity.binding.filterButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // binding is null until setContentView in onCreate; earlier calls set only the activity
        // title.
        if(binding != null) {
            binding.titleText.setText(title);
        }
    }
}
