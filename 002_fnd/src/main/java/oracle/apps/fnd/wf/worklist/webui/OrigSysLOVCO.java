/*
 * Controller for a list of values that, on each page request, looks up the current worklist user
 * through NtfUtil and has the root application module run its partition query for that user.
 */
package oracle.apps.fnd.wf.worklist.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OrigSysLOVCO extends OAControllerImpl
{
  public static final String  RCS_ID =
    "$Header: OrigSysLOVCO.java 120.2 2009/08/19 03:31:14 wfdev02 ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  public OrigSysLOVCO()
  {
  }

  /**
   * Runs the partition query for the current worklist user
   * @param pageContext pageContext of the OAWebBean
   * @param webBean OAWebBean being primed
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // The root application module is used rather than the one bound to webBean, so
    // executePartitionQuery runs on the page's top-level module.
    OAApplicationModule appMod = pageContext.getRootApplicationModule();
    OADBTransaction trx = appMod.getOADBTransaction();
    NtfUtil ntfUtil = new NtfUtil(appMod, trx);
    String wfUser= ntfUtil.getWorklistUser(pageContext);
    Serializable arg[] = new Serializable[1];
    arg[0] = wfUser;
    // The method is called by name through invokeMethod, with the worklist user as its only
    // argument.
    appMod.invokeMethod("executePartitionQuery", arg);
  }
}
