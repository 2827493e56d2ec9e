package oracle.apps.fnd.oam.servlet.ui.handlers.activity;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.activity.TableSpace;
import oracle.apps.fnd.oam.bobj.activity.TableSpaceList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.srvc.common.OAMNumberFormatter;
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

/**
 * This class touches on Beans for BAJA Components used in Table Space Reports Page.
 */
public class TableSpaceHandler extends OAMHandler
{
	// RCS_ID field
	public static final String RCS_ID = "$Header: TableSpaceHandler.java 120.2 2009/11/25 17:21:55 devuser ship $";

	// Variables for DEBUG mode
	private static boolean DEBUG = true;
	/**
	 * Every session key below is built from this string, so changing it leaves entries already in
	 * the session under keys nothing reads any more.
	 */
	private static final String clNm = "oracle.apps.fnd.oam.handlers.activity.TableSpaceEventHandler";

	/**
	* Session key of the table start index
	*/
	private static String START_INDEX = clNm + ".START_INDEX";

	/**
	* Session key of the current business object key
	*/
	private static final String CURRENT_BOBJ = clNm + ".CURRENT_BOBJ";

	/**
	* Prefix of the business object session keys
	*/
	private static final String P_BOBJ = clNm + ".BOBJ";

	/**
	* UIX table name
	*/
	private static final String UIX_TABLE = "tableSpaceTable";

	/*================================================================================
	* UIX table and page IDs...
	*================================================================================*/

	private static final String TABLE_SPACE_TABLE	= "tableSpaceTable";
	private static final String TABLE_SPACE_PAGE	= "tableSpaceTable";

	/*================================================================================
	* TABLE BLOCK SIZE...
	*================================================================================*/

	private static int BLOCK_SIZE = 10;

	/*================================================================================
	* Number of elements in the TableData Map object...
	*================================================================================*/

	private static int MAP_COUNT = 5;

	/*================================================================================
	* Begin TableData Map elements...
	*================================================================================*/

	//...Storage Elements...
	private static final int D_NAME			= 0;

	/**
	 * These codes double as the sort attributes handed to TableSpaceList.setSort and as UIX column
	 * indexes; getSortAttrib and getSortColumn map between the two, identity for 0 to 4.
	 */
	private static final int D_SIZE			= 1;

	private static final int D_USED			= 2;

	private static final int D_FREE			= 3;

	private static final int D_PERCENT		= 4;

	/*================================================================================
	* End TableData Map elements...
	*================================================================================*/

	/**
	* Map key of the update time
	*/
	private static String UPDATE_TIME = "updateTime";

	/**
	* This method implements the Java PageEvent handling for the Sort event.
	* The user specifies a different starting row and/or number of rows to
	* display, or request a sort sequence.
	*/
	public static EventResult doSort(BajaContext context, Page page, PageEvent event)
			throws Throwable {
		final String methodName = "doSort";
		if( DEBUG ) Logger.println( "In:" + clNm + "." + methodName, 0 );

		String appsName = null;
		
		/* Sort action happened in tablespace UIX table */
		if( event.getParameter("source").equals(TABLE_SPACE_TABLE) )
		{
			/* The sort column index */
			String sortCol = event.getParameter( "value" );
			// A missing or non-numeric value throws NumberFormatException here, and it leaves
			// doSort uncaught.
			int col = Integer.parseInt( sortCol );
			
			String state = event.getParameter( "state" );
			boolean order = reverseSortOrderB(state);
			// A column outside 0 to 4 yields -1, which is passed to setSort unchanged.
			int sortAttrib = TableSpaceHandler.getSortAttrib( col );
			
			appsName = page.getProperty( "target" );
			
			/* Get the current bo key from session */
			String boKey = (String)getSessionObject( context, CURRENT_BOBJ );

			/* If there is no current bo key, get a new one from the page properties */
			if ( boKey == null )
			{
				// The key is P_BOBJ + "." + appsName; getDataTable recovers appsName by stripping
				// that prefix, so both places must build it the same way.
				boKey = P_BOBJ + "." + appsName;
				// An existing current key is kept as is, so the sort lands on whichever list that
				// key names, even when the page target differs.
				setSessionObject( context, CURRENT_BOBJ, boKey );
			}
			
			TableSpaceList bobj = (TableSpaceList)getSessionObject( context, boKey );
			
			if ( bobj == null )
			{
				bobj = new TableSpaceList( appsName );
				setSessionObject( context, boKey, bobj );
			}
			// The start index is reset after resorting so the table shows the first block of the
			// new order.
			bobj.setSort( sortAttrib, order );
			/* Reset Starting Index */
			setSessionObject( context, START_INDEX, String.valueOf(0) );			
		}
		
		if( DEBUG ) Logger.println( "Out:" + clNm + "." + methodName, 0 );
		return new EventResult(page );
	}
	

	/**
	* This method implements the Java PageEvent handling of the Go event.
	* The user specifies a different starting row and/or number of rows to
	* display, or request a sort sequence.
	*/
	public static EventResult doGo(BajaContext context, Page page, PageEvent event)
			throws Throwable {
		final String methodName = "doGo";
		if( DEBUG ) Logger.println( "In:" + clNm + "." + methodName, 0 );

		String current = null;

		/* Go action happened in tablespace UIX table */
		if ( event.getParameter("source").equals(UIX_TABLE) )
		{
			/* Get the target row */
			current = event.getParameter( "value" );
			
			// The row index is stored as the raw request string, the same string form doSort
			// writes.
			setSessionObject( context, START_INDEX, current );
			

		}
		if( DEBUG ) Logger.println( "Out:" + clNm + "." + methodName, 0 );
		return null;		
	}


	/**
	* Handler for formatting Tablespace table information as JSP DataObject
	* information, which are readable by JSP components.
	*/
	public static DataObject getDataTable(RenderingContext rCtx, String formID
			, String propName)
	{
		final String methodName = "getTable";
		if( DEBUG ) Logger.println( "In:" + clNm + "." + methodName, 0 );

		Exception err = null;
		TableData table = null;
		DataObject sortState = null;
		String updateTime = "";
		String tableHeader = null;
		String tableDest = null;

		BajaContext context = BajaRenderingContext.getBajaContext(rCtx);
		Page page = BajaRenderingContext.getPage( rCtx );

		try
		{
			/* Get the appsName param from the page */
			String appsName = page.getProperty( "target" );
			/* Check to see if the appsName param was passed to the jsp */
			String boKey;
			// A non-empty target means a fresh load; it replaces any current key already in the
			// session.
			if ( appsName != null && !appsName.equals("") )
			{
				/* This is a freshly loaded jsp (passed in request object?),
				* form new key from host name.
				*/
				boKey = P_BOBJ + "." + appsName;
				/* Set the key into the current bo key */
				setSessionObject( rCtx, CURRENT_BOBJ, boKey );
			}
			else
			{
				/* The jsp has been reloaded from a previous load,
				* retrieve the current bo key from session.
				*/
				boKey = (String)getSessionObject( rCtx, CURRENT_BOBJ );
			}
			/* If there is no current bo key then there is no tablespace bobj to fetch */
			if ( boKey == null )
			{
				checkAppsName( appsName, context );
			}

			/* Using bo key, get TableSpaceList from session.
			* This could be an old list, a newly created list, or null.
			*/
			TableSpaceList list = (TableSpaceList)getSessionObject( rCtx, boKey );

			if ( list == null )
			{
				// The +1 skips the "." separator; a key of P_BOBJ + ".PROD" gives "PROD".
				appsName = boKey.substring((P_BOBJ.length()+1));
				if( DEBUG ) Logger.println("appsName:" + appsName, 0 );
				list = new TableSpaceList( appsName );
				setSessionObject( rCtx, boKey, list );
			}
			
			// Hashtable rejects null values, so a list without an apps name throws here, and the
			// catch turns that into the error node.
			Hashtable params = new Hashtable();
			params.put("target", list.getAppsName());
			
			tableDest = PageUtil.getDestination(context, TABLE_SPACE_TABLE,params,null);
			
			ResourceBundle msgBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle",
                                       (context.getLocaleContext()).getLocale());
			
			// The anchor makes the browser return to the tablespace header; the same anchor is
			// added in getFormDest.
			tableDest += "#"+ PageUtil.encode(context, msgBundle.getString("TABLE_SPACE_HEADER"));

			/* Get the current table row object array */			
			DataObject[] rows = TableSpaceHandler.getTableRows( list, getSTART_INDEX(START_INDEX, context), rCtx );

			/* Create and set up the table model */
			TableData data = new TableData( rows, getSTART_INDEX(START_INDEX, context), list.size() );
			// The start index passed to TableData is read after getTableRows, because a refresh
			// there resets it to 0 and the table must use the same start as the rows.
			data.setBlockSize( BLOCK_SIZE );

			table = data;
			tableHeader = getTableHeader( list.getAppsName(), context );

			updateTime = list.getUpdateTime();

			// MAP_COUNT serves as the column count; an unknown sort attribute becomes column -1.
			sortState = getSortStates( getSortColumn(list.getSortAttrib())
								, JavaUtil.sortOrder(list.getSortOrder())
								, MAP_COUNT );
		}
		catch( Exception e )
		{
			Logger.println( e, 1 );
			// Any failure above is shown as the error node; updateTime keeps "" unless the failure
			// came after it was read.
			err = e;
		}

		if( DEBUG ) Logger.println( "Out:" + clNm + "." + methodName, 0 );
		DictionaryData dData = getTableDataMap(err
									, tableHeader
									, updateTime
									, tableDest
									, table
									, sortState );

		/* Save page for debug purposes */
		OAMSupportUtil.savePage(rCtx, "oracle.apps.fnd.oam.servlet.ui.handlers.activity.TableSpaceHandler.getDataTable", dData );
		return dData;
	}

	/**
	 * updateTime is always set; the other table entries are only set when err is null.
	 */
	public static DictionaryData getTableDataMap(Exception err
										, String tableHeader
										, String updateTime
										, String tableDest
										, DataObject table
										, DataObject state )
		throws NullPointerException
	{
		ArrayMap javaMap = new ArrayMap(4,4);

		javaMap.put( UPDATE_TIME, updateTime );

		if ( err != null )
		{
			/* There was an error in constructing the table and state data.
			* Return a map using the error portion of the manifest.
			*/
			javaMap.put( "node", "errNode" );
			javaMap.put( "errMsg", err.toString() );
		}
		else
		{
			/* There is no error, return a map using the ok portion of the manifest */
			javaMap.put( "node", "okNode" );
			javaMap.put( "tableDest", tableDest);
			javaMap.put( "currentTable", table );
			javaMap.put( "sortState", state );
		}

		return new DictionaryData( javaMap );
	}

	private static DataObject[] getTableRows( TableSpaceList list
										, int startIndex
										, RenderingContext context )
		throws Exception
	{
		Connection con = null;

		List rows = null;

		Page page = BajaRenderingContext.getPage( context );

		// An empty list is refetched on every render, so a target with no tablespaces queries the
		// database each time.
		if ( refreshPage(context, "REFRESH_KEY:TABLE_SPACE")
				|| list.isEmpty()
				|| isPageReloaded( context ) )
		{
			/* The user control has been reloaded from the previous load.
			* Or, the table retrieval flag is for a refresh operation
			* Or, the table has been cleared.
			* or, the page has been reloaded.
			* refresh the table.
			*/
			/* Get the current date string */
			String updateTime = geCurrentDateTimeStringInUserTZ(BajaRenderingContext.getBajaContext(context), page);
			/* Get the db connection */
			con = getAppsDatabaseConnection( context, list.getAppsName() );
			try
			{
				/* Get the list, set the list information into the bo, retrieve the table rows */
				list.retrieveList( con );
				/* Set the new update time into the bo */
				list.setUpdateTime( updateTime );
			}
			finally
			{
				/* Return the connection */
				if ( con != null )
					returnAppsDatabaseConnection( context, con );
			}
			/* Reset the start index after the refresh */
			startIndex = 0;
			// The session index is reset too, so the Go and render paths agree after a refresh.
			setSessionObject( context, START_INDEX, String.valueOf(startIndex) );
		}

		rows = list.getList( startIndex, BLOCK_SIZE );

		DataObject[] rs = TableSpaceHandler.getMappedList( list.getAppsName(), rows, context, page );

		return rs;
	}


	/**
	* Returns the form destination URL, anchored at the tablespace header.
	*/
	public static DataObject getFormDest(RenderingContext rCtx, String formID
			, String propName)
	{	
		BajaContext context = BajaRenderingContext.getBajaContext(rCtx);
		DictionaryData dd = (DictionaryData)getPageURLWithPageProp(rCtx, formID, propName );
		String url = (String)dd.selectValue(rCtx, "url");
		ResourceBundle msgBundle = 
             ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle",
                                       (context.getLocaleContext()).getLocale());
			
		url += "#" + PageUtil.encode(context, msgBundle.getString("TABLE_SPACE_HEADER"));
		
		ArrayMap map = new ArrayMap(1);		
		map.put("url", url);
		return new DictionaryData( map );
	}


	private static String getTableHeader( String appsName, BajaContext context )
	{
		ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle",
									(context.getLocaleContext()).getLocale());
		String header	= "Tablespaces and Free Space";
		
		Object[] args = { appsName };
		// The literal becomes a MessageFormat pattern, so it must not contain quotes or braces;
		// appsName follows with no separator, so PROD gives "Tablespaces and Free SpacePROD".
		String fmt = header + "{0}";

		MessageFormat msgFmt = new MessageFormat( fmt );
		String updateStr = msgFmt.format( args );

		return updateStr;
	}

	/**
	 * This is the inverse of getSortAttrib; any unknown attribute gives -1.
	 */
	private static int getSortColumn( int sort )
	{
		int col = -1;
		switch( sort )
		{
			case D_NAME:
			{
				col = 0;
				break;
			}
			case D_SIZE:
			{
				col = 1;
				break;
			}
			case D_USED:
			{
				col = 2;
				break;
			}
			case D_FREE:
			{
				col = 3;
				break;
			}
			case D_PERCENT:
			{
				col = 4;
				break;
			}
			default:
			{
			}
		}

		return col;
	}

	/*================================================================================
	* Return the current bean sort state enumeration for column...
	*================================================================================*/

	private static int getSortAttrib( int sortColumn )
	{
		// Columns outside 0 to 4 give -1.
		int attrib = -1;
		switch( sortColumn )
		{
			case 0:
			{
				attrib = D_NAME;
				break;
			}
			case 1:
			{
				attrib = D_SIZE;
				break;
			}
			case 2:
			{
				attrib = D_USED;
				break;
			}
			case 3:
			{
				attrib = D_FREE;
				break;
			}
			case 4:
			{
				attrib = D_PERCENT;
				break;
			}
		}
		return attrib;
	}


	private static DataObject[] getMappedList( String appsName, List rows, RenderingContext context, Page page ) throws Exception
	{
		final String methodName = "getMappedList";

		ArrayMap map = null;

		// In this pattern 1234.5 renders as "1,234.50".
		String numFormat = "###,###,##0.00";
		OAMNumberFormatter numFormatter = getOAMNumberFormatter(BajaRenderingContext.getBajaContext(context), appsName, numFormat);

		if( DEBUG ) Logger.println( "In:" + clNm + "." + methodName, 0 );

		/* Get the number of rows in the row list */
		int size = rows.size();

		/* Create a DataObject array for the return object */
		DataObject[] rs = new DataObject[size];

		/* Fill the DataObject with the details about the rows from the row list */
		for ( int i = 0; i < size; i++ )
		{
			// Every element of the block must be a TableSpace, or the cast throws
			// ClassCastException.
			TableSpace row = (TableSpace)rows.get(i);
			// The map keys must match the column bindings of the UIX table; MAP_COUNT matches the
			// five entries.
			map = new ArrayMap( MAP_COUNT );
			map.put( "name", row.getName() );
			map.put( "size", numFormatter.format(row.getSize()));
			map.put( "used", numFormatter.format(row.getUsed()) );
			map.put( "free", numFormatter.format(row.getFree()) );
			// The percentage is not run through the number formatter and appears as String.valueOf
			// gives it.
			map.put( "percent", String.valueOf(row.getPercentFree()) );
			rs[i] = new DictionaryData(map);
		}

		if( DEBUG ) Logger.println( "Out:" + clNm + "." + methodName, 0 );
		return rs;
	}

}
