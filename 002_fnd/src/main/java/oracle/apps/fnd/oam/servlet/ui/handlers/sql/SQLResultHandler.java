/*
 * Turns SQL and shell command results kept in the HTTP session into data objects for a UI table,
 * and handles the page events that page, sort, filter, expand, refresh or export those results.
 * Each module key owns one SQLResultsHolder, stored in the session under SQL_RESULTS_HOLDER plus
 * ":" plus the module key. getResultTables walks a holder and calls getResultTable, which fills a
 * dictionary with keys such as "node", "errMsg", "row", "block" and several URLs. Each URL sends a
 * "source" parameter built by getResultTableKey. The event handlers look the result up by that
 * parameter, change its start index, sort, search filter, fetch size or block size, and leave the
 * next render to show the change.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.sql;

import java.sql.Types;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.oam.bobj.util.sql.SQLResults;
import oracle.apps.fnd.oam.bobj.util.sql.TableRow;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Every member is static, so the class keeps no state of its own; all state lives in the
 * session-held SQLResultsHolder and the SQLResults objects inside it.
 */
public class SQLResultHandler
extends OAMHandler
{
  public static final String RCS_ID="$Header: SQLResultHandler.java 120.7 2012/01/11 15:07:02 devuser ship $";
  public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.sql.SQLResultHandler";

  /**
   * Prefix for session keys; the module key is appended after a colon, so each module gets a
   * separate holder.
   */
  public static final String SQL_RESULTS_HOLDER="oracle.apps.fnd.oam.servlet.ui.handlers.sql.SQLResultHandler.sql_results_holder";

  public static final String DIAG_WIZARD = "oracle.apps.fnd.oam.servlet.ui.handlers.sql.SQLResultHandler.diag_wizard";
  /**
   * get the current chosen target
   * @param ctx
   * @param page
   * @return the "target" page property
   */
  private static  String getCurrentAppsName(BajaContext ctx, Page page)
  {
    return PageUtil.getDecodedPageProperty(ctx, page, "target");
  }

  /**
   * The session key depends only on the module key, not on the page; when nothing is stored yet,
   * an empty holder is created and stored, so this method never returns null.
   */
  public static SQLResultsHolder getSQLResultsHolderFromSession(
    BajaContext ctx, Page page, String moduleKey )
  {
    String sessionKey = SQL_RESULTS_HOLDER + ":"+moduleKey;
    SQLResultsHolder holder = (SQLResultsHolder)getSessionObject( ctx, sessionKey  );
    if( holder == null )
    {
      holder = new SQLResultsHolder(moduleKey);
      setSessionObject( ctx,  sessionKey, holder );
    }
    return holder;
  }

  /**
   * Overload for rendering code: takes the context and page out of the RenderingContext and
   * delegates.
   */
  public static SQLResultsHolder getSQLResultsHolderFromSession(
      RenderingContext rctx, String moduleKey)
  {
    return getSQLResultsHolderFromSession( BajaRenderingContext.getBajaContext(rctx),
        BajaRenderingContext.getPage(rctx), moduleKey  );
  }


  /**
   * Replaces whatever holder is stored for this module key.
   */
  public static void storeSQLResultsHolderToSession( BajaContext ctx,
      Page page, String moduleKey, SQLResultsHolder holder )
  {
    String sessionKey = SQL_RESULTS_HOLDER + ":"+moduleKey;
    setSessionObject( ctx, sessionKey, holder );
  }

  public static void storeSQLResultsHolderToSession( RenderingContext rctx,
      String moduleKey, SQLResultsHolder holder )
  {
    storeSQLResultsHolderToSession( BajaRenderingContext.getBajaContext(rctx),
        BajaRenderingContext.getPage(rctx), moduleKey, holder  );
  }

  /**
   * The lookup creates and stores a holder when none exists, so the session entry is always
   * removed; after the call no holder is stored for the module key.
   */
  public static void removeSQLResultsHolderToSession( BajaContext ctx,
      Page page, String moduleKey )
  {
    String sessionKey = SQL_RESULTS_HOLDER + ":"+moduleKey;
    SQLResultsHolder holder = getSQLResultsHolderFromSession( ctx, page, moduleKey );
    if( holder != null )
    {
      removeSessionObject( ctx, sessionKey );
    }
  }

  public static void removeSQLResultsHolderToSession( RenderingContext rctx,
      String moduleKey )
  {
    removeSQLResultsHolderToSession( BajaRenderingContext.getBajaContext(rctx),
        BajaRenderingContext.getPage(rctx), moduleKey  );
  }

  /**
   * Uses the result's own table key as the base of the key.
   */
  public static String getResultTableKey(SQLResults result)
  {
    return getResultTableKey( result.getTableKey() );
  }

  /**
   * For example, table key "q1" gives "q1__sqlResultTable"; searchStringInColumn reverses this by
   * cutting parameter names at the first "__".
   */
  public static String getResultTableKey(String key)
  {
    return key+"__"+"sqlResultTable";
  }

  /**
   * Maps each key in the holder to its rendered table, so the page can look up each table by the
   * same key the holder uses.
   */
  public static DataObject getResultTables(RenderingContext rctx,
       String strAppsName, String handlerName, String moduleKey)
  {
    SQLResultsHolder holder =
      getSQLResultsHolderFromSession( BajaRenderingContext.getBajaContext(rctx),
      BajaRenderingContext.getPage(rctx), moduleKey );
    // An empty holder yields an empty dictionary.
    int numOfTables = holder.getNumOfSQLResults();
    DictionaryData map = new DictionaryData();
    for( int i=0; i < numOfTables; i ++ )
    {
      String key = holder.getKeyForSQLResult(i);
      map.put(key, getResultTable( rctx, strAppsName,  handlerName, holder.getSQLResult(key) ) );
    }
    return map;
  }

  /**
   * Builds the data object rendered for one result table.
   * @param rctx
   * @param strAppsName
   * @param handlerName
   * @param result
   * @return
   */
  public static DataObject getResultTable( RenderingContext rctx, String strAppsName,
                                      String handlerName, SQLResults result )
  {
    String err;
    String node = null;
    BajaContext ctx=BajaRenderingContext.getBajaContext(rctx);
    Page page = BajaRenderingContext.getPage(rctx);
    // Collects every value the table template reads; it is wrapped as DictionaryData on return.
    ArrayMap resultDicionary = new ArrayMap(8, 8);

    DataObject[] resultList = null;
    DataObject[] columnList = null;
    ArrayDataSet columnNameList = null;
    String queryHeader;
    String script = null;
    String str = null;
    CReport report = null;
    err = null;
    queryHeader = null;
    str = null;

    try
    {
      // Whatever name the caller passed is replaced by the page's "target" property.
      strAppsName = getCurrentAppsName( ctx, page);
      // A null result or report throws here, and the NullPointerException handler below turns that
      // into the translated NULL_POINT_EXECEPTION message.
      report = result.getReport();
      script = report.getScript();
      queryHeader = result.getHeader();
      //always put the header.
      resultDicionary.put(QUERY_TITLE_HEADER, queryHeader);
      String tmpDir = OAMSupportUtil.getTmpDirName(ctx, page);
      // When a temporary directory name is known and the page name does not contain it, the data
      // is treated as expired and only an error node is produced.
      if( ( tmpDir!=null ) && ( page.getName().indexOf( tmpDir ) < 0 ) )
      {
        //The link has expired.
        err = OAMSQLHandler.getTranslatedLabel(rctx, "DATA_EXPIRED");
        node =  "errNode";
        resultDicionary.put("node",node);
        resultDicionary.put("errMsg",err);
      }
      else
      {
        // The table branch applies only to SQL-type results that are not run through
        // executeAsSQLPlusCommand; those go to the shell branch below.
        if( (result != null) && result.isSQLType() && (!result.executeAsSQLPlusCommand()) )
        {
          String searchString = result.getSearchString();
          String fieldKey = "search_string";
          // The search field is always present, so the template shows an empty box rather than a
          // missing value.
          if(searchString != null)
            resultDicionary.put(fieldKey,searchString);
          else
            resultDicionary.put(fieldKey, "");
          if( report.showScript() )
          {
            resultDicionary.put(OAMSQLHandler.RENDER_SQL_STATEMENT, "true" );
            String qd = result.getQueryDisplayString();
            if( qd != null )
            {
              resultDicionary.put(OAMSQLHandler.SUBSTITUTED_SQL_QUERY, qd );
            }
          }
          else
          {
            resultDicionary.put(OAMSQLHandler.RENDER_SQL_STATEMENT, "false" );
          }

          // A failed execution renders as a warning node; a null error message falls back to the
          // translated no-data-found label.
          if(!result.isExecutedSuccessful())
          {
            node = OAMSQLHandler.WARNING_NODE_VALUE;
            resultDicionary.put("node", node);
            String errMsg = result.getErrorMsg();
            if(errMsg==null)
            {
              errMsg = OAMSQLHandler.getTranslatedLabel(rctx, "ERR_MSG_NO_DATA_FOUND");
            }
            resultDicionary.put("errMsg",errMsg);
            String group = OAMSQLHandler.getTranslatedLabel(rctx, "WARNING");
            resultDicionary.put(OAMSQLHandler.MSG_TITLE, group);
          }
          else
          {
            // maxNum counts the entries the table will show. In row format it is the column count
            // when any rows exist, else 0. In column format it is the row count. For example, 3
            // rows by 5 columns gives 5 in row format and 3 in column format.
            int maxNum = 0;
            if( ! isColumnFormat( ctx, page, result ))//rows format
            {
              maxNum = result.getNumOfRows();
              if( (maxNum > 0 ) )
                maxNum = result.getNumOfColumns();
            }
            else
            {
              maxNum = result.getNumOfRows();
            }
            resultDicionary.put("max",String.valueOf(maxNum));
            String showViewAllBtn = "true";
            // A negative fetch size, set by showAll, is replaced by maxNum so one page covers
            // everything. A fetch size larger than maxNum means all rows already fit, so the
            // button is hidden; for example, fetch size 10 with 4 rows hides it.
            if(result.getFetchSize()<0)
            {
              result.setFetchSize(maxNum);
            }
            else if(result.getFetchSize()>maxNum)
            {
              showViewAllBtn = "false";
            }

            // Row format always hides the button, whatever the fetch size test decided.
            if( ! isColumnFormat( ctx, page, result ))//rows format, don't show view all button
            {
              showViewAllBtn = "false";
            }

            // Read after the fetch size adjustment above, so "show all" turns into the real row
            // count here.
            String viewOptions = String.valueOf(result.getFetchSize());
            String btnName = null;
            Page myP = null;
            myP = new Page(page.getName());
            String pageName = page.getName();
            Dictionary dict = PageUtil.getDecodedPage(ctx, page).getProperties();

            Hashtable backToPageParameters;
            String sourceKey;
            String eventName = "showAll";
            backToPageParameters = new Hashtable();
            sourceKey = getResultTableKey(result);
            backToPageParameters.put("source", sourceKey);
            // The "showAll" event URL keeps the current page properties and adds the source key
            // that the showAll handler uses to find this result.
            String showAllUrl = PageUtil.generatePageURL(true, ctx,  pageName, dict, eventName, backToPageParameters );
            resultDicionary.put("showAllURL", showAllUrl);

            btnName = null;
            // Normalizes the block size: null or anything other than VIEW_SET becomes VIEW_ALL,
            // and the button label matches the stored value. After showAll sets VIEW_SET, the
            // label reads VIEW_SET, and the next click goes back to paging.
            if(result.getBlockSize() == null)
            {
               btnName = OAMSQLHandler.getTranslatedLabel(rctx, "VIEW_ALL");
               result.setBlockSize("VIEW_ALL");
            }
            else if(result.getBlockSize().equalsIgnoreCase("VIEW_SET"))
            {
               btnName = OAMSQLHandler.getTranslatedLabel(rctx, "VIEW_SET");
               result.setBlockSize("VIEW_SET");
            }
            else
            {
               btnName = OAMSQLHandler.getTranslatedLabel(rctx, "VIEW_ALL");
               result.setBlockSize("VIEW_ALL");
            }
            resultDicionary.put("showButton", showViewAllBtn);
            resultDicionary.put("showButtonName", btnName);

            // In row format the block covers every column, so no paging happens.
            if(!isColumnFormat( ctx, page, result ))//rows format, don't show view all button
            {
              //show all the number of columns
              viewOptions = String.valueOf( maxNum );
            }
            resultDicionary.put("block", viewOptions);
            //format the query results into a table
            if( isColumnFormat( ctx, page, result ) )
            {
              resultList = getMappedListForResult( rctx, result, queryHeader);
            }
            else//rows format
            {
              resultList = getMappedListForResultForRowFormat( rctx, result, queryHeader );
            }
            // The header lists only visible columns, while the name list holds every column with
            // its zero-based position, for the filter selector.
            columnList = getHeaderColumns( result );
            columnNameList = getColumnNameList(result);

            resultDicionary.put("columnNameList", columnNameList);
            resultDicionary.put("selected_col_index", String.valueOf(result.getFilterIndex()));
            resultDicionary.put(OAMSQLHandler.COLUMN_KEY,new ArrayDataSet(columnList)); //table header
            node = "okNode";
            resultDicionary.put("node", node);
            resultDicionary.put("row",new ArrayDataSet(resultList));
            // The 1-based start index that tableNavigation sets from the "value" parameter.
            resultDicionary.put("value", String.valueOf(result.getCurrentStartIndex()));
            if(isColumnFormat(ctx, page, result))
            {
              resultDicionary.put( "isColumnFormat", "true" );
            }
            else//rows format
              resultDicionary.put("isColumnFormat", "false");
            resultDicionary.put("showTableDataOnly", result.getShowTableDataOnly()?"true":"false");
          }
        }
        //if it is a shell script command.
        else if( (result != null) && ( result.isShellType() || result.executeAsSQLPlusCommand() ) )
        {
          String strErrMsg = result.getErrorMsg();
          if( strErrMsg == null )
          {
            node = "okNode";
            resultDicionary.put("node", node);
            resultDicionary.put("shellResult",result.getShellResult());
          }
          else
          {
            //error node is only to render error message.
            //should not contain any data in error node.
            node = "errNode";
            resultDicionary.put("node", node);
            resultDicionary.put("errMsg",result.getErrorMsg());
          }
        }//end of else

        //update time
        if( result != null )
        {
          str = result.getUpdateTime();
          String pageName = null;
          Page myP = null;
          myP = new Page(page.getName());
          pageName = page.getName();
          Hashtable backToPageParameters;
          String sourceKey;
          // The refresh URL carries the same source key, so refreshResultSet can find this result.
          String eventName = "refreshResultSet";
          backToPageParameters = new Hashtable();
          sourceKey = getResultTableKey( result );
          backToPageParameters.put("source", sourceKey);
          Dictionary dict = PageUtil.getDecodedPage(ctx, page).getProperties();
          String refreshUrl = PageUtil.generatePageURL(true, ctx,  pageName, dict, eventName, backToPageParameters );
          resultDicionary.put("refreshURL", refreshUrl);

          //set the save files url
          String saveFiles = "false";
          String saveFilesUrl = "";
          // The save link is offered only when the report has a log key and its support-cart flag
          // is set; otherwise "saveFiles" is "false" and the URL is empty.
          if( (report != null) && (report.getLogKey() != null) &&
              (report.getAddToSupportCart() ) )
          {
            saveFiles = "true";
            saveFilesUrl = PageUtil.generatePageURL(true, ctx,  pageName, dict, "addAllFilesToSupportCart", backToPageParameters );
            resultDicionary.put("refreshURL", refreshUrl);
          }
          resultDicionary.put( "saveFiles", saveFiles );
          resultDicionary.put( "saveFilesURL", saveFilesUrl );

          //refresh button
          String showRefresh = "true";
          if( !result.getShowRefreshButton() )
          {
            showRefresh = "false";
          }
          resultDicionary.put( "showRefreshButton", showRefresh );

          //show the results
          String showResult = "true";
          if( ! result.getShowResult() )
          {
            showResult = "false";
          }
          resultDicionary.put( "showResult", showResult );

        }
      }
    }//end of try
    catch(java.lang.NullPointerException npe)
    {
      err = OAMSQLHandler.getTranslatedLabel(rctx, "NULL_POINT_EXECEPTION");
      Logger.println( npe, 0);
    }
    catch(oracle.apps.fnd.oam.sdk.connection.CpInvalidLoginException cile)
    {
      err = cile.getMessage();
      Logger.println( cile, 0);
    }
    catch(oracle.apps.fnd.oam.sdk.connection.SQLInvalidCredentialsException icsgu)
    {
      err = icsgu.getMessage();
      Logger.println( icsgu, 0);
    }
    catch(java.sql.SQLException sqle)
    {
      err = sqle.getMessage();
      Logger.println( sqle, 0 );
    }
    catch(Exception e)
    {
      err = e.getMessage();
      Logger.println( e, 0);
    }

    // Runs after the try block, so any error seen during building replaces the node with the error
    // node, even one chosen earlier.
    if(err != null)
    {
      resultDicionary.put("node",  "errNode");
      resultDicionary.put("errMsg", err);
    }

    // The encoded page URL and the update time are added on every path, including expiry and
    // errors.
    String dest = ctx.getPageEncoder().encodePageURL( page );
    resultDicionary.put(OAMSQLHandler.TABLE_DESTINATION, dest);
    // Falls back to the current time in the user's time zone when no update time was read, such as
    // after an exception or for expired data.
    if( str == null )
    {
      str = geCurrentDateTimeStringInUserTZ( ctx, page );
    }
    resultDicionary.put("updateTime", str);

    return new DictionaryData(resultDicionary);
  }


  /**
   * Only the start index changes. When several parameter names start with "value", the last one
   * enumerated wins, and with none the view returns to row 1. Exceptions are logged and not
   * rethrown, and null is returned in every case.
   */
  public static EventResult tableNavigation(
   BajaContext ctx, Page page, PageEvent event,
    SQLResults result ) throws Throwable
  {
    EventResult eventResult = null;
    try
    {
      Enumeration enumTmp = event.getParameterNames();
      String paramName = null;
      String paramValue = null;
      String viewOption = null;
      while( enumTmp.hasMoreElements() )
      {
        paramName = (String)enumTmp.nextElement();
        if(paramName.startsWith("value"))
          paramValue = event.getParameter(paramName);
        if(paramName.startsWith("size"))
          viewOption = event.getParameter(paramName);
      }

      if(paramValue == null)
        paramValue = "1";
      result.setCurrentStartIndex(paramValue);

    }
    catch(Exception e)
    {
      Logger.println( e, 0 );
    }

    return eventResult;
  }



  /**
   * Does nothing without a "source" parameter or when the holder has no result under that key;
   * returns null in every case.
   */
  public static EventResult tableNavigation(
    BajaContext ctx, Page page, PageEvent event, String moduleKey)
    throws Throwable
  {
    String appsName = getCurrentAppsName( ctx, page);
    String sourceKey = event.getParameter("source");
    if(sourceKey != null)
    {
      SQLResultsHolder holder = getSQLResultsHolderFromSession( ctx, page, moduleKey );

      SQLResults result = null;
      if( holder != null )
      {
        result = holder.getSQLResult( sourceKey );
      }
      if( result != null )
        tableNavigation( ctx, page, event, result  );
    }
    return null;
  }

  /**
   * Sets a locale-aware Collator, then reads the column index from parameter names containing
   * "value" and the sort state from names containing "state". Only "descending" passes true to
   * setSortOnColumn; "ascending", any other state and a missing state all pass false. The column
   * index stays -1 when absent. Any exception, such as a non-numeric index, is swallowed, possibly
   * after the comparator was already set.
   */
  public static void sortForSQLResults( BajaContext ctx, Page page,
      PageEvent event, SQLResults result ) throws Throwable
  {
    String strAppsName = getCurrentAppsName( ctx, page);
    String sourceKey = event.getParameter("source");
    if(sourceKey != null)
    {
      try{
        result.setComparator(java.text.Collator.getInstance(ctx.getLocaleContext().getLocale()));
        int columnIndex = -1;
        String filterState = null;
        Enumeration enumTmp = event.getParameterNames();
        String paramName = null;
        while (enumTmp.hasMoreElements())
        {
          paramName = (String) enumTmp.nextElement();

          if (paramName.indexOf("value") >= 0)//column index
          {
            String tmpStr = event.getParameter(paramName);
            if (tmpStr != null)
              columnIndex = Integer.parseInt(tmpStr);
          }
          if (paramName.indexOf("state") >= 0)//column sorting state
          {
            filterState = event.getParameter(paramName);
          }
        }//end of while

        if (filterState != null)
        {
          if (filterState.equals("descending"))
          {
            result.setSortOnColumn(columnIndex, true);
          }
          else if (filterState.equals("ascending"))
          {
            result.setSortOnColumn(columnIndex, false);
          }
          else
          {
            result.setSortOnColumn(columnIndex, false);
          }
        }
        else
        {
          result.setSortOnColumn(columnIndex, false);
        }

        // Sorting restarts the view at the first row.
        result.setCurrentStartIndex(1);
      }
      catch(Exception e)
      {
      }
    }
  }

  /**
   * Finds the result named by the "source" parameter and sorts it; returns null in every case.
   */
  public static EventResult sort(
      BajaContext ctx, Page page, PageEvent event, String moduleKey)
      throws Throwable
  {
    String strAppsName = getCurrentAppsName( ctx, page);
    String sourceKey = event.getParameter("source");
    if(sourceKey != null)
    {
      SQLResultsHolder holder = getSQLResultsHolderFromSession( ctx, page, moduleKey );

      SQLResults result = null;
      if( holder != null )
      {
        result = holder.getSQLResult( sourceKey );
      }
      if( result != null )
        sortForSQLResults( ctx, page, event, result  );
    }
    return null;
  }

  /**
   * Null or failed results are left alone. The search text and column index come from parameters
   * named by the result's field keys, and a missing or non-numeric column index raises
   * NumberFormatException out of this method.
   */
  public static EventResult searchStringInColumn(
        BajaContext ctx, Page page, PageEvent event, SQLResults result)
          throws Throwable
  {
    String strAppsName = getCurrentAppsName( ctx, page);

    if( (result == null) || (! result.isExecutedSuccessful() ) )
    {
      return null;
    }

    String key1 = result.getFieldKey("search_string");
    String key2 = result.getFieldKey("column_index");

    Logger.systemOutPrintln( "key1" +key1 );
    Logger.systemOutPrintln( "key2" +key2);

    String inputStr = event.getParameter( key1 );
    int columnIndex = Integer.parseInt( event.getParameter( key2) );
    result.setSearchFilter(columnIndex, inputStr);
    // A new filter always restarts at the first row.
    result.setCurrentStartIndex(1);
    return null;

  }

  /**
 * Handle the search string event
 *
 * @param ctx the context
 * @return null
 */
  public static EventResult searchStringInColumn(
     BajaContext ctx, Page page, PageEvent event, String moduleKey)
      throws Throwable
  {
    // The source key is recovered from the parameter name instead of a "source" parameter. For
    // example, "q1__search_string" gives source "q1" and table key "q1__sqlResultTable". Every
    // matching parameter triggers a search on its own table; all other names are skipped.
    Enumeration enumTmp = event.getParameterNames();
    if(enumTmp == null )
      return null;

    String paramName = null;
    String sourceKey = null;
    String searchString = null;
    while(enumTmp.hasMoreElements())
    {
      paramName = (String )enumTmp.nextElement();
      if(paramName.indexOf("search_string") >=0)
      {
        searchString = (event.getParameter(paramName)).trim();
        sourceKey = paramName.substring(0,paramName.indexOf("__"));
      }
      else
      {
        continue;
      }

      SQLResultsHolder holder =
        getSQLResultsHolderFromSession( ctx, page, moduleKey );

      SQLResults result = null;
      String tableKey = getResultTableKey( sourceKey );
      if( holder != null )
      {
        result = holder.getSQLResult( tableKey );
      }
      if( result != null )
        searchStringInColumn( ctx, page, event, result   );
    }
    return null;
  }




  /**
   * Toggles the view of the result named by "source"; an unknown source just redirects back to the
   * same page.
   */
  public static EventResult showAll(
    BajaContext ctx, Page page, PageEvent event, String moduleKey)
    throws Throwable
  {
    String srcName = event.getParameter("source");
    SQLResultsHolder holder =
      getSQLResultsHolderFromSession( ctx, page, moduleKey );

    SQLResults result = null;
    if( holder != null )
    {
      result = holder.getSQLResult( srcName );
    }
    if( result != null )
      return showAll(ctx, page, event, result );
    else
      return new EventResult(RedirectUtils.getRedirectPage(ctx, page));
  }
  /**
   * A set block size other than VIEW_SET switches to show-all: start at row 1, fetch size -1
   * (which getResultTable turns into the row count), and VIEW_SET. A null block size or VIEW_SET
   * goes back to pages of 10 rows with VIEW_ALL. Because rendering sets a null block size to
   * VIEW_ALL, null only occurs before the first render.
   */
  public static EventResult showAll(
    BajaContext ctx, Page page, PageEvent event, SQLResults result)
    throws Throwable
  {
    if(result.getBlockSize() != null && !result.getBlockSize().equalsIgnoreCase("VIEW_SET"))
    {
      result.setCurrentStartIndex(1);
      result.setFetchSize(-1); //show all
      result.setBlockSize("VIEW_SET");
    }
    else
    {
      result.setFetchSize(10);
      result.setBlockSize("VIEW_ALL");
    }
    return new EventResult(RedirectUtils.getRedirectPage(ctx, page));
  }

  /**
   * Handle the refresh event for the result table named by the source parameter.
   *
   * @param ctx the context
   * @return event
   */
  public static EventResult refreshResultSet(
    BajaContext ctx, Page page, PageEvent event, String moduleKey)
    throws Throwable
  {
    String srcName = event.getParameter("source");
    SQLResultsHolder holder =
      getSQLResultsHolderFromSession( ctx, page, moduleKey );

    SQLResults result = null;
    if( holder != null )
    {
      result = holder.getSQLResult( srcName );
    }
    // Rebuilds the result only when the source key is found; either way the browser is redirected
    // back to the same page.
    if( result != null )
      return refreshResultSet(ctx, page, event, result );
    else
      return new EventResult(RedirectUtils.getRedirectPage(ctx, page));
  }

  /**
   * Handle the add all files to Support Cart Event. Adds the log files of
   * the result to the support cart and shows the confirmation page.
   *
   * @param ctx the context
   * @return event
   */
  public static EventResult addAllFilesToSupportCart(
    BajaContext ctx, Page page, PageEvent event, String moduleKey)
    throws Throwable
  {
    EventResult eventResult = null;
    try
    {
      // Failures inside the inner block are logged and turned into an error page carrying the
      // exception message. The outer catch returns whatever result was built, which is null when
      // no result matched the source key.
      try
      {
        String srcName = event.getParameter("source");
        SQLResultsHolder holder =
          getSQLResultsHolderFromSession( ctx, page, moduleKey );

        SQLResults result = null;
        if( holder != null )
        {
          result = holder.getSQLResult( srcName );
        }
        if( result != null )
        {
          OAMSQLHandler.addLogFilesToSupportCart( ctx, page, result );
          // Stores a redirect page for the current page and its properties under the support-cart
          // page session key before the confirmation page is returned.
          setSessionObject(ctx,
                           "oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil.SupportCartPage",
                           PageUtil.generateRedirectPage( ctx,
                                                          page.getName(),
                                                          page.getProperties() )
                           );
          eventResult = OAMSupportUtil.getConfirmationPage(ctx, page);
        }
      }
      catch (Exception e)
      {
        Logger.println(e, 1);
        return createErrorPage(ctx, e.getMessage());
      }
    }
    catch (Throwable t)
    {
      //any other failure returns the result built so far
    }
    return eventResult;
  }

  /**
   * Has OAMSQLHandler build a new result for this entry, then redirects back so the next render
   * shows it.
   */
  public static EventResult refreshResultSet(
    BajaContext ctx, Page page, PageEvent event, SQLResults result)
    throws Throwable
  {
    OAMSQLHandler.generateNewResult(ctx, page, result);
    return new EventResult(RedirectUtils.getRedirectPage(ctx, page));
  }

  /**
   * A null result or a missing report defaults to column format. More than one original row always
   * uses column format. Otherwise the report decides, so a single-row result whose report asks for
   * row format shows its columns as table rows.
   */
  public static boolean isColumnFormat( BajaContext ctx, Page page,
                                        SQLResults result ) throws Exception
  {

    if( result == null )
      return true;

    boolean columnFormat;
    //more than one original row always uses the column format.

    if( result.getNumOfOrigRows() > 1 )
    {
      columnFormat = true;
    }
    else
    {
      //get report.
      CReport report = result.getReport();
      if( report != null )
        columnFormat = report.isColumnFormat();
      else
        columnFormat = true;
    }
    return columnFormat;   //true means column format
  }
  /**
   * get a list DataObject object for UI display.
   * @param rctx
   * @param result
   * @param queryHeader
   * @return
   * @throws Exception
   */
  public static DataObject[] getMappedListForResult(
    RenderingContext rctx, SQLResults result, String queryHeader )
    throws Exception
  {
    BajaContext ctx = BajaRenderingContext.getBajaContext(rctx);
    Page page = BajaRenderingContext.getPage(rctx);
    ArrayMap map;

    // Pages through the result in column format: one data object per result row, from the current
    // start index for at most fetch size rows.
    int numOfRows = result.getNumOfRows();

    int startIdx = 0;
    int endIdx = 0;

    // The stored start index is 1-based and is converted to 0-based here; String.valueOf never
    // returns null, so the parse always runs.
    String myStartIdxStr = String.valueOf(result.getCurrentStartIndex());
    if(myStartIdxStr!=null)
    {
      try
      {
        startIdx = Integer.parseInt(myStartIdxStr)-1;
      }
      catch(Exception e)
      {
        startIdx = -1;
      }
    }

    if(startIdx < 0)
    {
      startIdx = 0;
    }
    // A start past the end, for example after a filter shrinks the rows, resets to the first page
    // and writes 1 back to the result.
    if(startIdx >= numOfRows)
    {
      startIdx = 0;
      result.setCurrentStartIndex(startIdx+1);
    }

    // For example, 25 rows, start 21 and fetch size 10 give startIdx 20, endIdx 25 and 5 data
    // objects.
    endIdx = numOfRows;
    if(numOfRows > (startIdx + result.getFetchSize()))
      endIdx = startIdx + result.getFetchSize();

    //The size of the dataObject
    int numOfDataObjects = 0;

    // No rows gives a zero-length array.
    if(numOfRows>0)
    {
      numOfDataObjects = endIdx - startIdx;
    }

    DataObject[] resultList = new DataObject[numOfDataObjects];

    TableRow row;
    for (int i = startIdx; i < endIdx; i++)
    {
      map = new ArrayMap();
      row = result.getRowAt(i);

      if (row != null)
      {
        //column list details
        for (int j = 0; j < result.getNumOfColumns(); j++)
        {
          // SQLResults columns are numbered from 1, hence j + 1 in every lookup.
          String k = result.getColumnKey(j + 1);
          String script = result.getScriptForColumn(j + 1);
          String name = result.getColumnName(j + 1);
          String value = row.getColumnValue(j + 1);
          int type = result.getColumnType(j + 1);
          // A "Logon Time" column, or a non-null DATE or TIMESTAMP value, is replaced by its Date
          // object converted to the user's time zone.
          if ( ( (name != null) && name.equalsIgnoreCase("Logon Time") )
               ||
               ( (type == Types.DATE ||
                 type == Types.TIMESTAMP) &&
               (value != null) )   )
          {
            value = convertServerToUserTimezoneString(ctx, (Date)row.getColumnObjectValue(j + 1));
          }

          // Columns with a key get a "columnKeyLink<n>" URL: a log-file link when the report has a
          // log key, otherwise a column-key link. "disableLink" is one value per row, so the last
          // key column in the row decides it.
          if (k != null)
          {
            String key = "columnKeyLink" + String.valueOf(j + 1);
            String url = null;

            if(result.getReport().getLogKey()!= null)
            {
              url = OAMSQLHandler.getLinkOfColumnKeyForLogFile( ctx,page, row, queryHeader,
                  result.getReport().getLogCategory() );
            }
            else
            {
              url = OAMSQLHandler.getLinkForColumnKey( ctx, page, k, script, value, queryHeader);
            }
            Logger.println("url======"+url, 0);
            if(url != null)
            {
              map.put("disableLink", "false");
              map.put(key, url);
            }
            else
            {
              map.put("disableLink", "true");
            }
          }

          // Values are stored under the column name, so two columns with the same name keep only
          // the later value.
          map.put(name,value);
        }
      }//end of if

      // A null row still gets an entry, with an empty map.
      resultList[i-startIdx] = new DictionaryData(map);
    }
    return resultList;

  }

  /**
   * get a list DataObject object for UI display.  This is for a table when
   * task of the query results is displayed in columns.  That is to
   * say, the number of rows in the report is the number of columns in the table, and
   * the number of columns in the report is the number of rows in the table.  We call this
   * is a row format.
   * @param rctx
   * @param result
   * @param queryHeader
   * @return
   * @throws Exception
   */
  public static DataObject[] getMappedListForResultForRowFormat(
      RenderingContext rctx,
      SQLResults result, String queryHeader ) throws Exception
  {
    BajaContext ctx = BajaRenderingContext.getBajaContext(rctx);
    Page page = BajaRenderingContext.getPage(rctx);

    ArrayMap map;

    // Builds the transposed table: entry j holds report column j + 1, with one "col<i>" value per
    // report row i. For example, 2 rows by 3 columns give 3 data objects, each with col0 and col1.
    int numOfRows = result.getNumOfRows();

    //The size of the dataObject
    int numOfDataObjects = 0;
    //The rows are same as the columns.


    if(numOfRows>0)
    {
      //row numbers depends on the column nunbers
      numOfDataObjects = result.getNumOfColumns();
    }

    DataObject[] resultList = new DataObject[numOfDataObjects];
    for (int j = 0; j < numOfDataObjects; j++)
    {
      map = new ArrayMap();
      TableRow row;
      // One flag per table row; it turns false as soon as any cell in the row gets a URL.
      boolean disableLink = true;   //assume no column value is linkable
      for (int i = 0; i < result.getNumOfRows(); i++)
      {
        row = result.getRowAt(i);

        if (row != null)
        {
          String k = result.getColumnKey(j + 1);
          String script = result.getScriptForColumn(j + 1);
          String name = result.getColumnName(j + 1);
          String value = row.getColumnValue(j + 1);
          int type = result.getColumnType(j + 1);
          if ( ( (name != null) && name.equalsIgnoreCase("Logon Time") )
               ||
               ( (type == Types.DATE ||
                 type == Types.TIMESTAMP) &&
               (value != null) )   )
          {
            value = convertServerToUserTimezoneString(ctx, (Date)row.getColumnObjectValue(j + 1));
          }

          if (k != null)
          {
            // Link keys are numbered by report row, matching the "col<i>" cells, with i + 1.
            String key = "columnKeyLink" + String.valueOf(i + 1);
            //drop the fractional part of the numeric key value
            double dd = Double.parseDouble(value);
            long ll = (long)dd;
            value = String.valueOf(ll);
            String url = OAMSQLHandler.getLinkForColumnKey( ctx, page, k, script, value, queryHeader);
            if(url != null)
            {
              disableLink = false; //a link was found
              map.put(key, url);
            }
          }//if (k != null)
          //Use i, not j, otherwise the order is wrong.
          map.put("col" + String.valueOf(i), value);
        }
      }//end of for

      //add "disableLink:true or disableLink:false map"
      if(disableLink)
      {
        //Every colum (table rows) is not linkable
        //the "disableLink" is a quick link to disable the link in table
        map.put("disableLink", "true");
      }
      else
      {
        map.put("disableLink", "false");
      }

      //set the value for this row.
      resultList[j] = new DictionaryData(map);
    }//rows of the table
    return resultList;
  }

  /**
   * Counts the visible columns first to size the array, then fills it in a second pass, so hidden
   * columns leave no gaps.
   */
  public static DataObject[] getHeaderColumns(SQLResults result) throws Exception
  {
    DataObject[] columnList = null;
    final int numOfColumns = result.getNumOfColumns();
    DictionaryData press = null;
    int desiredNumOfColumns = 0;
    for(int j=0;j<numOfColumns;j++)
    {
      if(result.getShowColumn(j+1))
      {
        desiredNumOfColumns++;
      }
    }
    columnList = new DataObject[desiredNumOfColumns];
    int k=0;
    for(int j=0;j<numOfColumns;j++)
    {
      if(result.getShowColumn(j+1))
      {
        ArrayMap map = new ArrayMap(50);
        map.put("value",result.getColumnName(j + 1));
        // Sort state is looked up with j, while the name uses j + 1; a column with no state is
        // marked "yes".
        String sort = result.getSortState(j);
        if(sort != null)
        {
          map.put("sort", sort);
        }
        else
        {
          map.put("sort", "yes");
        }
        press = new DictionaryData(map);
        columnList[k++] = press;
      }
    }
    return columnList;
  }

  /**
   * Returns null when there are no columns; otherwise each entry pairs a column name with its
   * zero-based position as text.
   */
  public static ArrayDataSet getColumnNameList(SQLResults result)
  {
    int numOfColumns = result.getNumOfColumns();
    if( numOfColumns <= 0 )
    {
      return null;
    }
    else
    {
      DictionaryData[] data = new DictionaryData[ numOfColumns ];
      for( int i = 0; i < numOfColumns; i ++ )
      {
        ArrayMap columnDict = new ArrayMap();
        columnDict.put( "text", result.getColumnName( i+1 ) );
        columnDict.put( "value", String.valueOf( i ) );
        data[ i ] = new DictionaryData( columnDict );
      }
      return new ArrayDataSet( data );
    }
  }


  /************************variables **************************************/
  public static String QUERY_TITLE_HEADER="reportHeader";


}
