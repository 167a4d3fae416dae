/*
 * A narrow handle that presenters use to switch a preference on or off.
 */
package allaRa.android.core.presentation.settings;

/** One preference of a settings screen, as a presenter changes it. */
public interface PreferenceItem {
    void setEnabled(boolean enabled);
}
