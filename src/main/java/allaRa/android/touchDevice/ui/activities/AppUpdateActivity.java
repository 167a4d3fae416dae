/*
 * Walks the user through an app update: a switch chooses between downloading the APK in the app or
 * opening apkUrl in a browser, and one action button first confirms that choice and then carries
 * it out. renderState redraws the switch, the instruction panel and the button from the flags
 * downloadSelected, confirmed and checkboxDisabled, and the listeners it installs change a flag
 * and call renderState again. A download needs the storage permission; once it is granted,
 * downloadUpdate pushes a request into UpdateView.downloadRequests, which onCreate wires to a
 * DownloadRequestConsumer on the io scheduler. Progress and status come back from
 * UpdatePresenter's outputs on the main thread.
 */
package allaRa.android.touchDevice.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.syncler.databinding.ActivityAppUpdateBinding;

import com.google.android.material.snackbar.Snackbar;
import com.syncler.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import media.android.common.AndroidAppState;
import allaRa.android.common.AndroidNavigator;
import media.android.common.events.tracking.EventSink;
import media.android.common.events.tracking.EventTracker;
import media.android.common.events.tracking.TrackEventTask;
import media.android.touch.ui.activities.AppUpdateProgressConsumer;
import media.android.touch.ui.activities.AppUpdateStatusConsumer;
import allaRa.core.Navigator;
import media.core.models.common.Tuple;
import media.core.presenters.Actions;
import media.core.presenters.update.DownloadRequestConsumer;
import media.core.presenters.update.UpdatePresenter;
import media.core.presenters.update.UpdateView;

import allaRa.android.core.AndroidApp;

public class AppUpdateActivity extends AppCompatActivity {

    public File apkFile;



    public ActivityAppUpdateBinding binding;
    public Button actionButton;


    public AndroidNavigator navigator;
    public CompositeDisposable disposables;
    public AndroidAppState appState;
    public UpdateView updateView;


    /**
     * Set to false in onCreate; when true the switch is disabled so the mode cannot be changed.
     */
    public boolean checkboxDisabled;
    /**
     * Whether the user has pressed Next for the current mode; changing the switch resets it to
     * false.
     */
    public boolean confirmed;
    public boolean downloadSelected;
    /**
     * Taken from the EXTRA_APK_URL intent extra and used both as the browser target and as the
     * download source.
     */
    public String apkUrl;
    public UpdatePresenter updatePresenter;

    public final String logTag = getClass().getSimpleName();

    /**
     * Showing resets the label to "0%" so a new download starts from zero; hiding uses GONE, which
     * frees the layout space, and blanks the label.
     */
    public static void showProgress(AppUpdateActivity activity, boolean visible) {
        if (visible) {
            activity.binding.progressContainer.setVisibility(View.VISIBLE);
            activity.binding.progressText.setText("0%");
        } else {
            activity.binding.progressContainer.setVisibility(View.GONE);
            activity.binding.progressText.setText("");
        }
    }

    /**
     * Rebuilds the switch, instructions and button from the flags alone, so any flag change only
     * needs a call here; the listeners it installs call it again.
     */
    public final void renderState() {
        // Detach the listener first so the programmatic setChecked below does not fire it and
        // recurse into renderState.
        binding.downloadSwitch.setOnCheckedChangeListener(null);
        binding.downloadSwitch.setChecked(downloadSelected);
        binding.downloadSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                downloadSelected = isChecked;
                // Changing the mode drops the earlier confirmation, so the user sees the Next step
                // again for the new mode.
                confirmed = false;
                renderState();
            }
        });
        binding.downloadSwitch.setEnabled(!checkboxDisabled);
        // Cleared before inflating so only one instruction view is ever shown; inflate attaches
        // straight into the container.
        binding.instructionsContainer.removeAllViews();
        // Three states: not confirmed shows the intro with "Next", confirmed with download shows
        // the download steps, confirmed without download shows the browser steps.
        if (!confirmed) {
            getLayoutInflater().inflate(2131624328, binding.instructionsContainer, true);
            actionButton.setText("Next");
        } else if(downloadSelected) {
            getLayoutInflater().inflate(2131624326, binding.instructionsContainer, true);
            actionButton.setText("Start download");
        } else {
            getLayoutInflater().inflate(2131624327, binding.instructionsContainer, true);
            actionButton.setText("Launch in browser");
        }
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first press only confirms; the second press acts on the chosen mode.
                if(!confirmed) {
                    confirmed = true;
                    renderState();
                } else {
                    if(downloadSelected) {
                        // Without WRITE_EXTERNAL_STORAGE the download waits for
                        // onRequestPermissionsResult; request code 0x01 is the 1 matched there.
                        if(ContextCompat.checkSelfPermission(AppUpdateActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(AppUpdateActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x01);
                        } else {
                            downloadUpdate();
                        }
                    } else {
                        // Any failure to start the view intent, such as no app handling the URL,
                        // is reported through showError instead of crashing.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));

                        } catch (Exception e) {
                            showError(getString(2131951693));
                        }
                    }

                }
            }
        });
    }

    /**
     * Each sink gets its own "UpdateFail" TrackEventTask on the tracker's executor, then the
     * message is shown as a long Snackbar on the content root.
     */
    public final void showError(String message) {
        // Report the failure to every tracker sink
        EventTracker eventTracker = appState.eventTracker;
        for (EventSink sink : eventTracker.getSinks()) {
            eventTracker.executor.execute(new TrackEventTask(eventTracker, sink, "UpdateFail"));
        }
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Sends a primary action carrying the URL and a file name built from the app name, e.g. name
     * "Foo" gives (apkUrl, "Foo.apk"); the download is handled by DownloadRequestConsumer on the
     * io scheduler.
     */
    public final void downloadUpdate() {
        updateView.downloadRequests.onNext(Actions.primary(new Tuple<>(apkUrl, String.format("%s.apk", appState.appInfo.name))));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, 2131623964);
        actionButton = findViewById(R.id.action_button);

        navigator = AndroidApp.instance.navigators.create(this);
        disposables = new CompositeDisposable();
        appState = AndroidApp.instance.appState;
        appState.eventTracker.attach(this);
        // The view only supplies the navigator; it has to exist before the presenter, which takes
        // it in its constructor.
        updateView = new UpdateView() {
            @Override
            public Navigator getNavigator() {
                return navigator;
            }
        };
        updatePresenter = new UpdatePresenter(appState, updateView);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(getString(2131951711));

        // Start state: in-app download selected, nothing confirmed, switch enabled.
        checkboxDisabled = false;
        confirmed = false;
        downloadSelected = true;
        renderState();

        // apkUrl is read after the first render, which works because the click listeners only read
        // it when pressed.
        if(getIntent() != null) {
            apkUrl = getIntent().getStringExtra("EXTRA_APK_URL");
        }

        // Both outputs are observed on the main thread because their consumers work with this
        // activity's views.
        disposables.add(updatePresenter.outputs.progress.observeOn(AndroidSchedulers.mainThread()).subscribe(new AppUpdateProgressConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        disposables.add(updatePresenter.outputs.status.observeOn(AndroidSchedulers.mainThread()).subscribe(new AppUpdateStatusConsumer(AppUpdateActivity.this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        // This subscription goes into the presenter's disposables, not the activity's, so
        // disposables.dispose() in onDestroy does not end it; it sits with the presenter that
        // destroy() is called on.
        updatePresenter.disposables.add(updatePresenter.view.downloadRequests.observeOn(Schedulers.io())
                .subscribe(new DownloadRequestConsumer(updatePresenter), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public void onDestroy() {
        // UI subscriptions are ended before the presenter is destroyed, so consumers stop
        // receiving before the presenter goes away.
        disposables.dispose();
        updatePresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Matches the 0x01 request code from the click handler; a grant resumes the download
            // that was waiting, a denial shows an error.
            case 1: {
                // An interrupted request delivers empty arrays and counts as denied
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    downloadUpdate();

                } else {

                    showError(getString(2131951688));
                }
                return;
            }
        }
    }



    /**
     * Empty body: the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
