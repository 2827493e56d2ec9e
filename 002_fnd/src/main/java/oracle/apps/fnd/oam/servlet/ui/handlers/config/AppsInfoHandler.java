/*
 * Dispatches the table events of a configuration page to the handler of the table that raised
 * them, and tracks which of five page sections are shown. doGo and doSort match the event source
 * against five table ids and delegate to the matching handler, returning null for any other
 * source. doHide and doShow write "false" or "true" into a per-section session key. getHideShowMap
 * reads those same keys at render time and treats any key not yet set as "false". getHeader builds
 * the page title from the target apps name and stores that name as current, so later requests
 * without a target reuse it.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class AppsInfoHandler extends OAMHandler {
  public static final String RCS_ID = "$Header: AppsInfoHandler.java 120.1 2005/11/16 16:12:24 devuser noship $";

  private static final String clNm = 
    "oracle.apps.fnd.oam.servlet.ui.handlers.config.AppsInfoHandler";

  /**
   * Each SHOW_ constant is a session key holding "true" or "false". Its paired short name is both
   * the event source matched by doHide and doShow and the key in getHideShowMap's result.
   */
  public static final String SHOW_OPUNITS = "oracle.apps.fnd.oam.servlet.ui.handlers.config.AppsInfoHandlerSHOW_OPUNITS";
  public static final String OPUNITS = "opUnits";

  public static final String SHOW_REGAPPS = "oracle.apps.fnd.oam.servlet.ui.handlers.config.AppsInfoHandlerSHOW_REGAPPS";
  public static final String REGAPPS = "regApps";

  public static final String SHOW_REGSCHEMAS = "oracle.apps.fnd.oam.servlet.ui.handlers.config.AppsInfoHandlerSHOW_REGSCHEMAS";
  public static final String REGSCHEMAS = "regSchemas";

  public static final String SHOW_LANG = "oracle.apps.fnd.oam.servlet.ui.handlers.config.AppsInfoHandlerSHOW_LANG";
  public static final String LANG = "lang";

  public static final String SHOW_LOCMODULES = "oracle.apps.fnd.oam.servlet.ui.handlers.config.AppsInfoHandlerLOCMODULES";
  public static final String LOCMODULES = "locModules";

  //Event Handlers
  public static EventResult doGo(BajaContext bajaContext, Page page, PageEvent event) throws Throwable
  {
    // get the event source
    String srcId = event.getParameter("source");

    // These sources are table ids, which are distinct from the section names handled by doHide and
    // doShow.
    if (srcId.equals("OperUnitTable"))
      return OperUnitHandler.doGo(bajaContext, page, event);
    
    if (srcId.equals("RegisAppTable"))
      return RegisAppHandler.doGo(bajaContext, page, event);
    
    if (srcId.equals("RegisOracleSchemaTable"))
      return RegisOracleSchemaHandler.doGo(bajaContext, page, event);

    if (srcId.equals("DBConfigTable"))
      return DBConfigHandler.doGo(bajaContext, page, event);

    if (srcId.equals("LocalModTable"))
      return LocalModHandler.doGo(bajaContext, page, event);
    
    // A source that matches none of the five tables yields null.
    return null;
  }

  public static EventResult doSort(BajaContext bajaContext, Page page, PageEvent event) throws Throwable
  {
    // get the event source
    String srcId = event.getParameter("source");

    if (srcId.equals("OperUnitTable"))
      return OperUnitHandler.doSort(bajaContext, page, event);
    
    if (srcId.equals("RegisAppTable"))
      return RegisAppHandler.doSort(bajaContext, page, event);
   
    if (srcId.equals("RegisOracleSchemaTable"))
      return  RegisOracleSchemaHandler.doSort(bajaContext, page, event);

    if (srcId.equals("DBConfigTable"))
      return  DBConfigHandler.doSort(bajaContext, page, event);

    if (srcId.equals("LocalModTable"))
      return  LocalModHandler.doSort(bajaContext, page, event);

    return null;
  }

  public static EventResult doHide(BajaContext bajaContext, Page page, PageEvent event) throws Throwable
  {
    EventResult resPage = null;
    
    try {
      
      // A source that matches no section changes nothing, but the page is still re-rendered.
      String srcId = event.getParameter("source");
      if (srcId.equals(OPUNITS))
        setSessionObject(bajaContext, SHOW_OPUNITS, "false");

      else if (srcId.equals(REGAPPS))
        setSessionObject(bajaContext, SHOW_REGAPPS, "false");
        
      else if (srcId.equals(REGSCHEMAS))
        setSessionObject(bajaContext, SHOW_REGSCHEMAS, "false");
      
      else if (srcId.equals(LANG))
        setSessionObject(bajaContext, SHOW_LANG, "false");

      else if (srcId.equals(LOCMODULES))
        setSessionObject(bajaContext, SHOW_LOCMODULES, "false");

      resPage = new EventResult(page);
    }
    catch (Exception e) {
      // Any exception is logged at level 3 and turned into an error page that shows its message.
      Logger.println(e, 3);
      resPage = createErrorPage(bajaContext, e.getMessage());
    }
    return resPage;
  }

  public static EventResult doShow(BajaContext bajaContext, Page page, PageEvent event) throws Throwable
  {
    EventResult resPage = null;
   
    try {
      
      String srcId = event.getParameter("source");
      if (srcId.equals(OPUNITS))
        setSessionObject(bajaContext, SHOW_OPUNITS, "true");

      else if (srcId.equals(REGAPPS))
        setSessionObject(bajaContext, SHOW_REGAPPS, "true");
        
      else if (srcId.equals(REGSCHEMAS))
        setSessionObject(bajaContext, SHOW_REGSCHEMAS, "true");
      
      else if (srcId.equals(LANG))
        setSessionObject(bajaContext, SHOW_LANG, "true");
      
      else if (srcId.equals(LOCMODULES))
    	  setSessionObject(bajaContext, SHOW_LOCMODULES, "true");

      resPage = new EventResult(page);
    }
    catch (Exception e) {
      Logger.println(e, 3);
      resPage = createErrorPage(bajaContext, e.getMessage());
    }
    return resPage;
  }
  
  /**
   * Each section defaults to hidden ("false") until doShow stores "true" for it; stored values are
   * copied through unchanged.
   */
  public static DataObject getHideShowMap(RenderingContext cctx, String pageDef, String viewId) {
    ArrayMap data = new ArrayMap(3, 3);

    BajaRenderingContext.getBajaContext(cctx);
    BajaRenderingContext.getPage(cctx);
    String showOpUnits = "false";
    String showRegApps = "false";
    String showRegSchemas = "false";
    String showLang = "false";
    String showLocModules = "false";
    
    if ((String)getSessionObject(cctx, SHOW_OPUNITS) != null) {
      showOpUnits = (String)getSessionObject(cctx, SHOW_OPUNITS);
    }
      
    if ((String)getSessionObject(cctx, SHOW_REGAPPS) != null) {
      showRegApps = (String)getSessionObject(cctx, SHOW_REGAPPS);
    }
   
    if ((String)getSessionObject(cctx, SHOW_REGSCHEMAS) != null) {
      showRegSchemas = (String)getSessionObject(cctx, SHOW_REGSCHEMAS);
    }

    if ((String)getSessionObject(cctx, SHOW_LANG) != null) {
      showLang = (String)getSessionObject(cctx, SHOW_LANG);
    }

    if ((String)getSessionObject(cctx, SHOW_LOCMODULES) != null) {
      showLocModules = (String)getSessionObject(cctx, SHOW_LOCMODULES);
    }

    // The keys match the section names, so the page can bind each section's visibility by name.
    data.put(OPUNITS, showOpUnits ); // op units
    data.put(REGAPPS, showRegApps ); // registered apps
    data.put(REGSCHEMAS, showRegSchemas ); // registered ora schemas
    data.put(LANG, showLang ); // languages

    data.put(LOCMODULES, showLocModules);
    
    DictionaryData dd = new DictionaryData(data);
    OAMSupportUtil.savePage(cctx, "oracle.apps.fnd.oam.servlet.ui.handlers.config.AppsInfoHandler.getHideShowMap", dd);
    return dd;
  }

  public static DataObject getHeader(RenderingContext cctx, String pageDef, String viewId)
  {
    ArrayMap map = new ArrayMap();

    Page page =  BajaRenderingContext.getPage(cctx);
    
    // A target on the page becomes the current apps name; without one, the name stored by an
    // earlier request is used.
    String dbName = page.getProperty("target");

    if (dbName == null)
      dbName = getCurrentAppsName(cctx);
    else
      setCurrentAppsName(cctx, dbName);
    
    String tableHead;

    ResourceBundle bundle = 
      ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                               BajaRenderingContext.getBajaContext(cctx).getLocaleContext().getLocale());
                             
    String head   = bundle.getString("APPS_INFO_HEADER");
       
    Object[] params = { dbName };
    
    // The title is the bundle's APPS_INFO_HEADER text followed directly by the apps name.
    MessageFormat styles =
      new MessageFormat(head + "{0}");
    
    tableHead = styles.format(params);
    map.put("appsInfo_header", tableHead);
    
    DictionaryData data = new DictionaryData(map);
    // The header dictionary is saved through savePage under this method's full name before it is
    // returned.
    OAMSupportUtil.savePage(cctx, "oracle.apps.fnd.oam.servlet.ui.handlers.config.AppsInfoHandler.getHeader", data);
    return data;
  }
}
