/*
 * Handles the events and supplies the render data for a database status detail page made of
 * several table sections. The go and sort events are routed by the event's "source" parameter to
 * the handler class of the matching table. Hide and show events write per-section visibility
 * strings into the session, and getHideShowMap reads the same keys back during rendering, so a
 * change takes effect on the next render. doRefresh sets a "TRUE" flag for each of six sections
 * under keys derived from the page name. getHeader and getDBStatusDetailLink both build their
 * output from the page's "target" property.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.activity;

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

/**
 * The handler for the database status detail page.
 *
 */

public class DBStatusDetailHandler extends OAMHandler
{
    // ----------------------------- Data Structures --------------------------
    /**
     * RCS Header  information
     **/
    public static final String RCS_ID="$Header: DBStatusDetailHandler.java 120.1 2005/10/21 15:54:46 devuser noship $";


    // ------------------------------ Constants  --------------------------

    private static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.activity.DBStatusDetailHandler";


    /**
     * Page Names
     **/
    private static final String DB_STATUS_PAGE_KEY = "DB_STATUS";
       

    /**
     * Session Object Keys
     **/
    public static final String REFRESH_KEY_BD_STATUS = "REFRESH_KEY:BD_STATUS";
    /**
     * Each REFRESH_KEY suffix is appended to the page name plus ":REFRESH" in doRefresh, so every
     * page stores its own set of section flags.
     */
    public static final String REFRESH_KEY_SEESION_WAIT = "REFRESH_KEY:SEESION_WAIT";
    public static final String REFRESH_KEY_MEM_STATIS = "REFRESH_KEY:MEM_STATIS";
    public static final String REFRESH_KEY_SYS_STATIS = "REFRESH_KEY:SYS_STATIS";
    public static final String REFRESH_KEY_TABLE_SPACE = "REFRESH_KEY:TABLE_SPACE";
    public static final String REFRESH_KEY_ROLLBACK = "REFRESH_KEY:ROLLBACK";
    /**
     * The SHOW_ keys are prefixed with the full class name held in clNm. Each lower-case partner
     * is the "source" value that doHide and doShow match, and the key that getHideShowMap returns
     * for that section.
     */
    public static final String SHOW_WAITEVENT = clNm+"SHOW_WAITEVENT";
    public static final String WAITEVENT = "waitEvent";
    public static final String SHOW_MEMORY = clNm+"SHOW_MEMORY";
    public static final String MEMORY = "memory";
    public static final String SHOW_SYSTEM = clNm+"SHOW_SYSTEM";
    public static final String SYSTEM = "system";
    public static final String SHOW_TABLESPACE = clNm+"SHOW_TABLESPACE";
    public static final String TABLESPACE = "tablespace";
    public static final String SHOW_ROLLBACK = clNm+"SHOW_ROLLBACK";
    public static final String ROLLBACK = "rollback";


    // ------------------------------ Methods ------------------------------
    /**
     * Handle a refresh event by flagging every section of the page for refresh.
     *
     * @param bc2 The Baja context in which the page is running.
     * @param page The page in which the handler is running.
     * @param evnt The event which triggered this handler.
     */
  public static EventResult doRefresh(BajaContext bc2, Page page, PageEvent evnt)
  throws Throwable
  {
    String cmNm="doRefresh";

    // Example: for a page named "X", the rollback flag is stored under
    // "X:REFRESHREFRESH_KEY:ROLLBACK", because no separator is added. Code that reads these flags
    // must build exactly the same string.
    String opageKey = page.getName()+":REFRESH";
    setSessionObject(bc2,opageKey+REFRESH_KEY_BD_STATUS,"TRUE");
    setSessionObject(bc2,opageKey+REFRESH_KEY_SEESION_WAIT,"TRUE");
    setSessionObject(bc2,opageKey+REFRESH_KEY_MEM_STATIS,"TRUE");
    setSessionObject(bc2,opageKey+REFRESH_KEY_SYS_STATIS,"TRUE");
    setSessionObject(bc2,opageKey+REFRESH_KEY_TABLE_SPACE,"TRUE");
    setSessionObject(bc2,opageKey+REFRESH_KEY_ROLLBACK,"TRUE");
    // The six session flags are the only effect; no EventResult is built here.
    return null;

  }



    /**
     * Handle a go event by passing it to the handler of the source table.
     *
     * @param bc2 The BajaContext in which the page is running.
     * @param page The page in which the handler is running.
     * @param evnt The event which triggered this handler.
     */

   public static EventResult doGo(BajaContext bc2, Page page, PageEvent evnt)
    throws Throwable
  {

    String source = null;
    // The source value names the table whose control raised the event. Matching is exact and
    // case-sensitive against the names below.
    source = evnt.getParameter("source");

    if(source.equals("DbStatusTable"))
    {
        return DBStatusHandler.doGo(bc2,page,evnt);
    }
    else  if(source.equals("SessionWaitEventTable"))
    {
         return SessionWaitEventHandler.doGo(bc2,page,evnt);
    }
    else  if(source.equals("sysStatisticsTable"))
    {
         return SysStatisticsHandler.doGo(bc2,page,evnt);
    }
    else  if(source.equals("tableSpaceTable"))
    {
          return TableSpaceHandler.doGo(bc2,page,evnt);
    }
    else  if(source.equals("rollbackInfoTable"))
    {
        return RollbackInfoHandler.doGo(bc2,page,evnt);
    } 
   
    // A source that matches none of the five table names falls through to here, so no table
    // handler runs.
    return null;
  }

    /**
     * Handle a sort event by passing it to the handler of the source table.
     *
     * @param bc2 The BajaContext in which the page is running.
     * @param page The page in which the handler is running.
     * @param evnt The event which triggered this handler.
     */

 public static EventResult doSort(BajaContext bc2, Page page, PageEvent evnt)
    throws Throwable
  {
     String source = null;
     source = evnt.getParameter("source");

    // These are the same table names and handler classes as in doGo, so the two lists must be
    // changed together when a table is added or renamed.
    if(source.equals("DbStatusTable"))
    {
        return DBStatusHandler.doSort(bc2,page,evnt);
    }
    else  if(source.equals("SessionWaitEventTable"))
    {
         return SessionWaitEventHandler.doSort(bc2,page,evnt);
    }
    else  if(source.equals("sysStatisticsTable"))
    {
         return SysStatisticsHandler.doSort(bc2,page,evnt);
    }
    else  if(source.equals("tableSpaceTable"))
    {
          return TableSpaceHandler.doSort(bc2,page,evnt);
    }
    else  if(source.equals("rollbackInfoTable"))
    {
        return RollbackInfoHandler.doSort(bc2,page,evnt);
    } 

    return null;    
  }

   /**
    * Hides one section by storing the string "false" under its SHOW_ session key, chosen by
    * matching "source" against WAITEVENT, MEMORY, SYSTEM, TABLESPACE or ROLLBACK. An unmatched
    * source changes nothing but still redisplays the page. Any Exception is logged at level 3 and
    * replaced by an error page that carries its message.
    */
   public static EventResult doHide(BajaContext bc2, Page page, PageEvent evnt)
   throws Throwable
  {
    EventResult rs = null;
        String source = null;
        try
        {
            source = evnt.getParameter("source");
            if(source.equals(WAITEVENT))
            {
				setSessionObject(bc2,SHOW_WAITEVENT,"false"); 
            }
            else if(source.equals(MEMORY))
            {
				setSessionObject(bc2,SHOW_MEMORY,"false"); 
            }
            else if(source.equals(SYSTEM))
            {
				setSessionObject(bc2,SHOW_SYSTEM,"false"); 
            }
            else if(source.equals(TABLESPACE))
            {
				setSessionObject(bc2,SHOW_TABLESPACE,"false"); 
            }
            else if(source.equals(ROLLBACK))
            {
				setSessionObject(bc2,SHOW_ROLLBACK,"false"); 
            }
			// Returning a result for the same page re-renders it, which is when getHideShowMap
			// picks up the new flag.
			rs = new  EventResult(page);
        }
        catch(Exception ex)
        {
            Logger.println(ex,3);
			rs = createErrorPage(bc2,ex.getMessage());
        }
        return rs;

  }

   /**
    * Mirrors doHide but stores "true". The values are lower-case strings because getHideShowMap
    * passes them through unchanged.
    */
   public static EventResult doShow(BajaContext bc2, Page page, PageEvent evnt)
   throws Throwable
  {
       EventResult rs = null;
        String source = null;
        try
        {
            source = evnt.getParameter("source");
            if(source.equals(WAITEVENT))
            {
				setSessionObject(bc2,SHOW_WAITEVENT,"true"); 
            }
            else if(source.equals(MEMORY))
            {
				setSessionObject(bc2,SHOW_MEMORY,"true"); 
            }
            else if(source.equals(SYSTEM))
            {
				setSessionObject(bc2,SHOW_SYSTEM,"true"); 
            }
            else if(source.equals(TABLESPACE))
            {
				setSessionObject(bc2,SHOW_TABLESPACE,"true"); 
            }
            else if(source.equals(ROLLBACK))
            {
				setSessionObject(bc2,SHOW_ROLLBACK,"true"); 
            }
			rs = new  EventResult(page);
        }
        catch(Exception ex)
        {
            Logger.println(ex,3);
			rs = createErrorPage(bc2,ex.getMessage());
        }
        return rs;

    }


  /**
   * Builds the visibility map used in rendering. Each of the five section keys maps to the string
   * stored by doHide or doShow, or to "false" when nothing has been stored yet, so every section
   * starts hidden until it is shown. The result is also saved through OAMSupportUtil.savePage
   * under clNm plus ".getHideShowMap".
   */
  public static DataObject getHideShowMap(RenderingContext rc, String n, String k)
    {
    ArrayMap hsm = new ArrayMap(3, 3);

    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);
    
    String showWaitEvent="false";
    String showMemory="false";
    String showSystem="false";
    String showTableSpace="false";
    String showRollback="false";
    
    // Each session key is read twice, once for the null check and once for its value.
    if(getSessionObject(rc,SHOW_WAITEVENT)!= null) 
		showWaitEvent = (String)getSessionObject(rc,SHOW_WAITEVENT); 
    if(getSessionObject(rc,SHOW_MEMORY)!= null)
		showMemory = (String)getSessionObject(rc,SHOW_MEMORY); 
	if(getSessionObject(rc,SHOW_SYSTEM)!= null)
		showSystem = (String)getSessionObject(rc,SHOW_SYSTEM); 
    if(getSessionObject(rc,SHOW_TABLESPACE)!= null)
		showTableSpace = (String)getSessionObject(rc,SHOW_TABLESPACE); 
    if(getSessionObject(rc,SHOW_ROLLBACK)!= null)
		showRollback = (String)getSessionObject(rc,SHOW_ROLLBACK); 
 
    hsm.put(WAITEVENT,showWaitEvent);
    hsm.put(MEMORY,showMemory);
   
    hsm.put(SYSTEM,showSystem);
    hsm.put(TABLESPACE,showTableSpace);
    hsm.put(ROLLBACK,showRollback);
   
     DictionaryData dic = new DictionaryData(hsm);
     OAMSupportUtil.savePage(rc,clNm+".getHideShowMap",dic);

    return dic;
  }


 /**
  * When the page's "target" property is present, it is used as the node name and also stored as
  * the current apps name. When it is absent, the name stored earlier is reused, so the header
  * keeps naming the last node across pages that carry no target.
  */
 public static DataObject getHeader
          (RenderingContext rc, String n, String k)
    {
        String nodeKey = null;
        Page page = BajaRenderingContext.getPage(rc);
        nodeKey =page.getProperty("target");
        if(nodeKey == null){
            nodeKey = getCurrentAppsName(rc);
        }
        else
            setCurrentAppsName(rc,nodeKey);

    ArrayMap diction = new ArrayMap();
    String name = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle",
                    BajaRenderingContext.getBajaContext(rc).getLocaleContext().getLocale())
                    .getString("DB_DETAIL_HEADER");
   
    // Appending "{0}" places the node name straight after the resource text. Example: the text
    // "Database: " with node "PROD" gives "Database: PROD". MessageFormat reads quotes and braces
    // inside the bundle text as pattern syntax.
    MessageFormat fmt = new MessageFormat(name+"{0}");

    Object args[] = {nodeKey};
    name = fmt.format(args);
    diction.put("detail_header", name);

    DataObject result = new DictionaryData(diction);

     OAMSupportUtil.savePage(rc,
                            clNm+".getHeader"
                            , result);

    return result;
  }



   /**
    * Builds a link to the DB_STATUS page that passes this page's "target" property on as the
    * "target" parameter, so the status page opens for the same node. The URL is returned under the
    * key "dbStatusLink". Unlike getHeader, this method does not fall back to the stored apps name.
    */
   public static DataObject getDBStatusDetailLink(RenderingContext rc,String n, String k)
  {
		
     ArrayMap diction = new ArrayMap();
      BajaContext bc = BajaRenderingContext.getBajaContext(rc);
      Page page = BajaRenderingContext.getPage(rc);
      String sourceKey =page.getProperty("target");
      ArrayMap mp = new ArrayMap(1);
      mp.put("target",sourceKey);
      String url = getNavLinkURL(bc,page,DB_STATUS_PAGE_KEY,mp);
      diction.put("dbStatusLink", url); 
     return new DictionaryData(diction);
    }
}
