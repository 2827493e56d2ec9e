/*
 * Drives the REST service tab of a business service object interface. The tab shows whether the
 * REST service is deployed and the design-time log status, and it handles the deploy, undeploy,
 * checkbox, method-detail and login-service events. processRequest parses the class id stored in
 * the session under InterfaceId, derives a metadata id, and initializes the WSDL URL and REST
 * service view objects through the region's application module. handleWebBean then switches
 * between the deployed and not-deployed layouts. processFormRequest dispatches on the event
 * request parameter. Deploy and undeploy call ClientAccess, post a confirmation and reload the
 * page, so processRequest redraws the new state.
 */
package oracle.apps.fnd.rep.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.isg.client.IREPException;
import oracle.apps.fnd.isg.impl.ClientAccess;
import oracle.apps.fnd.rep.server.InterfaceMasterVOImpl;
import oracle.apps.fnd.rep.server.InterfaceMasterVORowImpl;
import oracle.apps.fnd.rep.server.LogConfigurationStatusVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

/**
 ** Controller for the REST service tab of a business service object interface
 **
 **/
public class BSORESTServiceTabRNCO extends OAControllerImpl {

    public static final String RCS_ID = "$Header: BSORESTServiceTabRNCO.java 120.0.12020000.3 2020/05/04 05:15:08 devuser2 noship $";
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
        
        // The region's own application module, not the root one, receives the methods invoked by
        // name below and holds InterfaceWSDLUrlVO2.
        OAApplicationModuleImpl bso_am = (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);
        OADBTransaction tx = bso_am.getOADBTransaction();
        // InterfaceId holds the class id as decimal text; Integer.parseInt below throws
        // NumberFormatException if it is absent or not numeric.
        String interfaceId = (String)pageContext.getSessionValue("InterfaceId");

        boolean isBSO = false;
        int intfcMetaId;
        
        
        // createDerivedEntry returns an int id from the class id and the RESTSERVICEDOC and
        // FND_IREP_CLASSES arguments. The id is wrapped in a jbo Number because
        // initInterfaceWSDLUrlVO is invoked with a parameter type of Number.
        intfcMetaId = IrepUtil.createDerivedEntry(tx,Integer.parseInt(interfaceId),
                                      "RESTSERVICEDOC","FND_IREP_CLASSES");
        Number intfcMetaIdNum = new Number(intfcMetaId);

        // paramValues carries the class id as a String for initBSORESTServiceUIVO, while params
        // carries the derived id as a Number for initInterfaceWSDLUrlVO.
        Serializable paramValues[] = { interfaceId };
        Serializable[] params = {intfcMetaIdNum};
        Class[] paramTypes = {Number.class};     
        bso_am.invokeMethod("initInterfaceWSDLUrlVO",params,paramTypes);
        
       /*  Design Time Log configuration status. */
       
        // Setting the where clause params of the VO so that the Design time log status is derived correctly for REST

        int classIdtoREST = Integer.parseInt(interfaceId);
        OAViewObject logStatusVO =
          (OAViewObject)pageContext.getRootApplicationModule().findViewObject("LogConfigurationStatusVO1");
        // Both bind positions of LogConfigurationStatusVO1 receive the same class id, so the
        // status is looked up for this interface only.
        logStatusVO.setWhereClauseParam(0,classIdtoREST); 
        logStatusVO.setWhereClauseParam(1,classIdtoREST); 
        logStatusVO.executeQuery();
        // reset puts the cursor before the first row, so next() below returns the first row.
        if(logStatusVO != null){
        logStatusVO.reset();
        }     
        // When no status row comes back, restStatus stays empty: the label shows nothing and the
        // log button's rendering is left as it is.
        String restStatus ="";
        LogConfigurationStatusVORowImpl logStatusVOrow = (LogConfigurationStatusVORowImpl)logStatusVO.next();
         
        if(logStatusVOrow != null) {
          restStatus = (String)logStatusVOrow.getAttribute("Restenabled");
        }
         OAMessageStyledTextBean bean = (OAMessageStyledTextBean)webBean.findChildRecursive("LogConfigStatusValue");
        if (bean != null){
          bean.setPrompt("Design Time Log");
          bean.setText(restStatus);
        }
        // Only a status equal to "enabled", ignoring case, turns on the design time logs button.
        if (restStatus != null && restStatus.toLowerCase().equals("enabled")){
            OAButtonBean restDesignLogs = (OAButtonBean)webBean.findIndexedChildRecursive("restDesignLogs");
            //classId + numeric value of 'R' is passed
              int cId = classIdtoREST+Character.getNumericValue('R');
            // cId adds Character.getNumericValue('R') to the class id, and that value is 27
            // because Java maps the letters A through Z to 10 through 35. Class id 1000 therefore
            // opens WsLogDetailsPG with instanceId 1027 and retainAM=Y.
            if (restDesignLogs != null){
              restDesignLogs.setDestination("OA.jsp?page="+ 
                  "/oracle/apps/fnd/soa/log/webui/WsLogDetailsPG" +
                  "&retainAM=Y" +
                  "&instanceId="+cId);
              /* Set the rendered to true for the Design Time Logs link*/
              restDesignLogs.setRendered(true);
            }
        }
        
        bso_am.invokeMethod("initBSORESTServiceUIVO",paramValues);
        // The reflective call returns an Object, which is cast to Boolean; the result decides
        // which layout handleWebBean shows.
        isBSO = ((Boolean)bso_am.invokeMethod("areBSOServicesDeployed")).booleanValue();
        
        handleWebBean(bso_am,webBean,isBSO);
    }
    
    /**
     * Processing for a page submit.
     * @param pageContext  the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
      super.processFormRequest(pageContext, webBean);
      // rootAM is used only by the LoginServiceInterface branch; every other branch calls into the
      // region's application module.
      OAApplicationModuleImpl rootAM = (OAApplicationModuleImpl) pageContext.getRootApplicationModule();
      OAApplicationModuleImpl bso_am = (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);
      // An absent or unrecognized event value matches no branch, so only the superclass handling
      // runs.
      String event = pageContext.getParameter("event");
      IREPException ie;
                
    // Deploy and undeploy share their setup: the fixed REST service type, a new ClientAccess, the
    // class id parsed from the session, and the display name fetched in advance for the
    // confirmation text.
    if ("deploy".equalsIgnoreCase(event) || "undeploy".equalsIgnoreCase(event)) {
        String serviceType = "REST"; 
        ClientAccess clientAccess = new ClientAccess();
        String interfaceId = (String)pageContext.getSessionValue("InterfaceId");
        int classId = Integer.parseInt(interfaceId);
        String classname = (String)bso_am.invokeMethod("getBSORESTDisplayName");

        if ("deploy".equalsIgnoreCase(event)) {
                String method = "DEPLOY";
                String alias = pageContext.getParameter("RESTServiceAlias");
                  // The alias must be non-empty, ASCII only and free of whitespace. Each failed
                  // check throws a named FND message, which ends the request before anything is
                  // saved.
                  if (alias.length() == 0)
                  throw new OAException("FND", "IREP_SERVICE_ALIAS_NOT_ENTERED");
                // check if it is valid ASCII
                if ( !IrepUtil.isAscii(alias) )
                throw new OAException("FND", "IREP_SERVICE_ALIAS_INVALID");
                // check if it contains whitespace
                if ( IrepUtil.hasSpace(alias) )
                throw new OAException("FND", "IREP_SERVICE_ALIAS_WHITESPACE");
                // At least one REST operation must be selected before deployment can proceed.
                boolean isMethodsSelected= ((Boolean)bso_am.invokeMethod("isBSORESTOperationSelected")).booleanValue();
                if (!isMethodsSelected) 
                throw new OAException("FND", "IREP_NO_REST_SELECTION");
                // The method selections are saved and committed before deployRESTService is
                // called, so they persist even if the deployment then fails.
                bso_am.invokeMethod("updateBSORESTMethodDetailsVO", new Serializable[] {interfaceId});
                bso_am.invokeMethod("commit");
                // Deployment failures are passed to IrepUtil.handleException labelled DEPLOY
                // instead of propagating. Unless that handler throws, control still reaches the
                // confirmation below.
                try {
                   clientAccess.deployRESTService(pageContext,classId,serviceType,alias);
                } catch (IREPException iex) {
                  ie = iex;
                  IrepUtil.handleException(pageContext,method,ie);
                } catch (Exception exc) {
                   IrepUtil.handleException(pageContext,method,exc);
                }
                MessageToken[] tokens = new MessageToken[1];
                tokens[0] = new MessageToken("INTERFACENAME", classname);
          
                OAException mainException = new OAException("FND","IREP_CONFIRM_DEPLOY", tokens, OAException.CONFIRMATION, null);
                pageContext.putDialogMessage(mainException);
      } else if ("undeploy".equalsIgnoreCase(event)) {
        String method = "UNDEPLOY";
        // Undeploy performs no input checks and no commit; its errors go through the same handler,
        // labelled UNDEPLOY.
        try {
        clientAccess.unDeployService(pageContext,classId,serviceType);
       
        } catch (IREPException iex) {
          ie = iex;
          IrepUtil.handleException(pageContext,method,ie);
        } catch (Exception exc) {
           IrepUtil.handleException(pageContext,method,exc);
        }
        MessageToken[] tokens = new MessageToken[1];
        tokens[0] = new MessageToken("INTERFACENAME", classname);
        OAException mainException =new OAException("FND","IREP_CONFIRM_UNDEPLOY",tokens, OAException.CONFIRMATION, null);
        pageContext.putDialogMessage(mainException);
      }
          // Both branches reload the current page with the application module retained, so
          // processRequest runs again and handleWebBean reflects the new deployed state.
          pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");
    } else if ("updateCheckboxes".equalsIgnoreCase(event)) {
        String source = pageContext.getParameter("source");
        // The source parameter is passed as-is to updateBSORESTCheckboxes, and no page reload
        // follows.
        bso_am.invokeMethod("updateBSORESTCheckboxes", new Serializable[] {source});
    } else if ("MethodDetails".equalsIgnoreCase(event)) {
      Number methodId;
      Number overloadId;
      String methodParam = pageContext.getParameter("MethodIdParam");
      String ovlParam = pageContext.getParameter("OverloadIdParam");
     // The ids arrive as text, and constructing a jbo Number from non-numeric text fails; any such
     // failure is reported as a single OAException.
     try {
       methodId = new Number(methodParam);
       overloadId = new Number(ovlParam);
     } catch (Exception e) {
       throw new OAException("Method id or Overlaod Id is not numeric.");
     }
     PageForwarderUtil.forwardToMethodDetailsPage(methodId, overloadId, pageContext);
    }
    
    
    else if ("LoginServiceInterface".equalsIgnoreCase(event)) {
       // The query uses the authentication service's class name to find its interface and opens
       // that interface's details page; if no row matches, an error is thrown instead.
       InterfaceMasterVOImpl im = 
         (InterfaceMasterVOImpl)rootAM.findViewObject("InterfaceMasterVO2");
         im.initQuery("oracle.apps.fnd.services.rest.impl.security.AuthnServices");
       InterfaceMasterVORowImpl imRow = (InterfaceMasterVORowImpl)im.first();
       if (null == imRow) {
           throw new OAException("Security Details not initialized.");
       }
       PageForwarderUtil.forwardToInterfaceDetailsPage(imRow.getClassId(), pageContext, true);
    }
    
    }

    /**
     * When isBSO is true, the not-deployed cell and the deploy button are hidden, and the
     * deployed, pipeline and WSDL cells are shown. Otherwise the alias input is blanked and the
     * undeploy button is hidden. Each bean lookup result is used without a null check, so every
     * named child must exist in the region.
     */
    private void handleWebBean(OAApplicationModuleImpl bso_am,OAWebBean webBean,boolean isBSO)
    {
        OAViewObjectImpl vo;
        Row row ;
        
          if(isBSO)
          {
              
              OAWebBean restnodeploy_b = webBean.findChildRecursive("RESTNotDeployedCell");
              restnodeploy_b.setRendered(false);
              
              OAWebBean restdeployed_b = webBean.findChildRecursive("RESTDeployedCell");
              restdeployed_b.setRendered(true);
              
              OAWebBean pipeline_b = webBean.findChildRecursive("RESTPipelineCell");
              pipeline_b.setRendered(true);
              
              OAWebBean wsdlurl_b = webBean.findChildRecursive("RESTWsdlCell");
              wsdlurl_b.setRendered(true);
              
              OAWebBean deploy_b = webBean.findChildRecursive("RESTDeploy");
              deploy_b.setRendered(false);
                 
                 vo = (OAViewObjectImpl)bso_am.findViewObject("InterfaceWSDLUrlVO2");
                  // The alias and the WSDL link are filled only when InterfaceWSDLUrlVO2 holds a
                  // fetched row. The alias is then shown read-only with data-text styling, and the
                  // link points at the row's WsdlUrl.
                  if(null != vo && vo.getFetchedRowCount() > 0 ){
                     row=vo.first();
                     OAMessageTextInputBean serviceAlias = (OAMessageTextInputBean)webBean.findChildRecursive("RESTServiceAlias");
                     String serviceAliasText = (String)row.getAttribute("ServiceAlias");
                     serviceAlias.setText(serviceAliasText);
                        serviceAlias.setReadOnly(true);
                      serviceAlias.setCSSClass("OraDataText");
                  OALinkBean wsldLink = (OALinkBean)webBean.findChildRecursive("RESTWsdlLink");
                     String url = (String)row.getAttribute("WsdlUrl");
                     wsldLink.setDestination(url);
                                      }
              
          }else
          {
              
              /*
                *  Put up a Page for Input
                */
              OAMessageTextInputBean serviceAlias = (OAMessageTextInputBean)webBean.findChildRecursive("RESTServiceAlias");
              // The not-deployed layout starts with an empty alias, which the deploy event
              // requires to be filled in.
              serviceAlias.setText("");
              OAWebBean undeploy_b = webBean.findChildRecursive("RESTUndeploy");
              undeploy_b.setRendered(false);
          }
    }

} // BSORESTServiceTabRNCO
