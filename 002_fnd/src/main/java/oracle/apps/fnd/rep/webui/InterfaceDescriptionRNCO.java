/*
 * Renders the full description of the interface held in the first row of the root module's
 * InterfaceDetailsUIVO. It passes that row's description, irep name and class type, together with
 * the FullDescFlow layout, to TextConversionUtil.generateDescription. On every request it also
 * stores the incoming FullInterfaceNameParam on the root module. A show or hide event reloads the
 * current page.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.TextConversionUtil;

public class InterfaceDescriptionRNCO extends OAControllerImpl
{
  public static final String RCS_ID =
    "$Header: InterfaceDescriptionRNCO.java 120.1 2008/02/05 05:54:39 asmith ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public InterfaceDescriptionRNCO()
  {
  }


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModuleImpl rootApplicationModule = (OAApplicationModuleImpl) pageContext.getRootApplicationModule( );

    String lastFullIntfcName = (String) rootApplicationModule.getValue("FullInterfaceNameParam");
 String fullInterfaceNameParam = pageContext.getParameter("FullInterfaceNameParam");
    boolean paramChanged = false;
    // The interface counts as changed unless both the stored and incoming names are non-null and
    // equal; for example, a first visit with no stored name counts as changed.
    if ((lastFullIntfcName != null) && (fullInterfaceNameParam != null) && (fullInterfaceNameParam.equals(lastFullIntfcName)))
        paramChanged = false;
    else
        paramChanged = true;

    // holding some state so we know if queries have to be re-executed
    rootApplicationModule.putValue("FullInterfaceNameParam", fullInterfaceNameParam);

    InterfaceDetailsUIVOImpl interfaceDetailsVO = (InterfaceDetailsUIVOImpl) rootApplicationModule.findViewObject("InterfaceDetailsUIVO");

    // Nothing is rendered when the query has not run or returned no rows, and unlike
    // EDIDetailsPGCO no message is posted; the parameter has already been stored by this point.
    if (!interfaceDetailsVO.isExecuted())
    return;

    InterfaceDetailsUIVORowImpl currentRowDetails = (InterfaceDetailsUIVORowImpl) interfaceDetailsVO.first();
    if (currentRowDetails == null)
    return;
    // The description is passed on as a CLOB domain, so the text is read inside TextConversionUtil
    // rather than here.
    oracle.jbo.domain.ClobDomain interfaceDescription = currentRowDetails.getDescription();
    String irepName = currentRowDetails.getIrepName();
    String classType = currentRowDetails.getClassType();

    OAFlowLayoutBean fullDescStack = (OAFlowLayoutBean) webBean.findChildRecursive("FullDescFlow");
    TextConversionUtil.generateDescription(interfaceDescription, irepName,
                                           classType, fullDescStack,  pageContext, this);
  
  }


  public void processFormRequest(OAPageContext pageContext,
                                 OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    String event = pageContext.getParameter("event");
    // Show and hide take the same path: isWebService is put as N, then the page is reloaded with
    // IGNORE_MESSAGES.
    if (("show".equals(event))||("hide".equals(event)))
    {
      pageContext.putParameter("isWebService","N");
      pageContext.setForwardURLToCurrentPage(null, true, "Y", OAWebBeanConstants.IGNORE_MESSAGES);
    }
  }
}
