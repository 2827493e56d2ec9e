/*
 * Builds the applications home page: processRequest may first forward to another home page
 * function, based on the home page setting and a profile, and otherwise decorates the page layout.
 * Decoration covers a restricted-mode warning, user and instance labels, favorites visibility, an
 * open-notification tip and the default-favorite popup. It caches the user's responsibilities in
 * the request parameter "RESP_AR"; validateParameters reuses or fills the same cache, so whichever
 * runs first does the lookup. A navRespId from the request or session must match one of those
 * responsibilities, or an insufficient-privileges dialog is shown. showDefaultFavoritePopup reads
 * "RESP_AR" without filling it, so it depends on one of the other two having run.
 */
package oracle.apps.fnd.framework.navigate.webui;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.util.provider.OAFrameworkProviderUtil;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFlexibleContentBean;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.oam.sdk.launchMode.restricted.OAMRestrictedModeUtil;
import oracle.apps.fnd.oam.sdk.launchMode.restricted.WarningInfo;
import oracle.apps.fnd.search.webui.SearchUIUtil;
import oracle.apps.fnd.wf.WFContext;
import oracle.apps.fnd.wf.WFDB;
import oracle.apps.fnd.wf.engine.WFNotificationAPI;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

public class OANewHomePageCO extends OAControllerImpl
{
  public static final String RCS_ID =
    "$Header: OANewHomePageCO.java 120.12.12020000.18 2018/09/03 03:53:28 atgops1 ship $";
  public static final boolean RCS_ID_RECORDED =                     // boolean indicating if we should recorded the file version
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.navigate.webui");

  public OANewHomePageCO()
  {
  }

  /**
   * Sets up the home page for rendering.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    //Set parameter indicating that homepage has been part of the request
    pageContext.putParameter("IN_HOMEPG_REQ", true);

    // The returned value selects the home page style, and the three checks below compare it
    // case-insensitively.
    String sHomePgValue = OANavigateUtil.getAppHomePageValue(pageContext);
    if ("FWK_SIMPLE".equalsIgnoreCase(sHomePgValue))
    {
      pageContext.forwardImmediately("OASIMPLEHOMEPAGE", OAWebBeanConstants.KEEP_NO_DISPLAY_MENU_CONTEXT_RETAIN_GLOBAL_BUTTONS, null,
                                     null, true, "N");
    }
    if ("FWK_SIMPLE_MASONRY".equalsIgnoreCase(sHomePgValue))
    {
      pageContext.forwardImmediately("OAMASONRYHOMEPAGE", OAWebBeanConstants.KEEP_NO_DISPLAY_MENU_CONTEXT_RETAIN_GLOBAL_BUTTONS, null,
                                     null, true, "N");
    }
    // && binds tighter than ||, so this forwards when the value is "FWK", or when it is null or
    // empty and the disable profile is anything but "FALSE". For example, an empty value with the
    // profile unset forwards, because null is not "FALSE".
    if ("FWK".equalsIgnoreCase(sHomePgValue) ||
        (null == sHomePgValue || sHomePgValue.equals("")) &&
        (!"FALSE".equalsIgnoreCase(pageContext.getProfile("FND_CONFIG_HOMEPAGE_DISABLED"))))
    {
      pageContext.forwardImmediately("OAHOMEPAGE", OAWebBeanConstants.KEEP_NO_DISPLAY_MENU_CONTEXT_RETAIN_GLOBAL_BUTTONS, null, null,
                                     true, "N");
    }

    //Reset the OCI springboardState session value to expanded
    if (pageContext.getSessionValueDirect("springboardState") != null)
      pageContext.putSessionValueDirect("springboardState", "expanded");

    // A failed look-and-feel or minimum-version check only adds a warning; rendering continues.
    if (!LafUtils.checkLAFAndMinVerSupport(pageContext))
    {
      OAException oae =
        new OAException("FND", "FND_LAF_AND_MIN_VERSION_CHECK", null, OAException.WARNING, null);
      pageContext.putDialogMessage(oae);
    }

    OAPageLayoutBean oaLayout = pageContext.getPageLayoutBean();
    oaLayout.setBreadCrumbEnabled(false);

    pageContext.putSessionValue("IN_OAHOMEPAGE", "YES");
    // show restricted mode warning message
    try
    {
      // Any failure while reading the restricted-mode warning is swallowed by the catch below, so
      // a missing warning never blocks the home page.
      WebAppsContext wctx = OAFrameworkProviderUtil.getWebAppsContext(pageContext);
      // Starts empty so the test below skips the message when warningInfo is null.
      String warningText = "";
      WarningInfo warningInfo = OAMRestrictedModeUtil.getWarningMessage(wctx);
      if (warningInfo != null)
        warningText = warningInfo.getCommentsText();
      if (warningText != null && !warningText.trim().equals(""))
      {
        OAException message = new OAException(warningText, OAException.WARNING);
        pageContext.putDialogMessage(message);
      }
    }
    catch (Exception e) // general catch
    {
    }

    // Get all the responsibilities for this user and store them in the request.
    WebAppsContext wctx = (WebAppsContext) ((OADBTransactionImpl) pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext();
    FunctionSecurity fsec = new FunctionSecurity(wctx);
    // The responsibility array is cached as a request parameter, so validateParameters and this
    // method share one lookup per request.
    Resp[] aResp = (Resp[]) pageContext.getParameterObject("RESP_AR");

    if (aResp == null)
    {
      aResp = OANavigateUtil.getSSWAResponsibilities(fsec);
      pageContext.putParameter("RESP_AR", aResp);
    }

    SearchUIUtil.addQuickAppsSearch(pageContext, pageContext.getPageLayoutBean().getTitle());

    // [-] --- Starts --- Add user Info ---

    if (wctx.isProxySession() == null)
    {
      // The user label is built only when isProxySession returns null; otherwise the layout gets
      // no user info.
      OAFlowLayoutBean userInfoLayout =
        (OAFlowLayoutBean) createWebBean(pageContext, "FORM", null, "userInfo");
      OAStyledTextBean infoPrompt =
        (OAStyledTextBean) createWebBean(pageContext, "TEXT", null, "infoPrompt");
      OAStyledTextBean infoText =
        (OAStyledTextBean) createWebBean(pageContext, "TEXT", null, "infoText");
      // A space is appended so the prompt and the user name do not run together inside the flow
      // layout.
      infoPrompt.setText(pageContext.getMessage("FND", "FND_OAHOMEPAGE_USER_INFO", null) + " ");
      infoText.setText(pageContext.getUserName());

      userInfoLayout.addIndexedChild(infoPrompt);
      userInfoLayout.addIndexedChild(infoText);

      infoPrompt.setCSSClass("OraPageStampLabel");
      infoText.setCSSClass("OraPageStampText");
      oaLayout.setUserInfo(userInfoLayout);
    }

    // [-] --- Ends --- Add user Info ---

    // Show instance name
    String sInstName = pageContext.getProfile("FND_SHOW_INSTANCE_NAME");
    // Only a case-insensitive "true" shows the instance name; an unset profile hides it.
    if ("true".equalsIgnoreCase(sInstName))
    {
      OAFormattedTextBean instName =
        (OAFormattedTextBean) createWebBean(pageContext, "FORMATTED_TEXT_BEAN");
      instName.setID("sid_oaf_homepage");
      String sSID = pageContext.getSID();
      // The label comes from a message and is followed by ": " and the SID, and it is placed in
      // the in-context branding area.
      instName.setText(pageContext.getMessage("FND", "FND_INSTANCE_FIELD_LABEL", null) + ": " +
                       sSID);
      instName.setStyleUsage("inContextBranding");
      oaLayout.setInContextBranding(instName);
    }

    // Clear up the menu context
    pageContext.clearMenuContext();

    //Reset any attributes changed in dbtxn
    pageContext.removeSavedPageLayout();

    // call prepareForRendering on the pagelayout bean so that its
    // children are updated before rendering
    oaLayout.prepareForRendering(pageContext);

    // No need for the "Return to Portal" button here. Hiding it here.
    OAGlobalButtonBarBean gb = (OAGlobalButtonBarBean) oaLayout.getGlobalButtons();
    // The search is recursive, and a missing button is tolerated by the null check that follows.
    OAGlobalButtonBean returnToPortalButton =
      (OAGlobalButtonBean) gb.findIndexedChildRecursive("ICX_RETURN_TO_PORTAL");
    if (returnToPortalButton != null)
    {
      returnToPortalButton.setRendered(false);
    }

    // With no responsibilities the method stops here, so the navRespId check, header removal,
    // module release, favorites, notifications and popup setup are all skipped.
    if (aResp.length == 0)
    {
      return;
    }
    String navResp = pageContext.getParameter("navRespId");

    // A missing or empty request value falls back to the value kept in the session.
    if ((navResp == null) || "".equals(navResp))
    {
      navResp = (String) pageContext.getSessionValueRaw("navRespId");
    }

    if (navResp != null && !"".equals(navResp))
    {
      // The requested responsibility must be in the user's list; otherwise an error dialog with a
      // fresh layout and menu replaces the page.
      Resp r = OANavigateUtil.getValidResp(navResp, aResp);
      if (r == null)
      {
        OAException ex = new OAException("FND", "FND_INSUFF_PRIVILEGES");

        OADialogPage dp = new OADialogPage(OAException.ERROR, ex, null, null, null);

        dp.setReusePageLayout(false);
        dp.setReuseMenu(false);
        pageContext.redirectToDialogPage(dp);
      }
    }

    oaLayout.setPageHeader(
      null); // no welcome message at top of homepage


    // Release the root application module only if we are not in
    // Personalizing Home page mode.

    if (!"TRUE".equals(pageContext.getParameter("fwkPersonalizationPage")))
    {
      pageContext.releaseRootApplicationModule();
    }

    // Show the favorites content depending on the accessibility mode
    String iscxAccessibility = pageContext.getProfile("ICX_ACCESSIBILITY_FEATURES");
    // "N" shows the Status image, and shows the favorites content only when the rich-menu disable
    // profile is "TRUE". "Y" applies only that profile test. Any other value, including an unset
    // profile, always shows the favorites content.
    if ("N".equals(iscxAccessibility))
    {
      OAImageBean accessibilityImage = (OAImageBean) webBean.findIndexedChildRecursive("Status");
      accessibilityImage.setRendered(true);

      if ("TRUE".equalsIgnoreCase(pageContext.getProfile("FND_DISABLE_NAVIGATOR_AND_FAVORITES_RICH_MENU")))
      {
        OAFlexibleContentBean favLink =
         (OAFlexibleContentBean)webBean.findChildRecursive("favContent");
        favLink.setRendered(true);
      } 
    }
    else if ("Y".equals(iscxAccessibility))
    {
      if ("TRUE".equalsIgnoreCase(pageContext.getProfile("FND_DISABLE_NAVIGATOR_AND_FAVORITES_RICH_MENU")))
      {
        OAFlexibleContentBean favLink =
         (OAFlexibleContentBean)webBean.findChildRecursive("favContent");
        favLink.setRendered(true);
      } 
    }
    else
    {
      OAFlexibleContentBean favLink =
       (OAFlexibleContentBean)webBean.findChildRecursive("favContent");
      favLink.setRendered(true);
    }

    // Display open notifications on the home page ...    
    String signOnNotifyEnabled = pageContext.getProfile("SIGNONAUDIT:NOTIFY");
    // Notifications are counted only when the sign-on audit notify profile is "Y" in any letter
    // case.
    if ("Y".equalsIgnoreCase(signOnNotifyEnabled))
    {
      OATipBean tipBeanObject = (OATipBean) createWebBean(pageContext, "TIP_BEAN", null, "signOnNotify");
      OAStaticStyledTextBean notificationText = (OAStaticStyledTextBean) createWebBean(pageContext, "LABEL", null, "notificationText");
      WFDB wfdb = new WFDB();
      // The workflow API runs on the transaction's JDBC connection, with a "UTF8" context.
      wfdb.setConnection(pageContext.getRootApplicationModule().getOADBTransaction().getJdbcConnection());
      java.math.BigDecimal notificationCount = WFNotificationAPI.workCount(new WFContext(wfdb, "UTF8"), pageContext.getUserName());
      // compareTo ignores scale, so a count of 0.00 is treated like 0 and no tip is added. equals
      // would treat 0.00 and 0 as different.
      if (BigDecimal.ZERO.compareTo(notificationCount) != 0)
      {
        notificationText.setText(pageContext.getMessage("FND", "WF_OPEN_NOTIFICATIONS", new MessageToken[]{new MessageToken("NUMBER", notificationCount.toString())}));
        tipBeanObject.addIndexedChild(notificationText);
        
        OAFlowLayoutBean openNTF = (OAFlowLayoutBean) webBean.findChildRecursive("openNTF");
        // Index 0 puts the tip before any existing children of the openNTF region.
        openNTF.addIndexedChild(0,tipBeanObject);
      }        
    }
    
    OAPopupBean addDefaultFavPopUpBean = (OAPopupBean)webBean.findChildRecursive("AddDefaultFavPopup");
    addDefaultFavPopUpBean.setAutoPosition(0);
      
  } // end of ProcessRequest(...)

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }

  /**
   * Returns the names of the regions and parameters to treat as valid. The fixed entries are
   * "homePage" and "OAFunc", and the three navigation parameters are added only when they check
   * out against the user's responsibilities.
   */
  public String[] validateParameters(OAPageContext pageContext, Vector v)
  {
    WebAppsContext wctx = (WebAppsContext) ((OADBTransactionImpl) pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext();

    Resp[] aResp = (Resp[]) pageContext.getParameterObject("RESP_AR");

    if (aResp == null)
    {
      FunctionSecurity fsec = new FunctionSecurity(wctx);
      aResp = OANavigateUtil.getSSWAResponsibilities(fsec);
      pageContext.putParameter("RESP_AR", aResp);
    }

    // Five slots: 0 and 1 are fixed, 2 is navRespId, 3 is navRespAppId and 4 is navSecGrpId.
    // Unused slots stay null.
    String[] bImmedRegionNames = new String[5];
    bImmedRegionNames[0] = "homePage";
    bImmedRegionNames[1] = "OAFunc";

    // With no responsibilities the result is null rather than the array.
    if (aResp.length == 0)
    {
      return (null);
    }

    String navResp = pageContext.getParameter("navRespId");
    // Only null is tested here, so an empty navRespId goes on to getValidResp, unlike
    // processRequest.
    if (navResp == null)
    {
      return (bImmedRegionNames);
    }
    Resp r = OANavigateUtil.getValidResp(navResp, aResp);
    if (r == null)
    {
      return (bImmedRegionNames);
    }
    else
    {
      bImmedRegionNames[2] = "navRespId";
    }
    String navRespAppId = pageContext.getParameter("navRespAppId");
    String navSecGrpId = pageContext.getParameter("navSecGrpId");
    // The long is turned into a string for comparison with the raw parameter; for example,
    // application ID 0 becomes "0" and matches only the parameter "0".
    String respAppId = "" + r.getRespApplID();
    // A responsibility without a security group gives null, which never matches, so slot 4 stays
    // empty.
    String secGrpId =
      (r.getSecurityGroup() == null) ? null : "" + r.getSecurityGroup().getSecurityGroupID();
    if (secGrpId != null && secGrpId.equals(navSecGrpId))
    {
      bImmedRegionNames[4] = "navSecGrpId";
    }

    if (respAppId.equals(navRespAppId))
    {
      bImmedRegionNames[3] = "navRespAppId";
    }

    return (bImmedRegionNames);
  }
  
  /**
   * Returns true only when the user has no home page favorites of their own and at least one
   * seeded default entry points to a function they can reach. The user's own favorites are read by
   * a count query, and the seeded defaults by a second query.
   */
  private boolean showDefaultFavoritePopup(OAPageContext pageContext, FunctionSecurity fs)
  {
    Resp[] aResp = (Resp[]) pageContext.getParameterObject("RESP_AR");    
    
    OracleResultSet ors = null;
    OracleConnection connection = null;
    OraclePreparedStatement selectStmt = null;
    int rowCount =0;
    try
    {
        OADBTransactionImpl dbTransaction =
          (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
        connection = (OracleConnection)dbTransaction.getJdbcConnection();
 
        try
        {
            String selectQuery = "select ice.prompt FROM ICX_CUSTOM_MENU_ENTRIES ice " +
              " where ice.REFERENCE_PATH = :1 and ice.USER_ID = :2";
            // A scroll-insensitive result set lets last() followed by getRow() give the row count
            // without walking the rows.
            selectStmt =
                (OraclePreparedStatement)connection.prepareStatement(selectQuery,
                                                                     ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                                     ResultSet.CONCUR_UPDATABLE);
     
            int userId = pageContext.getUserId();
            // The user's own home page favorites are stored under "HOMEPAGE:" plus the user ID,
            // for example "HOMEPAGE:1234" with user ID 1234.
            selectStmt.setString(1, "HOMEPAGE:" + userId);
            selectStmt.setLong(2,userId);
      
            ors =(OracleResultSet)selectStmt.executeQuery();
     
            // For three rows, last() is true and getRow() returns 3, so any existing favorite
            // makes the method return false.
            if (ors.last() == true)
              rowCount = ors.getRow();
            
            if(rowCount > 0)
              return false;
        }
        catch(Exception e)
        {
        }
        finally
        {
          try
          {
            ors.close();
            selectStmt.close();
          }
          catch(SQLException sb)
          {
            // A failure while closing the count query's statements ends the method with false.
            return false;
          }
        }
            
        // The FROM clause is finished by the string appended on the next line, which supplies the
        // "ice" alias and the filters.
        String selectQuery = 
            "select ice.FUNCTION_TYPE, ice.prompt, ice.URL, ice.FUNCTION_ID," +
            "ice.RESPONSIBILITY_ID, ice.RESPONSIBILITY_APPLICATION_ID, ice.SECURITY_GROUP_ID FROM ICX_CUSTOM_MENU_ENTRIES ";
        selectQuery += "ice  where ice.REFERENCE_PATH = :1 and ice.USER_ID = :2";
        selectStmt =
            (OraclePreparedStatement)connection.prepareStatement(selectQuery,
                                                                 ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                                 ResultSet.CONCUR_UPDATABLE);
      
        // Seeded defaults use user ID -1 and the matching "HOMEPAGE:-1" path.
        selectStmt.setString(1, "HOMEPAGE:" + -1);
        selectStmt.setLong(2, -1);
   
        ors = (OracleResultSet)selectStmt.executeQuery();
        
        while (ors.next())
        {
         
          String fnType = ors.getString(1);
          long sfunctionId = ors.getLong(4);
          long sresp = ors.getLong(5);
          long sappl = ors.getLong(6);
          long sgrp = ors.getLong(7);

          boolean matchFound = false;

          // Rows of type "XXX" in any letter case are skipped without an access check.
          if (!"XXX".equalsIgnoreCase(fnType))
          {
           
            /* Check if user has access to the function - 
             Go through responsibilities*/
               
            if (aResp != null)
            {
              for (int i = 0; i < aResp.length; i++)
              {
                // A responsibility without a security group counts as group 0, so a seeded row
                // with group 0 matches it.
                if ((aResp[i].getRespID() == sresp) &&
                    (aResp[i].getRespApplID() == sappl) &&
                    ((aResp[i].getSecurityGroup() != null) ?
                     aResp[i].getSecurityGroup().getSecurityGroupID() :
                     0) == sgrp)
                {
                  matchFound = true;
                }
                if (matchFound)
                  break;
              }
            }
      
            boolean allowAccess = false; 

            if (matchFound)
            {
              // Function security is checked only after a matching responsibility is found, and it
              // uses that row's function, responsibility and group.
              allowAccess =
                  fs.testFunction(fs.getFunction(sfunctionId), fs.getUser(),
                                  fs.getResp(sresp, sappl),
                                  fs.getSecurityGroup(sgrp));
            }
            
            if (matchFound && allowAccess)
            {
              // The first accessible seeded entry is enough to return true.
              return true;                
            }
          }
        }
        return false;
    }
    catch(Exception e)
    {
      try
      {
        if (ors != null) ors.close();
        if (selectStmt != null) selectStmt.close();
      }
      catch(SQLException sb)
      {
    
      }
      return false;
    }
  }
}
