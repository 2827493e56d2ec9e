package oracle.apps.fnd.wf.bes;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A Dispatcher.
 */
//-------------------------------------------------------------------------------------------------
class Dispatcher
//-------------------------------------------------------------------------------------------------
{
  public static final String RCS_ID = "$Header: Dispatcher.java 120.0 2005/05/07 11:33:27 builder ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes");

  /**
   * Constructs a Dispatcher.
   */
  // --------------------------------------------------------------------------------------------
  Dispatcher()
  // --------------------------------------------------------------------------------------------
  {
  }

  /**
   * Makes the business event read-only and starts a DispatchThread for each matching subscription,
   * which asynchronously sends the event to the subscription's listener.
   */
  // --------------------------------------------------------------------------------------------
  void dispatch(BusinessEvent event)
  // --------------------------------------------------------------------------------------------
  {
    // Get the matching subscriptions
    String eventName = event.getName();
    // Subscriptions are matched once, when dispatch is called. Subscriptions added later do not
    // receive this event.
    Subscription[] subscriptions = BusinessEventSystem.getSubscriptionManager().getMatchingSubscriptions(eventName);

    // Make the event read only
    event.setWritable(false);

    // Asynchronously dispatch the event, one thread per subscription
    for (int i = 0; i < subscriptions.length; i++)
    {
      // The event is made read-only before any thread starts, so all listeners share one instance
      // that they should not modify. Threads run unordered, one per subscription, with no upper
      // bound.
      new DispatchThread(event, subscriptions[i].getBusinessEventListener()).start();
    }
  }
}
