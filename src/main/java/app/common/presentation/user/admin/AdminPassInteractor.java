package app.common.presentation.user.admin;

import allaRa.core.user.flows.admin.AdminCodeFlowHost;

/** The admin code flow's host under the name the TV admin code entry uses. */
public abstract class AdminPassInteractor extends AdminCodeFlowHost {
}
