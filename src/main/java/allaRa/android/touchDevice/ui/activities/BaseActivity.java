/*
 * Gives the touch screens shared plumbing. onCreate fetches the app state into four alias fields
 * and makes two subscription sets, onPostCreate makes the message bar on the anchor, and onDestroy
 * disposes both sets. Messages are anchored through a chain of getters that ends at the
 * android.R.id.content view.
 */
package allaRa.android.touchDevice.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import allaRa.android.core.AndroidApp;
import io.reactivex.disposables.CompositeDisposable;
import media.android.common.AndroidAppState;

/**
 * Base of the touch screens: the app's state under the names the screens use, their
 * subscriptions (disposed with the screen) and a message bar on the screen's message anchor.
 * Each getter is overridden by the screens that have one; the others return null.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public AndroidApp androidApp;
    public AndroidAppState core;
    public AndroidAppState app;
    public AndroidAppState appState;
    public CompositeDisposable disposables;
    public CompositeDisposable onDestroyDisposables;
    public Snackbar messageBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which restores saved fragments, so those fragments already
        // find these fields.
        androidApp = AndroidApp.instance;
        core = app = appState = androidApp.appState;
        disposables = new CompositeDisposable();
        onDestroyDisposables = new CompositeDisposable();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Made after the subclass's onCreate has set its layout, with empty text and a long
        // duration.
        messageBar = Snackbar.make(getMessageAnchor(), "", Snackbar.LENGTH_LONG);
    }

    @Override
    protected void onDestroy() {
        // Once disposed, a CompositeDisposable disposes anything added later at once, so late
        // subscriptions end right away.
        disposables.dispose();
        onDestroyDisposables.dispose();
        super.onDestroy();
    }

    public Object getPresenter() {
        // Screens without a presenter get null, so callers check before use.
        return null;
    }

    public Object getController() {
        return null;
    }

    public Object getNavigator() {
        return null;
    }

    public Object getCoreNavigator() {
        return null;
    }

    public Object getAndroidNavigator() {
        return null;
    }

    public Object getAndroidController() {
        return null;
    }

    public Object getBasePresenter() {
        return null;
    }

    public Object getSessionContext() {
        return null;
    }

    public Object getViewModel() {
        return null;
    }

    /** Where messages show: the content view unless a screen names another. */
    public View getMessageAnchor() {
        return getContentView();
    }

    public View getContentView() {
        return getContentLayout();
    }

    public View getContentLayout() {
        return getRootView();
    }

    public View getRootView() {
        return findViewById(android.R.id.content);
    }
}
