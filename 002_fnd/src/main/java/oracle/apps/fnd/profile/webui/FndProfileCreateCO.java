package oracle.apps.fnd.profile.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.TransactionUnitHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.Row;

public class FndProfileCreateCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: FndProfileCreateCO.java 120.6 2007/12/14 15:20:06 bjones ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    //Indicates the start of an Unit of Work
    //check for Back navigation
    if ( ! pageContext.isBackNavigationFired(false) )
    {
      // Starts or continues the unit on every request that is not Back navigation, form
      // submissions included, so a later Back can detect it.
      TransactionUnitHelper.startTransactionUnit(pageContext,
          "profCreateTxn");

      // Only the first render creates the row; postbacks from the event handlers below must not
      // create a second one.
      if (!pageContext.isFormSubmission())
      {
       /**
        * Calls the appModule methods createProfileOption and init to set up
        * the new profile option.
        */
        OAApplicationModule oam = pageContext.getApplicationModule(webBean);

        //ReadOnly is set as False for the flow
        String strReadOnly  = pageContext.getParameter("ReadOnly");
        // Forces editable mode for the whole create flow, so a region that tests ReadOnly for
        // "False", such as the category table, is insertable.
        if (!"False".equalsIgnoreCase(strReadOnly))
          pageContext.putParameter("ReadOnly", "False");

        // createProfileOption runs before init on every fresh entry to the page.
        oam.invokeMethod("createProfileOption", null);

        oam.invokeMethod("init");
      }
    }
    else
    {
      /**
       * If Back is fired and the Transaction Unit is not in progress
       *  then show the navigation error dialog page
       */
      if (!TransactionUnitHelper.isTransactionUnitInProgress(pageContext,
                                                      "profCreateTxn",true))
      {
        // Back navigation into a unit that was ended (for example by Cancel) or never started
        // lands on this dialog instead of reusing stale create state.
        OADialogPage dialogPage = new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR);
        pageContext.redirectToDialogPage(dialogPage);
      }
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
    if (pageContext.getParameter("Apply")!= null)
    {
      // Get the Application Module
      OAApplicationModule oam = pageContext.getApplicationModule(webBean);

      OAViewObject vo =
        (OAViewObject)oam.findViewObject( "FndProfileCreateVO1" );
      // Assumes FndProfileCreateVO1 has a current row; the name is read before apply so it can go
      // into the confirmation message.
      Row row = vo.getCurrentRow();

      // Get the profile option name
      String strProfileName =
        (String)row.getAttribute("UserProfileOptionName");

      // Call the AM method apply in order to save the changes
      oam.invokeMethod("apply");

      // Ended after the save, so Back navigation from the search page reaches the error dialog.
      TransactionUnitHelper.endTransactionUnit(pageContext, "profCreateTxn");

      /**
       * Once the changes are saved, pass the confirmation message details
       * to the Search page.
       */
      pageContext.putParameter("appShortName", "FND");
      pageContext.putParameter("messageName", "FND_PROFILE_OPTION_CREATED");
      pageContext.putParameter("tokenName", "PROF_NAME");
      pageContext.putParameter("tokenValue", strProfileName);

      pageContext.forwardImmediately("FA_PROFILE_SEARCH_PAGE", OAWebBeanConstants.KEEP_MENU_CONTEXT,
                              null, null, true, "N");
    }
    //For Cancel button submit
    else if (pageContext.getParameter("Cancel")!= null)
    {
      // Get the Application Module
      OAApplicationModule oam = pageContext.getApplicationModule(webBean);
      //This calls the AM, roll back method and rolls back the TXN
      oam.invokeMethod("rollbackProfile");

      // Ended only after the rollback, so Back navigation from the search page reaches the error
      // dialog.
      TransactionUnitHelper.endTransactionUnit(pageContext, "profCreateTxn");

      pageContext.forwardImmediately("FA_PROFILE_SEARCH_PAGE", OAWebBeanConstants.KEEP_MENU_CONTEXT,
                              null, null, true, "N");
    }
    else if( "hierarchyTypeChange".equals(pageContext.getParameter(EVENT_PARAM)))
    {
      // Get the Application Module
      OAApplicationModule oam = pageContext.getApplicationModule(webBean);
      oam.invokeMethod("handleHierarchyTypeChangeEvent");
    }

    else if( "siteEnabled".equals(pageContext.getParameter(EVENT_PARAM)))
    {
      // Get the Application Module
      OAApplicationModule oam = pageContext.getApplicationModule(webBean);
      oam.invokeMethod("handleSiteEnabledChangeEvent");
    }

    else if( "applEnabled".equals(pageContext.getParameter(EVENT_PARAM)))
    {
      // Get the Application Module
      OAApplicationModule oam = pageContext.getApplicationModule(webBean);
      oam.invokeMethod("handleApplEnabledChangeEvent");
    }

    else if( "respEnabled".equals(pageContext.getParameter(EVENT_PARAM)))
    {
      // Get the Application Module
      OAApplicationModule oam = pageContext.getApplicationModule(webBean);
      oam.invokeMethod("handleRespEnabledChangeEvent");
    }

    else if( "serverEnabled".equals(pageContext.getParameter(EVENT_PARAM)))
    {
      // Get the Application Module
      OAApplicationModule oam = pageContext.getApplicationModule(webBean);
      oam.invokeMethod("handleServerEnabledChangeEvent");
    }

    else if( "orgEnabled".equals(pageContext.getParameter(EVENT_PARAM)))
    {
      // Get the Application Module
      OAApplicationModule oam = pageContext.getApplicationModule(webBean);
      oam.invokeMethod("handleOrgEnabledChangeEvent");
    }

    else if( "servrespEnabled".equals(pageContext.getParameter(EVENT_PARAM)))
    {
      // Get the Application Module
      OAApplicationModule oam = pageContext.getApplicationModule(webBean);
      oam.invokeMethod("handleServRespEnabledChangeEvent");
    }

    else if( "userEnabled".equals(pageContext.getParameter(EVENT_PARAM)))
    {
      // Get the Application Module
      OAApplicationModule oam = pageContext.getApplicationModule(webBean);
      oam.invokeMethod("handleUserEnabledChangeEvent");
    }
  
    else if( "userChangeable".equals(pageContext.getParameter(EVENT_PARAM)))
    {
      // Get the Application Module
      OAApplicationModule oam = pageContext.getApplicationModule(webBean);
      oam.invokeMethod("handleUserAccessChangeEvent");
    }
  }
}
