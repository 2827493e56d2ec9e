/*
 * Drives a page region that shows one integration interface as a REST service: its methods in a
 * hierarchical grid with GET and POST selections, its deploy state, its service alias and a WSDL
 * link. processRequest parses the interface id kept in the session, reports any stored design
 * error, re-initializes the derived data, applies any pending verb change and then shows or hides
 * the deploy controls from the stored service status. processFormRequest handles navigation
 * events, the deploy and undeploy buttons, and the verb pattern events. The verb events store
 * transaction values and forward to the current page, where processRequest applies those values
 * and then removes them. Deploy and undeploy change a status flag while holding the per-interface
 * monitor from getLock, and put back an earlier flag when the service call fails.
 */
package oracle.apps.fnd.rep.webui;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAHGridQueriedRowEnumerator;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.apps.fnd.isg.client.IREPException;
import oracle.apps.fnd.isg.impl.ClientAccess;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.InterfaceMasterVOImpl;
import oracle.apps.fnd.rep.server.InterfaceMasterVORowImpl;
import oracle.apps.fnd.rep.server.LogConfigurationStatusVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSetIterator;
import oracle.jbo.domain.Number;

/*-------------------------------------------------------------------------------------------------
 * Description - Controller class for Integration Repositry Interface Details page
 ------------------------------------------------------------------------------------------------*/

public class JavaRESTServiceRNCO extends OAControllerImpl 
{
    /**
     * Header string that VersionInfo.recordClassVersion registers once, when the class is
     * initialized.
     */
    public static final String RCS_ID = "$Header: JavaRESTServiceRNCO.java 120.0.12020000.14 2020/08/09 13:27:47 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
 
    /**
     * Builds the region on each render: validates the interface id, initializes derived data,
     * syncs GET/POST selections, then sets the visibility of deploy, undeploy, status, alias, WSDL
     * and log controls from the service status.
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) 
    {
        super.processRequest(pageContext, webBean);

        // Both submit buttons are looked up by item id; every status branch below shows, hides or
        // disables one of them.
        final OASubmitButtonBean   serviceDeployButton          = (OASubmitButtonBean) webBean.findIndexedChildRecursive("RESTDeploy");
        final OASubmitButtonBean   serviceUnDeployButton        = (OASubmitButtonBean) webBean.findIndexedChildRecursive("RESTUnDeploy");
        // The interface id travels in the session as a string; the verb-change values come from
        // transaction values that processFormRequest puts there before forwarding back here.
        final String               interfaceIdStr               = (String)pageContext.getSessionValue("InterfaceId");
        final String               verbPatternChanged           = (String)pageContext.getTransactionValue("VerbPatternChanged");
        final String               verbLevel                    = (String)pageContext.getTransactionValue("VerbLevel");
        String                     serviceStatus                = null ;
        Number                     interfaceIdNum               = null;
        OAMessageTextInputBean     serviceAliasPrompt           = null;
        OACellFormatBean           serviceAliasPromptCell       = null;
        OAFormattedTextBean        serviceAliasValue            = null;
        OALinkBean                 wsdllink                     = null;
        OAStaticStyledTextBean     restPipeline                 = null;
        OACellFormatBean           restVerbCell                 = null;
        OACellFormatBean           restVerbCellPrompt           = null;
        
        // Any failure to convert the session string to a Number, such as non-numeric text, becomes
        // a page-level OAException, so nothing below runs without a valid id.
        try
        {
            interfaceIdNum = new Number(interfaceIdStr);
        }
        catch (Exception e)
        {
            throw new OAException("Interface id is not numeric.");
        }
    
        OAApplicationModule         uiAM                         = (OAApplicationModule)pageContext.getApplicationModule(webBean);
        OAViewObject                interfaceDesignErrorsVO1     = (OAViewObject)uiAM.findViewObject("InterfaceDesignErrorsVO1");        
        
        // Design errors are filtered by CLASS_ID, with the interface id bound as an int to the
        // single positional parameter.
        interfaceDesignErrorsVO1.setWhereClause("CLASS_ID = :1");
        interfaceDesignErrorsVO1.setWhereClauseParam(0 , interfaceIdNum.intValue());
        interfaceDesignErrorsVO1.executeQuery();
        
        // Only the first error row is reported; its ErrorCode names an FND message whose text
        // fills EXC_MSG, and its Operation fills ACTION.
        if (interfaceDesignErrorsVO1.getRowCount() > 0)
        {
            Row            interfaceDesignErrorsVORow = interfaceDesignErrorsVO1.first();
            String         errorCode                  = (String)interfaceDesignErrorsVORow.getAttribute("ErrorCode");
            String         operation                  = (String)interfaceDesignErrorsVORow.getAttribute("Operation");
            MessageToken[] tokens = { 
                                     new MessageToken("EXC_MSG", pageContext.getMessage("FND",errorCode,null)), 
                                     new MessageToken("ACTION", operation) 
                                   };
            pageContext.putDialogMessage(new OAException("FND", "IREP_SOA_PROV_ACC_EXCEP", tokens, OAException.ERROR, null));
        }    
    
        // Initialize Data
        IntegrationRepositoryUIAMImpl rootAM                       = (IntegrationRepositoryUIAMImpl)pageContext.getRootApplicationModule();
        // invokeMethod finds the method by name and parameter types, so the Class array has to
        // list the Number type of the argument.
        rootAM.invokeMethod("initDerivedInterfaces", 
                            new Serializable[] {interfaceIdNum}, 
                            new Class[]        {interfaceIdNum.getClass()});
        final OAHGridBean                    hGrid                   = (OAHGridBean)webBean.findIndexedChildRecursive("HGridSearchRN");
        // With Integer.MAX_VALUE as the limit, every level of the grid expands on its own and no
        // node stays collapsed.
        hGrid.setAutoExpansionMaxLevels(java.lang.Integer.MAX_VALUE);
        hGrid.setBreadCrumbsEnabled(false);
        
        OAHGridQueriedRowEnumerator          hGridEn                 = new OAHGridQueriedRowEnumerator(pageContext, hGrid);        

        InterfaceDetailsUIVOImpl             interfaceDetailsVO      = (InterfaceDetailsUIVOImpl)rootAM.findViewObject("InterfaceDetailsUIVO");
        // When the details view object was never executed, the method stops after the message, so
        // none of the status, alias or WSDL setup below is applied.
        if (!interfaceDetailsVO.isExecuted())
        {
            pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
            return;
        }    
        InterfaceMasterVOImpl                interfaceMasterVO       = (InterfaceMasterVOImpl)(uiAM.findViewObject("InterfaceMasterVO1"));
        InterfaceMasterVORowImpl             interfaceMasterRow      = null;
        int                                  restServiceId           = -1;
        // A null or empty VerbPatternChanged marks a plain render; only this path refreshes the
        // grid, re-queries the master row and gets the derived REST entry id.
        if ((verbPatternChanged == null) || "".equalsIgnoreCase(verbPatternChanged))
        {
            // The grid cache is cleared before the master query runs again, so the grid is rebuilt
            // from the rows queried next.
            hGrid.prepareForRendering(pageContext);
            hGrid.clearCache(pageContext);
            interfaceMasterVO.initQuery(interfaceIdNum);
            // The code expects initQuery to yield at least one master row; its source table is
            // handed to createDerivedEntry.
            interfaceMasterRow = (InterfaceMasterVORowImpl)interfaceMasterVO.first();
            String srcTable  = interfaceMasterRow.getSrcTable();
            //Create derived entries and SOA data
            restServiceId = IrepUtil.createDerivedEntry(uiAM.getOADBTransaction(), interfaceIdNum.intValue(), "RESTSERVICEDOC",srcTable);
             
            // The REST method child row set is executed again so it holds the current method rows
            // for the interface.
            RowSetIterator methodDetailsVO = (RowSetIterator)interfaceMasterRow.getRESTMethodDetailsVO();
            methodDetailsVO.getRowSet().executeQuery();        
        }            
        

        // This path runs after a verb event in processFormRequest; only the interface level,
        // VerbLevel "i", copies a value onto the method rows here.
        if ((verbPatternChanged != null) && !"".equalsIgnoreCase(verbPatternChanged))
        {
            if ("i".equalsIgnoreCase(verbLevel))
            {
                // A range size of -1 puts every row in the range, so getAllRowsInRange returns the
                // whole set and not one page of rows.
                interfaceMasterVO.setRangeSize(-1);
                interfaceMasterRow              = (InterfaceMasterVORowImpl)interfaceMasterVO.first();
                RowIterator methodDetailsVO     = interfaceMasterRow.getRESTMethodDetailsVO();            
                methodDetailsVO.setRangeSize(-1);            
                Row[] methodDetailsVoXx         = methodDetailsVO.getAllRowsInRange();
                // The GET pattern goes through the FfGet check below, while the POST pattern is
                // set on every method row with no check.
                if (verbPatternChanged.equalsIgnoreCase("GET"))
                {
                    String get = (String)pageContext.getTransactionValue("Get");
                    // Apply the interface-level Get value to every method whose FfGet flag is not N
                    for (int x = 0; x < methodDetailsVoXx.length; x++)
                    {
                        if (!"N".equalsIgnoreCase((String)methodDetailsVoXx[x].getAttribute("FfGet")))
                            methodDetailsVoXx[x].setAttribute("Get",get);
                    }
                    interfaceMasterRow.setAttribute("Get",get);
                }
                else
                {
                    // The Post value is the interface row's Post, taken before the forward, and it
                    // overwrites the Post of each method row.
                    String post = (String)pageContext.getTransactionValue("Post");
                    for (int x = 0; x < methodDetailsVoXx.length; x++)
                        methodDetailsVoXx[x].setAttribute("Post",post);
                    interfaceMasterRow.setAttribute("Post",post);
                }

            }
            // The four transaction values are removed so that the next render takes the plain path
            // unless a new verb event stores them again.
            pageContext.removeTransactionValue("VerbPatternChanged");
            pageContext.removeTransactionValue("VerbLevel");
            pageContext.removeTransactionValue("Get");
            pageContext.removeTransactionValue("Post");
        }

        // The interface-level Post flag is worked out from the method rows on every render,
        // whichever path ran above.
        if ( interfaceMasterVO != null) 
        {        
    
            interfaceMasterVO.first();
            // Range size -1 again makes sure the interface row and all of its method rows are in
            // range before they are counted.
            interfaceMasterVO.setRangeSize(-1);
            interfaceMasterRow               = (InterfaceMasterVORowImpl)interfaceMasterVO.first();
            RowIterator methodDetailsVO      = interfaceMasterRow.getRESTMethodDetailsVO(); 
            methodDetailsVO.setRangeSize(-1);
            Row methodDetailsVoXx[]          = methodDetailsVO.getAllRowsInRange();
            int rowCount                     = methodDetailsVO.getRowCount();    
        
            if (methodDetailsVoXx != null)
            {
                int countOfPost = 0;
                for (int i = 0; i < methodDetailsVoXx.length; i++)
                {
                    if ("Y".equalsIgnoreCase((String)methodDetailsVoXx[i].getAttribute("Post")))
                        countOfPost += 1;
                }
                // Post is Y only when every method row has Post Y; with 3 methods of which 2 are
                // Y, countOfPost is 2 against a rowCount of 3, so Post becomes N, and with no rows
                // the counts are 0 and 0, so it becomes Y.
                if (countOfPost == rowCount)
                {
                    interfaceMasterRow.setAttribute("Post","Y");
                }
                else
                {
                    interfaceMasterRow.setAttribute("Post","N");
                }
            }    
        }
    
        //Get Service Status
        boolean dpFlag                     = false;
        // dstr holds the localized status text, and dpFlag records whether it should be written
        // into the status bean further down.
        String  dstr                       = null;  
     
        serviceAliasPrompt = (OAMessageTextInputBean)webBean.findChildRecursive("ServiceAlias");
        // The alias input starts out empty on every render; a deployed service shows its alias
        // read-only instead.
        serviceAliasPrompt.setText("");
        if (!interfaceDetailsVO.isExecuted())
        {
            pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
            return;
        }        
        // deployedREST decides the deployed layout, statusSR holds the REST_DEPLOYED status used
        // by the D and U branches, and serviceStatus holds the ACTIVATED status checked for C and
        // T.
        boolean deployedREST = IrepUtil.isDeployed(pageContext, interfaceIdNum.intValue(), "RESTSERVICEDOC");
        String statusSR = IrepUtil.getServiceStatus(pageContext, interfaceIdNum.intValue(), "REST_DEPLOYED", "RESTSERVICEDOC");
        IrepUtil.isActive(pageContext, interfaceIdNum.intValue(), "RESTSERVICEDOC");
        serviceStatus = IrepUtil.getServiceStatus(pageContext, interfaceIdNum.intValue(), "ACTIVATED", "RESTSERVICEDOC");        
         
        // "D" and "U" are the same values that processFormRequest writes with setServiceStatusFlag
        // while a deploy or an undeploy runs, and they are checked before deployedREST.
        if ("D".equalsIgnoreCase(statusSR))
        {
            dpFlag = true;
            serviceAliasPrompt = (OAMessageTextInputBean)webBean.findChildRecursive("ServiceAlias");
            serviceAliasPrompt.setRendered(false);               
            serviceUnDeployButton.setRendered(false);
            // During D the deploy button stays visible but disabled, and its label shows the
            // deploying status text, so it cannot be pressed again.
            serviceDeployButton.setRendered(true);                
            serviceDeployButton.setDisabled(true);
            dstr = pageContext.getMessage("FND","IREP_SOA_SERVICE_STATUS_DEP",null);
            serviceDeployButton.setText(dstr);
            pageContext.putDialogMessage(new OAException("FND","IREP_SOA_SERVICE_CANNOTBE_DEP",null, OAException.WARNING, null));
        }
           
        else if ("U".equalsIgnoreCase(statusSR))
        {
            dpFlag = true;
            // The U branch mirrors D: undeploy stays visible but disabled, with the undeploying
            // text and a warning.
            serviceDeployButton.setRendered(false);
            serviceUnDeployButton.setRendered(true);                
            serviceUnDeployButton.setDisabled(true);
            dstr = pageContext.getMessage("FND","IREP_SOA_SERVICE_STATUS_UNDEP",null);
            serviceUnDeployButton.setText(dstr);           
            pageContext.putDialogMessage(new OAException("FND","IREP_SOA_SERVICE_CANNOTBE_UNDE",null, OAException.WARNING, null));
        }      
        else if (deployedREST) 
        {
            // In the deployed layout the editable GET/POST switchers give way to the read-only
            // GetRN and PostRN regions, and the alias input gives way to the alias display row.
            serviceDeployButton.setRendered(false);
            serviceAliasPromptCell             = (OACellFormatBean)webBean.findChildRecursive("ServiceAliasPromptCell");
            serviceAliasPromptCell.setRendered(true);  
            OAFormattedTextBean restServiceStatusND = (OAFormattedTextBean)webBean.findChildRecursive("RESTServiceStatusND");
            restServiceStatusND.setRendered(false);       
            OAFormattedTextBean restServiceStatusD = (OAFormattedTextBean)webBean.findChildRecursive("RESTServiceStatusD");
            restServiceStatusD.setRendered(true);                
            restVerbCell                 = (OACellFormatBean)webBean.findChildRecursive("RESTVerbCell");
            restVerbCell.setRendered(true);
            restVerbCellPrompt                 = (OACellFormatBean)webBean.findChildRecursive("RESTVerbPromptCell");
            restVerbCellPrompt.setRendered(true);
                    
            OASwitcherBean getSwitcher                 = (OASwitcherBean)webBean.findChildRecursive("GetSwitcher");
            getSwitcher.setRendered(false);                
 
            OASwitcherBean postSwitcher                 = (OASwitcherBean)webBean.findChildRecursive("PostSwitcher");
            postSwitcher.setRendered(false);       
            
            OAStackLayoutBean getRN                 = (OAStackLayoutBean)webBean.findChildRecursive("GetRN");
            getRN.setRendered(true);
            
            OAStackLayoutBean postRN                 = (OAStackLayoutBean)webBean.findChildRecursive("PostRN");
            postRN.setRendered(true);

            serviceAliasPrompt = (OAMessageTextInputBean)webBean.findChildRecursive("ServiceAlias");
            serviceAliasPrompt.setRendered(false);           
            
            OARowLayoutBean    serviceAliasPromptRow    = (OARowLayoutBean)webBean.findChildRecursive("ServiceAliasRow");
            serviceAliasPromptRow.setRendered(true);            
            
            // Status C or T hides undeploy and posts a warning; C and T cannot both match, so only
            // one message text is picked.
            if ("C".equalsIgnoreCase(serviceStatus) || "T".equalsIgnoreCase(serviceStatus))
            {
                //Undeploy Button isRendered false
                serviceUnDeployButton.setRendered(false);
     
                if ("C".equalsIgnoreCase(serviceStatus))
                {
                    dpFlag = true;
                    dstr = pageContext.getMessage("FND","IREP_SOA_SERVICE_STATUS_ACT",null);                    
                    pageContext.putDialogMessage(new OAException("FND","IREP_SOA_SERVICE_CANNOTBE_ACT",null, OAException.WARNING, null));
                }
     
                if ("T".equalsIgnoreCase(serviceStatus))
                {
                    dpFlag = true;
                    dstr = pageContext.getMessage("FND","IREP_SOA_SERVICE_STATUS_RET",null);                    
                    pageContext.putDialogMessage(new OAException("FND","IREP_SOA_SERVICE_CANNOTBE_RET",null, OAException.WARNING, null));
                }
            }     
            if (!dpFlag)
                dstr = pageContext.getMessage("FND","IREP_SOA_SERVICE_STATUS_ACT",null);
        }        
        else 
        {
            // With nothing deployed and no deploy or undeploy running, only the not-deployed
            // status text is shown and undeploy is hidden.
            serviceUnDeployButton.setRendered(false);
            OAFormattedTextBean restServiceStatusND = (OAFormattedTextBean)webBean.findChildRecursive("RESTServiceStatusND");
            restServiceStatusND.setRendered(true);                
        }  
     
        if (dpFlag)
        {
            // The status text is cut before its "..." marker, so a message text of the form "X..."
            // is shown as "X".
            dstr = dstr.substring(0,dstr.indexOf("..."));

            OAFormattedTextBean restServiceStatusND = (OAFormattedTextBean)webBean.findChildRecursive("RESTServiceStatusND");
            if (!"N".equalsIgnoreCase(dstr)) 
                restServiceStatusND.setText(dstr);
        }    
        //Get WSDL URL

        OAViewObject interfaceWSDLURLVO            = (OAViewObject)(uiAM.findViewObject("InterfaceWSDLUrlVO1"));
        // The WSDL row is found by DERIVED_CLASS_ID, bound to the REST derived entry id;
        // restServiceId is assigned only on the plain-render path and is still -1 after a verb
        // change.
        interfaceWSDLURLVO.setWhereClause("DERIVED_CLASS_ID = :1");
        interfaceWSDLURLVO.setWhereClauseParam(0 , restServiceId);
        interfaceWSDLURLVO.executeQuery();
     
        String wsdlUrl = null;
        String serviceAlias = null;        
        wsdllink                  = (OALinkBean)webBean.findChildRecursive("RESTWSDLlink");
        serviceAliasValue             = (OAFormattedTextBean)webBean.findChildRecursive("ServiceAliasValue");

        restPipeline           = (OAStaticStyledTextBean)webBean.findChildRecursive("RESTPipeline");            

        //Launch service logs page for DESIGN REST      
        int classIdInt = interfaceIdNum.intValue();
        // 'R' is stored as its char code in an int; the code passes it to
        // Character.getNumericValue below.
        int SOAP_LOG_TYPE_REST = 'R';
        OAViewObject logConfigurationStatusVO1 = (OAViewObject)(uiAM.findViewObject("LogConfigurationStatusVO1"));
        // The log configuration query takes two bind parameters, and both receive the interface
        // id.
        logConfigurationStatusVO1.setWhereClauseParam(0 , classIdInt);
        logConfigurationStatusVO1.setWhereClauseParam(1 , classIdInt);
        logConfigurationStatusVO1.executeQuery();
          
        if(logConfigurationStatusVO1 != null)
            logConfigurationStatusVO1.reset(); //reset the iterator          
        // isRestEnabled keeps an empty default when no configuration row comes back, so the launch
        // button keeps its default rendering.
        String isRestEnabled = "";              
        LogConfigurationStatusVORowImpl LogConfigurationStatusVORow = (LogConfigurationStatusVORowImpl) logConfigurationStatusVO1.next();
      if(LogConfigurationStatusVORow != null)
      {
        isRestEnabled = (String)LogConfigurationStatusVORow.getAttribute("Restenabled");
      }
        // Comparing the lowercased value accepts any letter case of "enabled".
        if (isRestEnabled != null && (isRestEnabled.toLowerCase().equals("enabled")) )
        {
          OAButtonBean restLaunchRNRebutton = (OAButtonBean)webBean.findIndexedChildRecursive("restDesignLogs");
          // Character.getNumericValue('R') is 27, because letters map to 10 through 35, so an
          // interface id of 1000 gives instanceId 1027.
          int instanceId = classIdInt + Character.getNumericValue(SOAP_LOG_TYPE_REST);
        
          if(restLaunchRNRebutton != null)
          {
            // retainAM=Y in the destination keeps the application module state when the log
            // details page opens.
            restLaunchRNRebutton.setDestination("OA.jsp?page=/oracle/apps/fnd/soa/log/webui/WsLogDetailsPG&retainAM=Y&instanceId="+instanceId);
            restLaunchRNRebutton.setRendered(true);
          }

        }

     
        // The WSDL link, the pipeline text and the alias display are shown only when a WSDL row
        // exists and the service is deployed.
        if (interfaceWSDLURLVO.getRowCount() > 0)
        {
            if (deployedREST)
            {
                wsdllink.setRendered(true);
                restPipeline.setRendered(true);
           
                Row interfaceWSDLURLVORow = interfaceWSDLURLVO.first();
                wsdlUrl = (String)interfaceWSDLURLVORow.getAttribute("WsdlUrl");
                serviceAlias = (String)interfaceWSDLURLVORow.getAttribute("ServiceAlias");
                
                // The alias is set both as the bean value and as its text, and the link points at
                // the stored WSDL URL.
                serviceAliasValue.setValue(pageContext, serviceAlias);                
                serviceAliasValue.setText(serviceAlias);
                wsdllink.setDestination(wsdlUrl);
            }
        }        
        
    }
 
    /**
     * Handles posted events: forwards to method or security interface detail pages, runs deploy or
     * undeploy when their buttons are pressed, and turns verb pattern clicks into transaction
     * values for the next render.
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) 
    {
        super.processFormRequest(pageContext, webBean);
    
        final String event = pageContext.getParameter("event");

        IntegrationRepositoryUIAMImpl rootAM                       = (IntegrationRepositoryUIAMImpl)pageContext.getRootApplicationModule();

        // The method and overload ids come as request parameters; if either one fails to convert
        // to a Number, the result is a single OAException.
        if ( event != null && event.equals("MethodDetails") )
        {
            String methodIdStr = (String)pageContext.getParameter("MethodIdParam");        
            String overLoadIdStr = (String)pageContext.getParameter("OverloadIdParam");                                       
            
            Number methodIdNum               = null;
            Number overLoadIdNum                     = null;
        
            try
            {
                methodIdNum = new Number(methodIdStr);
                overLoadIdNum = new Number(overLoadIdStr);
            }
            catch (Exception e)
            {
                throw new OAException("Method id or Overlaod Id is not numeric.");
            }
  
            PageForwarderUtil.forwardToMethodDetailsPage(methodIdNum, overLoadIdNum, pageContext);
        }
        if("ServiceInterface".equals(event))
        {
            // The security interface is found by its fully qualified class name through a second
            // master view object; when no row matches, an error is raised and no page is opened.
            InterfaceMasterVOImpl                securityServiceAccountVO   = (InterfaceMasterVOImpl)rootAM.findViewObject("InterfaceMasterVO2");
            securityServiceAccountVO.initQuery("oracle.apps.fnd.services.rest.impl.security.AuthnServices");
            InterfaceMasterVORowImpl  vo2 =     (InterfaceMasterVORowImpl)securityServiceAccountVO.first();      
             
            if(vo2 != null)
            { 
                PageForwarderUtil.forwardToInterfaceDetailsPage(vo2.getClassId(), pageContext ,true );  
            }    
            else
            {
                throw new OAException("Security Details not initialized.");
            }               
        }
     
        // The interface id is parsed again here because it is kept only as a session string and
        // processRequest does not pass it on.
        final String               interfaceIdStr                  = (String)pageContext.getSessionValue("InterfaceId");
        Number                     interfaceIdNum                = null;
        
        try
        {
            interfaceIdNum = new Number(interfaceIdStr);
        }
        catch (Exception e)
        {
            throw new OAException("Interface id is not numeric.");
        }
    
        OAApplicationModule       uiAM              = (OAApplicationModule)pageContext.getApplicationModule(webBean);
        final OAViewObject                interfaceMasterVO              = (OAViewObject)(uiAM.findViewObject("InterfaceMasterVO1"));
        // The first master row gives the source table and the method child rows that deploy and
        // undeploy work on.
        InterfaceMasterVORowImpl  interfaceMasterVORow   = (InterfaceMasterVORowImpl)interfaceMasterVO.first();
        String                    srcTable               = interfaceMasterVORow.getSrcTable();
     
        final InterfaceDetailsUIVOImpl       interfaceDetailsVO            = (InterfaceDetailsUIVOImpl)(rootAM.findViewObject("InterfaceDetailsUIVO"));
        if (!interfaceDetailsVO.isExecuted())
        {
            pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
            return;
        }    
        
        // A submit button's name comes back as a request parameter only when that button submitted
        // the form, so these two values tell deploy and undeploy apart.
        final String               deployEventUrl                    = pageContext.getParameter("RESTDeploy");
        final String               unDeployEventUrl                  = pageContext.getParameter("RESTUnDeploy");
        String methodName = null;
        String restService = "REST";

        if(deployEventUrl != null || unDeployEventUrl != null)
        {  
            // OAExceptions are thrown again so their messages reach the user; any other exception
            // goes to handleException with methodName, which stays null until a deploy or undeploy
            // branch sets it.
            try
            {   

                OAHGridBean hGrid                          = (OAHGridBean)webBean.findIndexedChildRecursive("HGridSearchRN");
                hGrid.setAutoExpansionMaxLevels(java.lang.Integer.MAX_VALUE);                
                RowIterator methodDetailsVO      = interfaceMasterVORow.getRESTMethodDetailsVO();
                methodDetailsVO.setRangeSize(-1);
                Row methodDetailsVORow[]                   = methodDetailsVO.getAllRowsInRange();
                int rowCount                     = methodDetailsVO.getRowCount();    
                
                //Get Derived Class Id
                String derivedClassIdStr = null;
                String entryType = null;
                Number derivedClassIdNum = null;
             
                Object interfaceDisplayName = null;
                
                // The alias typed by the user comes back as a request parameter under the input's
                // item id.
                String serviceAlias = pageContext.getParameter("ServiceAlias");                 
                //Interface ID
                final int interfacclassId = interfaceIdNum.intValue();             

                interfaceDisplayName = ((InterfaceDetailsUIVORowImpl)interfaceDetailsVO.first()).getDisplayName();                                
                ClientAccess ca = new ClientAccess();
                if(deployEventUrl != null)
                {    
                     if(methodDetailsVORow != null)
                     {
                         // An empty alias, or one that IrepUtil.isAscii rejects, stops the deploy
                         // before any row is changed.
                         if(serviceAlias.length() == 0)
                             throw new OAException("FND" , "IREP_SERVICE_ALIAS_NOT_ENTERED");
                        else if(!IrepUtil.isAscii(serviceAlias))
                            throw new OAException("FND","IREP_SERVICE_ALIAS_INVALID");

                        // Counts the methods where both Get and Post are N; if all 4 of 4 methods
                        // are N/N the deploy is refused, and with no method rows the counts are 0
                        // and 0, so it is refused as well.
                        int countGetPost = 0;
                        for (int i = 0; i < methodDetailsVORow.length; i++)
                        {
                            String getRow = (String)methodDetailsVORow[i].getAttribute("Get");
                            String postRow = (String)methodDetailsVORow[i].getAttribute("Post");
                            if( ("N".equalsIgnoreCase(getRow)) && ("N".equalsIgnoreCase(postRow) ))
                                     countGetPost += 1;
                        }                        
                        if (countGetPost == rowCount)
                        {
                            // The grid's client cache is cleared before the no-selection error is
                            // thrown, so the grid is built again on the page that shows the error.
                            hGrid.clearClientCache(pageContext);   
                            throw new OAException("FND" , "IREP_NO_REST_SELECTION");
                        }
                        else
                        {
                             //create derived classid entry
                             entryType = "RESTSERVICEDOC";
                             // createDerivedEntry returns an int id, which goes through a string
                             // into a Number that is stamped on each selected row.
                             derivedClassIdStr = Integer.toString(IrepUtil.createDerivedEntry(uiAM.getOADBTransaction(), interfacclassId, entryType, srcTable));
                             
                             try
                             {
                                 derivedClassIdNum = new Number(derivedClassIdStr);
                             }
                             catch (Exception e)
                             {
                                 throw new OAException("derivedClassIdNum id is not numeric.");
                             }
                            // The loop works on the array taken earlier, so removing a row does
                            // not move the rows left to visit.
                            for (int i = 0; i < methodDetailsVORow.length; i++)
                            {
                                String getRow = (String)methodDetailsVORow[i].getAttribute("Get");
                                String postRow = (String)methodDetailsVORow[i].getAttribute("Post");
                                if( ("N".equalsIgnoreCase(getRow)) && ("N".equalsIgnoreCase(postRow) ))
                                    methodDetailsVORow[i].remove();
                                else
                                {
                                    // Each kept row gets the synchronous pattern, the key values
                                    // copied from its source attributes, the current user, login
                                    // and database date as audit values, and its Get and Post
                                    // choices as HttpGet and HttpPost.
                                    methodDetailsVORow[i].setAttribute("Pattern","SY");
                                    methodDetailsVORow[i].setAttribute("ClassId",methodDetailsVORow[i].getAttribute("IrepClassId"));
                                    methodDetailsVORow[i].setAttribute("FunctionId",methodDetailsVORow[i].getAttribute("FunctionId1"));
                                    methodDetailsVORow[i].setAttribute("OverloadSeq",methodDetailsVORow[i].getAttribute("IrepOverloadSequence"));
                                    methodDetailsVORow[i].setAttribute("CreatedBy",new Number(uiAM.getOADBTransaction().getUserId()));
                                    methodDetailsVORow[i].setAttribute("LastUpdatedBy",new Number(uiAM.getOADBTransaction().getUserId()));
                                    methodDetailsVORow[i].setAttribute("CreationDate",new oracle.jbo.domain.Date(uiAM.getOADBTransaction().getCurrentDBDate()));
                                    methodDetailsVORow[i].setAttribute("LastUpdateDate",new oracle.jbo.domain.Date(uiAM.getOADBTransaction().getCurrentDBDate()));
                                    methodDetailsVORow[i].setAttribute("LastUpdateLogin",new Number(uiAM.getOADBTransaction().getLoginId()));
                                    methodDetailsVORow[i].setAttribute("DerivedClassId",derivedClassIdNum);    
                                    methodDetailsVORow[i].setAttribute("HttpGet",getRow);
                                    methodDetailsVORow[i].setAttribute("HttpPost",postRow);
                                 }     
                            } 
                          }
                    }
                    // The commit stores the method row changes before the status flag is set and
                    // the service call is made.
                    uiAM.getOADBTransaction().commit();

                    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                        pageContext.writeDiagnostics(this, "Calling IrepUtil.generateWSDL for Class ID " + interfaceIdStr, OAFwkConstants.STATEMENT);
                    methodName = "DEPLOY";
                    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                        pageContext.writeDiagnostics(this, "Calling IrepUtil.deployService for Class ID " + interfaceIdStr, OAFwkConstants.STATEMENT);                    
                    IrepUtil.getServiceStatus(pageContext, interfaceIdNum.intValue(), "REST_DEPLOYED",entryType);
                    OADBTransaction txn    = uiAM.getOADBTransaction();    
                    // getLock gives the same monitor for the same interface id, so deploys and
                    // undeploys of one interface in this JVM run one at a time.
                    synchronized ( getLock( interfacclassId ) ) 
                    {               
                        // A null DEPLOY flag means no derived status entry exists, so the deploy
                        // stops before the flag is set.
                        if (IrepUtil.getServiceStatusFlag(txn,interfacclassId,entryType,"DEPLOY") == null)
                        {
                            throw new OAException("There is no derived entry created for this interface");
                        }
                        // The flag is D while the service call runs, which is what the deploying
                        // branch of processRequest shows; both catch blocks set it back to N
                        // before handling the error.
                        IrepUtil.setServiceStatusFlag(txn,interfacclassId,entryType,"D","DEPLOY");
                        IrepUtil.resetPreviousError(txn, interfacclassId);
                        IrepUtil.deletePreviousLogs(txn, interfacclassId);
                        try
                        {
                            ca.deployRESTService(pageContext, interfaceIdNum.intValue(), restService, serviceAlias); 
                        }
                        catch (IREPException e)
                        {
                            IrepUtil.setServiceStatusFlag(txn,interfacclassId,entryType,"N","DEPLOY");                            
                            IrepUtil.handleException(pageContext, methodName, e);                        
                        }
                        catch (Exception e) 
                        {
                            IrepUtil.setServiceStatusFlag(txn,interfacclassId,entryType,"N","DEPLOY");                            
                            IrepUtil.handleException(pageContext, methodName, e);                        
                        }                         
                    }
                    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                        pageContext.writeDiagnostics(this, "Successfully executed IrepUtil.deployService for Class ID " + interfaceIdStr, OAFwkConstants.STATEMENT);                                                                                     
                    // The confirmation names the interface by its display name from the details
                    // view object.
                    MessageToken[] tokens = new MessageToken[1];        
                    tokens[0] = new MessageToken("INTERFACENAME", (String)interfaceDisplayName);
                    pageContext.putDialogMessage(new OAException("FND","IREP_CONFIRM_DEPLOY",tokens, OAException.CONFIRMATION, null)); 
                }
                else if(unDeployEventUrl != null)
                {
                    methodName = "UNDEPLOY";
                    entryType = "RESTSERVICEDOC";                   
                    IrepUtil.getServiceStatus(pageContext, interfaceIdNum.intValue(), "REST_DEPLOYED", entryType);                                          
                    // Undeploy removes every method row of the interface, whatever its Get and
                    // Post values.
                    for (int i = 0; i < methodDetailsVORow.length; i++)
                    {
                        methodDetailsVORow[i].remove();
                    }
                    OADBTransaction txn    = uiAM.getOADBTransaction();   
                    synchronized ( getLock( interfacclassId ) )
                    { 
                        String deployFlag = IrepUtil.getServiceStatusFlag(txn,interfacclassId,entryType,"DEPLOY");
                        // Undeploy goes ahead only when a DEPLOY flag exists and is not N;
                        // otherwise it raises IREP_UNDEPLOY_INVALID.
                        if ( deployFlag == null || deployFlag.equalsIgnoreCase("N"))
                        {
                            throw new OAException("FND", "IREP_UNDEPLOY_INVALID");                                                                                                                                                                                                                                                   
                        }
                        IrepUtil.resetPreviousError(txn, interfacclassId);
                        IrepUtil.deletePreviousLogs(txn, interfacclassId);
                        // The flag is U during the call; on failure the flag read before the
                        // change is put back, not N as in deploy.
                        IrepUtil.setServiceStatusFlag(txn,interfacclassId,entryType,"U","DEPLOY");                                                                                       

                        try
                        {   
                            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                                pageContext.writeDiagnostics(this, "Calling IrepUtil.unDeployService for Class ID " + interfaceIdStr, OAFwkConstants.STATEMENT);
                            ca.unDeployService(pageContext, interfaceIdNum.intValue(), restService);  
                        }
                        catch (IREPException e) 
                        {
                            IrepUtil.setServiceStatusFlag(txn,interfacclassId,entryType,deployFlag,"DEPLOY");
                            IrepUtil.handleException(pageContext, methodName, e);
                        }
                        catch (Exception e) 
                        {
                            IrepUtil.setServiceStatusFlag(txn,interfacclassId,entryType,deployFlag,"DEPLOY");    
                            IrepUtil.handleException(pageContext, methodName, e);
                        }                        
                    }
                    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                        pageContext.writeDiagnostics(this, "Successfully executed IrepUtil.unDeployService for Class ID " + interfaceIdStr, OAFwkConstants.STATEMENT);                                                                                     
                                        
                    MessageToken[] tokens = new MessageToken[1];        
                    tokens[0] = new MessageToken("INTERFACENAME", (String)interfaceDisplayName);
                    pageContext.putDialogMessage(new OAException("FND","IREP_CONFIRM_UNDEPLOY",tokens, OAException.CONFIRMATION, null));
                                        
                }
            }
            catch (OAException oae) 
            {
                throw (oae);
            }
            catch(Exception ae)
            {
                IrepUtil.handleException( pageContext , methodName , ae);
            }
            // Forwarding to the current page with the application module kept runs processRequest
            // again, so the new status is shown.
            pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");                        
        }   
           
        // A GET click at the interface level ("I") stores that row's Get for processRequest to
        // copy to the methods; at method level it only turns a non-N Get to N and flags the
        // change.
        if ("PatternUpdateSync".equalsIgnoreCase(pageContext.getParameter("event")))
        {
            final OAHGridBean                    hGrid                   = (OAHGridBean)webBean.findIndexedChildRecursive("HGridSearchRN");
            hGrid.setAutoExpansionMaxLevels(java.lang.Integer.MAX_VALUE);
            OAHGridQueriedRowEnumerator          hGridEn                 = new OAHGridQueriedRowEnumerator(pageContext, hGrid);                           
            String levelType = pageContext.getParameter("levelType");
            // The enumerator walks the grid's queried rows; only the first row it returns is read,
            // and nothing happens when it returns none.
            if ("I".equalsIgnoreCase(levelType))
            {
                if (hGridEn.hasMoreElements())
                {
                    Row interfaceRow = (Row)hGridEn.nextElement();
                    String get = (String)interfaceRow.getAttribute("Get");
                    pageContext.putTransactionValue("VerbPatternChanged", "GET");                    
                    pageContext.putTransactionValue("VerbLevel", levelType);
                    pageContext.putTransactionValue("Get", get);
                    // Forwarding to the current page makes processRequest see VerbPatternChanged
                    // and apply it before the values are removed.
                    pageContext.setForwardURLToCurrentPage(null, true, "Y", (byte) 0);     
                }
            }                
            else
            {
               if (hGridEn.hasMoreElements())
                {
                    Row methodRow = (Row)hGridEn.nextElement();
                    if (!"N".equalsIgnoreCase((String)methodRow.getAttribute("Get")))
                    {
                        methodRow.setAttribute("Get", "N");
                        pageContext.putTransactionValue("VerbPatternChanged", "GET");
                        pageContext.putTransactionValue("VerbLevel", levelType);
                        pageContext.setForwardURLToCurrentPage(null, true, "Y", (byte) 0);     
                    }
                }                    
            }
       }

        if ("PatternUpdateAsync".equalsIgnoreCase(pageContext.getParameter("event")))
        {
            final OAHGridBean                    hGrid                   = (OAHGridBean)webBean.findIndexedChildRecursive("HGridSearchRN");
            hGrid.setAutoExpansionMaxLevels(java.lang.Integer.MAX_VALUE);
            OAHGridQueriedRowEnumerator          hGridEn                 = new OAHGridQueriedRowEnumerator(pageContext, hGrid);                           
            String levelType = pageContext.getParameter("levelType");
            // The POST event follows the same pattern as GET, but at method level no row attribute
            // changes; it only stores the two flags for the next render.
            if ("I".equalsIgnoreCase(levelType))
            {
                if (hGridEn.hasMoreElements())
                {
                    Row interfaceRow = (Row)hGridEn.nextElement();
                    String post = (String)interfaceRow.getAttribute("Post");
                    pageContext.putTransactionValue("VerbPatternChanged", "POST");                    
                    pageContext.putTransactionValue("VerbLevel", levelType);
                    pageContext.putTransactionValue("Post", post);
                    pageContext.setForwardURLToCurrentPage(null, true, "Y", (byte) 0);     
                }
            }                
            else
            {
               if (hGridEn.hasMoreElements())
                {
                    Row methodRow = (Row)hGridEn.nextElement();
                    pageContext.putTransactionValue("VerbPatternChanged", "POST");
                    pageContext.putTransactionValue("VerbLevel", levelType);
                    pageContext.setForwardURLToCurrentPage(null, true, "Y", (byte) 0);     
                }                    
            }
     }
    }
    
   /**
    * Maps each interface id to the Integer object used as its monitor; the shown code adds entries
    * and never removes them.
    */
   private static final Map<Integer, Integer> locks = new HashMap<Integer, Integer>();
   
   /**
    * Returns one object per id, so callers synchronizing on it block each other only when they
    * work on the same interface.
    */
   static Object getLock( final int someInt )
   {
      // One shared lock object per interface id
       synchronized ( JavaRESTServiceRNCO.class )
       {
           // The map is read and filled while the class monitor is held, so two threads asking for
           // one new id still get the same object.
           Integer lock = locks.get( someInt );
           if ( lock == null )
           {
               // new Integer always makes a distinct object, so this monitor is not shared with
               // any cached boxed value of the same number.
               lock = new Integer( someInt );
               locks.put( someInt, lock );
           }
           return lock;
       }
   }



}
