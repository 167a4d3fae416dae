/*
 * Shows the home recommendations in one fragment, adds a search action to the menu, and hands out
 * the app state as its AppComponent.
 */
package allaRa.android.touchDevice.ui.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.syncler.R;

import allaRa.android.touchDevice.ui.fragments.recommendation.RecommendationsFragment;
import allaRa.android.common.ActivityNavigator;
import allaRa.android.core.AndroidApp;
import app.shared.component.AppComponent;
import app.shared.component.ComponentHost;

/** Home: the current user's home sections, as rows in a tab for each category. */
public class MainActivity extends AppCompatActivity implements ComponentHost {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on first creation: after recreation the fragment manager restores the fragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new RecommendationsFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_home_search) {
            // Opens search with a new ActivityNavigator for this activity and consumes the tap.
            new ActivityNavigator(this).openSearch();
            return true;
        }
        // Other items go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public AppComponent getComponent() {
        // The same app-state object that the settings screen returns as its CoreComponent.
        return AndroidApp.instance.appState;
    }
}
