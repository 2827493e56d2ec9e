/*
 * Serves the list-of-values (LOV) pick lists for a search page. It builds localized dialog
 * headers, loads the rows that match a search string over a database connection, returns them ten
 * at a time, and builds the launch URIs and select script for the LOV pop-up pages.
 * getLovTableData picks the query and destination page from an LOV key such as "userTable".
 * getMappedList then cuts the rows down to the current page, and the result carries a "node" of
 * "okNode" or "errNode". The current 1-based start index lives in the session under a key built
 * from the page's "target" property, START_INDEX and the LOV key. tableNavigation writes that
 * index from event parameters, and the rendering calls read it or reset it.
 */
package oracle.apps.fnd.oam.bizexcep.handlers;

import java.rmi.server.UID;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.util.CpLOVUtil;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.CpInvalidLoginException;
import oracle.apps.fnd.oam.sdk.connection.SQLInvalidCredentialsException;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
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

public class BflowLovHandler extends OAMHandler
{
  public static final String RCS_ID = "$Header: BflowLovHandler.java 120.4.12020000.2 2012/08/10 19:59:20 jsmith ship $";

  /**
   * Doubles as the prefix of START_INDEX and of the key under which getLovDesc saves its result.
   */
  static String packageName = 
    "oracle.apps.fnd.oam.bizexcep.handlers.BflowLovHandler";

  /**
   * The LOV keys. Each one is a map key in getLovDesc and a possible lovName in getLovTableData.
   * Only application, user, comp, node, secGrp, ecidId and resp have a query branch there, so the
   * other keys get only a header.
   */
  static String BF_APPLICATION_TABLE = "applicationTable";
  static String BF_USER_TABLE        = "userTable";
  static String BF_COMP_TABLE        = "compTable";
  static String BF_NODE_TABLE        = "nodeTable";
  static String BF_SEC_GRP_TABLE     = "secGrpTable";
  static String BF_ECID_ID_TABLE     = "ecidIdTable";
  static String BF_RESP_TABLE        = "respTable";
  static String BF_HOST_TABLE        = "hostTable";
  static String BF_AUDSID_TABLE      = "audsidTable";
  static String BF_JVM_TABLE         = "jvmTable";
  static String BF_DATABASE_INSTANCE_TABLE = "dbinstanceTable";
  static String BF_CT_CONC_PROG_NAME_TABLE = "concProgNameTable";
  static String BF_CT_CONC_PROG_APP_TABLE  = "concProgAppTable";
  static String BF_REQUEST_ID_TABLE  = "reqIdTable";
  static String BF_CT_SERVICE_APP_TABLE  = "ctSvcAppTable";
  static String BF_CT_SERVICE_NAME_TABLE = "ctSvcNameTable";
  static String BF_PROC_ID_TABLE = "procIdTable";
  static String BF_CONC_PROC_ID_TABLE = "concProcIdTable";
  static String BF_SESSION_ID_TABLE = "sessionIdTable";
  static String BF_FORM_APPLICATION_TABLE = "formAppTable";
  static String BF_FORM_NAME_TABLE = "formNameTable";
  static String BF_THREAD_TABLE = "threadTable";
  static String BF_TRANSACTION_ID_TABLE = "transactionIdTable";

  /**
   * No separator is added, so the session key comes out as target + ":" +
   * "...BflowLovHandlerstartIndex" + lovName, for example
   * "appsA:...BflowLovHandlerstartIndexuserTable".
   */
  static String START_INDEX    = packageName + "startIndex";

  /**
   * Controls only the systemOutPrintln trace lines in getLovTableData.
   */
  static boolean DEBUG = false;

  public static final String clNm =
    "oracle.apps.fnd.oam.bizexcep.handlers.BflowLovHandler";

  /**
   * When the page has a "target" property, that value is recorded as the current apps name;
   * otherwise the stored apps name is fetched. The method returns false only when neither exists,
   * and every caller then gives up and returns null. The fallback value is not written back to the
   * page.
   */
  private static boolean parsePageProperty(BajaContext bajaContext,
                                           Page page)
  {
    String target = page.getProperty("target");

    if ( target == null )
    {
      target = getCurrentAppsName(bajaContext);
    }
    else
    {
      setCurrentAppsName(bajaContext, target);   // appsName
    }

    if(target == null)
    {
      return false;
    }
    return true;
  }

  /**
   * Pulls the context and page out of the rendering context so rendering callbacks can use the
   * same check.
   */
  private static boolean parsePageProperty(RenderingContext rc)
  {
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);

    return parsePageProperty(bajaContext , page);
  }

  /**
   * Builds one localized "search and select" header for each of the 23 LOV keys, using
   * getTranslatedHeader. The map is saved through OAMSupportUtil.savePage under packageName +
   * ".getLovDesc" and is then returned. Any label missing from the resource bundle throws out of
   * this method.
   */
  public static DataObject getLovDesc(RenderingContext rc, 
                                      String poolName, 
                                      String rowGetType)
  {
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);

    DictionaryData dataObject = new DictionaryData();
    dataObject.put(BF_APPLICATION_TABLE, getTranslatedHeader(rc, "BF_APPLICATION"));
	dataObject.put(BF_USER_TABLE, getTranslatedHeader(rc, "BF_USER"));
    dataObject.put(BF_COMP_TABLE, getTranslatedHeader(rc, "BF_COMP"));
    dataObject.put(BF_NODE_TABLE, getTranslatedHeader(rc, "BF_NODE"));
    dataObject.put(BF_SEC_GRP_TABLE, getTranslatedHeader(rc, "BF_SG"));
     dataObject.put(BF_RESP_TABLE, getTranslatedHeader(rc, "BF_RESP"));
    dataObject.put(BF_HOST_TABLE, getTranslatedHeader(rc, "BF_HOST"));
    dataObject.put(BF_AUDSID_TABLE, getTranslatedHeader(rc, "BF_AUDSID"));
    dataObject.put(BF_JVM_TABLE, getTranslatedHeader(rc, "BF_JVM"));
    dataObject.put(BF_DATABASE_INSTANCE_TABLE, getTranslatedHeader(rc, "BF_DATABASE_INSTANCE"));
    dataObject.put(BF_ECID_ID_TABLE, getTranslatedHeader(rc, "BF_ECID_ID"));
    dataObject.put(BF_CT_CONC_PROG_NAME_TABLE, getTranslatedHeader(rc, "BF_CT_CONC_PROG_NAME"));
    dataObject.put(BF_CT_CONC_PROG_APP_TABLE, getTranslatedHeader(rc, "BF_CT_CONC_PROG_APP"));
    dataObject.put(BF_REQUEST_ID_TABLE, getTranslatedHeader(rc, "BF_REQUEST_ID"));
    dataObject.put(BF_CT_SERVICE_APP_TABLE, getTranslatedHeader(rc, "BF_CT_SERVICE_APP"));
    dataObject.put(BF_CT_SERVICE_NAME_TABLE, getTranslatedHeader(rc, "BF_CT_SERVICE_NAME"));
    dataObject.put(BF_PROC_ID_TABLE, getTranslatedHeader(rc, "BF_PROC_ID"));
    dataObject.put(BF_CONC_PROC_ID_TABLE, getTranslatedHeader(rc, "BF_CONC_PROC_ID"));
    dataObject.put(BF_SESSION_ID_TABLE, getTranslatedHeader(rc, "BF_SESSION_ID"));
    dataObject.put(BF_FORM_APPLICATION_TABLE, getTranslatedHeader(rc, "BF_FORM_APPLICATION"));
    dataObject.put(BF_FORM_NAME_TABLE, getTranslatedHeader(rc, "BF_FORM_NAME"));
    dataObject.put(BF_THREAD_TABLE, getTranslatedHeader(rc, "BF_THREAD"));
    dataObject.put(BF_TRANSACTION_ID_TABLE, getTranslatedHeader(rc, "BF_TRANSACTION_ID"));

    OAMSupportUtil.savePage(rc, packageName + ".getLovDesc", dataObject);

    return dataObject;
  }

  /**
   * Returns the data for one page of one LOV. It checks the target, opens a connection, runs the
   * query chosen by lovName with the user's search text, and releases the connection. It then
   * slices the rows through getMappedList and packs either an error node or an ok node with the
   * rows, the paging values, the destination and the header.
   */
  public static DataObject getLovTableData(RenderingContext rc, 
                                           String tableName, 
                                           String rowNumber, 
                                           String lovName)
  {
     if(DEBUG)
       Logger.systemOutPrintln("Inside: getLovTableData");

    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);

    String destination = null;

    // With no target available at all, the caller gets null instead of a DictionaryData.
    if(!parsePageProperty(rc))
      return null;

    // Read straight from the page, not from the fallback apps name. The same value selects the
    // connection and goes onto each destination page.
    String appsTarget = page.getProperty("target");
    ArrayMap attrMap = new ArrayMap();
    String errorMessage = null;

    DataObject[] rs = null;
    String headerText = "";
    String [][] lovData = (String [][])null;
    int maxRows = 0;
    Connection conn = null;
    try
    {
      // The connection is taken before the branches. It is given back at the first
      // returnAppsDatabaseConnection call on success, or in the finally block if an exception is
      // thrown before that point.
      conn = getAppsDatabaseConnection(rc, appsTarget);
      // A missing search parameter becomes "", which is then passed unchanged to the CpLOVUtil
      // query.
      String searchFor = getLovInputParameter(rc);
      if(searchFor == null)
      {
        searchFor = "";
      }
      Object tempArray[] = null;

      // These are separate ifs rather than else-ifs, but the keys are distinct, so at most one
      // branch runs. If none matches, lovData stays null, destination stays null and headerText
      // stays "". The result is then an okNode with zero rows and "max" of 0.
      if (lovName.equals(BF_APPLICATION_TABLE))
      {
	    if(DEBUG)
                 Logger.systemOutPrintln("Recognized BF_APPLICATION_TABLE");
        destination = "oam/kbf/applicationLov";
        // The destination page repeats target and searchFor, so the value returned in
        // "destination" reopens the same LOV with the same filter.
        Page destPage = new Page(destination);
        destPage.setProperty("target", appsTarget);
        destPage.setProperty("searchFor", searchFor);
        destination = PageUtil.getDestination(bc, destPage);
        lovData = CpLOVUtil.getAllApplicationLOV(searchFor, conn);

        headerText = getTranslatedHeader(rc, "BF_APPLICATION");
      }
	  
	 if (lovName.equals(BF_USER_TABLE))
      {
	     if(DEBUG)
                Logger.systemOutPrintln("Recognized BF_USER_TABLE");
        destination = "oam/kbf/userLov";
        Page destPage = new Page(destination);
        destPage.setProperty("target", appsTarget);
        destPage.setProperty("searchFor", searchFor);
        destination = PageUtil.getDestination(bc, destPage);
        lovData = CpLOVUtil.getUserLOV(searchFor, conn);

        headerText = getTranslatedHeader(rc, "BF_USER");
      }

      if (lovName.equals(BF_COMP_TABLE))
      {
         if(DEBUG)
                Logger.systemOutPrintln("Recognized BF_COMP_TABLE");
        destination = "oam/kbf/compLov";
        Page destPage = new Page(destination);
        destPage.setProperty("target", appsTarget);
        destPage.setProperty("searchFor", searchFor);
        destination = PageUtil.getDestination(bc, destPage);
        lovData = CpLOVUtil.getComponentLOV(searchFor, conn);
        headerText = getTranslatedHeader(rc, "BF_COMP");
      }

      if (lovName.equals(BF_NODE_TABLE))
      {
	    if(DEBUG)
            Logger.systemOutPrintln("Recognized BF_NODE_TABLE");
        destination = "oam/kbf/nodeLov";
        Page destPage = new Page(destination);
        destPage.setProperty("target", appsTarget);
        destPage.setProperty("searchFor", searchFor);
        destination = PageUtil.getDestination(bc, destPage);
        lovData = CpLOVUtil.getNodePlatLOV(searchFor, conn);
        headerText = getTranslatedHeader(rc, "BF_NODE");
      }
      if (lovName.equals(BF_SEC_GRP_TABLE))
      {
        if(DEBUG)
                Logger.systemOutPrintln("Recognized BF_SEC_GRP_TABLE");
        destination = "oam/kbf/secGrpLov";
        Page destPage = new Page(destination);
        destPage.setProperty("target", appsTarget);
        destPage.setProperty("searchFor", searchFor);
        destination = PageUtil.getDestination(bc, destPage);
        lovData = CpLOVUtil.getSecurityGroupLOV(searchFor, conn);
        headerText = getTranslatedHeader(rc, "BF_SG");
      }
	  
	  if (lovName.equals(BF_ECID_ID_TABLE))
      {
		    if(DEBUG)
                Logger.systemOutPrintln("Recognized BF_ECID_ID_TABLE");
            destination = "oam/kbf/ecidIdLov";
            Page destPage = new Page(destination);
            destPage.setProperty("target", appsTarget);
            destPage.setProperty("searchFor", searchFor);
            destination = PageUtil.getDestination(bc, destPage);
            lovData = CpLOVUtil.getEcidIdLOV(searchFor, conn);
            headerText = getTranslatedHeader(rc, "BF_ECID_ID");
      }
	  
	     if (lovName.equals(BF_RESP_TABLE))
      {
            if(DEBUG)
                Logger.systemOutPrintln("Recognized BF_RESP_TABLE");
		destination = "oam/kbf/respLov";
        Page destPage = new Page(destination);
        destPage.setProperty("target", appsTarget);
        destPage.setProperty("searchFor", searchFor);
        destination = PageUtil.getDestination(bc, destPage);
        lovData = CpLOVUtil.getAllResponsibilityWithKeyLOV(searchFor, conn);
        headerText = getTranslatedHeader(rc, "BF_RESP");
      }

      // conn is set to null right after it is returned, so the finally block does not hand it back
      // a second time.
      returnAppsDatabaseConnection(rc, conn);
      conn = null;

      // maxRows counts every matching row, not only the ten on the current page, so "max" lets the
      // client work out the total number of pages.
      if(lovData != null)
      maxRows = lovData.length;

      attrMap.put("max", String.valueOf(maxRows)); //Total rows
      // This call can also reset the stored start index to "1" when the stored value is past the
      // end.
      rs = getMappedList(lovData, rc, lovName);

    }
    catch (NullPointerException npe)
    {
        // Every failure is turned into a message instead of being rethrown. This label lookup can
        // itself throw if the bundle has no such key.
        errorMessage = getTranslatedLabel(rc, "NULL_POINTER_EXCEPTION");
    }
    catch (CpInvalidLoginException clie)
    {
        errorMessage = clie.getMessage();
    }
    catch (SQLInvalidCredentialsException sice)
    {
        errorMessage = sice.getMessage();
    }
    catch (SQLException sqle)
    {
        errorMessage = sqle.getMessage();
    }
    catch (Exception sce)
    {
        errorMessage = sce.getMessage();
    }
    finally
    {
      // This branch runs only when an exception came before the normal return of the connection. A
      // failure while returning it is logged and not passed on.
      if (conn != null)
      {
        try
        {
          returnAppsDatabaseConnection(rc, conn);
        }
        catch (Exception e)
        {
          Logger.println(e, 0);
        }
      }
    }

    // The "node" value tells the renderer which branch to show: "errNode" has only errMsg, and
    // "okNode" has the row set and the paging values.
    if(errorMessage != null)
    {
      attrMap.put("node","errNode");
      attrMap.put("errMsg", errorMessage);
    }
    else
    {
      attrMap.put("node","okNode");
      attrMap.put("row", new ArrayDataSet(rs));
      // This is read after getMappedList, so it already shows any reset to "1". "block" is the
      // fixed page size of 10.
      attrMap.put("value", getCurrentStartIndex(rc, lovName));
      attrMap.put("block", String.valueOf(getFetchSize()));
      attrMap.put("destination", destination);
      attrMap.put("header", headerText);
    }
	 if(DEBUG)
       Logger.systemOutPrintln("Out: getLovTableData");
    return new DictionaryData(attrMap);
  }

  /**
   * This and the six wrappers below fix lovName to one LOV key, so each LOV table can be bound
   * with the three-argument data signature.
   */
  public static DataObject getApplicationLovTableData(RenderingContext rc, 
                                                      String tableName, 
                                                      String rowNumber)
  {
    return getLovTableData(rc, tableName, rowNumber, BF_APPLICATION_TABLE);
  }
  
  public static DataObject getUserLovTableData(RenderingContext rc, 
                                                 String tableName, 
                                                 String rowNumber)
  {
    return getLovTableData(rc, tableName, rowNumber, BF_USER_TABLE);
  }

  public static DataObject getCompLovTableData(RenderingContext rc, 
                                               String tableName, 
                                               String rowNumber)
  {
    return getLovTableData(rc, tableName, rowNumber, BF_COMP_TABLE);
  }
  
   public static DataObject getNodeLovTableData(RenderingContext rc, 
                                                String tableName, 
                                                String rowNumber)
  {
    return getLovTableData(rc, tableName, rowNumber, BF_NODE_TABLE);
  }
  
   public static DataObject getSecGrpLovTableData(RenderingContext rc, 
                                                String tableName, 
                                                String rowNumber)
  {
    return getLovTableData(rc, tableName, rowNumber, BF_SEC_GRP_TABLE);
  }
  
  public static DataObject getEcidIdLovTableData(RenderingContext rc, 
                                                String tableName, 
                                                String rowNumber)
  {
    return getLovTableData(rc, tableName, rowNumber, BF_ECID_ID_TABLE);
  }

  public static DataObject getRespLovTableData(RenderingContext rc, 
                                               String tableName, 
                                               String rowNumber)
  {
    return getLovTableData(rc, tableName, rowNumber, BF_RESP_TABLE);
  }

  /**
   * Cuts the full LOV result down to the current page of at most getFetchSize() rows, as
   * name/desc/desc2 maps. Example with 23 rows and a stored index of "21": start is 20, last is
   * min(30, 23) = 23, and rows 20 to 22 come back. With a stored index of "31", the start of 30 is
   * at or past 23, so it drops to 0 and "1" is stored.
   */
  private static DataObject[] getMappedList(String[][] lovData, RenderingContext rc,
                                            String lovName)
  {
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);

    int maxIndex = 0;
    // A null result is treated like an empty one, so maxIndex stays 0.
    if(lovData != null)
      maxIndex = lovData.length;

    int startTrackIndex = 0;
    String tempStartIndex = getCurrentStartIndex(rc, lovName);
    if(tempStartIndex != null)
    {
      try
      {
        // The stored index is 1-based and the array index is 0-based. A value that will not parse
        // becomes -1 and is then clamped to 0.
        startTrackIndex = Integer.parseInt(tempStartIndex) - 1;
      }
      catch(Exception npe)
      {
        startTrackIndex = -1;
      }
    }
    if(startTrackIndex < 0)
      startTrackIndex = 0;

    // This also fires for an empty result, because 0 >= 0. An empty LOV therefore always stores
    // "1".
    if(startTrackIndex >= maxIndex) //start index past the end, go back to the first page
    {
      startTrackIndex = 0;
      setCurrentStartIndex(rc, lovName, String.valueOf(startTrackIndex + 1));//in page 1
    }

    // The end index is exclusive, capped both by the page size and by the number of rows.
    int lastTrackIndex = ( ((maxIndex > (startTrackIndex + getFetchSize())))
                          ? (startTrackIndex + getFetchSize()) : maxIndex);

    int length = 0;
    // With no rows, length stays 0, so the loop below never reads lovData.
    if(maxIndex > 0)
      length = (lastTrackIndex - startTrackIndex);

    DataObject[] result = new DataObject[length];

    for(int i=startTrackIndex; i< lastTrackIndex; i++)
    {
      ArrayMap attrMap = new ArrayMap();
      // Column 0 is the name and columns 1 and 2 are the descriptions. Missing columns and null
      // cells all become "", and any columns after the third are ignored.
      String name = lovData[i][0];
      String desc = "";
      String desc2 = "";
      if(lovData[i].length > 1)
        desc = lovData[i][1];
      if(lovData[i].length > 2)
        desc2 = lovData[i][2];

      if(name == null)
        name = "";
      if(desc == null)
        desc = "";
      if(desc2 == null)
        desc2 = "";

      // Only the comp LOV changes its third column; every other LOV passes desc2 through
      // unchanged.
      if(BF_COMP_TABLE.equals(lovName) && !JavaUtil.isNullOrEmpty(desc2))
      {
          //show the component type in its display form
          desc2 = CommonHandler.getComponentTypeForDisplay(bc, desc2);
      }

      attrMap.put("name", name);
      attrMap.put("desc", desc);
	    attrMap.put("desc2", desc2);
      // The offset by startTrackIndex fills the result array from index 0, whatever the page
      // position.
      result[i-startTrackIndex] = new DictionaryData(attrMap);
    }
    return result;
  }
  
 /**
  * Handles a paging event. Request parameter names are matched by prefix: the value of a
  * "source..." parameter is the LOV key, and a "value..." parameter is the new 1-based start
  * index. If several names share a prefix, the last one returned by the enumeration wins. The
  * method always returns null, and errors are only logged.
  */
 public static EventResult tableNavigation(BajaContext bc, Page page, 
                                            PageEvent event)
   throws Throwable
  {
    // Without a target, nothing is stored and the page is left as it is.
    if ( !parsePageProperty(bc, page) ) return null;

    try
    {
      String sourcenPrefix = null;
      String newValue = null;
      String size = null;
      for (Enumeration e = event.getParameterNames() ; e.hasMoreElements() ;)
      {
        String paramName = (String) e.nextElement();
        if(paramName.startsWith("source"))
        {
          sourcenPrefix = event.getParameter(paramName);
        }
        if(paramName.startsWith("value"))
        {
          newValue = event.getParameter(paramName);
        }
        if(paramName.startsWith("size"))
        {
          size = event.getParameter(paramName);
        }
      }
      // A missing value sends the LOV back to its first row.
      if(newValue == null)
        newValue = "1";
      setCurrentStartIndex(bc, page, sourcenPrefix, newValue);
    }catch(Exception e)
    {
      Logger.println(e, 0);
    }
    return null;
  }
  
   /**
    * Reads the 1-based start index for one LOV on the current target. It defaults to "1" when
    * nothing has been stored yet.
    */
   private static String getCurrentStartIndex(RenderingContext rc, 
                                              String lovName)
  {
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);

    String appsName = page.getProperty("target");
    String idx = (String)getSessionObject(rc, appsName + ":" + START_INDEX + lovName);
    if(idx == null )
      idx = "1";
    return idx;
  }

  /**
   * Overload for the event handler, which has a BajaContext and a Page but no RenderingContext. It
   * must build the same key as the reader, or the stored index is never found.
   */
  private static void setCurrentStartIndex(BajaContext bc, Page page, 
                                           String lovName, String idx)
  {
    String appsName = page.getProperty("target");
    setSessionObject(bc, appsName + ":" + START_INDEX + lovName, idx );
  }

  /**
   * Overload used while rendering, for the reset in getMappedList.
   */
  private static void setCurrentStartIndex(RenderingContext rc, String lovName,
                                           String idx)
  {
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);

    String appsName = page.getProperty("target");
    setSessionObject(rc, appsName + ":" + START_INDEX + lovName, idx);
  }

  /**
   * The number of rows in one LOV page. It is used both for slicing in getMappedList and for the
   * "block" value sent to the client.
   */
  private static int getFetchSize()
  {
    return 10;
  }

  /**
   * Looks up the label in the bundle for the request's locale. ResourceBundle.getString throws
   * MissingResourceException for an unknown key, and this method does not catch it.
   */
  private static String getTranslatedLabel(BajaContext bc, String label)
  {
    String translatedLabel = "";

    ResourceBundle rb = 
      ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", bc.getLocaleContext().getLocale());

    translatedLabel = rb.getString(label);

    return translatedLabel;
  }

  private static String getTranslatedLabel(RenderingContext rc, String label)
  {
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    return getTranslatedLabel(bc, label);
  }

  /**
   * Formats the bundle's BF_SEARCH_AND_SELECT pattern with MessageFormat, passing the translated
   * label as argument {0}. For example, a pattern "Search and Select: {0}" with a label resolving
   * to "User" gives "Search and Select: User". Under MessageFormat rules, single quotes in the
   * pattern are quoting characters, so a literal apostrophe must be written twice. Each call
   * writes three log lines.
   */
  private static String getTranslatedHeader(BajaContext bc, String label)
  {
    ResourceBundle rb =
        ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",
                                 bc.getLocaleContext().getLocale());

    Logger.println("In getTranslatedHeader", 0);
    String lHeader = rb.getString("BF_SEARCH_AND_SELECT");

    Logger.println("lHeader: " + lHeader, 0);
    String lAppend = rb.getString(label);

    Logger.println("lAppend: " + lAppend, 0);
    Object[] lArgs = new Object[1];
    lArgs[0] = lAppend;

    MessageFormat lFormatter = new MessageFormat(lHeader);
    lHeader = lFormatter.format(lArgs);

    return lHeader;
  }

  private static String getTranslatedHeader(RenderingContext rc, String label)
  {
    BajaContext lBajaContext = BajaRenderingContext.getBajaContext(rc);

    return getTranslatedHeader(lBajaContext, label);
  }

  /**
   * Returns a javascript: link that calls selectLov with a fresh java.rmi.server.UID string, so
   * each call produces a different id.
   */
  public static DataObject getSelectLov(RenderingContext rc, String poolName, String rowGetType)
  {
    DictionaryData dataObject = new DictionaryData();
    String selectLov;

    String uid = new UID().toString();
    selectLov = "javascript:selectLov('"+ uid + "')";
    dataObject.put("programName", selectLov);
    return dataObject;
  }

  /**
   * Builds the launch URIs for eight LOV pop-ups. Each pop-up page carries the target and one UID
   * that is shared within this call, and each is encoded and passed to getLaunchLovURI with its
   * own short code ("a", "u", "c", "sg", "eid", "nd", "r", "ra"). Each URI is stored under its own
   * "...Launch" key.
   */
  static DataObject getLaunchString(RenderingContext rc , String poolName, String rowGetType, String launchStringName)
  {
    DictionaryData dataObject = new DictionaryData();
    String appLov = "";
    String userLov = "";
    String compLov = "";
    String nodeLov = "";
    String secGrpLov = "";
    String ecidIdLov = "";
	String respLov = "";
    String respAppLov = "";

    BajaContext bc = BajaRenderingContext.getBajaContext(rc);

    Page page = BajaRenderingContext.getPage(rc);
    // The target is read from the decoded page, unlike the other methods here, which read the raw
    // page property.
    page = PageUtil.getDecodedPage(bc, page);

    String target = page.getProperty("target");

    // All eight launch pages get the same uid, so they share one id for the page built from this
    // call.
    String uid = new UID().toString();

    Page appLOVPage = new Page("oam/kbf/applicationLov");
    appLOVPage.setProperty("target", target);
    appLOVPage.setProperty("uid", uid);

    appLov = getLaunchLovURI(rc, bc.getPageEncoder().encodePage(appLOVPage), 
                             launchStringName, "a", launchStringName, "dummy");
    dataObject.put("applicationLaunch", appLov);
    
    Page userLOVPage = new Page("oam/kbf/userLov");
    userLOVPage.setProperty("target", target);
    userLOVPage.setProperty("uid", uid);
    userLov = getLaunchLovURI(rc, bc.getPageEncoder().encodePage(userLOVPage), 
                             launchStringName, "u", launchStringName, "dummy");
    dataObject.put("userLaunch", userLov);

    Page compLOVPage = new Page("oam/kbf/compLov");
    compLOVPage.setProperty("target", target);
    compLOVPage.setProperty("uid", uid);
    compLov = getLaunchLovURI(rc, bc.getPageEncoder().encodePage(compLOVPage), 
                             launchStringName, "c", launchStringName, "dummy");
    dataObject.put("compLaunch", compLov);
	
    Page secGrpLOVPage = new Page("oam/kbf/secGrpLov");
    secGrpLOVPage.setProperty("target", target);
    secGrpLOVPage.setProperty("uid", uid);
    secGrpLov = getLaunchLovURI(rc, bc.getPageEncoder().encodePage(secGrpLOVPage), 
                             launchStringName, "sg", launchStringName, "dummy");
    dataObject.put("secGrpLaunch", secGrpLov);

      Page ecidIdLOVPage = new Page("oam/kbf/ecidIdLov");
      ecidIdLOVPage.setProperty("target", target);
      ecidIdLOVPage.setProperty("uid", uid);
      ecidIdLov = getLaunchLovURI(rc, bc.getPageEncoder().encodePage(ecidIdLOVPage), 
                               launchStringName, "eid", launchStringName, "dummy");
      dataObject.put("ecidIdLaunch", ecidIdLov);
	  
	Page nodeLOVPage = new Page("oam/kbf/nodeLov");
    nodeLOVPage.setProperty("target", target);
    nodeLOVPage.setProperty("uid", uid);
    nodeLov = getLaunchLovURI(rc, bc.getPageEncoder().encodePage(nodeLOVPage), 
                             launchStringName, "nd", launchStringName, "dummy");
    dataObject.put("nodeLaunch", nodeLov);
	
	  Page respLOVPage = new Page("oam/kbf/respLov");
    respLOVPage.setProperty("target", target);
    respLOVPage.setProperty("uid", uid);
    respLov = getLaunchLovURI(rc, bc.getPageEncoder().encodePage(respLOVPage), 
                             launchStringName, "r", launchStringName, "dummy");
    dataObject.put("respLaunch", respLov);
	
	// This is the same application LOV page as applicationLaunch, set apart only by the "ra" code
	// and the respAppLaunch key.
	Page respAppLOVPage = new Page("oam/kbf/applicationLov");
    respAppLOVPage.setProperty("target", target);
    respAppLOVPage.setProperty("uid", uid);
    respAppLov = getLaunchLovURI(rc, bc.getPageEncoder().encodePage(respAppLOVPage), 
                             launchStringName, "ra", launchStringName, "dummy");
    dataObject.put("respAppLaunch", respAppLov);

    return dataObject;
  }
}
