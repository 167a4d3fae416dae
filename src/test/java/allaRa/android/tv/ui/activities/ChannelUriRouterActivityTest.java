package allaRa.android.tv.ui.activities;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class ChannelUriRouterActivityTest {

    private static ChannelUriRouterActivity open(String uri) {
        return Robolectric.buildActivity(ChannelUriRouterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get();
    }

    /** An unknown type, a title without its id and a URI not of the app close the router, opening nothing. */
    @Test
    public void anUnknownOrBrokenTileClosesWithoutACrash() {
        for (String uri : new String[]{"allara://tv/channel?id=1", "allara://tv/media?type=Movie", "http://tv/media?id=1"}) {
            ChannelUriRouterActivity router = open(uri);
            assertTrue(uri, router.isFinishing());
            assertNull(uri, shadowOf(router).getNextStartedActivity());
        }
    }
}
