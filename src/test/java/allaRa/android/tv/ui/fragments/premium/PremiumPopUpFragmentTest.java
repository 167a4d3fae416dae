/*
 * Shows the premium pop-up over ManagePremiumActivity once the app has loaded, with its
 * premiumInfo built from the loaded config. It then checks the features list and buttons, and that
 * the close button dismisses the pop-up. The StandInServer runs for the whole class.
 */
package allaRa.android.tv.ui.fragments.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import allaRa.android.core.AndroidApp;
import allaRa.android.tv.ui.activities.premium.ManagePremiumActivity;
import app.domain.config.premium.PremiumInfo;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class PremiumPopUpFragmentTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(StandInServer.DEFAULT_PORT).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void listsTheConfigsFeaturesOffersTheTrialAndCloses() {
        AndroidApp.instance.appState.loadStatus.filter(s -> s == -1 || s == 1002).timeout(20, TimeUnit.SECONDS).blockingFirst();
        ManagePremiumActivity host = Robolectric.buildActivity(ManagePremiumActivity.class).setup().get();
        PremiumPopUpFragment popUp = new PremiumPopUpFragment();
        // Set before show(): show() only commits a fragment transaction, and the pop-up's views
        // are created when the looper is idled below.
        popUp.premiumInfo = PremiumInfo.from(AndroidApp.instance.appState.loader.config);
        popUp.show(host.getSupportFragmentManager(), "premium");
        shadowOf(Looper.getMainLooper()).idle();

        // The features fragment shows the pop-up's own adapter object, not another one.
        assertSame(popUp.adapter, popUp.featuresFragment.getAdapter());
        // Three features come from the loaded config; the trial is offered and subscribing is not.
        assertEquals(3, popUp.adapter.size());
        assertEquals(View.VISIBLE, popUp.binding.trialButton.getVisibility());
        assertEquals(View.GONE, popUp.binding.subscribeButton.getVisibility());

        popUp.binding.closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the close click's work has run, the fragment is gone from its manager under the tag
        // it was shown with.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("premium"));
    }
}
