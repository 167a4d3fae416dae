package app.android.common.ui.activities;

/** An activity that hosts the home rows. */
public interface HostActivity {
    /** Readies the activity's window for the rows. */
    void prepare();
}
