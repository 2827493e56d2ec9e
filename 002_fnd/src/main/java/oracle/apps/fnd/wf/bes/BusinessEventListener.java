package oracle.apps.fnd.wf.bes;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Classes that are used as event listeners in the workflow business event system
 * must implement this interface.
 */
public interface BusinessEventListener
{
  // RCS
  public static final String RCS_ID = "$Header: BusinessEventListener.java 120.0 2005/05/07 11:33:12 devuser3 ship $";
  /**
   * onBusinessEvent reports its outcome as STATUS_SUCCESS (0), STATUS_WARNING (1) or STATUS_ERROR
   * (2).
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes");

  /** Status set by listener indicating event processed successfully */
  public static final int STATUS_SUCCESS  = 0;

  /**
   * Status set by listener indicating a warning in event processing.
  */
  public static final int STATUS_WARNING  = 1;

  /**
   * Status set by listener indicating an error has occurred in event processing.
   */
  public static final int STATUS_ERROR    = 2;

  /**
   *-----------------------------------------------------------------------+
   * onBusinessEvent
   * Called by the business event system to handle a business event
   *-----------------------------------------------------------------------*/
  public int onBusinessEvent(BusinessEvent event);
}
