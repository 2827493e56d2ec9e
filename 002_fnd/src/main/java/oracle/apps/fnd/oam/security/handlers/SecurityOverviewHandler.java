/*
 * Builds links to three non-OAM functions for the page's target application: FND_SEC_CONFIG_MGMT,
 * FND_RES_MGMT and FND_RES_ADMN. Each link is stored with a companion "Disabled" flag taken from
 * an access check, plus a "node" entry that selects either the ok or the error rendering. Every
 * URL carries OriginFromOAM=true. When an exception occurs, entries added before the failure
 * remain, node becomes "errNode" and errMsg holds the exception text.
 */
package oracle.apps.fnd.oam.security.handlers;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.ssf.OAURLProvider;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class SecurityOverviewHandler extends OAMHandler
{
  public static final String RCS_ID =
    "$Header: SecurityOverviewHandler.java 120.0.12020000.2 2020/08/31 18:53:24 jdoe noship $";
  private static boolean DEBUG = true;

  private static final String clNm =
    "oracle.apps.fnd.oam.security.handlers.SecurityOverviewHandler";

  public SecurityOverviewHandler()
  {
  }

  public static DataObject getSecurityLink(RenderingContext bRContext,
                                           String elementName,
                                           String baleName)
  {
    ArrayMap ret = new ArrayMap();
    //Get the BajaContext
    BajaContext lBContext = BajaRenderingContext.getBajaContext(bRContext);
    Page page = BajaRenderingContext.getPage(bRContext);

    // The target property doubles as the application name for checkAppsName and every URL.
    String appsName = page.getProperty("target");

    Exception ex = null;
    try
    {
      ArrayMap arrParam = new ArrayMap();
      // This parameter map is reused for all three URLs.
      arrParam.put("OriginFromOAM", "true");
      ArrayMap arrTarget = new ArrayMap(1);
      arrTarget.put("target", appsName);

      // Runs before any URL is built, so if it throws, the result holds only node and errMsg.
      checkAppsName(appsName, lBContext);
      String lParam = "FND_SEC_CONFIG_MGMT";
      ArrayMap arrReq = new ArrayMap();
      arrReq.put("hideMenu", "true");

      String url = OAURLProvider.getURL(lBContext, page, appsName, lParam, arrParam);
      ret.put("SECUREConfigLink", url);
      // Stored as the string "true" or "false"; "true" means the user cannot access the function.
      // For example, when access is granted, canAccessNonOAMFunction returns true, isDisabled is
      // false, and "false" is stored.
      boolean isDisabled = !canAccessNonOAMFunction(lBContext, page, lParam);
      ret.put("SECUREConfigLinkDisabled", new String(String.valueOf(isDisabled)));

      lParam = "FND_RES_MGMT";
      arrReq = new ArrayMap();
      arrReq.put("hideMenu", "true");

      url = OAURLProvider.getURL(lBContext, page, appsName, lParam, arrParam);
      ret.put("AllowedResMgmtLink", url);
      isDisabled = !canAccessNonOAMFunction(lBContext, page, lParam);
      ret.put("AllowedResMgmtLinkDisabled", new String(String.valueOf(isDisabled)));

      lParam = "FND_RES_ADMN";
      arrReq = new ArrayMap();
      arrReq.put("hideMenu", "true");

      url = OAURLProvider.getURL(lBContext, page, appsName, lParam, arrParam);
      ret.put("ResourcesAdminLink", url);
      isDisabled = !canAccessNonOAMFunction(lBContext, page, lParam);
      ret.put("ResourcesAdminLinkDisabled", new String(String.valueOf(isDisabled)));
    }
    catch (Exception e)
    {
      Logger.println(e, 1);
      ex = e;
    }
    // Selects which node the page renders; errMsg is set only on the error path.
    if (ex != null)
    {
      ret.put("node", "errNode");
      ret.put("errMsg", ex.toString());
    }
    else
      ret.put("node", "okNode");

    return new DictionaryData(ret);
  }
}
