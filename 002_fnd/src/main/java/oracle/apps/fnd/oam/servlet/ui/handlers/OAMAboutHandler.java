/*
 * Supplies the data objects for the About OAM page and its link; each public provider method takes
 * a rendering context plus model and instance names and returns a DataObject with fixed keys. The
 * version and patch strings are read once, when the class loads, and shared by every call.
 * getLinks builds the About page URL with a target taken from the current page or, when that is
 * absent, from getAppsName, which reads the login data held in the session. The header and
 * link-text methods format a localized pattern with the cached version.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.AppsUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * This OAMAboutHandler is specifically for Rendering About OAM Page
 */
public class OAMAboutHandler extends OAMHandler
{
  public static final String RCS_ID =
    "$Header: OAMAboutHandler.java 120.0 2005/05/07 10:04:02 builduser noship $";
  /**
   * These placeholders hold only until the static block below replaces both with whatever AppsUtil
   * reports.
   */
  private static String OAM_VERSION = "N/A";
  private static String OAM_PATCH_NUMBER = "N/A";
  private static boolean DEBUG = false;
  public static final String clNm =
    "oracle.apps.fnd.oam.servlet.ui.handlers.OAMAboutHandler";

  private static final String ABOUT_OAM_LINK = "ABOUT_OAM_LINK";

  private static final String KEY_VERSION = "version";
  private static final String KEY_PATCH   = "patch";




  /**
   * Runs once per class load, so every later call reuses the version and patch read here rather
   * than asking AppsUtil again.
   */
  static
  {
    OAM_VERSION = AppsUtil.getOAMVersion();
    OAM_PATCH_NUMBER = AppsUtil.getOAMPatchNumber();
  }

  /**
   * Obtains the data for oam versions if running in apps context;
   * else it returns n/a
   *
   */

  public static DataObject getAboutOAMData(RenderingContext ctx,
                                      String modelName,
                                      String instance)
  {
    // The result has exactly two entries, version and patch; the ctx, modelName and instance
    // arguments are not read.
    ArrayMap dataMap = new ArrayMap(5);
    dataMap.put(KEY_VERSION, OAM_VERSION);
    dataMap.put(KEY_PATCH  , OAM_PATCH_NUMBER);
    return new DictionaryData(dataMap);
  }
  public static DataObject getLinks(RenderingContext ctx,
                                    String modelName,
                                    String instance)
  {
    final BajaContext   bc = BajaRenderingContext.getBajaContext(ctx);
    final Page currentPage = BajaRenderingContext.getPage(ctx);

    String jdbcConnectString =
        currentPage.getProperty("target");
    // With no target property on the page, the first applications system of the logged-in user is
    // used; because getAppsName yields an empty string when that lookup fails, the link can then
    // carry an empty target.
    if(jdbcConnectString == null)
    {
      jdbcConnectString = getAppsName(bc, currentPage);
    }
    // The About link carries two page properties, target and p_cat_type set to OAM.
    ArrayMap linkProperties = new ArrayMap(1);
    linkProperties.put("target", jdbcConnectString);
    linkProperties.put("p_cat_type",
                       "OAM");

    //generate the Link
    String aboutLink =
      PageUtil.generatePageURL(true,
                               bc,
                               "oam/oamAbout",
                               linkProperties,
                               null, null);
    ArrayMap dataMap = new ArrayMap(5);
    dataMap.put("about_link", aboutLink);
    // disable_about is the string "true" only when the current page is already oam/oamAbout,
    // compared ignoring case, and "false" on any other page.
    if (currentPage.getName().equalsIgnoreCase("oam/oamAbout"))
      dataMap.put("disable_about","true");
    else
      dataMap.put("disable_about", "false");
    return new DictionaryData(dataMap);
  }



  /**
   * Returns the first applications system name of the logged-in user,
   * or an empty string if it cannot be obtained.
   */
  public static final String getAppsName(BajaContext ctx,
                                         Page currentPage)
  {
    String appsName ="";
    try
    {
      String[] dbNames = null;
      // Any exception thrown while reading this session object, its bridge or element 0 of the
      // returned array, including an empty array, lands in the catch, is logged at level 3 and
      // leaves appsName empty.
      oamUserData userLogin =
           (oamUserData)getSessionObject(ctx,
                                         "oracle.apps.fnd.oam.oamUserData");

      dbNames = userLogin.login.getOMSBridge().getApplicationSystems() ;

      Logger.println("Current APPS NAME: " + dbNames[0],  1);
      appsName = dbNames[0];
    }
    catch(Exception e)
    {
      Logger.println(e,  // Exception
                     3);
    }
    finally
    {
      // Returning from finally means the method always returns a string and never throws, even for
      // a throwable the catch above does not handle.
      return appsName;
    }
  }

  /**
   * getPageHeader - gets the header with the OAM version
   *
   */
  public static DataObject getPageHeader(RenderingContext ctx,
                                    String modelName,
                                    String instance)
  {
    final BajaContext bc = BajaRenderingContext.getBajaContext(ctx);
    Page currentPage = BajaRenderingContext.getPage(ctx);

    PageUtil.getDecodedPage(bc, currentPage);
    ResourceBundle bundle =
      ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",
                               bc.getLocaleContext().getLocale());
    // The {0} in the localized pattern is filled with the cached OAM version; getString throws
    // MissingResourceException when the key is absent from the bundle chain for the locale.
    String pattern = bundle.getString("ABOUT_OAM_HEADER");
    MessageFormat debugMessage = new MessageFormat(pattern);
    DictionaryData dataObject  = new DictionaryData();
    Object[] args = {OAM_VERSION};
    dataObject.put("header", debugMessage.format(args));
    return dataObject;
  }

  /**
   * getOAMLinkData - gets the About OAM link text with the OAM version
   *
   */

  public static DataObject getOAMLinkData(RenderingContext ctx,
                                          String modelName,
                                          String instance)
  {
    final BajaContext bc = BajaRenderingContext.getBajaContext(ctx);
    Page currentPage = BajaRenderingContext.getPage(ctx);
    PageUtil.getDecodedPage(bc, currentPage);

    ResourceBundle bundle =
      ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",
                               bc.getLocaleContext().getLocale());
    // Same steps as getPageHeader, but ABOUT_OAM_LINK serves as both the bundle key and the key of
    // the single result entry.
    String pattern = bundle.getString(ABOUT_OAM_LINK);
    MessageFormat debugMessage = new MessageFormat(pattern);
    DictionaryData dataObject  = new DictionaryData();
    Object[] args = {OAM_VERSION};
    dataObject.put(ABOUT_OAM_LINK, debugMessage.format(args));
    return dataObject;
  }


}
