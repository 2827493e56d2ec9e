/*
 * Runs the operation-choice step. It shows the WSDL source, URL, service and port chosen earlier,
 * and fills WSDLServiceOperationsVO through the application module when the user arrives from step
 * 3. It pre-selects the operation and port type already stored in the transaction, and disables
 * row selection for records that are not updatable. On submit of an updatable record, it stores
 * the operation and port type of the first row flagged "Y". The parser passes through untouched,
 * apart from being replaced by what the load method returns.
 */
package oracle.apps.fnd.wf.bes.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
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
 * Select operation page displays the Service and Service Port selected in the
 * earlier pages.It provides the user with a list of operations to choose from.
 * Operation's of that particular Service and Service Port only have been listed here.
   This page is the fourth page in the BES web UI flow.
 */
public class SelectOperationCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: SelectOperationCO.java 120.1.12020000.3 2015/08/07 10:33:23 devuser2 ship $";
  /**
   * Evaluated once at class initialization, so the header string is registered with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    //------------------------------------
    //Navigation BAR
    //------------------------------------
    OANavigationBarBean navBar =
      (OANavigationBarBean)webBean.findChildRecursive("NavBar");
    navBar.setValue(4);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    String wsdlSource =
      (String)pageContext.getTransactionValue("WF_WSDL_SOURCE");
    String wsdlURL =
      (String)pageContext.getTransactionValue("WF_WSDL_URL");
    String wsdlService =
      (String)pageContext.getTransactionValue("WF_SELECTED_SERVICE");
    String wsdlPort =
      (String)pageContext.getTransactionValue("WF_SELECTED_PORT");

    OAMessageStyledTextBean wsdlSource_Bean =
      (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("WSDLSource");

    OAMessageStyledTextBean wsdlDesc_Bean =
      (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("WSDLDescription");

    OAMessageStyledTextBean wsdlService_Bean =
      (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("WSDLService");

    OAMessageStyledTextBean wsdlPort_Bean =
      (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("WSDLPort");
    wsdlPort_Bean.setValue(pageContext, wsdlPort);                    // set the port
    wsdlService_Bean.setValue(pageContext, wsdlService);                       // set the service
    wsdlDesc_Bean.setValue(pageContext, wsdlURL);                 // Desc — wsdl URl
    wsdlSource_Bean.setValue(pageContext, wsdlSource);                // source  — wsdl
    WSDLParser parser =
      (WSDLParser)pageContext.getTransactionTransientValue("WF_WSDL_PARSER_OBJECT");
    String fromPage =
      (String)pageContext.getTransactionValue("WF_FROM_PAGE");
    // The previous value is read first so the check below sees where the user came from. A
    // re-render of this page then sees "4" and keeps the rows already loaded.
    pageContext.putTransactionValue("WF_FROM_PAGE", "4");
    // Only an arrival from step 3 reloads operations. Service, port and parser must all be
    // non-null here, because getClass is called on each to build the signature.
    if (!"".equals(fromPage) &&
        "3".equals(fromPage))
    {
      Serializable[] params =
      { wsdlService, wsdlPort, parser };
      Class[] paramClasses =
      { wsdlService.getClass(), wsdlPort.getClass(), parser.getClass() };

      // The module method receives the parser and returns one; the returned instance replaces the
      // local one and is stored back at the end.
      parser =
          (WSDLParser)am.invokeMethod("loadOperationsToVO", params, paramClasses);
    }
    OAViewObject operVO =
      (OAViewObject)am.findViewObject("WSDLServiceOperationsVO");
    // Rewinds the row cursor so next() starts from the first row.
    operVO.reset();
    OARow row = null;
    String operationName = null;
    String portType = null;
    boolean isSelectedRow = false;
    String operName =
      (String)pageContext.getTransactionValue("WF_SELECTED_OPERATION");
    String portStr =
      (String)pageContext.getTransactionValue("WF_SELECTED_PORTTYPE");
    // Counts only the rows already fetched into the view object.
    int rowCnt = operVO.getFetchedRowCount();
    if (rowCnt > 0)
    {
      for (int i = 0; i < rowCnt; i++)
      {
        row = (OARow)operVO.next();
        operationName = (String)row.getAttribute("WSDLServiceOperation");
        portType = (String)row.getAttribute("WSDLServicePortType");
        // A pre-selection is tried only when both an operation and a port type were stored
        // earlier. The match ignores case on both, and the first matching row gets SelectFlag "Y".
        if (operName != null && portStr != null)
        {
          if (operName.equalsIgnoreCase(operationName) &&
              portStr.equalsIgnoreCase(portType))
          {
            row.setAttribute("SelectFlag", "Y");
            isSelectedRow = true;
            break;
          }
        }
      }
    }
    // Without a match the cursor is rewound; with one it stays on the matched row.
    if (!isSelectedRow)
    {
      operVO.reset();
    }
    // For a read-only record every fetched row gets DisableFlag "Y". That attribute is bound to
    // the table's selection control below, so no row can be chosen.
    if(((String)pageContext.getTransactionValue("WF_IS_UPDATABLE")).equals("N")){
        if(rowCnt>0){
            operVO.reset();
            for(int i=0;i<rowCnt;i++){
            row = (OARow)operVO.next();
            row.setAttribute("DisableFlag","Y");
            }
         }
         operVO.reset();
    }
    OATableBean operTableBean =
      (OATableBean)webBean.findIndexedChildRecursive("WSDLOpsTbl");
    operTableBean.setSelectionDisabledBindingAttr("DisableFlag");
    // Puts the parser back so the next step still finds it.
    pageContext.putTransactionTransientValue("WF_WSDL_PARSER_OBJECT",
      parser);
  }
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    //-------------------------------------------------------
    //Process Form should get the selected values from the UI
    //-------------------------------------------------------
    if(((String)pageContext.getTransactionValue("WF_IS_UPDATABLE")).equals("Y")){
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject operVO =
    (OAViewObject)am.findViewObject("WSDLServiceOperationsVO");
    operVO.reset();

    OARow row = null;
    String operPort = null;
    String operName = null;
    int rowCnt = operVO.getFetchedRowCount();
    if (rowCnt > 0)
    {
      for (int i = 0; i < rowCnt; i++)
      {
        row = (OARow)operVO.next();
        if ("Y".equalsIgnoreCase((String)(row.getAttribute("SelectFlag"))))
        {
          operName = (String)row.getAttribute("WSDLServiceOperation");
          operPort = (String)row.getAttribute("WSDLServicePortType");
          break;
        }
      }
    }
    pageContext.putTransactionValue("WF_SELECTED_PORTTYPE",
      operPort);
    pageContext.putTransactionValue("WF_SELECTED_OPERATION", operName);
   }
  }
}
