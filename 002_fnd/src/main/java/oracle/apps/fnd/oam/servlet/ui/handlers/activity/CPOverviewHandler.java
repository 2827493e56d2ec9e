/*
 * Builds the data object for a concurrent-processing overview content area: it reads the page's
 * target, checks it, then builds three navigation links that each carry that target plus a
 * localized header naming it. Any exception in those steps is logged and turned into an error
 * node, so the rendered page picks either the okNode or the errNode branch. getHeader is a helper
 * called only from getCPLink.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.activity;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class CPOverviewHandler extends OAMHandler {
  public static final String RCS_ID =
            "$Header: CPOverviewHandler.java 120.0 2005/05/07 09:49:58 builduser noship $";
  private static boolean DEBUG = true;
  private static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.activity.CPOverviewHandler";
  private static final String CP_OVERVIEW_PAGE_KEY = "CP_OVERVIEW";
  /**
   * Route keys handed to getNavLinkURL; each names the destination page of one content-area link.
   */
  private static final String REQUEST_PROGRAM_PAGE_KEY = "REQUEST_PROGRAM";
  private static final String REQUEST_USERNAME_PAGE_KEY = "REQUEST_USERNAME";
  private static final String ADV_SEARCH_PAGE_KEY = "ADV_REQUEST_SEARCH";
  private static final String CONC_PROG_BY_NAME_PAGE_KEY = "CONC_PROG_BY_NAME";

  //Data object key for the page header
  private static String CP_HEADER     = "cp_header";

  /**
   * This method sets the content
   * area links.
   *
   * @param context RenderingContext
   * @param pageName String
   * @param regionName String
   * @return DataObject
   */
  public static DataObject getCPLink(RenderingContext context,
                                     String pageName,
                                     String regionName) {
    DataObject data = null;

    ArrayMap dataList = new ArrayMap();
    //Get key values from the BajaContext
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);

    Page pg = BajaRenderingContext.getPage(context);

    // The target property names the applications system the links and header refer to, and it is
    // checked before any link is built.
    String target  = pg.getProperty("target");

    // The failure is kept in ex so the node choice below happens outside the try; entries put into
    // dataList before the failure stay in it.
    Exception ex = null;
    // If checkAppsName throws, no header or URLs are added and only the errNode entries are set.
    try {
      //Check if the appsName is accessible
      checkAppsName(target, bajaContext);

      //Generate URLs
      ArrayMap params = new ArrayMap(1);
      // The same single-entry map is reused for all three links, so every link lands on the same
      // target.
      params.put("target", target);

      String reqByProgURL           = getNavLinkURL(bajaContext, pg,
                                                    REQUEST_PROGRAM_PAGE_KEY,
                                                    params);

      String reqByUsernameURL       = getNavLinkURL(bajaContext, pg,
                                                    REQUEST_USERNAME_PAGE_KEY,
                                                    params);

      String concProgByNameURL      = getNavLinkURL(bajaContext, pg,
                                                    CONC_PROG_BY_NAME_PAGE_KEY,
                                                    params);

      //Put urls in datalist
      dataList.put(CP_HEADER, getHeader(target, bajaContext));
      dataList.put("request_program_link", reqByProgURL);
      dataList.put("request_username_link", reqByUsernameURL);
      dataList.put("conc_prog_by_name_link", concProgByNameURL);
    }
    catch (Exception e) {
      Logger.println(e, 1);
      ex = e;
    } //catch

    //Set node condition
    if (ex != null) {
      //An expection occurred
      dataList.put("node", "errNode");
      // errMsg carries the exception's toString text for the error node to show.
      dataList.put("errMsg", ex.toString());
    }
    else {
      dataList.put("node", "okNode");
    }

    // Wrapping the map lets the rendering layer look values up by key, such as "node" or
    // "request_program_link".
    data = new DictionaryData(dataList);
    return data;
  } //getCPLink

  /**
   * This private method is used to get the page header
   *
   * @param appsName String
   * @param bjContext BajaContext
   * @return String
   */
  private static String getHeader(String appsName,
                                  BajaContext bjContext) {
    // The bundle is chosen by the request's locale, so the header text follows the user's
    // language.
    ResourceBundle rsBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle",
                                                       bjContext.getLocaleContext().getLocale());

    String msgFmt = rsBundle.getString("CP_HEADER");

    //Format message
    Object[] args = new Object[1];
    args[0] = appsName;

    // The pattern is the bundle text followed by "{0}", so the apps name is appended at the end;
    // for example, text "Overview: " with appsName "PROD" yields "Overview: PROD". Because
    // MessageFormat parses the whole pattern, quotes or braces in the bundle text are treated as
    // format syntax.
    return (new MessageFormat(msgFmt + "{0}")).format(args);
  } //getHeader

} //CPOverviewHandler
