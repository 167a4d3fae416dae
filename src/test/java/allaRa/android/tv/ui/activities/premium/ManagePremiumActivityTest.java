/*
 * Walks the TV premium screen through refused codes and an unpaid purchase, and checks that
 * premium stays off. The test waits for the app's load status, opens the screen, and clears the
 * toast raised by the start's status request. It then submits codes through the code fragment and
 * picks a purchase from the dialog, reading toasts, the server's request log and the views'
 * visibility.
 */
package allaRa.android.tv.ui.activities.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import allaRa.android.core.AndroidApp;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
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
     * Up to 100 rounds of running the main looper and sleeping 50 ms, about 5 s; the final check
     * fails the test if the condition never held.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Waits for any toast at all, so callers must reset ShadowToast before each call; a leftover
     * toast would end the wait at once.
     */
    private static void submit(ManagePremiumActivity screen, String code) throws InterruptedException {
        screen.binding.enterCodeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.codeFragment.binding.codeInput.setText(code);
        // Sends IME Done from the input instead of clicking a button, so submission goes through
        // the editor action.
        screen.codeFragment.binding.codeInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void codesAreRefusedAndAPurchaseIsNotPaidSoPremiumStaysOff() throws Exception {
        // Blocks until loadStatus emits -1 or 1002, and throws after 20 seconds if neither
        // arrives.
        AndroidApp.instance.appState.loadStatus.filter(s -> s == -1 || s == 1002).timeout(20, TimeUnit.SECONDS).blockingFirst();
        ManagePremiumActivity screen = Robolectric.buildActivity(ManagePremiumActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, screen.featureCoordinator.size());
        // The start's status ask is refused too.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        ShadowToast.reset();

        submit(screen, "");
        assertEquals("A premium code is required", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        submit(screen, "ABCD-1234");
        assertEquals("Refused: no premium licence for this account or code", ShadowToast.getTextOfLatestToast());

        // equals compares whole recorded entries, so only requests recorded exactly as
        // /premium/code are counted.
        assertEquals(2, server.requests.stream().filter("/premium/code"::equals).count());

        screen.binding.purchaseButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        await(() -> "Purchase not completed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Not premium", screen.binding.statusText.getText().toString());
        assertEquals(View.GONE, screen.binding.loadCodeButton.getVisibility());
        assertEquals(View.GONE, screen.binding.consumeButton.getVisibility());
    }
}
