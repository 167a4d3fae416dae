package allaRa.android.touchDevice.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

/** First-run setup: hosts the profile screens. */
public class SetupActivity extends AppCompatActivity {
}
