/*
 * A public visible flag that onVisible sets to true.
 */
package app.android.core.tracking;

/** Whether a screen is in front of the user. */
public class VisibilityTracker {
    public boolean visible;

    public void onVisible() {
        visible = true;
    }
}
