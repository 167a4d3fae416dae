/*
 * Looks up the debrid bottom sheet's title, Subtitles button and file list once, in the
 * constructor, and keeps them in final fields so callers never repeat findViewById on this root.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.syncler.R;

/** The touch debrid screen's bottom sheet: a download's files and its Subtitles action. */
public class DebridBottomSheetBinding extends LayoutBinding {
    public final TextView titleText;
    public final Button subtitlesButton;
    public final ListView listView;

    /**
     * Each field is null if the inflated root has no view with that id; nothing here checks for
     * that.
     */
    public DebridBottomSheetBinding(View root) {
        super(root);
        titleText = root.findViewById(R.id.titleText);
        subtitlesButton = root.findViewById(R.id.subtitlesButton);
        listView = root.findViewById(R.id.listView);
    }
}
