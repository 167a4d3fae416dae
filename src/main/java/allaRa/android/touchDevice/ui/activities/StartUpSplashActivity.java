/*
 * Splash screen shown while the shared AndroidAppState loads: it turns each loadStatus value into
 * a status line and, on failure, an error icon and a retry button that reloads state off the main
 * thread. When the status becomes STATUS_READY it finishes itself and opens safe mode, home or
 * setup, unless it was started to restore state, in which case it only finishes. A preference flag
 * that defaults to true shows an initial status on first launch and is then cleared.
 */
package allaRa.android.touchDevice.ui.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.syncler.databinding.ActivityStartUpSplashBinding;

import com.bumptech.glide.Glide;
import com.syncler.R;

import java.io.File;
import java.util.concurrent.Executors;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import lifecycle.state.guard.AppStateGuard;

import media.android.common.AndroidAppState;
import allaRa.android.common.AndroidNavigator;

import allaRa.android.core.AndroidApp;

public class StartUpSplashActivity extends AppCompatActivity {

    public static final int ZERO = 0;

    public AndroidAppState appState;

    /**
     * From EXTRA_RESTORING_APP_STATE; when true the splash neither navigates when ready nor lets
     * back close it.
     */
    public boolean restoringState;
    public AndroidNavigator navigator;
    public CompositeDisposable disposables;

    public ActivityStartUpSplashBinding binding;
    public final String logTag = getClass().getSimpleName();

    /**
     * setupRetry true swaps the spinner for the error icon and a focused retry button; false shows
     * the spinner and hides the icon and button.
     */
    public final void showStatus(String statusText, boolean setupRetry) {
        binding.statusText.setText(statusText);
        if(setupRetry) {
            binding.progressBar.setVisibility(View.GONE);
            binding.errorIcon.setVisibility(View.VISIBLE);
            binding.retryButton.setVisibility(View.VISIBLE);
            binding.retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is removed on the first press so repeated taps start only one
                    // reload; a later failure installs it again through showStatus.
                    binding.retryButton.setOnClickListener(null);
                    // reload runs on a new cached thread pool so the main thread stays free; its
                    // outcome comes back through loadStatus.
                    Executors.newCachedThreadPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            appState.reload();
                        }
                    });
                }
            });


            binding.retryButton.requestFocus();
        } else {
            binding.errorIcon.setVisibility(View.GONE);
            // INVISIBLE keeps the button's space in the layout, so the screen does not shift when
            // it reappears.
            binding.retryButton.setVisibility(View.INVISIBLE);
            binding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, 2131623972);
        Glide.with(this).load(R.drawable.logo_app_horizontal).into(binding.logo);

        disposables = new CompositeDisposable();
        navigator = AndroidApp.instance.navigators.create(this);
        appState = AndroidApp.instance.appState;
        appState.eventTracker.attach(this);

        if(getIntent() != null) {
            restoringState = getIntent().getBooleanExtra("EXTRA_RESTORING_APP_STATE", false);
        }

        try {
            // A missing flag reads as true, meaning first launch: the initial status is shown,
            // then false is stored so later launches skip it; any preference error is ignored.
            if(appState.settings.general.preferences.getBoolean(2131952736, true)) {
                showStatus(getString(2131953002) , false);
            }

            if(appState.settings.general.preferences.getBoolean(2131952736, true)) {
                appState.settings.general.preferences.putBoolean(2131952736, false);
            }

        } catch (Exception e) {
        }

        disposables.add(appState.loadStatus.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object status) throws Exception {
                // Status values arrive boxed and are unboxed to int for the switch.
                switch((int) status) {
                    case AndroidAppState.STATUS_FAILED:
                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                                .getActiveNetworkInfo();
                        // No active network, or one that is not connected, gets the connectivity
                        // message instead of loader details.
                        if(activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                            showStatus(getString(2131953004), true);
                        } else {
                            String errorDetail = getString(2131953001, appState.loader.statusMessage);
                            // A nonzero errorCode is appended as "[Z:code,http]", with the last
                            // response code only for errorCode -5: e.g. -5 with a 500 response
                            // gives "\nError:[Z:-5,500]", while 3 gives "[Z:3,null]".
                            if(appState.loader.errorCode != 0) {
                                errorDetail += String.format("\nError:%s",
                                        String.format("[Z:%s,%s]",
                                                appState.loader.errorCode,
                                                (appState.loader.errorCode == -5L ? appState.loader.lastResponse.code : null)));
                            }

                            showStatus(errorDetail, true);
                        }
                        break;
                    case AndroidAppState.STATUS_CONFIG:
                        showStatus(getString(2131953005), false);
                        break;
                    case AndroidAppState.STATUS_RELEASE:
                        showStatus(getString(2131953006), false);
                        break;
                    case AndroidAppState.STATUS_PREPARING:
                        showStatus(getString(2131953000), false);
                        break;
                    case AndroidAppState.STATUS_READY:
                        // finish() is called before navigating, so the splash is closing whichever
                        // screen opens next.
                        finish();

                        // A "safe" marker file in the storage root starts safe mode
                        boolean safeMode = false;
                        try {
                            // A "safe" file under the storage root selects safe mode; any error
                            // while checking counts as no safe mode.
                            safeMode = new File(appState.storage.rootPath + File.separator + "safe").exists();
                        } catch (Exception e) {
                        }

                        if(safeMode) {
                            navigator.openSafeMode();
                        } else {
                            // When restoring state the activity only finishes and opens no screen.
                            if(!restoringState) {
                                // A completed setup goes to home; otherwise the setup flow opens.
                                if(appState.setup.isComplete()) {
                                    navigator.openHome();
                                } else {
                                    navigator.openSetup();
                                }
                            }

                        }


                        break;
                }
            }
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        // The guard is handed this activity's disposables container together with the app state.
        AppStateGuard.attach(this, appState, disposables);

    }


    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While restoring, back is ignored so the user cannot leave before the state has loaded.
        if(!restoringState) {
            super.onBackPressed();
        }
    }
}
