package allaRa.core.model;

import allaRa.core.model.subtitle.Subtitle;

/** A subtitle under the name the touch subtitle screen uses. */
public class SubtitleOption extends Subtitle {
    public SubtitleOption(String name, String language, String url) {
        super(name, language, url);
    }
}
