/*
 * Shows the profile picker and finishes when the picker goes away for good. A router made from
 * this activity is handed out through getRouter.
 */
package allaRa.android.touchDevice.ui.activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.RouterOwner;
import allaRa.android.touchDevice.ui.fragments.user.picker.UserPickerFragment;
import allaRa.core.Router;

/**
 * First-run setup: hosts the profile picker (and over it the profile manager and the admin code
 * entry). Choosing a profile opens home; the activity ends with the picker.
 */
public class SetupActivity extends AppCompatActivity implements RouterOwner {
    private Router router;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        router = AndroidApp.instance.navigators.create(this);
        // false limits the callback to this activity's own fragments, not their children.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
                // A rotation destroys and recreates the picker, so isChangingConfigurations keeps
                // the activity open in that case.
                if (fragment instanceof UserPickerFragment && !isChangingConfigurations()) {
                    finish();
                }
            }
        }, false);
        if (savedInstanceState == null) {
            // Only on first creation; after recreation the fragment manager restores the picker.
            new UserPickerFragment().show(getSupportFragmentManager(), UserPickerFragment.class.getSimpleName());
        }
    }

    @Override
    public Router getRouter() {
        return router;
    }
}
