/*
 * Abstract holder of a public state value; get returns it, and it is null until assigned.
 */
package allaRa.android.core.ui.list;

public abstract class StateHolder<T> {
    public T state;

    public T get() {
        return state;
    }
}
