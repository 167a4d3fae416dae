package allaRa.android.core.engine;

/** The in-app playback engine the touch link screen embeds. */
public class PlayerEngine {
    public void reset() {
    }
}
