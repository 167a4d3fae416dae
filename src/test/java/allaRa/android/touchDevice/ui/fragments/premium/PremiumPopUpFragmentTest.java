/*
 * Shows the premium pop-up inside a ManagePremiumActivity host once the app state has loaded its
 * config. It then checks the feature list, the header, the share chooser and the close button.
 * premiumInfo is set from the loaded config before show, so the fragment has it when it is
 * displayed. Share wraps a send intent in a chooser, and close removes the fragment tagged
 * "premium".
 */
package allaRa.android.touchDevice.ui.fragments.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import allaRa.android.core.AndroidApp;
import allaRa.android.touchDevice.ui.activities.premium.ManagePremiumActivity;
import app.domain.config.premium.PremiumInfo;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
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
    public void listsTheConfigsFeaturesAndSharesItsTextInAChooser() {
        // Blocks until loadStatus emits one of the two values the filter accepts; after 20 seconds
        // the timeout error makes blockingFirst throw, failing the test instead of hanging it.
        AndroidApp.instance.appState.loadStatus.filter(s -> s == -1 || s == 1002).timeout(20, TimeUnit.SECONDS).blockingFirst();
        ManagePremiumActivity host = Robolectric.buildActivity(ManagePremiumActivity.class).setup().get();
        PremiumPopUpFragment popUp = new PremiumPopUpFragment();
        popUp.premiumInfo = PremiumInfo.from(AndroidApp.instance.appState.loader.config);
        popUp.show(host.getSupportFragmentManager(), "premium");
        // Commits the show transaction so the binding and its views exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The three rows and the header text come from the config the StandInServer supplied.
        assertEquals(3, popUp.binding.featuresList.getChildCount());
        assertEquals("Premium gives you more", popUp.binding.headerText.getText().toString());

        popUp.binding.shareButton.performClick();
        // The chooser is recorded on the host, not launched; the wrapped send intent travels in
        // its EXTRA_INTENT.
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Share the app with a friend", send.getStringExtra(Intent.EXTRA_TEXT));

        popUp.binding.closeButton.performClick();
        // Dismissal is posted, so the looper must idle before the fragment is gone from the
        // manager.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("premium"));
    }
}
