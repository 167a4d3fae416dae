/*
 * Sits in Leanback's package so the setter can write the parent fragment's auto-start field
 * directly.
 */
package androidx.leanback.app;

/** Leanback's search fragment, whose start of voice recognition on opening can be turned off. */
public class SearchSupportFragmentV2 extends SearchSupportFragment {

    public void setAutoStartRecognition(boolean autoStart) {
        mAutoStartRecognition = autoStart;
    }
}
