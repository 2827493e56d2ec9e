/*
 * Builds list-of-values table data for work item type and role lookups against a target database,
 * taken from the page's "target" property or else the session's current apps name. getLovTableData
 * opens a connection, fetches rows through CpLOVUtil filtered by the LOV search text, and returns
 * the connection. It then cuts one page of at most ten rows into name/desc/select dictionaries.
 * The page start is kept in the session under a key built from the target name, START_INDEX and
 * the table type: tableNavigation writes it from event parameters and rendering reads it back.
 * Failures yield an "errNode" dictionary with a message instead of "okNode" data.
 */
package oracle.apps.fnd.wf.oam.handlers;

import java.rmi.server.UID;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.ResourceBundle;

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

public class WfLovHandler extends oracle.apps.fnd.wf.oam.handlers.WfHandler
{
   public static final String RCS_ID="$Header: WfLovHandler.java 120.3 2010/08/26 09:10:15 jdoe ship $";

   static String packageName = "oracle.apps.fnd.wf.oam.handlers.WfLovHandler";

   /**
    * Table-type values that select the query in getLovTableData and also end the session key of
    * each table's start index.
    */
   static String WF_ITEM_TYPE_TABLE = "workItemTypeTable";
   static String WF_ROLE_TABLE = "roleTable";
 
   /**
    * Prefix of the session key for the paging start; the key is "<target>:" + this + table type.
    */
   static String START_INDEX = packageName + "startIndex";

   static boolean DEBUG = false;
 
   /**
    * When the page names a target it becomes the current apps name; otherwise the stored one is
    * used, and false means neither exists.
    */
   private static boolean parsePageProperty(BajaContext context, Page page)
   {
     String targetDbName = page.getProperty("target");
     if (targetDbName == null)
       targetDbName = getCurrentAppsName(context);
     else
       setCurrentAppsName(context, targetDbName);
     if (targetDbName == null)
       return false;
     return true;
   }
 
   private static boolean parsePageProperty(RenderingContext context)
   {
     return parsePageProperty(BajaRenderingContext.getBajaContext(context), BajaRenderingContext.getPage(context));
   }
 
   public static DataObject getLovTableData(RenderingContext context, String compId, String value, String tableType)
   {
     if (DEBUG)
       Logger.println("Inside: getLovTableData", 0);
     BajaContext jboContext = BajaRenderingContext.getBajaContext(context);
     Page fwThisPage = BajaRenderingContext.getPage(context);
     Page page = null;
     String destination = null;
     // Stops with null when no target database can be resolved, so nothing is queried.
     if (!parsePageProperty(context))
       return null;
     String targetDbName = fwThisPage.getProperty("target");
     if (targetDbName == null)
       targetDbName = getCurrentAppsName(jboContext);

     // Collects the result keys read by the rendered table, such as node, row, value, block,
     // destination and header.
     ArrayMap attrs = new ArrayMap();

     Connection conn = null;
     String lovInputParameter = null;
     
     DataObject[] array = null;
     String errMsg = null;
     String translatedHeader = "";

     int lovSize = 0;
     String[][] data = (String[][]) null;
     try
     {

       conn = getAppsDatabaseConnection(context, targetDbName);

       lovInputParameter = getLovInputParameter(context);
       if (lovInputParameter == null) {
         lovInputParameter = "";
       }
       // An unrecognized table type leaves data, destination and the header empty, so the result
       // is an okNode with zero rows.
       if (tableType.equals(WF_ITEM_TYPE_TABLE))
       {
         if (DEBUG)
           Logger.println("Recognized WF_ITEM_TYPE_TABLE", 0);
         destination = "workitemtypeLov";
         page = new Page(destination);
         page.setProperty("target",targetDbName);
         page.setProperty("searchFor",lovInputParameter);
 
         // Turns the LOV page, which carries the target and the search text, into the destination
         // string sent back with the rows.
         destination = PageUtil.getDestination(jboContext, page);
         data = CpLOVUtil.getWfItemTypeLOV(lovInputParameter, conn);
         translatedHeader = getTranslatedHeader(context, "WF_CWI_WIT");
       }
       else if (tableType.equals(WF_ROLE_TABLE))
       {
         if (DEBUG)
           Logger.println("Recognized WF_ROLE_TABLE", 0);
         destination = "roleLov";
         page = new Page(destination);
         page.setProperty("target",targetDbName);
         page.setProperty("searchFor",lovInputParameter);
 
         destination = PageUtil.getDestination(jboContext, page);
         data = CpLOVUtil.getWfRoleForNotifLOV(lovInputParameter, conn);
         translatedHeader = getTranslatedHeader(context, "WF_ROLE_HEADER");
       }

       // The connection is handed back before the rows are mapped, and nulling it stops the
       // finally block from returning it a second time; if an earlier step throws, the finally
       // block returns it instead.
       returnAppsDatabaseConnection(context, conn);
       conn = null;
       if (data != null)
         lovSize = data.length;
       attrs.put("max", String.valueOf(lovSize));
 
       array = getMappedList(data, context, tableType);
     }
     catch (NullPointerException exc)
     {
       Logger.println(exc, 3);
       errMsg = getTranslatedLabel(context, "NULL_POINTER_EXCEPTION");
     }
     catch (CpInvalidLoginException exc)
     {
       Logger.println(exc, 3);
       errMsg = exc.getMessage();
     }
     catch (SQLInvalidCredentialsException exc)
     {
       Logger.println(exc, 3);
       errMsg = exc.getMessage();
     }
     catch (SQLException exc)
     {
       Logger.println(exc, 3);
       errMsg = exc.getMessage();
     }
     catch (Exception exc)
     {
       Logger.println(exc, 3);
       errMsg = exc.getMessage();
     }
     finally
     {
       if (conn != null)
       {
         try
         {
           returnAppsDatabaseConnection(context, conn);
         }
         catch (Exception exc)
         {
           Logger.println(exc, 3);
         }
       }
     }
     if (errMsg != null)
     {
       attrs.put("node", "errNode");
       attrs.put("errMsg", errMsg);
     }
     else
     {
       attrs.put("node", "okNode");
       attrs.put("row", new ArrayDataSet(array));
       // The start index is a 1-based string, so the table shows which page is current.
       attrs.put("value", getCurrentStartIndex(context, tableType));
       attrs.put("block", String.valueOf(getFetchSize()));
       attrs.put("destination", destination);
       attrs.put("header", translatedHeader);
     }

     if (DEBUG)
       Logger.println("Out: getLovTableData", 0);
     return new DictionaryData(attrs);
   }
 
   public static DataObject getWorkItemTypeLovTableData(RenderingContext context, String compId, String value)
   {
     return getLovTableData(context, compId, value, WF_ITEM_TYPE_TABLE);
   }
 
   public static DataObject getRoleLovTableData(RenderingContext context, String compId, String value)
   {
     return getLovTableData(context, compId, value, WF_ROLE_TABLE);
   }

   /**
    * Picks the page starting at the stored 1-based index. For example, a stored "21" with 45 rows
    * gives rows 20 to 29, and "41" gives rows 40 to 44. A stored "51" is past the end, so it goes
    * back to row 0 and "1" is stored. Text that is not a number also falls back to row 0.
    */
   private static DataObject[] getMappedList(String[][] data, RenderingContext context, String tableType)
   {
     int lovSize = 0;
     if (data != null)
       lovSize = data.length;
     int i = 0;
     int startIndex = 0;
     String currentStartIndex = getCurrentStartIndex(context, tableType);
     if (currentStartIndex != null)
     {
       try
       {
         startIndex = Integer.parseInt(currentStartIndex) - 1;
       }
       catch (Exception exc)
       {
         startIndex = -1;
       }
     }
     if (startIndex < 0)
       startIndex = 0;
     if (startIndex >= lovSize)
     {
       startIndex = 0;
       setCurrentStartIndex(context, tableType, String.valueOf(startIndex + 1));
     }

     // The end is the start plus the fetch size, capped at the row count.
     int endIndex = lovSize > startIndex + getFetchSize() ? startIndex + getFetchSize() : lovSize;
     int arraySize = 0;
     if (lovSize > 0)
       arraySize = endIndex - startIndex;

     DataObject[] dataObjects = new DataObject[arraySize];

     for (i = startIndex; i < endIndex; i++)
     {
       ArrayMap attrs = new ArrayMap();
 
       String col1 = data[i][0];
       String col2 = "";
       // A row with only one column gets an empty description.
       if (data[i].length > 1)
       {
         col2 = data[i][1];
       }
       if (col1 == null)
         col1 = "";
       if (col2 == null)
         col2 = "";
       attrs.put("name", col1);
       attrs.put("desc", col2);
       // The selection value is the 1-based row number within the whole list, not within the page.
       attrs.put("select", getShortDescRowSelection(context, i + 1));
       
       dataObjects[i - startIndex] = new DictionaryData(attrs);
     }

     return dataObjects;
   }
 
   /**
    * Handles a navigation event by storing the new start for the table named by the "source"
    * parameter. That value is used as the table-type part of the session key, so it must equal a
    * table type for rendering to find it.
    */
   public static EventResult tableNavigation(BajaContext context, Page page, PageEvent event) throws Throwable
   {
     if (!parsePageProperty(context, page))
       return null;
     try
     {
       Enumeration pe = event.getParameterNames();
       String compId = null;
       String startIndex = null;
       String lovSize = null;
       // Parameters are matched by name prefix; when several names share a prefix, the last one
       // read wins.
       while (pe.hasMoreElements())
       {
         String key = (String)pe.nextElement();
         if (key.startsWith("source"))
           compId = event.getParameter(key);
         if (key.startsWith("value"))
           startIndex = event.getParameter(key);
         if (key.startsWith("size"))
           lovSize = event.getParameter(key);
       }
 
       // A missing "value" parameter resets the table to its first row.
       if (startIndex == null)
         startIndex = "1";
       setCurrentStartIndex(context, page, compId, startIndex);
     }
     catch (Exception e)
     {
       e.printStackTrace();
     }
     return null;
   }

   /**
    * Returns the stored start for this target and table type, or "1" when none is stored yet.
    */
   private static String getCurrentStartIndex(RenderingContext context, String tableType)
   {
     BajaContext jboContext = BajaRenderingContext.getBajaContext(context);
     Page page = BajaRenderingContext.getPage(context);
     String targetDbName = page.getProperty("target");

     String curStart = (String)getSessionObject(context, targetDbName + ":" + START_INDEX + tableType);
     
     if (curStart == null)
     {
       curStart = "1";
     }

     return curStart;
   }
 
   private static void setCurrentStartIndex(BajaContext jboContext, Page fwThisPage, String tableType, String value)
   {
     String targetDbName = fwThisPage.getProperty("target");

     setSessionObject(jboContext, targetDbName + ":" + START_INDEX + tableType, value);
   }
 
   private static void setCurrentStartIndex(RenderingContext context, String tableType, String value)
   {
     BajaContext jboContext = BajaRenderingContext.getBajaContext(context);
     Page page = BajaRenderingContext.getPage(context);
     String targetDbName = page.getProperty("target");
     setSessionObject(context, targetDbName + ":" + START_INDEX + tableType, value);
   }
 
   /**
    * A fixed page size of 10, used both to cut the rows and as the reported "block" value.
    */
   private static int getFetchSize()
   {
     return 10;
   }

   private static String getTranslatedLabel(BajaContext context, String label)
   {
     ResourceBundle resourceBundle = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", context.getLocaleContext().getLocale());
 
     return resourceBundle.getString(label);
   }
 
   private static String getTranslatedLabel(RenderingContext context, String label)
   {
     return getTranslatedLabel(BajaRenderingContext.getBajaContext(context), label);
   }

   /**
    * Builds the header from the WF_SEARCH_AND_SELECT text followed by the given label's text,
    * placed through MessageFormat's {0}. Because that text becomes part of the pattern, any quote
    * or brace in it follows MessageFormat pattern rules.
    */
   private static String getTranslatedHeader(BajaContext context, String label)
   {
     ResourceBundle resourceBundle = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", context.getLocaleContext().getLocale());
     String searchAndSelect = resourceBundle.getString("WF_SEARCH_AND_SELECT");
     String format = searchAndSelect+"{0}";
     String labelText = resourceBundle.getString(label);
     Object[] myObj = {labelText};
  
     return new MessageFormat(format).format(myObj);
   }

   private static String getTranslatedHeader(RenderingContext context, String label)
   {
      return getTranslatedHeader(BajaRenderingContext.getBajaContext(context), label);
   }
 
   /**
    * A new UID on each call gives every rendered select link its own id in the selectLov script
    * call.
    */
   public static DataObject getSelectLov(RenderingContext context, String compId, String value)
   {
     DictionaryData attrs = new DictionaryData();
     String id = new UID().toString();
     attrs.put("programName", "javascript:selectLov('" + id + "')");
     return attrs;
   }
}
