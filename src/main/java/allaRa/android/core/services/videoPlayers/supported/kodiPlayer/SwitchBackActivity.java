/*
 * Activity that finishes as soon as it is created and shows no screen of its own.
 */
package allaRa.android.core.services.videoPlayers.supported.kodiPlayer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SwitchBackActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

}
