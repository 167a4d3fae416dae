/*
 * Screen that remote-controls one playback session run by KodiPlayerService. On creation it looks
 * for `_http._tcp.` services on the network, listens for app-wide service states, and connects the
 * remote and playback buttons to the controller's input and player command streams. When the
 * service connection delivers the service, the screen subscribes on the main thread to the
 * session's device, controller and playback streams. It then forwards the launching intent's
 * PlaybackInfo once and sets waitingForService. That flag is kept in saved state, so a recreated
 * screen does not send the info again. finishWithResult returns the playback result and stops the
 * service.
 */
package allaRa.android.core.services.videoPlayers.supported.kodiPlayer;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syncler.R;
import com.syncler.databinding.KodiPlayerBinding;

import androidx.databinding.DataBindingUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import shared.util.checks.ObjectChecks;
import allaRa.android.core.AndroidApp;
import allaRa.android.core.network.discovery.DiscoveredDevice;
import allaRa.android.core.network.discovery.ServiceDiscovery;
import common.app.base.ui.dialog.advanced.DeviceListModel;
import allaRa.shared.kodi.KodiConfig;
import allaRa.shared.kodi.PlaybackInfo;
import allaRa.shared.kodi.PlaybackResult;

public class KodiPlayerActivity extends AppCompatActivity {

    public static final int defaultState = 0;

    /**
     * Holds every subscription this screen makes; all of them are disposed in onDestroy.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public AndroidApp app;
    public boolean resumed;
    public boolean isTablet;
    public KodiPlayerBinding binding;
    public PlaybackResult playbackResult;
    public List<DiscoveredDevice> devices;
    public ServiceDiscovery serviceDiscovery;
    public DeviceListModel selectionState;

    /**
     * True once the PlaybackInfo has been forwarded. It blocks a second forward and enables the
     * resend in onPostResume.
     */
    public boolean waitingForService;
    /**
     * Mirrors the last decision made by updateControls.
     */
    public boolean controlsHidden;

    public KodiPlayerService service;
    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onBindingDied(ComponentName name) { }

        @Override
        public void onServiceDisconnected(ComponentName name) { }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Works only with the in-process LocalBinder; any other binder type fails the cast.
            service = Objects.requireNonNull(((KodiPlayerService.LocalBinder) binder).service);

            // Every observer runs on the main thread because it updates views.
            disposables.add(service.session.deviceStates
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DeviceDiscoveryObserver(KodiPlayerActivity.this)));

            disposables.add(service.session.controllerStates
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ControllerStateObserver(KodiPlayerActivity.this)));

            disposables.add(service.session.playbackEvents
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PlaybackObserver(KodiPlayerActivity.this)));


            // Forwards the info only once. setIntent(null) leaves nothing to forward on a later
            // connection, and the restored waitingForService flag covers recreation.
            if (!waitingForService && getIntent() != null) {
                // An intent without EXTRA_PLAYBACK_INFO throws NullPointerException here.
                final PlaybackInfo playbackInfo = (PlaybackInfo) Objects.requireNonNull(getIntent().getSerializableExtra(EXTRA_PLAYBACK_INFO));
                service.kodiController.playbackInfos.onNext(playbackInfo);
                setIntent(null);
                waitingForService = true;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned binding gives access to every view wired up below.
        binding = DataBindingUtil.setContentView(this, 2131623968);

        app = AndroidApp.instance;
        isTablet = app.deviceInfo.isTablet();
        devices = new ArrayList<>();

        // Started here and stopped in onDestroy.
        serviceDiscovery = new ServiceDiscovery(this, "_http._tcp.");

        // Restores the flag so a recreated screen does not forward the same PlaybackInfo again.
        if (savedInstanceState != null) {
            waitingForService = savedInstanceState.getBoolean(EXTRA_WAITING, false);
        }

        disposables.add(
                app.appState.serviceStates
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ServiceStateObserver(this))
        );

        disposables.add(
                serviceDiscovery.discoveredServices
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DiscoveryObserver(this))
        );
        serviceDiscovery.start();

        // Each remote button sends its fixed command string, and only while the service is
        // connected.
        binding.remoteControls.backButton.setOnClickListener(new CommandClickListener("Input.Back"));
        binding.remoteControls.homeButton.setOnClickListener(new CommandClickListener("Input.Home"));
        binding.remoteControls.selectButton.setOnClickListener(new CommandClickListener("Input.Select"));
        binding.remoteControls.leftButton.setOnClickListener(new CommandClickListener("Input.Left"));
        binding.remoteControls.rightButton.setOnClickListener(new CommandClickListener("Input.Right"));
        binding.remoteControls.upButton.setOnClickListener(new CommandClickListener("Input.Up"));
        binding.remoteControls.downButton.setOnClickListener(new CommandClickListener("Input.Down"));

        // Each playback button sends the same number its view name carries as a player command.
        binding.playbackControls.controlButton101.setOnClickListener(new ControlClickListener(101));
        binding.playbackControls.controlButton102.setOnClickListener(new ControlClickListener(102));
        binding.playbackControls.controlButton103.setOnClickListener(new ControlClickListener(103));
        binding.playbackControls.controlButton104.setOnClickListener(new ControlClickListener(104));

        // Phones are locked to portrait; tablets keep the default orientation.
        if (!isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Only the values 1, 2, 3 and -2 change the text and icon; any other value leaves both as they
     * were. A null value throws NullPointerException when it is unboxed.
     */
    public static void updateStatus(Integer value, TextView statusText, ImageView statusIcon) {
        switch (value) {
            case 1: statusText.setText(2131951800); statusIcon.setImageResource(R.drawable.ic_play_arrow_white_48dp); break;
            case 2: statusText.setText(2131951799); statusIcon.setImageResource(R.drawable.ic_play_arrow_white_48dp); break;
            case 3: statusText.setText(2131951801); statusIcon.setImageResource(R.drawable.ic_play_arrow_white_48dp); break;
            case -2: statusText.setText(2131951802); statusIcon.setImageResource(R.drawable.ic_info_white_48dp); break;
        }
    }

    /**
     * Maps each discovered device to a list item, keeping the discovery order.
     */
    public final List<DeviceListModel.DeviceItem> mapDevices() {
        return devices
                .stream()
                .map(new DeviceItemMapper(this))
                .collect(Collectors.toList());
    }

    public final void finishWithResult() {
        // Guards against finishing twice, for example when back is pressed again during finish.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        int result = RESULT_CANCELED;

        Intent data = null;

        // Null, 0 and -1 count as no result and give RESULT_CANCELED with no data. Any other
        // status, such as 2, returns RESULT_OK carrying the result.
        if (playbackResult != null && playbackResult.status != 0 && playbackResult.status != -1) {
            data = new Intent();
            data.putExtra(EXTRA_PLAYBACK_RESULT, playbackResult);
            result = RESULT_OK;
        }

        setResult(result, data);
        // Stops the started service together with this screen.
        if (service != null) {
            service.stopSelf();
        }
        finish();
    }

    private static final String EXTRA_PLAYBACK_INFO = "EXTRA_PLAYBACK_INFO";

    public static final String EXTRA_PLAYBACK_RESULT = "EXTRA_PLAYBACK_RESULT";

    private static final String EXTRA_WAITING = "EXTRA_WAITING";

    public class CommandClickListener implements View.OnClickListener {

        public final String command;

        public CommandClickListener(String command) {
            this.command = command;
        }

        @Override
        public void onClick(View view) {
            // Clicks made before the service connects are dropped.
            if (service != null) {
                service.kodiController.inputCommands.onNext(command);
            }
        }
    }

    public class ControlClickListener implements View.OnClickListener {

        public final int keyCode;

        public ControlClickListener(int keyCode) {
            this.keyCode = keyCode;
        }

        @Override
        public void onClick(View view) {
            if (service != null) {
                service.kodiController.playerCommands.onNext(keyCode);
            }
        }
    }

    public final void updateControls(KodiConfig kodiConfig) {
        // Controls are hidden only on a phone that has a non-null config. A phone with a config
        // shows the placeholder; a tablet always shows the controls.
        final boolean hide = !isTablet && !ObjectChecks.isNull(kodiConfig);

        binding.controlsLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
        binding.placeholderLayout.setVisibility(hide ? View.VISIBLE : View.GONE);
        controlsHidden = hide;
    }

    @Override
    public void onBackPressed() {
        // Back always goes through finishWithResult, so the caller gets the result and the service
        // stops.
        finishWithResult();
    }


    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Sends player command 102 again on resume, but only when the service is connected, the
        // controls are visible and the info has already been sent.
        if (service != null && !controlsHidden) {
            if (waitingForService) {
                service.kodiController.playerCommands.onNext(102);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the flag so the screen recreated after a configuration change does not send the
        // PlaybackInfo again.
        outState.putBoolean(EXTRA_WAITING, waitingForService);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putBoolean(EXTRA_WAITING, waitingForService);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onDestroy() {
        // Disposes the subscriptions first, so no stream callback reaches a destroyed screen.
        disposables.dispose();
        serviceDiscovery.stop();
        // Unbinds only when a connection has delivered the service.
        if (service != null) {
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }

}
