/*
 * Keeps, per session, whether each of six collapsible sections on the configuration pages is
 * shown, as the strings "true" or "false". hideHandler and showHandler set the flag named by the
 * event's "source" parameter and raise a marker meaning a hide/show event just happened.
 * getHideShowData consumes that marker on the next render. When it is set, it returns the stored
 * flags. When it is absent, as on direct navigation, it writes and returns the defaults: overview
 * shown, the rest hidden.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Hide/show event and data handlers for the sections of the Apps
 * Configuration pages.
 */

public class ConfigHideShow extends OAMHandler
{

  public static final String RCS_ID = "$Header: ConfigHideShow.java 120.0 2005/05/07 09:56:45 appldev noship $";  
  
  private static boolean DEBUG = true;


  private static int MAP_COUNT = 9;

/**
 * Prefix shared by the section session keys below.
 */
public static final String FILE_PATH =
    "servlet.ui.handlers.config.ConfigHideShow";

public static final String SHOW_OVERVIEW =
    FILE_PATH + ":" + "showOverview";
public static final String SHOW_DATABASE =
    FILE_PATH + ":" + "showDatabase";
public static final String SHOW_CP =
    FILE_PATH + ":" + "showCP";
public static final String SHOW_FORMS =
    FILE_PATH + ":" + "showForms";
public static final String SHOW_WEB =
    FILE_PATH + ":" + "showWeb";
public static final String SHOW_OTHER =
    FILE_PATH + ":" + "showOther";
public static final String CURRENT_APPS_NAME =
    "configPages" + ":" + "currentAppsName";
/**
 * Marker stored by the event handlers and removed by getHideShowData, so only the render after an
 * event sees it.
 */
public static final String HAVE_HS_EVENT =
    FILE_PATH + ":" + "haveHSEvent";




  //****************************************************************************************
  //***************************** EVENT HANDLERS *******************************************
  //****************************************************************************************

  public static EventResult hideHandler(BajaContext   bajaCtx,
                                        Page          pageObj,
                                        PageEvent     pe) throws Throwable
  {
    Object errExp     = null;
    // The "source" parameter must be present, since each comparison calls equals on it; it names
    // the section, such as "cp_HS" for SHOW_CP.
    String source     = pe.getParameter("source");
    // The marker is set before matching, so even an unrecognized source makes the next render keep
    // the stored flags rather than reset them.
    setSessionObject(bajaCtx, HAVE_HS_EVENT, "true");
    if (source.equals("overview_HS"))
      setSessionObject(bajaCtx, SHOW_OVERVIEW, "false");
    else if (source.equals("database_HS"))
      setSessionObject(bajaCtx, SHOW_DATABASE, "false");
    else if (source.equals("cp_HS"))
      setSessionObject(bajaCtx, SHOW_CP, "false");
    else if (source.equals("forms_HS"))
      setSessionObject(bajaCtx, SHOW_FORMS, "false");
    else if (source.equals("web_HS"))
      setSessionObject(bajaCtx, SHOW_WEB, "false");
    else if (source.equals("other_HS"))
      setSessionObject(bajaCtx, SHOW_OTHER, "false");

    // Re-renders the same page, which calls getHideShowData with the updated flags.
    return new EventResult(pageObj);
  }



  public static EventResult showHandler(BajaContext   bajaCtx,
                                        Page          pageObj,
                                        PageEvent     pe) throws Throwable
  {
    Object errExp     = null;
    String source     = pe.getParameter("source");
    // Same matching as hideHandler, but it stores "true" to open the section.
    setSessionObject(bajaCtx, HAVE_HS_EVENT, "true");
    if (source.equals("overview_HS"))
      setSessionObject(bajaCtx, SHOW_OVERVIEW, "true");
    else if (source.equals("database_HS"))
      setSessionObject(bajaCtx, SHOW_DATABASE, "true");
    else if (source.equals("cp_HS"))
      setSessionObject(bajaCtx, SHOW_CP, "true");
    else if (source.equals("forms_HS"))
      setSessionObject(bajaCtx, SHOW_FORMS, "true");
    else if (source.equals("web_HS"))
      setSessionObject(bajaCtx, SHOW_WEB, "true");
    else if (source.equals("other_HS"))
      setSessionObject(bajaCtx, SHOW_OTHER, "true");
    // Returns to the same page so the reopened section is drawn.
    return new EventResult(pageObj);
  }
  //****************************************************************************************
  //**************************** DATA HANDLERS *********************************************
  //****************************************************************************************

  public static DataObject getHideShowData(RenderingContext rc,
                                String option, String option2)
  {
    ArrayMap outputMap = new ArrayMap(5, 5);
    DictionaryData outputDict = null;
	String overview = null;
	String database = null;
	String cp = null;
	String forms = null;
	String web = null;
	String other = null;
	Page pageObj = BajaRenderingContext.getPage(rc);

    //overview section stays open unless the user chooses to hide it
    overview = "true";
    database = "false";
    cp = "false";
    forms = "false";
    web = "false";
    other = "false";

    //some user event has occurred: simply display persisted data
    if((String)getSessionObject(rc , HAVE_HS_EVENT) != null)
    {
      // Removing the marker means a later plain visit resets every section to its default instead
      // of keeping the user's choice.
      removeSessionObject(rc , HAVE_HS_EVENT);
      overview = (String)getSessionObject(rc, SHOW_OVERVIEW);
      database = (String)getSessionObject(rc, SHOW_DATABASE);
      cp = (String)getSessionObject(rc, SHOW_CP);
      forms = (String)getSessionObject(rc, SHOW_FORMS);
      web = (String)getSessionObject(rc, SHOW_WEB);
      other = (String)getSessionObject(rc, SHOW_OTHER);
      // A flag can be missing if the session never stored defaults, e.g. an event arriving before
      // any render; it then falls back to its default.
      if(overview == null) overview = "true";
      if(database == null) database = "false";
      if(cp == null) cp = "false";
      if(forms == null) forms = "false";
      if(web == null) web = "false";
      if(other == null) other = "false";
    }
    else
    {
      //no user event has occurred: the user navigated directly to the page,
      //so the default values are persisted now
      setSessionObject(rc, SHOW_OVERVIEW, "true");
      setSessionObject(rc, SHOW_DATABASE, "false");
      setSessionObject(rc, SHOW_CP, "false");
      setSessionObject(rc, SHOW_FORMS, "false");
      setSessionObject(rc, SHOW_WEB, "false");
      setSessionObject(rc, SHOW_OTHER, "false");
    }

    // The page reads these keys to decide whether each section is drawn open or closed.
    outputMap.put("overviewParams", overview);
    outputMap.put("databaseParams", database);
    outputMap.put("cpParams", cp);
    outputMap.put("formsParams", forms);
    outputMap.put("webParams", web);
    outputMap.put("otherParams", other);

    outputDict = new DictionaryData(outputMap);
    return outputDict;
  }



} //ConfigHideShow class
