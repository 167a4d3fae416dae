package allaRa.android.touchDevice.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

/** Home: hosts the touch home screen (its rows come with the home screen's fragments). */
public class MainActivity extends AppCompatActivity {
}
