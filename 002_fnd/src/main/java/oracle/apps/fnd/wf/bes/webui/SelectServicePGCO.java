/*
 * Runs the service-choice step. It shows the WSDL source and URL, and on arrival from step 1 asks
 * the stored parser for its services. It fills the ServicesChoice list and loads the same names
 * into the application module as one colon-joined string. It makes the list read-only for records
 * that are not updatable, and on submit of an updatable record stores the chosen service. The
 * parser is read at the start and put back at the end of every render.
 */
package oracle.apps.fnd.wf.bes.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;
import oracle.apps.fnd.soa.util.WSDLParser;

/**
 * <B>Requirements</B>:
 * This page displays the list of WSDL services of the WSDL loaded in the
 * previous UI page.
   The second page in the BES web UI flow.
 */
public class SelectServicePGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: SelectServicePGCO.java 120.1 2008/04/24 09:54:46 devuser3 noship $";
  /**
   * Evaluated once at class initialization, so the header string is registered with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    //------------------------------------
    //Navigation Bar
    //------------------------------------
    OANavigationBarBean navBar =
      (OANavigationBarBean)webBean.findChildRecursive("NavBar");
    navBar.setValue(2);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    String fromPage =
      (String)pageContext.getTransactionValue("WF_FROM_PAGE");
    // The previous value is read before being replaced, so the check below still knows the origin
    // page.
    pageContext.putTransactionValue("WF_FROM_PAGE", "2");
    String wsdlSource =
      (String)pageContext.getTransactionValue("WF_WSDL_SOURCE");
    String wsdlURL =
      (String)pageContext.getTransactionValue("WF_WSDL_URL");
    OAMessageStyledTextBean wsdlSource_Bean =
      (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("WSDLSource");

    OAMessageStyledTextBean wsdlDesc_Bean =
      (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("WSDLDescription");
    wsdlSource_Bean.setValue(pageContext, wsdlSource);
    wsdlDesc_Bean.setValue(pageContext, wsdlURL);
    WSDLParser parser =
      (WSDLParser)pageContext.getTransactionTransientValue("WF_WSDL_PARSER_OBJECT");
    // Only an arrival from step 1, which happens right after a successful parse, reloads the
    // service list. A re-render or a return from step 3 skips it.
    if (!"".equals(fromPage) && "1".equals(fromPage))
    {
      String[] serviceList = null;
      StringBuffer buff = new StringBuffer();
      try
      {
        serviceList = parser.getServices();
      }
      catch (Exception e)
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
        {
          pageContext.writeDiagnostics("SelectServicePGCO.processRequest",
                                       e.getMessage(), OAFwkConstants.ERROR);
        }
        // A parser failure is logged when error logging is on, then rethrown as an OAException
        // carrying only the message.
        throw new OAException(e.getMessage());
      }
      String defaultService =
        (String)pageContext.getTransactionValue("WF_SELECTED_SERVICE");
      OAMessageChoiceBean servicesChoice =
        (OAMessageChoiceBean)webBean.findIndexedChildRecursive("ServicesChoice");
      if (serviceList != null && serviceList.length > 0)
      {
        for (int i = 0; i < serviceList.length; i++)
        {
          servicesChoice.setValue(pageContext, serviceList[i]);
          servicesChoice.setText(pageContext, serviceList[i]);
          // Names are joined with ':' only between entries, so services A, B and C give "A:B:C".
          buff.append(serviceList[i]);
          if (i < serviceList.length - 1)
          {
            buff.append(':');
          }
          // The stored service becomes the default only on an exact, case-sensitive match.
          if (defaultService != null)
          {
            if (defaultService.equals(serviceList[i]))
            {
              servicesChoice.setDefaultValue(serviceList[i]);
            }
          }
        }
        Serializable[] params =
        { buff.toString() };
        // Runs only for a non-empty list, so an empty result leaves the module's data as it was.
        am.invokeMethod("loadServicesToVO", params);
      }
    }
    // For a read-only record the choice list is shown but locked.
    if(((String)pageContext.getTransactionValue("WF_IS_UPDATABLE")).equals("N")){
        OAMessageChoiceBean servicesChoice =
          (OAMessageChoiceBean)webBean.findIndexedChildRecursive("ServicesChoice");
        servicesChoice.setReadOnly(true);
    }
    pageContext.putTransactionTransientValue("WF_WSDL_PARSER_OBJECT",
      parser);
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // Any submit of an updatable record stores the posted choice, even when ServicesChoice is
    // absent and the value is null.
    if(((String)pageContext.getTransactionValue("WF_IS_UPDATABLE")).equals("Y")){
    String serviceName = pageContext.getParameter("ServicesChoice");
    pageContext.putTransactionValue("WF_SELECTED_SERVICE",
      serviceName);
    }
  }
}
