package app.shared.presentation;

/** A loaded value, or the failure to load it. */
public class Resource<T> {
    public final T data;
    public final boolean isComplete;
    public final boolean isFailed;

    private Resource(T data, boolean failed) {
        this.data = data;
        isComplete = !failed;
        isFailed = failed;
    }

    public static <T> Resource<T> of(T data) {
        return new Resource<>(data, false);
    }

    public static <T> Resource<T> failed() {
        return new Resource<>(null, true);
    }
}
