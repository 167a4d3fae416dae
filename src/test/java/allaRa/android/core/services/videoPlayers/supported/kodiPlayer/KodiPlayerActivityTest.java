/*
 * Drives KodiPlayerActivity, which sends a stream to a media box on the network. Discovery runs
 * through Robolectric's NsdManager shadow, the user picks the box found, and the local server
 * plays the box, recording each remote call as its method name followed by its JSON parameters.
 * playOnBoxAt opens and connects the screen, and leave tears it down after each method. The
 * methods check that the stream opens and discovery stops, that on a TV the remote stays and Up is
 * sent, that a half-way drag seeks 50 percent, and that a closed port shows the error status.
 */
package allaRa.android.core.services.videoPlayers.supported.kodiPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.syncler.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNsdManager;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.function.BooleanSupplier;

import allaRa.android.core.AndroidApp;
import allaRa.shared.kodi.PlaybackInfo;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class KodiPlayerActivityTest {
    /**
     * The url that the box is told to open, which also appears in the expected Player.Open call.
     */
    private static final String STREAM = "http://localhost:8765/streams/film.mp4";
    private static StandInServer server;
    private ActivityController<KodiPlayerActivity> controller;
    private KodiPlayerActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(StandInServer.DEFAULT_PORT).start();
        // Robolectric binds the real service instead of answering with no binder.
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @AfterClass
    public static void stopServer() {
        // Removes the property so that later classes get Robolectric's default service binding
        // again.
        System.clearProperty("robolectric.bindRealServices");
        server.stop();
    }

    /** Opens the screen with the stream; NSD finds a box at this port on loopback; the user picks it. */
    private void playOnBoxAt(int port) {
        AndroidApp app = AndroidApp.instance;
        // The stream reaches the screen inside a PlaybackInfo extra stored under
        // "EXTRA_PLAYBACK_INFO".
        Intent intent = new Intent(app, KodiPlayerActivity.class).putExtra("EXTRA_PLAYBACK_INFO", new PlaybackInfo(STREAM));
        // setup runs the screen through create, start and resume. The discovery listener must be
        // registered by then, since get(0) below depends on it.
        controller = Robolectric.buildActivity(KodiPlayerActivity.class, intent).setup();
        activity = controller.get();

        // The shadow holds the listeners that the screen registered, so they can be called here in
        // place of the system.
        ShadowNsdManager nsd = Shadow.extract(app.getSystemService(NsdManager.class));
        NsdServiceInfo box = new NsdServiceInfo();
        box.setServiceName("Living room");
        // The listeners are looked up by this service type, so it must match the type the screen
        // searches for.
        box.setServiceType("_http._tcp.");
        // Two steps: the box is first reported found without an address, then resolved with
        // loopback and the given port.
        nsd.getDiscoveryListeners("_http._tcp.").get(0).onServiceFound(box);
        box.setHost(InetAddress.getLoopbackAddress());
        box.setPort(port);
        // Resolving hands the screen a host and port, and idling lets it put the box into the
        // picker list.
        nsd.getResolveListeners(box).get(0).onServiceResolved(box);
        idle();

        // The touch or the TV picker, whichever the device shows.
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag("devices").requireView().findViewById(R.id.recyclerView);
        // Row 0 is the only box found, and it must already be laid out for
        // findViewHolderForAdapterPosition to return it.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // The system's part: the started service gets its start command.
        activity.service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
    }

    /** Leaving the screen unbinds the service, which closes its session. */
    @After
    public void leave() {
        // Each method creates a new controller in playOnBoxAt, and this tears that one down
        // completely, up to destroy.
        controller.pause().stop().destroy();
        idle();
    }

    private static void idle() {
        // Runs everything on the main looper that is due now, without moving the clock further.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 100 rounds of 50 ms, idling the looper in each round, and then asserts.
        // Unlike the player screen's await, running out of rounds fails here.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static boolean called(String call) {
        // An exact string match on a recorded call: the method name, a space, then the parameters
        // as compact JSON.
        return server.kodi.calls.contains(call);
    }

    @Test
    public void startingWithAStreamOpensItOnTheChosenBox() throws Exception {
        playOnBoxAt(StandInServer.DEFAULT_PORT);
        // The box must receive Player.Open for the stream before the status text is checked.
        await(() -> called("Player.Open {\"item\":{\"file\":\"" + STREAM + "\"}}"));
        await(() -> activity.binding.statusText.getText().toString().equals("Playing on Kodi"));
        ShadowNsdManager nsd = Shadow.extract(activity.getSystemService(NsdManager.class));
        // Once discovery stops, the shadow may drop the type entirely or keep an empty list, so
        // both are accepted.
        List<NsdManager.DiscoveryListener> searching = nsd.getDiscoveryListeners("_http._tcp.");
        assertTrue("discovery ends once a box is chosen", searching == null || searching.isEmpty());
    }

    @Test
    @Config(qualifiers = "television")
    public void onATvTheRemoteStaysAndUpSendsInputUp() throws Exception {
        playOnBoxAt(StandInServer.DEFAULT_PORT);
        await(() -> called("Player.Open {\"item\":{\"file\":\"" + STREAM + "\"}}"));
        // On a TV the controls layout must still be visible after playback has started.
        assertEquals(View.VISIBLE, activity.binding.controlsLayout.getVisibility());
        activity.binding.remoteControls.upButton.performClick();
        // A tap on the remote's Up button must send Input.Up with empty parameters.
        await(() -> called("Input.Up {}"));
    }

    @Test
    public void draggingTheBarToHalfSeeksFiftyPercent() throws Exception {
        playOnBoxAt(StandInServer.DEFAULT_PORT);
        SeekBar bar = activity.binding.progressIndicator.seekBar;
        // Waits until the bar's max reaches 600. The drag below lands at half of the range
        // whatever the max is.
        await(() -> bar.getMax() == 600);
        // This is the middle of the track between the two paddings. For example, a width of 1000
        // with 20 of padding on each side gives 20 + 960 / 2 = 500, and integer division drops any
        // half pixel.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 2;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same x move the thumb to the middle and end the touch. The
        // screen must then seek player 1 to 50 percent.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        await(() -> called("Player.Seek {\"playerid\":1,\"value\":{\"percentage\":50}}"));
    }

    @Test
    public void anUnreachableBoxShowsTheErrorStatus() throws Exception {
        // Binds a free loopback port and closes the socket right away, leaving a port that nothing
        // listens on.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // The box is found and picked exactly as in the other methods, only at the closed port.
        playOnBoxAt(closedPort);
        // The connection fails, so the status text must change to the unreachable message.
        await(() -> activity.binding.statusText.getText().toString().equals("Kodi can't be reached"));
    }
}
