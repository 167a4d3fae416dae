package shared.core.controllers;

import io.reactivex.disposables.CompositeDisposable;

/** Base of the screens' logic: what it subscribes to ends with {@link #destroy()}. */
public class Controller {
    public final CompositeDisposable disposables = new CompositeDisposable();

    public void destroy() {
        disposables.clear();
    }
}
