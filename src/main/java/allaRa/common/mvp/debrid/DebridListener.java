/*
 * Forwards every onFinished status to onStatusChanged, which does nothing unless a subclass
 * overrides it.
 */
package allaRa.common.mvp.debrid;

import allaRa.core.presentation.debrid.DebridView;

/** The debrid screen's contract under the TV screen's names. */
public abstract class DebridListener extends DebridView {

    @Override
    public void onFinished(int status) {
        onStatusChanged(status);
    }

    public void onStatusChanged(int status) {
    }
}
