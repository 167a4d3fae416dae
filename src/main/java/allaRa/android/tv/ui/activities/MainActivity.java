package allaRa.android.tv.ui.activities;

import androidx.fragment.app.FragmentActivity;

/** TV home: the Leanback activity that hosts the TV home screen. */
public class MainActivity extends FragmentActivity {
}
