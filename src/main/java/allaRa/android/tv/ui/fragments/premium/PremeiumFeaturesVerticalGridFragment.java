package allaRa.android.tv.ui.fragments.premium;

import c.n.v.u1;

import allaRa.android.tv.ui.fragments.FullFixedWidthVerticalGridFragment;

public class PremeiumFeaturesVerticalGridFragment extends FullFixedWidthVerticalGridFragment
{
	/**
	 * Replaces the parent's grid presenter setup entirely; super is never called here.
	 */
	@Override
	public void setupGridPresenter(u1 v)
	{
		v.j(1);
		v.j(1);
	}
}
