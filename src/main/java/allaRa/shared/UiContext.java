package allaRa.shared;

import allaRa.core.Navigator;

/** Another name for {@link Navigator}. */
public interface UiContext extends Navigator {
}
