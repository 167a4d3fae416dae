package com.syncler.databinding;

import android.view.View;
import android.widget.*;

import com.syncler.R;

public class AddMagnetBinding extends LayoutBinding {
	public final androidx.recyclerview.widget.RecyclerView linksList;
	public final Button actionButton;
	public final Button extraButton;
	public final View emptyView;
	public final TextView messageText;
	public final View messageContainer;
	public final Button searchButton;
	public final Button closeButton;

	public AddMagnetBinding(View root) {
		super(root);
		linksList = root.findViewById(R.id.linksList);
		actionButton = root.findViewById(R.id.actionButton);
		extraButton = root.findViewById(R.id.extraButton);
		emptyView = root.findViewById(R.id.emptyView);
		messageText = root.findViewById(R.id.messageText);
		messageContainer = root.findViewById(R.id.messageContainer);
		searchButton = root.findViewById(R.id.searchButton);
		closeButton = root.findViewById(R.id.closeButton);
	}
}
