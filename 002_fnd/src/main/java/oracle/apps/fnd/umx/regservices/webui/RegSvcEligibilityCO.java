/*
 * Manages the eligibility step, where the roles allowed to use a registration service are chosen.
 * processRequest reads the code, type, name and access role that the create step left in the
 * transaction. It picks a permission set by service type, loads the lookups and sets up a shuttle
 * of available and assigned roles. It then queries current grants to preset the ALL_USERS or
 * SOME_USERS radio, and stores the granted role count. processFormRequest handles the group
 * change, category change and Go search events. processFormData turns the radio choice and the
 * shuttle's trailing list into a Hashtable of roles and passes it to updateGrants, with the same
 * code, permission set and grant object that were used to query.
 */
package oracle.apps.fnd.umx.regservices.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultListBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;

/**
 * processRequest and processFormData each derive the permission set from regServiceType and use
 * the same "UMX_REG_SRVC" grant object, so a change to that mapping must be made in both.
 */
public class RegSvcEligibilityCO extends OAControllerImpl {
  public static final String RCS_ID=
    "$Header: RegSvcEligibilityCO.java 120.1 2005/12/29 11:36:12 devuser1 noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

//Glossary of page modes
//A. CR : Create ; B. UP : Update ; C. DUP : Duplicate;

/*---------------------------------------------------------------
 *  Control-Logic in the processFormData Function
 *---------------------------------------------------------------
 *
 * 1. Get the RegSvcCode from the OA-Page-Context.
 *
 * 2. Get RadioButton Selection (ALL_USERS or SOME_USERS).
 *
 * 3. Get all the Roles in the Trailing-List. Depending on radio-button
 *    selection put all the roles to be persisted in the Hashtable and
 *    pass it to updateGrants.
 */
  public void processRequest(OAPageContext pageContext,
                             OAWebBean          webBean) {
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics("fnd.umx.RegSvcEligiblityCO.processrequest.begin",""
                                   ,OAFwkConstants.PROCEDURE);
    super.processRequest(pageContext, webBean);
    // Asks the enclosing page to show its cancel button.
    pageContext.putParameter("displayCancelBN","Y");

    /*---------------------------------------------------------
     | Obtain pageMode, RegSvcCode, RegServiceType and Role
     *------------------------------------------------------*/
    String pgMode      = (String) pageContext.getTransactionValue("pageMode");
    String RegSvcCode  = (String) pageContext.getTransactionValue("RegSvcCode");
    String RegSvcType  = (String) pageContext.getTransactionValue("regServiceType");
    String RegSvcName  = (String) pageContext.getTransactionValue("RegSvcDispName");
    // accessRole holds the role picked in the LOV on the create step.
    String role        = (String) pageContext.getTransactionValue("accessRole");

    /*---------------------------------------------------------------
     | Get name of current object role
     *------------------------------------------------------------*/
    String roleDispName = (String) pageContext.getTransactionValue("roleDisplayName");
    // The service display name is kept under this name for the REG_SERVICE token below.
    String rgsvcDispName = RegSvcName;


    /*---------------------------------------------------------
     | Grant object, search list selection and leaf node identifier
     *------------------------------------------------------*/
    String rgsvcGrantRole = "UMX_REG_SRVC";
    String SearchPopList = pageContext.getParameter("SearchPopList");
    // Passed to initializeLeadingList together with the radio value and the access role.
    String dummyRoleName = "_DUMMY";

    /*-------------------------------------------------------
     | raise an exception if RegSvcCode is null in update mode
     *-----------------------------------------------------*/
    if ("UP".equals(pgMode) && ((RegSvcCode == null) || ((RegSvcCode != null) && (RegSvcCode.trim().equals(""))))) {
      // Raised only in "UP" mode when the code is null, empty or only whitespace, for example "  "
      // trims to "". In "CR" and "DUP" a null code is passed on.
      throw new OAException("FND","UMX_REGSVC_NULL");
    }

    /*---------------------------------------------------------
     | Get page components and perform the waterfall
    *------------------------------------------------------*/
    OAMessageRadioGroupBean radioBean =
      (OAMessageRadioGroupBean)webBean.findIndexedChildRecursive("RadioButton");

    if (null == radioBean) {
      MessageToken[] tokens = {new MessageToken("RadioButton", "null")};
      // The token names the missing RadioButton bean in the raised message.
      throw new OAException("FND","UMX_DVLPR_MODE_EXP", tokens);
    }
    String rgsvcPermSet;
    // "ADMIN_CREATION" selects the admin creation flow permission set; any other type selects the
    // registration service set.
    if ( RegSvcType.equals("ADMIN_CREATION")) rgsvcPermSet = "UMX_OBJ_ADMIN_CRTN_FLOW_PERMS";
      else rgsvcPermSet = "UMX_OBJ_REG_SRVC_PERMS";
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    /*---------------------------------------------------------
     | Set selection lists, populate shuttle -- populate role types
     | region, but does not query in the leaf nodes
     *------------------------------------------------------*/
    am.invokeMethod("getFndLookups", new Serializable[]{"UMX_REG_SERVICE_ELIGIBILITY"});

    /*---------------------------------------------------------
     | Retrieve the FormShuttleBean named GrantsShuttleRN
     *------------------------------------------------------*/
    OADefaultShuttleBean shuttle =
       (OADefaultShuttleBean) webBean.findIndexedChildRecursive("GrantsShuttleRN");

    // Called before getLeading and getTrailing are read below. The first child of SearchFilterRN
    // is then removed from that stack layout and set as the shuttle's filter, so the filter is
    // shown within the shuttle.
    shuttle.prepareForRendering(pageContext);

    /*--------------------------------------------------------------
     | Retrieve the PopListBean name CategoryPopList, disable caching
     *------------------------------------------------------------*/
    OAMessageChoiceBean category =
       (OAMessageChoiceBean) webBean.findIndexedChildRecursive("CategoryPopList");

    // With caching off, the category poplist is rebuilt on each render rather than reused from
    // cache.
    category.setPickListCacheEnabled(false);

    /*---------------------------------------------------------
     | Retrieve the stack layout named SearchFilterRN and use
     | its first child as the shuttle filter
     *------------------------------------------------------*/
    shuttle.setFilter(
         (OATableLayoutBean) ((OAStackLayoutBean) pageContext.getPageLayoutBean().findChildRecursive("SearchFilterRN")).removeIndexedChild(0));

    am.invokeMethod("getRoleTypeLookups", new Serializable[]{"UMX_ROLES_SEARCH_LOOKUP"});

    /*---------------------------------------------------------
     | Retrieve the shuttle's leading and trailing BeanS
     *------------------------------------------------------*/
    OADefaultListBean available =
       (OADefaultListBean) shuttle.getLeading();
    // Both lists have caching turned off, so their contents come fresh from the view objects on
    // each render.
    available.setListCacheEnabled(false);

    OADefaultListBean assigned =
       (OADefaultListBean) shuttle.getTrailing();
    // Each option in both lists shows the Description attribute as its description.
    available.setListDescAttribute("Description");
    assigned.setListDescAttribute("Description");
    assigned.setListCacheEnabled(false);

    /*---------------------------------------------------------
    | Get the roles assigned to the reg-service-code. A TRUE
    | key means specific roles are granted; its value is the
    | number of granted roles
    *------------------------------------------------------*/
  Hashtable eligChoice = (Hashtable)am.invokeMethod("queryAssignedRoles", new Serializable[]{RegSvcCode, rgsvcPermSet, rgsvcGrantRole});

  // The radio is preset from stored grants on each render, not from the posted value. With no
  // result or no "TRUE" key it becomes ALL_USERS. For example, a result of {TRUE=3} selects
  // SOME_USERS and stores 3 as _umxRoleCount, which processFormData reads when the trailing list
  // comes back null.
  if (null != eligChoice && (eligChoice.containsKey("TRUE"))){
    radioBean.setValue(pageContext, "SOME_USERS");
    /*---------------------------------------------------------
    | pass distinct number of roles granted to tx
    *------------------------------------------------------*/
    pageContext.putTransactionValue("_umxRoleCount",
      (Integer)eligChoice.get("TRUE"));
  } else
    radioBean.setValue(pageContext, "ALL_USERS");

  // Read back from the bean, so this is the value just preset above.
  String radioButton = (String) radioBean.getValue(pageContext);
      /*-----------------------------------------------------------------
      | pass the current role to the leading list initialization
      *---------------------------------------------------------------*/
      am.invokeMethod("initializeLeadingList", new Serializable[]{radioButton, dummyRoleName,role});

      /*---------------------------------------------------------
       | Passing changed UI event into the Group Radio Button
       *------------------------------------------------------*/
      OADataBoundValueViewObject shuttleDisabled =
        new OADataBoundValueViewObject(webBean, "UmxGroupChange", "RegSvcCreatePVO");

      // One data-bound value, the UmxGroupChange attribute of RegSvcCreatePVO, drives the disabled
      // state of both the shuttle and the Go button, so the two are always enabled or disabled
      // together.
      shuttle.setAttributeValue(DISABLED_ATTR, shuttleDisabled);
      // SearchPopList comes from the request and may be null on a first render.
      am.invokeMethod("handleSearchTypeEvent",new Serializable[]{SearchPopList});

      /*---------------------------------------------------------
       | Passing changed UI event into Go Button
       *------------------------------------------------------*/
      OASubmitButtonBean goButton =
        (OASubmitButtonBean) webBean.findChildRecursive("GoButton");
      goButton.setAttributeValue(DISABLED_ATTR, shuttleDisabled);

     /*-----------------------------------------------------------
     | Hide the eligibility layout for ADMIN_CREATION services
     *---------------------------------------------------------*/
     OAWebBean eligibilityPolicyLayoutBean;
     // The eligibility layout is looked up by the bean name used on the page and hidden for
     // ADMIN_CREATION services.
     eligibilityPolicyLayoutBean = webBean.findChildRecursive("EligibiiityLayout");

     if (("ADMIN_CREATION").equals(RegSvcType)) {
       eligibilityPolicyLayoutBean.setRendered(false);
    }

     /*----------------------------------------------------------------
     | Set the layout dynamically :
     | Programmatically insert the Message for the reg service
     | eligibility page into the main stack layout
     *------------------------------------------------------------*/
     OADefaultStackLayoutBean stackLayoutBean;
     String attrName = "MainRN";
     String TIP = "UMX_REG_SERVICE_ELIGIBLE";

     // MainRN receives the tip text below, but only if it is found.
     stackLayoutBean = (OADefaultStackLayoutBean) webBean.findChildRecursive(attrName);

     OAWebBean tipBean;


     tipBean = null;
     // By default the tip is UMX_REG_SERVICE_ELIGIBLE with the role display name as its token.
     MessageToken[] tokens = {new MessageToken("ROLE_DISPLAY_NAME", roleDispName)};

     OAWebBean trailingFooterTIP = webBean.findChildRecursive("TrailingFooterTIp");
     // ADMIN_CREATION switches to a different tip whose token is the service display name, and
     // hides the trailing footer tip if it exists.
     if (("ADMIN_CREATION").equals(RegSvcType)) {
       TIP = "UMX_REG_SERVICE_ADMIN_ELIGIBLE";
       MessageToken[] token1 = {new MessageToken("REG_SERVICE", rgsvcDispName)};
       tokens = token1;
       if(trailingFooterTIP != null ) {
        trailingFooterTIP.setRendered(false);
       }
     }

     // The message is resolved with whichever tip name and tokens were chosen above.
     String tipMessage = pageContext.getMessage("FND",TIP, tokens);
     if (stackLayoutBean != null) {
        stackLayoutBean.setText(pageContext,tipMessage);
      }
      /*-------------------------------------------------------------
      | Change page Title
      *-----------------------------------------------------------*/
      if ("UP".equals(pgMode)) {
        // In update mode the page title is replaced with the update title message.
        String oaTitle = pageContext.getMessage("FND", "UMX_RGSVC_UP_PGTITLE3",null);
        OAPageLayoutBean pl = pageContext.getPageLayoutBean();
        pl.setTitle(oaTitle);
      }
     if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics("fnd.umx.RegSvcEligibilityCO.processrequest.end",""
                                   ,OAFwkConstants.PROCEDURE); 
  }
   /**
    * The three event checks are independent ifs rather than else-ifs, so a single submit can run
    * more than one handler.
    */
   public void processFormRequest(OAPageContext pageContext,
                                 OAWebBean          webBean) {
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
       pageContext.writeDiagnostics("fnd.umx.RegSvcEligibilityCO.processFormRequest.begin",""
                                   ,OAFwkConstants.PROCEDURE);       
    super.processFormRequest(pageContext, webBean);

    String radioButton  = pageContext.getParameter("RadioButton");
    String SearchPopList = pageContext.getParameter("SearchPopList");
    String pgMode       = (String) pageContext.getTransactionValue("pageMode");
    String RegSvcCode   = (String) pageContext.getTransactionValue("RegSvcCode");
    String RegSvcType   = (String) pageContext.getTransactionValue("regServiceType");
    String role         = (String) pageContext.getTransactionValue("accessRole");
    String event   = pageContext.getParameter("event");
    String Category    = pageContext.getParameter("CategoryPopList");
    String SearchInput = pageContext.getParameter("SearchInput");
    // Non-null only when the request was submitted by the Go button, which then triggers the
    // search.
    String GoButton    = pageContext.getParameter("GoButton");

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    if ("UmxGroupChange".equals(event)) {
    am.invokeMethod("handleGroupChangeEvent",new Serializable[]{
               radioButton});

      }
    if ("UmxCategoryChange".equals(event)) {
    am.invokeMethod("handleSearchTypeEvent",new Serializable[]{
               SearchPopList});
      }
    if (null != GoButton) {
    // queryAvailableRoles receives the access role, mode, search type, search text, category,
    // service type and code, in that order.
    am.invokeMethod("queryAvailableRoles",new Serializable[]{role, pgMode, SearchPopList,SearchInput,
             Category,RegSvcType,RegSvcCode});
    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
       pageContext.writeDiagnostics("fnd.umx.RegSvcEligibilityCO.processFormRequest.begin",""
                                   ,OAFwkConstants.PROCEDURE);
  }

  /**
   * Builds selectedRoles from the radio and the trailing list and calls updateGrants only when it
   * ends up non-null. A radio value other than the two expected ones leaves it null, so grants are
   * left unchanged.
   */
  public void processFormData(OAPageContext pageContext,
                                 OAWebBean          webBean) {
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
       pageContext.writeDiagnostics("fnd.umx.RegSvcEligibilityCO.processFormData.begin",""
                                   ,OAFwkConstants.PROCEDURE);       
    super.processFormData(pageContext, webBean);

    String radioButton      = pageContext.getParameter("RadioButton");
    String pgMode           = (String) pageContext.getTransactionValue("pageMode");
    String rgsvcGrantRole   = "UMX_REG_SRVC";
    String RegSvcCode       = (String) pageContext.getTransactionValue("RegSvcCode");
    String RegSvcType       = (String) pageContext.getTransactionValue("regServiceType");

    Hashtable selectedRoles = null;
    Hashtable currentRoles = null;

    String rgsvcPermSet;
    if ("ADMIN_CREATION".equals(RegSvcType)) {
        rgsvcPermSet = "UMX_OBJ_ADMIN_CRTN_FLOW_PERMS";
         // ADMIN_CREATION services are always saved as SOME_USERS, whatever radio value the
         // request carried.
         radioButton = "SOME_USERS";
    }
    else rgsvcPermSet = "UMX_OBJ_REG_SRVC_PERMS";
    // These four types tell invokeMethod which updateGrants signature to call: (Hashtable, String,
    // String, String).
    Class[] paramTypes = new Class[4];
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    /*-------------------------------------------------------------
     | Gather roles for persistence
     *-----------------------------------------------------------*/
     selectedRoles  = null;
     currentRoles = null;

    if (radioButton.equals("SOME_USERS")){
    OADefaultShuttleBean shuttle =(OADefaultShuttleBean)webBean.findChildRecursive("GrantsShuttleRN");
    // Holds the option values currently in the shuttle's assigned list.
    String[] trail = shuttle.getTrailingListOptionValues(pageContext, webBean);

    /*---------------------------------------------------------
     | If the trailing list is null, fall back to the role
     | count kept in the transaction
     *------------------------------------------------------*/
     if (null != trail) {
      selectedRoles = new Hashtable();
      for (int i=0;i<trail.length;i++) {
        // Null, blank and "_UMXGLOBAL" entries are skipped. For example, {"ROLE_A", " ",
        // "_UMXGLOBAL"} yields {ROLE_A=SELECTED}. If every entry is skipped, an empty Hashtable is
        // still sent to updateGrants.
        if (((trail[i] != null) && (! "".equals(trail[i].trim()))) && (! "_UMXGLOBAL".equals(trail[i]))) {
           selectedRoles.put (trail[i], "SELECTED");
        }
      }
   } else {
      /*-----------------------------------------------
      | get the count of currently granted roles; if
      | any, push the dummy role into the hash table
      *---------------------------------------------*/
      Integer distCount = (Integer)pageContext.getTransactionValue (
        "_umxRoleCount");
      // With no trailing list, a stored count above zero sends {_dummyRow=REMOVED}, so
      // updateGrants gets a map with no selected role. For example, a count of 2 gives that map,
      // while a count that is null or 0 leaves selectedRoles null and skips the update.
      if (null != distCount && distCount.intValue() > 0) {
        selectedRoles = new Hashtable();
        selectedRoles.put ("_dummyRow", "REMOVED");
      }
    }
} else if (radioButton.equals("ALL_USERS")){
       selectedRoles = new Hashtable();
       // ALL_USERS is saved as a single "_UMXGLOBAL" entry rather than as individual roles.
       selectedRoles.put("_UMXGLOBAL", "SELECTED");
    }

   if (null != selectedRoles) {
      Serializable[] data = new Serializable[]{selectedRoles, RegSvcCode, rgsvcPermSet, rgsvcGrantRole};

      try{
        paramTypes[0] = Class.forName("java.util.Hashtable");
        paramTypes[1] = Class.forName("java.lang.String");
        paramTypes[2] = Class.forName("java.lang.String");
        paramTypes[3] = Class.forName("java.lang.String");
      }catch (Exception e) {
        // Any lookup failure is rethrown as an OAException, so callers only see framework
        // exceptions.
        throw OAException.wrapperException(e);
      }
      // Arguments are the role map, service code, permission set and grant object, matching
      // paramTypes.
      am.invokeMethod("updateGrants", data, paramTypes);
    }
     if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics("fnd.umx.RegSvcEligibilityCO.processFormData.end",""
                                   ,OAFwkConstants.PROCEDURE);
  }
}
