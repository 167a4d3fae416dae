/*
 * Names player tracks for display, preferring a track's own label and otherwise falling back to
 * ExoPlayer's DefaultTrackNameProvider built from the given resources.
 */
package app.client.common.services.players.supported.exo;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;
import com.google.android.exoplayer2.ui.TrackNameProvider;

public class ResourceTrackNameProvider implements TrackNameProvider {
    private final TrackNameProvider names;

    public ResourceTrackNameProvider(Context context, Resources resources) {
        names = new DefaultTrackNameProvider(resources);
    }

    @Override
    public String getTrackName(Format format) {
        // Only a null label falls back; an empty but non-null label is returned as it is.
        return format.label != null ? format.label : names.getTrackName(format);
    }
}
