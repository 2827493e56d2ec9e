/*
 * Runs the service-port step. It shows the source, URL and chosen service, and on arrival from
 * step 2 loads that service's ports into WSDLServicePortsVO through the application module, which
 * also returns the parser. It flags the row matching the stored port as selected, and disables
 * every row for records that are not updatable. On submit, only a navigation-bar move to step 4 on
 * an updatable record stores the first flagged port.
 */
package oracle.apps.fnd.wf.bes.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.soa.util.WSDLParser;

/**
 * <B>Requirements</B>:
 * This page displays the list of WSDL service ports of the service selected
 * in the previous UI page.
   The third page in the BES web UI flow.
 */
public class SelectServicePortPGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: SelectServicePortPGCO.java 120.2 2008/04/24 10:12:19 devuser3 noship $";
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
    navBar.setValue(3);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    String wsdlSource =
      (String)pageContext.getTransactionValue("WF_WSDL_SOURCE");
    String wsdlURL =
      (String)pageContext.getTransactionValue("WF_WSDL_URL");
    String wsdlService =
      (String)pageContext.getTransactionValue("WF_SELECTED_SERVICE");
    OAMessageStyledTextBean wsdlSource_Bean =
      (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("WSDLSource");

    OAMessageStyledTextBean wsdlDesc_Bean =
      (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("WSDLDescription");
    OAMessageStyledTextBean wsdlService_Bean =
      (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("WSDLService");

    wsdlService_Bean.setValue(pageContext, wsdlService);
    wsdlDesc_Bean.setValue(pageContext, wsdlURL);
    wsdlSource_Bean.setValue(pageContext, wsdlSource);
    WSDLParser parser =
      (WSDLParser)pageContext.getTransactionTransientValue("WF_WSDL_PARSER_OBJECT");
    String fromPage =
      (String)pageContext.getTransactionValue("WF_FROM_PAGE");
    pageContext.putTransactionValue("WF_FROM_PAGE", "3");
    // Only an arrival from step 2 reloads ports. The service and parser must be non-null, because
    // getClass is called on both to build the signature.
    if (!"".equals(fromPage) && "2".equals(fromPage))
    {
      Serializable[] params =
      { wsdlService, parser };
      Class[] paramClasses =
      { wsdlService.getClass(), parser.getClass() };

      try
      {
        // The returned parser replaces the local one and is what gets stored at the end.
        parser =
            (WSDLParser)am.invokeMethod("loadServicePortsToVO", params, paramClasses);
      }
      catch (Exception e)
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
        {
          pageContext.writeDiagnostics("SelectServicePortPGCO.processRequest",
                                       e.getMessage(), OAFwkConstants.ERROR);
        }
        // A load failure is logged when error logging is on, then rethrown as an OAException
        // carrying only the message.
        throw new OAException(e.getMessage());
      }
    }
    OATableBean tableBean =
      (OATableBean)webBean.findIndexedChildRecursive("WSDLServicePortsTbl");
    // Binds the table to the port view object, which the loop below reads by name.
    tableBean.setViewUsageName("WSDLServicePortsVO");
    String defaultValue =
      (String)pageContext.getTransactionValue("WF_SELECTED_PORT");
    OAViewObject portVOBean =
      (OAViewObject)am.findViewObject("WSDLServicePortsVO");
    portVOBean.reset();
    OARow row = null;
    int rowCnt = portVOBean.getFetchedRowCount();
    if (rowCnt > 0)
    {
      for (int i = 0; i < rowCnt; i++)
      {
        row = (OARow)portVOBean.next();
        // Compares the stored port with each row's WSDLServicePort, ignoring case. Only the first
        // match gets SelectFlag "Y".
        if (defaultValue != null &&
            (defaultValue.equalsIgnoreCase((String)(row.getAttribute("WSDLServicePort")))))
        {
          row.setAttribute("SelectFlag", "Y");
          break;
        }
      }
    }
    // Always rewinds after the scan, whether or not a row matched, so the disable loop starts from
    // the first row.
    portVOBean.reset();
    // For a read-only record every fetched row gets DisableFlag "Y", which the table uses below to
    // block selection.
    if(((String)pageContext.getTransactionValue("WF_IS_UPDATABLE")).equals("N")){
        if(rowCnt>0){
            for(int i=0;i<rowCnt;i++){
            row = (OARow)portVOBean.next();
            row.setAttribute("DisableFlag","Y");
            }
        }
        portVOBean.reset();
   }
    OATableBean WSDLServicePortsTblBean =
      (OATableBean)webBean.findIndexedChildRecursive("WSDLServicePortsTbl");
    WSDLServicePortsTblBean.setSelectionDisabledBindingAttr("DisableFlag");
    // Puts the parser back so the operation step can use it.
    pageContext.putTransactionTransientValue("WF_WSDL_PARSER_OBJECT",
      parser);
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // Only a navigation-bar "goto" to step 4 saves the port; "value" must parse as an integer once
    // event and source match.
    if("goto".equals(pageContext.getParameter("event")) &&
       "NavBar".equals(pageContext.getParameter("source")) &&
        Integer.parseInt(pageContext.getParameter("value")) == 4){
          // If no row is flagged, WF_SELECTED_PORT is left as it was rather than cleared.
          if(((String)pageContext.getTransactionValue("WF_IS_UPDATABLE")).equals("Y")){
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        OAViewObject portVOBean =
          (OAViewObject)am.findViewObject("WSDLServicePortsVO");
        portVOBean.reset();
        OARow row = null;
        int rowCnt = portVOBean.getFetchedRowCount();
        if (rowCnt > 0)
        {
          for (int i = 0; i < rowCnt; i++)
          {
            row = (OARow)portVOBean.next();
            if ("Y".equalsIgnoreCase((String)(row.getAttribute("SelectFlag"))))
            {
              pageContext.putTransactionValue("WF_SELECTED_PORT",
                     (String)row.getAttribute("WSDLServicePort"));
              break;
            }
          }
        }
      }
   }
  }
}
