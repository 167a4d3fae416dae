package allaRa.core.presentation;

/** Base of the screens' logic as the touch activities name it (see {@link shared.core.controllers.Controller}). */
public class Presenter {
}
