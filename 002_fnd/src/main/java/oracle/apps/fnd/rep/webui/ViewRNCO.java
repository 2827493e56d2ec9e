/*
 * Controls the SOAP web service area of the interface held in the root application module's
 * ObjectDetailsUIVO. processRequest stores that row's id in the session as InterfaceId. Depending
 * on whether IrepUtil reports a generated WSDL, it shows either the Generate button or the
 * Regenerate button with WebServiceRN. processFormRequest generates the SOAP WSDL for the session
 * id when either button is pressed, then reloads the page so processRequest re-evaluates which
 * controls show.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.jbo.domain.Number;

public class ViewRNCO extends OAControllerImpl {
  public static final String RCS_ID = "$Header: ViewRNCO.java 120.1.12020000.2 2013/08/24 02:55:31 ebsdev4 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);

    OASubmitButtonBean generateButton =
      (OASubmitButtonBean)webBean.findIndexedChildRecursive("Generate");
    OASubmitButtonBean regenerateButton =
      (OASubmitButtonBean)webBean.findIndexedChildRecursive("Regenerate");
    pageContext.putParameter("isWebService", "N");
    
    OAApplicationModuleImpl am =
      (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
      
    ObjectDetailsUIVOImpl objVO =
      (ObjectDetailsUIVOImpl)am.findViewObject("ObjectDetailsUIVO");
    
    // Stops with a dialog message when the view object was not executed or returned no rows; the
    // buttons then keep their declared rendering.
    if (!objVO.isExecuted() || objVO.first() == null) {
      pageContext.putDialogMessage(
        new OAException("This interface has not been initialized."));
        return;
    }
    
    ObjectDetailsUIVORowImpl row = (ObjectDetailsUIVORowImpl)objVO.first();
    Number interfaceId = row.getObjectId();
    pageContext.putSessionValue("InterfaceId", interfaceId.toString());
    OAStackLayoutBean wsdl = (OAStackLayoutBean)webBean.findChildRecursive("WebServiceRN");

    boolean wsdlGenerated = false;

    // The finally block sets the controls even when isWSDLGenerated throws. wsdlGenerated then
    // stays false, so Generate shows, Regenerate and WebServiceRN are hidden, and the exception
    // still propagates.
    try {
      wsdlGenerated = IrepUtil.isWSDLGenerated(pageContext, interfaceId.intValue());
    }
    finally {
      if (wsdlGenerated) {
        generateButton.setRendered(false);
        wsdl.setRendered(true);
      }
      else {
        regenerateButton.setRendered(false);
        wsdl.setRendered(false);
      }
    }
  }

  /**
   * Procedure to handle form submissions for form elements in a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);

    String generate = pageContext.getParameter( "Generate" );
    String regenerate = pageContext.getParameter( "Regenerate" );

    // A submit button's name appears as a request parameter only when that button was pressed, so
    // other submits skip generation.
    if( (generate != null) ||( regenerate != null) ) {
      String sInterfaceId =
        (String)pageContext.getSessionValue("InterfaceId");

      Number interfaceId = null;

      // A non-numeric session id becomes an OAException before any generation.
      try {
        interfaceId = new Number(sInterfaceId);
      }
      catch (Exception e) {
        throw new OAException("Interface id is not numeric.");
      }

      String viewType = "SOAP";

      IrepUtil.generateWSDL(pageContext, interfaceId.intValue(), viewType);

      // The reload keeps the application module and ignores pending messages.
      pageContext.setForwardURLToCurrentPage(null, true, "Y", OAWebBeanConstants.IGNORE_MESSAGES);
    }
  }

}
