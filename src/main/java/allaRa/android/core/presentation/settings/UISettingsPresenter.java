/*
 * Base for presenters that recompute screen state from stored settings. start runs update once and
 * then again for each emission of the settings change stream. resume runs it again, and destroy
 * disposes the subscription.
 */
package allaRa.android.core.presentation.settings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import allaRa.android.core.AndroidApp;

/** The logic of a settings screen that has some beyond its XML; it follows every settings change. */
public abstract class UISettingsPresenter {
    /** Makes the presenter of one screen. */
    public interface Factory {
        UISettingsPresenter create(SettingsView view);
    }

    public final SettingsView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected UISettingsPresenter(SettingsView view) {
        this.view = view;
    }

    public void start() {
        update();
        // observeOn keeps update on the main thread, whatever thread emits the change.
        disposables.add(AndroidApp.instance.services.settings.state.changes
                .observeOn(AndroidSchedulers.mainThread()).subscribe(changed -> update()));
    }

    public void resume() {
        update();
    }

    public void destroy() {
        // A disposed CompositeDisposable disposes anything added later, so a second start after
        // destroy would not follow changes.
        disposables.dispose();
    }

    /** Brings the screen in step with the stored settings. */
    protected abstract void update();
}
