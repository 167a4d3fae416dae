package app.android.tv.ui.fragments.details;

import androidx.leanback.widget.Row;

import common.domain.model.media.MediaDetails;

/** The TV page's main row: the title's details and, when the user has some, its progress. */
public class DetailsRow extends Row {
    public Object media;
    public MediaDetails details;
}
