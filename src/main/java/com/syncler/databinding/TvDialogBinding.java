/*
 * Binds the TV device picker's title, message and RecyclerView by id. It matches
 * TouchDialogBinding field for field but remains a separate type.
 */
package com.syncler.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.syncler.R;

/** Layout tv_dialog: the TV device picker. */
public class TvDialogBinding extends LayoutBinding {
    public final TextView titleText;
    public final TextView messageText;
    public final RecyclerView recyclerView;

    public TvDialogBinding(View root) {
        super(root);
        titleText = root.findViewById(R.id.titleText);
        messageText = root.findViewById(R.id.messageText);
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
