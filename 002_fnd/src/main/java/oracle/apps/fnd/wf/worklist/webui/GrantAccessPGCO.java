package oracle.apps.fnd.wf.worklist.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultListBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;
import oracle.apps.fnd.wf.directory.server.Role;
import oracle.cabo.style.CSSStyle;

// Title       : Grant Worklist Access
// Purpose     : Controller for Grant Worklist Access Page.
//
public class GrantAccessPGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: GrantAccessPGCO.java 120.3 2010/03/01 03:17:11 dafang ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  /**
   * This names the dialog's OK button. processFormRequest detects the confirmed update through a
   * parameter of this name.
   */
  static final String UPDATE_ACCESS = "updateAccess";

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // ----------------------------------------------------------
    // Initialize LOV. Attach a LOV to the grantee display field.
    // ----------------------------------------------------------
    webBean.findChildRecursive("userDisplayName").addIndexedChild(
      new NtfUtil(am, am.getOADBTransaction()).getUserLOV(pageContext, "waGranteeKey", null,
      "/oracle/apps/fnd/wf/worklist/webui/GrantAccessPG", "0", pageContext.getUserName()));

    // ---------------------------------------------------------
    // 1. Obtain the orig_system and orig_system_id in this way:
    //    Obtain the fnd_user that is currently logged in
    //    from the OA dbtx
    //      -> Obtain the corresponding fnd_grant_grantor
    //        -> Obtain the orig_system, orig_system_id
    // -------------------------------------------------------
    OADBTransaction dbtx = am.getOADBTransaction();
    String grantorName = dbtx.getUserName();

    Vector origSysInfo = Role.getOrigSysInfo(grantorName, dbtx);

    // Index 0 is read as the orig system and index 1 as its id.
    String origSystem   = (String)origSysInfo.get(0);
    String origSystemId = (String)origSysInfo.get(1);

    // ------------------------------------------------------
    // A. Rollback, if already in transaction. (autoRollback)
    // B. Create a fnd_grants viewobject row into transaction.
    // ------------------------------------------------------
    Serializable[] parameters = {"N", grantorName, origSystem, origSystemId};

    // Discards pending changes from an earlier visit before createGrant adds a fresh row. Without
    // this, a leftover row could be saved by the next commit.
    am.getTransaction().rollback();

    // B.
    am.invokeMethod("createGrant");

    // Get the dropdown list ready
    am.invokeMethod("executeGrantsLookupType");

    // Set default item type so shuttle box populates with All Item Types
    String all=((OAMessageRadioGroupBean)(webBean.findChildRecursive("grantTypes"))).getDefaultValue();
    // The radio group's default value seeds the access type, so the shuttle first lists items for
    // that default.
    am.invokeMethod("setGrantAccessType", new Serializable[] {all});

    // Set the width of both shuttle lists.
    OADefaultListBean leadingList = (OADefaultListBean)webBean.findChildRecursive("leadingList");
    // Option caching is off for both lists, so their contents are rebuilt on each request.
    leadingList.setListCacheEnabled(false);
    OADefaultListBean trailingList = (OADefaultListBean)webBean.findChildRecursive("trailingList");
    trailingList.setListCacheEnabled(false);
    CSSStyle cssStyle = new CSSStyle();
    cssStyle.setProperty("WIDTH", "320px");
    leadingList.setInlineStyle(cssStyle);
    trailingList.setInlineStyle(cssStyle);

    // The right shuttle is filled before the left one. Only the left one receives the grantor's
    // name and orig system details.
    am.invokeMethod("populateRightShuttle");
    am.invokeMethod("populateLeftShuttle", parameters);
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // -------------------------------------------------------------------------------
    // Check which submit button is pressed.
    // -------------------------------------------------------------------------------
    if (pageContext.getParameter("grantAccess") != null) // **** Grant Access Button ****
    {
      // ---------------------------------------------------------------------------
      // 1. Obtain the grantee
      // ---------------------------------------------------------------------------
      String grantee = pageContext.getParameter("waGranteeKey");

      // A grantee made only of spaces counts as missing.
      if ((grantee == null) || (grantee.trim().equals("")))
      {
        throw new OAException("FND", "WF_SELECT_A_USER");
      }

      // check for self granted access
      if ( pageContext.getUserName().equals(grantee) )
      {
        // Granting access to yourself is rejected before any application module call.
        throw new OAException(pageContext.getMessage("FND", "WF_WL_WA_CANT_BE_YOU", null));
      }

      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      // -----------------------------------------------------------------------------------
      // Check if the grantor grant row exists or not. If it doesn't, it's new.
      // If it already exists, return the guid and set the value for wfGuid.
      // -----------------------------------------------------------------------------------
      String wfGuid = (String)am.invokeMethod("grantExists");

      // -----------------------------------------------------------------------------------
      // 2. Obtain the grantor item types that the current grantee have access to, and save.
      // -----------------------------------------------------------------------------------
      String grantAccessType =
        ((OAMessageRadioGroupBean)(webBean.findChildRecursive("grantTypes"))).getSelectionValue(pageContext);

      // Only SELECTED_ITEM_TYPE sends the trailing list. ALL_ITEM_TYPE uses the one-argument call,
      // and any other value updates no item types.
      if ("SELECTED_ITEM_TYPE".equals(grantAccessType)) // Get the trailing list if just items types are selected.
      {
        String[] itemTypeNames =
                 ((OADefaultShuttleBean)webBean.findIndexedChildRecursive("ShuttleRN")).getTrailingListOptionValues(pageContext, webBean);


        // A null trailing list means no item type was moved to the right side.
        if(itemTypeNames == null)
        {
          throw new OAException("FND","WF_NO_ITEM_TYPE_SELECTED");
        }

        // Explicit parameter types select the overload that takes a String array and a String.
        Class[] parameterTypes = { itemTypeNames.getClass(), (new String()).getClass()};
        Serializable[] parameters = { itemTypeNames, "CREATE_GRANT"};

        Boolean isUpdated=(Boolean)am.invokeMethod("UpdateGrantedItemTypes", parameters, parameterTypes);


        // FALSE aborts with the limit message, and nothing is committed in this request.
        if(isUpdated.equals(Boolean.FALSE))
        {
          throw new OAException("FND","WF_GRANTS_ITEM_TYPE_LIMIT");
        }
      }
      else if ("ALL_ITEM_TYPE".equals(grantAccessType)) // Set to null if all item types are selected.
      {
        am.invokeMethod("UpdateGrantedItemTypes", new Serializable[] {"CREATE_GRANT"});
      }

      // Only a new grant is committed here. For an existing grant, the changes above stay
      // uncommitted while the user is asked to confirm.
      if (wfGuid == null) // Grant Guid was not found. Proceed with insert.
      {
        // 3. Perform a final commit.
        am.getTransaction().commit();

        // -----------------------------------------------------------------------------
        // 4. Go back to grants list page
        // Set the forward URL to the summary page and perform a form submit
        // ---------------------------------------------------------------------------
        pageContext.setForwardURL("WF_WORKLIST_ACCESS", OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null, false, "Y", OAWebBeanConstants.IGNORE_MESSAGES );
      }
      else   // Prompt for UPDATE confirmation.
      {
        String granteeDisplayName = (String)am.invokeMethod("getGranteeDisplayName", new Serializable[] {wfGuid});

        MessageToken[] errTokens = { new MessageToken("GRANTEE_NAME", granteeDisplayName) };

        OAException alreadyGrantPopup = new OAException("FND", "WF_UPD_WRKLST_ACCESS", errTokens);

        OADialogPage dialogPageFrame = new OADialogPage(OAException.WARNING, alreadyGrantPopup, null, "","");

        // Set the item name and set the value so that the item can be retrieved
        // when the yes button is set.
        dialogPageFrame.setOkButtonItemName(UPDATE_ACCESS);
        // Both buttons post back to this page. Only OK sends the updateAccess parameter.
        dialogPageFrame.setOkButtonToPost(true);
        dialogPageFrame.setNoButtonToPost(true);
        dialogPageFrame.setPostToCallingPage(true);

        // Set the hashtable values so that now the wfGuid can be retrieved upon submission.
        Hashtable dialogTable = new Hashtable(1);
        // wfGuid travels as a dialog form parameter so it is posted back with the confirmation.
        dialogTable.put("wfGuid", wfGuid);
        dialogPageFrame.setFormParameters(dialogTable);
        pageContext.redirectToDialogPage(dialogPageFrame);
      }
    }  // end of grantAccess button handling...
    // begin the update handling
    if (pageContext.getParameter(UPDATE_ACCESS) != null)
    {
      HashMap urlParameters = new HashMap(1);
      // The value read here is the wfGuid that the dialog posted back.
      urlParameters.put("wfGuid", pageContext.getParameter("wfGuid"));

      // And send it to the destination page
      pageContext.setForwardURL("WF_UPDATE_WL_ACCESS",
                      OAWebBeanConstants.KEEP_MENU_CONTEXT,
                      null,
                      urlParameters,
                      /* retainAm */ false,
                      /* p_addBreadCrumb */ "Y",
                      OAWebBeanConstants.IGNORE_MESSAGES);
    }

    // This event fires when the access type changes. Storing the new type lets the shuttle follow
    // the selection.
    if (pageContext.getParameter("event").equals("WL_ACCESS_FUNCTION"))
    {
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      String grantAccessType =
        ((OAMessageRadioGroupBean)(webBean.findChildRecursive("grantTypes"))).getSelectionValue(pageContext);
      am.invokeMethod("setGrantAccessType", new Serializable[] {grantAccessType});
    }
  }
}
