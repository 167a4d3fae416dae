/*
 * Static helpers for the settings screens. A package key joins a fixed prefix, the type and the id
 * with an underscore between type and id, and splitPackageKey takes a key apart again. The map
 * pairs XML screen resources with presenter constructors; at present it holds the player screen
 * only.
 */
package app.android.core.ui.settings;

import com.syncler.R;

import java.util.Collections;
import java.util.Map;

import allaRa.android.core.presentation.settings.PlayerSettingsPresenter;
import allaRa.android.core.presentation.settings.UISettingsPresenter;

/** What the settings hosts need to know of the screens: which have a presenter, and package keys. */
public final class SettingsScreens {
    public static final String PACKAGE_KEY_PREFIX = "preference_id_prefix_source_provider_package_manager_";
    /** The package type of the link providers (the link-provider client's). */
    public static final String LINK_PROVIDER = "links";

    /** The XML screens that have logic of their own, with the maker of their presenter. */
    public static final Map<Integer, UISettingsPresenter.Factory> screenClasses =
            Collections.singletonMap(R.xml.settings_player, PlayerSettingsPresenter::new);

    private SettingsScreens() {
    }

    /** The key of a package's page, and of its switch in the preferences file (on while unset). */
    public static String packageKey(String type, String id) {
        // For example, type links and id abc give the prefix followed by links_abc.
        return PACKAGE_KEY_PREFIX + type + "_" + id;
    }

    /**
     * The package type and id of a package key: the prefix, then "type_id". Either is null when
     * the key does not name it (the prefix alone stands for all packages).
     */
    public static String[] splitPackageKey(String key) {
        // The key must begin with the prefix, since the prefix's length is cut off without a
        // check. Only the first underscore splits, so an id may contain underscores but a type may
        // not.
        String[] parts = key.substring(PACKAGE_KEY_PREFIX.length()).split("_", 2);
        // An empty type, from a key that is just the prefix, becomes null. A key with no
        // underscore after the type gets a null id.
        return new String[] {parts[0].isEmpty() ? null : parts[0], parts.length > 1 ? parts[1] : null};
    }
}
