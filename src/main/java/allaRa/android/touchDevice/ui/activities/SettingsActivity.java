package allaRa.android.touchDevice.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

/** Settings: hosts the settings pages; safe mode opens it. */
public class SettingsActivity extends AppCompatActivity {
}
