package allaRa.core.presentation;

/** One input event of a screen, carrying its value. */
public class Events<T> {
    public final T value;

    private Events(T value) {
        this.value = value;
    }

    public static <T> Events<T> of(T value) {
        return new Events<>(value);
    }
}
