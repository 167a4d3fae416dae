package allaRa.android.tv.ui.activities.watching;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import app.ui.databinding.ActivityWatchingBinding;

import e.p.v.t1;

import media.android.common.cards.layout.CardLayout;
import media.android.common.cards.model.CardListener;
import media.android.common.player.PlayerHelper;
import media.android.tv.DefaultTvNavigator;
import media.android.tv.TvNavigator;
import media.android.tv.ui.activities.watching.ActionButtonClickListener;
import media.android.tv.ui.activities.watching.ActionsObserver;
import media.android.tv.ui.activities.watching.FilterSwitchListener;
import media.android.tv.ui.activities.watching.ItemClickListener;
import media.android.tv.ui.activities.watching.ItemSelectedListener;
import media.android.tv.ui.activities.watching.MenuButtonClickListener;
import media.android.tv.ui.activities.watching.ResultsObserver;
import media.android.tv.ui.activities.watching.UpdatesObserver;
import media.android.tv.ui.presenters.CardPresenter;
import media.shared.Navigator;
import media.shared.presentation.Controller;
import media.shared.presentation.watching.WatchingController;
import media.shared.presentation.watching.WatchingHost;

import allaRa.android.tv.ui.activities.BaseActivity;
import allaRa.android.tv.ui.fragments.MediaVerticalGridFragment;

/**
 * TV screen that shows a grid of cards fed by the WatchingController's result, update and action
 * streams.
 */
public class WatchingActivity extends BaseActivity {

    // region Fields

    private final String tag = this.getClass().getSimpleName();

    public ActivityWatchingBinding binding;

    public PlayerHelper playerHelper;

    public MediaVerticalGridFragment gridFragment;

    public e.p.v.b adapter;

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
        // Back is handled in up to three presses: first the drawer check at Gravity.END, then
        // moving focus to the menu button, and only when the menu button already has focus does
        // the activity get the normal back behaviour.
        if (binding.drawerLayout.m( Gravity.END)) {
            binding.drawerLayout.b( Gravity.END);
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

        binding = e.k.e_2.d(this, 2131624045);

        gridFragment = (MediaVerticalGridFragment) getSupportFragmentManager().F(2131428139);

        // Every card callback is a no-op. Grid clicks and selections go through the listeners
        // attached to gridFragment further down.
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

        CardLayout factory = CardLayout.from(core.settings.cardSize);

        adapter = new e.p.v.b(new CardPresenter(factory, listener));

        // The column count comes from the same card size as the presenter's layout, so the grid
        // and the cards stay in step.
        int columns = CardLayout.columnCount(true, factory, core.settings.cardSize);

        // apply the column count now if the grid is ready, otherwise mark it as pending
        gridFragment.I = columns;
        if (gridFragment.J) {
            gridFragment.K(columns);
        } else {
            gridFragment.K = true;
        }

        playerHelper = new PlayerHelper(this);

        navigator = new DefaultTvNavigator(this);

        // This reads the navigator field when it is called, not when the host is created.
        provider = new WatchingHost() {
            @Override
            public Navigator getNavigator() {
                return navigator;
            }
        };

        controller = new WatchingController(core, provider);

        binding.menuButton.setOnClickListener(new MenuButtonClickListener(this));
        binding.actionButton.setOnClickListener(new ActionButtonClickListener(this));

        gridFragment.y = adapter;
        gridFragment.J();

        // the presenter may already exist, so it gets the click listener too
        ItemClickListener clickListener = new ItemClickListener(this);
        gridFragment.C = clickListener;
        t1 presenter = gridFragment.z;
        if (presenter != null) {
            presenter.h = clickListener;
        }
        gridFragment.B = new ItemSelectedListener(this);

        // The saved state is applied before the listener is attached, so setting the initial value
        // does not trigger FilterSwitchListener.
        binding.filterSwitch.setChecked(core.settings.filterSetting.isEnabled());
        binding.filterSwitch.setOnCheckedChangeListener(new FilterSwitchListener(this));

        // All three streams are subscribed, and their subscriptions added to disposables, before
        // controller.start(). That way anything start() emits already has an observer.
        disposables.b(controller.streams.results.j(j.d.l.a.a.a()).k(new ResultsObserver(this), j.d.o.b.a.d, j.d.o.b.a.b, j.d.o.b.a.c));
        disposables.b(controller.streams.updates.j(j.d.l.a.a.a()).k(new UpdatesObserver(this), j.d.o.b.a.d, j.d.o.b.a.b, j.d.o.b.a.c));
        disposables.b(controller.streams.actions.j(j.d.l.a.a.a()).k(new ActionsObserver(this), j.d.o.b.a.d, j.d.o.b.a.b, j.d.o.b.a.c));

        // The controller starts last, after every view listener and subscription is in place.
        controller.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        g.a.a.a.a.Y(provider.events);
    }

    // endregion

}
