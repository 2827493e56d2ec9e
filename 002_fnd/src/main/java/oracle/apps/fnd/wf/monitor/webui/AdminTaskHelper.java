/*
 * Static helpers for the pages reached from the monitor's admin buttons. cancelAdminAction
 * redirects to the WF_ADMIN_CANCEL_URL that AdminButtonsCO.handleButton stored.
 * buildAdminConfirmation and buildSSAdminConfirmation differ only in the mode they pass ("A" or
 * "SS") to one private builder. That builder makes a confirmation dialog with one or two FND
 * messages and an OK URL that leads to a home or monitor main page, carrying the external-access
 * parameters kept in the transaction.
 */
package oracle.apps.fnd.wf.monitor.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * AdminTaskHelper is a helper class to handle setting of redirect 'confirmation'
 * pages after an administration task is issued from a details page.
 */
public class AdminTaskHelper implements OAWebBeanConstants
{
  public static final String RCS_ID = "$Header: AdminTaskHelper.java 120.1 2007/10/12 13:14:19 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

  /**
   * Constructor
   */
  public AdminTaskHelper()
  {
  }

  //-----------------------------------------------------------------------------
  // cancelAdminAction()
  //-----------------------------------------------------------------------------
  public static void cancelAdminAction(OAPageContext pg)
  {
    // set redirect URL
    StringBuffer redirectUrl = new StringBuffer(2000);
    // The stored URL is taken whole; the placeholders below are appended to it with a leading "&".
    redirectUrl.append((String) pg.getTransactionValue("WF_ADMIN_CANCEL_URL"));

    // preserve external access attributes
    if (MonitorUtils.isExternalAccess(pg))
    {
      // Appends the same placeholder item and access values that handleButton adds for external
      // access.
      redirectUrl.append("&itemType=X&itemKey=X&wa=X");
    }

    pg.setRedirectURL(redirectUrl.toString(), true, "Y");
  }

  //-----------------------------------------------------------------------------
  // buildAdminConfirmation()
  //-----------------------------------------------------------------------------
  public static void buildAdminConfirmation
    (OAPageContext pg, OAWebBean webBean, MessageToken[] tokenArr,
       String mCode, String mCodeSec, MessageToken[] tokenArrSec)
  {
    // Mode "A" selects the admin home and monitor pages in getConfirmReturnToRegion.
    buildAdminConfirmation(pg, webBean, tokenArr, mCode, mCodeSec, tokenArrSec, "A");
  }

  public static void buildSSAdminConfirmation
    (OAPageContext pg, OAWebBean webBean, MessageToken[] tokenArr,
       String mCode, String mCodeSec, MessageToken[] tokenArrSec)
  {
    // Mode "SS" selects the self-service home and monitor pages in getConfirmReturnToRegion.
    buildAdminConfirmation(pg, webBean, tokenArr, mCode, mCodeSec, tokenArrSec, "SS");
  }

  private static void buildAdminConfirmation
    (OAPageContext pg, OAWebBean webBean, MessageToken[] tokenArr,
       String mCode, String mCodeSec, MessageToken[] tokenArrSec, String mode)
  {
    // build first message
    MessageToken[] tokens = tokenArr;
    // The main message comes from the FND application, with tokenArr filling its tokens.
    OAException message = new OAException("FND", mCode, tokens);

    // build second message, if we have one.
    OAException messageSec = null;
    // A null mCodeSec leaves messageSec null, so the dialog shows only the main message.
    if (mCodeSec != null)
    {
       tokens = tokenArrSec;
       messageSec = new OAException("FND", mCodeSec, tokens);
    }

    // determine return to of pop-down
    String r = (String) pg.getTransactionValue("WF_ADMIN_OK_TO");

    // build redirect URL
    StringBuffer redirectUrl = new StringBuffer(2000);
    redirectUrl.append("OA.jsp");
    // The return region depends on guest mode, the WF_ADMIN_OK_TO value and the mode; see
    // getConfirmReturnToRegion.
    String returnToRgn = getConfirmReturnToRegion(pg, r, mode);
    redirectUrl.append("?akRegionCode=").append(returnToRgn);
    redirectUrl.append("&akRegionApplicationId=").append("0");
    redirectUrl.append("&addBreadCrumb=Y");
    // retain application modules
    redirectUrl.append("&retainAM=Y");
    // A WF_ADMIN_OK_TO of "H" adds the home worklist flag and skips every external-access
    // parameter, even under external access.
    if ("H".equals(r))
    {
      redirectUrl.append("&WFHomeWorklist=Y");
    }
    else if (MonitorUtils.isExternalAccess(pg))
    {
      //
      // external access handling, first retrieve all applicable values
      //
      String itemType = (String)pg.getTransactionValue("X_RAW_ITEM_TYPE");
      String itemKey = (String)pg.getTransactionValue("X_RAW_ITEM_KEY");
      String adminMode = (String)pg.getTransactionValue("X_RAW_ADMIN_MODE");
      String acckey = (String)pg.getTransactionValue("X_RAW_ACCESS_KEY");
      // The raw values are URL-encoded before they are appended. wm, itemType and itemKey are
      // added only when not null, while wa and wia are always added.
      String anon = (String)pg.getTransactionValue("X_ANON_MODE");

      // Append parameters to URL
      redirectUrl.append("&wa=").append(OAUrl.encode(pg, acckey));
      if (adminMode != null)
      {
        redirectUrl.append("&wm=").append(OAUrl.encode(pg, adminMode));
      }
      if (itemType != null)
      {
        redirectUrl.append("&itemType=").append(OAUrl.encode(pg, itemType));
      }
      if (itemKey != null)
      {
        redirectUrl.append("&itemKey=").append(OAUrl.encode(pg, itemKey));
      }
      redirectUrl.append("&wia=").append(OAUrl.encode(pg, anon));

      // AdminConfirmationCO reads this session flag, removes it and hides the page's global
      // buttons.
      if (MonitorUtils.isAnonymous(pg))
      {
        // For anonymous access, set a session flag that is read by the
        // confirmation page controller.
        pg.putSessionValue("WF_MONITOR_ANON_MODE", "Y");
      }
      else
      {
        // for regular external access, pass the return label and URL
        String returnToLabel = (String)pg.getTransactionValue("X_RETURN_LABEL");
        String returnTo = (String)pg.getTransactionValue("X_RETURN_URL");
        // append to redirect
        if (returnToLabel != null)
        {
          redirectUrl.append("&returnToLabel=").append(OAUrl.encode(pg,returnToLabel));
        }
        // returnTo is always appended; returnToLabel only when it is present.
        redirectUrl.append("&returnTo=").append(OAUrl.encode(pg,returnTo));
      }
    }

    // redirect to 'dialogPage'
    OADialogPage dialogPage =
      new OADialogPage(OAException.CONFIRMATION, message, messageSec, redirectUrl.toString(), null);

    // The dialog header nests region WF_ADMIN_CONFIRM_DUMMY from application id 0.
    dialogPage.setHeaderNestedRegionCode("WF_ADMIN_CONFIRM_DUMMY");
    dialogPage.setHeaderNestedRegionApplicationId(0);
    // The dialog's OK button leads to the URL built above.
    pg.redirectToDialogPage(dialogPage);
  }


  //-----------------------------------------------------------------------------
  // PRIVATE METHODS:
  //-----------------------------------------------------------------------------

  /**
   * Retrieve the OK To return region.
   */
  private static String getConfirmReturnToRegion(OAPageContext pg, String r, String mode)
  {
     // Guest mode wins over r and mode and returns X_FIRST_PAGE. Otherwise, for example, r "H"
     // with "SS" gives WF_SS_HOME_PAGE, and any other r with "A" gives WF_MONITOR_MAIN_PAGE.
     String ret = "";
     if (MonitorUtils.isGuestMode(pg))
     {
       ret = (String) pg.getTransactionValue("X_FIRST_PAGE");
     }
     else if ("H".equals(r))
     {
       if ("SS".equals(mode))
         ret = "WF_SS_HOME_PAGE";
       else
         ret = "WF_ADMIN_HOME_PAGE";
     }
     else if ("SS".equals(mode))
       ret = "WF_SS_MONITOR_MAIN_PAGE";
     else
       ret = "WF_MONITOR_MAIN_PAGE";
     return ret;
  }


}
