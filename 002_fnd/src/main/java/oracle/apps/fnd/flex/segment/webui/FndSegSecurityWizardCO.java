package oracle.apps.fnd.flex.segment.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flex.segment.server.FndFlexROSegSecGrantVOImpl;
import oracle.apps.fnd.flex.segment.server.FndFlexROSegSecGrantVORowImpl;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultListBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

/**
 * This is the controller for the Segment Security Wizard page.
 * It provides the functionality for forwarding to this page in Create, View and
 * Update modes and contains methods for setting the page parameters and Shuttles based 
 * on the selected Instance Set.
 */


public class FndSegSecurityWizardCO extends OAControllerImpl
{
 
    public static final String RCS_ID="$Header: FndSegSecurityWizardCO.java 120.0.12020000.5 2019/06/19 09:02:44 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    
    /***
     * Instance Sets that supported by the code.
     *
     */
    private static enum InstanceSetName_e 
    {
      /**
       * Instance set strings are matched to these names through valueOf, so renaming a constant
       * breaks that mapping. FND_FLEX_RO_INVALID stands for any other string.
       */
      FND_FLEX_RO_DFF_CTXT_OBJ_SET,
      FND_FLEX_RO_DFF_CTXFLD_OBJ_SET,
      FND_FLEX_RO_DFF_SEG_OBJ_SET,            
      FND_FLEX_RO_KFF_SEG_OBJ_SET,
      FND_FLEX_RO_KFF_STRUCT_OBJ_SET,
      FND_FLEX_RO_CP_PRM_OBJ_SET,
      FND_FLEX_RO_INVALID
      
    }
    
    private static final String TARGET_FUNCTION_NAME = "SEG_DELEGATED_ADMIN_SETUP";
    private static final String SEG_SEC_WIZARD_FORWARD_URL =
      "OA.jsp?page=/oracle/apps/fnd/flex/segment/webui/FndSegSecurityWizardPG";
    /**Creation of a page layout bean
     * @param pageContext
     * @param webBean
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);  
             
        // Read the instance set, shuttle refresh flag and page mode from the request
        final String VIEW_MODE = "VIEW";      
        final String UPDATE_MODE = "UPDATE";      
        final String CREATE_MODE = "CREATE";
        String instSetName = pageContext.getParameter("instSet");
        String refreshShuttle = pageContext.getParameter("refreshShuttle");
        String pageMode = pageContext.getParameter("pageMode");
        
        // A value already kept in the transaction wins over the request parameter. The first
        // request carrying GRANTEE_KEY or GRANTEE_NAME stores it, and later requests reuse it even
        // when the parameter is absent.
        String roleCode = getFromTnxTransientValue(pageContext,"_UMXRoleName" ,"GRANTEE_KEY");
        String roleName = getFromTnxTransientValue(pageContext,"_UMXRoleDisplayName" ,"GRANTEE_NAME");

        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        OAFormValueBean param1 = (OAFormValueBean)webBean.findChildRecursive("param1");
        OAFormValueBean param2 = (OAFormValueBean)webBean.findChildRecursive("param2");
        OAFormValueBean param3 = (OAFormValueBean)webBean.findChildRecursive("param3");
        param1.setLabel("Application Name");

        switch (this.getInstanceSet(instSetName))
        {
          // The segment sets have no break. They label param3, then fall into the structure or
          // context case for the param2 label.
          case FND_FLEX_RO_KFF_SEG_OBJ_SET:            
            param3.setLabel("Structure Name");
            
          case FND_FLEX_RO_KFF_STRUCT_OBJ_SET:
            param2.setLabel("Key Flexfield Name");                     
            break;
            
          case FND_FLEX_RO_DFF_SEG_OBJ_SET:            
            param3.setLabel("Context Name");
            
          case FND_FLEX_RO_DFF_CTXT_OBJ_SET:
          case FND_FLEX_RO_DFF_CTXFLD_OBJ_SET:
            param2.setLabel("Descriptive Flexfield Name");                     
            break;
          
          case FND_FLEX_RO_CP_PRM_OBJ_SET:
            param2.setLabel("Concurrent Program Name");                     
            break;
            
          default:
        }
        
        // This is tested before pageMode because the postInstSet and LOV forwards send
        // refreshShuttle=Y together with the current pageMode. Only this branch reloads the
        // shuttle from the chosen parameters without re-running that mode's set-up calls.
        if ("Y".equals(refreshShuttle))
        {
          // After returning from a LOV submission or an Instance Set change, the shuttle
          // of the current Instance Set is cleared and reloaded from the page parameters.
          String p1 = pageContext.getParameter("param1");
          String p2 = pageContext.getParameter("param2");
          String p3 = pageContext.getParameter("param3");
          
          this.resetShuttle(pageContext, webBean,instSetName,Boolean.FALSE);  
          this.initShuttleByInstanceSet(am,instSetName,p1,p2,p3);
          am.invokeMethod("handleRenderEvent", new Serializable[]{instSetName});
        }
        else if (CREATE_MODE.equals(pageMode))    
        { 
          // Create mode resets the caches of every shuttle, not just the current set's, before the
          // AM fills the shuttles and permissions.
          am.invokeMethod("initViewObjectForCreate", new Serializable[]{roleCode});
          
          //Initialize all shuttles..
          InstanceSetName_e[] instanceSets = InstanceSetName_e.values();            
          for (InstanceSetName_e inst: instanceSets)
          {
            this.resetShuttle(pageContext, webBean,inst,Boolean.FALSE);  
          }
     
          am.invokeMethod("initShuttles");                            
          am.invokeMethod("initSegPerms", new Serializable[]{instSetName});          
        }
        else if (VIEW_MODE.equals(pageMode))
        {
          String grantName = pageContext.getParameter("grantName");
          String grantGuid = pageContext.getParameter("grantGuid");
          
          instSetName = (String)am.invokeMethod("initGrantsVO",new Serializable[]{grantName,grantGuid});          
          // This stops with FND_FLEX_RO_INVALID_OBJ_SET when the grant's stored instance set is
          // not one of the enum names.
          this.checkInstanceSet(instSetName);
          
           // If the grant is DFF and parameter 2 starts with $SRS$. 
           // the instance set is stored on the grant row and passed 
           // to the page as a parameter  
           if ("FND_FLEX_RO_DFF_SEG_OBJ_SET".equals(instSetName) ||
               "FND_FLEX_RO_DFF_CTXT_OBJ_SET".equals(instSetName) )
           {
             OAViewObject grantVO = (OAViewObject)am.findViewObject("FndFlexROSegSecGrantVO1");
             // For DFF grants whose Parameter2 starts with $SRS$., the instance set name is
             // written back to the row and to the InstanceSetName request parameter, the name
             // processFormRequest reads.
             if (grantVO.getCurrentRow().getAttribute("Parameter2").toString().startsWith("$SRS$."))
             {
               grantVO.getCurrentRow().setAttribute("InstanceSetName",instSetName);  
               pageContext.putParameter("InstanceSetName",instSetName);
                                                                 
             }
          }          
                 
          // setParameterIds returns the ids of the grant's header parameters, which setPageParams
          // turns into names through findParamValues.
          this.setPageParams(pageContext,webBean,(String[])am.invokeMethod("setParameterIds"),instSetName);
          
                     
          // Make all fields read only
          ((OAMessageTextInputBean)webBean.findChildRecursive("GrantName")).setReadOnly(Boolean.TRUE);
          ((OAMessageTextInputBean)webBean.findChildRecursive("GrantDesc")).setReadOnly(Boolean.TRUE);
          ((OAMessageDateFieldBean)webBean.findChildRecursive("DateFrom")).setReadOnly(Boolean.TRUE);
          ((OAMessageDateFieldBean)webBean.findChildRecursive("DateTo")).setReadOnly(Boolean.TRUE);
          ((OAMessageLovInputBean)webBean.findChildRecursive("OperatingUnit")).setReadOnly(Boolean.TRUE);
          ((OAMessageLovInputBean)webBean.findChildRecursive("Responsibility")).setReadOnly(Boolean.TRUE);
          ((OAMessageChoiceBean)webBean.findChildRecursive("PermissionSet")).setReadOnly(Boolean.TRUE);
          ((OAMessageChoiceBean)webBean.findChildRecursive("InstanceSetName")).setReadOnly(Boolean.TRUE);
          OASubmitButtonBean apply = (OASubmitButtonBean)webBean.findChildRecursive("Apply");
          // processFormRequest checks for the Update label to recognise view mode on Apply, and
          // then forwards to update mode instead of saving.
          apply.setText("Update");
          apply.setLabel("Update");
          setParamsReadOnly(pageContext,webBean,instSetName);
          am.invokeMethod("handleRenderEvent", new Serializable[]{instSetName});
        }
        else if (UPDATE_MODE.equals(pageMode))
        {
          String grantName = pageContext.getParameter("grantName");
          String grantGuid = pageContext.getParameter("grantGuid");
          
          // Here the grant name is URL-decoded before the lookup; view mode passes it as received.
          instSetName = (String)am.invokeMethod("initGrantsVO",
            new Serializable[]{OAUrl.decode(pageContext,grantName),grantGuid});
            
          this.checkInstanceSet(instSetName);
         
          if ("FND_FLEX_RO_DFF_SEG_OBJ_SET".equals(instSetName) ||
              "FND_FLEX_RO_DFF_CTXT_OBJ_SET".equals(instSetName) )
          {  
            OAViewObject grantVO = (OAViewObject)am.findViewObject("FndFlexROSegSecGrantVO1");
            
            if (grantVO.getCurrentRow().getAttribute("Parameter2").toString().startsWith("$SRS$."))
            {
              grantVO.getCurrentRow().setAttribute("InstanceSetName",instSetName);  
              pageContext.putParameter("InstanceSetName",instSetName);
                                                                 
            }
          }
                 
          this.setPageParams(pageContext,webBean,(String[])am.invokeMethod("setParameterIds"),instSetName);
          am.invokeMethod("handleRenderEvent", new Serializable[]{instSetName});
        } 

    }

    /**Handles the Apply, Cancel, instance set change and LOV events
     * @param pageContext
     * @param webBean
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
      // Here we finally set the data to the VO for apply action
      super.processFormRequest(pageContext, webBean);
      String instSetName = pageContext.getParameter("InstanceSetName");
      String roleCode = getFromTnxTransientValue(pageContext,"_UMXRoleName" ,"GRANTEE_KEY");
      String roleName = getFromTnxTransientValue(pageContext,"_UMXRoleDisplayName" ,"GRANTEE_NAME");
      String pageMode = pageContext.getParameter("pageMode");
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
         
      if (pageContext.getParameter("Apply")!= null)
      {         
        
        OAViewObject grantVO = (OAViewObject)am.findViewObject("FndFlexROSegSecGrantVO1");
        
        Object pName = grantVO.getCurrentRow().getAttribute("Name");
        
        // When the grant has no Name, Apply ends here without saving anything or showing a
        // message.
        if (pName == null)
          return;
        String grantName = pName.toString();
        
        String grantType =  grantVO.getCurrentRow().getAttribute("InstanceSetName").toString();
        String permSet = grantVO.getCurrentRow().getAttribute("MenuName").toString();
                 
        this.checkInstanceSet(grantType);
        
        // When the button is labeled Update (view mode), forward to the same
        // page in update mode instead of applying.
        if ("Update".equals(webBean.findChildRecursive("Apply").getLabel()))
        {
          // This reopens the same page in UPDATE mode and carries the grantee role along.
          HashMap params = new HashMap();
          params.put("pageMode", "UPDATE");
          params.put("GRANTEE_NAME", roleName);
          params.put("GRANTEE_KEY", roleCode);
          pageContext.forwardImmediatelyToCurrentPage(params, true, "RP");
        }
                
        // Shuttle values must be in the row before the header attributes are set and apply runs. A
        // failed limit check throws here, before anything is applied.
        this.processShuttleValues(pageContext,webBean,grantType);
              
        // Handle the special CP Parameter instance set by prefixing the concurrent 
        // program name in Parameter2 with $SRS$. and setting the Parameter3 value to "Global Data Elements"
        if ("FND_FLEX_RO_CP_PRM_OBJ_SET".equals(grantType))
        {
          // The prefix is added only when missing, so applying an existing grant again does not
          // stack it. For example, PROG is stored as $SRS$.PROG once, not $SRS$.$SRS$.PROG.
          if (!grantVO.getCurrentRow().getAttribute("Parameter2").toString().startsWith("$SRS$."))
          {
            grantVO.getCurrentRow().setAttribute("Parameter2","$SRS$."+grantVO.getCurrentRow().getAttribute("Parameter2"));
          }
          grantVO.getCurrentRow().setAttribute("Parameter3","Global Data Elements");          
        }
       
        // After shuttles get saved in the transient EO we call apply to 
        // populate the tables 
        String msg = "FND_GRANTS_GNT_CREATE_CONFIRM";      
        // Update mode writes the header attributes through updateHeaderAttributes and shows the
        // update confirmation. Other modes pass roleCode so the new grant belongs to the current
        // role.
        if ("UPDATE".equals(pageMode))
        {
          am.invokeMethod("updateHeaderAttributes",new Serializable[]{grantType,permSet});
          msg ="FND_GRANTS_GNT_UPDATE_CONFIRM";
        }
        else
        {
          am.invokeMethod("setHeaderAttributes",new Serializable[]{roleCode,grantType,permSet});
        }
    
        am.invokeMethod("apply");

        // Forward to the calling page if the transaction is OK.
          // set the target URL
          HashMap canonicalParameters = new HashMap();
          canonicalParameters.put("GRANTEE_NAME", roleName);
          canonicalParameters.put("GRANTEE_KEY", roleCode);
                
          // The forward URL set here is read back below as the dialog's target, so confirming
          // leads to the grantee's setup function with the same role.
          pageContext.setForwardURL(TARGET_FUNCTION_NAME,OAWebBeanConstants.KEEP_MENU_CONTEXT,null,canonicalParameters,false, "RP",OAWebBeanConstants.IGNORE_MESSAGES);
     
       
          MessageToken[] tokens = { new MessageToken("GRANT_NAME", grantName) };
          OAException mainMessage = new OAException("FND", msg, tokens);

          // set up the confirmation dialog page that forwards to the target URL
          OADialogPage dialogPage = new OADialogPage(OAException.CONFIRMATION, mainMessage,
                     null, pageContext.getForwardURL(),null);

          // redirect
          pageContext.redirectToDialogPage(dialogPage);
        
      }
      else if (pageContext.getParameter("Cancel") != null)
      {
        // Pending grant changes are discarded before returning to the setup function with the role
        // parameters.
        am.invokeMethod("rollback");
        
        HashMap canonicalParameters = new HashMap();
        canonicalParameters.put("GRANTEE_NAME", roleName);
        canonicalParameters.put("GRANTEE_KEY", roleCode);

        pageContext.forwardImmediately(TARGET_FUNCTION_NAME, OAWebBeanConstants.KEEP_MENU_CONTEXT, null,
                                canonicalParameters, false, "RP");                   
      }
          
      else if ("postInstSet".equals(pageContext.getParameter("event")))
      {
        this.checkInstanceSet(instSetName);
    
        // Stale values of the previously chosen set are cleared before the page is forwarded or
        // re-rendered.
        this.resetParameters(pageContext,webBean,instSetName);
  
        // Sets with a shuttle reload the page with refreshShuttle=Y so processRequest refills the
        // shuttle for the new set. Sets without one only re-render.
        if (isInstanceHasShuttle(instSetName))
        {
          HashMap parameters = new HashMap();
          parameters.put("refreshShuttle","Y");
          parameters.put("GRANTEE_NAME", roleName);
          parameters.put("GRANTEE_KEY", roleCode);
          parameters.put("instSet", instSetName);
          parameters.put("pageMode",pageMode);
  
          pageContext.forwardImmediately(SEG_SEC_WIZARD_FORWARD_URL,
                                     null,
                                     OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                     null,
                                     parameters,
                                     true,
                                     "N");
        }
        else
        {
          am.invokeMethod("handleRenderEvent", new Serializable[]{instSetName});
        }
      }
      else if (pageContext.isLovEvent())    
      {
        // On a LOV selection, reload the page so the shuttle items are refreshed with the new parameters       
        String lovName = pageContext.getParameter("source");
          
        // Only these LOVs change what the shuttle lists. Other LOV events cause no reload here.
        if (("KFFApplicationName".equals(lovName)) || 
            ("DFFApplicationName".equals(lovName)) || 
            ("StructureNm".equals(lovName))|| 
            ("KFFName".equals(lovName))|| 
            ("ContextNm".equals(lovName))|| 
            ("DFFName".equals(lovName)) ||
            ("CPName".equals(lovName))) 
        {
          
          // param2 gets the same $SRS$. prefix that Apply writes into Parameter2 for concurrent
          // program grants.
          if ("CPName".equals(lovName)){           
            String p2 = pageContext.getParameter("param2");
            pageContext.putParameter("param2","$SRS$."+p2);
          }
          
          HashMap parameters = new HashMap();
          parameters.put("refreshShuttle","Y");
          parameters.put("GRANTEE_NAME", roleName);
          parameters.put("GRANTEE_KEY", roleCode);
          parameters.put("instSet", instSetName);
          parameters.put("pageMode",pageMode);
                    
               
          
          pageContext.forwardImmediately(SEG_SEC_WIZARD_FORWARD_URL,
                                     null,
                                     OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                     null,
                                     parameters,
                                     true,
                                     "N");            
      }
      }
    }
    
    /***
     * This method sets the page paramaters (Application Name and Context/Structure) based on the selected instance set.
     * Note: Context/Structure param is not included in the FND_FLEX_RO_DFF_CTXT_OBJ_SET  and  FND_FLEX_RO_DFF_CTXFLD_OBJ_SET.
     * This method also call the creation of the necessary shuttle.
     * 
     * This method performs the following steps:
     * 1- Call findParamValues method in the AM to get the parameter values based on the selected instance set.
     * 2- Set these parameters to the current page.
     * 3- For instance sets with a shuttle, call method named "initShuttleForView" to load 
     *    the segments, structures, contexts or parameters of the grant
     *@param pageContext
     *@param webBean
     */  
    public void setPageParams(OAPageContext pageContext, OAWebBean webBean, String[] paramIds,
                              String instanceSetName)
    {   
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
     
      // Call method in the AM to find the names associated with param1, param2 and param3 based on the selected instance set.
      Serializable[] argument = {paramIds, instanceSetName};
      // The explicit argument types let invokeMethod find the method by its String[] and String
      // signature.
      Class[] argumentTypes = {String[].class, String.class};
      final String[] paramVal =
        (String[])am.invokeMethod("findParamValues", argument, argumentTypes );
        
      String param3Id=null;
      switch (getInstanceSet(instanceSetName))
      {
        // Segment cases fill the structure or context field and keep its id for the shuttle, then
        // fall through to fill the application and flexfield fields. Other sets leave param3Id
        // null; initShuttleByInstanceSet does not pass param3 for them.
        case FND_FLEX_RO_KFF_SEG_OBJ_SET:
            // Set the structure name to the immutable field
            ((OAMessageLovInputBean)webBean.findChildRecursive("StructureNm")).setValue(pageContext,paramVal[2]);
            param3Id = paramIds[2];
        case FND_FLEX_RO_KFF_STRUCT_OBJ_SET:
          // Set pages paramaters (param1 = Key Flexfield Application and param2 = Key Flexfield Name )          
          ((OAMessageLovInputBean)webBean.findChildRecursive("KFFApplicationName")).setValue(pageContext,paramVal[0]);         
          ((OAMessageLovInputBean)webBean.findChildRecursive("KFFName")).setValue(pageContext,paramVal[1]);          
          break;        
        case FND_FLEX_RO_DFF_SEG_OBJ_SET:      
            // Set the context name to the immutable field
            ((OAMessageLovInputBean)webBean.findChildRecursive("ContextNm")).setValue(pageContext,paramVal[2]); 
            param3Id = paramIds[2];
         case FND_FLEX_RO_DFF_CTXT_OBJ_SET:
         case FND_FLEX_RO_DFF_CTXFLD_OBJ_SET:
          // Set pages paramaters (param1 = Descriptive Flexfield Application and param2 = Descriptive Flexfield Name )
          ((OAMessageLovInputBean)webBean.findChildRecursive("DFFApplicationName")).setValue(pageContext,paramVal[0]);    
          ((OAMessageLovInputBean)webBean.findChildRecursive("DFFName")).setValue(pageContext,paramVal[1]);  
          break;
        case FND_FLEX_RO_CP_PRM_OBJ_SET:               
          ((OAMessageLovInputBean)webBean.findChildRecursive("CPApplicationName")).setValue(pageContext,paramVal[0]);  
          ((OAMessageLovInputBean)webBean.findChildRecursive("CPName")).setValue(pageContext,paramVal[1]);          
          break;     
      } // End switch        
                   
      if (isInstanceHasShuttle(instanceSetName))
      {        
          // In update mode the shuttle is reset and reloaded from the parameter ids.
          if ("UPDATE".equals(pageContext.getParameter("pageMode")))
          {
            this.resetShuttle(pageContext, webBean,instanceSetName,Boolean.FALSE);  
            this.initShuttleByInstanceSet(am,instanceSetName,paramIds[0],paramIds[1],param3Id);
          }
        am.invokeMethod("initShuttleForView", argument, argumentTypes );
      }
      
    }
    
    /***
     *  This method makes the appropriate fields read only.
     * @param pageContext
     * @param webBean
     * @param instanceSetName
     */
    public void setParamsReadOnly(OAPageContext pageContext, OAWebBean webBean, String instanceSetName)
    {
      
      String shuttleStr = null;
      
      InstanceSetName_e instSet = this.getInstanceSet(instanceSetName);      
    
      switch (instSet)
      {
        // The segment set makes the structure read only and falls through, so the application and
        // flexfield fields are made read only as well.
        case FND_FLEX_RO_KFF_SEG_OBJ_SET:
            ((OAMessageLovInputBean)webBean.findChildRecursive("StructureNm")).setReadOnly(Boolean.TRUE);
        case FND_FLEX_RO_KFF_STRUCT_OBJ_SET:
          ((OAMessageLovInputBean)webBean.findChildRecursive("KFFApplicationName")).setReadOnly(Boolean.TRUE);
          ((OAMessageLovInputBean)webBean.findChildRecursive("KFFName")).setReadOnly(Boolean.TRUE);
          break;
        case FND_FLEX_RO_DFF_SEG_OBJ_SET:
          ((OAMessageLovInputBean)webBean.findChildRecursive("ContextNm")).setReadOnly(Boolean.TRUE);
        case FND_FLEX_RO_DFF_CTXT_OBJ_SET:
        case FND_FLEX_RO_DFF_CTXFLD_OBJ_SET:
          ((OAMessageLovInputBean)webBean.findChildRecursive("DFFApplicationName")).setReadOnly(Boolean.TRUE);
          ((OAMessageLovInputBean)webBean.findChildRecursive("DFFName")).setReadOnly(Boolean.TRUE);            

          break;       
        case FND_FLEX_RO_CP_PRM_OBJ_SET:
          ((OAMessageLovInputBean)webBean.findChildRecursive("CPApplicationName")).setReadOnly(Boolean.TRUE);
          ((OAMessageLovInputBean)webBean.findChildRecursive("CPName")).setReadOnly(Boolean.TRUE);
          break;
          
        default:       
      }
    
      // hide the editable Shuttle bean of this instance set
      shuttleStr = getShuttleForInstance(instSet);
      if (shuttleStr != null)
      {
        ((OADefaultShuttleBean)webBean.findChildRecursive(shuttleStr)).setRendered(Boolean.FALSE);
      }
      
      
      // View Shuttle Beans....
      shuttleStr = getViewShuttleForInstance(instSet);
      if (shuttleStr != null)
      {     
        OADefaultShuttleBean viewShuttle = (OADefaultShuttleBean)webBean.findChildRecursive(shuttleStr);
        
        viewShuttle.prepareForRendering(pageContext);
        viewShuttle.setRendered(Boolean.TRUE);
        ((OADefaultListBean)(viewShuttle.getLeading())).setListCacheEnabled(Boolean.FALSE);
          
      }
      
    }       
  
  /**
   * Process values from the Shuttle and put them to the Transient VO
   * @param pageContext
   * @param webBean
   */  
    public void processShuttleValues(OAPageContext pageContext, OAWebBean webBean, String instanceSet)
    {
      // Only sets with a shuttle write Parameter columns. FND_FLEX_RO_DFF_CTXFLD_OBJ_SET and
      // invalid sets leave the row untouched.
      boolean supportedInstanceSet = true;
      String[] shuttleValues = null;
      String shuttleStr = null;
      int startingParamNo = 0;
      // Number of the last Parameter column of the grant
      int numberOfSegs = 10; 
      String instName = "";
      
      switch (getInstanceSet(instanceSet))
      {
        case FND_FLEX_RO_KFF_SEG_OBJ_SET:          
        case FND_FLEX_RO_DFF_SEG_OBJ_SET:                   
          instName = "segments";
          startingParamNo = 4;
          break;

        case FND_FLEX_RO_KFF_STRUCT_OBJ_SET:
          instName = "structures";
          startingParamNo = 3;
          break;
        
        case FND_FLEX_RO_DFF_CTXT_OBJ_SET:     
          instName = "contexts";
          startingParamNo = 3;          
          break;
          
        case FND_FLEX_RO_CP_PRM_OBJ_SET:     
          instName = "parameters";
          startingParamNo = 4;          
          break;
      
        default:
          supportedInstanceSet = false;
      }


      if (supportedInstanceSet)
      {
    
        shuttleStr = getShuttleForInstance(instanceSet);
        
        OAApplicationModule am  = pageContext.getApplicationModule(webBean);
        FndFlexROSegSecGrantVOImpl grantVO = (FndFlexROSegSecGrantVOImpl)am.findViewObject("FndFlexROSegSecGrantVO1");
        // Shuttle values are written to the first row of the grant view object.
        FndFlexROSegSecGrantVORowImpl grantVORow = (FndFlexROSegSecGrantVORowImpl)grantVO.first();
        
        OADefaultShuttleBean shuttle = (OADefaultShuttleBean)webBean.findChildRecursive(shuttleStr);       
        shuttleValues = shuttle.getTrailingListOptionValues(pageContext, shuttle);
        
        // If the number of the segs is greater than the number of allowed params 
        // on the page, we display the error page        
        int maxSegAllowed = (numberOfSegs - startingParamNo + 1) ;              
        // An empty selection is rejected, and the INST_NAME token names the kind of item. Before
        // throwing, both list caches are enabled, the opposite of resetShuttle, which disables the
        // leading cache.
        if (shuttleValues == null)
        {
          // Show error and stay on page
          shuttle.prepareForRendering(pageContext);
          ((OADefaultListBean)(shuttle.getLeading())).setListCacheEnabled(Boolean.TRUE);
          ((OADefaultListBean)(shuttle.getTrailing())).setListCacheEnabled(Boolean.TRUE);
          MessageToken[] tokens = {new MessageToken("INST_NAME", instName) };
          throw new OAException("FND", "FND_FLEX_RO_SEG_MANDTRY_ERROR", tokens, OAException.ERROR, null);
        }
        else if  (shuttleValues.length > maxSegAllowed)
        {
          shuttle.prepareForRendering(pageContext);
          ((OADefaultListBean)(shuttle.getLeading())).setListCacheEnabled(Boolean.TRUE);
          ((OADefaultListBean)(shuttle.getTrailing())).setListCacheEnabled(Boolean.TRUE);
          MessageToken[] tokens = {new MessageToken("LIMIT", Integer.toString(maxSegAllowed)),
                                 new MessageToken("INST_NAME", instName)};
          throw new OAException("FND", "FND_FLEX_RO_EXTRA_SEGS_ERROR", tokens, OAException.ERROR, null);
        }
        
        // Loop over the shuttleValues and put them in the parameters starting from
        // either Parameter3 or Parameter4 depending on the instance set name.
        String colName;
        int shuttleCounter = 0;            
        for (int i = startingParamNo; i <= numberOfSegs; i++)
        {          
            colName = "Parameter" + i;
            
            // Columns past the last chosen item are set to null, so a shorter selection on update
            // clears the values left from the earlier one. For example, two segments fill
            // Parameter4 and Parameter5, and Parameter6 to Parameter10 become null.
            if (shuttleCounter < shuttleValues.length)
            {
              grantVORow.setAttribute(colName,shuttleValues[shuttleCounter]);
            }
            else
            {
              grantVORow.setAttribute(colName,null);
            }
            shuttleCounter++;
        }        
      }    
    }
    
    /**
     *  This method reset all page parameters (param1,param2,param3) and Lov input fields and Shuttles.  
     **/

    public void resetParameters(OAPageContext pageContext, OAWebBean webBean, String instanceSet)
    {
      // Reset the currently active page parameter(s) (param1,param2,param3) and Lov input fields for the other object sets.
      
      pageContext.getApplicationModule(webBean);
      
      // The array is sized above the most names one case adds, which is six for CP parameters. The
      // loop visits only the filled entries.
      final int INPUT_FIELDS_ARRAY_SIZE = 10;
    
      int inputFieldsSize = 0;
      String[]inputFields = new String[INPUT_FIELDS_ARRAY_SIZE];         
      boolean dffLovNull, kffLovNull, cpLovNull;

      // Each of these three flags is true when that LOV field holds a value.
      dffLovNull = (((OAMessageLovInputBean)webBean.findChildRecursive("DFFApplicationName")).getValue(pageContext) != null);
      kffLovNull = (((OAMessageLovInputBean)webBean.findChildRecursive("KFFApplicationName")).getValue(pageContext) != null);
      cpLovNull = (((OAMessageLovInputBean)webBean.findChildRecursive("CPApplicationName")).getValue(pageContext) != null);
      
      switch (getInstanceSet(instanceSet))
      {
     
        case FND_FLEX_RO_KFF_SEG_OBJ_SET:          
          // The segment case has no break and falls into the structure case. Here it only clears
          // param3 when no structure is chosen.
          if (((OAMessageLovInputBean)webBean.findChildRecursive("StructureNm")).getValue(pageContext) == null)
          {
            // If structure is null, clear param3         
             pageContext.putParameter("param3", "");
          }
         
        case FND_FLEX_RO_KFF_STRUCT_OBJ_SET:
          
          // Parameters are cleared unless the KFF application is the only one holding a value,
          // that is, when a DFF or CP application is set or the KFF application is empty.
          if (dffLovNull || !kffLovNull || cpLovNull)
          {
            // Clear page paramaters (param1 = Key Flexfield Application and param2 = Key Flexfield Name )          
             pageContext.putParameter("param1","");  
             pageContext.putParameter("param2","");  
             pageContext.putParameter("param3","");
          } 
    
          inputFields[inputFieldsSize++] = "DFFApplicationName";             
          inputFields[inputFieldsSize++] = "DFFName";          
          inputFields[inputFieldsSize++] = "ContextNm";          
          inputFields[inputFieldsSize++] = "CPApplicationName";
          inputFields[inputFieldsSize++] = "CPName";
          break;  
          
          case FND_FLEX_RO_DFF_SEG_OBJ_SET:
            if (((OAMessageLovInputBean)webBean.findChildRecursive("ContextNm")).getValue(pageContext) == null)
            {
              pageContext.putParameter("param3", "");
            }
            
          case FND_FLEX_RO_DFF_CTXT_OBJ_SET:
          case FND_FLEX_RO_DFF_CTXFLD_OBJ_SET:
          
            // Parameters are cleared unless the DFF application is the only one holding a value.
            if (!dffLovNull || kffLovNull || cpLovNull)
            {
               pageContext.putParameter("param1", "");
               pageContext.putParameter("param2", "");
               pageContext.putParameter("param3", "");
            }
            
            inputFields[inputFieldsSize++] = "KFFApplicationName";             
            inputFields[inputFieldsSize++] = "KFFName";
            inputFields[inputFieldsSize++] = "StructureNm";
            inputFields[inputFieldsSize++] = "CPApplicationName";
            inputFields[inputFieldsSize++] = "CPName";
            break;
           
          case FND_FLEX_RO_CP_PRM_OBJ_SET:
             // Parameters are cleared unless the CP application is the only one holding a value.
             if (dffLovNull || kffLovNull || !cpLovNull)
            {
              // Clear page paramaters (param1 = Concurrent Program Application and param2 = Concurrent Program Name )          
               pageContext.putParameter("param1", "");
               pageContext.putParameter("param2", "");
               pageContext.putParameter("param3", "");
            }
            
            inputFields[inputFieldsSize++] = "DFFApplicationName";             
            inputFields[inputFieldsSize++] = "DFFName";
            inputFields[inputFieldsSize++] = "ContextNm";
            inputFields[inputFieldsSize++] = "StructureNm";
            inputFields[inputFieldsSize++] = "KFFApplicationName";             
            inputFields[inputFieldsSize++] = "KFFName";            
            break;
      } // end switch
  

      // For an invalid set the switch adds no names, so no LOV field is cleared, but all shuttles
      // are still reset below.
      for(int i = 0; i < inputFieldsSize; i++)
      {
        if ((inputFields[i] != null) && !inputFields[i].isEmpty())
          ((OAMessageLovInputBean)webBean.findChildRecursive(inputFields[i])).setValue(pageContext, null);
      }

      // Reset all Shuttles
      InstanceSetName_e[] instanceSets = InstanceSetName_e.values();            
      for (InstanceSetName_e inst: instanceSets)
      {
        this.resetShuttle(pageContext, webBean,inst,Boolean.FALSE);  
      }

    }
    
   /**
    * This method reset the leading and trailing list caches when the page load.
    * The trailing list cache is always disabled here.
    * @param pageContext
    * @param webBean
    * @param instanceSet
    * @param trailingState
    */
    public void resetShuttle(OAPageContext pageContext, OAWebBean webBean, String instanceSet,Boolean trailingState)
    {
      InstanceSetName_e instSet = getInstanceSet(instanceSet);

      resetShuttle(pageContext, webBean, instSet, Boolean.FALSE);
    }

    /**
     * The leading list cache is always disabled and the trailing one follows trailingState.
     * Nothing happens for sets without a shuttle.
     */
    public void resetShuttle(OAPageContext pageContext, OAWebBean webBean, InstanceSetName_e instSet,Boolean trailingState)
    {
      String shuttleStr = getShuttleForInstance(instSet);      
      
      if ((shuttleStr != null) && !shuttleStr.isEmpty())
      {  
        OADefaultShuttleBean shuttle = (OADefaultShuttleBean)webBean.findChildRecursive(shuttleStr);
        shuttle.prepareForRendering(pageContext);
        ((OADefaultListBean)(shuttle.getLeading())).setListCacheEnabled(Boolean.FALSE);      
        ((OADefaultListBean)(shuttle.getTrailing())).setListCacheEnabled(trailingState);
      }             
    }
  
    
    // Helper functions
    public InstanceSetName_e getInstanceSet(String instSet)
    {
      InstanceSetName_e instanceSet = null;
      
      try
      {
        // valueOf throws on null and on an unknown name, and both cases map to
        // FND_FLEX_RO_INVALID, so callers never get null. The match is exact, case included.
        instanceSet = InstanceSetName_e.valueOf(instSet);
      }
      catch (Exception e)
      {
        instanceSet = InstanceSetName_e.FND_FLEX_RO_INVALID;
      }
      
      return (instanceSet);
    }
  
    /**
     * This is false for FND_FLEX_RO_DFF_CTXFLD_OBJ_SET and for invalid sets, which have no
     * shuttle.
     */
    public boolean isInstanceHasShuttle(String instanceSet)
    {
    
        return (getShuttleForInstance(instanceSet) != null);   
    
    }
  
    public String getShuttleForInstance(String instanceSet)
    {    
      return getShuttleForInstance(getInstanceSet(instanceSet));
    }
  
  
    /**
     * The returned strings are bean ids passed to findChildRecursive. The result is null when the
     * set has no shuttle.
     */
    public String getShuttleForInstance(InstanceSetName_e instSet)
    {
      
      String shuttleName = null;
          
      switch (instSet)
      {   
        case FND_FLEX_RO_KFF_SEG_OBJ_SET:
          shuttleName = "kffSegmentShuttle";
          break;
          
        case FND_FLEX_RO_KFF_STRUCT_OBJ_SET:
          shuttleName = "KffStructShuttle";
          break;
          
        case FND_FLEX_RO_DFF_SEG_OBJ_SET:
          shuttleName = "DffSegmentShuttle";
          break;
          
        case FND_FLEX_RO_DFF_CTXT_OBJ_SET:
          shuttleName = "DffCtxtShuttle";
          break;

        case FND_FLEX_RO_CP_PRM_OBJ_SET:
          shuttleName = "CPParamShuttle";
          break;
        
          
        default:
        
      } // end switch
   
      return shuttleName;    
    }
    
    
    /**
     * These are the read-only counterparts of the shuttles above, shown in view mode. The result
     * is null for sets without one.
     */
    public String getViewShuttleForInstance(InstanceSetName_e instSet)
    {
      
      String shuttleName = null;
          
      switch (instSet)
      {   
        case FND_FLEX_RO_KFF_SEG_OBJ_SET:
          shuttleName = "KffSegmentViewShuttle";
          break;
          
        case FND_FLEX_RO_KFF_STRUCT_OBJ_SET:
          shuttleName = "KffStructViewShuttle";
          break;
          
        case FND_FLEX_RO_DFF_SEG_OBJ_SET:
          shuttleName = "DffSegmentViewShuttle";
          break;
          
        case FND_FLEX_RO_DFF_CTXT_OBJ_SET:
          shuttleName = "DffCtxtViewShuttle";
          break;

        case FND_FLEX_RO_CP_PRM_OBJ_SET:
          shuttleName = "CPParamViewShuttle";
          break;
        
        default:
        
      } // end switch
      
      return shuttleName;    
    }
  
    public void checkInstanceSet(String instance)
    {
  
      if (getInstanceSet(instance) == InstanceSetName_e.FND_FLEX_RO_INVALID)
      {
      throw new OAException("FND", "FND_FLEX_RO_INVALID_OBJ_SET", null, OAException.ERROR, null);
      }
    }

  
  public void initShuttleByInstanceSet(OAApplicationModule am, String instanceSet,String param1, String param2, String param3)
  {

    String amMethodName = null;
    // Segment sets pass all three ids, while structure, context and CP parameter sets pass only
    // the first two. Unknown sets invoke no AM method.
    Serializable[] arg = {param1,param2,param3};
    Serializable[] kffDffArg = {param1, param2};
    
    switch (this.getInstanceSet(instanceSet))
    {
    
      case FND_FLEX_RO_KFF_SEG_OBJ_SET:
        amMethodName = "initKffSegShuttle";        
        break;
        
      case FND_FLEX_RO_KFF_STRUCT_OBJ_SET:
        amMethodName = "initKffStructShuttle";
        arg = kffDffArg;
        break;
        
      case FND_FLEX_RO_DFF_SEG_OBJ_SET:
        amMethodName = "initDffSegShuttle";
        break;
        
      case FND_FLEX_RO_DFF_CTXT_OBJ_SET:
        amMethodName = "initDffCtxtShuttle";
        arg = kffDffArg;
        break;
        
      case FND_FLEX_RO_CP_PRM_OBJ_SET:
        amMethodName = "initCPParamShuttle";
        arg = kffDffArg;
        break;
        
      default:
        
    } // end switch
    if (amMethodName != null)
    {      
      am.invokeMethod(amMethodName, arg);
    }
  }

  /**
   *  This function either obtain the parameter value from the transient
   *  transactional value if exists or it gets it from the request
   *  param that is passed in the parmName parameter, if this exists
   *  the it is placed in the transient transactional value.
   *  @param pageContext - OAPageContext
   *  @param attribute - Attribute name
   *  @param parmName - Parameter name used to get if from the request
   *  @return String - the value of the transient transactional attribute
   **/
  public String getFromTnxTransientValue(OAPageContext pageContext,
                                         String attribute,
                                         String parmName)
  {
    String value =
      (String)pageContext.getTransactionTransientValue(attribute);

    // The request parameter is read only when the transaction holds no value, and it is stored
    // only when it is not null, so a missing parameter leaves nothing cached.
    if (null == value)
    {
      value = pageContext.getParameter(parmName);
      if (null != value)
      {
        pageContext.putTransactionTransientValue(attribute,value);
      }
    }
    return value;
  }
  
}
