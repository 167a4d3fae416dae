/*
 * Robolectric tests of ManagePremiumActivity against a StandInServer whose licence endpoints
 * refuse every request. open waits for the app's loadStatus to settle, builds the screen, and
 * checks the refused status call shown in the Snackbar. It then dismisses the bar so each test's
 * later await sees its own message. Each test drives a login or a purchase and checks the bar's
 * text and that the screen still shows "Not premium" with sign-out and renew hidden.
 */
package allaRa.android.touchDevice.ui.activities.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import allaRa.android.core.AndroidApp;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ManagePremiumActivityTest {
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
     * Up to 100 rounds of draining the main looper and sleeping 50 ms, then asserts, so a
     * condition that never holds fails the test after about 5 seconds.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Opens the screen, whose start the licence server refuses; the refusal is then dismissed. */
    private static ManagePremiumActivity open() throws InterruptedException {
        // Blocks on the first loadStatus value that is -1 or 1002 and throws if none arrives
        // within 20 seconds, so the screen is only built after loading has reached one of those
        // states.
        AndroidApp.instance.appState.loadStatus.filter(s -> s == -1 || s == 1002).timeout(20, TimeUnit.SECONDS).blockingFirst();
        ManagePremiumActivity screen = Robolectric.buildActivity(ManagePremiumActivity.class).setup().get();
        await(() -> screen.messageBar.isShown());
        // The screen's start alone must have hit the status endpoint before any button is pressed.
        assertTrue(server.requests.contains("/premium/status"));
        assertEquals("Refused: no premium licence for this account or code", message(screen));
        assertNotPremium(screen);
        // Tests later wait for isShown to find their own message; a bar still up from the start
        // would satisfy that at once with the old text.
        screen.messageBar.dismiss();
        await(() -> !screen.messageBar.isShown());
        return screen;
    }

    private static String message(ManagePremiumActivity screen) {
        // The Snackbar's text view is found by the Material library's snackbar_text id.
        return ((TextView) screen.messageBar.getView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    private static void assertNotPremium(ManagePremiumActivity screen) {
        assertEquals("Not premium", screen.binding.statusText.getText().toString());
        assertEquals(View.GONE, screen.binding.signOutButton.getVisibility());
        assertEquals(View.GONE, screen.binding.renewButton.getVisibility());
    }

    @Test
    public void aLoginIsRefusedByTheLicenceServerAndPremiumStaysOff() throws Exception {
        ManagePremiumActivity screen = open();
        screen.binding.redeemCodeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.enterCodeFragment.binding.loginInput.setText("ann");
        screen.enterCodeFragment.binding.passwordInput.setText("secret");
        // Done on the password field (the last one) submits.
        screen.enterCodeFragment.binding.passwordInput.onEditorAction(EditorInfo.IME_ACTION_DONE);

        await(() -> screen.messageBar.isShown());
        assertEquals("Refused: no premium licence for this account or code", message(screen));
        // The login request must have reached the server, so the refusal shown came from it and
        // not from local checks.
        assertTrue(server.requests.contains("/premium/login"));
        assertNotPremium(screen);
    }

    @Test
    public void aPurchaseIsNotPaidAndPremiumStaysOff() throws Exception {
        ManagePremiumActivity screen = open();
        screen.binding.purchaseButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The purchase picker offers two choices, and the first is chosen by position with no
        // view.
        assertEquals(2, picker.getListView().getAdapter().getCount());
        picker.getListView().performItemClick(null, 0, 0);

        await(() -> screen.messageBar.isShown());
        assertEquals("Purchase not completed", message(screen));
        assertNotPremium(screen);
    }
}
