/*
 * When run, has the owning applet's interpreter execute the line clearGrid(n) through the applet's
 * dispatcher, where n is the applet's firstGrid. m_server must be a CfgClientApplet for the casts
 * to succeed.
 */
package oracle.apps.cz.javaRenderer;

import oracle.apps.fnd.common.VersionInfo;

public class ClearGrid extends UIObjectBase
  implements Runnable
{
  public static final String RCS_ID = "$Header: ClearGrid.java 120.0 2005/05/25 05:57:21 devacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ClearGrid.java 120.0 2005/05/25 05:57:21 devacct noship $", "oracle.apps.cz.javaRenderer");

  public void run()
  {
    ((CfgClientApplet)this.m_server).getInterpreter().safeExecuteLine(((CfgClientApplet)this.m_server).getDispatcher(), "clearGrid(" + ((CfgClientApplet)this.m_server).firstGrid + ")");
  }
}
