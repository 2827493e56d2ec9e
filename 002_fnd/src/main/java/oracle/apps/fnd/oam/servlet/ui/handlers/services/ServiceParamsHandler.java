package oracle.apps.fnd.oam.servlet.ui.handlers.services;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.List;

import oracle.apps.fnd.oam.bobj.manager.gs.ServiceParamList;
import oracle.apps.fnd.oam.bobj.manager.gs.ServiceParams;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * ServiceParamsHandler class supplies the tables of Forms and Web
 * service parameters.
 *
 */
public class ServiceParamsHandler extends OAMHandler
{
  public static final String RCS_ID=
      "$Header: ServiceParamsHandler.java 120.1 2008/01/10 14:28:22 jdoe ship $";

  /*
   * --------------------------------------
   *]              STATIC DATA
   * --------------------------------------
   */

  private static boolean DEBUG = false;
  private static final String clNm =
      "oracle.apps.fnd.oam.servlet.ui.handlers.services.ServiceParamsHandler";

  /**
   * Session key holding the name of the Forms list last opened. A request without a target, such
   * as paging, reads it here.
   */
  private static final String CURRENT_FORMS_BOBJ =
      clNm + "." + "CURRENT_FORMS_BOBJ";

  private static final String CURRENT_WEB_BOBJ =
      clNm + "." + "CURRENT_WEB_BOBJ";


  /**
   * Prefix of the per-target session key, which is prefix + "." + target.
   */
  private static final String P_FORMS_BOBJ =
      clNm + "." + "FORMS_BOBJ";

  private static final String P_WEB_BOBJ =
      clNm + "." + "WEB_BOBJ";

  // Data-dictionary keys
  private static String HOST_NAME = "hostName";
  private static String PORT      = "port";
  private static String LOGFILE   = "logFile";

  /**
   * Constructor
   */
  public ServiceParamsHandler()
  {
    super();
  }


  /*----------------------------------
   * getFormsDataTable(RenderingContext,
   *                 String,
   *                 String)
   *
   * Returns the table of Forms service parameters for the target.
   *
   ---------------------------------*/

  public static DataObject getFormsDataTable(RenderingContext pRC,
                                             String pSsid,
                                             String pPlsqlParams)
  {
    final String METHOD_NAME = "getFormsDataTable";

    // log method-entry-state
    Logger.println("In:" + clNm + "." + METHOD_NAME,
                   0);

    Exception ex = null;

    BajaContext bCtx      = BajaRenderingContext.getBajaContext(pRC);
    Page pg               = BajaRenderingContext.getPage(pRC);

    String heading     = null;
    TableData theTable = null;

    try {
      String target = pg.getProperty("target");

      String currentFormsBobjName;

      // If the target value from the requestor is null, that means we've
      // entered this page by clicking on the "next" button in the table
      // rather than by selecting the New Bo from the download queue.
      if(target == null)
      {
        // With no target, the last stored name is reused. If none was stored, the name is null and
        // no table can be built, so the error node is returned.
        currentFormsBobjName = (String)
            getSessionObject(pRC,
                             CURRENT_FORMS_BOBJ);
      } else {
        // For target "PROD" the key is clNm + ".FORMS_BOBJ.PROD". Each target keeps its own list
        // in the session.
        currentFormsBobjName = P_FORMS_BOBJ + "." + target;

        setSessionObject(pRC,
                         CURRENT_FORMS_BOBJ,
                         currentFormsBobjName);
      }

      ServiceParamList serviceParamsBobj =
          (ServiceParamList)getSessionObject(pRC,
                                currentFormsBobjName);

      if(serviceParamsBobj == null)
      {
        // Strips the prefix and its dot to recover the target, e.g. "PROD" from the key above.
        String appsName = currentFormsBobjName.substring(P_FORMS_BOBJ.length()+1);
        if(DEBUG)
        {
          Logger.println("appsName:" + appsName, 0);
        }

        // Stored in the session before loading, so later requests for the target reuse it and
        // reload only as getTableRows decides.
        serviceParamsBobj = new ServiceParamList(appsName, "FormsL" );
        setSessionObject(pRC,
                         currentFormsBobjName,
                         serviceParamsBobj);
      }

      // The table starts at row index 1
      int startIdx          = 1;

      DataObject dObjs[]  = getTableRows(serviceParamsBobj, pRC);

      theTable      = new TableData(dObjs,         // table dataObjects
                                    startIdx,
                                    serviceParamsBobj.size());
      // Block size equals the row count, so all rows show in one block.
      theTable.setBlockSize(serviceParamsBobj.size());

      heading       = getTableHeader(serviceParamsBobj.getAppsName(), bCtx);

    } catch(Exception e) {
      // Kept so getTableDataMap returns the error node. heading and theTable stay null.
      ex = e;
      Logger.println(e, 1);
    }

    // log method-exit-state
    Logger.println("Out:" + clNm + "." + METHOD_NAME,
                   0);

    // Built and saved on success and on failure alike.
    DictionaryData retValue1 = getTableDataMap(ex, heading, theTable);
    OAMSupportUtil.savePage(pRC,
                        clNm + "." + "getFormsDataTable",
                        retValue1);
    return retValue1;   
  }  // End of method getFormsDataTable.


  /*----------------------------------
   * getWebDataTable(RenderingContext,
   *                 String,
   *                 String)
   *
   * Returns the table of Web (Apache) service parameters for the target.
   *
   ---------------------------------*/

  public static DataObject getWebDataTable(RenderingContext pRC,
                                           String pSsid,
                                           String pPlsqlParams)
  {
    final String METHOD_NAME = "getWebDataTable";

    // log method-entry-state
    Logger.println("In:" + clNm + "." + METHOD_NAME,
                   0);

    Exception ex = null;

    BajaContext bCtx      = BajaRenderingContext.getBajaContext(pRC);
    Page pg               = BajaRenderingContext.getPage(pRC);

    String heading     = null;
    TableData theTable = null;

    try {
      String target = pg.getProperty("target");

      String currentWebBobjName;

      // If the target value from the requestor is null, that means we've
      // entered this page by clicking on the "next" button in the table
      // rather than by selecting the New Bo from the download queue.
      if(target == null)
      {
        currentWebBobjName = (String)
            getSessionObject(pRC,
                             CURRENT_WEB_BOBJ);
      } else {
        // Same key scheme as the Forms table, under the WEB_BOBJ prefix.
        currentWebBobjName = P_WEB_BOBJ + "." + target;

        setSessionObject(pRC,
                         CURRENT_WEB_BOBJ,
                         currentWebBobjName);
      }

      ServiceParamList serviceParamsBobj =
          (ServiceParamList)getSessionObject(pRC,
                                currentWebBobjName);

      if(serviceParamsBobj == null)
      {
        // Recovers the target from the key, as in getFormsDataTable.
        String appsName = currentWebBobjName.substring(P_WEB_BOBJ.length()+1);
        if(DEBUG)
        {
          Logger.println("appsName:" + appsName, 0);
        }

        // The handle string is kept in the list and used by getTableRows for the query.
        serviceParamsBobj = new ServiceParamList(appsName, "Apache" );
        setSessionObject(pRC,
                         currentWebBobjName,
                         serviceParamsBobj);
      }

      // The table starts at row index 1
      int startIdx          = 1;

      DataObject dObjs[]  = getTableRows(serviceParamsBobj, pRC);

      theTable      = new TableData(dObjs,         // table dataObjects
                                    startIdx,
                                    serviceParamsBobj.size());
      theTable.setBlockSize(serviceParamsBobj.size());

      heading       = getTableHeader(serviceParamsBobj.getAppsName(), bCtx);

    } catch(Exception e) {
      ex = e;
      Logger.println(e, 1);
    }

    // log method-exit-state
    Logger.println("Out:" + clNm + "." + METHOD_NAME,
                   0);

    DictionaryData retValue = getTableDataMap(ex, heading, theTable);

    OAMSupportUtil.savePage(pRC,
                        clNm + "." + "getWebDataTable",
                        retValue);
    return retValue;     
  }  // End of method getWebDataTable


  /**
   * Builds the data dictionary returned to the page: the error node and
   * message if an exception occurred, otherwise the header and the table.
   *
   */
  public static DictionaryData getTableDataMap(Exception ex,
                                       String heading,
                                       DataObject theTable)
    throws NullPointerException
  {

    // Return object (data dictionary for UI Lab)
    ArrayMap retMap =
        new ArrayMap(4, 4);

    // On error only node and errMsg are set; header and currentTable are absent.
    if (ex != null)
    {
      // If an exception was thrown:
      retMap.put("node",   "errNode");
      retMap.put("errMsg", ex.toString());

    } else {
      /*
       * Build a data dictionary as a return value to JSP
       *
       * Note: If you change the keys here, you most likely
       *       need to adjust the jspx as well!!!
       */

      retMap.put("node",        "okNode");

      retMap.put("header", heading);


      retMap.put("currentTable", theTable);

    }

    return new DictionaryData(retMap);
  }    //    End of method getTableDataMap



  // ===========================================================
  // ================== INTERNAL HELPERS =======================
  // ===========================================================

  // Loads the list from the database when it is empty or the page was
  // reloaded, and maps it to table rows.
  private static DataObject[] getTableRows(ServiceParamList pBobj,
                                    RenderingContext pRC)
    throws Exception
  {
    // Loads when the list is empty or the page was reloaded. A target with no rows therefore
    // queries the database on every call.
    if (pBobj.isEmpty() || isPageReloaded(pRC))
    {
      Connection conn =
          getAppsDatabaseConnection(pRC, pBobj.getAppsName());

      try {
        // The query uses the handle the list was created with, "FormsL" or "Apache".
        pBobj.retrieveList(pBobj.getSrvHandle(), conn);
      } finally {
        returnAppsDatabaseConnection(pRC, conn);
      }
    }

    return getMappedList(pBobj.getList());
  } // End of method getTableRows



  // Builds the table header for the given target.
  private static String getTableHeader(String pTarget, BajaContext bCtx)
  {
    bCtx.getLocaleContext().getLocale();
    String templateStr = "List of Forms: ";
    Object args[] = {pTarget};

    // pTarget is a format argument, not part of the pattern, so quotes or braces in it are kept.
    // "PROD" gives "List of Forms: PROD".
    return (new MessageFormat(templateStr + "{0}")).format(args);
  } // End of methods getTableHeader



  /**
   * Create a DataObject array out of the 'ServiceParams' attributes
   * contained in 'pList'.
   *
   * @param pList
   * @return array of ServiceParams dataObjects
   */

  private static DataObject[] getMappedList(List pList)
  {
    final String METHOD_NAME = "getMappedList";

    // log method-entry-state
    Logger.println("In:" + clNm + "." + METHOD_NAME,
                   0);

    // An empty list gives a zero-length array. Row order follows the list, and each element must
    // be a ServiceParams or the cast throws.
    int cnt               = pList.size();
    DataObject retValue[] =
        new DataObject[cnt];

    for (int i = 0; i < cnt; i++)
    {
      ServiceParams params = (ServiceParams) pList.get(i);

      ArrayMap dataMap =
          new ArrayMap(3);

      dataMap.put(HOST_NAME, params.getHostName());

      dataMap.put(PORT,      params.getPort());

      dataMap.put(LOGFILE,   params.getLogFile());

      retValue[i] = new DictionaryData(dataMap);
    }

    // log method-exit-state
    Logger.println("Out:" + clNm + "." + METHOD_NAME,
                   0);

    return retValue;
  } // End of method getMappedList
} // End of class ServiceParamsHandler
