/*
 * Holds the detail pane's twelve views, each found once by id under the root passed in. In
 * DetailPaneBinding that root is the included details view, so the lookups never match views
 * elsewhere in the pane.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.syncler.R;

/** Layout detail_pane_details: the detail pane's texts. */
public class DetailPaneDetailsBinding extends LayoutBinding {
    public final TextView titleText;
    public final ImageView posterImage;
    public final TextView subtitleText;
    public final TextView overviewText;
    /**
     * Typed as a plain View, which is enough to show or hide the whole block; tagsList is looked
     * up separately as the RecyclerView.
     */
    public final View tagsLayout;
    public final RecyclerView tagsList;
    public final TextView runtimeText;
    public final TextView dateText;
    public final TextView extraView;
    public final ImageView qualityImage;
    public final TextView infoText;
    public final Chip statusChip;

    /**
     * A field stays null when the inflated variant lacks its id, and no lookup here depends on
     * another.
     */
    public DetailPaneDetailsBinding(View root) {
        super(root);
        titleText = root.findViewById(R.id.titleText);
        posterImage = root.findViewById(R.id.posterImage);
        subtitleText = root.findViewById(R.id.subtitleText);
        overviewText = root.findViewById(R.id.overviewText);
        tagsLayout = root.findViewById(R.id.tagsLayout);
        tagsList = root.findViewById(R.id.tagsList);
        runtimeText = root.findViewById(R.id.runtimeText);
        dateText = root.findViewById(R.id.dateText);
        extraView = root.findViewById(R.id.extraView);
        qualityImage = root.findViewById(R.id.qualityImage);
        infoText = root.findViewById(R.id.infoText);
        statusChip = root.findViewById(R.id.statusChip);
    }
}
