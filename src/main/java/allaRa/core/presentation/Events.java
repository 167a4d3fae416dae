package allaRa.core.presentation;

/** One event a screen sends to its logic, carrying its value. */
public class Events<T> {
    public static final int PRIMARY = 0;
    public static final int SECONDARY = 1;

    public final T value;
    /** {@link #PRIMARY} (e.g. a click) or {@link #SECONDARY} (e.g. a long click). */
    public final int kind;

    protected Events(T value) {
        this(value, PRIMARY);
    }

    protected Events(T value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    public static <T> Events<T> of(T value) {
        return new Events<>(value);
    }

    public static <T> Events<T> ofSecondary(T value) {
        return new Events<>(value, SECONDARY);
    }
}
