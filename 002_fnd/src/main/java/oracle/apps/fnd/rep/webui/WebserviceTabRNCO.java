/*
 * Drives the web service tab of an interface page, where a maintainer generates, deploys,
 * undeploys, activates, retires or resets the SOAP service of the interface whose id is held in
 * the session value InterfaceId. processRequest re-queries the interface and its methods, applies
 * any pattern change that processFormRequest left in transaction values, and turns the status
 * codes from IrepUtil into visible, hidden or disabled buttons and status text. processFormRequest
 * handles button submits and HGrid pattern events. It sets an in-progress status flag under a
 * per-class lock, calls IrepUtil, puts the old flag back if that call fails, and then forwards to
 * the same page so processRequest redraws it.
 */
package oracle.apps.fnd.rep.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAHGridQueriedRowEnumerator;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.apps.fnd.isg.mgmt.common.error.ISGManagementException;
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
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;

public class WebserviceTabRNCO extends OAControllerImpl
{

    public final static String RCS_ID = "$Header: WebserviceTabRNCO.java 120.30.12020000.19 2020/06/03 07:44:04 devuser ship $";
    /**
     * Registers the header string with VersionInfo once, when the class loads, so the version of
     * this controller can be looked up at run time.
     */
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        // The framework setup of the region must run before any child bean is looked up below.
        super.processRequest(pageContext, webBean);
        // These lookups use the item ids of the region. The casts fail if an item is missing or
        // has another type, so the page layout and these ids must stay in step.
        OASubmitButtonBean genWsdlButton = (OASubmitButtonBean)webBean.findIndexedChildRecursive
            ("Generate");
        OASubmitButtonBean regenWsdlButton = (OASubmitButtonBean)webBean.findIndexedChildRecursive
            ("Regenerate");
        OASubmitButtonBean deployWebServiceButton = (OASubmitButtonBean)webBean.findIndexedChildRecursive
            ("Deploy");
        OASubmitButtonBean redeployWebServiceButton = (OASubmitButtonBean)webBean.findIndexedChildRecursive
                     ("Redeploy");
        OASubmitButtonBean undeployWebServiceButton = (OASubmitButtonBean)webBean.findIndexedChildRecursive
             ("UnDeploy");
        OASubmitButtonBean activateServiceButton = (OASubmitButtonBean)webBean.findIndexedChildRecursive
             ("Activate");
        OASubmitButtonBean retireServiceButton = (OASubmitButtonBean)webBean.findIndexedChildRecursive
             ("Retire");
        OASubmitButtonBean resetServiceButton = (OASubmitButtonBean)webBean.findIndexedChildRecursive
             ("Reset");
        OASubmitButtonBean publishServiceButton = (OASubmitButtonBean)webBean.findIndexedChildRecursive
                     ("Publish");
        // The Publish button is hidden on every render. processFormRequest still handles a Publish
        // submit together with the deploy actions.
        publishServiceButton.setRendered(false);
        // The interface id comes from the session. Every query and IrepUtil call below is keyed on
        // this one value.
        String interfaceId = (String)pageContext.getSessionValue("InterfaceId");
        Number classId = null;
        try {
            // Any value the Number constructor rejects ends the request with an error before any
            // view object is touched.
            classId = new Number(interfaceId);
        } catch (Exception e) {
            throw new OAException("Interface id is not numeric.");
        }
        OAApplicationModule pageAm = (OAApplicationModule)pageContext.getApplicationModule(webBean);
        OAViewObject interfaceDesignErrorsVO = (OAViewObject)pageAm.findViewObject("InterfaceDesignErrorsVO1");
        // Binds the interface id as the only parameter, so the design errors query returns just
        // this class's rows.
        interfaceDesignErrorsVO.setWhereClause("CLASS_ID = :1");
        interfaceDesignErrorsVO.setWhereClauseParam(0, classId.intValue());
        interfaceDesignErrorsVO.executeQuery();
        // Only the first stored design error is shown. Its error code is turned into message text,
        // and that text and the row's operation fill the EXC_MSG and ACTION tokens of one error
        // dialog message.
        if (interfaceDesignErrorsVO.getRowCount() > 0)
        {
            Row irepErrorTableRow = interfaceDesignErrorsVO.first();
            String errorCode = (String)irepErrorTableRow.getAttribute("ErrorCode");
            String action = (String)irepErrorTableRow.getAttribute("Operation");
            String errorMsg = pageContext.getMessage
                ("FND", errorCode, null);
            MessageToken[] tokens = 
                { new MessageToken( "EXC_MSG", errorMsg ),
                  new MessageToken( "ACTION", action) };
            pageContext.putDialogMessage(new OAException("FND", "IREP_SOA_PROV_ACC_EXCEP", tokens, OAException.ERROR, null));
        }
        IntegrationRepositoryUIAMImpl ibeAm = (IntegrationRepositoryUIAMImpl)pageContext.getRootApplicationModule();            
        // The method signature is given as the Number class, so the root application module looks
        // up an initDerivedInterfaces that takes a single Number argument.
        ibeAm.invokeMethod("initDerivedInterfaces",
                     new Serializable[] {classId} ,
                     new Class[] {classId.getClass()});     
        OAHGridBean hGridBean = (OAHGridBean) webBean.findIndexedChildRecursive ("HGridSearchRN");
        // With no limit on expansion levels, every node of the method tree is opened. The row
        // checks below read all method rows, so they rely on this.
        hGridBean.setAutoExpansionMaxLevels(Integer.MAX_VALUE);
        hGridBean.setBreadCrumbsEnabled(false);
        new OAHGridQueriedRowEnumerator(pageContext,hGridBean);
        InterfaceDetailsUIVOImpl interfaceDetailsVO =   
            (InterfaceDetailsUIVOImpl)ibeAm.findViewObject("InterfaceDetailsUIVO");
        // If the interface details were never queried, the rest of the tab cannot be built. The
        // page shows an information message and returns with the buttons as the layout defines
        // them.
        if (!interfaceDetailsVO.isExecuted())
        {
            pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
            return;
        }
            InterfaceMasterVOImpl interfaceMasterVO  =
                (InterfaceMasterVOImpl)pageAm.findViewObject("InterfaceMasterVO1");
            // derivedClassId stays -1 unless the no-pattern branch below creates the derived
            // entry. The WSDL URL query further down binds whatever value it ends with.
            int derivedClassId = -1;
            String srcTable = null;
            // PatternChanged is put by processFormRequest when a sync or async checkbox event
            // fires. A null or empty value means this is a normal render and not the redraw after
            // such an event.
            String pattern = (String)pageContext.getTransactionValue("PatternChanged");
            String classType = null;
            if (pattern == null || "".equalsIgnoreCase(pattern)) 
            { 
                // The grid is prepared and its cache cleared before the master query runs again,
                // so the tree reads fresh rows instead of cached ones.
                hGridBean.prepareForRendering(pageContext);
                // Clear the HGrid cache so that it reflects the latest data
                hGridBean.clearCache(pageContext);
                // Re-runs the master query for this class. first() then gives its single row, from
                // which the source table is read.
                interfaceMasterVO.initQuery(classId); 
                InterfaceMasterVORowImpl masterVORow = 
                (InterfaceMasterVORowImpl)interfaceMasterVO.first();
                srcTable = (String)masterVORow.getSrcTable();
                OADBTransaction dbTx = pageAm.getOADBTransaction();
                // Creates or looks up the SOAPSERVICEDOC derived entry for the class and source
                // table. The returned id is the key of the WSDL URL query later in this method.
                derivedClassId = IrepUtil.createDerivedEntry(dbTx, classId.intValue(), "SOAPSERVICEDOC", srcTable);
                // The method detail rows are fetched again through the view link of the master
                // row, so edits made in an earlier request do not linger.
                RowIterator rowIter = masterVORow.getMethodDetailsVO();
                ((RowSetIterator)rowIter).getRowSet().executeQuery();
            }
            if (pattern != null && !"".equalsIgnoreCase(pattern))
            {
                // Level "I" marks a change made on the interface node, and the new value is pushed
                // down to every method row. The check is case-insensitive, so the "I" stored by
                // processFormRequest matches "i" here.
                if ("i".equalsIgnoreCase((String)pageContext.getTransactionValue("Level")))
                {
                    // A range size of -1 puts all rows in the range, so getAllRowsInRange returns
                    // every method and not just one page of them.
                    interfaceMasterVO.setRangeSize(-1);
                    InterfaceMasterVORowImpl masterRow = (InterfaceMasterVORowImpl)interfaceMasterVO.first();
                    RowIterator methVO = masterRow.getMethodDetailsVO();
                    methVO.setRangeSize(-1);                            
                    Row[] methRows = methVO.getAllRowsInRange();
                    // A SYNC change copies the stored syncPattern value to every method. Any other
                    // value copies asyncPattern instead, so only the column that was clicked
                    // changes.
                    if (pattern.equalsIgnoreCase("SYNC"))
                    {
                        String syncPattern = (String)pageContext.getTransactionValue("syncPattern");
                        for (int i=0; i<methRows.length; i++)
                            methRows[i].setAttribute("SyncPattern", syncPattern);
                    }
                    else
                    { 
                        String asyncPattern = (String)pageContext.getTransactionValue("asyncPattern");
                        for (int i=0; i<methRows.length; i++)
                            methRows[i].setAttribute("AsyncPattern", asyncPattern);
                    }           
                }
                // All four transaction values are removed, so the pattern change is applied once
                // and a later plain render takes the no-pattern branch again.
                pageContext.removeTransactionValue("PatternChanged");
                pageContext.removeTransactionValue("Level");
                pageContext.removeTransactionValue("syncPattern");
                pageContext.removeTransactionValue("asyncPattern");
             }
            /* Checks the class type and renders the Sync and Async column in the 
               Hgrid accordingly. Compresses the Hgrid depending on the classType*/
             if (interfaceMasterVO != null)
             {
                 // ClassType decides which grid parts fit this interface. PLSQL keeps both pattern
                 // columns, and any other type not named below loses the async column.
                 Row masterVORow = interfaceMasterVO.first();
                 classType = (String)masterVORow.getAttribute("ClassType");
                 // A concurrent program gets no pattern choice. The two checkboxes and the tip are
                 // hidden, and the first method is forced to synchronous so the generate step
                 // finds at least one usable pattern.
                 if ("CONCURRENTPROGRAM".equalsIgnoreCase(classType))
                 {
                     OAMessageCheckBoxBean syncPattern = (OAMessageCheckBoxBean)
                                                          webBean.findIndexedChildRecursive("SyncPattern");
                     OAMessageCheckBoxBean asyncPattern = (OAMessageCheckBoxBean)
                                                           webBean.findIndexedChildRecursive("AsyncPattern");
                     
                     OATipBean GenerateTip = (OATipBean)webBean.findIndexedChildRecursive("GenerateTip");                      
                     syncPattern.setRendered(false);
                     asyncPattern.setRendered(false);
                     GenerateTip.setRendered(false);
                     interfaceMasterVO.setRangeSize(-1);
                     InterfaceMasterVORowImpl masterRow = (InterfaceMasterVORowImpl)interfaceMasterVO.first();
                     RowIterator methVO = masterRow.getMethodDetailsVO();
                     methVO.setRangeSize(-1);                            
                     // Sets SyncPattern to Y only on the first method row.
                     methVO.first().setAttribute("SyncPattern", "Y");
                } 
                 else if ("XMLGATEWAY".equalsIgnoreCase(classType))
                {
                     hGridBean.setRendered(false);                                 
                     OASpacerBean spacer4 = (OASpacerBean)webBean.findChildRecursive("Spacer4");
                     OASpacerBean spacer41 = (OASpacerBean)webBean.findChildRecursive("Spacer41");
                     spacer4.setRendered(false);
                     spacer41.setRendered(false);
                     OATipBean GenerateTip = (OATipBean)webBean.findIndexedChildRecursive("GenerateTip");                      
                     GenerateTip.setRendered(false);
                     interfaceMasterVO.setRangeSize(-1);
                     InterfaceMasterVORowImpl masterRow = (InterfaceMasterVORowImpl)interfaceMasterVO.first();
                     RowIterator methVO = masterRow.getMethodDetailsVO();
                     methVO.setRangeSize(-1);                             
                     methVO.first().setAttribute("SyncPattern", "Y");
                 } else if (!"PLSQL".equalsIgnoreCase(classType)) {
                     // For remaining types other than PLSQL, only the async column is hidden and
                     // the sync column stays editable.
                     hGridBean.findChildRecursive("AsyncPattern").setRendered(false);
                 }
             }          
            // Rolls the method flags up into the master row. The interface-level checkbox shows Y
            // only when every method has that pattern.
            if (interfaceMasterVO != null)
            {
                Row masterVORow = interfaceMasterVO.first();
                interfaceMasterVO.setRangeSize(-1);
                InterfaceMasterVORowImpl masterRow = (InterfaceMasterVORowImpl)interfaceMasterVO.first();
                RowIterator methVO = masterRow.getMethodDetailsVO();
                methVO.setRangeSize(-1);
                Row[] methRows = methVO.getAllRowsInRange();
                // methRowCount is the rowset's row count and is compared with the number of Y
                // flags counted from the array. For example, 3 methods with SyncPattern Y, Y, N
                // give synccount 2, so the master SyncPattern becomes N. With no methods both
                // counts are 0 and the master gets Y.
                int methRowCount = methVO.getRowCount();                
                int synccount = 0;
                int asynccount = 0;
                if ( methRows != null)
                {
                    for (int i=0; i<methRows.length; i++)
                    {
                        String syncPattern = (String)methRows[i].getAttribute("SyncPattern");
                        String asyncPattern = (String)methRows[i].getAttribute("AsyncPattern");
                        if ("Y".equalsIgnoreCase(syncPattern))
                            synccount+= 1;
                        if ("Y".equalsIgnoreCase(asyncPattern))
                            asynccount+= 1;
                    }
                    masterVORow.setAttribute("SyncPattern", (synccount == methRowCount)?"Y":"N");
                    masterVORow.setAttribute("AsyncPattern", (asynccount == methRowCount)?"Y":"N");                 
                }
            }          
        // The status codes read below drive the buttons. G and S on the generate status mean
        // generating and resetting, D and U on the deploy status mean deploying and undeploying,
        // and C and T on the activate status mean activating and retiring.
        String wsGenerated = null;
        String deployStatus = null;
        String activateStatus = null;
        // Set when an operation is in progress; the message of the last such operation gives the status
        boolean operationInProgress = false;
        String inProgressMessage = null;
        String serviceType = "SOAPSERVICEDOC";

        // Two kinds of lookup are used: boolean checks for whether the WSDL is generated and
        // whether the service is deployed, and the raw status code of each operation for this
        // class and service type.
        boolean wsdlGenerated = IrepUtil.isWSDLGenerated(pageContext, classId.intValue(), "SOAPSERVICEDOC");
        wsGenerated = IrepUtil.getServiceStatus(pageContext, classId.intValue(), "SOAP_GENERATED", serviceType);
        boolean deployed = IrepUtil.isDeployed(pageContext, classId.intValue(), "SOAPSERVICEDOC");
        deployStatus = IrepUtil.getServiceStatus(pageContext, classId.intValue(), "REST_DEPLOYED", serviceType);
       
        IrepUtil.isActive(pageContext, classId.intValue(), "SOAPSERVICEDOC"); 
        activateStatus = IrepUtil.getServiceStatus(pageContext, classId.intValue(), "ACTIVATED", serviceType);
       
        // While generation runs, Regenerate is the only generate or deploy button left. It is
        // disabled and relabelled with the progress message, and an information message tells the
        // user that the service cannot be generated now.
        if ("G".equalsIgnoreCase(wsGenerated))
       { 
            operationInProgress = true;
            genWsdlButton.setRendered(false);
            deployWebServiceButton.setRendered(false);
            undeployWebServiceButton.setRendered(false);
            activateServiceButton.setRendered(false);
            retireServiceButton.setRendered(false); 
            resetServiceButton.setRendered(false);
            regenWsdlButton.setRendered(true);
            regenWsdlButton.setDisabled(true);
            inProgressMessage = pageContext.getMessage( "FND", "IREP_SOA_SERVICE_STATUS_GEN", null);           
            regenWsdlButton.setText(inProgressMessage);
            OAException wrnmsg = new OAException("FND","IREP_SOA_SERVICE_CANNOTBE_GEN",null,OAException.INFORMATION,null);
            pageContext.putDialogMessage(wrnmsg); 
        }
        else if ("S".equalsIgnoreCase(wsGenerated))
        {  
            operationInProgress = true;
            genWsdlButton.setRendered(false);
            deployWebServiceButton.setRendered(false);
            undeployWebServiceButton.setRendered(false);
            activateServiceButton.setRendered(false);
            retireServiceButton.setRendered(false); 
            regenWsdlButton.setRendered(false);
            resetServiceButton.setRendered(true);
            resetServiceButton.setDisabled(true);
            inProgressMessage = pageContext.getMessage( "FND", "IREP_SOA_SERVICE_STATUS_RESET", null);           
            resetServiceButton.setText(inProgressMessage);
            OAException wrnmsg = new OAException("FND","IREP_SOA_SERVICE_CANNOTBE_RSET",null,OAException.INFORMATION,null);
            pageContext.putDialogMessage(wrnmsg);     
        }  
        else if (wsdlGenerated)
        {
            genWsdlButton.setRendered(false);
        } else {
            // Without a WSDL there is nothing to deploy, activate, retire or reset, so those
            // buttons and Regenerate are hidden.
            regenWsdlButton.setRendered(false);
            deployWebServiceButton.setRendered(false);
            undeployWebServiceButton.setRendered(false);
            activateServiceButton.setRendered(false);
            retireServiceButton.setRendered(false);
            resetServiceButton.setRendered(false);
        } 
        // The deploy checks run after the generate checks and can render buttons the earlier
        // branch hid. For example, status D shows Deploy disabled with the progress text even if
        // the WSDL branch hid it.
        if ("D".equalsIgnoreCase(deployStatus))
        {
            operationInProgress = true;
            regenWsdlButton.setRendered(false);
            undeployWebServiceButton.setRendered(false);
            activateServiceButton.setRendered(false);
            retireServiceButton.setRendered(false); 
            resetServiceButton.setRendered(false);
            deployWebServiceButton.setRendered(true);
            deployWebServiceButton.setDisabled(true);
            inProgressMessage = pageContext.getMessage( "FND", "IREP_SOA_SERVICE_STATUS_DEP", null);           
            deployWebServiceButton.setText(inProgressMessage);
            OAException wrnmsg = new OAException("FND","IREP_SOA_SERVICE_CANNOTBE_DEP",null,OAException.INFORMATION,null);
            pageContext.putDialogMessage(wrnmsg); 
        }   
        else if ("U".equalsIgnoreCase(deployStatus))
        {
            operationInProgress = true;
            regenWsdlButton.setRendered(false);
            deployWebServiceButton.setRendered(false);
            activateServiceButton.setRendered(false);
            retireServiceButton.setRendered(false); 
            resetServiceButton.setRendered(false);
            undeployWebServiceButton.setRendered(true); 
            undeployWebServiceButton.setDisabled(true);
            inProgressMessage = pageContext.getMessage( "FND", "IREP_SOA_SERVICE_STATUS_UNDEP", null);           
            undeployWebServiceButton.setText(inProgressMessage);
            OAException wrnmsg = new OAException("FND","IREP_SOA_SERVICE_CANNOTBE_UNDE",null,OAException.INFORMATION,null);
            pageContext.putDialogMessage(wrnmsg); 
        }     
        else if (deployed)
        {
            deployWebServiceButton.setRendered(false);
            regenWsdlButton.setRendered(false);
            // C and T mean activation or retirement is running. Undeploy and Reset are hidden, and
            // the running action's button is shown disabled with the progress text.
            if ("C".equalsIgnoreCase(activateStatus) || "T".equalsIgnoreCase(activateStatus))
            {
                undeployWebServiceButton.setRendered(false);               
                resetServiceButton.setRendered(false);
                if("C".equalsIgnoreCase(activateStatus))
                {
                    operationInProgress = true;
                    retireServiceButton.setRendered(false); 
                    activateServiceButton.setRendered(true);
                    activateServiceButton.setDisabled(true);
                    inProgressMessage = pageContext.getMessage( "FND", "IREP_SOA_SERVICE_STATUS_ACT", null);           
                    activateServiceButton.setText(inProgressMessage);
                    OAException wrnmsg = new OAException("FND","IREP_SOA_SERVICE_CANNOTBE_ACT",null,OAException.INFORMATION,null);
                    pageContext.putDialogMessage(wrnmsg);            
                }
                if ("T".equalsIgnoreCase(activateStatus))
                {
                    operationInProgress = true;
                    activateServiceButton.setRendered(false);
                    retireServiceButton.setRendered(true);
                    retireServiceButton.setDisabled(true);
                    inProgressMessage = pageContext.getMessage( "FND", "IREP_SOA_SERVICE_STATUS_RET", null);           
                    retireServiceButton.setText(inProgressMessage);
                    OAException wrnmsg = new OAException("FND","IREP_SOA_SERVICE_CANNOTBE_RET",null,OAException.INFORMATION,null);
                    pageContext.putDialogMessage(wrnmsg);
                }    
            }
            // An active service (Y) cannot be activated again, and an inactive one (N) cannot be
            // retired. Other codes leave both buttons as the earlier branches set them.
            if ("Y".equalsIgnoreCase(activateStatus))
            {
                activateServiceButton.setRendered(false);  
            }
            if("N".equalsIgnoreCase(activateStatus))
            {
                retireServiceButton.setRendered(false);
            }    
              
        }
        else
        {
            // A service that is not deployed offers none of the actions that need a deployment.
            redeployWebServiceButton.setRendered(false);
            undeployWebServiceButton.setRendered(false);
            activateServiceButton.setRendered(false);
            retireServiceButton.setRendered(false);
        }
        String statusValue = null;
        // During an operation the status text is the part of the progress message before the first
        // "...". Otherwise the overall service status is read with a null operation.
        if(operationInProgress)
        {      
            statusValue = inProgressMessage.substring(0,inProgressMessage.indexOf("..."));
        }
        else
        {
            statusValue = IrepUtil.getServiceStatus(pageContext, classId.intValue(), null, serviceType); 
        }        
        OAFormattedTextBean status = (OAFormattedTextBean)webBean.findChildRecursive("WebServiceStatus");
        // The status N leaves the status field with the text the layout gives it.
        if(!"N".equalsIgnoreCase(statusValue)) 
        {
            status.setText(statusValue);
        }
        // The authentication radio group is filled from the current policy before the WSDL link is
        // set up.
        createAuthTypeElements(pageContext, webBean, wsdlGenerated);
        OAViewObject vo = (OAViewObject)pageAm.findViewObject("InterfaceWSDLUrlVO1");
        // Looks up the WSDL URL of the derived entry. After a pattern-change redraw derivedClassId
        // is still -1, and that value is bound as it stands.
        vo.setWhereClause("DERIVED_CLASS_ID = :1");
        vo.setWhereClauseParam(0, derivedClassId);
        vo.executeQuery();
        OALinkBean wsdlLink = (OALinkBean)webBean.findChildRecursive("WSDLlink");
        OAStaticStyledTextBean pipeline = (OAStaticStyledTextBean)webBean.findChildRecursive("Pipeline1");
        int wsdlEntries = vo.getRowCount();             
        // The WSDL link and the SOAP pipeline text appear only when a URL row exists and the WSDL
        // is generated. The link points at the URL in the first row.
        if(wsdlEntries > 0 && wsdlGenerated)
        {
            OACellFormatBean fcell = (OACellFormatBean)webBean.findChildRecursive("WSDLCell");
            if (fcell != null)
                fcell.setRendered(true);
            OACellFormatBean pcell = (OACellFormatBean)webBean.findChildRecursive("SOAPPipelineCell");
            if (pcell != null)
                pcell.setRendered(true);
            wsdlLink.setRendered(true);                  
            pipeline.setRendered(true);   
            Row v = vo.first();
            String wsdlUrl = (String)v.getAttribute("WsdlUrl");
            wsdlLink.setDestination(wsdlUrl);
        }                                                      
        int lclassId = classId.intValue();
        OAViewObject logConfigVo =
             (OAViewObject)pageAm.findViewObject("LogConfigurationStatusVO1");


        // Both bind parameters of the log configuration query take the same class id.
        logConfigVo.setWhereClauseParam(0, lclassId);
        logConfigVo.setWhereClauseParam(1, lclassId);
        logConfigVo.executeQuery();

        if (logConfigVo != null) logConfigVo.reset();
            String soaenabled = "";
        LogConfigurationStatusVORowImpl currentVo =
            (LogConfigurationStatusVORowImpl)logConfigVo.next();
        if (currentVo != null)
            soaenabled = (String)currentVo.getAttribute("Soapenabled");
        // The design log button appears only when the Soapenabled value is "enabled", in any
        // letter case. A missing row leaves soaenabled empty, so the button stays hidden.
        if (soaenabled != null && soaenabled.toLowerCase().equals("enabled"))
           {
           OAButtonBean soaDesignLogs = (OAButtonBean)webBean.findIndexedChildRecursive("soapDesignLogs");

           // Character.getNumericValue('S') returns 28, so class id 1000 gives log instance id
           // 1028. The log details page is opened with that id and with retainAM=Y.
           int instanceId=(lclassId+Character.getNumericValue('S'));
           if (soaDesignLogs  != null )
              {
               soaDesignLogs.setDestination("OA.jsp?page=/oracle/apps/fnd/soa/log/webui/WsLogDetailsPG&retainAM=Y&instanceId="+instanceId);
               soaDesignLogs.setRendered(true);
              }
           }
        OAViewObjectImpl patternVO = 
            (OAViewObjectImpl)pageAm.findViewObject("InteractionPatternVO1");                
        // Clears any bind values left from an earlier run before the class id is bound, so a stale
        // parameter list does not carry over.
        patternVO.setWhereClauseParams(null);
        patternVO.setWhereClauseParam(0,classId); 
        patternVO.executeQuery();
        // The pattern summary is shown only once the WSDL exists. It takes the Pattern of the
        // first row, and the whole row is hidden when there is no WSDL.
        if(patternVO.hasNext() && wsdlGenerated)
        {
            Row patternRow = patternVO.next();
            String patternstr = (String)patternRow.getAttribute("Pattern");
            OAFormattedTextBean patternBean = 
                (OAFormattedTextBean)webBean.findIndexedChildRecursive("PatternStatus");
            patternBean.setText(patternstr);
        }
        if(!wsdlGenerated)
        {
            OARowLayoutBean patternRow = (OARowLayoutBean)webBean.findIndexedChildRecursive("PatternStatusRow");
            patternRow.setRendered(false);
        } 
     } 
                                                                      
    /**
     * Runs on each submit of this region. It handles the method drill-down event first, then the
     * generate, deploy-family, activate, retire and reset buttons, and last the HGrid checkbox
     * events. The GENERATE, DEPLOY and ACTIVATE status flags written here are what processRequest
     * reads back as G, S, D, U, C or T after the forward.
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
        String event = pageContext.getParameter("event");
        // A click on a method link carries the method id and overload sequence as request
        // parameters. Both must parse as numbers before the user is sent to the method details
        // page.
        if (event != null && event.equals("MethodDetails"))
        {
            String methodIdStr = pageContext.getParameter("MethodIdParam");
            String overloadSeqStr = pageContext.getParameter("OverloadIdParam");

            Number methodId = null;
            Number overloadSeq = null;

            try {
                methodId = new Number(methodIdStr);
                overloadSeq = new Number(overloadSeqStr);
            } catch (Exception e) {
                throw new OAException("Method id or Overload Id is not numeric.");
            }

            PageForwarderUtil.forwardToMethodDetailsPage(methodId, overloadSeq, pageContext);
        }
        // The interface id is parsed again from the session value, as in processRequest, because
        // form processing may run without a render first.
        OAApplicationModule pageAm = (OAApplicationModule)pageContext.getApplicationModule(webBean);
        OAViewObject interfaceMasterVO  =
               (OAViewObject)pageAm.findViewObject("InterfaceMasterVO1");
        String interfaceId = (String) pageContext.getSessionValue("InterfaceId");
        Number classId = null;
        try {
            classId = new Number(interfaceId);
        } catch (Exception e) {
            throw new OAException("Interface id is not numeric.");
        }
        // A submit button puts its own id in the request as a parameter, so a non-null value means
        // that button was pressed.
        String generateParam = pageContext.getParameter("Generate");  
        String regenerateParam = pageContext.getParameter("Regenerate");
        int derivedClassId = -1;
        String srcTable = null;
        String protocol = "SOAP";
        // The first master row gives the source table that is needed to create the derived entry.
        InterfaceMasterVORowImpl masterVORow = 
            (InterfaceMasterVORowImpl)interfaceMasterVO.first();
        masterVORow.getClassType();
        srcTable = (String)masterVORow.getSrcTable();
        if(generateParam != null || regenerateParam != null)
        {       
            OAHGridBean hGridBean = (OAHGridBean) webBean.findIndexedChildRecursive ("HGridSearchRN");
            hGridBean.setAutoExpansionMaxLevels(Integer.MAX_VALUE);
            // All method rows are read with a range size of -1, so the pattern checks and edits
            // below cover every method.
            RowIterator methVO = masterVORow.getMethodDetailsVO();
            methVO.setRangeSize(-1);
            Row[] methRows = methVO.getAllRowsInRange();
            int methRowCount = methVO.getRowCount(); 
            int methCount = 0;
            OADBTransaction txn =  null;
            String previousStatus = null; 
            if ( methRows != null)
            {
                for (int i=0; i<methRows.length; i++)
                {
                    String syncPattern = (String)methRows[i].getAttribute("SyncPattern");
                    String asyncPattern = (String)methRows[i].getAttribute("AsyncPattern");
                    // Counts methods with neither pattern set. If that count equals the row count,
                    // no method would be exposed, so an error is posted and the page is redrawn.
                    if ("N".equalsIgnoreCase(syncPattern) && "N".equalsIgnoreCase(asyncPattern))
                        methCount += 1;
                }
                if(methCount == methRowCount)
                {
                    OAException wrnMsg = null;
                    wrnMsg = 
                            new OAException("FND", "FND_SOA_INVALID_PATTERN", null, OAException.ERROR, null);
                    pageContext.putDialogMessage(wrnMsg);
                    hGridBean.clearClientCache(pageContext);
                    pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");
                }
                int classIdint  = classId.intValue();
                txn  = pageAm.getOADBTransaction();
                String serviceType = "SOAPSERVICEDOC";
                String operation = "GENERATE";               
                // The GENERATE status flag is saved before anything changes, so the catch block
                // further down can put it back if generation fails.
                previousStatus = IrepUtil.getServiceStatusFlag(txn, classIdint, serviceType, operation);
                derivedClassId = IrepUtil.createDerivedEntry(txn, classId.intValue(), "SOAPSERVICEDOC", srcTable);
                // The int derived id is turned into a jbo Number through its decimal string, as
                // each method row's DerivedClassId attribute needs.
                String dcid = Integer.toString(derivedClassId);
                Number derivedClassIdNum = null;
                try {
                    derivedClassIdNum = new Number(dcid);
                } catch (Exception e) {
                    throw new OAException("derivedClassIdNum id is not numeric.");
                }
                
                
                for (int i=0; i<methRows.length; i++)
                {
                    String syncPattern = (String)methRows[i].getAttribute("SyncPattern");
                    String asyncPattern = (String)methRows[i].getAttribute("AsyncPattern");
                    // Rows with at least one pattern get their combined pattern code, their key
                    // copies and the WHO columns taken from the current user, login and database
                    // date. Rows with both patterns N are removed so they are not stored.
                    if (!("N".equalsIgnoreCase(syncPattern) && "N".equalsIgnoreCase(asyncPattern)))
                    {
                        String pattern = getPattern(syncPattern, asyncPattern);
                        methRows[i].setAttribute("Pattern", pattern);
                        methRows[i].setAttribute("ClassId", methRows[i].getAttribute("IrepClassId"));
                        methRows[i].setAttribute("FunctionId", methRows[i].getAttribute("FunctionId1"));
                        methRows[i].setAttribute("OverloadSeq", methRows[i].getAttribute("IrepOverloadSequence"));
                        methRows[i].setAttribute("SyncPattern", syncPattern);
                        methRows[i].setAttribute("AsyncPattern", asyncPattern);
                        methRows[i].setAttribute("CreatedBy", new Number(pageAm.getOADBTransaction().getUserId()));
                        methRows[i].setAttribute("LastUpdatedBy", new Number(pageAm.getOADBTransaction().getUserId()));
                        methRows[i].setAttribute("CreationDate", new Date(pageAm.getOADBTransaction().getCurrentDBDate()));
                        methRows[i].setAttribute("LastUpdateDate", new Date(pageAm.getOADBTransaction().getCurrentDBDate()));
                        methRows[i].setAttribute("LastUpdateLogin", new Number(pageAm.getOADBTransaction().getLoginId()));
                        methRows[i].setAttribute("DerivedClassId", derivedClassIdNum);
                    }
                    else
                        methRows[i].remove();
                }
            }
          (pageContext.getApplicationModule(webBean)).getTransaction().commit();
          if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
              pageContext.writeDiagnostics(this, "Calling IrepUtil.generateWSDL for Class ID "
                                                 + interfaceId, OAFwkConstants.STATEMENT);
          IntegrationRepositoryUIAMImpl iamImpl =
              (IntegrationRepositoryUIAMImpl)pageContext.getRootApplicationModule();
          // Drops the value cached under the class key, for example "ISGENERATED42" for class 42,
          // so the generated state is looked up again.
          iamImpl.removeValue("ISGENERATED" + Integer.toString(classId.intValue()));                               
          String serviceType = "SOAPSERVICEDOC";                                    
          String currentStatus = IrepUtil.getServiceStatus(pageContext, classId.intValue(), "SOAP_GENERATED", serviceType);
          // If a generation or reset is already running for this class, the page is only refreshed
          // and no second run is started.
          if( "G".equalsIgnoreCase(currentStatus) || "S".equalsIgnoreCase(currentStatus) )
          {
              pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");        
          }
          else 
          {
              int classIdint  = classId.intValue();              
              // The lock is per class id and comes from the REST controller, so SOAP and REST
              // actions on the same class in this JVM run one at a time.
              synchronized(getLock(classIdint))
              {
                  // The G flag is written before generateWSDL runs, so any render during the run
                  // shows generation in progress. Earlier errors and logs of this class are
                  // cleared first.
                  IrepUtil.setServiceStatusFlag(txn, classIdint, serviceType, "G", "GENERATE");
                  IrepUtil.resetPreviousError(txn, classIdint);
                  IrepUtil.deletePreviousLogs(txn, classIdint);
                  try {
                      IrepUtil.generateWSDL(pageContext, classIdint, protocol);
                  } catch(Exception e) {
                      // On failure the saved flag is restored, or N when there was none, and the
                      // exception goes to IrepUtil.handleException under the GENERATE action.
                      if (previousStatus != null)
                          IrepUtil.setServiceStatusFlag(txn, classIdint, serviceType, previousStatus, "GENERATE");
                      else
                          IrepUtil.setServiceStatusFlag(txn, classIdint, serviceType, "N", "GENERATE");
                      IrepUtil.handleException(pageContext, "GENERATE", e);
                  }  
              }              
              if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                  pageContext.writeDiagnostics(this, "Successfully executed IrepUtil.generateWSDL for Class ID "
                                                     + interfaceId, OAFwkConstants.STATEMENT);
              InterfaceDetailsUIVOImpl interfaceDetailsVO =  
                   (InterfaceDetailsUIVOImpl)((OAApplicationModuleImpl)pageContext.getRootApplicationModule())
                      .findViewObject("InterfaceDetailsUIVO");
              // The confirmation names the interface, so the interface details must be queried.
              // Otherwise the page shows an information message and the method returns.
              if (!interfaceDetailsVO.isExecuted())
              {
                  pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
                  return;
              }
              InterfaceDetailsUIVORowImpl irepInterfaceDetails =
                  (InterfaceDetailsUIVORowImpl)interfaceDetailsVO.first();
              String interfaceName = irepInterfaceDetails.getDisplayName();
              MessageToken[] tokens = { new MessageToken("INTERFACENAME", interfaceName) };             
              // The HGrid cache is cleared so the redrawn page reads the rows just committed.
              hGridBean.clearCache(pageContext);             
              pageContext.putDialogMessage(new OAException("FND","IREP_CONFIRM_GENERATE",tokens,OAException.CONFIRMATION,null));
              pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");                    
          }
        }
    
        String deployParam = pageContext.getParameter("Deploy");
        String redeployParam = pageContext.getParameter("Redeploy");
        String undeployParam = pageContext.getParameter("Undeploy");
        String activateParam = pageContext.getParameter("Activate");
        String retireParam = pageContext.getParameter("Retire");
        String resetParam = pageContext.getParameter("Reset");
        String actionName  = null;
        String publishParam = pageContext.getParameter("Publish");
        
        // Deploy, redeploy, undeploy and publish share one path. isWebService=Y is put in the
        // request parameters for it.
        if(deployParam != null || redeployParam != null || undeployParam != null || publishParam != null)
        {
            pageContext.putParameter("isWebService", "Y");
            String interfaceId1 = (String) pageContext.getSessionValue("InterfaceId");            
            String value = null;       
            String radioValue = null;
            InterfaceDetailsUIVOImpl ifVO1 =  
                (InterfaceDetailsUIVOImpl)((OAApplicationModuleImpl)pageContext.getRootApplicationModule())
                   .findViewObject("InterfaceDetailsUIVO");
            if (!ifVO1.isExecuted())
            {
                pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
                return;
            }
            InterfaceDetailsUIVORowImpl irepInterfaceDetails =
                (InterfaceDetailsUIVORowImpl)ifVO1.first();
            String interfaceName = irepInterfaceDetails.getDisplayName();
            String currentStatus1 = null;
            // The try block sorts exceptions: an OAException, such as the missing-authentication
            // error, is thrown again as it is, and any other exception is passed to
            // handleException with the action name set so far.
            try {
                if(deployParam != null || redeployParam != null)
                {
                    if(deployParam != null)
                    {
                        actionName = "DEPLOY";
                    } else { 
                        actionName = "REDEPLOY";
                    }
                    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                        pageContext.writeDiagnostics(this, "Calling IrepUtil.deployService for Class ID " + interfaceId1, OAFwkConstants.STATEMENT);                                  
                    String serviceType = "SOAPSERVICEDOC";
                    currentStatus1 = IrepUtil.getServiceStatus(pageContext, classId.intValue(), "REST_DEPLOYED", serviceType);                    
                    // A deploy already running (D) only refreshes the page. Otherwise the deploy
                    // runs under the class lock.
                    if("D".equalsIgnoreCase(currentStatus1))
                    { 
                        pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");         
                    }
                    else
                    {                                                     
                        int classIdInt1  = classId.intValue();
                        OADBTransaction txn  = pageAm.getOADBTransaction();
                        synchronized(getLock(classIdInt1))
                        {
                            String status = IrepUtil.getServiceStatusFlag(txn, classIdInt1, serviceType, "DEPLOY");
                            // A null DEPLOY flag means no status row exists for the class, so
                            // deploying is refused with IREP_REGENERATE_INVALID.
                            if (status == null)
                                throw new OAException("FND","IREP_REGENERATE_INVALID");                              
                            IrepUtil.setServiceStatusFlag(txn, classIdInt1, serviceType, "D", "DEPLOY");
                            IrepUtil.resetPreviousError(txn, classIdInt1);
                            IrepUtil.deletePreviousLogs(txn, classIdInt1);                     
                            try {                             
                                // The chosen radio value gets ":" appended and is then cut at its
                                // last ":", so the value passes through unchanged. For example,
                                // "SAML_TOKEN" becomes "SAML_TOKEN:", the index is 10 and the
                                // substring is "SAML_TOKEN". With no selection the index is -1 and
                                // an IREP_NO_AUTH_SELECT error is raised.
                                StringBuffer authType = new StringBuffer();
                                value = pageContext.getParameter("AuthTypeRadioGroup");
                                if(value != null && (!"".equalsIgnoreCase(value)))
                                {
                                    authType.append(value+ ":");
                                }
                                int index = authType.lastIndexOf(":");
                                if(index == -1)
                                    throw new OAException("FND","IREP_NO_AUTH_SELECT",null,OAException.ERROR,null);
                                radioValue = authType.substring(0,index);                                                                   
                                IrepUtil.deployService(txn, pageContext, classId.intValue(), radioValue, "SOAPSERVICEDOC", protocol);  
                            } catch (ISGManagementException mgre) {
                                // A failed deploy or redeploy sets the DEPLOY flag to N and does
                                // not restore the earlier value.
                                IrepUtil.setServiceStatusFlag(txn, classIdInt1, serviceType, "N", "DEPLOY");                             
                                IrepUtil.handleException(pageContext, "DEPLOY", mgre);
                            } catch (Exception e) {
                                IrepUtil.setServiceStatusFlag(txn, classIdInt1, serviceType, "N", "DEPLOY");
                                IrepUtil.handleException(pageContext, "DEPLOY", e);                          
                            }
                        }
                    }                                                      
                    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                        pageContext.writeDiagnostics(this, "Successfully executed IrepUtil.deployService for Class ID " + interfaceId1, OAFwkConstants.STATEMENT);
                    MessageToken[] tokens = { new MessageToken("INTERFACENAME", interfaceName)};                         
                    pageContext.putDialogMessage(new OAException("FND","IREP_CONFIRM_DEPLOY",tokens,OAException.CONFIRMATION,null));
                }                    
                else if(undeployParam != null )
                {
                    actionName = "UNDEPLOY";
                    String serviceType = "SOAPSERVICEDOC";
                    currentStatus1 = IrepUtil.getServiceStatus(pageContext, classId.intValue(), "REST_DEPLOYED", serviceType);
                    // An undeploy already running (U) only refreshes the page.
                    if("U".equalsIgnoreCase(currentStatus1))
                    {
                        pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");         
                    }
                    else
                    {                                  
                        int classIdInt1  = classId.intValue();
                        OADBTransaction txn  = pageAm.getOADBTransaction();
                        String unDeployedStatusFlag = "U";
                        synchronized(getLock(classIdInt1))
                        {
                            String status = IrepUtil.getServiceStatusFlag(txn, classIdInt1, serviceType, "DEPLOY");
                            if (status == null)
                                throw new OAException("FND","IREP_REGENERATE_INVALID"); 
                            IrepUtil.resetPreviousError(txn, classIdInt1);
                            IrepUtil.deletePreviousLogs(txn, classIdInt1);
                            // The U flag is written before unDeployService runs. On failure the
                            // DEPLOY flag read under the lock is put back.
                            IrepUtil.setServiceStatusFlag(txn, classIdInt1, serviceType, unDeployedStatusFlag, "DEPLOY");
                            try { 
                                if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                                    pageContext.writeDiagnostics(this, "Calling IrepUtil.unDeployService for Class ID " + interfaceId1, OAFwkConstants.STATEMENT);
                                IrepUtil.unDeployService(txn, pageContext, classId.intValue(), protocol); 
                            } catch (ISGManagementException mgre){                            
                                IrepUtil.setServiceStatusFlag(txn, classIdInt1, serviceType, status, "DEPLOY");
                                IrepUtil.handleException(pageContext, "UNDEPLOY", mgre);
                            } catch (Exception e) {
                                IrepUtil.setServiceStatusFlag(txn, classIdInt1, serviceType, status, "DEPLOY");
                                IrepUtil.handleException(pageContext, "UNDEPLOY", e);  
                            }           
                        } 
                    }               
                    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                        pageContext.writeDiagnostics(this, "Successfully executed IrepUtil.unDeployService for Class ID " + interfaceId1, OAFwkConstants.STATEMENT);
                    MessageToken[] tokens = { new MessageToken("INTERFACENAME", interfaceName )};         
                    pageContext.putDialogMessage(new OAException("FND","IREP_CONFIRM_UNDEPLOY",tokens,OAException.CONFIRMATION,null));
                }          
            }catch (OAException e) { 
                throw e; 
            } catch (Exception e) {
                IrepUtil.handleException((OAPageContext)pageContext, actionName, e);
            }
            // Each deploy-family path ends with a forward to the current page, so processRequest
            // redraws the buttons from the new flags.
            pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");
        }  
        else if (activateParam != null)
        {
            // Activate and Retire both write the ACTIVATE flag: C while activating, T while
            // retiring. A failure puts back the flag that was read under the lock.
            String serviceType = "SOAPSERVICEDOC";
            String currentStatus1 = IrepUtil.getServiceStatus(pageContext, classId.intValue(), "ACTIVATED", serviceType);
            if("C".equalsIgnoreCase(currentStatus1))
            {
                pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");         
            }
            else
            {
                OADBTransaction txn  = pageAm.getOADBTransaction();
                int classIdInt  = classId.intValue();
                String  operation = "ACTIVATE"; 
                synchronized(getLock(classIdInt))
                {
                    String status = IrepUtil.getServiceStatusFlag(txn, classIdInt, serviceType, operation);
                    // As with deploy, a missing ACTIVATE flag stops the action with
                    // IREP_REGENERATE_INVALID before anything is changed.
                    if (status == null)
                        throw new OAException("FND","IREP_REGENERATE_INVALID"); 
                    IrepUtil.setServiceStatusFlag(txn, classIdInt, serviceType, "C", "ACTIVATE");
                    IrepUtil.resetPreviousError(txn, classIdInt);
                    IrepUtil.deletePreviousLogs(txn, classIdInt);
                    try {
                        IrepUtil.activateService(pageContext, classIdInt, protocol);
                    } catch(ISGManagementException mgre) {
                        IrepUtil.setServiceStatusFlag(txn, classIdInt, serviceType, status, "ACTIVATE");
                        IrepUtil.handleException(pageContext, "ACTIVATE", mgre);
                    } catch(Exception e) {
                        IrepUtil.setServiceStatusFlag(txn, classIdInt, serviceType, status, "ACTIVATE");
                        IrepUtil.handleException(pageContext, "ACTIVATE", e);
                    }
                }
            }
            InterfaceDetailsUIVOImpl ifVO =  
                (InterfaceDetailsUIVOImpl)((OAApplicationModuleImpl)pageContext.getRootApplicationModule())
                   .findViewObject("InterfaceDetailsUIVO");
            if (!ifVO.isExecuted())
            {
                pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
                return;
            }
            InterfaceDetailsUIVORowImpl irepInterfaceDetails =
                (InterfaceDetailsUIVORowImpl)ifVO.first();
            String interfaceName = irepInterfaceDetails.getDisplayName();
            MessageToken[] tokens = { new MessageToken("INTERFACENAME", interfaceName) };
            pageContext.putDialogMessage(new OAException("FND","IREP_CONFIRM_ACTIVATE",tokens,OAException.CONFIRMATION,null));
            pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");
        }
        else if(retireParam != null)
        {
            String serviceType = "SOAPSERVICEDOC";
            String currentStatus1 = IrepUtil.getServiceStatus(pageContext, classId.intValue(), "ACTIVATED", serviceType);
            // A retirement already running (T) only refreshes the page.
            if("T".equalsIgnoreCase(currentStatus1))
            {
                pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");         
            }
            else
            {
                OADBTransaction txn  = pageAm.getOADBTransaction();
                int classIdInt  = classId.intValue();
                String operation = "ACTIVATE"; 
                synchronized(getLock(classIdInt))
                {
                    String status = IrepUtil.getServiceStatusFlag(txn, classIdInt, serviceType, operation);
                    if (status == null)
                        throw new OAException("FND","IREP_REGENERATE_INVALID"); 
                    IrepUtil.setServiceStatusFlag(txn, classIdInt, serviceType, "T", "ACTIVATE");
                    IrepUtil.resetPreviousError(txn, classIdInt);
                    IrepUtil.deletePreviousLogs(txn, classIdInt);
                    try { 
                        IrepUtil.retireService(pageContext, classIdInt, protocol);
                    } catch(ISGManagementException mgre) {
                        IrepUtil.setServiceStatusFlag(txn, classIdInt, serviceType, status, "ACTIVATE");
                        IrepUtil.handleException(pageContext, "RETIRE", mgre);
                    } catch(Exception e) {
                        IrepUtil.setServiceStatusFlag(txn, classIdInt, serviceType, status, "ACTIVATE");
                        IrepUtil.handleException(pageContext, "RETIRE", e);
                    }
                }
            }
            InterfaceDetailsUIVOImpl ifVO =  
                (InterfaceDetailsUIVOImpl)((OAApplicationModuleImpl)pageContext.getRootApplicationModule())
                   .findViewObject("InterfaceDetailsUIVO");
            if (!ifVO.isExecuted())
            {
                pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
                return;
            }
            InterfaceDetailsUIVORowImpl irepInterfaceDetails =
                (InterfaceDetailsUIVORowImpl)ifVO.first();
            String interfaceName = irepInterfaceDetails.getDisplayName();
            MessageToken[] tokens = { new MessageToken("INTERFACENAME", interfaceName) };
            pageContext.putDialogMessage(new OAException("FND","IREP_CONFIRM_RETIRE",tokens,OAException.CONFIRMATION,null));
            pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");
        }
        else if(resetParam != null)
        {
            String serviceType = "SOAPSERVICEDOC";
            String currentStatus1 = IrepUtil.getServiceStatus(pageContext, classId.intValue(), "SOAP_GENERATED", serviceType);
            // Reset writes S on the GENERATE flag, the same flag Generate uses, so processRequest
            // shows a running reset in place of the generate buttons.
            if ("S".equalsIgnoreCase(currentStatus1))
            {
                pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");
            }
            else
            {
                OADBTransaction txn  = pageAm.getOADBTransaction();
                int classIdInt  = classId.intValue();
                synchronized(getLock(classIdInt))
                {
                    String resetOperation = "GENERATE";
                    // Unlike the other actions, a null flag does not stop the reset. The value
                    // read here, null included, is what a failure puts back.
                    String status = IrepUtil.getServiceStatusFlag(txn, classIdInt, serviceType, resetOperation);
                    IrepUtil.setServiceStatusFlag(txn, classIdInt, serviceType, "S", "GENERATE");
                    IrepUtil.resetPreviousError(txn, classIdInt);
                    IrepUtil.deletePreviousLogs(txn, classIdInt);
                    try {
                        IrepUtil.resetService(pageContext, classIdInt, protocol);
                    } catch(ISGManagementException mgre) {
                        IrepUtil.setServiceStatusFlag(txn, classIdInt, serviceType, status, "GENERATE");
                        IrepUtil.handleException(pageContext, "RESET", mgre);
                        } catch(Exception e) {
                        IrepUtil.setServiceStatusFlag(txn, classIdInt, serviceType, status, "GENERATE");
                        IrepUtil.handleException(pageContext, "RESET", e);                  
                    }
                }
            } 
            InterfaceDetailsUIVOImpl ifVO =  
                (InterfaceDetailsUIVOImpl)((OAApplicationModuleImpl)pageContext.getRootApplicationModule())
                   .findViewObject("InterfaceDetailsUIVO");
            if (!ifVO.isExecuted())
            {
                pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
                return;
            }
            InterfaceDetailsUIVORowImpl irepInterfaceDetails =
                (InterfaceDetailsUIVORowImpl)ifVO.first();
            String interfaceName = irepInterfaceDetails.getDisplayName();
            MessageToken[] tokens = { new MessageToken("INTERFACENAME", interfaceName) };
            pageContext.putDialogMessage(new OAException("FND","IREP_CONFIRM_RESET",tokens,OAException.CONFIRMATION,null));
            pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");
        }  
        // The event parameter is read again for the checkbox events, which fire from the HGrid's
        // sync and async columns.
        String patternEvent = pageContext.getParameter("event");
       
        if("PatternUpdateSync".equalsIgnoreCase(patternEvent))
        {
            OAHGridBean hGridBean = (OAHGridBean) webBean.findIndexedChildRecursive ("HGridSearchRN");
            hGridBean.setAutoExpansionMaxLevels(Integer.MAX_VALUE);            
            // The enumerator returns the grid rows the event touched, and only the first one is
            // used.
            OAHGridQueriedRowEnumerator rowEnumer = new OAHGridQueriedRowEnumerator(pageContext,hGridBean);
            String level = pageContext.getParameter("levelType");
            // On the interface node (level I), the new value and level are stored as transaction
            // values and the forward is set up. processRequest then copies the value to every
            // method row.
            if("I".equalsIgnoreCase(level))
            {
                if(rowEnumer.hasMoreElements())
                {
                    Row row = (Row)rowEnumer.nextElement();                             
                    String pat = (String)row.getAttribute("SyncPattern");
                    pageContext.putTransactionValue("PatternChanged", "SYNC");
                    pageContext.putTransactionValue("Level", level);
                    pageContext.putTransactionValue("syncPattern", pat);
                    String tmp = "Y";
                    // setForwardURLToCurrentPage only records the forward, so the remaining event
                    // checks in this method still run before it happens.
                    pageContext.setForwardURLToCurrentPage(null, true, tmp, (byte)0);
                }
            }
            else
            if(rowEnumer.hasMoreElements())
            {
                Row row1 = (Row)rowEnumer.nextElement();
                String curPat = (String)row1.getAttribute("SyncPattern");
                if(!"N".equalsIgnoreCase(curPat))
                {                                   
                    row1.setAttribute("SyncPattern", "N");
                    pageContext.putTransactionValue("PatternChanged", "SYNC");
                    pageContext.putTransactionValue("Level", level);
                    String tmp = "Y";
                    pageContext.setForwardURLToCurrentPage(null, true, tmp, (byte)0);
                }
            }
        }
        // Mirrors the sync handling for the async column and stores ASYNC and asyncPattern
        // instead.
        if("PatternUpdateAsync".equalsIgnoreCase(patternEvent))
        {
            OAHGridBean hGridBean = (OAHGridBean) webBean.findIndexedChildRecursive ("HGridSearchRN");
            hGridBean.setAutoExpansionMaxLevels(Integer.MAX_VALUE);               
            OAHGridQueriedRowEnumerator rowEnumer = new OAHGridQueriedRowEnumerator(pageContext, hGridBean);
            String level = pageContext.getParameter("levelType");
            if("I".equalsIgnoreCase(level))
            {
                if(rowEnumer.hasMoreElements())                      
                {
                    Row row = (Row)rowEnumer.nextElement();                             
                    String pat = (String)row.getAttribute("AsyncPattern");
                    pageContext.putTransactionValue("PatternChanged", "ASYNC");
                    pageContext.putTransactionValue("Level", level);
                    pageContext.putTransactionValue("asyncPattern", pat);
                    String tmp = "Y";
                    pageContext.setForwardURLToCurrentPage(null, true, tmp, (byte)0);
                }
            } else
            if(rowEnumer.hasMoreElements())
            {
                Row row1 = (Row)rowEnumer.nextElement();
                String curPat = (String)row1.getAttribute("AsyncPattern");
                if(!"N".equalsIgnoreCase(curPat))
                {                                   
                    row1.setAttribute("AsyncPattern", "N");
                    pageContext.putTransactionValue("PatternChanged", "ASYNC");
                    pageContext.putTransactionValue("Level", level);
                    String tmp = "Y";
                    pageContext.setForwardURLToCurrentPage(null, true, tmp, (byte)0);
                }
            }
        }
    }  

    /**
     * Fills the authentication radio group from the first policy row of the derived SOAP entry. A
     * policy name equal to oracle/wss_username_token_service_policy selects USERNAME_TOKEN, and
     * any other name selects SAML_TOKEN. Users without the FND_REP_DEPLOY function, or interfaces
     * with no WSDL yet, get an empty, disabled group. With the function and a WSDL but no policy
     * row, the group is left empty and enabled.
     */
    public void createAuthTypeElements(OAPageContext pageContext, OAWebBean webBean, boolean wsdlGenerated)
    {
        IntegrationRepositoryUIAMImpl iamImpl =
          (IntegrationRepositoryUIAMImpl)pageContext.getRootApplicationModule();
        String interfaceId = (String) pageContext.getSessionValue("InterfaceId");
        OADBTransaction txn = iamImpl.getOADBTransaction();
        int derivedClassId = IrepUtil.getDerivedEntry(txn, Integer.parseInt(interfaceId), "SOAPSERVICEDOC");
        OAViewObjectImpl vo = (OAViewObjectImpl)iamImpl.fetchPolicyDetails(interfaceId, derivedClassId);        
        // reset() moves the iterator back to its start before first() reads the current policy
        // row.
        vo.reset();
        Row v = vo.first();
        OAMessageRadioGroupBean  radioTop;
        radioTop =
            (OAMessageRadioGroupBean)webBean.findIndexedChildRecursive("AuthTypeRadioGroup");
        if(pageContext.testFunction("FND_REP_DEPLOY") && wsdlGenerated)
        {
            if (v != null)
            {
                String curPolicyUri = (String)v.getAttribute("Name");
                String currentPolicy = (curPolicyUri.equalsIgnoreCase("oracle/wss_username_token_service_policy")?"USERNAME_TOKEN":"SAML_TOKEN");
                radioTop.setSelectionValue(pageContext, currentPolicy);
            }
            else
            {
                radioTop.setSelectionValue(pageContext, "");
            }
        } else {
            radioTop.setSelectionValue(pageContext, "");
            radioTop.setDisabled(true);  
        }
    }   

    /**
     * Returns whatever object JavaRESTServiceRNCO.getLock hands out for the class id, so this
     * controller and that one synchronize on the same lookup.
     */
    private Object getLock(int classId) {
         return JavaRESTServiceRNCO.getLock(classId);
    }
    
    /**
     * Builds the stored pattern code from the two flags, ignoring letter case: Y and Y give BO,
     * only async Y gives AS, and anything else gives SY. processFormRequest calls it only for rows
     * where at least one flag is not N, so in use SY means sync Y with async not Y.
     */
    public String getPattern(String syncPattern, String asyncPattern)
    {
        String pattern = null;       
        if("Y".equalsIgnoreCase(syncPattern) && "Y".equalsIgnoreCase(asyncPattern))
        {
            pattern = "BO";
        } else if("Y".equalsIgnoreCase(asyncPattern)) {
            pattern = "AS";
        } else {
            pattern = "SY";
        } 
        return pattern;
    }
}
