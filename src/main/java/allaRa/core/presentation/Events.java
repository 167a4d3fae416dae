package allaRa.core.presentation;

/** One event a screen sends to its logic, carrying its value. */
public class Events<T> {
    public final T value;

    protected Events(T value) {
        this.value = value;
    }

    public static <T> Events<T> of(T value) {
        return new Events<>(value);
    }
}
