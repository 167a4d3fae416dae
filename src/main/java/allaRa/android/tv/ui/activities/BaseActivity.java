/*
 * Screens add their RxJava subscriptions to disposables, and onDestroy disposes all of them. The
 * router defaults to getNavigator, so a screen that overrides only getNavigator also gets a
 * router.
 */
package allaRa.android.tv.ui.activities;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.AppServices;
import allaRa.android.tv.TvRouter;
import allaRa.core.Navigator;
import allaRa.core.Router;
import allaRa.core.presentation.Presenter;
import app.android.common.ui.sessions.RecommendationSession;
import app.android.core.RouterProvider;
import io.reactivex.disposables.CompositeDisposable;
import media.android.common.AndroidAppState;
import shared.core.viewmodels.BaseViewModel;

/**
 * Base of the TV screens: the app's core object, the subscriptions disposed with the activity,
 * and the getters a screen overrides for what it has (each returns null here).
 */
public abstract class BaseActivity extends AppCompatActivity implements RouterProvider {
    public final AndroidAppState core = AndroidApp.instance.appState;
    /**
     * core, appCore and app are three names for the same AndroidAppState, read once from
     * AndroidApp.instance when the activity is constructed.
     */
    public final AndroidAppState appCore = core;
    public final AndroidAppState app = core;
    public final AppServices appServices = AndroidApp.instance.services;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /** The screen's host: the app state its logic starts from. */
    public final RecommendationSession lifecycle = new RecommendationSession();

    /** The screen's router: its navigator unless it names another. */
    @Override
    public Router getRouter() {
        // With the base getNavigator this returns null, so a screen that relies on getRouter must
        // override one of the two.
        return getNavigator();
    }

    public TvRouter getTvRouter() {
        return null;
    }

    public Navigator getNavigator() {
        return null;
    }

    public Presenter getPresenter() {
        return null;
    }

    public View createContentView() {
        return null;
    }

    /**
     * Falls back to getRootView, which is also null unless a screen overrides it.
     */
    public View getContentView() {
        return getRootView();
    }

    public Presenter getController() {
        return null;
    }

    public BaseViewModel getViewModel() {
        return null;
    }

    public View getRootView() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Disposing first ends every subscription in disposables before the activity finishes its
        // own destruction.
        disposables.dispose();
        super.onDestroy();
    }
}
