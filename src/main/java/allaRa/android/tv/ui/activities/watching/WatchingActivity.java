/*
 * Hosts a TV screen that shows a grid of cards fed by a WatchingController, with a side drawer, a
 * menu button, an action button and a filter switch. onCreate builds the pieces in dependency
 * order: grid adapter and column count, then the navigator, the host that exposes it, and the
 * controller. It then wires the view listeners and subscribes observers to the controller's
 * results, updates and actions streams on the main thread. The controller is started last, and
 * each onResume pushes true into the host's events subject.
 */
package allaRa.android.tv.ui.activities.watching;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.VerticalGridPresenter;

import com.syncler.R;
import com.syncler.databinding.ActivityWatchingBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import media.android.common.cards.layout.CardLayout;
import media.android.common.cards.model.CardListener;
import media.android.common.player.PlayerHelper;
import allaRa.android.tv.DefaultTvNavigator;
import allaRa.android.tv.TvNavigator;
import media.android.tv.ui.activities.watching.ActionButtonClickListener;
import media.android.tv.ui.activities.watching.ActionsObserver;
import media.android.tv.ui.activities.watching.FilterSwitchListener;
import media.android.tv.ui.activities.watching.ItemClickListener;
import media.android.tv.ui.activities.watching.ItemSelectedListener;
import media.android.tv.ui.activities.watching.MenuButtonClickListener;
import media.android.tv.ui.activities.watching.ResultsObserver;
import media.android.tv.ui.activities.watching.UpdatesObserver;
import media.android.tv.ui.presenters.CardPresenter;
import allaRa.core.Navigator;
import shared.core.controllers.Controller;
import shared.core.controllers.watching.WatchingController;
import media.shared.presentation.watching.WatchingHost;

import allaRa.android.tv.ui.activities.BaseActivity;
import allaRa.android.tv.ui.fragments.MediaVerticalGridFragment;

public class WatchingActivity extends BaseActivity {

    // region Fields

    private final String tag = this.getClass().getSimpleName();

    /**
     * Data-binding root of the activity layout; it supplies the drawer, menu and action buttons,
     * filter switch and the content view returned to BaseActivity.
     */
    public ActivityWatchingBinding binding;

    public PlayerHelper playerHelper;

    public MediaVerticalGridFragment gridFragment;

    public ArrayObjectAdapter adapter;

    public TvNavigator navigator;
    public WatchingHost provider;
    public WatchingController controller;

    // endregion

    // region BaseActivity Implementation

    @Override
    public TvNavigator getNavigator() {
        return navigator;
    }

    @Override
    public View getContentView() {
        return binding.contentLayout;
    }

    @Override
    public Controller getController() {
        return controller;
    }

    @Override
    public void onBackPressed() {
        // Back is handled in three steps: close the end drawer if open, else move focus to the
        // menu button, else leave. With the drawer closed and focus on the grid, the first back
        // focuses the menu and only a second back exits.
        if (binding.drawerLayout.isDrawerOpen( Gravity.END)) {
            binding.drawerLayout.closeDrawer( Gravity.END);
        } else if (!binding.menuButton.hasFocus()) {
            binding.menuButton.requestFocus();
        } else {
            super.onBackPressed();
        }
    }

    // endregion

    // region Activity Methods

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_watching);

        // The grid fragment is found by a numeric view id, and the cast requires that fragment to
        // be a MediaVerticalGridFragment.
        gridFragment = (MediaVerticalGridFragment) getSupportFragmentManager().findFragmentById(2131428139);

        // Every card callback here is empty; clicks and focus on grid items reach the activity
        // through the ItemClickListener and ItemSelectedListener set below.
        CardListener<Object> listener = new CardListener<Object>() {
            @Override
            public void onItemClick(Object cardModel) {

            }

            @Override
            public void onItemUpdate(int id, Object oldCardModel, Object newCardModel) {

            }

            @Override
            public void onItemFocus(Object cardModel, boolean isFocused) {

            }

            @Override
            public void onItemAction(Object cardModel) {

            }
        };

        // One card-size setting drives both the presenter's layout and the column count, so the
        // cards and the grid columns stay matched.
        CardLayout factory = CardLayout.from(core.settings.cardSize);

        adapter = new ArrayObjectAdapter(new CardPresenter(factory, listener));

        int columns = CardLayout.columnCount(true, factory, core.settings.cardSize);

        // apply the column count now if the grid is ready, otherwise mark it as pending
        gridFragment.columns = columns;
        if (gridFragment.ready) {
            gridFragment.applyColumns(columns);
        } else {
            gridFragment.pending = true;
        }

        playerHelper = new PlayerHelper(this);

        // The navigator field must be set before the host is created and passed on, because the
        // host's getNavigator reads the field each time it is called.
        navigator = new DefaultTvNavigator(this);

        provider = new WatchingHost() {
            @Override
            public Navigator getNavigator() {
                return navigator;
            }
        };

        // The controller takes the shared core from BaseActivity and the host built just above.
        controller = new WatchingController(core, provider);

        binding.menuButton.setOnClickListener(new MenuButtonClickListener(this));
        binding.actionButton.setOnClickListener(new ActionButtonClickListener(this));

        gridFragment.setAdapter(adapter);

        // the presenter may already exist, so it gets the click listener too
        ItemClickListener clickListener = new ItemClickListener(this);
        gridFragment.setOnItemViewClickedListener(clickListener);
        VerticalGridPresenter presenter = gridFragment.getGridPresenter();
        if (presenter != null) {
            presenter.setOnItemViewClickedListener(clickListener);
        }
        gridFragment.setOnItemViewSelectedListener(new ItemSelectedListener(this));

        // The switch is set to the stored filter state before its listener is attached, so this
        // initial setChecked does not reach FilterSwitchListener.
        binding.filterSwitch.setChecked(core.settings.filterSetting.isEnabled());
        binding.filterSwitch.setOnCheckedChangeListener(new FilterSwitchListener(this));

        // Each stream is moved to the main thread because its observer works with views, and each
        // subscription goes into disposables. ON_ERROR_MISSING means an error on a stream is not
        // handled here and goes to RxJava's global error handler.
        disposables.add(controller.streams.results.observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultsObserver(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        disposables.add(controller.streams.updates.observeOn(AndroidSchedulers.mainThread()).subscribe(new UpdatesObserver(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        disposables.add(controller.streams.actions.observeOn(AndroidSchedulers.mainThread()).subscribe(new ActionsObserver(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        // start is called only after the views are wired and all three observers are subscribed,
        // so whatever the controller emits from here on finds them in place.
        controller.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Signals true on every resume, including the first, to whatever listens on the host's
        // events subject.
        provider.events.onNext(true);
    }

    // endregion

}
