package allaRa.android.touchDevice.ui.fragments;

/**
 * A concrete BaseMediaGridFragment with no changes; WatchingActivity looks it up by id.
 */
public class IndexMediaGridFragment extends BaseMediaGridFragment {

}
