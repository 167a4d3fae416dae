/*
 * Turns the premium screen's inputs into requests and publishes what comes back on Outputs. Plan
 * picks from PremiumView go to the store billing client. Login and code submissions, and account()
 * queries, go through ask(), which posts JSON to the backend on an IO thread via post(). Every
 * successful answer except a devices query replaces the state with an AccountStatus whose premium
 * flag comes from the answer; the devices answer goes to messages, and failures go to errors. The
 * constructor subscribes to the view's streams; start() then sets not-premium and asks for the
 * status.
 */
package allaRa.core.presentation.premium;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import allaRa.android.core.network.Http;
import allaRa.data.account.model.AccountStatus;
import app.domain.config.premium.PremiumInfo;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import media.android.common.AndroidAppState;
import shared.core.controllers.Controller;
import shared.data.billing.BillingClient;
import shared.data.store.catalog.items.Product;

/**
 * The premium screen's logic. Premium comes only from a paid purchase or a licence the licence
 * server accepts: plans are bought through the store's billing, codes and logins are sent to the
 * licence server ({@code premium/...} on the backend the settings name). The state starts "not
 * premium"; an answer the server accepts (login, code, status) sets it, a refusal shows its message.
 */
public class PremiumPresenter extends Controller {

    /**
     * Several fields are second names for the same subject: progress is loading, products is
     * optionLists and notices is messages. Emitting on one therefore reaches the subscribers of
     * both.
     */
    public static class Outputs {
        /**
         * Has no first value until start() or an answer emits one; a late subscriber gets the
         * latest status.
         */
        public final BehaviorSubject<AccountStatus> state = BehaviorSubject.create();
        /**
         * Starts false. It is serialized because ask() emits true on the caller's thread and false
         * on an IO thread.
         */
        public final Subject<Boolean> loading = BehaviorSubject.createDefault(false).toSerialized();
        public final Subject<Boolean> progress = loading;
        /**
         * A plain publish subject, so only subscribers present when showProducts() runs see the
         * list.
         */
        public final Subject<List<Product>> optionLists = PublishSubject.create();
        public final Subject<List<Product>> products = optionLists;
        public final Subject<String> errors = PublishSubject.<String>create().toSerialized();
        public final Subject<String> messages = PublishSubject.<String>create().toSerialized();
        public final Subject<String> notices = messages;
    }

    public final Outputs outputs = new Outputs();
    public final AndroidAppState core;
    public final PremiumView view;
    private final BillingClient billing = new BillingClient();

    public PremiumPresenter(AndroidAppState core, PremiumView view) {
        this.core = core;
        this.view = view;
        // A false return from purchase only produces a message; a successful purchase emits
        // nothing here and leaves the state as it is.
        disposables.add(view.itemSelections.subscribe(event -> {
            if (!billing.purchase((Product) event.value)) {
                outputs.messages.onNext("Purchase not completed");
            }
        }));
        // The pair's first and second become the JSON fields login and password; the answer's
        // premium flag then sets the state.
        disposables.add(view.loginRequests.subscribe(event -> ask("premium/login",
                new JSONObject().put("login", event.value.first).put("password", event.value.second))));
        // The pair's first is posted as the code and its second as the nickname, both to
        // premium/code.
        disposables.add(view.premiumCodeInput.subscribe(event -> ask("premium/code",
                new JSONObject().put("code", event.value.first).put("nickname", event.value.second))));
    }

    /** Not premium until the licence server accepts; then asks it for the account's status. */
    public void start() {
        // Emits not-premium first, so the screen has a state while the status request runs.
        state(false);
        account("status");
    }

    /** The store's plans, to pick one to buy. */
    public void showProducts() {
        // Calls billing.products() on the caller's thread and emits its list as it is.
        outputs.optionLists.onNext(billing.products());
    }

    /** Looks for paid purchases in the store's billing. */
    public void restore() {
        // Only the empty case is reported; when purchases exist, nothing is emitted and the state
        // is left unchanged.
        if (billing.purchases().isEmpty()) {
            outputs.messages.onNext("No paid purchase to restore");
        }
    }

    /** Asks the licence server about the account ("status", "devices"). */
    public void account(String what) {
        // For example, account("status") posts an empty JSON object to premium/status. Only
        // "devices" takes a different branch in ask().
        ask("premium/" + what, new JSONObject());
    }

    /** Forgets the account: not premium. */
    public void signOut() {
        state(false);
    }

    private void state(boolean premium) {
        // Each status carries the premium feature list read from the loaded config, whether
        // premium is true or false.
        outputs.state.onNext(new AccountStatus(premium, PremiumInfo.from(core.loader.config).premiumFeatures.features));
    }

    /** Sends the request to the licence server in the background and shows its answer. */
    private void ask(String path, JSONObject body) {
        // Set before the request starts and cleared in both the success and the error callback.
        outputs.loading.onNext(true);
        // There is no observeOn, so both callbacks run on the IO thread that made the request; the
        // subscription is kept in disposables with the others.
        disposables.add(Single.fromCallable(() -> post(path, body)).subscribeOn(Schedulers.io())
                .subscribe(answer -> {
                    outputs.loading.onNext(false);
                    // Compares the full path, so only account("devices") takes this branch. Its
                    // message text is shown and the premium state is left as it was.
                    if (path.equals("premium/devices")) {
                        outputs.messages.onNext(answer.optString("message"));
                    } else {
                        // optBoolean gives false when the field is missing, so a successful answer
                        // without "premium" sets not-premium.
                        state(answer.optBoolean("premium"));
                    }
                }, error -> {
                    outputs.loading.onNext(false);
                    // String.valueOf turns a null message into the text "null" rather than passing
                    // null to the stream.
                    outputs.errors.onNext(String.valueOf(error.getMessage()));
                }));
    }

    /** The licence server's answer; a refusal throws its "message", else the HTTP status. */
    private JSONObject post(String path, JSONObject body) throws IOException, JSONException {
        // The path is appended straight to the backend URL, with no separator added between them.
        HttpURLConnection connection = Http.open(core.settings.general.getBackendUrl() + path);
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            // The JSON text is written as UTF-8, and the stream is closed before the response code
            // is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Status 400 and above is read from the error stream, which may be null; lower codes
            // use the normal input stream.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            // The \A delimiter makes next() return the whole stream as one token; a null stream
            // becomes empty text.
            String text = in == null ? "" : new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // An empty body is parsed as an empty object, so opt lookups fall back to their
            // defaults. A body that is not JSON throws JSONException, which ends up on errors.
            JSONObject answer = new JSONObject(text.isEmpty() ? "{}" : text);
            if (code >= 400) {
                // For example, a 403 whose body has no message field throws "403 " followed by the
                // server's reason phrase. If the body does have a message, that text alone is
                // thrown.
                throw new IOException(answer.optString("message", code + " " + connection.getResponseMessage()));
            }
            return answer;
        } finally {
            // Runs on every path, including the IOException thrown for a refusal.
            connection.disconnect();
        }
    }
}
