/*
 * Serves a page that lists the trackable entities of an apps target: a cached list is loaded from
 * the database, sorted, cut into blocks of rows and handed to rendering as a dictionary. The event
 * handlers share state only through session and cache entries. doFilter leaves a Criteria under
 * "filterCriteria", doUpdate and doConfirmReset set "updateFlag" to "true", and the refresh event
 * sets a Boolean flag; the next getTrackableEntitiesList call reads these to decide whether to
 * query again. doNextPrevious writes the paging indices, which are cleared when a filtered reload
 * runs or when a sort runs.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.codelevel;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.ad.oam.util.Utility;
import oracle.apps.fnd.oam.bobj.codelevel.TrackableEntitiesList;
import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.oam.diagnostics.util.CommonComparator;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.ui.UIEventResult;
import oracle.cabo.servlet.ui.data.PageEventFlattenedDataSet;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataSet;
import oracle.cabo.ui.data.DictionaryData;

public class TrackableEntitiesHandler extends OAMHandler {

	public static final String RCS_ID = "$Header: TrackableEntitiesHandler.java 120.4.12020000.3 2013/12/18 22:03:18 devuser2 ship $";

	private static final String clNm = "TrackableEntitiesHandler";

	//searchBlock
	private static final String NAME = "name";
	private static final String SHORT_NAME = "short_name";
	private static final String TYPE = "type";
	private static final String CODE_LEVEL = "code_level";
	private static final String BASE_LINE = "base_line";
	private static final String USED_FLAG= "used_flag";
	private static final String Yes_OR_NO_FILTER_CONDITION = "Yes_OR_NO_FILTER_CONDITION";
	public static final String OAM_RB = "oracle.apps.fnd.oam.resources.OAMResourceBundle";

	private static final String KEY_TRACKABLE_ENTITIES_LIST =
			"TrackableEntitiesHandlerKEY_TRACKABLE_ENTITIES_LIST";

	private static final String KEY_REFRESH_TRACKABLE_ENTITIES_LIST =
			"TrackableEntitiesHandlerKEY_REFRESH_TRACKABLE_ENTITIES_LIST";

	/**
	 * sortRuleList turns the sort event's numeric value into an attribute through this array, so
	 * index 0 sorts on short_name and index 5 on used_flag. Its six entries match MAP_COUNT, which
	 * sizes the sort states.
	 */
	private final static String[] COLUMN_HEADER ={
		SHORT_NAME,
		NAME,
		TYPE,
		BASE_LINE, 
		CODE_LEVEL,
		USED_FLAG
	};

	private static final String KEY_TRACKABLE_ENTITIES_SORT_COLUMN =
		"TrackableEntitiesHandlerKEY_TRACKABLE_ENTITIES_SORT_COLUMN";
	private static final String KEY_TRACKABLE_ENTITIES_SORT_ORDER =
		"TrackableEntitiesHandlerKEY_TRACKABLE_ENTITIES_SORT_ORDER";
	private static final int MAP_COUNT = 6;
	private static String TE_SEARCH_TABLE = "trackableEntitiesTable";
	/**
	 * doUpdate uses these statements in place of a built one when its yes group or its no group
	 * has no rows.
	 */
	private static String UPDATE_USED_FLAG_TO_Y_FOR_NOTHING=
	"update ad_trackable_entities set used_flag = 'y' where abbreviation in ('')";
	private static String UPDATE_USED_FLAG_TO_N_FOR_NOTHING=
	"update ad_trackable_entities set used_flag = 'n' where abbreviation in ('')";
	private static final String PRODUCT_VERSIONS_SUMM_PAGE = "oam/codelevel/productVersionsSummary";

	private static final String CURRENT_DATE = "current_date";
	private static final String CUST_HEADER = "cust_header";
    /**
     * Session keys for the paging window. doNextPrevious writes both, and
     * getTrackableEntitiesPageData reads the start.
     */
    private static final String START_INDEX = "TrackableEntitiesHandlerSTART_INDEX";
	private static final String END_INDEX = "TrackableEntitiesHandlerEND_INDEX";

	/**
	 * Returns the list cached under the container key joined with KEY_TRACKABLE_ENTITIES_LIST. It
	 * queries TrackableEntitiesList.getList again when updateFlag is "true", a filter Criteria is
	 * waiting in the session, nothing is cached, or the refresh flag is set. The new list is
	 * cached with lifetime value 600000.
	 */
	protected static ArrayList getTrackableEntitiesList(BajaContext bajaContext, Page page) throws Exception{

			final String cls_nm = "getTrackableEntitiesList";
			final String metNm = oamLogCntx(clNm, cls_nm, bajaContext);

			Logger.println(metNm, "In", 1);

			Connection appsConn;

			String appsName = page.getProperty("target");
			String lBOBJkey = append((String)getContainer(bajaContext).get("key"), KEY_TRACKABLE_ENTITIES_LIST);
			Boolean lRefresh = (Boolean)getSessionObject(bajaContext,KEY_REFRESH_TRACKABLE_ENTITIES_LIST);

			// A missing refresh flag counts as false. A present flag is removed, so it forces only
			// one reload.
			if(lRefresh==null)
				lRefresh = new Boolean(false);
			else
				removeSessionObject(bajaContext,KEY_REFRESH_TRACKABLE_ENTITIES_LIST);

			ArrayList lBObj = (ArrayList)getCachedObject(bajaContext, lBOBJkey);
			Criteria filterCri = (Criteria)getSessionObject(bajaContext,"filterCriteria");
			String updateFlag = (String)OAMHandler.getSessionObject(bajaContext,"updateFlag");
			if ( "true".equalsIgnoreCase(updateFlag) || filterCri!=null || (lBObj==null || lRefresh.booleanValue()) ) {
		
				Logger.println(metNm,"lBObj == null OR refresh required",1);
				Logger.println(metNm,"lBOBJkey="+lBOBJkey,1);

				appsConn = getAppsDatabaseConnection(bajaContext,appsName);
				lBObj = TrackableEntitiesList.getList(appsConn,filterCri);
					// The paging indices are cleared only when updateFlag is "false". After an
					// update or reset ("true"), or when the flag is absent, the current block
					// position is kept across the reload.
					if ( "false".equalsIgnoreCase(updateFlag)) {
						removeSessionObject(bajaContext, START_INDEX);
						removeSessionObject(bajaContext, END_INDEX);
					}	
					// The filter is removed once it has been applied, so later reads do not query
					// again unless something new asks for it.
					removeSessionObject(bajaContext,"filterCriteria");

				returnAppsDatabaseConnection(bajaContext,appsConn);

				setCachedObject(bajaContext, lBOBJkey,lBObj, 600000L);
				// Resetting updateFlag to "false" means the next read reloads only on a new
				// filter, a refresh flag or a cache miss.
				OAMHandler.setSessionObject(bajaContext, "updateFlag" ,"false");
			}

			Logger.println(metNm,"Out", 1);

		return lBObj;

	}

	/**
	 * Wraps rows start to start+blockSize-1 of pList in DictionaryData, stopping at the end of the
	 * list. For example, with 40 rows, start 30 and block 15, end becomes 40 and ten objects come
	 * back. Only pList, start and blockSize affect the result.
	 */
	static DataObject[] getTEMappedList( BajaContext bajaContext, Page page, String appsName, ArrayList pList, RenderingContext ctx,int start,int blockSize){


		int size =  pList.size();

		int end = (start+blockSize);

		if (end > size ){
		 end = size;
		}

		int nbElements = (end - start);
		DataObject[] els = new DataObject[nbElements];

		for (int i = start; i < end; i++){

		ArrayMap map = (ArrayMap)pList.get(i);
		DataObject mapDObj = new DictionaryData(map);

		// Shifting the index by start makes the returned array begin at 0.
		els[i-start] = mapDObj;

		}

		return els;

	}

	/**
	 * Caches the column index string and the order flag under keys prefixed by the container key,
	 * so getTrackableEntitiesPageData can rebuild the sort state.
	 */
	private static void setSortState(BajaContext bajaContext,String sortby , boolean sortorder )throws Exception{

			final String cls_nm = "setSortState";
			final String metNm = oamLogCntx(clNm, cls_nm, bajaContext);

			Logger.println(metNm,"In", 1);

			Hashtable lPriv = getContainer(bajaContext);

			String lSortColumnKey = append((String)lPriv.get("key"),KEY_TRACKABLE_ENTITIES_SORT_COLUMN );
			String lSortOrderKey = append((String)lPriv.get("key"),KEY_TRACKABLE_ENTITIES_SORT_ORDER );


			setCachedObject(bajaContext, lSortColumnKey, sortby, 600000L);
			setCachedObject(bajaContext, lSortOrderKey, new Boolean(sortorder), 600000L);

			Logger.println(metNm,"Out", 1);

	}


	/**
	 * Sets the session refresh flag, so the next list read queries the database again, and returns
	 * the same page.
	 */
	public static  EventResult	setRefreshTrackableEntitiesListEvent(BajaContext bajaContext,	Page page, PageEvent pEvt) throws Throwable {
		// set Refresh flag to true
        setSessionObject(bajaContext,KEY_REFRESH_TRACKABLE_ENTITIES_LIST,Boolean.TRUE);
        return(new EventResult(page));

    }

	/**
	 * Sorts the current list on the column whose index arrives in the event's value. The order is
	 * the one reverseSortOrderB derives from the incoming state. The sorted copy is cached back
	 * under the list key, so later renders show it. The paging indices are cleared, so display
	 * restarts at the first block. A non-numeric value, an index outside COLUMN_HEADER or a load
	 * failure returns an error page instead.
	 */
	public static EventResult sortRuleList( BajaContext bajaContext	, Page page, PageEvent pe) {

		final String cls_nm = "sortRuleList";
		final String metNm = oamLogCntx(clNm, cls_nm, bajaContext);

		Logger.println(metNm,	"In",	1);
		EventResult eResult;

		String sortColumn = "1";

		pe.getParameterNames();
		String source = null;
		source = pe.getParameter("source");
		String value = pe.getParameter("value");
		String state = pe.getParameter("state");
		boolean sortOrder = reverseSortOrderB(state);

		try {

		int	newSortColumn	= Integer.parseInt(value);

		setSortState(bajaContext, value, sortOrder);

		CommonComparator	lComper	= new CommonComparator(COLUMN_HEADER[newSortColumn],0);
		// Reading the list here may reload it first if a filter or flag is pending, so the sort
		// applies to the newest data.
		ArrayList lBObj = getTrackableEntitiesList(bajaContext, page);
		ArrayList sortedList = new ArrayList(JavaUtil.sortList(lBObj,lComper,sortOrder));

		removeSessionObject(bajaContext, START_INDEX);
		removeSessionObject(bajaContext, END_INDEX);

		String lKey = append((String)getContainer(bajaContext).get("key"), KEY_TRACKABLE_ENTITIES_LIST);
		setCachedObject(bajaContext, lKey, sortedList, 600000L);
		eResult = new EventResult(page);

		} catch (Exception e) {

		Logger.println(e, 3);
		eResult = createErrorPage(bajaContext,e.getMessage());


		}
		return eResult;

	}



	/**
	 * Builds the dictionary that the page binds to: the current block of rows as TableData, the
	 * database date, sort states for the six columns and a localized header. Any exception makes
	 * it return null instead of propagating.
	 */
	public static DataObject getTrackableEntitiesPageData(RenderingContext ctx,String cnName,String operation)throws Exception {

		BajaContext bajaContext = null;
		DictionaryData ddSearchPage = null;

		try {
			bajaContext = BajaRenderingContext.getBajaContext(ctx);

			Page page = BajaRenderingContext.getPage(ctx);
			String pTarget = page.getProperty("target");
			ArrayList lBOBJ = getTrackableEntitiesList(bajaContext,page);
			// The block start comes from getSTART_INDEX with the START_INDEX key that
			// doNextPrevious sets. TableData also receives the full list size.
			int start = getSTART_INDEX(START_INDEX, bajaContext);
			DataObject[] searchEntries = getTEMappedList(bajaContext, page, pTarget, lBOBJ, ctx, start, BLOCK_SIZE);
			TableData searchTable = new TableData(searchEntries, start, lBOBJ.size());
			searchTable.setBlockSize(BLOCK_SIZE);


			ArrayMap map = new ArrayMap(1);
			map.put(TE_SEARCH_TABLE, searchTable);
			map.put(CURRENT_DATE, getCurrentDate(bajaContext, page)) ;

			//sort
			Hashtable lPriv = getContainer(bajaContext);
			String lSortColumnKey = append((String)lPriv.get("key"),	KEY_TRACKABLE_ENTITIES_SORT_COLUMN); 
			String lSortOrderKey = append((String)lPriv.get("key"), KEY_TRACKABLE_ENTITIES_SORT_ORDER);

			String sortColumnIndex = (String)getCachedObject(bajaContext, lSortColumnKey);
			Boolean obSortState = (Boolean)getCachedObject(bajaContext, lSortOrderKey);

			// When nothing is cached, column 0 (short_name) is used with the order flag true.
			if ( sortColumnIndex == null )
				sortColumnIndex = "0";
			if ( obSortState == null )
				obSortState = new Boolean(true);

			int columnIndex = 0;

			if ( sortColumnIndex !=null )
			columnIndex =	Integer.parseInt(sortColumnIndex);
			int count = MAP_COUNT;
			map.put("sortState", getSortStates(columnIndex,	JavaUtil.sortOrder(obSortState.booleanValue()), count));

			//header
          
            String consoleHeaderMsgID = "PRODUCT_VERS_SUMMARY_HEADER";

            // The PRODUCT_VERS_SUMMARY_HEADER pattern in the user's locale gets the target name as
            // its first argument.
            ResourceBundle rb = 
                ResourceBundle.getBundle(OAM_RB, bajaContext.getLocaleContext().getLocale());
            String headerFormatStr = rb.getString(consoleHeaderMsgID);

              Object[] args = {                  
                  pTarget
              };

            String sConsoleHeader = (new MessageFormat(headerFormatStr)).format(args);
            Logger.println("TRACKABLE_ENTITIES_HEADER: Header: " + sConsoleHeader, 0);


           map.put("searchPageHeader", sConsoleHeader);

			ddSearchPage = new DictionaryData(map);
		}
		catch (Exception e) {

				ddSearchPage = null;

		}

		return ddSearchPage;

	}
	
	 /**
	  * Rows per block, used both to cut the slice and as the table's block size.
	  */
	 private static int BLOCK_SIZE = 15;

	 /**
	  * Reads the database sysdate, turns it into a Date with formatSqlDateToUtilDate, then into a
	  * string in the user's time zone. Only the first row is used, and any error yields null. The
	  * statement is closed and the connection returned in separate try blocks, so a failure in one
	  * does not skip the other.
	  */
	 static String getCurrentDate(BajaContext bajaContext, Page page) {

			PreparedStatement stmt = null;
			ResultSet rs = null;
			Connection conn = null;
			String cDate=null;
			
			String appsName = getAppsName(bajaContext);

			String query = " SELECT sysdate as current_date FROM dual" ;


			try {


					 conn = getAppsDatabaseConnection(bajaContext, appsName);

					 stmt = conn.prepareStatement(query);

					 rs = stmt.executeQuery();

					 while (rs.next()) {
						 java.util.Date cDate2 = formatSqlDateToUtilDate(rs, CURRENT_DATE);
						 cDate = convertServerToUserTimezoneString(bajaContext, cDate2);
						 break;
					 }

					}
					catch (Exception e) {
						cDate = null;

					} finally {
						try {
							if(stmt!=null) {
								stmt.close();
							}
						} catch (Exception e) {
						}
						try {
							if (conn != null)
								returnAppsDatabaseConnection(bajaContext, conn);
						} catch (Exception e) {
						}
					}

			return cDate;
	  }
	 
 	 /**
 	  * Stores the block start and the inclusive end as strings; for value 15 and size 15 the end
 	  * is 29. A non-numeric parameter throws NumberFormatException out of the handler.
 	  */
 	 public static EventResult doNextPrevious(BajaContext bajaContext, Page page,PageEvent pEvt)
  	 {

 		 String startIndex = pEvt.getParameter("value");
		 String blockSize = pEvt.getParameter("size");
		 int endIndex = (Integer.parseInt(startIndex) + Integer.parseInt(blockSize) - 1);


 		 setSessionObject(bajaContext, START_INDEX, startIndex);
		 setSessionObject(bajaContext, END_INDEX, Integer.toString(endIndex));


		 return new  UIEventResult(page);
  	 }

	 /**
	  * Joins the date and time parts read from the same column through DateFormatUtil.formatDate.
	  * Returns null when either part is null.
	  */
	 public static java.util.Date formatSqlDateToUtilDate(ResultSet rs, 
                                                                String 
                                                                dateColumnLabel) throws SQLException {
         java.util.Date utilDate = null;
         java.sql.Date sdate = rs.getDate(dateColumnLabel);
         java.sql.Time stime = rs.getTime(dateColumnLabel);
         if (sdate != null && stime != null) {
             utilDate =
                     DateFormatUtil.formatDate(sdate, stime);
         }

		 return utilDate;
	 }


	 /**
	  * do filter event processor
	  *
	  * @param bajaContext
	  * @param page
	  * @param pEvt
	  * @return EventResult
	  * @exception Throwable
	  */
	 public static EventResult doFilter(BajaContext bajaContext, Page page,
			 PageEvent pEvt) throws Throwable {

		 // Stores the raw choice, input and operator for getFilterCondition. It then stores, under
		 // "filterCriteria", the Criteria built from the mapped values, which the next list read
		 // uses to query again. Always returns null.
		 resetUICache(bajaContext, page);
		 
		 final String cls_nm = "Utility.";
		 final String metNm = cls_nm + "doFilter";
		 
		 String pTarget = page.getProperty("target");
		 String triggerField = pEvt.getParameter("source");
		 String filterChoice = pEvt.getParameter("choice");
		 String filterInput = null;
		 
		 String currentURL = BajaUtil.getRequestURLWithPageProp(bajaContext);
		 
		 ArrayList listObj = new ArrayList();
		 String searchInput = " ";
		 
		 // These are saved before the defaults and the trim are applied, so the filter fields show
		 // exactly what was sent.
		 setSessionObject(bajaContext,"lChoice",filterChoice);
		 
		 if ( filterChoice==null )
			 filterChoice="";
		 
		 filterInput = pEvt.getParameter("filterInput");
		 
		 setSessionObject(bajaContext,"lInput",filterInput);
		 
		 if ( filterInput==null )
			 filterInput="";
		 else
			 filterInput = filterInput.trim();
		 
		 String operator = pEvt.getParameter("operator");
		 setSessionObject(bajaContext,"lOperator",operator);
		 
		 if ( operator==null )
			operator="0";

		 // The "in use" choice forces operator "1" and targets used_flag. "yes" becomes "y", and
		 // "no" or an empty input becomes "n"; other inputs pass through unchanged. "short name"
		 // maps to the abbreviation column; any other choice keeps its text, and createCriteria
		 // recognises only a few names.
		 if ( filterChoice.equalsIgnoreCase("in use") ) {
			 operator = "1";
			 setSessionObject(bajaContext,"lOperator",operator);
			 filterChoice = USED_FLAG;

			 if ( filterInput.equalsIgnoreCase("no")|| JavaUtil.isNullOrEmpty(filterInput) )
					filterInput = "n";
 				else if ( filterInput.equalsIgnoreCase("yes") )
					filterInput = "y";
		 }else if ( filterChoice.equalsIgnoreCase("short name") )
			filterChoice = "abbreviation";
			
		setSessionObject(bajaContext,"filterCriteria",
				TrackableEntitiesHandler.createCriteria(filterChoice,operator,filterInput));        
			     
	 return null;

	 }
	 
	 
	 /**
	  * Returns a confirmation page with the PRODUCT_IN_USE_RESET_WARNING text. Its accept
	  * destination is the current URL with event doConfirmReset, so the reset runs only after the
	  * user confirms.
	  */
	 public static EventResult doReset(BajaContext bajaContext, Page page,
	             PageEvent pEvt) throws Throwable {

		 PageUtil.generateRedirectPage(bajaContext,
	                PRODUCT_VERSIONS_SUMM_PAGE,
	                page.getProperties());

	        // Construct a confirmation page that asks the user to confirm the action
	       String unregMsg =
				BajaUtil.getResourceBundleString("PRODUCT_IN_USE_RESET_WARNING",
														OAM_RB,
														bajaContext);

	        ArrayList msgList = new ArrayList();
	        msgList.add(unregMsg);

	        ArrayMap nMap = new ArrayMap();

	        nMap.put("event", "doConfirmReset");

	        String requestUrl = BajaUtil.getRequestURLWithPageProp(bajaContext);

	        String destination = requestUrl + PageUtil.getDestination(bajaContext, "",  null, nMap);

	        return createMessagePage(bajaContext,
	                                 new OAMMessages("confirmation",
	                                                  msgList,
	                                                  destination,
	                                                  requestUrl,
	                                                  null));
	    }

	 /**
	  * Calls ad_trackable_entities_pkg.reset_used_flag with one VARCHAR out parameter, which is
	  * never read. It then sets updateFlag to "true", so the list reloads and keeps its block
	  * position, and confirms with a redirect to the product versions summary page.
	  */
	 public static EventResult doConfirmReset(BajaContext bajaContext,
             Page page,
             PageEvent pEvt) throws
				Throwable {


		Connection appsConn = null;

		String appsName = getAppsName(bajaContext);

		CallableStatement resetStmt = null;
		//Get Apps Connection from the middle tier
		appsConn = getAppsDatabaseConnection(bajaContext,appsName);
		try {

		//need a mechanism to track the status failure problem with this call.
		resetStmt =
		appsConn.prepareCall("BEGIN ad_trackable_entities_pkg.reset_used_flag(:1); END;");
		resetStmt.registerOutParameter(1,Types.VARCHAR);
		resetStmt.execute();
		} finally {
			try {
				if (resetStmt != null)
					resetStmt.close();
			} catch (SQLException e) {
			}
			if (appsConn != null)
				returnAppsDatabaseConnection(bajaContext,appsConn);
		}

		setSessionObject(bajaContext, "updateFlag","true"); 

		return createConfirmationPage(bajaContext,
			PageUtil.generateRedirectPage(bajaContext,
			PRODUCT_VERSIONS_SUMM_PAGE,
			page.getProperties()),BajaUtil.getResourceBundleString("PRODUCT_IN_USE_RESET",
																OAM_RB,
																bajaContext), new ArrayMap());

	}
	 /**
	  * Reads the rows posted under the "track" prefix. A row with a cb1 value goes to the yes list
	  * with that value; any other row goes to the no list with its pshort value. Both UPDATEs and
	  * a commit run on one connection, and a failure rolls the connection back and rethrows. A
	  * confirmation page is returned only if some row was posted; otherwise the result is null.
	  */
	 public static EventResult doUpdate(BajaContext bajaContext, Page page,
			 PageEvent pEvt) throws Throwable {

		 resetUICache(bajaContext, page);
		 
		 final String cls_nm = "Utility.";
		 final String metNm = cls_nm + "doUpdate";
		 
		 String pTarget = page.getProperty("target");
		 String triggerField = pEvt.getParameter("source");
		 DataSet propDS                                   =
            new PageEventFlattenedDataSet(pEvt, "track");
		    String lBOBJkey = append((String)getContainer(bajaContext).get("key"), KEY_TRACKABLE_ENTITIES_LIST);
			

		 int length = propDS.getLength();
		 DataObject dobj;
		 
		 String checkFlag;
		 String sname;
		 ArrayList yesList;
		 ArrayList noList;


         yesList = new ArrayList();
         noList = new ArrayList();        

		 String yesInClause = "";
		 String yesUpdateStmt;
         String noInClause = "";
         String noUpdateStmt;
         boolean updateExists = false; 


           for (int i = 0; i < length; i++) {

           dobj                   = propDS.getItem(i);
           checkFlag = (String)dobj.selectValue(null,"cb1");
           sname = (String)dobj.selectValue(null,"pshort");


           // The in-clause strings are only tested for emptiness; the statements themselves use
           // bind placeholders filled from yesList and noList.
           if (checkFlag != null ) {
              if (JavaUtil.isNullOrEmpty(yesInClause) ) 
                  yesInClause= "'"+checkFlag+"'"; 
			   else {

                  yesInClause+= ", '"+checkFlag+"'"; 

				}
              yesList.add(checkFlag);
		   }
		   else {
            if (JavaUtil.isNullOrEmpty(noInClause) )
                noInClause= "'"+sname+"'"; 
            else {

               noInClause+= ", '"+sname+"'"; 

				}
              noList.add(sname);
            }
	     }

 
		 
		Connection appsConn = null;
		appsConn = getAppsDatabaseConnection(bajaContext,page.getProperty("target"));
 

          if (JavaUtil.isNullOrEmpty(yesInClause) )
		  {
			 yesUpdateStmt = UPDATE_USED_FLAG_TO_Y_FOR_NOTHING;
		  }
		  else {

			 updateExists = true;
			 int bindCount = yesList.size();
			 yesUpdateStmt = "update ad_trackable_entities set used_flag = 'y' where abbreviation in (";

			 // Builds the placeholders :1 to :n. For three entries the statement ends "in (:1, :2,
			 // :3)", matching the order of the list values.
			 for (int i = 1 ; i <= bindCount; i++ ) {
				 yesUpdateStmt+=":" + (i);

			 	if ( i != bindCount)
					yesUpdateStmt+=", ";
				else 
					yesUpdateStmt+=")";
		     }

		  }
          if (JavaUtil.isNullOrEmpty(noInClause) )
          {
              noUpdateStmt = UPDATE_USED_FLAG_TO_N_FOR_NOTHING;
          }
		  else {

			 updateExists = true;
			 int bindCount = noList.size();
			 noUpdateStmt = "update ad_trackable_entities set used_flag = 'n' where abbreviation in(";

			 for (int i = 1 ; i <= bindCount; i++ ) {
				 noUpdateStmt+=":" + (i);

			 	if ( i != bindCount)
					noUpdateStmt+=", ";
				else 
					noUpdateStmt+=")";
		     }

		  }

          try {
          TrackableEntitiesList.updateUsedFlag(appsConn,yesUpdateStmt,yesList);

          TrackableEntitiesList.updateUsedFlag(appsConn,noUpdateStmt,noList);
          
          // All three calls share appsConn; the third passes "commit" with no values. If any of
          // them throws, the connection is rolled back.
          TrackableEntitiesList.updateUsedFlag(appsConn,"commit",null);
          } catch (Throwable t) {
              try {
                  appsConn.rollback();
              } catch (SQLException e) {
              }
              throw t;
          } finally {
              if (appsConn != null)
                  returnAppsDatabaseConnection(bajaContext,appsConn);
          }
		  
          setSessionObject(bajaContext, "updateFlag","true"); 

         EventResult eResult = null;

 	     if ( updateExists == true ) 
			eResult = createConfirmationPage(bajaContext, PageUtil.generateRedirectPage(bajaContext,
   		    PRODUCT_VERSIONS_SUMM_PAGE,   page.getProperties()),BajaUtil.getResourceBundleString("PRODUCT_IN_USE_UPDATE",
   		    												  OAM_RB,  bajaContext), new ArrayMap());

		 return eResult;  
	 }
	 
	/**
	 * Builds a Criteria that compares the upper-cased column with LIKE against what
	 * Utility.getParamBaseOperator derives from the value and operator. It returns null if any
	 * argument is null, or if the attribute is not name, type, used_flag or abbreviation. In that
	 * case doFilter stores null, and no filter-driven reload follows.
	 */
	public static Criteria createCriteria(String attrName,String op,String value) {

			String[] filterField = new String[3];
			filterField[0] = attrName;
			filterField[1] = op;
			filterField[2] = value;
			Criteria nkCriteria = null;   
			if (attrName!=null && value!=null && op!=null)
			{
				if(NAME.equals(attrName))
					nkCriteria =
						new Criteria(2, "upper(NAME)", Types.VARCHAR,
									  Utility.getParamBaseOperator(value,op),
									  "LIKE");
				else if(TYPE.equals(attrName))
					nkCriteria =
						new Criteria(2, "upper(TYPE)", Types.VARCHAR,
									  Utility.getParamBaseOperator(value,op),
									  "LIKE");
				//CODE_LEVEL, BASE_LINE not used
				else if(USED_FLAG.equals(attrName))
					nkCriteria =
						new Criteria(2, "upper(used_flag)", Types.VARCHAR,
									  Utility.getParamBaseOperator(value,op),
									  "LIKE");
				else if("abbreviation".equals(attrName))
					nkCriteria =
						new Criteria(2, "upper(abbreviation)", Types.VARCHAR,
									  Utility.getParamBaseOperator(value,op),
									  "LIKE");

			
			}
			return nkCriteria;
	   }
	 
	 /**
	  * Returns the choice, input and operator that doFilter last saved, and stores the dictionary
	  * through OAMSupportUtil.savePage. A session value that is absent replaces its default with
	  * null. The defaults "shortName", "" and "0" survive only for reads skipped because an
	  * earlier read threw.
	  */
	 public static DataObject getFilterCondition(RenderingContext rCtx,String cnName,String operation)  {
	  
		   ArrayMap savePage = new ArrayMap(5,5);
		   DictionaryData dd = null;
		   
		   String chc = "shortName";
		   String inp = "";
		   String opr = "0";
		   try {
		   chc = (String)OAMHandler.getSessionObject(rCtx,"lChoice");
		   inp = (String)OAMHandler.getSessionObject(rCtx, "lInput");
		   opr = (String)OAMHandler.getSessionObject(rCtx,"lOperator");
		   } catch (Exception e) {
				Logger.println(e, 0);
		  }
		  savePage.put("choice", chc);
		  savePage.put("filterInput", inp);
		  savePage.put("operator", opr);
		  dd = new DictionaryData(savePage);

		  OAMSupportUtil.savePage(rCtx,TrackableEntitiesHandler.clNm
                + ".getFilterCondition",
		 dd);

		  return dd;
	}	 
	 


	 }
