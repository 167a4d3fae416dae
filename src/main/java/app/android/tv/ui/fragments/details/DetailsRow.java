/*
 * A leanback Row carrying two public fields, media and details, with no behavior of its own.
 */
package app.android.tv.ui.fragments.details;

import androidx.leanback.widget.Row;

import common.domain.model.media.MediaDetails;

public class DetailsRow extends Row {
    public Object media;
    public MediaDetails details;
}
