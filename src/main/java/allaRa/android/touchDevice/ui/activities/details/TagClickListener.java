package allaRa.android.touchDevice.ui.activities.details;

/** A click on a genre tag: it opens nothing until the browse screens have a route. */
public class TagClickListener implements TagAdapter.Listener {
    private final DetailsActivity activity;

    public TagClickListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTag(int position) {
    }
}
