/*
 * The one-column grid of FullFixedWidthVerticalGridFragment, unchanged, under this package.
 */
package allaRa.android.tv.ui.fragments.link;

import allaRa.android.tv.ui.fragments.FullFixedWidthVerticalGridFragment;

public class VerticalGridFragment extends FullFixedWidthVerticalGridFragment {
}
