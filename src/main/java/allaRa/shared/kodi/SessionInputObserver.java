/*
 * Passes each received string straight to call as the JSON-RPC method name with empty params;
 * failures reach the controller's errors subject.
 */
package allaRa.shared.kodi;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

/** Sends a remote key (an Input.* method) to the box. */
public class SessionInputObserver implements Consumer<String> {
    public final KodiSession session;

    public SessionInputObserver(KodiSession session) {
        this.session = session;
    }

    @Override
    public void accept(String command) {
        session.call(command, new JSONObject());
    }
}
