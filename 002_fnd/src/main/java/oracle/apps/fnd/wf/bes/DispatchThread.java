/*
 * Runs one subscription's listener against one business event on a thread of its own. The
 * dispatcher starts one of these per matching subscription, so a slow or throwing listener holds
 * up neither the other listeners nor the thread that received the event.
 */
package oracle.apps.fnd.wf.bes;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A DispatchThread.
 */
//-------------------------------------------------------------------------------------------------
class DispatchThread extends Thread
//-------------------------------------------------------------------------------------------------
{
  public static final String RCS_ID = "$Header: DispatchThread.java 120.0 2005/05/07 11:33:25 builder ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes");

  // Instance variables
  private BusinessEvent         businessEvent;
  /**
   * Not checked for null here; a null listener fails with a NullPointerException inside run, on
   * this thread.
   */
  private BusinessEventListener businessEventListener;

  /**
   * Constructs a DispatchThread.
   */
  // --------------------------------------------------------------------------------------------
  DispatchThread(BusinessEvent         businessEvent,
                 BusinessEventListener businessEventListener)
  // --------------------------------------------------------------------------------------------
  {
    // Every dispatch thread gets this same name, and each one inherits daemon status from the
    // thread that creates it.
    super("BES Dispatch Thread");
    this.businessEvent         = businessEvent;
    this.businessEventListener = businessEventListener;
  }

  /**
   * The thread's run method.
   */
  // --------------------------------------------------------------------------------------------
  public void run()
  // --------------------------------------------------------------------------------------------
  {
    // The event object is shared by every thread started for it; any exception thrown here ends
    // only this thread.
    businessEventListener.onBusinessEvent(businessEvent);
  }
}
