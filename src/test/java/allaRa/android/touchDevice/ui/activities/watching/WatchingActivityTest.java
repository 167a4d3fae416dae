/*
 * Drives the touch-device watching screen under Robolectric, using helpers from the TV watching
 * test to choose a user, record watch history and poll for conditions. One StandInServer is shared
 * by the whole class. Each test builds the activity and waits until the index grid's recycler has
 * laid out the expected number of children. It then either reads the cell titles or follows a tap
 * through the link list to the player intent. History timestamps decide the cell order, and the
 * stored position decides where playback starts.
 */
package allaRa.android.touchDevice.ui.activities.watching;

import static allaRa.android.tv.ui.activities.watching.WatchingActivityTest.await;
import static allaRa.android.tv.ui.activities.watching.WatchingActivityTest.chooseUser;
import static allaRa.android.tv.ui.activities.watching.WatchingActivityTest.watched;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import com.syncler.R;

import allaRa.android.core.services.videoPlayers.supported.exoPlayer.PlayerActivity;
import allaRa.android.touchDevice.ui.activities.link.LinkActivity;
import allaRa.android.touchDevice.ui.fragments.VideoOptionsBottomSheetFragment;
import shared.android.touch.ui.adapters.InfoAdapter;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WatchingActivityTest {
    /**
     * Started once before any test and stopped once after all of them, so every test in the class
     * talks to the same server instance.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(StandInServer.DEFAULT_PORT).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Reaches through the index grid fragment's binding, so it is only valid after setup has
     * created the fragment's view.
     */
    private static RecyclerView grid(WatchingActivity activity) {
        return activity.indexGridFragment.binding.recyclerView;
    }

    /** The titles of the grid's cells, as laid out. */
    private static List<String> cells(WatchingActivity activity) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid(activity).getChildCount(); i++) {
            // Reads only the children currently attached to the recycler, in layout order, and
            // each of them must contain a titleText view.
            titles.add(((TextView) grid(activity).getChildAt(i).findViewById(R.id.titleText)).getText().toString());
        }
        return titles;
    }

    @Test
    public void twoEntriesGiveTwoCellsLastWatchedFirst() throws Exception {
        long user = chooseUser("ann");
        watched(user, "m1", 1920000, null, 1000);
        // The expected list puts this entry's cell first, matching its last argument 5000 being
        // later than the 1000 above, and its 60000 out of 100000 gives the 60% shown.
        watched(user, "m2", 60000, 100000L, 5000);
        WatchingActivity activity = Robolectric.buildActivity(WatchingActivity.class).setup().get();
        // The grid fills asynchronously, so asserting before two children exist would race the
        // load.
        await(() -> grid(activity).getChildCount() == 2);
        assertEquals(List.of("Paper Moons · 60% watched", "The Long Road · 25% watched"), cells(activity));
    }

    @Test
    public void noHistoryShowsTheInfoRow() throws Exception {
        chooseUser("bob");
        WatchingActivity activity = Robolectric.buildActivity(WatchingActivity.class).setup().get();
        // Both checks are needed because an empty grid also has zero children; only the
        // InfoAdapter with its one row means no history.
        await(() -> grid(activity).getAdapter() instanceof InfoAdapter && grid(activity).getChildCount() == 1);
        // The single row is itself the TextView, and its expected text is read from the string
        // resource with that id.
        assertEquals(activity.getString(0x7f130110), ((TextView) grid(activity).getChildAt(0)).getText().toString());
    }

    @Test
    public void aTappedTitleIsPlayedFromItsStoredPosition() throws Exception {
        watched(chooseUser("cy"), "m1", 1920000, null, 1000);
        WatchingActivity activity = Robolectric.buildActivity(WatchingActivity.class).setup().get();
        await(() -> grid(activity).getChildCount() == 1);
        // Robolectric records the started LinkActivity instead of launching it, so the next line
        // builds it from that recorded intent.
        grid(activity).getChildAt(0).performClick();
        LinkActivity links = Robolectric.buildActivity(LinkActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The link list loads asynchronously; rows exist only once the view state reports it has
        // finished.
        await(() -> links.viewState != null && links.viewState.status.finished);
        // A manual measure and layout pass gives the recycler attached children; without it
        // findViewHolderForAdapterPosition would return null.
        links.binding.recyclerLinks.measure(0, 0);
        links.binding.recyclerLinks.layout(0, 0, 1000, 2000);
        links.binding.recyclerLinks.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Runs the posted work so the bottom sheet tagged "options" is committed before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((VideoOptionsBottomSheetFragment) links.getSupportFragmentManager().findFragmentByTag("options")).binding.actions.playButton.performClick();
        Intent player = shadowOf(links).getNextStartedActivityForResult().intent;
        // m1 was recorded above with 1920000, and the player must start from exactly that value.
        assertEquals(1920000L, (long) ((PlayerActivity.PlaybackInfo) player.getSerializableExtra(PlayerActivity.EXTRA_PLAYBACK_INFO)).startPosition);
    }
}
