/*
 * Adapts ActionHandler to the PlaybackHandler contract: perform maps each PlayAction onto the
 * PlaybackAction of the same name and passes it, with the media, to handle.
 */
package allaRa.android.common;

import android.app.Activity;

import allaRa.android.core.ActionHandler;
import allaRa.android.core.services.videoPlayers.PlayerRegistry;
import allaRa.common.models.playback.PlaybackAction;
import allaRa.core.PlaybackHandler;
import allaRa.core.model.playback.PlayAction;
import allaRa.core.model.playback.PlayableMedia;

/** The action handler under the touch debrid screen's names. */
public class PlaybackHelper extends ActionHandler implements PlaybackHandler {
    public interface MessageListener extends Callback {
    }

    public PlaybackHelper(PlayerRegistry players, Object settings, Activity activity, MessageListener listener, int playCode, int permCode) {
        super(players, settings, activity, listener, playCode, permCode);
    }

    @Override
    public boolean perform(PlayAction action, PlayableMedia media) {
        // valueOf matches by constant name, so every PlayAction needs a PlaybackAction spelled the
        // same, or this throws IllegalArgumentException.
        return handle(PlaybackAction.valueOf(action.name()), media);
    }
}
