/*
 * A details part that can serve as a TagAdapter listener, receiving taps by position.
 */
package allaRa.android.touchDevice.ui.activities.details;

public class TagClickListener extends DetailsPart implements TagAdapter.Listener {
    public TagClickListener(DetailsActivity activity) {
        super(activity);
    }

    @Override
    public void onTag(int position) {
    }
}
