/*
 * Controls the web-service region of an interface details page. On render it reads the first row
 * of the root module's InterfaceDetailsUIVO and stores that row's class id in the session as
 * InterfaceId. It then shows either the Generate button, or the Regenerate button together with
 * WebServiceRN, depending on whether a WSDL already exists for that id. On submit of either button
 * it reads InterfaceId back from the session, generates a SOAP WSDL and reloads the page, so
 * processRequest must already have run in the same session.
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
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.PermissionsUtil;
import oracle.jbo.domain.Number;

public class OpenInterfaceRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: OpenInterfaceRNCO.java 120.3.12020000.2 2013/08/24 02:54:16 rcsuser1 ship $";
  /**
   * The class's header string is recorded with VersionInfo once, when the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OASubmitButtonBean generateButton = (OASubmitButtonBean) webBean.findIndexedChildRecursive("Generate");
    OASubmitButtonBean regenerateButton = (OASubmitButtonBean) webBean.findIndexedChildRecursive("Regenerate");
    // Set before any early return, so the request carries isWebService=N even when the interface
    // is not initialized.
    pageContext.putParameter("isWebService","N");
    OAApplicationModuleImpl rootAM = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    InterfaceDetailsUIVOImpl interfaceDetailsVO =
          (InterfaceDetailsUIVOImpl)rootAM.findViewObject("InterfaceDetailsUIVO");
    // Both an unexecuted query and an executed query with no rows end here with a dialog message,
    // leaving the buttons and regions in their default rendering.
    if (!interfaceDetailsVO.isExecuted() || interfaceDetailsVO.first() == null) {
      pageContext.putDialogMessage(
            new OAException("This interface has not been initialized."));
      return;
    }
    InterfaceDetailsUIVORowImpl interfaceDetailsRow = (InterfaceDetailsUIVORowImpl)
          interfaceDetailsVO.first();

   // Stored as a string, so a class id of 1234 becomes "1234". processFormRequest parses it back
   // into a number.
   pageContext.putSessionValue("InterfaceId", interfaceDetailsRow.getClassId().toString());
   OAStackLayoutBean webServiceRN = (OAStackLayoutBean)webBean.findChildRecursive("WebServiceRN");
   boolean isGenerated = false;
   // The finally block runs even if the WSDL check throws. In that case isGenerated is still
   // false, so Regenerate and WebServiceRN are hidden and the admin columns are set up before the
   // exception propagates.
   try{
    isGenerated = IrepUtil.isWSDLGenerated(pageContext,interfaceDetailsRow.getClassId().intValue());
      }
   finally{    
        // Only one of the two buttons stays rendered: Regenerate plus the web service region once
        // a WSDL exists, otherwise Generate alone.
        if(isGenerated){
            generateButton.setRendered(false);
            webServiceRN.setRendered(true);
        }
        
        else{
            regenerateButton.setRendered(false);
            webServiceRN.setRendered(false);
        }
    addAdminMethodColumns(pageContext,webBean);
     
    }

    
  }

  /**
   * Turns on the multiple-selection control and AdminRN, and binds the methods and grants tables
   * to the MethodToGrantsVL1 view link through PermissionSetName. This happens only when
   * PermissionsUtil.performsMethodGrant passes for the root module; otherwise nothing changes.
   */
  private void addAdminMethodColumns(OAPageContext pageContext,OAWebBean webBean){
      if(PermissionsUtil.performsMethodGrant(pageContext,
                     (OAApplicationModuleImpl)pageContext.getRootApplicationModule()))
               {
        OAHeaderBean adminRN = (OAHeaderBean)webBean.findChildRecursive("AdminRN");
        OAWebBean multiSelect = webBean.findChildRecursive("multipleSelection");
        multiSelect.setRendered(true);
        adminRN.setRendered(true);
        OAWebBean methodsTable = (OAWebBean)webBean.findChildRecursive("MethodsTable");
        OAWebBean grantsTable = (OAWebBean)webBean.findChildRecursive("grantsTableRN");
        // Either table may be absent from the region, so each is wired only when it is found.
        if (methodsTable != null)
        {
          methodsTable.setAttributeValue(CHILD_VIEW_ATTRIBUTE_NAME, "PermissionSetName");
          methodsTable.setAttributeValue(VIEW_LINK_NAME, "MethodToGrantsVL1");
        }
        if(grantsTable!=null){
      grantsTable.setAttributeValue(CHILD_VIEW_ATTRIBUTE_NAME, "PermissionSetName");
      grantsTable.setAttributeValue(VIEW_LINK_NAME, "MethodToGrantsVL1");
        }

               }
      
      }
      

  /**
   * Page context processing based on the form request.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
   String generateString = pageContext.getParameter("Generate");
    String regenerateString = pageContext.getParameter("Regenerate");
   // Generate and Regenerate take the same path: both produce a WSDL from the interface id stored
   // in the session.
   if(generateString != null || regenerateString != null){
      String classId = null;
      classId = (String)pageContext.getSessionValue("InterfaceId");
      Number num = null;
          // A session value that the Number constructor rejects is reported as a non-numeric
          // interface id, and the WSDL is not generated.
          try{
          num = new Number(classId);
          }catch(Exception e){
           throw new OAException("Interface id is not numeric.");
          }
              // Uses the SOAP type. The forward to the current page then reruns processRequest, so
              // the buttons reflect the new generated state.
              IrepUtil.generateWSDL(pageContext,num.intValue(),"SOAP");
              //let's refresh the page here
              pageContext.setForwardURLToCurrentPage(null, true, "Y",
            OAWebBeanConstants.IGNORE_MESSAGES);
      }

  }
}
