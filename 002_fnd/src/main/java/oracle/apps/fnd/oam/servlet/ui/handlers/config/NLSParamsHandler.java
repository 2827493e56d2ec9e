package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.database.NLSParams;
import oracle.apps.fnd.oam.bobj.database.NLSParamsList;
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

/*
 * @Classname NLSParamsHandler
 *
 * @description Handles the NLS parameters configuration page
 *              of the database.
 */

public class NLSParamsHandler extends OAMHandler {

	public static final String RCS_ID = "$Header: NLSParamsHandler.java 120.0 2005/05/07 09:57:41 appldev noship $";

	private static boolean DEBUG = true;
	private static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handler.config.NLSParamsHandler";

	/**
	 * Prefixing these keys with clNm keeps them apart from the same-named session keys of other
	 * handlers, such as LocalModHandler.
	 */
	private static String START_INDEX = clNm + ".START_INDEX";
	private static final String CURRENT_BOBJ = clNm + ".CURRENT_BOBJ";
	private static final String P_BOBJ = clNm + ".BOBJ";
	
	private static final String UIX_TABLE = "NLSParamsTable";

	private static final String NLSPARAMS_TABLE=UIX_TABLE; // component id of the table
	private static final String NLSPARAMS_PAGE="oam/config/NLSParams";
	private static final String NLS_PARAMS_PAGE_KEY="NLS_PARAMS";
	private static final String THIS_PAGE="oam/config/NLSParams"; 
	private static final String NLSPARAMS_DEST_PAGE="NLSParams"; 
		
	/**
	 * This is also the size passed to getList, so one request builds at most 25 rows.
	 */
	private static int BLOCK_SIZE = 25; // the number of rows shown per block
	private static int MAP_COUNT=2; // the ArrayMap size of each row's DictionaryData
	/**
	 * Column indexes are 0 and 1. getSortAttrib and getSortColumn map exactly these values and
	 * return -1 for any other.
	 */
	private static final int D_NAME = 0; // index and also column index

	private static final int D_VALUE = 1;

	private static String T_NAME ="name"; // key of the name column
	private static String T_VALUE ="value"; // key of the value column
	private static String UPDATE_TIME = "updateTime";

	/**
	 * Handles a sort click on the table. It records the column and direction on the session list
	 * and restarts paging at row 0. Events from any other source change nothing.
	 */
	public static EventResult doSort(BajaContext context, Page page, PageEvent pe) throws Throwable {
		String methodName = "doSort";
		if (DEBUG)
			Logger.println("In:" + clNm + "." + methodName, 0);

		NLSParamsList bobj = null;
		boolean reverse = true;
		String name = null;

		String sourceName = pe.getParameter("source");

		if (sourceName.equals(NLSPARAMS_TABLE)) {
			// A missing or non-numeric value throws NumberFormatException out of the handler.
			int value = Integer.parseInt(pe.getParameter("value"));

			String state = pe.getParameter("state");
			reverse = reverseSortOrderB(state);
     		value = getSortAttrib(value);
		
			// Get the appsName from the page properties.
			String appsName = page.getProperty("target");

			// Get the current BOBJ
			name = (String) getSessionObject(context, CURRENT_BOBJ);
			// The key built from the page target is used only when no list has been chosen yet in
			// this session.
			if (name == null) {
				name = P_BOBJ + "." + appsName;
				setSessionObject(context, CURRENT_BOBJ, name);
			}

			bobj = (NLSParamsList)getSessionObject(context, name);

			if (bobj == null) {
				bobj = new NLSParamsList(appsName);
				setSessionObject(context, name, bobj);
			}
				
			// Paging restarts at row 0 right after this, because an old offset would point into a
			// different part of the re-sorted list.
			bobj.setSort(value, reverse);

			// Set session start index.
			setSessionObject(context, START_INDEX, String.valueOf(0));
		}

		if (DEBUG)
			Logger.println("Out:" + clNm + "." + methodName, 0);

		return new EventResult(page);
	}

	/**
	 * Stores the block start picked with the navigation arrows as the raw event string for the
	 * next render. Returns null, not an EventResult.
	 */
	public static EventResult doGo(BajaContext context, Page page, PageEvent pe) throws Throwable {
		String methodName = "doGo";
		if (DEBUG)
			Logger.println("In:" + clNm + "." + methodName, 0);

		String sourceName1 = pe.getParameter("source");

		if (sourceName1.equals(NLSPARAMS_TABLE)) {
			String index = pe.getParameter("value");

			// Keep current startIndex value in the sessions
	    	setSessionObject(context, START_INDEX, index);

		}

		if (DEBUG)
			Logger.println("Out:" + clNm + "." + methodName, 0);

		return null;

	}

	// Builds the dictionary bound to the NLS parameters table.
	public static DataObject getDataTable(RenderingContext arc, String AttributeValue,String AttributeValue2) {
		String fnm = "getTable";
		if (DEBUG)
			Logger.println("In:" + clNm + "." + fnm, 0);
		
		BajaContext context = BajaRenderingContext.getBajaContext(arc);
        Page page = BajaRenderingContext.getPage(arc);
        String appsName = null;
        String current_bobj_name = null;
        NLSParamsList  current_bobj;
		Exception e = null;
		
		String header = null;
		String strUpdateTime = "";
		String url = null;
		TableData currentTableData = null;
        DataObject sortState = null;
		
		
		try {
			  // get page property for target apps instance name
            appsName = page.getProperty("target");
            // A non-empty target selects that instance and replaces the session's current list
            // key. An empty or absent target reuses the key from an earlier request.
            if ((appsName != null) && (! appsName.equals(""))) {
				//new session
                current_bobj_name = P_BOBJ+"."+appsName;
                setSessionObject(arc, CURRENT_BOBJ, current_bobj_name);
            } else {
				//returning from restart
                current_bobj_name = (String)getSessionObject(arc, CURRENT_BOBJ);
            }

            if (current_bobj_name == null) {
				// 'admin' db page - bail with message
				checkAppsName(appsName, context);
             }

            // get bobj beans. check session mode if match current appsname
            current_bobj = (NLSParamsList)getSessionObject(arc, current_bobj_name);
            if (current_bobj == null) {
              //create and save new object
              String currName = current_bobj_name.substring(P_BOBJ.length()+1);
			  if (DEBUG) Logger.println("appsName:"+currName, 0);
	          current_bobj = new NLSParamsList(currName);
		      setSessionObject(arc, current_bobj_name, current_bobj);

			}
			
			//Get title header
			header = getTableHeader(current_bobj.getAppsName(), context);

			// get  HTML destination for navigation table
            Hashtable params = new Hashtable();
            String sname = current_bobj.getAppsName();
            params.put("target", sname);
			url = PageUtil.getDestination(context, NLSPARAMS_DEST_PAGE, params, null);			

			// Get the table rows.
			DataObject[] currentTable = getTableRows(current_bobj, getSTART_INDEX(START_INDEX,
				context), arc);

			// create a new TableData for the table data passed in and initialize it to the first blocksize records.
		    int my_start_index=getSTART_INDEX(START_INDEX, context);  
		    // The start index is read again after getTableRows, because a requery resets it to 0
		    // in the session. This keeps the TableData offset in step with the rows built.
		    currentTableData = new TableData(currentTable,my_start_index,current_bobj.size());
            currentTableData.setBlockSize(BLOCK_SIZE);

		    //get update timestamp
		    strUpdateTime = current_bobj.getUpdateTime();
		
		    //get sorting direction in numeric format
		    sortState = getSortStates(getSortColumn(current_bobj.getSortAttrib()), JavaUtil.sortOrder(current_bobj.getSortOrder()), MAP_COUNT);

		} catch (Exception exc) {
			// The failure is logged and kept in e, so the page still gets a dictionary, switched
			// to the error node.
			Logger.println(exc, 1);
			e = exc;
		}
		if (DEBUG)
			Logger.println("Out:" + clNm + "." + fnm, 0);
			
		// Build return dictionary
		DictionaryData vDict = getTableDataMap( e,header, strUpdateTime,  url, currentTableData, sortState); 
		  
		OAMSupportUtil.savePage(arc, "oracle.apps.fnd.oam.servlet.ui.handlers.config.NLSParamsHandler.getDataTable", vDict);
		
		return vDict;	
	}

	/**
	* Utility method to get the result to be populated in the DictionaryData object
	*/
	public static DictionaryData getTableDataMap(Exception e, String header, String strUpdateTime,
							String url, DataObject currentTableData, DataObject sortState) throws 
							NullPointerException {
		

		ArrayMap tableData = new ArrayMap(4, 4);

		tableData.put(UPDATE_TIME, strUpdateTime);
        // Update time and header are added before the error check, so both nodes carry them.
        // Either may still be null or empty after an early failure.
        tableData.put("header", header);


		
		// Destination, table and sort state are added only for okNode, so a failure never binds
		// partial table data.
		if (e != null)
	    {// Return the dict in case of error.
	      tableData.put("node", "errNode");
	      tableData.put("errMsg", e.toString());
	    }
		  else
	    {
		      // Return the dict in case of success.
	     	 tableData.put("node", "okNode");
	     	 
	         tableData.put("tableDest", url);
	    	 tableData.put("currentTable", currentTableData);
			 tableData.put("sortState", sortState);
		  
		}
		DictionaryData vDict= new DictionaryData(tableData);
		
		return vDict;
	}

	// Query the apps DB and store the records in the bobj cache
    private static DataObject[] getTableRows(NLSParamsList bobj, int first, RenderingContext context) throws Exception {
	  DataObject[] returnObjects;


	  // A requery happens when the cached list is empty or the page was reloaded. A query that
	  // returns no rows leaves the list empty, so it is queried again on every render.
	  if (bobj.isEmpty() || isPageReloaded(context)) {
        // The update time is stored before the query runs, so it marks when the refresh started
        // even if retrieveList then throws.
        bobj.setUpdateTime(geCurrentDateTimeStringInUserTZ(BajaRenderingContext.getBajaContext(context), BajaRenderingContext.getPage(context)));
		// Query the NLS parameters and load into temporary collection.
        Connection conn = getAppsDatabaseConnection(context, bobj.getAppsName());
        try {
            bobj.retrieveList(conn);
        } finally {
            if (conn != null) returnAppsDatabaseConnection(context, conn);
        }

         //clear history of next/prev arrows
         first =  0;
		 // After a requery, paging restarts at the first block, both locally and in the session.
		 setSessionObject(context, START_INDEX, String.valueOf(first));
        
	  }

      //Get the appropriate list from the collection.     
	  // bobj.getList() return a subset of data based on the first and BLOCKSIZE.
	  // Map the subset of the records to DictionaryData  
      List recList = bobj.getList(first, BLOCK_SIZE);  
	  returnObjects = getMappedList(bobj.getAppsName(), recList, context);
      
      return returnObjects; 
        
    }
	   
	//returning the translated combined message of apps instance name and global string
    private static String getTableHeader(String appsName, BajaContext context) {
		
      // localize table title
      ResourceBundle res = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle", context.getLocaleContext().getLocale());
      String name=res.getString("NLS_PARAMS_HEADER");
      
      // create header
      Object [] label = { appsName } ;
	  // MessageFormat parses the whole string, so the name follows the title with no separator. A
	  // quote or brace in the translated title would be read as pattern syntax.
	  String nameH=name+"{0}";

	  MessageFormat fmt =  new MessageFormat(nameH);
      return fmt.format(label);
    }
    
    //convert the column index to the sort column value
    private static int getSortColumn(int index) {

		// Maps 0 and 1 to themselves and any other index to -1.
		int value = -1;
		
	    switch(index) {
	        case D_NAME:
	          value = 0;
	          break;
	        case D_VALUE:
   	          value = 1;
	          break;
        }
        return value;
    }
    
    //convert the column index to the sort attribute value
	
    private static int getSortAttrib(int index) {

		int value = -1;
		
	    switch(index) {
	        case D_NAME:
	          value = 0;
	          break;
	        case D_VALUE:
   	          value = 1;
	          break;
        }
        return value;
    }
 
	/** Method to create list of DictionaryData for UIX table
	*/
	
	private static DataObject[] getMappedList(String appsName, List nlsList, RenderingContext context) {
		String fnm = "getMappedList";
		DataObject[] returnObjects;
		BajaRenderingContext.getBajaContext(context);
	    if (DEBUG) Logger.println("In:" + clNm + "." + fnm, 0);

		int size = nlsList.size();

		returnObjects = new DataObject[size];

		for (int i = 0; i < size; i++) {
			NLSParams nls = (NLSParams) nlsList.get(i);
			ArrayMap row_data = new ArrayMap(MAP_COUNT);
					
			// T_NAME and T_VALUE must match the column keys bound in the UIX table.
			row_data.put(T_NAME,nls.getName());
			row_data.put(T_VALUE,nls.getValue());
		
			returnObjects[i] = new DictionaryData(row_data);

		}

		if (DEBUG) Logger.println("Out:" + clNm + "." + fnm, 0);
		return returnObjects;
	}


}
