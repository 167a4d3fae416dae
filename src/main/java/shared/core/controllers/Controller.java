/*
 * Subclasses add their subscriptions to disposables; destroy disposes them all, and
 * CompositeDisposable disposes at once anything added afterwards.
 */
package shared.core.controllers;

import io.reactivex.disposables.CompositeDisposable;
import shared.core.viewmodels.BaseViewModel;

/** Base of the screens' logic: the work it has started ends with {@link #destroy()}. */
public class Controller extends BaseViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();

    public void destroy() {
        disposables.dispose();
    }
}
