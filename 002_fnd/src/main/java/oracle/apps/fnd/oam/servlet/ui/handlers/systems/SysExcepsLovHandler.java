/*
 * Supplies the list-of-values tables for picking a user name or an application, one block of rows
 * at a time. getUsernameLovTableData and getApplicationLovTableData both call getLovTableData with
 * their table type. That method fetches the whole matching list through CpLOVUtil, then
 * getMappedList cuts out the block starting at a 1-based index kept in the session.
 * tableNavigation handles the block navigation event by storing the requested start index under
 * the same session key, and the next render reads it back. The key combines the target,
 * START_INDEX and the table type, so each target and table pages independently.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.systems;

import java.rmi.server.UID;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.CpInvalidLoginException;
import oracle.apps.fnd.oam.sdk.connection.SQLInvalidCredentialsException;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * 'SysExcepsLovHandler' Class is the handler class for the user name and
 * application LOV pages. It is responsible for fetching the LOV tables' data
 * for those pages.
 */
public class SysExcepsLovHandler extends OAMHandler
{
  public static final String RCS_ID = "$Header: SysExcepsLovHandler.java 120.3 2008/01/10 14:32:10 vgajendi ship $";
  /**
   * Used only as the prefix of the session key for the start index.
   */
  static String packageName = "oracle.apps.fnd.oam.handlers.systems.SysExcepsHandler";
  static String USERNAME_TABLE    = "usernameTable";
  static String APPLICATION_TABLE = "applicationTable";
  /**
   * For target "T" and the user table, the full session key becomes "T:" + START_INDEX +
   * "usernameTable".
   */
  static String START_INDEX     = packageName+"startIndex";

  /*
   * Parses the page for target name
   * If target name is not there uses the current apps name instead.
   */
  private static boolean parsePageProperty(BajaContext ctx, Page p)
  {
    // A target on the page wins and is saved as the current apps name. Otherwise the saved name is
    // used, and false is returned only when neither exists.
    String targName;
    // First step is parsing page property for getting Target
    if( (targName = p.getProperty("target")) == null )
    {
      targName=getCurrentAppsName(ctx);
    }
    else
    {
      setCurrentAppsName(ctx, targName);
    }
    if( targName == null )
      return false;
    return true;
  }

  /**
   * Adapter so render-time callers can use the context-and-page version.
   */
  private static boolean parsePageProperty(RenderingContext rc)
  {
    return parsePageProperty(BajaRenderingContext.getBajaContext(rc),
                             BajaRenderingContext.getPage(rc));
  }

  /**
   * Key function performs following
   * Populates the table header and the LOV table from the database
   */
  public static DataObject getLovTableData(RenderingContext rc,
                                                String pn, String pv,
                                                String tableType)
  {
    BajaContext ctx  = BajaRenderingContext.getBajaContext(rc);
    Page p=BajaRenderingContext.getPage(rc);
    String destination = null;
    // With no target on the page or in the session, the table gets no data at all.
    if(!parsePageProperty(rc))
      return null;
    String target=p.getProperty("target");
    if(target == null)
      target = getCurrentAppsName(ctx);

    ArrayMap m = new ArrayMap();
    String nodeName             = null;
    String errMsg               = null;
    DataObject[] data           = null;
    String header               = "";
    String[][] lovList = null;
    int listSize                  = 0;
    String lovInputParameter    = null;
    String pageName             = null;
    try
    {
      Connection conn = getAppsDatabaseConnection(rc);

      lovInputParameter = getLovInputParameter(rc);
      // A missing search string is passed to CpLOVUtil as an empty string.
      if(lovInputParameter == null) lovInputParameter = "";

      // The two checks are independent. Any other tableType leaves lovList null, header "" and
      // destination null, which renders an empty okNode table.
      if(tableType.equals(USERNAME_TABLE))
      {
        lovList = CpLOVUtil.getUserLOV(lovInputParameter,conn);
        pageName = "oam/systems/usernameLov";
        Hashtable props = new Hashtable();
        props.put("target",  target);
        props.put("searchFor", lovInputParameter);
        // The destination carries the target and search text, so navigation links reload the same
        // search.
        destination = PageUtil.generatePageURL(true, ctx, pageName, props, null, null);
        header = getTranslatedHeader(rc,"CE_RL_TYPE_U");
      }

      if (tableType.equals(APPLICATION_TABLE)){
        lovList = CpLOVUtil.getAllApplicationLOV(lovInputParameter, conn);
        pageName = "oam/systems/applicationLov";
        Hashtable props = new Hashtable();
        props.put("target",  target);
        props.put("searchFor", lovInputParameter);
        destination = PageUtil.generatePageURL(true, ctx, pageName, props, null, null);
        header = getTranslatedHeader(rc,"CE_LOV_APP");
      }
      returnAppsDatabaseConnection(rc,conn);

      if(lovList!=null)
          listSize = lovList.length;

      // "max" is the full match count, not the number of rows in the current block.
      m.put("max", String.valueOf(listSize));
      data = getMappedList(lovList,rc,tableType);
    }
    catch(NullPointerException npe)
    {
      // A null pointer gets a translated message. Other exceptions pass on their own message.
      errMsg = getTranslatedLabel(rc,"NULL_POINT_EXECEPTION");
    }
    catch(CpInvalidLoginException cile)
    {
      errMsg = cile.getMessage();
    }
    catch(SQLInvalidCredentialsException sice)
    {
      errMsg = sice.getMessage();
    }
    catch(SQLException sqle)
    {
      errMsg = sqle.getMessage();
    }
    catch(Exception e)
    {
      errMsg = e.getMessage();
    }
    if(errMsg != null)
    {
      nodeName="errNode";
      m.put("node", nodeName);
      m.put("errMsg", errMsg);

    }
    else
    {
      nodeName="okNode";
      m.put("node", nodeName);
      m.put("row", new ArrayDataSet(data));
      // The 1-based start index of the block being shown, as a string.
      m.put("value", getCurrentStartIndex(rc,tableType));
      m.put("block", String.valueOf(getFetchSize()));
      m.put("destination", destination);
      m.put("header", header);
    }
    return new DictionaryData(m);
  }
  /* Data providers for the user name and application LOV tables
   */
  public static DataObject getUsernameLovTableData(RenderingContext rc,
                                                  String pn, String pv)
  {
    return getLovTableData(rc,pn,pv,USERNAME_TABLE);
  }


  public static DataObject getApplicationLovTableData(RenderingContext rc,
                                                  String pn, String pv)
  {
    return getLovTableData(rc,pn,pv,APPLICATION_TABLE);
  }


  /**
   * Returns only the rows of the current block. Example: with 25 rows and a stored index "21",
   * firstIndex is 20, 25 is not greater than 30 so lastIndex is 25, and rows 20–24 are returned.
   * With a stored index "31", firstIndex 30 is past the end, so it resets to 0 and "1" is written
   * back to the session.
   */
  private static DataObject[] getMappedList(String[][] lovList,
                                            RenderingContext rc,
                                            String tableType)
  {
    int listSize = 0;
    if (lovList != null)
      listSize = lovList.length;
    int firstIndex = 0;
    int lastIndex  = 0;
    // Start index of the current block, stored in the session
    String currIndx = getCurrentStartIndex(rc,tableType);
    if(currIndx!=null)
    {
      try
      {
        // The stored index is 1-based. Text that does not parse becomes -1 and is clamped to 0 on
        // the next line.
        firstIndex = Integer.parseInt(currIndx)-1;
      }
      catch(Exception e)
      {
        firstIndex = -1;
      }
    }
    if(firstIndex<0) firstIndex =0;
    // This also fires on every render of an empty list, resetting the stored index to "1".
    if(firstIndex>=listSize )
    {
      firstIndex = 0;
      setCurrentStartIndex(rc,tableType,String.valueOf(firstIndex+1));
    }
    if(listSize > firstIndex + getFetchSize() )
      lastIndex = firstIndex + getFetchSize();
    else
      lastIndex = listSize;

    // Number of rows in the current block
    int size = 0;
    // With an empty list both bounds are 0, so an empty array is returned.
    if( listSize > 0 )
      size = lastIndex-firstIndex;

    DataObject[] retList = new DataObject[size];
    for(int i=firstIndex; i<lastIndex; i++)
    {
      ArrayMap map = new ArrayMap();
      String name = lovList[i][0];
      String desc = "";
      // The description column is optional, and rows with a single column get an empty
      // description.
      if ((lovList[i].length) >  1)
        desc = lovList[i][1];

      if (name == null) name = "";
      if (desc == null) desc = "";
      map.put("name", name);
      map.put("desc", desc);
      // The selection uses the absolute 1-based row number in the full list, not the position
      // within the block.
      map.put("select", getShortDescRowSelection(rc,i+1));

      retList[i-firstIndex] = new DictionaryData(map);
    }
    return retList;
  }


  /***************** PageFlow Related Fuctions *******************/

  // Listener for 'First', 'Prev', 'Next' Links *
  public static EventResult tableNavigation(BajaContext ctx,
                                            Page p, PageEvent event)
        throws Throwable
  {
    if(!parsePageProperty(ctx,p))
      return null;
    try
    {
      // method to get value from Div Source "source-blk-<Ap> Name>--value
      // of start index , size-blk-<Ap name> ---- value of Block size "
      Enumeration en = event.getParameterNames();
      String tableType = null;
      String currIndx  = null;
      while(en.hasMoreElements())
      {
        String name  = (String)en.nextElement();
        if( name.startsWith("source") )
        {
          tableType = event.getParameter(name);
        }
        if( name.startsWith("value") )
        {
          currIndx = event.getParameter(name);
        }
        if( name.startsWith("size") )
        {
          event.getParameter(name);
        }
      }
      // If no index was sent, navigation goes back to the first block.
      if(currIndx == null)
        currIndx = "1";
      setCurrentStartIndex(ctx,p, tableType, currIndx);
    }
    catch(Exception e)
    {
      Logger.print_stack_trace(e);
    }
    return null;
  }

  /**
   * Reads the stored start index for this target and table type and falls back to "1" when none is
   * stored.
   */
  private static String getCurrentStartIndex(RenderingContext rc,String tableType)
  {
    BajaContext ctx = BajaRenderingContext.getBajaContext(rc);
    String target=BajaRenderingContext.getPage(rc).getProperty("target");
    String currIndx = (String)getSessionObject(rc,target+":"+START_INDEX+tableType);
    if(currIndx == null)
    {
      currIndx = "1";
    }
    return currIndx;
  }

  /**
   * Event-time writer. It builds the same key as getCurrentStartIndex from the page's own "target"
   * property, so the index is read back on the next render.
   */
  private static void setCurrentStartIndex(BajaContext ctx,Page p, String tableType, String currIndx)
  {

    String target=p.getProperty("target");
    setSessionObject(ctx,target+":"+START_INDEX+tableType,currIndx);
  }

  /**
   * Render-time writer, used when getMappedList resets an index that is out of range.
   */
  private static void setCurrentStartIndex(RenderingContext rc,String tableType, String currIndx)
  {
    BajaContext ctx = BajaRenderingContext.getBajaContext(rc);
    String target=BajaRenderingContext.getPage(rc).getProperty("target");
    setSessionObject(rc,target+":"+START_INDEX+tableType,currIndx);
  }

  private static String getTranslatedLabel(BajaContext ctx,String key)
  {
    // Get the lookup Objects
    ResourceBundle b = ResourceBundle.getBundle(
                        "oracle.apps.fnd.oam.resources.RequestResourceBundle",
                        ctx.getLocaleContext().getLocale());
    return b.getString(key);
  }

  /**
   * Fills the SEARCH_AND_SELECT pattern from the request bundle, with {0} set to the text for the
   * given key from the service bundle.
   */
  private static String getTranslatedHeader(BajaContext ctx,String key)
  {
    // Get the lookup Objects
    Locale loc = ctx.getLocaleContext().getLocale();
    ResourceBundle b = ResourceBundle.getBundle(
                        "oracle.apps.fnd.oam.resources.RequestResourceBundle",
                        loc);
    ResourceBundle rb = ResourceBundle.getBundle(
                        "oracle.apps.fnd.oam.resources.ServiceResourceBundle",
                        loc);
    String txt1 = b.getString("SEARCH_AND_SELECT");
    String txt2 = rb.getString(key);
    //show messages
    String args[]={txt2};
    return ( new MessageFormat(txt1)).format(args);
  }

  private static String getTranslatedLabel(RenderingContext rc,String key)
  {
    return getTranslatedLabel(BajaRenderingContext.getBajaContext(rc),key);
  }
  private static String getTranslatedHeader(RenderingContext rc,String key)
  {
    return getTranslatedHeader(BajaRenderingContext.getBajaContext(rc),key);
  }

  /**
   * Block size in rows. It sets both the slice length in getMappedList and the "block" value sent
   * to the table.
   */
  private static int getFetchSize()
  {
    return 10;
  }

  /**
   * Each call creates a new UID, so every generated selectLov call carries a distinct token.
   */
  public static DataObject getSelectLov( RenderingContext rc,String pn, String pv ){
    DictionaryData returnVal = new DictionaryData();
    UID uniqueId = new UID();
    String uniq = uniqueId.toString();
    returnVal.put("programName", "javascript:selectLov('" + uniq + "')");
    return returnVal;
  }

}
