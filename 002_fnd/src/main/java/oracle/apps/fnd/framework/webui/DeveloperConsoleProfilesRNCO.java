/*
 * Shows profile-option checkboxes that reflect current site-level values. When "ApplyProfiles" is
 * submitted, it saves each checkbox's Y or N value at SITE level, and also at USER level for the
 * current user when the option is in the allow list. An optional custom profile name and value
 * from item38 and item39 are saved at both levels too. It then runs the user-sync and cache-update
 * database calls, commits, and sets the body onLoad to pageRedirect so the page reloads. The value
 * maps and the allow list are instance fields filled in processRequest and read in
 * processFormRequest, so the save relies on their having been filled first on this instance.
 */
package oracle.apps.fnd.framework.webui;

import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Vector;

import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

public class DeveloperConsoleProfilesRNCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: DeveloperConsoleProfilesRNCO.java 120.0.12020000.2 2019/05/20 06:01:24 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  /**
   * The two maps give, per profile option name, the value saved when its checkbox is checked ("Y")
   * or unchecked ("N"); a name absent from them yields null as the saved value.
   */
  public HashMap profileSelectedValueMap = new HashMap();
  public HashMap profileDeselectedValueMap = new HashMap();
  /**
   * This lists the options that are also saved at USER level for the current user, not only at
   * SITE.
   */
  public Vector userLevelSettingAllowedMap = new Vector();
  /**
   * Both PL/SQL blocks take one bind, the user name, in syncUpUserValues.
   */
  private static final String _SQL_UPDATE_USER = "BEGIN fnd_user_pkg.user_synch(:1); END;";
  private static final String _SQL_UPDATE_CACHE = "BEGIN icx_portlet.updCacheByUser(:1); END;";

  public void processRequest(OAPageContext pageContext, 
                             OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    // Putting the same keys on each request only overwrites them with the same values.
    profileSelectedValueMap.put("FND_DIAGNOSTICS","Y");
    profileSelectedValueMap.put("FND_CUSTOM_OA_DEFINTION","Y");
    profileSelectedValueMap.put("FND_DISABLE_OA_CUSTOMIZATIONS","Y");
    
    profileDeselectedValueMap.put("FND_DIAGNOSTICS","N");
    profileDeselectedValueMap.put("FND_CUSTOM_OA_DEFINTION","N");
    profileDeselectedValueMap.put("FND_DISABLE_OA_CUSTOMIZATIONS","N");
    
    userLevelSettingAllowedMap.add("FND_DIAGNOSTICS");
    userLevelSettingAllowedMap.add("FND_CUSTOM_OA_DEFINTION");

    String profileAtSite = "";
    OAMessageCheckBoxBean checkBean = null;
    OAWebBean viewChild = null;
    int childCount = webBean.getIndexedChildCount();
    // Only direct children are checked; each child's UI node name is read as a profile option
    // name, and a checkbox is ticked when the value is "YES" or "Y" in any case or exactly "TRUE".
    for (int i = 0; i < childCount; i++)
    {
      viewChild = (OAWebBean)webBean.getIndexedChild(i);
      profileAtSite = pageContext.getProfile(viewChild.getUINodeName());
      if ("YES".equalsIgnoreCase(profileAtSite)||"TRUE".equals(profileAtSite) ||
          "Y".equalsIgnoreCase(profileAtSite))
      {
        checkBean = (OAMessageCheckBoxBean)(viewChild);
        checkBean.setChecked(true);
      }
    }
    OAMessageTextInputBean devConsoleChkbox = 
      (OAMessageTextInputBean)webBean.findChildRecursive("item39");
    // This item39 text input is also what processFormRequest reads as the custom profile's value.
    devConsoleChkbox.setTip("(Enter the lookup code used for saving the profile)");
    // This defines pageRedirect, which reloads the current URL; the onLoad set after saving calls
    // it.
    pageContext.putJavaScriptFunction("REDIRECT_TO_SAME_PAGE", 
      "function pageRedirect(){ window.location = window.location.href;}");
  }

  public void processFormRequest(OAPageContext pageContext, 
                                 OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    
    OADBTransactionImpl txn = 
      (OADBTransactionImpl)pageContext.getApplicationModule(webBean).getOADBTransaction();
    ProfileStore profileStore = txn.getAppsContext().getProfileStore();
    // The numeric user id is the level value for USER-level saves, while syncUpUserValues binds
    // the user name instead.
    String userId = String.valueOf(txn.getUserId());
    String applyProfiles = pageContext.getParameter("ApplyProfiles");
    // Only the presence of the "ApplyProfiles" parameter matters, not its value.
    if (applyProfiles != null)
    {
      // Access the Check Box
      OAWebBean viewChild = null;
      int childCount = webBean.getIndexedChildCount();
      for (int i = 0; i < childCount; i++)
      {
        viewChild = (OAWebBean)webBean.getIndexedChild(i);
        if (viewChild instanceof OAMessageCheckBoxBean)
        {
          String keyName = viewChild.getUINodeName();
          String checked = 
            (String)((OAMessageCheckBoxBean)viewChild).getValue(pageContext);
          //For each key name query these maps and determine the value to be put.
          String valueC = (String)profileSelectedValueMap.get(keyName);
          String valueNC = (String)profileDeselectedValueMap.get(keyName);
          
          boolean userLevelAllowed = userLevelSettingAllowedMap.contains(keyName);
          // Only the exact string "TRUE" counts as checked; any other value, null included, saves
          // the deselected value.
          if ("TRUE".equals(checked))
          {
            if(userLevelAllowed){
              // The USER-level save, when allowed, runs before the SITE-level save of the same
              // value.
              profileStore.saveSpecificProfile(keyName, valueC, "USER", userId, 
                                             "");
            }
            profileStore.saveSpecificProfile(keyName, valueC, "SITE", null, 
                                             "");
          }
          else
          {
            if(userLevelAllowed)
            {
              profileStore.saveSpecificProfile(keyName, valueNC, "USER", userId, 
                                             "");
            }
            profileStore.saveSpecificProfile(keyName, valueNC, "SITE", null, 
                                             "");
          }
        }
      }
      String customProfileVisitName = pageContext.getParameter("item38");
      String customProfileDescription = pageContext.getParameter("item39");
      // Both parameters must be present; the same name and value are then saved at USER level for
      // this user and at SITE level.
      if(customProfileVisitName != null && customProfileDescription != null){
        customProfileVisitName = pageContext.getParameter("item38");
        customProfileDescription = pageContext.getParameter("item39");
        profileStore.saveSpecificProfile(customProfileVisitName, customProfileDescription, "USER", userId, 
                                     "");
        profileStore.saveSpecificProfile(customProfileVisitName, customProfileDescription, "SITE", null, 
                                     "");
      }
      // Sync and commit run before the onLoad redirect is set, so a failure there throws before
      // the page is told to reload.
      syncUpUserValues(txn);
      OABodyBean bodyBean = (OABodyBean)pageContext.getRootWebBean();
      bodyBean.setOnLoad("pageRedirect();");

    }
    
  }


  /**
   * Runs user_synch and then updCacheByUser with the user name, closing each statement in finally
   * and ignoring close errors, then commits. A failure in either call throws an OAException and
   * stops before the later steps; a commit failure rolls back and rethrows.
   */
  private void syncUpUserValues(OADBTransaction txn)
  { // do usersynch
    PreparedStatement pStmt;
    pStmt = 
        txn.createPreparedStatement(_SQL_UPDATE_USER, 1);

    String userId=txn.getUserName();
    try
    {
      pStmt.setString(1, userId);
      pStmt.execute();
    }
    catch (Exception e)
    {
      // The message is the SQL text followed directly by the driver's message.
      throw new OAException(_SQL_UPDATE_USER + e.getMessage());
    }
    finally
    {
      try
      {
        if (pStmt != null)
        {
          pStmt.close();
        }
      } catch(Exception e)
      {
        // does nothing lets continue
      }
    }
    // do cacheupdate
    pStmt = txn.createPreparedStatement(_SQL_UPDATE_CACHE, 1);
    try
    {
      pStmt.setString(1, userId);
      pStmt.execute();
    } catch (Exception e)
    {
      throw new OAException(_SQL_UPDATE_CACHE + e.getMessage());
    }
    finally
    {
      try
      {
        if (pStmt != null)
        {
          pStmt.close();
        }
      } catch(Exception e)
      {
        // does nothing lets continue
      }
    }
    try
    {
      txn.commit();
    }
    catch(Exception exception)
    {
      // Rollback runs before the rethrow.
      txn.rollback();
      throw new OAException(exception.getMessage());
    }
  }
}
