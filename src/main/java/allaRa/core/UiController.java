package allaRa.core;

/** Another name for {@link Navigator}. */
public interface UiController extends Navigator {
}
