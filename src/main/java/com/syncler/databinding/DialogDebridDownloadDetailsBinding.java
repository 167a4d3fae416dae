/*
 * Binds the debrid download details dialog: a subtitle text, a leanback SearchBar, and close and
 * clear buttons, each resolved by id under the given root.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.leanback.widget.SearchBar;

import com.syncler.R;

public class DialogDebridDownloadDetailsBinding extends LayoutBinding {
    public final TextView subtitleText;
    /**
     * The view under this id must be a leanback SearchBar, or the assignment throws
     * ClassCastException.
     */
    public final SearchBar searchBar;
    public final Button closeButton;
    public final Button clearButton;

    public DialogDebridDownloadDetailsBinding(View root) {
        super(root);
        subtitleText = root.findViewById(R.id.subtitleText);
        searchBar = root.findViewById(R.id.searchBar);
        closeButton = root.findViewById(R.id.closeButton);
        clearButton = root.findViewById(R.id.clearButton);
    }
}
