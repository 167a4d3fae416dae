/*
 * Feeds VIEW intents carrying tile URIs into ChannelUriRouterActivity on a television
 * configuration and checks where each one leads. URIs built by ChannelUris.media open
 * DetailsActivity, and URIs from ChannelUris.mediaCollection open BrowseActivity. Malformed ones
 * finish the router without starting anything.
 */
package allaRa.android.tv.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import allaRa.android.tv.deeplinks.ChannelUris;
import allaRa.android.tv.ui.activities.browse.BrowseActivity;
import allaRa.android.tv.ui.activities.details.DetailsActivity;
import allaRa.core.presentation.browse.BrowsePresenter;
import allaRa.shared.presentation.details.DetailsViewModel;
import app.core.data.media.MediaType;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class ChannelUriRouterActivityTest {

    /**
     * setup drives the activity to resumed, so any routing has already happened when the result is
     * inspected.
     */
    private static ChannelUriRouterActivity open(String uri) {
        return Robolectric.buildActivity(ChannelUriRouterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get();
    }

    /** An unknown type, a title without its id and a URI not of the app close the router, opening nothing. */
    @Test
    public void anUnknownOrBrokenTileClosesWithoutACrash() {
        for (String uri : new String[]{"allara://tv/channel?id=1", "allara://tv/media?type=Movie", "http://tv/media?id=1"}) {
            ChannelUriRouterActivity router = open(uri);
            // The URI is passed as the assertion message so a failure names the case that broke.
            assertTrue(uri, router.isFinishing());
            assertNull(uri, shadowOf(router).getNextStartedActivity());
        }
    }

    @Test
    public void aTitleTileOpensThatTitlesDetails() {
        // Built with id "s1", a show type, URL "media/s1" and a title; the details extra must
        // carry the id and URL back out.
        ChannelUriRouterActivity router = open(ChannelUris.media("s1", MediaType.Show, "media/s1", "First Show").toString());
        assertTrue(router.isFinishing());
        Intent details = shadowOf(router).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // The "EXTRA_INFO" key here must match the key the details screen reads.
        DetailsViewModel.Info info = (DetailsViewModel.Info) details.getSerializableExtra("EXTRA_INFO");
        assertEquals(List.of("s1", "media/s1"), List.of(info.id, info.url));
    }

    @Test
    public void aChannelTileOpensItsCatalogList() {
        // The list source and name passed in must reappear as the browse info's url and title.
        Intent browse = shadowOf(open(ChannelUris.mediaCollection("lists/new-shows", "New").toString())).getNextStartedActivity();
        assertEquals(BrowseActivity.class.getName(), browse.getComponent().getClassName());
        BrowsePresenter.Info info = (BrowsePresenter.Info) browse.getSerializableExtra("EXTRA_INFO");
        assertEquals(List.of("New", "lists/new-shows"), List.of(info.title, info.url));
    }
}
