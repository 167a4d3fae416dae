package media.client.common.players;

/** The in-app player embedded in the TV link screen. */
public class PlayerLauncher {
    public final PlayerConfig config;

    public PlayerLauncher(PlayerConfig config) {
        this.config = config;
    }
}
