/*
 * Drives the REST service tab of an open interface. It shows whether the service is deployed,
 * links to design logs when REST logging is enabled, and deploys or undeploys the service on
 * request. processRequest derives a REST service document id from the InterfaceId session value
 * and initializes the WSDL URL and tables view objects. It then reads the logging status and asks
 * the module whether the tables are deployed, so that handleWebBean can toggle the deployed and
 * not-deployed cells. processFormRequest validates the service alias, saves the selected
 * operations and commits, then calls ClientAccess and reloads the current page with the module
 * kept. It also handles checkbox updates, table detail links and a jump to the authentication
 * service's details page.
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
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.isg.client.IREPException;
import oracle.apps.fnd.isg.impl.ClientAccess;
import oracle.apps.fnd.rep.server.InterfaceMasterVOImpl;
import oracle.apps.fnd.rep.server.InterfaceMasterVORowImpl;
import oracle.apps.fnd.rep.server.LogConfigurationStatusVORowImpl;
import oracle.apps.fnd.rep.server.OpenInterfaceTablesVOImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

// This will also support deploy and undeploy event.
/**
 * The Controller of OpenInterfaceRESTServiceRN.xml - code for making the Selection row and delegate
 * page.
 * 
 */
public class OpenInterfaceRESTServiceRNCO extends OAControllerImpl
{
  public static final String  RCS_ID                 = "$Header: OpenInterfaceRESTServiceRNCO.java 120.0.12020000.5 2020/04/13 04:35:30 bjones noship $";
  public static final boolean RCS_ID_RECORDED;

  /**
   * @param pageContext Page Context being processed
   * @param webBean Bean for this Controller
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    final OAApplicationModuleImpl appmod = (OAApplicationModuleImpl) pageContext.getApplicationModule(webBean);
    OADBTransaction txn = appmod.getOADBTransaction();
    
    // Set in the session by the interface details page controller; Integer.parseInt below requires
    // it to be a numeric string.
    String tempid = (String) pageContext.getSessionValue("InterfaceId");

    // IrepUtil.createDerivedEntry takes the transaction, the interface id, "RESTSERVICEDOC" and
    // FND_IREP_CLASSES, and its result is wrapped as a Number.
    Number tempId = new Number(IrepUtil.createDerivedEntry(txn, Integer.parseInt(tempid), "RESTSERVICEDOC", "FND_IREP_CLASSES"));
    
    // The explicit Class array makes invokeMethod match the module method that takes a Number.
    appmod.invokeMethod("initInterfaceWSDLUrlVO", new Serializable[]
                      { tempId } , new Class[]
                          {Number.class});


    // The tables query takes the id as the original string.
    appmod.invokeMethod("initOpenInterfaceTablesUIVO", new Serializable[]
                      { tempid });

    Number interfaceId = null;
    try
    {
      interfaceId = new Number(tempid);
    }
    catch (Exception e)
    {
      throw new OAException("Interface id is not numeric.");
    }

    int interId = interfaceId.intValue();
    OAViewObject svo = (OAViewObject) appmod.findViewObject("LogConfigurationStatusVO1");
    // The same interface id is bound to both where-clause parameters of the logging status query.
    svo.setWhereClauseParam(0, interId);
    svo.setWhereClauseParam(1, interId);
    svo.executeQuery(); 
    if (svo != null)
    {
      // reset puts the iterator before the first row, so next returns the first row.
      svo.reset();
    }
    
    LogConfigurationStatusVORowImpl row = (LogConfigurationStatusVORowImpl)svo.next();
    // Stays empty when no status row exists, so the log button is not shown.
    String restEnebled = "";
    if (row != null)
    {
      restEnebled = (String) row.getAttribute("Restenabled");          
    }    
    
    // The check ignores case, so "Enabled" or "ENABLED" also match.
    if (restEnebled != null && restEnebled.toLowerCase().equals("enabled"))
    {
      OAButtonBean restDesignLogs = (OAButtonBean) webBean.findIndexedChildRecursive("restDesignLogs");      
      // Character.getNumericValue('R') is 27, so interface 1000 gives instanceId 1027 in the log
      // page URL.
      int lInstanceId = interId + Character.getNumericValue('R');
     
      // The destination is set and the button rendered only when the button exists in this region.
      if (restDesignLogs != null)
      {
        restDesignLogs.setDestination(
                "OA.jsp?page=/oracle/apps/fnd/soa/log/webui/WsLogDetailsPG&retainAM=Y&instanceId="
                + lInstanceId);
        restDesignLogs.setRendered(true);        
      }
      
    }
    
    // The module returns a Boolean that is unboxed for handleWebBean.
    final Boolean deployed = (Boolean) appmod.invokeMethod("areTablesDeployed");
    handleWebBean(appmod, pageContext, webBean, deployed.booleanValue());
  }

  /**
   * @param pageContext Page Context being processed
   * @param webBean Bean for this Controller
   */
  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    final OAApplicationModuleImpl rootam =
      (OAApplicationModuleImpl) pageContext.getRootApplicationModule();
    final OAApplicationModuleImpl appmod = (OAApplicationModuleImpl) pageContext.getApplicationModule(webBean);
    final String event = pageContext.getParameter("event");

    Boolean deployed = Boolean.FALSE;
    String bodytext = null;
    // Both events end by reloading the current page. The true argument keeps the module.
    if ("deploy".equalsIgnoreCase(event) || "undeploy".equalsIgnoreCase(event))
    {
      // The same "REST" type is passed to both the deploy and the undeploy call.
      String type = "REST"; 
      
      ClientAccess client = new ClientAccess(); 
      String tempid = (String) pageContext.getSessionValue("InterfaceId");
      int interfaceId = Integer.parseInt(tempid);

      // The display name of the tables becomes the INTERFACENAME token in the confirmation
      // message.
      String tableViews = (String) appmod.invokeMethod("getTablesDisplayName");

      if ("deploy".equalsIgnoreCase(event))
      {
        String restServiceAlias = (String) pageContext.getParameter("RESTServiceAlias");

        // The checks run in order: empty alias, non-ASCII characters, whitespace, then no selected
        // operation. Each throws before anything is saved or committed.
        if (restServiceAlias.length() == 0)
          throw new OAException("FND", "IREP_SERVICE_ALIAS_NOT_ENTERED");

        if (!IrepUtil.isAscii(restServiceAlias))
        {
          throw new OAException("FND", "IREP_SERVICE_ALIAS_INVALID");
        }
        if (IrepUtil.hasSpace(restServiceAlias))
        {
          throw new OAException("FND", "IREP_SERVICE_ALIAS_WHITESPACE");
        }

        deployed = (Boolean) appmod.invokeMethod("isOperationSelected");
        if (!deployed.booleanValue())
          throw new OAException("FND", "IREP_NO_REST_SELECTION");

        // The selected methods are saved and committed before deployment, so the commit stands
        // whatever the deploy call does.
        appmod.invokeMethod("updateOpenInterfaceRESTMethodDetailsVO", new Serializable[] { tempid });
        appmod.invokeMethod("commit");
        bodytext = "DEPLOY";
        // Both exception types go to IrepUtil.handleException with "DEPLOY". The confirmation
        // below is added only if that handling returns normally.
        try
        {
          client.deployRESTService(pageContext, interfaceId, type, restServiceAlias);
        }
        catch (IREPException e)
        {
          IrepUtil.handleException(pageContext, bodytext, e);
        }
        catch (Exception e)
        {
           IrepUtil.handleException(pageContext, bodytext, e);
        }
        final MessageToken tokens[] = { new MessageToken("INTERFACENAME", tableViews) };
        pageContext.putDialogMessage(new OAException("FND", "IREP_CONFIRM_DEPLOY", tokens,
                                                     OAException.CONFIRMATION, null));
      }
      else if ("undeploy".equalsIgnoreCase(event))
      {
        bodytext = "UNDEPLOY";
        // Same pattern as deploy, with "UNDEPLOY" passed to the handler.
        try
        {
          client.unDeployService(pageContext, interfaceId, type);
        }
        catch (IREPException e)
        {
          IrepUtil.handleException(pageContext, bodytext, e);
        }
        catch (Exception e)
        {
           IrepUtil.handleException(pageContext, bodytext, e);
        }
        final MessageToken[] tokens = { new MessageToken("INTERFACENAME", tableViews) };
        pageContext.putDialogMessage(new OAException("FND", "IREP_CONFIRM_UNDEPLOY", tokens,
                                                     OAException.CONFIRMATION, null));
      }

      pageContext.forwardImmediatelyToCurrentPage(null, true, // retain AM
                                                  "Y");
    }
    else if ("updateCheckboxes".equalsIgnoreCase(event))
    {
      final String source = pageContext.getParameter("source");
      // The source parameter is passed unchanged to the module's updateCheckboxes method.
      appmod.invokeMethod("updateCheckboxes", new Serializable[] { source });
    }
    else if ("TableDetails".equalsIgnoreCase(event))
    {
      final OpenInterfaceTablesVOImpl vo =
        (OpenInterfaceTablesVOImpl) rootam.findViewObject("OpenInterfaceTablesVO");

      // check for SUBMIT_CP
      String tablesUsed = pageContext.getParameter("TableUsedParam"); 
      // Any TableUsedParam containing SUBMIT_CP reloads the interface details page at subtab index
      // 0 instead of opening an object page.
      if (tablesUsed != null && tablesUsed.contains("SUBMIT_CP"))
      {
        pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/OpenInterfaceDetailsPG&OA_SubTabIdx=0", null,
                                       OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null, true,
                                       "Y");
      }
      else
      {
        pageContext.putParameter("TableViews", "tableviews");
        PageForwarderUtil.forwardToObjectDetailsPage((Number) vo
          .getFirstFilteredRow("TableUsed", pageContext.getParameter("TableUsedParam"))
          .getAttribute("ObjectId"), pageContext);
      }

    } else if ("LoginServiceInterface".equalsIgnoreCase(event))
    {
      final InterfaceMasterVOImpl masterVO = 
             (InterfaceMasterVOImpl) rootam.findViewObject("InterfaceMasterVO2");
      // Loads the interface row for the REST authentication services class and opens its details
      // page with true. If no row is found, an exception is thrown instead.
      masterVO.initQuery("oracle.apps.fnd.services.rest.impl.security.AuthnServices");
      InterfaceMasterVORowImpl masterRow = (InterfaceMasterVORowImpl )masterVO.first();
      if (masterRow == null)
        throw new OAException("Security Details not initialized.");

        PageForwarderUtil.forwardToInterfaceDetailsPage(
                             masterRow.getClassId(), pageContext, true);
    } 
  }

  /**
   * Toggles the deploy state. When deployed, the deployed, pipeline and WADL cells are shown and
   * the deploy button is hidden. Otherwise the alias is cleared and the undeploy button is hidden.
   */
  private void handleWebBean(final OAApplicationModuleImpl appmod, OAPageContext pageContext, OAWebBean webBean, final boolean deployed)
  {
    if (deployed)
    {
      // Hide the not deployed cell and show the deployed cell
      webBean.findChildRecursive("RESTNotDeployedCell").setRendered(false);
      webBean.findChildRecursive("RESTDeployedCell").setRendered(true);
      webBean.findChildRecursive("RESTPipelineCell").setRendered(true);
      webBean.findChildRecursive("RESTWadlCell").setRendered(true); 
     // Hide the deploy button
      webBean.findChildRecursive("RESTDeploy").setRendered(false);
      
      // Get the URLS for the deployed service interface
      final OAViewObjectImpl wsdlUrlVO = (OAViewObjectImpl) appmod.findViewObject("InterfaceWSDLUrlVO2");
      // A missing view object or one with no fetched rows leaves the alias field and the WADL link
      // unchanged.
      if(null != wsdlUrlVO && wsdlUrlVO.getFetchedRowCount() > 0)
      {
        final Row wsdlRow = wsdlUrlVO.first();
        OAMessageTextInputBean bean =(OAMessageTextInputBean)webBean.findChildRecursive("RESTServiceAlias");        
        // Shows the deployed alias as read-only data text and points the WADL link at the row's
        // WsdlUrl.
        bean.setText((String)wsdlRow.getAttribute("ServiceAlias"));
        bean.setReadOnly(true);
        bean.setCSSClass("OraDataText");
        ((OALinkBean)webBean.findChildRecursive("RESTWadlLink")).setDestination((String)wsdlRow.getAttribute("WsdlUrl"));
      }
    }
    else
    {
      ((OAMessageTextInputBean)webBean.findChildRecursive("RESTServiceAlias")).setText("");
      // Not deployed: hide the undeploy button
      webBean.findChildRecursive("RESTUndeploy").setRendered(false);
    }
    
  }

  static
  {
    // Records the header string when the class loads.
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  }
}
