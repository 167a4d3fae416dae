/*
 * Configures the inherited fixed-width vertical grid's presenter so items stack in a single
 * column, one item per row.
 */
package allaRa.android.tv.ui.fragments.premium;

import androidx.leanback.widget.VerticalGridPresenter;

import allaRa.android.tv.ui.fragments.FullFixedWidthVerticalGridFragment;

public class PremeiumFeaturesVerticalGridFragment extends FullFixedWidthVerticalGridFragment
{
	@Override
	public void configurePresenter(VerticalGridPresenter v)
	{
		v.setNumberOfColumns(1);
		v.setNumberOfColumns(1);
	}
}
