/*
 * Picks the drawable level from the quality's enum position and uses its constant name as the
 * accessibility text, so reordering QualityLevel changes the badge shown.
 */
package media.android.common.cards.badges;

import android.widget.ImageView;

import shared.core.models.streams.StreamInfo;

/** Marks an image view with a quality level. */
public class QualityBadge {
    public static void apply(StreamInfo.Quality.QualityLevel level, ImageView view) {
        view.setImageLevel(level.ordinal());
        view.setContentDescription(level.name());
    }
}
