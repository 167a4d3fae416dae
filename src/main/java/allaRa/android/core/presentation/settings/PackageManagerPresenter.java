package allaRa.android.core.presentation.settings;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The link-provider packages page, for one package (type and id) or for all (both null). The app
 * has no source of provider packages yet, so the page keeps the empty state its XML shows.
 */
public class PackageManagerPresenter {
    public final SettingsView view;
    public final String type;
    public final String id;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public PackageManagerPresenter(SettingsView view, String type, String id) {
        this.view = view;
        this.type = type;
        this.id = id;
    }

    public void start() {
    }
}
