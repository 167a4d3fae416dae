/*
 * Inherits ErrorObserver as it is, so each notice appears as a long toast.
 */
package shared.android.tv.premium.manage.handlers;

import allaRa.android.tv.ui.activities.premium.ManagePremiumActivity;

/** Shows a notice, such as a purchase that was not completed. */
public class NoticeObserver extends ErrorObserver {
    public NoticeObserver(ManagePremiumActivity activity) {
        super(activity);
    }
}
