package oracle.apps.fnd.wf.bes.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

/** Region Name Controller for Create Subscription screen - Details
*/
public class WSDetailsRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: WSDetailsRNCO.java 120.0 2011/04/05 02:44:22 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    // These values are read from the transaction, so they are shown only if earlier steps stored
    // them under these exact keys.
    String wsdlUrl = (String)pageContext.getTransactionValue("WF_USER_WSDL_URL");
    String wsdlService = (String)pageContext.getTransactionValue("WF_SELECTED_SERVICE");
    String wsdlPort = (String)pageContext.getTransactionValue("WF_SELECTED_PORT");
    String wsdlPortType = (String)pageContext.getTransactionValue("WF_SELECTED_PORTTYPE");
    String wsdlOperation = (String)pageContext.getTransactionValue("WF_SELECTED_OPERATION");
    
    
  
    // The region must contain styled-text beans with the IDs WSDLURL, ServiceName, ServicePort,
    // PortType and OperationName. Each one is filled with the matching stored value, so the page
    // shows a read-only summary of the choices made.
    OAMessageStyledTextBean urlBean = (OAMessageStyledTextBean)webBean.findChildRecursive("WSDLURL");
    urlBean.setText(wsdlUrl);
    
    OAMessageStyledTextBean serviceBean = (OAMessageStyledTextBean)webBean.findChildRecursive("ServiceName");
    serviceBean.setText(wsdlService);
    
    OAMessageStyledTextBean portBean = (OAMessageStyledTextBean)webBean.findChildRecursive("ServicePort");
    portBean.setText(wsdlPort);
    
    OAMessageStyledTextBean portTypeBean = (OAMessageStyledTextBean)webBean.findChildRecursive("PortType");
    portTypeBean.setText(wsdlPortType);
    
    OAMessageStyledTextBean operationBean = (OAMessageStyledTextBean)webBean.findChildRecursive("OperationName");
    operationBean.setText(wsdlOperation);
    
  } 
  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // No form handling of its own; submissions are left to the superclass.
    super.processFormRequest(pageContext, webBean);
  }
}
