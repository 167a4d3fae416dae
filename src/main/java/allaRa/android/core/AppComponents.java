package allaRa.android.core;

import android.content.Context;
import android.os.LocaleList;

import com.google.android.exoplayer2.util.Util;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import allaRa.android.core.settings.Settings;
import app.client.common.settings.SettingsHolder;

/** The app's parts the player reaches through {@link AndroidApp#components}. */
public class AppComponents {
    public static class LanguageProvider {
        public List<Locale> preferredLanguages() {
            Locale[] locales = new Locale[LocaleList.getDefault().size()];
            for (int i = 0; i < locales.length; i++) {
                locales[i] = LocaleList.getDefault().get(i);
            }
            return Arrays.asList(locales);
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
        networkingComponent.userAgentProvider = new UserAgentProvider(context);
    }
}
