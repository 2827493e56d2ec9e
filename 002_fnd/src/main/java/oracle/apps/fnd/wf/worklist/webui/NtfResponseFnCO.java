/*
 * Page controller for a notification attribute region: when the page renders, it takes the NtfId
 * request parameter and hands it to the NtfAttrVO view object's initQuery method, while form
 * submissions get only the superclass handling.
 */
package oracle.apps.fnd.wf.worklist.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class NtfResponseFnCO extends OAControllerImpl
{
  //Controller code
  public static final String RCS_ID=
             "$Header: NtfResponseFnCO.java 120.0 2007/11/26 07:02:32 wfowner noship $";
     public static final boolean RCS_ID_RECORDED =
             VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Same value as NtfResponseControlsCO.WL_NTF_RESPONSE_LIST, the session key holding the
   * colon-separated notification id list.
   */
  public static final String WL_NTF_RESPONSE_LIST="WFNotificationResponseList";

  private static final String RESULT_RESPONSE="RR";
  private static final String RESULT_RESPONSE_POPLIST="RRp";

  public NtfResponseFnCO()
  {
  }

/**
 * Layout and page setup logic for a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Not checked here, so a request without NtfId passes null on to initQuery.
    String ntfId=pageContext.getParameter("NtfId");
    OAApplicationModule am =
            pageContext. getApplicationModule( webBean);

    // Looked up by instance name in the region's application module, so the module must define
    // NtfAttrVO.
    OAViewObject ntfAttrVO =(OAViewObject) am.findViewObject("NtfAttrVO");
    ntfAttrVO.invokeMethod("initQuery",new Serializable[]{ntfId});
  }

  public void processFormRequest(OAPageContext pageContext,
                                 OAWebBean webBean)
  {
    // No events are handled beyond the framework's default processing.
    super.processFormRequest(pageContext, webBean);
  }

}
