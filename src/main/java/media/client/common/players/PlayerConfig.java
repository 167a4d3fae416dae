package media.client.common.players;

/** The in-app player's setup, read again before each launch. */
public class PlayerConfig {
    public void load() {
    }
}
