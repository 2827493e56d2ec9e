package oracle.apps.fnd.wf.worklist.webui;

import java.io.Serializable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultListBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;
import oracle.apps.fnd.wf.directory.server.Role;
import oracle.cabo.style.CSSStyle;

// Title       : Grant Worklist Access
// Purpose     : Controller for Grant Worklist Access Page.
//
public class GrantWorklistAccessRGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: GrantWorklistAccessRGCO.java 120.0.12020000.5 2017/04/25 09:30:44 dsardar noship $";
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

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OADBTransaction dbtx = am.getOADBTransaction();

    // ---------------------------------------------------------
    // 1. Obtain the orig_system and orig_system_id in this way:
    //    Obtain the fnd_user that is currently logged in
    //    from the OA dbtx
    //      -> Obtain the corresponding fnd_grant_grantor
    //        -> Obtain the orig_system, orig_system_id
    // -------------------------------------------------------
    String grantorName = dbtx.getUserName();
    Vector origSysInfo = Role.getOrigSysInfo(grantorName, dbtx);

    String origSystem   = (String)origSysInfo.get(0);
    String origSystemId = (String)origSysInfo.get(1);

    // ------------------------------------------------------
    // Parameters used to populate the left shuttle.
    // ------------------------------------------------------
    Serializable[] parameters = {"N", grantorName, origSystem, origSystemId};

    // ---------------------------------------
    // Obtain the Grant GUID if we are in
    // "Update Worklist Access" mode.
    // ---------------------------------------
    String wfGranteeKey = pageContext.getParameter("wfGranteeKey");

    // ---------------------------------------
    // C. check to see if in update mode
    //    and initialize number bindvar
    // ---------------------------------------
    writeDiagnosticLog(pageContext, "wfGranteeKey passed: " + wfGranteeKey);
    // initializeGrants returns a grant GUID when wfGranteeKey matches an existing grant. A null or
    // empty result means create mode.
    String grantGuid = (String)am.invokeMethod("initializeGrants", new Serializable[] {wfGranteeKey});
    boolean inGrantUpdateMode = !((grantGuid == null) || ("".equals(grantGuid)));
    writeDiagnosticLog(pageContext, "Update Mode: " + inGrantUpdateMode);

    // Get the dropdown list ready
    String lookupType = "WF_ITEM_TYPES_SELECTION";
    am.invokeMethod("executeGrantsLookupType", new Serializable[] {lookupType});

    OAMessageRadioGroupBean radioGroup = (OAMessageRadioGroupBean)webBean.findChildRecursive("grantTypes");

    String grantAccessType = null;
    // Set default item type so shuttle box populates with All Item Types
    if (inGrantUpdateMode)
    {
      // In update mode the stored grant type sets both the radio selection and the shuttle
      // contents.
      grantAccessType = (String)am.invokeMethod("getGrantType");
      radioGroup.setValue(pageContext, grantAccessType);
    }
    else
    {
      grantAccessType = radioGroup.getDefaultValue();
    }

    writeDiagnosticLog(pageContext, "Selected Type: " + grantAccessType);
    am.invokeMethod("setGrantAccessType", new Serializable[] {grantAccessType});

    // Set the width of both shuttle lists.
    OADefaultListBean leadingList = (OADefaultListBean)webBean.findChildRecursive("leadingList");
    leadingList.setListCacheEnabled(false);
    OADefaultListBean trailingList = (OADefaultListBean)webBean.findChildRecursive("trailingList");
    trailingList.setListCacheEnabled(false);
    CSSStyle cssStyle = new CSSStyle();
    // These lists are 420px wide, against 320px on the Grant Access page.
    cssStyle.setProperty("WIDTH", "420px");
    leadingList.setInlineStyle(cssStyle);
    trailingList.setInlineStyle(cssStyle);

    // The left shuttle is built the same way in both modes. The right shuttle shows the existing
    // grant's items when updating.
    am.invokeMethod("populateLeftShuttle", parameters);

    if ( inGrantUpdateMode )
    {
      am.invokeMethod("getRightShuttleItems");
    }
    else
    {
      am.invokeMethod("populateRightShuttle");
    }

   }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      super.processFormRequest(pageContext, webBean);

      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      if (pageContext.getParameter("Submit") != null) {
	     // ---------------------------------------------------------------------------
	     // 1. Obtain the grantee, start date, and end date
	     // ---------------------------------------------------------------------------
	     String grantee = pageContext.getParameter("PeopleLov");
	     String description = pageContext.getParameter("Notes");

	     writeDiagnosticLog(pageContext, "PeopleLov: " + grantee);
	     writeDiagnosticLog(pageContext, "description: " + description);

	     if((grantee == null) || ("".equals(grantee)))
	     {
	         // When no person is chosen in PeopleLov, the grantee falls back to the wfGranteeKey
	         // request parameter.
	         grantee = pageContext.getParameter("wfGranteeKey");
	         writeDiagnosticLog(pageContext, "wfGranteeKey: " + grantee);
	     }

	     String startDate = pageContext.getParameter("StartDate");
	     String endDate = pageContext.getParameter("EndDate");
	     writeDiagnosticLog(pageContext, "StartDate: " + startDate);
	     writeDiagnosticLog(pageContext, "EndDate: " + endDate);

	     // Whitespace-only grantees are treated as missing, whichever parameter supplied them.
	     if ((grantee == null) || (grantee.trim().equals("")))
	     {
	       throw new OAException("FND", "WF_SELECT_A_USER");
	     }

	     // check for self granted access
	     if ( pageContext.getUserName().equals(grantee) )
	     {
	      throw new OAException(pageContext.getMessage("FND", "WF_WL_WA_CANT_BE_YOU", null));
	     }

	     String grantAccessType =
	       ((OAMessageRadioGroupBean)(webBean.findChildRecursive("grantTypes"))).getSelectionValue(pageContext);

	     // The radio values handled here are SELECTED_ITEM_TYPE, ALL_ITEM_TYPES_SELECTED and
	     // ALL_ITEM_TYPES_DESELECTED. Any other value updates nothing but still reaches the
	     // commit.
	     if ("SELECTED_ITEM_TYPE".equals(grantAccessType)) // Get the trailing list if just items types are selected.
	     {
	      String[] itemTypeNames =
		      ((OADefaultShuttleBean)webBean.findIndexedChildRecursive("ShuttleRN")).getTrailingListOptionValues(pageContext, webBean);
	      if(itemTypeNames == null)
	      {
	        throw new OAException("FND","WF_NO_ITEM_TYPE_SELECTED");
	      }

	      // The types are listed in the same order as the five parameters: item types, grantee,
	      // start date, end date, notes.
	      Class[] parameterTypes = { itemTypeNames.getClass(), grantee.getClass(),
					 String.class, String.class, String.class};
	      Serializable[] parameters = { itemTypeNames, grantee, startDate, endDate, description};
	      // The start and end dates are passed on as the raw request strings.
	      Boolean isUpdated=(Boolean)am.invokeMethod("UpdateGrantedItemTypes", parameters, parameterTypes);

	      // FALSE aborts with the limit message before the commit below.
	      if(isUpdated.equals(Boolean.FALSE))
	      {
		  throw new OAException("FND","WF_GRANTS_ITEM_TYPE_LIMIT");
	      }
	     }
	     else if ("ALL_ITEM_TYPES_SELECTED".equals(grantAccessType)) // Set to null if all item types are selected.
	     {
	      // Without an item type array, this call selects the four-argument overload.
	      Class[] parameterTypes = {grantee.getClass(), String.class,
					String.class, String.class};
	      Serializable[] parameters = {grantee, startDate, endDate, description};
	      am.invokeMethod("UpdateGrantedItemTypes", parameters, parameterTypes);
	     }
	     // All item types are deselected. For this case, use "DUMMY_ITEM_TYPE".
             else if("ALL_ITEM_TYPES_DESELECTED".equals(grantAccessType))
	     {
               // A single placeholder name is sent through the same five-argument call used for
               // selected types.
               String[] ITEM_TYPE_NAME = {"DUMMY_ITEM_TYPE"};
	       Class[] parameterTypes = { ITEM_TYPE_NAME.getClass(), grantee.getClass(),
	 			 	  String.class, String.class ,String.class};
	       Serializable[] parameters = {ITEM_TYPE_NAME, grantee, startDate, endDate, description};
	       Boolean isUpdated = (Boolean)am.invokeMethod("UpdateGrantedItemTypes", parameters, parameterTypes);
	     }
	     // Perform a final commit. returned in the same page
	     am.getTransaction().commit();
      }
      if (pageContext.getParameter("event").equals("WL_ACCESS_FUNCTION"))
       {
    	  String grantAccessType = ((OAMessageRadioGroupBean)(webBean.findChildRecursive("grantTypes"))).getSelectionValue(pageContext);
    	  am.invokeMethod("setGrantAccessType", new Serializable[] {grantAccessType});
       }

  }

    private void writeDiagnosticLog(OAPageContext pageContext, String message)
    {
        // Messages are written only when statement-level logging is enabled.
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
            pageContext.writeDiagnostics(this, message, OAFwkConstants.STATEMENT);
        }
    }

}
