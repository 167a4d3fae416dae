package app.shared.presentation;

/** A loaded value, or the failure to load it; a retry loads it again. */
public class Resource<T> {
    public final T data;
    public final boolean isComplete;
    public final boolean isFailed;
    private final Runnable retry;

    private Resource(T data, boolean failed) {
        this(data, !failed, failed, null);
    }

    public Resource(T data, boolean complete, boolean failed, Runnable retry) {
        this.data = data;
        isComplete = complete;
        isFailed = failed;
        this.retry = retry;
    }

    public static <T> Resource<T> of(T data) {
        return new Resource<>(data, false);
    }

    public static <T> Resource<T> failed() {
        return new Resource<>(null, true);
    }

    public boolean isComplete() {
        return isComplete;
    }

    public boolean isFailed() {
        return isFailed;
    }

    public void reload() {
        if (retry != null) {
            retry.run();
        }
    }

    public void retry() {
        reload();
    }
}
