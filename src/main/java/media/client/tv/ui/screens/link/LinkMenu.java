package media.client.tv.ui.screens.link;

/** The TV link screen's buttons. */
public class LinkMenu {
    public interface Listener {
        void showMessage(boolean isLong, String message);
    }
}
