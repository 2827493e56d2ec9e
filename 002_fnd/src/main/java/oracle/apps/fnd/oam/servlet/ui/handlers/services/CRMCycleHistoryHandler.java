package oracle.apps.fnd.oam.servlet.ui.handlers.services;

import java.sql.Connection;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.manager.crm.CRMCycleHistory;
import oracle.apps.fnd.oam.bobj.manager.crm.CRMCycleHistoryList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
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
import oracle.cabo.ui.data.MessageData;

// Handles the CRM cycle history page: date validation, table data and form data.
public class CRMCycleHistoryHandler extends OAMHandler {
	public static final String RCS_ID = "$Header: CRMCycleHistoryHandler.java 120.3 2008/01/10 14:24:41 devuser ship $";
	private static boolean DEBUG = false;

	// Class and Page Name
	public static final String clNm = 
	  "oracle.apps.fnd.oam.handlers.services.CRMCycleHistoryHandler";

	public static final String pgNm = "oam.service.status.crmHistory";

	// Page Properties Keys
	private static String START_INDEX = pgNm + ".START_INDEX";

	// Keys used to store values in the container.
	private static final String CURRENT_BOBJ_KEY = pgNm + ".CURRENT_BOBJ_KEY";		// KEY to store the Current Service Key b/n the pages.

	// Businnes Objects KEY
	private static final String P_BOBJ = pgNm + ".BOBJ";

	// ID for Table in the UI-XML
	private final static String UIX_TABLE = "TBL";


	// Other resources Paths
	private static String ENV_PAGE_KEY = "OAM_SRVC_PROC_ENV";
	private static String THIS_PAGE = "oam/service/status/crmHistory";

	private static String INTERNAL_LOG_PAGE_KEY = "INTERNAL_LOG_PAGE_KEY";
	private static String MANAGER_LOG_PAGE_KEY = "INTERNAL_LOG_PAGE_KEY";

	public static String CRM_HISTORY_PAGE_KEY = "CRM_HISTORY_PAGE";

	/**
	 * One table page shows BLOCK_SIZE rows. MAP_COUNT equals the six history columns and sizes
	 * each row map and the sort states.
	 */
	private static int BLOCK_SIZE = 25;
	private static int MAP_COUNT = 6;

	// Column indexes of the history table.
	public static final int D_BEGINSB = 0;
	public static final int D_ENDSB = 1;
	public static final int D_NTOSB = 2;
	public static final int D_SBTON = 3;
	public static final int D_STIME = 4;
	public static final int D_ETIME = 5;

	// Dictonary Data Keys
	public static final String BEGINSB = "beginsb";
	public static final String ENDSB = "endsb";
	public static final String NTOSB = "ntosb";
	public static final String SBTON = "sbton";
	public static final String STIME = "stime";
	public static final String ETIME = "etime";

	// Default sort settings for the table
	private static final int DEFAULT_SORT_COLUMN = D_ETIME;
	private static final boolean DEFAULT_SORT_ORDER = false;

	private static String TABLE_HEADER = "CRMC_HISTORY_HEADER";

	// Other Static Variable for use in the page

	// Params Values for the date params
	public static final String CRM_HISTORY_FROM = "from";
	public static final String CRM_HISTORY_TO = "to";

	// ID for event error notification
	public static final String ERR_FROM = "err_from";
	public static final String ERR_TO = "err_to";

	// Error Data Key
	public static String ERR_DATA_KEY = "ERR_DATA_KEY";
	/**
	 * The error session key is page name + target + this suffix. validateDates and getErrorData
	 * must build it the same way or stored errors are never found.
	 */
	public static final String KEY_KEY = "6321";
	public static final String RENDER_RESULT = "RENDER_RESULT";

	public CRMCycleHistoryHandler() {
	}

	// Load the page propeties.
	public static EventResult loadHistory(BajaContext context, Page page, PageEvent event) throws Throwable {
	  	EventResult eventResult = null;
		ArrayMap prop = null;
		
		String pgNxtTo = CRM_HISTORY_PAGE_KEY;

		String lMethodName = "loadHistory" + ":" + pgNxtTo;
		String lLogContext = oamLogCntx(clNm, lMethodName, context);

		Logger.println(lLogContext, "In", 0);

		// Page properties are decoded before anything below reads target from the page.
		try {
			// Decode the Page Properties
			PageUtil.decodePageProperties(context, page);		  

			// validate the date here ...
			
			validateDates(context, page, event.getParameter(CRM_HISTORY_FROM), event.getParameter(CRM_HISTORY_TO));

			// Add the from and to dates to the Page Properties
			prop = getLinkPageProp(context, page, event);

			if (DEBUG)
				print(prop);

			page = setNavRoute(context, page, pgNxtTo, prop);

			// Create a event result and return the page
			eventResult = new EventResult(page);

		} catch (Exception e) {
			// If there is any error .. then create a error page to thrown it to the user.
			Logger.println(e, 3);
			eventResult = createErrorPage(context, e.getMessage());
		} finally {
			Logger.println(lLogContext, "Out", 0);
			return eventResult;
		}
	}
  
	// Print the params in the Arraymap for debug purpose
	public static void print(ArrayMap aMap) {
		Logger.println("OAM:", "Printing ArrayMap: Start", 0);
		Enumeration enum1 = aMap.keys();
		String key;
		String value;
		while (enum1.hasMoreElements()) {
			key = (String) enum1.nextElement();
			value = (String) aMap.get(key);
			Logger.println("OAM:", key + ":" + value, 0);
		}
		Logger.println("OAM:", "Printing ArrayMap: End", 0);
	}

	/**
		validateDates()
		Validate Date Strings & Create Validation Error Containter.
	 */    		 
	private static void validateDates(BajaContext context, Page page, String dateFrom, String dateTo) {
		if (DEBUG)
			Logger.systemOutPrintln("Inside validateDates");		

		MessageData errData = new MessageData();

		// UI Error Codes and Messsage Objects
		String errCode = null;
		// Messages are added without arguments.
		Object[] errVals = null;

		boolean isError = false;		// OVerall Error Flag Status
		boolean isDateError = false; 	// Error for  parsing a Invalid Date Error.
		boolean isDateTgtGtFrm = false;	// Error Date To < Date From
    	
		long dateFrmLong = -1;
		long dateToLong = -1;

		// set the locale
		ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", context.getLocaleContext().getLocale());  
      
		if (DEBUG) {
			Logger.systemOutPrintln("FROM: " + dateFrom);
			Logger.systemOutPrintln("TO: " + dateTo);
		}

		// If the Input Date is null.
		if ((dateFrom == null) || (dateFrom.trim().length() <= 0)) {
			if (DEBUG)
				Logger.systemOutPrintln("Null From Date");
	      
			// set error value
			isError = true;
	      
			// set error code
			errCode = bundle.getString("NULL_DATE");	      
	      
			// add to error data
			errData.addError(ERR_FROM, errCode, errVals);
      
		}
      
		if ((dateTo == null) || (dateTo.trim().length() <= 0)) {
			if (DEBUG)
				Logger.systemOutPrintln("Null To Date");        
        
			// set error value
			isError = true;
        
			// set error code
			errCode = bundle.getString("NULL_DATE");             
        
			// add to error data
			errData.addError(ERR_TO, errCode, errVals);        
		}        		
        
		// Parsing runs only when both dates are present. Each parse failure is recorded against
		// its own field.
		if (!isError) {
			try {
				// This will throw parse exception ...
				dateFrmLong = getDateFromStr(context, page, dateFrom).getTime();
			} catch (ParseException ex) {
				if (DEBUG)
					Logger.systemOutPrintln("Invalid From Date");
				Logger.println(ex, 3);
        
				// Set Overall Error Status
				isDateError = true;
        
				// set error code
				errCode = bundle.getString("INVALID_DATE");           
        
				// add to error data
				errData.addError(ERR_FROM, errCode, errVals);          
			}
        
			try {
				// This will throw parse exception ...
				dateToLong = getDateFromStr(context, page, dateTo).getTime();
			} catch (ParseException ex) {
				if (DEBUG)
					Logger.systemOutPrintln("Invalid To Date");
				Logger.println(ex, 3);
        
				// Set Overall Error Status
				isDateError = true;
        
				// set error code
				errCode = bundle.getString("INVALID_DATE");           
        
				// add to error data
				errData.addError(ERR_TO, errCode, errVals);          
			}
        
		} // end if
   
		// Equal dates pass because the test is strict. The from-after-to error is attached to the
		// from field.
		if (!isError && !isDateError && (dateFrmLong > dateToLong)) {
			if (DEBUG)
				Logger.systemOutPrintln("From Date > To Date");
        
			// set error value
			isDateTgtGtFrm = true;
        
			// set error code
			errCode = bundle.getString("START_DATE_SHOULD_BE_LT_END_DATE");           
        
			// add to error data
			errData.addError(ERR_FROM, errCode, errVals);          
		}        

		// Error data is stored only when validation fails. A valid request leaves nothing under
		// the key, so getErrorData reports no errors.
		if (isError || isDateError || isDateTgtGtFrm) {
			if (DEBUG)
				Logger.systemOutPrintln("Found Validation Error.");

			// Get Error Key for Current Page.
		  	ERR_DATA_KEY = page.getName() + page.getProperty("target") + KEY_KEY;

			if (DEBUG)
				Logger.systemOutPrintln("OBJ KEY: " + ERR_DATA_KEY);
				
			// Set Error Container.
			setSessionObject(context, ERR_DATA_KEY, errData);
			
		} // end if
		
	} // end validateDates()


	/**
	 * Errors are shown once: they are removed from the session as they are read. RENDER_RESULT is
	 * true when no errors were found and false when they were.
	 */
	public static DataObject getErrorData(RenderingContext rcontext, String locale, String property) {
		MessageData dObj = null; 	
	  
		BajaContext context = BajaRenderingContext.getBajaContext(rcontext);
		Page page = BajaRenderingContext.getPage(rcontext);

		// Get Error Key for Current Page.
		ERR_DATA_KEY = page.getName() + page.getProperty("target") + KEY_KEY;
		
		if (DEBUG)
			Logger.systemOutPrintln("OBJ KEY: " + ERR_DATA_KEY);

		dObj = (MessageData)getSessionObject(rcontext, ERR_DATA_KEY);
		
		if(dObj == null) {
			if (DEBUG)
				Logger.systemOutPrintln("No Error Data in Container");	  

			// Set RENDER_RESULT to true - continue to render page
			dObj = new MessageData();
			dObj.put(RENDER_RESULT, Boolean.TRUE);
		}
		else {
			
		  	// Set RENDER_RESULT to false - do not render the result
			dObj.put(RENDER_RESULT, Boolean.FALSE);

			// remove the message data from the container
			removeSessionObject(rcontext, ERR_DATA_KEY);
			
		} // end if - else block
      
		return dObj;
	} // end getErrorData()
  
	// Get the Table Data and the Table Headers, Sort Values.
	public static DataObject getDataTable(RenderingContext context, String locale, String property) {
		String lMethodName = "getTable";

		if (DEBUG)
			Logger.systemOutPrintln("In:" + clNm + "." + lMethodName);

		// Table Data
		CRMCycleHistoryList lBOBJ = null;
		TableData tbl_data = null;
		String lTableHeader = null;
		DataObject sortStates = null;

		Exception ex = null;
		Connection lConn = null;
		List lDataList = null;
		DataObject[] mapList = null;
		int currIndex = -1;

		// Dates in String
		String strfrom = null;
		String strto = null;

		BajaContext bc = null;
		Page page = null;
	  
		try {
			//BajaContext
			bc = BajaRenderingContext.getBajaContext(context);
			page = BajaRenderingContext.getPage(context);
	  
			// Get the String Dates
			strfrom = page.getProperty(CRM_HISTORY_FROM);
			strto = page.getProperty(CRM_HISTORY_TO);

			//1. Get Business Object form the form
			lBOBJ = getBObj(bc, page);

			//2. Get the Database Connection  
			lConn = getAppsDatabaseConnection(context, lBOBJ.getAppsName());
			try {
				//3. Populate the Table Data 
				lBOBJ.retrieveList(lConn, _convertStrDate(strfrom), _convertStrDate(strto));

	      	 
			} finally {
				//4. Return the Database Connection
				returnAppsDatabaseConnection(context, lConn);
			}

			//5. Get the current index
			currIndex = getSTART_INDEX(getContainer(bc), UIX_TABLE);

			//6. Get the List to be displayed
			lDataList = (List) lBOBJ.getList(currIndex, BLOCK_SIZE);
			mapList = getMappedList(lBOBJ.getAppsName(), lDataList, context);

			//7. Prepare the Table Data
			tbl_data = new TableData(mapList, currIndex, lBOBJ.size());
			tbl_data.setBlockSize(BLOCK_SIZE);

			lTableHeader = getTableHeader(lBOBJ, bc);

			sortStates = getSortStates(getSortAttrib(lBOBJ.getSortAttrib()), JavaUtil.sortOrder(lBOBJ.getSortOrder()), MAP_COUNT);

		} catch (Exception e) {
			Logger.println(e, 3);
			Logger.print_stack_trace(e);
			ex = e;
		}

		if (DEBUG)
			Logger.systemOutPrintln("Out:" + clNm + "." + lMethodName);

		//return the table data
		return getTableDataMap(ex, lTableHeader, tbl_data, sortStates);
	}

	// Return Dictonary Data Object with the From And To Dates in String
	public static DataObject getFormData(RenderingContext context, String locale, String property) {
		DictionaryData ret = null;

		// Local Variavles
		BajaContext bc = null;
		Page page = null;
	  
		String dFrmSrc = null;
		String dToSrc = null;
	  
		String dFrmStr = null;
		String dToStr = null;

		Date dateFr = null;
	  	Date dateTo = null;

		ret = new DictionaryData();
		try {
			// Get the Baja Context
			bc = BajaRenderingContext.getBajaContext(context);
			page = BajaRenderingContext.getPage(context);

			dFrmSrc = PageUtil.getDecodedPageProperty(bc, page, CRM_HISTORY_FROM);
			dToSrc = PageUtil.getDecodedPageProperty(bc, page, CRM_HISTORY_TO);

			dateFr = new Date(Long.parseLong(dFrmSrc));
			dateTo = new Date(Long.parseLong(dToSrc));

	  		dFrmStr = format(dateFr, page, bc);
	  		dToStr = format(dateTo, page, bc);
	  
	  		ret.put(CRM_HISTORY_FROM, dFrmStr);
	  		ret.put(CRM_HISTORY_TO, dToStr);
	  
		} catch (Exception e) {
			Logger.println(e, 3);
		}
		return ret;
	}

	/**
	 * Class specific methods
	 */

	// get the Businnes Object or create and add if it is not available.
	protected static CRMCycleHistoryList getBObj(BajaContext bc, Page p) throws Exception {
		String lMethodName = "getBObj";
		String lBOBJkey;
		String lLogContext = oamLogCntx(clNm, lMethodName, bc);

		Logger.println(lLogContext, "In", 0);

		// Variable Declarations

		// Page Param values
		String tTarget = null;
		int currCol = -1;
		boolean sort = false;

		Hashtable lTable = getContainer(bc);

		lBOBJkey = append((String)lTable.get("key"), "BOB_KEY");

		//1. Look for bean in the container 
		CRMCycleHistoryList lBObj = (CRMCycleHistoryList) getCachedObject(bc, lBOBJkey);
		if (lBObj == null) {
			Logger.println(lLogContext, "lBObj == null", 0);
			Logger.println(lLogContext, "lBOBJkey=" + lBOBJkey, 0);

			//1.a. Initialize any objects if needed 
			// Decode the page poperties
			PageUtil.decodePageProperties(bc, p);

			// Get the the attribute from the page
			tTarget = p.getProperty("target");

			//1.b.Create a Business Object
			lBObj = new CRMCycleHistoryList(tTarget);

			//1.c. Store the object in the container 
			setCachedObject(bc, lBOBJkey, lBObj, 600000L);
		}
		//1.d. Get the sort Params
		currCol = Integer.parseInt(getSORT_COLUMN(lTable, UIX_TABLE, String.valueOf(DEFAULT_SORT_COLUMN)));
		sort = getSORT_ORDER(lTable, UIX_TABLE, DEFAULT_SORT_ORDER);
		
		// The sort is reapplied on every call, including calls that return a cached list, so a
		// sort change takes effect without rebuilding the list.
		lBObj.setSort(getSortColumn(currCol), sort);

		//1. Get the start index of the page
		int currIdx = getSTART_INDEX(lTable, UIX_TABLE);

		Logger.println(lLogContext, "Out", 0);

		return lBObj;
	}

	// Get the Header for the Table from the Resource bundle.
	private static String getTableHeader(CRMCycleHistoryList aList, BajaContext bc) {
		//1. Get the ResourceBundle which has the file
		ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle", bc.getLocaleContext().getLocale());
		String msg=bundle.getString(TABLE_HEADER);

		//2.Bundle the Object
		String dbName = aList.getAppsName();
		Object[] objs = { dbName };

		//3. get the header message form the format
		MessageFormat mf = new MessageFormat(msg + "{0}");

		//4. return the TableHeader with the argument
		return mf.format(objs);
	}

	// get the column values to sort the table.
	private static int getSortColumn(int aColumn) {

		int retval = -1;

		switch (aColumn) {
			case D_BEGINSB :
				retval = CRMCycleHistoryList.CRMC_BEGINSB;
				break;
			case D_ENDSB :
				retval = CRMCycleHistoryList.CRMC_ENDSB;
				break;
			case D_NTOSB :
				retval = CRMCycleHistoryList.CRMC_NTOSB;
				break;
			case D_SBTON :
				retval = CRMCycleHistoryList.CRMC_SBTON;
				break;

			case D_STIME :
				retval = CRMCycleHistoryList.CRMC_STIME;
				break;
			case D_ETIME :
				retval = CRMCycleHistoryList.CRMC_ETIME;
				break;

		}
		return retval;
	}

	// get the column values to sort the table.
	private static int getSortAttrib(int aColumn) {

		int retval = -1;

		switch (aColumn) {
			case CRMCycleHistoryList.CRMC_BEGINSB :
				retval = D_BEGINSB;
				break;
			case CRMCycleHistoryList.CRMC_ENDSB :
				retval = D_ENDSB;
				break;
			case CRMCycleHistoryList.CRMC_NTOSB :
				retval = D_NTOSB;
				break;
			case CRMCycleHistoryList.CRMC_SBTON :
				retval = D_SBTON;
				break;

			case CRMCycleHistoryList.CRMC_STIME :
				retval = D_STIME;
				break;
			case CRMCycleHistoryList.CRMC_ETIME :
				retval = D_ETIME;
				break;

		}
		return retval;
	}

	// Convert a List of CRMCycleHistory objects into Dictionary Data Objects
	private static DataObject[] getMappedList(String aAppsName, List alist, RenderingContext context) {
	
		String lMethodName = "getMappedList";
		// Local Variable declare

		// Temp CRMCycleHistory object
		CRMCycleHistory tCycHist = null;

		// PUT temp values.
		ArrayMap aMap = null;
		DictionaryData dData = null;

		String tBeginSB = null;
		String tEndSB = null;
		String tNToSB = null;
		String tSBToN = null;
		String tStime = null;
		String tEtime = null;
	  
		Locale locale = null;

		if (DEBUG)
	    	Logger.systemOutPrintln("In:" + clNm + "." + lMethodName);

		//1. Get the locale
	  	locale = BajaRenderingContext.getBajaContext(context).getLocaleContext().getLocale();
	  
		//2. create array of data objects which parallels the list
		int size = alist.size();
		if (DEBUG)
			Logger.systemOutPrintln("Input List Size:" + size);
		DataObject[] retVal = new DataObject[size];

		// Loop through every thing.
		for (int tmpIdx = 0; tmpIdx < size; tmpIdx++) {
			tCycHist = (CRMCycleHistory) alist.get(tmpIdx);

			// Initialies  
			aMap = new ArrayMap(MAP_COUNT);
			dData = null;

			tBeginSB = String.valueOf(tCycHist.getBeginStandBy());
			tEndSB = String.valueOf(tCycHist.getEndStandBy());
			tNToSB = String.valueOf(tCycHist.getNormalToStandBy());
			tSBToN = String.valueOf(tCycHist.getStandByToNormal());

			tStime = String.valueOf(tCycHist.getStrStartTime(locale));

			tEtime = String.valueOf(tCycHist.getStrEndTime(locale));

			// Set the DataObject
			aMap.put(BEGINSB, tBeginSB);
			aMap.put(ENDSB, tEndSB);
			aMap.put(NTOSB, tNToSB);
			aMap.put(SBTON, tSBToN);
			aMap.put(STIME, tStime);
			aMap.put(ETIME, tEtime);

			dData = new DictionaryData(aMap);

			retVal[tmpIdx] = dData;
		}

		if (DEBUG)
	    	Logger.systemOutPrintln("Out:" + clNm + "." + lMethodName);
		
		return retVal;
	}

	// Set the Date values to be passed on to the next page, by appending the values.
	private static ArrayMap getLinkPageProp(BajaContext context, Page page, PageEvent event) {
		ArrayMap arMap = new ArrayMap(3);
		String from = null;
		String to = null;

		arMap.put("target", page.getProperty("target"));

	  	try {
			from = String.valueOf
		  	(   getDateFromStr(context, page, event.getParameter(CRM_HISTORY_FROM)).getTime());
			to = String.valueOf
		  	(  getDateFromStr(context, page, event.getParameter(CRM_HISTORY_TO)).getTime());
		} catch (ParseException ex) {
			Logger.println(ex, 1);
		}
		
		arMap.put("from", from);
		arMap.put("to", to);

	  
		return arMap;
	}

	// private method to convert the string represesntation of the time to long
	private static long _convertStrDate(String aDate) throws NumberFormatException {
		long ret = -1;
	  
		if (JavaUtil.isNullOrEmpty(aDate) == false)
	  	{
			ret = Long.parseLong(aDate);
		}
		return ret;
	}

} // end class
