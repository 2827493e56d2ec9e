package oracle.apps.ieu.client;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Receives notice when queue module blocking changes; each method runs after the change.
 */
public interface UWQBlockListenerIF
{
  // RCS ID
  public static final String RCS_ID = "$Header: UWQBlockListenerIF.java 120.0 2005/06/02 15:48:06 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client");


  // Called after blocking has been set to on in the queue module
  public void blockSetToON();

  // Called after blocking has been set to off in the queue module
  public void blockSetToOFF();

}
