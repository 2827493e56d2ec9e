/*
 * Decides whether the session is in restricted login mode, read from the "loginmode" session
 * object, and picks the apps user id from that: 0 in restricted mode, otherwise the id OAMHandler
 * derives from the action URL.
 */
package oracle.apps.fnd.oam.sdk.launchMode.restricted;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;

public class RestrictModeCommonHandler
{
  public static final String RCS_ID = "$Header: RestrictModeCommonHandler.java 120.1 2008/01/10 16:43:40 vgajendi ship $";
  public static final String UIX_VAR_RESTRICTED_MODE    = "rm";
  public static final int    APP_ID_IN_RESTRICTED_MODE  = 0;

  //get the appsuser id for checking view only mode.
  public static int getAppsUserID(BajaContext ctx, Page pg, String actn_url) throws Exception
  {
    int appsUserID = APP_ID_IN_RESTRICTED_MODE;

    if ( !isInRestrictedMode(ctx, pg) )
      appsUserID = OAMHandler.getAppsUserID(ctx, actn_url);

    return appsUserID;
  }

  public static boolean isInRestrictedMode(BajaContext ctx, Page pg)
  {
    boolean inRestrictModeFlag = false;

    String loginMode = (String)OAMHandler.getSessionObject(ctx,"loginmode");
    // A missing or null loginmode counts as not restricted; the pg argument is not consulted.
    if ( UIX_VAR_RESTRICTED_MODE.equals(loginMode) )
        inRestrictModeFlag = true;

    return inRestrictModeFlag;
  }

}
