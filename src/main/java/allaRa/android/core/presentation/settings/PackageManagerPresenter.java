/*
 * Fills the packages page in one of two modes, chosen by whether id is set. A set id adds a single
 * enable switch at once. A null id loads the provider list and adds one page per provider. The
 * list is fetched on the IO scheduler and applied on the main thread, since the view may only be
 * touched there, and the subscription is kept in disposables.
 */
package allaRa.android.core.presentation.settings;

import androidx.preference.SwitchPreference;

import com.syncler.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.ui.widgets.FragmentPreference;
import app.android.core.ui.settings.SettingsScreens;

/**
 * The link-provider packages page, for one package (type and id) or for all (both null). All: the
 * providers the link-provider client lists, each opening its own page; one: a switch that turns it
 * off (stored under its package key; the link screens skip it).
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
        // A non-null id selects single-package mode even when type is null, and the key then comes
        // from packageKey(type, id).
        if (id != null) {
            SwitchPreference enabled = new SwitchPreference(AndroidApp.instance);
            enabled.setKey(SettingsScreens.packageKey(type, id));
            enabled.setTitle(R.string.settings_package_enabled);
            // An unset key reads as enabled, so a package stays on until the user turns it off.
            enabled.setDefaultValue(true);
            view.removePreference("settings_packages_empty");
            view.addPreference(enabled);
            return;
        }
        // providers() does blocking network I/O, hence the IO scheduler; an IOException it throws
        // reaches the error handler below.
        disposables.add(Single.fromCallable(AndroidApp.instance.appState.links::providers).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(providers -> {
                    // With an empty list the placeholder stays, so the page is never blank.
                    if (!providers.isEmpty()) {
                        view.removePreference("settings_packages_empty");
                    }
                    for (String[] provider : providers) {
                        FragmentPreference page = new FragmentPreference(AndroidApp.instance, null);
                        // provider[0] is the id and provider[1] the display name, the pair that
                        // providers() builds.
                        page.setKey(SettingsScreens.packageKey(SettingsScreens.LINK_PROVIDER, provider[0]));
                        page.setTitle(provider[1]);
                        view.addPreference(page);
                        view.bindFragmentPreference(page);
                    }
                }, error -> view.showMessage(0, String.valueOf(error.getMessage()))));
    }
}
