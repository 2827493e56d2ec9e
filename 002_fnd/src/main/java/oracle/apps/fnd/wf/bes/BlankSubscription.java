package oracle.apps.fnd.wf.bes;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.common.WorkflowContext;

/**
 * Use this class to stub out the SubscriptionInterface; onBusinessEvent
 * does nothing.
 */
public class BlankSubscription implements SubscriptionInterface
{
  // RCS
  public static final String RCS_ID = "$Header: BlankSubscription.java 120.0.12020000.3 2018/06/04 13:55:30 devuser4 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes");

  /**
   * Keeps no state. Every onBusinessEvent call returns normally and leaves the event untouched.
   */
  public BlankSubscription()
  {
  }

    /**
     * -----------------------------------------------------------------------+
     * onBusinessEvent
     * @param newSubscriptionEO
     * @param event
     * @param wfContext
     * @throws BusinessEventException
     * -----------------------------------------------------------------------
     */
    public void onBusinessEvent(oracle.apps.fnd.wf.bes.server.Subscription newSubscriptionEO, BusinessEvent event, WorkflowContext wfContext)
        throws BusinessEventException
    {
    }
    
  
}
