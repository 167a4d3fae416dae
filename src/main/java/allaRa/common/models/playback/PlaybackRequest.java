package allaRa.common.models.playback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import allaRa.core.model.subtitle.Subtitle;

/** A stream to play: URL, title, request headers, subtitles and start position (ms, or null). */
public class PlaybackRequest implements Serializable {
    public final String title, url;
    public final Map<String, String> headers = new HashMap<>();
    public final List<Subtitle> subtitles = new ArrayList<>();
    public Long startPosition;

    public PlaybackRequest(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
