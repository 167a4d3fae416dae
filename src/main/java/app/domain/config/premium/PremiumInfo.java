/*
 * Reads the premium object once at construction for the header and feature list, and keeps it to
 * answer the other getters on each call. from never passes null on, so a missing config or premium
 * entry gives empty header and features, and null from the getters.
 */
package app.domain.config.premium;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.domain.model.premium.features.PremiumFeature;

/** The premium part ("premium") of the backend's config: the features and the pop-up's texts and links. */
public class PremiumInfo {
    public static class Features {
        public final List<PremiumFeature> features = new ArrayList<>();
        public String header;
    }

    public final Features premiumFeatures = new Features();
    private final JSONObject json;

    private PremiumInfo(JSONObject json) {
        this.json = json;
        // optString without a fallback gives an empty string, not null, when header is missing.
        premiumFeatures.header = json.optString("header");
        JSONArray features = json.optJSONArray("features");
        // A missing features array stops the loop before its first pass.
        for (int i = 0; features != null && i < features.length(); i++) {
            JSONObject feature = features.optJSONObject(i);
            premiumFeatures.features.add(new PremiumFeature(feature.optString("title"), feature.optString("description")));
        }
    }

    /** From the loaded config (empty when it has none or is not loaded). */
    public static PremiumInfo from(JSONObject config) {
        // A null config and a missing or non-object premium value both fall back to an empty
        // object.
        JSONObject premium = config == null ? null : config.optJSONObject("premium");
        return new PremiumInfo(premium == null ? new JSONObject() : premium);
    }

    public String getShareText() {
        // A null fallback makes a missing key return null rather than an empty string.
        return json.optString("shareText", null);
    }

    public String getPrimaryUrl() {
        return json.optString("primaryUrl", null);
    }

    public String getSecondaryUrl() {
        return json.optString("secondaryUrl", null);
    }

    /** What a trial offers, e.g. "7 days free"; null without a trial. */
    public String getTrialInfo() {
        return json.optString("trialInfo", null);
    }
}
