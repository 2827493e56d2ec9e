/*
 * Sets up the page that defines values for one profile option. processRequest loads the option
 * named in the request and titles the page with its display name. It stores the option id,
 * application id and enabled flag on the transaction, where the Org and Resp region controllers
 * read them. It then hides the sub-tabs that do not belong to the requested hierarchy type and
 * selects the tab that matches a passed LevelId. On Cancel, processFormRequest and processFormData
 * both roll back and return to the summary page, and processFormRequest drops Create and LevelId
 * so they affect only the render they were forwarded with.
 */
package oracle.apps.fnd.profile.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;

/*===========================================================================+
|  FILENAME
|     FndProfileValueDefineCO.java
|
|  DESCRIPTION
|
|  This ccontroller will be used by Define Profile Value page.
|
|  NOTES
|  This class is controller class for FndProfileValueDefinePG Page
+===========================================================================*/

public class FndProfileValueDefineCO extends OAControllerImpl
{
//====================================================================
// Constants

  public static final String RCS_ID="$Header: FndProfileValueDefineCO.java 120.5.12020000.2 2012/07/18 12:52:41 devuser1 ship $";
  /**
   * Registers the header string with VersionInfo once, when the class is initialised.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    OAPageLayoutBean pageLayoutBean  = pageContext.getPageLayoutBean() ;
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    String profileOptionID ;
    // Always the string false here; it is passed as the second argument to initViewVO.
    final String create="false";
    String profileOptionName =pageContext.getParameter("FndProfileOptionName");


    // initProfileData takes the option name from the request and returns the display name used in
    // both titles. It is called before getProfileOptionId and getApplicationId below.
    String profileName = (String) am.invokeMethod("initProfileData",new Serializable[]{profileOptionName});
    String message = pageContext.getMessage("FND","FND_DEF_PROFILE_VALUE",null);
    pageLayoutBean.setWindowTitle(message+": "+profileName);
    pageLayoutBean.setTitle(message + ": " + profileName);

    profileOptionID = (String) am.invokeMethod("getProfileOptionId");
    String applicationId = (String) am.invokeMethod("getApplicationId");
    // These transaction values let the region controllers query, add and delete rows without the
    // request carrying the ids; their toString calls depend on these values being set.
    am.getOADBTransaction().putValue("FndProfileOptionId",profileOptionID);
    am.getOADBTransaction().putValue("ApplicationId",applicationId);
    am.invokeMethod("initViewVO",new Serializable[]{profileOptionID,create});

    String enabled = (String) am.invokeMethod("isProfileEnabled");
    // Each region controller compares this flag with N. On a match it empties its table and shows
    // the not-enabled message.
    am.getOADBTransaction().putValue("Enabled",enabled);

    OASubTabLayoutBean subTabBean = (OASubTabLayoutBean)webBean.findChildRecursive("FndProfileValueSubTabRN");

    // A request reached by browser back navigation is sent to the framework's navigation-error
    // dialog.
    if ( pageContext.isBackNavigationFired(true) )
    {
      pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR));
    }

    // Create arrives as Y when a region forwards back after a successful Update. Any non-null
    // value replaces the pending dialog messages with the saved confirmation; otherwise the
    // pending messages are only cleared.
    String createValue = pageContext.getParameter("Create");
    if (createValue != null)
        {
          pageContext.removeDialogMessages();
          pageContext.putDialogMessage(new OAException("FND", "HE_SAVED", null,OAException.CONFIRMATION ,null));
        }
    else
        {
          pageContext.removeDialogMessages();
        }

    // Only True, in any letter case, switches the module to read-only; the regions forward
    // Boolean.FALSE here.
    if ((pageContext.getParameter("ReadOnly")).equalsIgnoreCase("True"))
      am.invokeMethod("setReadOnly");

    // Sub-tab indexes are zero-based, as setSelectedIndex(0) below shows. Server hides 1, 3, 4 and
    // 5, which leaves 0 and 2 visible among the first six.
    if((pageContext.getParameter("FndProfileHierarchyType")).equalsIgnoreCase("Server"))
    {
        subTabBean.hideSubTab(1,true);
        subTabBean.hideSubTab(3,true);
        subTabBean.hideSubTab(4,true);
        subTabBean.hideSubTab(5,true);
    }
    else if((pageContext.getParameter("FndProfileHierarchyType")).equalsIgnoreCase("Org"))
    {
        // Org hides 1, 2, 3 and 5, leaving 0 and 4 among the first six, so index 4 is the Org
        // region's tab.
        subTabBean.hideSubTab(1,true);
        subTabBean.hideSubTab(2,true);
        subTabBean.hideSubTab(3,true);
        subTabBean.hideSubTab(5,true);
    }
    else if((pageContext.getParameter("FndProfileHierarchyType")).equalsIgnoreCase("ServResp"))
    {
        // ServResp hides 1 through 4, leaving 0 and 5 among the first six.
        subTabBean.hideSubTab(1,true);
        subTabBean.hideSubTab(2,true);
        subTabBean.hideSubTab(3,true);
        subTabBean.hideSubTab(4,true);

    }
    else
     {
       // Any other hierarchy type falls through to here and keeps 0, 1 and 3 visible among the
       // first six.
       subTabBean.hideSubTab(2,true);
       subTabBean.hideSubTab(4,true);
       subTabBean.hideSubTab(5,true);

     }

        String levelId;
        if ( (levelId = pageContext.getParameter("LevelId")) != null )
        {

          // Maps a level id to the tab to open. For example, the Org region forwards 10006, which
          // selects index 4, and the Resp region forwards 10003, which selects index 3. An id
          // outside 10001 to 10007 leaves the selection alone, and a value that is not a number
          // makes parseInt throw.
          switch (Integer.parseInt(levelId))
          {
            case 10001 : subTabBean.setSelectedIndex(pageContext,0); break;
            case 10002 : subTabBean.setSelectedIndex(pageContext,1); break;
            case 10003 : subTabBean.setSelectedIndex(pageContext,3); break;
            case 10004 : subTabBean.setSelectedIndex(pageContext,6); break;
            case 10005 : subTabBean.setSelectedIndex(pageContext,2); break;
            case 10006 : subTabBean.setSelectedIndex(pageContext,4); break;
            case 10007 : subTabBean.setSelectedIndex(pageContext,5); break;
          }
    }
  } // processRequest

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {   
    super.processFormRequest(pageContext, webBean);
    // Uses the root application module, while processRequest and processFormData use the module of
    // this region.
    OAApplicationModule am = pageContext.getRootApplicationModule();
    if(pageContext.getParameter("Cancel") != null)
    {  
      // Unsaved changes are rolled back before the summary page opens. The application module is
      // retained, and ClearEntityCache is passed on exactly as received, null included.
      am.getTransaction().rollback();
      String clearEntityCache = pageContext.getParameter("ClearEntityCache");
      HashMap params = new HashMap(1);
      params.put("ClearEntityCache",clearEntityCache);
      pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/profile/webui/FndProfileSummaryPG",
                                     null,
                                     OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                     null,
                                     params,
                                     true, // Retain AM
                                     "N");
    }
    // Create is kept only on a request that carries Update. LevelId is always removed.
    if(pageContext.getParameter("Update")==null)
    { pageContext.removeParameter("Create");}
    pageContext.removeParameter("LevelId");
  } // processFormRequest

  /**
   * The framework calls processFormData before processFormRequest, so a Cancel forwards from here
   * before the Cancel branch in processFormRequest is reached.
   */
  public void processFormData(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormData(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    if (pageContext.getParameter("Cancel") != null )
    {
      am.getTransaction().rollback();
      String clearEntityCache = pageContext.getParameter("ClearEntityCache");
      HashMap params = new HashMap(1);
      params.put("ClearEntityCache",clearEntityCache);
      pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/profile/webui/FndProfileSummaryPG",
                                     null,
                                     OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                     null,
                                     params,
                                     true, // Retain AM
                                     "N");

    }
  }
} // class ends
