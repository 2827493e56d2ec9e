/*
 * Contract for receiving network-layer events: an implementation reports which event type it wants
 * through getEventType and is handed each AmlEvent through accept.
 */
package oracle.apps.ieu.network;

import oracle.apps.fnd.common.VersionInfo;

public interface AmlEventListener

{

  public final static String RCS_ID="$Header: AmlEventListener.java 120.0 2005/06/02 15:48:11 appldev noship $";

  public final static boolean RCS_ID_RECORDED =

    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");



  public int getEventType();

  /**
   * Public interface:
   */

  public void accept( AmlEvent event );

}
