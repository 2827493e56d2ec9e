package oracle.apps.fnd.oam.sdk.util.support;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.files.FileUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.config.ConfigurationImpl;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 *
 * Handles the support file list table and the loading of the
 * support metadata of a selected support file.
 */

public class OAMSupportMetaDataHandler extends OAMHandler {


	/**
	 * RCS_ID
	 */
	public final static String RCS_ID = "$Header: OAMSupportMetaDataHandler.java 120.1 2005/06/08 01:47:53 rmohan noship $";

	private static final String clNm = "oracle.apps.fnd.oam.sdk.util.OAMSupportMetaDataHandler";

	public static final String SUPPORT_FILE_NAME = "supportFileName";
	public static final String SUPPORT_FILE_NUMBER = "supportFileNumber";
	public static final String SUPPORT_FILE_SIZE = "supportFileSize";
	public static final String SUPPORT_FILE_LAST_MODIFIED = "supportFileLastModified";
	public static final String SUPPORT_FILE_LINK = "supportFileLink";
	public static final String ROW_KEY = "rowKey";

	private static final String UIX_TABLE = "supportFileListTable";
	public static final String SUPPORT_CART_PAGE_NAME = "oam/support/oamSupportCart";

	private static final String CURRENT_BOBJ = clNm + ".CURRENT_BOBJ";
	private static String START_INDEX = clNm + ".START_INDEX";
	private static String FILTER_KEY = clNm + ".FILTER_KEY";
	private static String FILTER_NAME = clNm + ".FILTER_NAME";



	private static final int BLOCK_SIZE = 10;
	private static final int MAP_COUNT = 4;

	private static final boolean DEBUG = false;

        /**
         * The list is re-read from the server only when a filter was applied, when the list is
         * empty, or when the page was reloaded. Otherwise the existing list is paged from startAt.
         */
        private static DataObject[] getTableRows(SupportFileList sfl, int startAt, boolean filterUsed, RenderingContext context) throws Exception{ 

		if (filterUsed || sfl.isEmpty() || isPageReloaded(context)) { 

		//set last update time, will be server time. 
		sfl.setUpdateTime(OAM_DATE_FORMAT.format(Calendar.getInstance().getTime()));

		// fcond[0] is the filter choice and fcond[1] the trimmed filter input, as stored by
		// doFilter.
		if (filterUsed) {
		// read from server again.
		// check for any filter conditions 
			String[] fcond = getFILTER_CONDITION(context, FILTER_KEY);

			sfl.retrieveList(fcond[0], fcond[1]); 
			//reset startAt

			startAt = 0;
			// Both the local start and the session start are reset, so a new filter always shows
			// its first block.
			setSessionObject(context, START_INDEX, String.valueOf(0));

		} else { 
			sfl.retrieveList(null, null);
		}


		// just in case server returns less then expected size
		if (startAt >= sfl.getSize()) { 
			// Both the local start and the session start are reset.
			startAt = 0;
			setSessionObject(context, START_INDEX, String.valueOf(0));
		} 


		} 

		// Returns at most BLOCK_SIZE (10) rows beginning at startAt.
		return getMappedList(sfl.getList(startAt, BLOCK_SIZE), context, startAt);
   }

	/**
	 * Every exception is logged at level 1 and returned inside the map, so this method never
	 * throws.
	 */
	public static DataObject getDataTable(RenderingContext rc, String tableId, String columnId) {  
		String method = "getDataTable"; 

		// Output values
		Exception err = null;
		String header = null;
		String lastUpdateTime = ""; // no time found yet.


		String tableDestination = null;
		DataObject sortState = null;


		TableData td = null;

		// internal
		BajaContext bc = BajaRenderingContext.getBajaContext(rc);
		Page sourcePage = BajaRenderingContext.getPage(rc);

 
		try{

			SupportFileList sfl = getSupportFileListFromSession(bc); 

			//Read Page properties for sort columns, 
			String sortStr = PageUtil.getDecodedPageProperty(bc,sourcePage , "sort_col");
			String ascStr = PageUtil.getDecodedPageProperty(bc,sourcePage , "asc");

			if (sortStr != null && ascStr != null){ 
				// Sort state comes from the page properties sort_col and asc, and is reapplied
				// on each call. asc counts as ascending only when it equals true,
				// ignoring case.
				sfl.setSort(Integer.parseInt(sortStr),		
				ascStr.equalsIgnoreCase("true")?true:false);
			}

			tableDestination = PageUtil.generatePageURL(true, bc,"oam/support/oamSupportFileList", null, null, null); //generate destination for NON AJAX

			int startAtIndex = getSTART_INDEX(START_INDEX,bc); 

			boolean filterUsed = false;

			//USER HAS CLICKED ON THE TABLE FILTER!
			String filterName = (String)getSessionObject(rc, FILTER_NAME);  


			// The flag is removed as soon as it is read, so a filtered reload happens once per
			// doFilter.
			if (filterName != null && filterName.equals("TRUE")) {
				removeSessionObject(rc, FILTER_NAME);  // set to false once request processing is done

				filterUsed = true;

			}


			String fk = FILTER_KEY;

			// without a page event the stored filter condition is cleared

			String eventName = sourcePage.getProperty("event"); 

			// The condition is cleared before the rows are read. A page reached without a doFilter
			// event therefore starts unfiltered.
			if (eventName == null) {
				setFILTER_CONDITION(rc, fk, "", "");

			}

			DataObject[] currentTableRows = getTableRows(sfl,startAtIndex,filterUsed,rc); 

			// get the startAtIndex again, this is because, we might correct the startIndex above in the 
			// getTableRows, if current page is beyond the list size
			
			startAtIndex = getSTART_INDEX(START_INDEX,bc);

			// The total size lets the table show navigation for all rows, not just the current
			// block of 10.
			td = new TableData(currentTableRows, startAtIndex, sfl.getSize());
			td.setBlockSize(BLOCK_SIZE);

			ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.SupportResourceBundle",bc.getLocaleContext().getLocale());
			header = bundle.getString("REPO_HEADER");
			// A null header later marks the repository as not set, and no table is shown.
			if (getOAMSupportPath() != null){
				header += ":"+getOAMSupportPath(); 
			} else {
				header = null; //not set yet.
			}


			lastUpdateTime = sfl.getUpdateTime(); 
			sortState = getSortStates(sfl.getSortAttrib(), 
		  		JavaUtil.sortOrder(sfl.getSortOrder()), MAP_COUNT);

		} catch (Exception e) {
			Logger.println(e,1);
			err = e;
		}
		return getTableDataMap(err,header,lastUpdateTime,tableDestination,td,sortState);

	}


	private static DataObject[] getMappedList(List list, RenderingContext context, int currentIndex) {
		String method = "getMappedList"; 


		BajaContext bc = BajaRenderingContext.getBajaContext(context);
		Page sourcePage = BajaRenderingContext.getPage(context);

		// Map Content to DataObjects
		Locale locale = bc.getLocaleContext().getLocale(); 
		int size = list.size();
		DataObject[] mapArr = new DataObject[size];

		for (int i = 0; i < size; i++) {

			SupportFile supportFile = (SupportFile) list.get(i);

			String fileName = supportFile.getFileName();
			String fileNumber = supportFile.getFileNumber();
			String fileSize = String.valueOf(supportFile.getFileSize());
			String fileLastModified = supportFile.getFileLastModifiedStr(locale);



			// Room is reserved for BLOCK_SIZE entries, though only six are put.
			ArrayMap map = new ArrayMap(BLOCK_SIZE);
			map.put(SUPPORT_FILE_NAME, fileName);
			map.put(SUPPORT_FILE_NUMBER, fileNumber);
			map.put(SUPPORT_FILE_SIZE, fileSize);
			map.put(SUPPORT_FILE_LAST_MODIFIED,fileLastModified);
			// The row key is the file name. getSupportFileFullName later joins it to the support
			// path to open the file.
			map.put(ROW_KEY,fileName);

			// Row numbers are 1-based and absolute: with currentIndex 20, the first row shows 21.
			map.put("row_number", String.valueOf(i+1+currentIndex));

			DictionaryData dd = new DictionaryData(map);
			mapArr[i] = dd;


		}
		return mapArr;

	}
	public static EventResult doGo(BajaContext ctx, Page sourcePage, PageEvent pe) throws Throwable 
	{
		String method = "doGo";

		// The source parameter must be present, or equals throws. The value parameter becomes the
		// new start index, stored as a string.
		String tableid = pe.getParameter("source"); 
		if (tableid.equals(UIX_TABLE)) {
				String value = pe.getParameter("value"); 
				setSessionObject(ctx, START_INDEX, value);	
		}

		Page nextPage = RedirectUtils.getRedirectPage(ctx, sourcePage); 
		return new EventResult(nextPage);


	}

	public static EventResult doSort(BajaContext ctx, Page sourcePage, PageEvent pe) 
	  throws Throwable {
		String method = "doSort"; 

		String tableid = pe.getParameter("source"); 

		if (tableid.equals(UIX_TABLE)) {

			int sortByCol = Integer.parseInt(pe.getParameter("value"));
			boolean showAsc = reverseSortOrderB(pe.getParameter("state")); 

			SupportFileList sfl = getSupportFileListFromSession(ctx); 

			sfl.setSort(sortByCol,showAsc); 

			//save sort order in the page properties
			sourcePage.setProperty("sort_col", String.valueOf(sortByCol));
			sourcePage.setProperty("asc", showAsc?"true":"false");

			// A new sort always starts again at the first row.
			setSessionObject(ctx, START_INDEX, String.valueOf(0));
		}

		Page nextPage = RedirectUtils.getRedirectPage(ctx, sourcePage); 
		return new EventResult(nextPage);

	}       

	public static EventResult doFilter(BajaContext ctx, Page sourcePage, PageEvent pe)
	  throws Throwable                                                   {
		String method = "doFilter"; 
		String tableid = pe.getParameter("source"); 

		// Get the filter choice
		String choice = pe.getParameter("choice"); 

		// Marks the page so getDataTable does not clear the condition just stored.
		sourcePage.setProperty("event", "doFilter"); 

		if (choice == null){
			choice = "";
		} 

		//Get the filter input
		String input = pe.getParameter("filterInput"); 
		if(input == null) {
			input = "";
		} else {
			input = input.trim(); 
		} 

		String fk = "";
		// For any other source the condition is stored under an empty key, and no reload is
		// flagged.
		if ("tableFilter".equals(tableid)){
			fk = FILTER_KEY;

			// set to TRUE, so the table is reloaded once the filter condition is set
			setSessionObject(ctx, FILTER_NAME, "TRUE");
		}    
		//set filter condition page properties
		setFILTER_CONDITION(ctx, fk, choice, input);

		Page nextPage = RedirectUtils.getRedirectPage(ctx, sourcePage); 
		return new EventResult(nextPage);
	}                         

	//***************************************************************************
	// General utility functions
	//****************************************************************************

	public static SupportFileList getSupportFileListFromSession(BajaContext bc_ctx) throws Exception {

		String method = "getSupportFileListSession"; 

		SupportFileList sfl = (SupportFileList)getSessionObject(bc_ctx, CURRENT_BOBJ);  
		if (sfl != null) {
			return sfl;
		}

		// a new list is created and stored in the session when none exists yet
		SupportFileList file = new SupportFileList(); 
		// The new list is kept in the session for later calls.
		file.setTmpDir(OAMSupportUtil.getTmpDir(bc_ctx, null));
		setSupportListToSession(bc_ctx,file); 
		return file;
	}       

	public static void setSupportListToSession(BajaContext bc_ctx, SupportFileList sfl) {

		setSessionObject(bc_ctx,CURRENT_BOBJ, sfl);

	}

	//*****************************************************************************************************************
	public static DictionaryData getTableDataMap(Exception err, 
						     String headerText,
						     String updateTime, 
						     String tableDest, 
						     DataObject tableData, 
						     DataObject sortState)
	throws NullPointerException
	{
		String method = "getTableDataMap";

		ArrayMap dictMap = new ArrayMap(MAP_COUNT, MAP_COUNT);

		//always required
		dictMap.put("updateTime", updateTime);

		//If there is an error, send just the error
		if (err != null) {

			// On error only updateTime, node and errMsg are sent. No repository entry is added.
			dictMap.put("node", "errNode");
			dictMap.put("errMsg", err.toString());

		} else if (headerText == null) { // if the repository isnt set!!

			// Without a repository only updateTime and repository are sent, with no node.
			dictMap.put("repository", "no");
		} else {

			dictMap.put("repository", "yes");
			dictMap.put("node", "okNode");
			dictMap.put("header", headerText);
			dictMap.put("tableDest", tableDest);
			dictMap.put("currentTable", tableData);
			dictMap.put("sortState", sortState);
		}

		return new DictionaryData(dictMap);

	}


	public static DataObject getFilterCondition(RenderingContext context,
								String tableId,
								String instanceId) {

		String method = "getFilterCondition"; 

		ArrayMap dictMap = new ArrayMap(5, 5);
		Page sourcePage = BajaRenderingContext.getPage(context);

		// Read the filter condition properties
		String fk = FILTER_KEY; 
		String[] fcond = getFILTER_CONDITION(context, fk);

		String choice = "0"; 
		String filterInput = "";

		if (fcond != null){
			// Any stored choice other than 1 is shown as 0.
			if("1".equals(fcond[0])) {
				choice = "1";
			}
			if (fcond[1] != null) {
				filterInput = fcond[1];
			}
		} 

		dictMap.put("choice", choice);
		dictMap.put("filterInput", filterInput);

		return new DictionaryData(dictMap);
	}



/**
 * This method returns the rowKey from the selected Row of the Table
 * The Name of the Table is defined in UIX_TABLE
 *
 * @param ctx
 * @param sourcePage
 * @param pe
 * @return the selected row key, or null if no row is selected
 */
public static String getSelectedRowKey(BajaContext ctx, Page sourcePage, PageEvent pe) 
		  throws Throwable { 


				String rowKey = null; 

					// The parameter holds the selected row number. Blank or missing means no
					// selection, and the method returns null.
					String rowNumStr = pe.getParameter(UIX_TABLE+":selected");


					if ((rowNumStr != null) && (rowNumStr.trim().length() > 0)) {
								 // A value that is not an integer throws NumberFormatException to
								 // the caller.
								 int rowNum = Integer.parseInt(rowNumStr);
		 
									// For row 3 the key is read from
									// supportFileListTable:rowKey:3.
									String rowKeyVar = UIX_TABLE+":"+ROW_KEY+":"+String.valueOf(rowNum);
									rowKey = pe.getParameter(rowKeyVar); 
		 
								}
		 
				return rowKey;

 }

/**
 * This method loads the support metadata of the support file selected in the table.
 * An error page is returned when the file cannot be loaded.
 */
 public static EventResult loadSupportMetaData(BajaContext ctx, Page sourcePage, PageEvent pe) 
		  throws Throwable { 

	EventResult result = null; 

	String rowKey = getSelectedRowKey(ctx, sourcePage,pe);
	

	if (rowKey != null) {

		try { 


			//Create support Config xml file path name for given Customer File
			PageDataProvider pdp = XMLUtil.prepareParseZipFile(OAMSupportUtil.getTmpDir(ctx,sourcePage),
					getSupportFileFullName(rowKey));

			if (pdp == null) {
		
				//the zipped file could not be read
				ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.SupportResourceBundle",ctx.getLocaleContext().getLocale());

				return createErrorPage(ctx,bundle.getString("UPLOAD_FAIL"));
			}

			result = OAMSupportUtil.init_pdp_from_file(ctx,sourcePage,pe, pdp); 


		} catch (Exception e){

			// This also catches the IllegalArgumentException thrown for a row key that points
			// outside the support folder.
			return createErrorPage(ctx,e.getMessage());

		}

	}
	// Null when no row was selected.
	return result;
}


/**
 * Factory method to return the file name along with full path
 */
public static String getSupportFileFullName(String rowKey) {

	String fName = null;
	String baseName = null;

	ConfigurationImpl.sharedInstance();
	String sPath = (String )Configuration.getConfiguration("oracle.apps.fnd.oam.support").getProperty("supportPath");
	if (FileUtil.endsWithFilePathSeperator(sPath)) {
		baseName = sPath;
	} else {
		baseName = sPath + FileUtil.getFilePathSeperator();
	}
	// rowKey is appended unchecked here. The folder test below rejects any key that escapes the
	// support folder.
	fName = baseName + rowKey;

	try {
		if (!isInsideFolder(new File(baseName), new File(fName))) {
			throw new IllegalArgumentException("Invalid support file name: " + rowKey);
		}
	} catch (IOException ioe) {
		throw new IllegalArgumentException("Invalid support file name: " + rowKey);
	}

	return fName;
}

private static boolean isInsideFolder(File base, File file) throws IOException {
	String basePath = base.getCanonicalPath();
	if (!basePath.endsWith(File.separator)) {
		basePath += File.separator;
	}
	String filePath = file.getCanonicalPath();
	// Canonical paths resolve .. and links. With base /data/support, /data/support/a.zip passes.
	// /data/support/../x resolves to /data/x and fails, /data/supportX/f fails because of the
	// added separator, and the folder itself fails the length test.
	return filePath.startsWith(basePath) && filePath.length() > basePath.length();
}



/**
 * This method returns the supportPath attribute, From this supportFile Configuration File.
 * As a sideEffect this method also ensures that the returned path ends with a slash
 */

public static String getOAMSupportPath() {

	ConfigurationImpl.sharedInstance();
	String sPath = (String )Configuration.getConfiguration("oracle.apps.fnd.oam.support").getProperty("supportPath");
	if (sPath == null) {
		return null;
	}
	// Either separator is accepted as already present. For example, /u01/support becomes
	// /u01/support plus the platform separator.
	if (!sPath.endsWith("/") && !sPath.endsWith("\\")) {
		sPath += FileUtil.getFilePathSeperator();
	}

	return sPath;
}




}
