package oracle.apps.fnd.oam.pat.ws.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.oam.pat.ws.util.WsUtil;

public class WsMethodDetailsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: WsMethodDetailsCO.java 120.0 2005/07/27 04:33:47 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.ws.webui" );
  
  /**
   * Layout and page setup logic for a region.
   * @param pageContext The pageContext encapsulates all the
   * information related to the page and provides helper
   * methods to programatically perform common tasks.
   * @param webBean The webBean corresponding to the region.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // Runs on every request after the framework setup, so the standard global buttons are always
    // hidden on this page.
    WsUtil.disableDefaultGlobalmenu(pageContext);
    // A missing request parameter gives null, which is passed on unchanged.
    String messageId = pageContext.getParameter("Message_id");
    String methodName = pageContext.getParameter("MethodName");
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // initMethodDetails receives the values in order, message id then method name.
    am.invokeMethod("initMethodDetails", new Serializable[ ] { messageId,methodName } );

    
  }

  /**
   * 
   *    Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext The pageContext encapsulates all the
   * information related to the page and provides helper
   * methods to programatically perform common tasks.
   * @param webBean The webBean corresponding to the region.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // There is no page-specific form handling; only the default processing runs.
    super.processFormRequest(pageContext, webBean);
  }
}
