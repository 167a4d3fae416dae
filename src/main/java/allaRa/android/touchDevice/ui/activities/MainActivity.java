package allaRa.android.touchDevice.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syncler.R;

import allaRa.android.touchDevice.ui.fragments.recommendation.RecommendationsFragment;
import allaRa.android.core.AndroidApp;
import app.shared.component.AppComponent;
import app.shared.component.ComponentHost;

/** Home: the current user's home sections, as rows in a tab for each category. */
public class MainActivity extends AppCompatActivity implements ComponentHost {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new RecommendationsFragment()).commit();
        }
    }

    @Override
    public AppComponent getComponent() {
        return AndroidApp.instance.appState;
    }
}
