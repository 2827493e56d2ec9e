/*
 * Supplies the data objects that a security management page binds to. Each method is static and
 * takes the rendering context, element name and bale name. getDOManageSecurity adds a navigation
 * link to the customization data for the page's own key. getDOFunctionsCustomization computes
 * customization for the three custom functions once per container, stores it there, and reuses it
 * on later calls. getDOURLS builds one navigation URL per custom function. Each link carries the
 * page's "target" property, and each result is passed to OAMSupportUtil.savePage under a label
 * naming its method.
 */
package oracle.apps.fnd.oam.security.handlers;

import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class ManageSecurityHandler extends OAMHandler
{
  public static final String RCS_ID = "$Header: ManageSecurityHandler.java 120.0 2005/05/07 10:39:16 builder noship $";
  private static final boolean DEBUG = false;
  public static final String clNm =
    "oracle.apps.fnd.oam.servlet.ui.handlers.security.ManageSecurityHandler";
  public static final String RB_SECURITY =
    "oracle.apps.fnd.oam.security.resources.SecurityResourceBundle";
  /**
   * Serves as the function name, the link parameter, the link page, and the dictionary key under
   * which getDOManageSecurity stores its link.
   */
  private static final String lPageKey = "MNG_SECURITY";
  private static final String CF_DB_ACCESS_NODE_WIZ = "DB_ACCESS_NODE_WIZ";
  private static final String CF_DB_ACCESS_NODE_INT = "DB_ACCESS_NODE_INT";
  private static final String CF_DB_ACCESS_NODES = "DB_ACCESS_NODE_WIZ_LIST";
  /**
   * getDOFunctionsCustomization requests customization for all of these functions, and getDOURLS
   * builds one link for each, in this order.
   */
  private static final String sCustomFunction[] =
  { CF_DB_ACCESS_NODE_WIZ, CF_DB_ACCESS_NODE_INT, CF_DB_ACCESS_NODES };
  private static final boolean sCustomFunctionT[] =
  { false };
  /**
   * Key in the per-context container under which getDOFunctionsCustomization caches its result.
   */
  private static final String CUSTOM_FUNCTIONS_KEY = "CUSTOM_FUNCTION_KEY";

  /**
   * Fetches customization data for the single page key, then adds the navigation link under that
   * same key. The cast assumes getFunctionsCustomization returns a DictionaryData; any other type
   * throws ClassCastException here.
   */
  public static DataObject getDOManageSecurity(RenderingContext bRContext,
                                               String elName, String bName)
  {
    Page lPage = BajaRenderingContext.getPage(bRContext);
    BajaContext lBContext = BajaRenderingContext.getBajaContext(bRContext);
    String lTarget = lPage.getProperty("target");
    ArrayMap dest = new ArrayMap();
    // The only destination parameter is the current target, so the linked page stays on the same
    // target.
    dest.put("target", lTarget);

    DictionaryData data =
      (DictionaryData) getFunctionsCustomization(bRContext, elName, bName,
                                                 new String[]
                                                 { lPageKey });
    String lLink =
      getNavLinkURL(lBContext, lPage, lPageKey, lPageKey, dest);
    // If the customization data already held an entry under MNG_SECURITY, the link replaces it.
    data.put(lPageKey, lLink);
    OAMSupportUtil.savePage(bRContext,
                            "oracle.apps.fnd.oam.servlet.ui.handlers.security.ManageSecurityHandler.getDOManageSecurity",
                            data);
    return data;
  }

  /**
   * DataObject to get the constant strings for this page.
   * @param bRContext rendering context 
   * @param elName element name 
   * @param bName bale name.
   */
  public static DataObject getDOHeader(RenderingContext bRContext,
                                       String elName, String bName)
  {
    // Header strings are read from the security resource bundle under MANAGE_SECURITY.
    return getPageHeader(bRContext, RB_SECURITY,
                         "MANAGE_SECURITY");
  }
  /** input params according to bali 
   * @param bRContext renderingContext 
   * @param elName element name
   * @param bName bale name
   */
  public static DataObject getDOFunctionsCustomization(RenderingContext bRContext,
                                                       String elName,
                                                       String bName)
  {
    // The first call for a container computes the customization and stores it. Later calls return
    // that same stored object without recomputing it. savePage runs on both the cached and the
    // fresh path.
    Hashtable lHT = getContainer(BajaRenderingContext.getBajaContext(bRContext));
    DataObject lObj = (DataObject) lHT.get(CUSTOM_FUNCTIONS_KEY);
    if (lObj == null)
    {
      lObj =
          getFunctionsCustomization(bRContext, elName, bName, sCustomFunction);
      lHT.put(CUSTOM_FUNCTIONS_KEY, lObj);
    }
    OAMSupportUtil.savePage(bRContext,
                            "oracle.apps.fnd.oam.servlet.ui.handlers.security.ManageSecurityHandler.getFunctionsCustomization",
                            lObj);
    return lObj;
  }

  /**
   * Method to get the dataobject containing all destinations. 
   * @param bRContext rendering context 
   * @param elName element name 
   * @param bName bale name.
   */
  public static DataObject getDOURLS(RenderingContext bRContext,
                                     String elName, String bName)
  {
    // Both the link parameter and the page are the function name, and the function name is also
    // the result key. For example, DB_ACCESS_NODE_INT calls getNavLinkURL(...,
    // "DB_ACCESS_NODE_INT", "DB_ACCESS_NODE_INT", targ) and stores the URL under
    // "DB_ACCESS_NODE_INT", so the result has three entries.
    String[] reqdFns = sCustomFunction;
    Page page = BajaRenderingContext.getPage(bRContext);
    BajaContext lBContext = BajaRenderingContext.getBajaContext(bRContext);
    String lTarget = page.getProperty("target");
    // A single target map is shared by every link built in the loop.
    ArrayMap targ = new ArrayMap();
    targ.put("target", lTarget);
    int lLen = reqdFns.length;
    String lParam;
    String lPage;
    ArrayMap destMap = new ArrayMap( lLen );
    for (int i = 0; i < lLen; i++)
    {
      lParam = lPage = reqdFns[i];
      String lLink =
        getNavLinkURL(lBContext, page, lParam, lPage, targ);
      destMap.put(reqdFns[i],lLink);
    }
    DictionaryData data = new DictionaryData( destMap );
    OAMSupportUtil.savePage( bRContext, "oracle.apps.fnd.oam.servlet.ui.handlers.security.ManageSecurityHandler.getDOURLS", data );
    return data;
  }
}
