/*
 * Caches the title page's views by id under one root, with the action bar wrapped in its own
 * nested binding. Every lookup runs once at construction, and a view the inflated variant lacks
 * leaves its field null.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syncler.R;

/** Layout activity_details: the touch title page; on TV only {@link #fragmentContainer}. */
public class ActivityDetailsBinding extends LayoutBinding {
    public final View layoutRoot;
    public final ImageView imageFallback;
    public final ImageView imagePoster;
    public final ImageView imageBackdrop;
    public final TextView textTitle;
    public final TextView textMeta;
    public final TextView textInfo;
    public final TextView textProgress;
    public final TextView textOverview;
    public final Button buttonToggle;
    public final View layoutSeasons;
    public final RecyclerView recyclerTags;
    public final RecyclerView recyclerEpisodes;
    public final LayoutDetailsActionsBinding layoutActions;
    public final View fragmentContainer;

    public ActivityDetailsBinding(View root) {
        super(root);
        layoutRoot = root.findViewById(R.id.layoutRoot);
        imageFallback = root.findViewById(R.id.imageFallback);
        imagePoster = root.findViewById(R.id.imagePoster);
        imageBackdrop = root.findViewById(R.id.imageBackdrop);
        textTitle = root.findViewById(R.id.textTitle);
        textMeta = root.findViewById(R.id.textMeta);
        textInfo = root.findViewById(R.id.textInfo);
        textProgress = root.findViewById(R.id.textProgress);
        textOverview = root.findViewById(R.id.textOverview);
        buttonToggle = root.findViewById(R.id.buttonToggle);
        layoutSeasons = root.findViewById(R.id.layoutSeasons);
        recyclerTags = root.findViewById(R.id.recyclerTags);
        recyclerEpisodes = root.findViewById(R.id.recyclerEpisodes);
        View actions = root.findViewById(R.id.layoutActions);
        // The nested binding is built only when the included layoutActions view exists. On TV,
        // where only fragmentContainer is present, the field is null rather than a binding with no
        // root.
        layoutActions = actions == null ? null : new LayoutDetailsActionsBinding(actions);
        fragmentContainer = root.findViewById(R.id.fragmentContainer);
    }
}
