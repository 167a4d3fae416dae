package allaRa.android.core.ui.list;

/** Holds what an adapter shows; the adapter reads it through {@link #get()}. */
public abstract class StateHolder<T> {
    public T state;

    public T get() {
        return state;
    }
}
