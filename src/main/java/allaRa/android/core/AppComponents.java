package allaRa.android.core;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import allaRa.android.core.settings.Settings;
import app.client.common.settings.SettingsHolder;

/** The app's parts the player reaches through {@link AndroidApp#components}. */
public class AppComponents {

    public static class LanguageProvider {
        /** The device's languages, first the preferred one. */
        public List<Locale> preferredLanguages() {
            List<Locale> languages = new ArrayList<>();
            for (int i = 0; i < Resources.getSystem().getConfiguration().getLocales().size(); i++) {
                languages.add(Resources.getSystem().getConfiguration().getLocales().get(i));
            }
            return languages;
        }
    }

    public static class UserAgentProvider {
        private final String userAgent;

        UserAgentProvider(Context context) {
            userAgent = Util.getUserAgent(context, context.getString(com.syncler.R.string.app_name));
        }

        public String userAgent() {
            return userAgent;
        }
    }

    public static class SettingsComponent {
        public final SettingsHolder settingsHolder;
        public final LanguageProvider languageProvider = new LanguageProvider();

        SettingsComponent(Settings settings) {
            settingsHolder = new SettingsHolder(settings);
        }
    }

    public static class NetworkingComponent {
        public final UserAgentProvider userAgentProvider;

        NetworkingComponent(Context context) {
            userAgentProvider = new UserAgentProvider(context);
        }
    }

    public final SettingsComponent settingsComponent;
    public final NetworkingComponent networkingComponent;

    public AppComponents(Context context, Settings settings) {
        settingsComponent = new SettingsComponent(settings);
        networkingComponent = new NetworkingComponent(context);
    }
}
