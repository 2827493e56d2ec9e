package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.manager.icm.IcmEnv;
import oracle.apps.fnd.oam.bobj.manager.icm.IcmEnvList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class IcmEnvHandler extends OAMHandler
{
	public static final String RCS_ID="$Header: IcmEnvHandler.java 120.0 2005/05/07 09:57:03 builder noship $";



 private static boolean DEBUG = true;
  private static final String clNm =
    "oracle.apps.fnd.oam.servlet.ui.handler.config.IcmEnvHandler";

  private static String START_INDEX =
                                 clNm + ".START_INDEX";

  private static String FILTER_KEY =
                               clNm + ".FILTER_KEY";

  private static final String CURRENT_BOBJ =
    clNm + ".CURRENT_BOBJ";

  // key for the IcmEnvList object
  private static final String P_BOBJ =
    clNm + ".BOBJ";

  // UIX content
  private static final String UIX_TABLE = "IcmEnvTable";

  // Icm Env table id/name
  private static final String ICMENV_TABLE = "IcmEnvTable";

  
  private static final String ICMENV_PAGE =   "oam/config/oamIcmEnv";
  // Icm Env page
  private static final String ICM_ENV_PAGE_KEY =
                                "ICM_ENV";

  private static final String THIS_PAGE =
                          "oam/config/oamIcmEnv";


  // The REAL destination parameter used
  private static final String ICMENV_DEST_PAGE =  
	  							"oamIcmEnv";

	// Block size for pagination
  	private static int BLOCK_SIZE = 25;


  // Map count for the table
	private static int MAP_COUNT = 2;

  // Column ID for the table (Must match with the table ID in the page)
	private static final int D_NAME = 0;
  
  // Column ID for the table (Must match with the table ID in the page)
	private static final int D_VALUE = 1;

	private static String T_NAME = "text";

  // Column 2 ID
	private static String T_VALUE = "text2";

  private static String UPDATE_TIME = "updateTime";

  // internal resource key
  private static final String PRINT_DATA_KEY =
                        clNm + "PRINT_DATA";

  // internal resource key
  private static final String SHOW_PRINT_KEY =
                        clNm + "SHOW_PRINT";

  // boolean string value for true
  private static final String TRUE = "true";

  // boolean string value for false
  private static final String FALSE = "false";

  // Refresh event
  private static String REFRESH =
                          clNm + ".REFRESH";
  // default constructor
  public IcmEnvHandler()
  {}

/**
* Store page filter conditions
* filtering is implicitly done on first column only
*/
  public static EventResult doFilter(BajaContext bc, 
                                     Page page, 
                                     PageEvent e)
      throws Throwable
  {
  String mn = "doFilter";
  if(DEBUG)
  {
    Logger.println("In:" + clNm + "." + mn, 0);
  }
    String target = page.getProperty("target");
    String source = e.getParameter("source");
    String colChoice = e.getParameter("choice");

    
    page.setProperty("event", "doFilter");
    
    
    // Missing parameters become defaults: empty column, empty term and operator "0". A term that
    // is present is trimmed.
    if(colChoice == null)
    {
      colChoice = "";
    }

    String filterTerm = e.getParameter("filterInput");
    if(filterTerm == null)
    {
      filterTerm = "";
    }
    else
    {
      // remove leading and trailing spaces
      filterTerm =
       filterTerm.trim();
    }
    String conditionChoice = e.getParameter(
       "operator");

    if(conditionChoice == null)
    {
      conditionChoice = "0";
    }

    String key = "";

    // Only a tableFilter event raises the one-shot ICMENV_FILTER flag and keys the conditions by
    // target. For other sources the key stays empty.
    if("tableFilter".equals(source))
    {
      setSessionObject(bc, "ICMENV_FILTER" , "TRUE");
      key = FILTER_KEY + target;
    }

    setFILTER_CONDITION(bc, key,
           colChoice, filterTerm, conditionChoice);

 
  if(DEBUG)
  {
    Logger.println("Out:" + clNm + "." + mn, 0);
  }
    return null;
  }

  public static EventResult doSort(BajaContext context, Page page,
      PageEvent pageEvent)
      throws Throwable
  {
  String mn = "doSort";
  if(DEBUG)
  {
    Logger.println("In:" + clNm + "." + mn, 0);
  }



	if((pageEvent.getParameter("source")).equals(ICMENV_TABLE))
        {
          int column = -1;
	  // The value parameter must be a decimal integer, or parseInt throws. Codes 0 and 1 pick the
	  // name and value columns; anything else becomes -1.
	  int sortValue =
              Integer.parseInt(pageEvent.getParameter("value"));

          boolean order = reverseSortOrderB(pageEvent.getParameter("state"));

          column = getSortAttrib(sortValue);

	 // get the IcmEnvList object
          // get the key of this name

          String name = page.getProperty("target");

           // get the key of this list
          String sessionKey =
               (String)getSessionObject(context, CURRENT_BOBJ);

          if(sessionKey == null)
          {
             // reconstruct session key
             // page received by the browser might be..
             // an old one
            sessionKey = P_BOBJ + "." + name;
             // store the session key for later
            setSessionObject(context, CURRENT_BOBJ, sessionKey);
          }
          IcmEnvList list =
            (IcmEnvList)getSessionObject(context, sessionKey);

          if(list == null)
          {
            // (re)instantiate
            list = new IcmEnvList(name);
            setSessionObject(context, sessionKey, list);
          }

	  // The sort is set on the session list that getDataTable reads under the same key, so it
	  // applies on the next render.
	  list.setSort(column, order);

          // go back to the first page after sorting
          setSessionObject(context, START_INDEX, String.valueOf(0));
        }
  if(DEBUG)
  {
    Logger.println("Out:" + clNm + "." + mn, 0);
  }
      return new EventResult(page);

  }
/*
* handle a new start_index value
*/
  public static EventResult doGo(BajaContext bc, Page page, PageEvent e)
      throws Throwable
  {
  String mn = "doGo";
  if(DEBUG)
  {
    Logger.println("In:" + clNm + "." + mn, 0);
  }
     if((e.getParameter("source")).equals(ICMENV_TABLE))
     {
       String start = e.getParameter("value");
       // The value is stored exactly as received, as a string, and getDataTable reads it back
       // through getSTART_INDEX.
       setSessionObject(bc, START_INDEX, start);
     }
  if(DEBUG)
  {
    Logger.println("Out:" + clNm + "." + mn, 0);
  }
     return null;
  }

/**
* Method to show entire list without paging.
*           Toggle.
*/
   public static EventResult doTogglePrint(BajaContext context,
                                           Page page,
                                           PageEvent pe)
      throws Throwable
    {
      String mn = "doTogglePrint";
      EventResult result = null;
      if(DEBUG)
      {
          Logger.println("In:" + clNm + "." + mn, 0);
      }

      String appsName =
        page.getProperty("target");

     // construct a key to print the data
     // each key will be event based
     String printKey =
             PRINT_DATA_KEY+appsName;


     String printData = (String)getSessionObject(context, printKey);
     // A missing or "false" value switches printing on, "true" switches it off, and any other
     // stored value is left unchanged. The key is PRINT_DATA_KEY + target with no separator, while
     // getDataTable reads it with the list's apps name, so both must match.
     if((printData == null) || (printData.equals(FALSE)))
     {
       // now, we want to print all
       setSessionObject(context, printKey, TRUE);

     }
     else if(printData.equals(TRUE))
     {
       setSessionObject(context, printKey, FALSE);
     }


      result = new EventResult(page);

      if(DEBUG)
      {
          Logger.println("Out:" + clNm + "." + mn, 0);
      }
      return result;
    }

  public static DataObject getFilterCondition(RenderingContext context,
	 String source, String choice)
  {
    ArrayMap cols = new ArrayMap(5, 5);
    Page page     = BajaRenderingContext.getPage(context);
    String target = page.getProperty("target");

    String []filterConditions =
	  getFILTER_CONDITION(context, FILTER_KEY + target);

    String colChoice = "0";
    String filterTerm = "";
    String condition  = "0";

    // A stored condition array must hold at least three entries: column, term and operator.
    if(filterConditions != null)
    {

      // Every column choice yields "0", because only the first column can be filtered.
      if("name".equals(filterConditions[0]))
      {
        colChoice = "0";
      }

   
      // term to filter
      if(filterConditions[1] != null)
      {
          filterTerm = filterConditions[1];
      }
      // the filtering condition
      if(filterConditions[2] != null)
      {
          condition = filterConditions[2];
      }
    }


    cols.put("choice", colChoice);
    cols.put("filterInput", filterTerm);
    cols.put("operator", condition);
    DictionaryData result = new DictionaryData(cols);

	OAMSupportUtil.savePage(context,
      "oracle.apps.fnd.oam.servlet.ui.handlers.config.IcmEnvHandler.getFilterCondition",
                              result);

    return result;

  }


/**
 * Sets title, column headers and rows for the table. Also returns the update
 * time.
 *
 * @return DataObject the table to be displayed
*/
  public static DataObject getDataTable( RenderingContext context,
                                         String source,
                                         String choice)
  {
    String mn = "getTable";
    if(DEBUG)
    {
      Logger.println("In:" + clNm + "." + mn, 0);
    }

    Exception exception = null;
    String header = null;
    String updateTime = "";
    String tableDest  = null;
    DataObject currentTable = null;
    TableData tableData = null;
    BajaContext bc = BajaRenderingContext.getBajaContext (context);
    Page page      = BajaRenderingContext.getPage(context);
    String appsName = null;
    IcmEnvList list = null;
    String key = null;
    String target = null;
    String buttonText = "";
    try
    {
      target  = page.getProperty("target");
      // A non-empty target selects and remembers the list for that target. An empty or missing
      // target falls back to the key remembered earlier.
      if((target != null) && (!target.equals("")))
      {
        // this is for the top level
        key = P_BOBJ + "." + target;;
        // store the session key for later
        setSessionObject(context, CURRENT_BOBJ, key);
      }
      else
      {
        key = (String)getSessionObject(context, CURRENT_BOBJ);
      }
      // check key
      if(key == null)
      {
        checkAppsName(target, bc);

      }
     // get the IcmEnvList object
      list = (IcmEnvList)getSessionObject(context, key);
      if(list == null)
      {
        // get list and store it
        appsName = key.substring(P_BOBJ.length() + 1);
        list = new IcmEnvList(appsName);
        setSessionObject(context, key, list);
      }

	Hashtable params = new Hashtable();
      
      	params.put("target", list.getAppsName());
      	tableDest = PageUtil.getDestination(bc, ICMENV_DEST_PAGE, 
                                            params, null );

    int start = getSTART_INDEX(START_INDEX, bc);

    // are we printing?
    String printData =
       (String)getSessionObject(
                context,
                PRINT_DATA_KEY+list.getAppsName());

    boolean printing = false;

    if((printData != null) && (printData.equals(TRUE)))
    {
      // When printing, the whole list is fetched, so the stored page position does not apply.
      start = 1;
      printing = true;
    }

	boolean filter = false;
      // The flag is raised by doFilter only for a tableFilter event. Consuming it here means only
      // the next render reloads with the stored conditions.
      if(getSessionObject(context, "ICMENV_FILTER") != null)
      {
        filter = true;
        // important, else the filtering will PERSIST
        // till then end of session!
        removeSessionObject(context, "ICMENV_FILTER");
      }


    String event = null;
    String icmKey = FILTER_KEY + target;

    event = page.getProperty("event");
    if(event == null)
    {
    }
    

      DataObject []tableRows =getTableRows(list,
                                           start,
                                           filter,
                                           printing,
                                           context);
	// Read again because getTableRows resets the stored index to 0 whenever it reloads the list.
	// This keeps the table's start matched to the rows just fetched.
	start = getSTART_INDEX(START_INDEX, bc);
      // reset the block size as well as the start value
      TableData ttd = new TableData(tableRows,
                                   start,
                                   list.size());
      // While printing, the block size equals the list size so every entry fits on one page.
      // Otherwise each page holds BLOCK_SIZE (25) rows.
      if((printData != null) && (printData.equals(TRUE)))
      {
        ttd.setBlockSize(list.size());
      }
      else
      {
        ttd.setBlockSize(BLOCK_SIZE);
      }
      tableData = ttd;
      header = getTableHeader(list.getAppsName(), bc);
      // get the time when the data was refreshed
      updateTime =list.getUpdateTime();
      // get the current sort states
      currentTable = getSortStates(getSortColumn(list.getSortAttrib()),
                                   JavaUtil.sortOrder(list.getSortOrder()),
                                   MAP_COUNT);
      ResourceBundle rb =  ResourceBundle.getBundle(
                            "oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                            bc.getLocaleContext().getLocale());
      // The button names the other mode: SHOW_TABLE_B while printing, SHOW_PRINT_B otherwise.
      if(printing)
      {
        buttonText = rb.getString("SHOW_TABLE_B");
      }
      else
      {
        buttonText = rb.getString("SHOW_PRINT_B");
      }
    }
    catch (Exception ex)
    {
            Logger.println(ex, 1);
           exception = ex;
    }
    if(DEBUG)
    {
      Logger.println("Out:" + clNm + "." + mn, 0);
    }
    DictionaryData returnData = getTableDataMap(exception,
					header,
                                        updateTime,
					tableDest,
	                                tableData ,
                                        currentTable,
                                        buttonText);

		// There is a possibility of the page being dumped at this point.
    // Note that the table data is part of the saved page.
    OAMSupportUtil.savePage(context,
      "oracle.apps.fnd.oam.servlet.ui.handlers.config.IcmEnvHandler.getDataTable", returnData);
		return returnData;
  }

/**
 * The node entry selects which part of the page renders. On error only errMsg and the update time
 * are set.
 */
public static DictionaryData getTableDataMap(Exception e,
                                          String tableHeader,
                                          String updateTime,
                                          String tableDest,
                                          DataObject currentTable,
                                          DataObject sortState,
                                          String buttonText
                                          )

              throws NullPointerException
  {
    ArrayMap res = new ArrayMap(4, 4);
    // Set in both branches, so an early failure still sends an update time, the empty string it
    // was initialised with.
    res.put(UPDATE_TIME, updateTime);
    if(e != null)
    {
		  res.put("node", "errNode");
		  res.put("errMsg", e.toString());
    }
    else
    {
      res.put("node", "okNode");
      res.put("header", tableHeader);
      res.put("tableDest", tableDest);
      res.put("currentTable", currentTable);
      res.put("sortState", sortState);
      res.put("button_text", buttonText);
    }
    return new DictionaryData(res);
  }


/**
 * Get updated table rows.
 *
 * @param list the IcmEnvList instance
 * @param startIndex start index
 * @param filter whether the filter conditions are applied
 * @param printing whether the entire list is returned
 * @return DataObject []  table rows
 */
	private static DataObject[] getTableRows(IcmEnvList list,
                                   int startIndex,
                                   boolean filter,
                                   boolean printing,
                                   RenderingContext rc)
  	throws Exception
    	{
          Connection appsDatabaseConn;
          // reload the list when filtering, empty, refreshed or reloaded
          boolean refreshPage =
             refreshPage(rc, null);
          if((filter) || (list.isEmpty()) ||
                   (refreshPage) ||
                   (isPageReloaded(rc)))
          {
              // get the time
	      list.setUpdateTime(
                  geCurrentDateTimeStringInUserTZ
                                     (BajaRenderingContext.getBajaContext(rc),
                                           BajaRenderingContext.getPage(rc)));
	     // get a database connection for this application
              String appsName = list.getAppsName();
              appsDatabaseConn =
                                getAppsDatabaseConnection(rc, appsName);
              // doFilter stores conditions under FILTER_KEY + page target, but here they are read
              // back under FILTER_KEY + the list's apps name. The two strings must be equal for a
              // filter to take effect. There is no separator between the prefix and the name.
              String key = FILTER_KEY + appsName;

              // This runs before the filter branch. On a refresh the stored conditions are blanked
              // first, so a refresh that coincides with a filter retrieves with empty terms.
              if(refreshPage)
              {
                setFILTER_CONDITION(rc,
                      key, "", "", "");
              }

		if(filter)
    		  {
                     String []filterTerms =
                      getFILTER_CONDITION(rc, key);

    		    // The three entries are column, term and operator, in the order doFilter passed
    		    // them to setFILTER_CONDITION.
    		    list.retrieveList(
                      appsDatabaseConn,
                      filterTerms[0],
                      filterTerms[1],
                      filterTerms[2]);
                  }
                  else
                  {
                    list.retrieveList(appsDatabaseConn, 
                                      null,
                                      null,
                                      null);
                  }

              returnAppsDatabaseConnection(rc,appsDatabaseConn);
              // reset to the first row
              startIndex = 0;
              // Both the local index and the stored one go back to 0. getDataTable re-reads the
              // stored one, so it also starts the table at the first row.
              setSessionObject(rc, START_INDEX, String.valueOf(0));
            }
            // get a sublist.
            ArrayList retList = null;
        // Printing returns the whole list. Otherwise startIndex and BLOCK_SIZE (25) are passed to
        // getList to take one page.
        if(printing)
        {
          retList = list.getList();
        }
        else
        {
          retList =list.getList(startIndex, BLOCK_SIZE);
        }

      	return getMappedList(list.getAppsName(), 
                             retList, 
                             rc);

    }


    private static String getTableHeader(String appsName, BajaContext bc)
	{

              ResourceBundle rb =  ResourceBundle.getBundle(
                            "oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                            bc.getLocaleContext().getLocale());
	      String retString = 
                    rb.getString("ICM_ENV_HEADER")
			                      + "{0}";

	       Object msgArgs[] = new Object[1];
	       msgArgs[0] = appsName;
	       MessageFormat form = new MessageFormat(retString);
	       return form.format(msgArgs);
     }

  /**
   * Maps the list's sort code to the table column ids D_NAME and D_VALUE. Any other code gives -1.
   */
  private static int getSortColumn(int sortCode)
  {
    int col = -1;
      switch(sortCode)
      {
        case 0:  col = D_NAME;
                           break;
        case 1: col = D_VALUE;
                           break;
        default            : col = -1;
      }
    return col;
  }

  /**
   * Maps the sort value from the page to the list's sort code. 0 and 1 pass through unchanged;
   * anything else gives -1.
   */
  private static int getSortAttrib(int sortCode)
  {
    int col = -1;
      switch(sortCode)
      {
        case 0               : col = 0;
                               break;
        case 1               : col= 1;
                               break;
        default                : col = -1;
      }
    return col;
  }

    /** makes a list object for the ui component*/

    private static DataObject [] getMappedList(String appsName ,
                                               List list,
                                               RenderingContext rc)
	{
	String mn = "getMappedList";
      BajaContext bc = BajaRenderingContext.getBajaContext (rc);
	if(DEBUG)
	{
		Logger.println("In:" + clNm + "." + mn, 0);
	}
	int count = list.size();
	DataObject icmEnvList[] = new DataObject[count];

      // each environment entry will be a row
	for(int i = 0; i < icmEnvList.length; i++)
	{
            IcmEnv eachFile =
                (IcmEnv)list.get(i);
            // the map to use
            // for each entry separately
	          ArrayMap newFileMap =
                new ArrayMap(MAP_COUNT);

            newFileMap.put(T_NAME, eachFile.getName());

                                     
            String val = eachFile.getValue();
            // A missing value is shown as an empty cell, so the later string checks do not fail on
            // null.
            if(val == null)
            {
               val= "";
            }
             // if the name contains the string "PATH",
             // split the value onto separate lines
           if(eachFile.getName().toUpperCase().indexOf("PATH") >= 0)
           {
              // The name test ignores case, so CLASSPATH and LD_LIBRARY_PATH both qualify. An
              // empty value has nothing to split.
              if(!val.equals(""))
              {
                // caution : depends on character separator type!
                val = JavaUtil.addNewLine(val, JavaUtil.getPathSeparator());
              }
           }

		 newFileMap.put(T_VALUE, val);



		// now put this in the list
	       icmEnvList[i] = new DictionaryData(newFileMap);

	}
	if(DEBUG)
        {
	  Logger.println("Out:" + clNm + "." + mn, 0);
        }
	return icmEnvList;

	}



}
