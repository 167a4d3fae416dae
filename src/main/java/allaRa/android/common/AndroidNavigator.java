package allaRa.android.common;

/** Opens the app's top-level screens. */
public interface AndroidNavigator {
    void openHome();

    void openSetup();

    void openSafeMode();
}
