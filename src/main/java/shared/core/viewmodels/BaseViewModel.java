package shared.core.viewmodels;

/** Base of the screens' logic as the activities name it (see {@link shared.core.controllers.Controller}). */
public class BaseViewModel extends allaRa.core.presentation.Presenter {
}
