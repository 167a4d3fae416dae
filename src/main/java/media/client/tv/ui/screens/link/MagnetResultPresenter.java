/*
 * Presenter for magnet search results that reuses the link_item layout. The result name is the
 * title, and its size, formatted by SizeFormatter, is the detail line.
 */
package media.client.tv.ui.screens.link;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.syncler.R;

import media.shared.model.magnet.MagnetResult;
import util.text.format.SizeFormatter;

public class MagnetResultPresenter extends Presenter {
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.link_item, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, Object item) {
		// Only MagnetResult items are expected; the cast throws for anything else.
		MagnetResult result = (MagnetResult) item;
		((TextView) holder.view.findViewById(R.id.titleText)).setText(result.name);
		((TextView) holder.view.findViewById(R.id.detailText)).setText(SizeFormatter.format(result.size));
	}

	@Override
	public void onUnbindViewHolder(ViewHolder holder) {
	}
}
