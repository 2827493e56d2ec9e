/*
 * Declares one callback, handleEvent, which implementers run with the current request's
 * OAPageContext; the interface also records its header string with VersionInfo when it is
 * initialized.
 */
package oracle.apps.fnd.framework.webui.event;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;

public interface OAEventHandler
{
  /**
   * CVS Version String.
   */
  public static final String RCS_ID = 
    "$Header: OAEventHandler.java 120.1 2005/06/03 10:39:29 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.event");

  public void handleEvent(OAPageContext pagecontext);
}
