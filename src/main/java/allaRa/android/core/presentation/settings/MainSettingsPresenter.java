/*
 * Keeps only its view, and start is an empty hook, so this screen subscribes to nothing and needs
 * no call order.
 */
package allaRa.android.core.presentation.settings;

import io.reactivex.disposables.CompositeDisposable;

/** The main settings screen: its XML holds all it shows, so starting it has nothing to add. */
public class MainSettingsPresenter {
    public final SettingsView view;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public MainSettingsPresenter(SettingsView view) {
        this.view = view;
    }

    public void start() {
    }
}
