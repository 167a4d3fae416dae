package allaRa.android.touchDevice.ui.activities.details;

/** A tap on a genre: nothing routes to browse by genre yet. */
public class TagClickListener extends DetailsPart implements TagAdapter.Listener {
    public TagClickListener(DetailsActivity activity) {
        super(activity);
    }

    @Override
    public void onTag(int position) {
    }
}
