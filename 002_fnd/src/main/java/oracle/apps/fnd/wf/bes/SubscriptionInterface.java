/*
 * Contract for code run when a business event reaches a subscription. Each implementation receives
 * the server-side subscription record, the event and the workflow context, and reports failure as
 * BusinessEventException.
 */
package oracle.apps.fnd.wf.bes;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.common.WorkflowContext;

public interface SubscriptionInterface {

    public final static String RCS_ID =
            "$Header: SubscriptionInterface.java 120.1 2009/08/16 17:48:01 ekeller ship $";
    public final static boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID,
                                           "oracle.apps.fnd.wf.bes");

    public void onBusinessEvent(oracle.apps.fnd.wf.bes.server.Subscription subscription,
                                BusinessEvent businessEvent,
                                WorkflowContext wCtx) throws BusinessEventException;

}
