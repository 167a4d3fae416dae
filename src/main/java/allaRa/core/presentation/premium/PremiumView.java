/*
 * Lists the three plain publish streams that PremiumPresenter subscribes to in its constructor, so
 * nothing sent before that presenter exists reaches it. Subclasses may override the two getters.
 */
package allaRa.core.presentation.premium;

import allaRa.common.models.tuples.Pair;
import allaRa.core.Router;
import allaRa.core.UiController;
import allaRa.core.model.util.ValuePair;
import allaRa.core.presentation.Events;
import allaRa.data.premium.api.model.PremiumOption;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** What the premium screen sends to {@link PremiumPresenter}; the getters are its ports (null unless a screen gives one). */
public abstract class PremiumView {
    /** A plan the user picked to buy. */
    public final Subject<Events<PremiumOption>> itemSelections = PublishSubject.create();
    /**
     * A second name for itemSelections, so events sent on either reach the same subscribers.
     */
    public final Subject<Events<PremiumOption>> productSelection = itemSelections;
    /** A premium account's login and password. */
    public final Subject<Events<ValuePair<String, String>>> loginRequests = PublishSubject.create();
    /** A premium code and the nickname it is redeemed under. */
    public final Subject<Events<Pair<String, String>>> premiumCodeInput = PublishSubject.create();

    public UiController getController() {
        return null;
    }

    public Router getRouter() {
        return null;
    }
}
