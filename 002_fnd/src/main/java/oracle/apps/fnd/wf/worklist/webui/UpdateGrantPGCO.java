/*
 * Drives the page that edits one worklist access grant. On render it points the application module
 * at the grant whose guid arrives in the request, presets the access-type radio group from that
 * grant, and fills the two shuttle lists. On Apply it saves the chosen item types, commits and
 * forwards back to the access list. The application module holds the grant and its access type
 * between requests, so the radio-group event only has to push the new selection into it.
 */
package oracle.apps.fnd.wf.worklist.webui;

import java.io.Serializable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultListBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;
import oracle.apps.fnd.wf.directory.server.Role;
import oracle.cabo.style.CSSStyle;

public class UpdateGrantPGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: UpdateGrantPGCO.java 120.1 2006/06/16 14:59:16 jsmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // Same parameter name the access list page uses when it forwards here on its UPDATE event;
    // when it is absent the setGrantToBeUpdated call below is skipped.
    String wfGuid=pageContext.getParameter(WorklistAccessPGCO.GRANT_GUID);

    OADBTransaction oadbTransaction=am.getOADBTransaction();
    String username = oadbTransaction.getUserName();   // Get user name
    // The vector is read by position: element 0 is the originating system and element 1 its id,
    // and both feed the left shuttle query.
    Vector OrigSysInfo = Role.getOrigSysInfo(username, oadbTransaction);
    String orig_system = (String) OrigSysInfo.get(0);
    String orig_system_id = (String) OrigSysInfo.get(1);

    // parameters for populating the left shuttle
    Serializable[] params =
    {"N", username, orig_system, orig_system_id};

    // Setup the guid for the selected grant in the application module.
    if (wfGuid != null)
    {
      am.invokeMethod("setGrantToBeUpdated", new Serializable[]{wfGuid});
    }

    // prepare the vo for populating the radio buttons.
    am.invokeMethod("executeGrantsLookupType");


    // The access type read from the application module preselects the radio button and is then
    // written back with setGrantAccessType, so the module's current type matches what the page
    // shows.
    String currGrantAccessType = (String)
      am.invokeMethod("getGrantAccessType");

    ((OAMessageRadioGroupBean)webBean.findChildRecursive("grantTypes")).
      setDefaultValue(currGrantAccessType);
    am.invokeMethod("setGrantAccessType", new Serializable[]{currGrantAccessType});

    // Set the left and right shuttle list boxes to not cache.
    OADefaultListBean leftShuttle = (OADefaultListBean) 
      webBean.findChildRecursive("leadingList");
    // Caching is turned off on both lists so their options are rebuilt on each render rather than
    // reused from an earlier request.
    leftShuttle.setListCacheEnabled(false);
    OADefaultListBean rightShuttle = (OADefaultListBean)
      webBean.findChildRecursive("trailingList");
    rightShuttle.setListCacheEnabled(false);

    CSSStyle   selectListStyle = new CSSStyle();
    // Both lists get the same fixed 320px width so the two sides of the shuttle line up.
    selectListStyle.setProperty("WIDTH", "320px");
    leftShuttle.setInlineStyle(selectListStyle);
    rightShuttle.setInlineStyle(selectListStyle);

    // The right list is filled first, then the left list with the params built above: a flag of N,
    // the user name, and the user's originating system and id.
    am.invokeMethod("populateUpdateRightShuttle");
    am.invokeMethod("populateLeftShuttle", params);

  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The updateAccess parameter is passed in the request when the user
    // hits the "Apply" button.

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAMessageRadioGroupBean grantTypes = (OAMessageRadioGroupBean)webBean.
      findChildRecursive("grantTypes");
    

    // Only the Apply post carries updateAccess; without it this block is skipped and nothing is
    // committed.
    if(pageContext.getParameter("updateAccess")!=null)
    {
      String grantType =  grantTypes.getSelectionValue(pageContext);

      // For a restricted grant the trailing list's option values are the chosen item types; a null
      // array raises WF_NO_ITEM_TYPE_SELECTED before anything is saved.
      if("SELECTED_ITEM_TYPE".equals(grantType))
      {
        OADefaultShuttleBean rightShuttle = (OADefaultShuttleBean)webBean.
          findIndexedChildRecursive("ShuttleRN");
        String itemTypes[] = rightShuttle.getTrailingListOptionValues(
          pageContext, webBean);
 
        if(itemTypes == null)
          throw new OAException("FND","WF_NO_ITEM_TYPE_SELECTED");
        else
        {
          // The explicit Class array selects the method taking a String array and a String. A
          // FALSE result raises WF_GRANTS_ITEM_TYPE_LIMIT, and because that exception is thrown
          // before the commit, the update is not committed.
          Boolean isTrimNeeded = (Boolean)am.invokeMethod(
            "UpdateGrantedItemTypes", new Serializable[]{itemTypes,"UPDATE_GRANT"}, 
               new Class[]{itemTypes.getClass(), new String().getClass()});

          if (isTrimNeeded.equals(Boolean.FALSE))
          {
            throw new OAException("FND", "WF_GRANTS_ITEM_TYPE_LIMIT");
          }
        }
      }
      // all item types are granted
      else if("ALL_ITEM_TYPE".equals(grantType))
      {
        // Here only the action string is passed, with no item type list. A grant type other than
        // these two values skips both calls but still reaches the commit.
        am.invokeMethod("UpdateGrantedItemTypes", new Serializable[]{"UPDATE_GRANT"}); 
      }
      
      // commit changes and return to worklist.
      am.getTransaction().commit();      

      // Go back to the worklist.
      pageContext.setForwardURL("WF_WORKLIST_ACCESS",
        OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null, false, "Y", OAWebBeanConstants.IGNORE_MESSAGES);

      // The root application module is released after the forward is set, so the next page starts
      // without this page's state.
      pageContext.releaseRootApplicationModule();
    }

    // Populate the list box if user changes the grant type to item type restricted
    // or all item type.
    if("WL_UPDATE_ACCESS_FUNCTION".equals(pageContext.getParameter(EVENT_PARAM)))
    {
      // This block is independent of the Apply block and can run in the same request; it stores
      // the newly clicked radio value so the getGrantAccessType call on the next render presets
      // the radio group to it.
      am.invokeMethod("setGrantAccessType", 
        new Serializable[]{grantTypes.getSelectionValue(pageContext)});
    }
  }

}
