/*
 * Builds the data for list-of-values tables and keeps each table's paging position in the session.
 * Each of the nine wrapper methods passes a fixed table type to getLovTableData. That method
 * checks for an apps name, reads the search text and borrows an apps database connection. It then
 * fetches rows from the CpLOVUtil call for that type and builds a destination link and a
 * translated header. getMappedList cuts the rows into a block of at most ten, starting from a
 * 1-based index held in the session, and the result goes out as a dictionary marked okNode or
 * errNode. tableNavigation stores a new start index from navigation events, which the next
 * rendering then reads.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.services;

import java.rmi.server.UID;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.util.CpLOVUtil;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.CpInvalidLoginException;
import oracle.apps.fnd.oam.sdk.connection.SQLInvalidCredentialsException;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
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
 * Holds only static helpers; shared state lives in the session: the current apps name set through
 * setCurrentAppsName, and one start index per target and table type.
 */
public class CreateEditLovHandler extends OAMHandler
{
  public static final String RCS_ID =
    "$Header: CreateEditLovHandler.java 120.3 2008/01/10 14:26:24 jdoe ship $";
   
  /**
   * Prefix of START_INDEX, which is joined with the page target and a table type to form the
   * session key of each list's start index.
   */
  static String packageName = 
      "oracle.apps.fnd.oam.servlet.ui.handlers.services.CreateEditLovHandler";
  /**
   * Table-type keys: each picks one branch in getLovTableData and ends the session key, so every
   * list type pages independently.
   */
  static String PROGRAM_LIB_TABLE = "programLibTable";
  static String NODE_TABLE        = "nodeTable";
  static String APPLICATION_TABLE = "applicationTable";
  static String DATA_GRP_TABLE = "dataGrpTable";
  static String RULE_TABLE        = "ruleTable";
  static String ORA_ID_TABLE      = "oraIDTable";
  static String PROGRAM_TABLE     = "programTable";
  static String REQUEST_TYPE_TABLE   = "requestTable";
  static String USER_TABLE        = "userTable";

  /**
   * When true, entry, exit and branch trace lines go to Logger.systemOutPrintln on every list
   * request.
   */
  static boolean DEBUG = true;
  static String START_INDEX = packageName + "startIndex";
  public CreateEditLovHandler()
    {
    }

  /**
   * Ensures an apps name is known before any work. A 'target' page property is taken and stored as
   * the current apps name; otherwise the stored name is kept. Returns false only when neither
   * exists, and callers then return null.
   */
  private static boolean parsePageProperty(
            BajaContext bajaContext,
            Page p)
  {
    String appsName;
    String target = p.getProperty("target");
    if (target == null)
    {
      if ((appsName = getCurrentAppsName(bajaContext)) == null)
        return false;
    } else
    {
      appsName = target;
      setCurrentAppsName(bajaContext, appsName);
    }
    return true;
  }

  /**
   * Same check for rendering callbacks, taking the context and page from the rendering context.
   */
  private static boolean parsePageProperty(
            RenderingContext context)
  {
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    Page p = BajaRenderingContext.getPage(context);
    return parsePageProperty(bajaContext, p);
  }

  /**
   * the basic function that returns LOV data
   */
  public static DataObject getLovTableData(RenderingContext context,
                                           String keys,
                                           String nameParam,
                                           String tableType)
  {
    if (DEBUG)
      Logger.systemOutPrintln("Inside: getLovTableData");
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    String host = null; 
    // No connection is taken and null is returned when parsePageProperty finds no apps name.
    if(!parsePageProperty(context)) return null;
    // target is copied into each destination page, and getCurrentStartIndex keys the session with
    // the same property.
    String target = page.getProperty("target");
    ArrayMap map = new ArrayMap();
    Connection appsConnection = null;
    DataObject dataObjectList [] = null;
    String errorMsg = null;
    String[][] lovRows = (String[][]) null;
    String header = "";
    int maxRows = 0;
    String destination = null;
    try
    {
      // The connection is handed back in the finally block whichever branch runs or throws.
      appsConnection = getAppsDatabaseConnection(context); 
      // Null search text becomes empty, so the CpLOVUtil queries and the 'value' page property get
      // a string.
      String srhString = getLovInputParameter(context);
      if (srhString == null)
        srhString = "";

      // The branches are separate ifs; since the type strings differ, at most one matches. An
      // unknown type leaves lovRows null, giving an okNode with no rows, a null destination and an
      // empty header. A null tableType throws here and ends in the NullPointerException handler.
      if (tableType.equals(PROGRAM_LIB_TABLE))
      {
        if (DEBUG)
          Logger.systemOutPrintln("Recognized PROGRAM_LIB_TABLE");
        // This branch reads 'id' directly from the page and does not call decodePageProperties
        // first.
        String id = page.getProperty("id");

        if(DEBUG)
        { 
           if(id==null)
             Logger.systemOutPrintln("No ID parameter");
           else
             Logger.systemOutPrintln("Found ID parameter");
        }
        host = "prgLibLov";
        // The destination page repeats target, id and the search text as properties, and PageUtil
        // turns it into the link stored under 'destination'.
        Page newPage = new Page(host);
        newPage.setProperty("target", target);
        newPage.setProperty("id", id);
        newPage.setProperty("value", srhString);
        destination = PageUtil.getDestination(bajaContext, newPage);

        lovRows = CpLOVUtil.getProgLibLOV(srhString, id, appsConnection);
        header = getTranslatedHeader(context, "CE_GEN_PLIB");
      }
      if (tableType.equals(RULE_TABLE))
      {
        // Page properties are decoded first, before getApp reads 'appSKey' from the same page.
        PageUtil.decodePageProperties(bajaContext, page);
        if (DEBUG)
          Logger.systemOutPrintln("Recognized RULE_TABLE");
        // The application is looked up in the cached objects through appSKey; a null result is
        // still set on the page and passed to the query.
        String id = getApp(context,page);

        if(DEBUG)
        {
           if(id==null)
             Logger.systemOutPrintln("No app parameter");
           else
             Logger.systemOutPrintln("Found app parameter");
        }
        host = "ruleLov";
        Page newPage = new Page(host);
        newPage.setProperty("target", target);
        newPage.setProperty("app", id);
        newPage.setProperty("value", srhString);
        destination = PageUtil.getDestination(bajaContext, newPage);
        lovRows = CpLOVUtil.getCombRuleNameLOV(id, srhString, appsConnection);
        header = getTranslatedHeader(context, "CE_RL_TYPE_C");
      }
      if (tableType.equals(PROGRAM_TABLE))
      {
        // Same pattern as the rule branch, querying program names for the cached application.
        PageUtil.decodePageProperties(bajaContext, page);
        if (DEBUG)
        Logger.systemOutPrintln("Recognized PROGRAM_TABLE");
        String id = getApp(context,page);

         if(DEBUG)
         { 
           if(id==null)
             Logger.systemOutPrintln("No app parameter");
           else
             Logger.systemOutPrintln("Found app parameter");
         }
        host = "programNameLov";
        Page newPage = new Page(host);
        newPage.setProperty("target", target);
        newPage.setProperty("app", id);
        newPage.setProperty("value", srhString);
        destination = PageUtil.getDestination(bajaContext, newPage);
        lovRows = CpLOVUtil.getProgNameLOV(id, srhString, appsConnection);
        header = getTranslatedHeader(context, "CE_RL_TYPE_P");
      }
       if (tableType.equals(REQUEST_TYPE_TABLE))
       {
        // Same pattern again, here for request type names.
        PageUtil.decodePageProperties(bajaContext, page);
        if (DEBUG)
         Logger.systemOutPrintln("Recognized REQUEST_TYPE_TABLE");
        String id = getApp(context,page);
     
         if(DEBUG)
        {
          if(id==null)
            Logger.systemOutPrintln("No app parameter");
          else
            Logger.systemOutPrintln("Found app parameter");
        }
        host = "requestLov";
        Page newPage = new Page(host);
        newPage.setProperty("target", target);
        newPage.setProperty("app", id);
        newPage.setProperty("value", srhString);
        destination = PageUtil.getDestination(bajaContext, newPage);
        lovRows = CpLOVUtil.getReqTypeNameLOV(id, srhString, appsConnection);
        header = getTranslatedHeader(context, "CE_RL_TYPE_R");
      }
      if (tableType.equals(ORA_ID_TABLE))
      {
        // The ORA_ID and user lists filter by search text only, so no app property is set.
        PageUtil.decodePageProperties(bajaContext, page);
        if (DEBUG)
          Logger.systemOutPrintln("Recognized ORA_ID_TABLE");

        host = "oraIDLov";
         
        Page newPage = new Page(host);
        newPage.setProperty("target", target);
        newPage.setProperty("value", srhString);
        destination = PageUtil.getDestination(bajaContext, newPage);
        lovRows = CpLOVUtil.getOraIDLOV(srhString, appsConnection);
        header = getTranslatedHeader(context, "CE_RL_TYPE_O");
      }

      if (tableType.equals(USER_TABLE))
      {
        PageUtil.decodePageProperties(bajaContext, page);
        if (DEBUG)
          Logger.systemOutPrintln("Recognized USER_TABLE");

        host = "userLov";
        Page newPage = new Page(host);
        newPage.setProperty("target", target);
        newPage.setProperty("value", srhString);
        destination = PageUtil.getDestination(bajaContext, newPage);
        lovRows = CpLOVUtil.getUserLOV(srhString, appsConnection);
        header = getTranslatedHeader(context, "CE_RL_TYPE_U");
      }

      if (tableType.equals(NODE_TABLE))
      { 
        // The node, application and data-group lists fetch their rows first and skip
        // decodePageProperties.
        lovRows = CpLOVUtil.getNodePlatLOVForApps(srhString, 0, appsConnection);
        host = "nodeLov";
        Page newPage = new Page(host);
        newPage.setProperty("target", target);
        newPage.setProperty("value", srhString);
        destination = PageUtil.getDestination(bajaContext, newPage);
        header = getTranslatedHeader(context, "CE_LOV_NODE");
      }

      if (tableType.equals(APPLICATION_TABLE))
      { 
        lovRows = CpLOVUtil.getAllApplicationLOV(srhString, appsConnection);
        host = "applicationLov";
        Page newPage = new Page(host);
        newPage.setProperty("target", target);
        newPage.setProperty("value", srhString);
        destination = PageUtil.getDestination(bajaContext, newPage);
        header = getTranslatedHeader(context, "CE_LOV_APP");
      }

      if (tableType.equals(DATA_GRP_TABLE))
      { 
        lovRows = CpLOVUtil.getDgLOV(srhString, appsConnection);
        host = "datagroupLov";
        Page newPage = new Page(host);
        newPage.setProperty("target", target);
        newPage.setProperty("value", srhString);
        destination = PageUtil.getDestination(bajaContext, newPage);
        header = getTranslatedHeader(context, "CE_LOV_DATAGRP");
      }

      // 'max' is the total row count, not the block size; with 37 rows it is '37', while each
      // block shows at most 10.
      if (lovRows != null)
        maxRows = lovRows.length;
      map.put("max", String.valueOf(maxRows));
      // Slicing happens in getMappedList, which may also reset the stored start index.
      dataObjectList = getMappedList(lovRows, context, tableType);

    } catch (NullPointerException nullPointerException)
    {
      // Every caught failure becomes errorMsg; the NullPointerException case uses a translated
      // label from RequestResourceBundle instead of the exception message.
      errorMsg = getTranslatedLabel(context, "NULL_POINT_EXECEPTION");
    } catch (CpInvalidLoginException invalidLoginException)
    {
      errorMsg = invalidLoginException.getMessage();
    } catch (SQLInvalidCredentialsException credentialsException)
    {
      errorMsg = credentialsException.getMessage();
    } catch (SQLException sqlException)
    {
      errorMsg = sqlException.getMessage();
    } catch (Exception exception)
    {
      errorMsg = exception.getMessage();
    } finally
    {
      if (appsConnection != null)
      {
        try
        {
          // A failed return is only logged, so it neither replaces errorMsg nor hides the rows.
          returnAppsDatabaseConnection(context, appsConnection);
        } catch (Exception returnException)
        {
          Logger.println(returnException, 0);
        }
      }
    }
    // errNode carries just the message; okNode adds the block of rows, the 1-based start index,
    // the block size, the destination and the header.
    if (errorMsg != null)
    {
      map.put("node", "errNode");
      map.put("errMsg", errorMsg);
    } else
    {
      map.put("node", "okNode");
      map.put("row", new ArrayDataSet(dataObjectList));
      // Read after getMappedList, so a start index it reset to 1 is the one reported.
      map.put("value", getCurrentStartIndex(context, tableType));
      map.put("block", String.valueOf(getFetchSize()));
      map.put("destination", destination);
      map.put("header", header);
    }
    if (DEBUG)
      Logger.systemOutPrintln("Out: getLovTableData");
    return new DictionaryData(map);
  }
  /**
   * Returns the application cached under the key named by the page's 'appSKey' property. Returns
   * null when that property is missing or empty, and logs an error at level 3 when the key has no
   * cached value.
   */
  private static String getApp(RenderingContext context,Page p)
  {
    String app = null;
    String key = p.getProperty("appSKey");  
    String msg = "CreateEditLovHandler.getApp";
    if(!JavaUtil.isNullOrEmpty(key))
    {
      msg += ": No Data in Session for Key"+key;
      app = (String) OAMHandler.getCachedObject(context, key);
      if(JavaUtil.isNullOrEmpty(app))
          Logger.println("Error",msg,3);
    }
    else
    {
       msg += ": No Value for Page Property appSKey";
    }
    return app;
  }
  /**
   * This wrapper and the eight below each bind getLovTableData to one table type, passing keys and
   * nameParam through unchanged.
   */
  public static DataObject getDataGrpLovTableData(RenderingContext context, 
                                               String keys, 
                                               String nameParam)
  {
    return getLovTableData(context, keys, nameParam, DATA_GRP_TABLE);
  }

  public static DataObject getRuleLovTableData(RenderingContext context, 
                                               String keys, 
                                               String nameParam)
  {
    return getLovTableData(context, keys, nameParam, RULE_TABLE);
  }

  public static DataObject getOracleIDLovTableData(RenderingContext context, 
                                               String keys, 
                                               String nameParam)
  {
    return getLovTableData(context, keys, nameParam, ORA_ID_TABLE);
  }

  public static DataObject getProgramNameLovTableData(RenderingContext context, 
                                               String keys, 
                                               String nameParam)
  {
    return getLovTableData(context, keys, nameParam, PROGRAM_TABLE);
  }

  public static DataObject getUserLovTableData(RenderingContext context, 
                                               String keys, 
                                               String nameParam)
  {
    return getLovTableData(context, keys, nameParam, USER_TABLE);
  }

  public static DataObject getRequestTypeLovTableData(RenderingContext context, 
                                               String keys, 
                                               String nameParam)
  {
    return getLovTableData(context, keys, nameParam, REQUEST_TYPE_TABLE);
  }

  public static DataObject getProgLibLovTableData(RenderingContext context, 
                                                String keys, 
                                                String nameParam)
  {
    return getLovTableData(context, keys, nameParam, PROGRAM_LIB_TABLE);
  }

  public static DataObject getNodeLovTableData(RenderingContext context,
                                               String keys,
                                               String nameParam)
  {
    return getLovTableData(context, keys, nameParam, NODE_TABLE);
  }

  public static DataObject getApplicationLovTableData(RenderingContext context,
                                               String keys,
                                               String nameParam)
  {
    return getLovTableData(context, keys, nameParam, APPLICATION_TABLE);
  }

  /**
   * Returns the current block of LOV rows, starting at the stored start index
   * and holding at most getFetchSize() entries, each with name, description
   * and row selection text.
   */
  private static DataObject[] getMappedList(String[][] list, 
                                            RenderingContext context, 
                                            String tableType)
  {
    int maxRows =0;
    if((list!=null))
      maxRows = list.length;
    // The session holds a 1-based index; it becomes 0-based here, and a value that fails to parse
    // is treated as -1 and then clamped to 0.
    int ini = 0;
    String start = getCurrentStartIndex(context, tableType);
    if (start != null)
    {
      try
      {
        ini = Integer.parseInt(start)-1;
      } catch (Exception ex)
      {
        ini = -1;
      }
    }
    if (ini < 0)
      ini = 0;
    // A start past the end resets to the first block: a stored '21' with only 15 rows gives ini
    // 20, which becomes 0, and '1' is written back. An empty list also lands here.
    if (ini >= maxRows)
    {
      ini = 0;
      setCurrentStartIndex(context, tableType, String.valueOf(ini+1));
    }
    // end is capped at ini plus the fetch size. With 25 rows, start 11 gives ini 10 and end 20,
    // while start 21 gives ini 20 and end 25, so 5 rows.
    int end = maxRows;
    if (maxRows > ini + getFetchSize())
      end = ini + getFetchSize();

    // For a null or empty list, size stays 0 and the loop does not run, so list is never read.
    int size = 0;
    if (maxRows > 0 )
      size = end - ini;

    DataObject result[] = new DataObject[size];
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    for (int index = ini; index < end; index++)
    {
      ArrayMap element = new ArrayMap();
      String nameValue = list[index][0];
      String descValue = "";
      // A row with one column gets an empty description, and null cells become empty strings.
      if (list[index].length > 1) 
          descValue = list[index][1];
      if (nameValue == null)
        nameValue = "";
      if (descValue == null)
        descValue = "";
       element.put("name", nameValue);
       element.put("desc", descValue);
       // The selection text uses the row's absolute 1-based number, not its position in the block.
       element.put("select", getShortDescRowSelection(bajaContext, index + 1));
      result[index - ini] = new DictionaryData(element);
    }

    return result;
  }

  ///////////////////////////////////////////////////////////////////////////
  //
  // EVENT SUPPORT ROUTINES
  //
  ///////////////////////////////////////////////////////////////////////////
  public static EventResult tableNavigation(BajaContext bajaContext,
                                            Page p,
                                            PageEvent event)
    throws Throwable
  {
    // The event is ignored when no apps name can be found.
    if(!parsePageProperty(bajaContext, p)) return null;
    try
    {
      Enumeration params = event.getParameterNames();
      String source = null;String value = null;String size = null;
      String param;
      // Parameter names are matched by prefix, so 'source', 'value' and 'size' with any suffix
      // count; if several match, the last one seen wins.
      while(params.hasMoreElements())
      {
        param = (String)params.nextElement();
         if(param.startsWith("source"))
          source = event.getParameter(param);      
        if(param.startsWith("value"))
           value = event.getParameter(param);
        if(param.startsWith("size"))
          size = event.getParameter(param);
      }
      // A missing value restarts at row 1.
      if(value==null) value = "1";
      // source serves as the table type in the session key. It must equal the tableType used by
      // getLovTableData for the same table, such as 'ruleTable', for the new index to be read.
      setCurrentStartIndex(bajaContext, p, source, value);
    } catch (Exception exception)
    {
      // Failures are only logged; the method returns null in every case.
      Logger.println(exception, 0);
    }
    return null;
  }

  /**
   * The key is the page target, a colon, START_INDEX and the table type, the same key both setters
   * write. With nothing stored, the first row, '1', is returned.
   */
  private static String getCurrentStartIndex(RenderingContext context, String tableType)
  {
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    Page p = BajaRenderingContext.getPage(context);
    String target = p.getProperty("target");
    String start = (String)getSessionObject(context, (target+":"+START_INDEX+tableType) );
    if (start == null)
      start = "1";
    return start;
  }

  /**
   * Used from event handling, where a BajaContext and page are at hand.
   */
  private static void setCurrentStartIndex(BajaContext bajaContext, 
                                           Page p, 
                                           String tableType, 
                                           String newIndex)
  {
    String target = p.getProperty("target");
    setSessionObject(bajaContext, (target+":"+START_INDEX+tableType), newIndex);
  }

  /**
   * Used during rendering, from getMappedList when it resets the index.
   */
  private static void setCurrentStartIndex(RenderingContext context, 
                                           String tableType, 
                                           String newIndex)
  {
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    Page p = BajaRenderingContext.getPage(context);
    String target = p.getProperty("target");
    setSessionObject(context, (target+":"+START_INDEX+tableType), newIndex);
  }


  /**
   * Rows per list block: getMappedList slices by it and getLovTableData reports it as 'block'.
   */
  private static int getFetchSize()
  {
    return 10;
  }
  ///////////////////////////////////////////////////////////////////////////
  //
  // TRANSLATION SUPPORT ROUTINES
  //
  ///////////////////////////////////////////////////////////////////////////
  private static String getTranslatedLabel(BajaContext c, String label)
  {
    ResourceBundle resourceBundle =
      ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.RequestResourceBundle",
                               c.getLocaleContext().getLocale());
    return resourceBundle.getString(label);
  }

  private static String getTranslatedLabel(RenderingContext context, String label)
  {
    return getTranslatedLabel(BajaRenderingContext.getBajaContext(context), label);
  }

  /**
   * Formats the SEARCH_AND_SELECT pattern from RequestResourceBundle, with the type label from
   * ServiceResourceBundle as its first argument. Inside getLovTableData, a missing key throws
   * MissingResourceException, which the generic handler turns into an errNode message.
   */
  private static String getTranslatedHeader(BajaContext c, String label)
  {
    Locale locale = c.getLocaleContext().getLocale();
    ResourceBundle resourceBundle =
      ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.RequestResourceBundle",
                               locale);
    ResourceBundle resourceServiceBundle =
      ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle",
                               locale);
    String m = resourceBundle.getString("SEARCH_AND_SELECT");
    String sub = resourceServiceBundle.getString(label);
    Object orderArgs[] = { sub };
    return (new MessageFormat(m)).format(orderArgs);
  }

  private static String getTranslatedHeader(RenderingContext context, String label)
  {
    return getTranslatedHeader(BajaRenderingContext.getBajaContext(context), label);
  }

  /**
   * Each call creates a new java.rmi UID and embeds its string form in a javascript: link calling
   * selectLov, stored under 'programName'.
   */
  public static DataObject getSelectLov(RenderingContext context,
                                        String key, String nameParam)
  {
    DictionaryData data = new DictionaryData();
    UID handle = new UID();
    data.put("programName", "javascript:selectLov('"+handle.toString()+"')");
    return data;
  }
  public static DataObject getLOVImageLabels(RenderingContext context,
                                        String key, String nameParam)
  {
    // These are the nine labels getLovTableData uses for its headers; each maps to its translated
    // header, so a page can fetch them all at once.
    String lbls[] = {"CE_GEN_PLIB", 
                     "CE_RL_TYPE_C", 
                     "CE_RL_TYPE_P", 
                     "CE_RL_TYPE_R", 
                     "CE_RL_TYPE_O", 
                     "CE_RL_TYPE_U", 
                     "CE_LOV_NODE", 
                     "CE_LOV_APP", 
                     "CE_LOV_DATAGRP"};
    int n = lbls.length;
    ArrayMap map = new ArrayMap(n);
    int i =0;
    while(i<n)
    {
      map.put(lbls[i], getTranslatedHeader(context, lbls[i]));
      i++;
    }

    return new DictionaryData(map);
  }

}
