/*
 * Groups what the player asks of the app: settings through a SettingsHolder, preferred languages,
 * and the HTTP user agent. Everything is built once in the constructor and held in two public
 * component objects.
 */
package allaRa.android.core;

import android.content.Context;

import com.google.android.exoplayer2.util.Util;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import allaRa.android.core.settings.Settings;
import app.client.common.settings.SettingsHolder;

/** The app's parts the player reaches through {@link AndroidApp#components}. */
public class AppComponents {
    public static class LanguageProvider {
        public List<Locale> preferredLanguages() {
            // Read on each call, so a change to the device locale shows on the next call.
            return Collections.singletonList(Locale.getDefault());
        }
    }

    public static class UserAgentProvider {
        private final String userAgent;

        /**
         * Package-private, so only AppComponents creates one.
         */
        UserAgentProvider(String userAgent) {
            this.userAgent = userAgent;
        }

        public String userAgent() {
            return userAgent;
        }
    }

    public static class SettingsComponent {
        public SettingsHolder settingsHolder;
        public final LanguageProvider languageProvider = new LanguageProvider();
    }

    public static class NetworkingComponent {
        public UserAgentProvider userAgentProvider;
    }

    public final SettingsComponent settingsComponent = new SettingsComponent();
    public final NetworkingComponent networkingComponent = new NetworkingComponent();

    public AppComponents(Context context, Settings settings) {
        settingsComponent.settingsHolder = new SettingsHolder(settings);
        // ExoPlayer's Util builds the user-agent string from the app's name resource.
        networkingComponent.userAgentProvider = new UserAgentProvider(Util.getUserAgent(context, context.getString(com.syncler.R.string.app_name)));
    }
}
