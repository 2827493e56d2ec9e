package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.bobj.config.ProductSummary;
import oracle.apps.fnd.oam.bobj.config.SummaryTable;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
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
 * This class is to load need data from Database  and prepare Object to display
 * it in product summary pages.
 */
public class ProductSummaryHandler extends OAMHandler
{
	public static final String RCS_ID="$Header: ProductSummaryHandler.java 120.0 2005/05/07 09:57:54 appldev noship $";

	private static final String clNm="oracle.apps.fnd.oam.servlet.ui.handler.config.ProductSummaryHandler" ;

	private static String START_INDEX = clNm + ".START_INDEX" ;
	private static final String CURRENT_BOBJ = clNm + ".CURRENT_BOBJ" ;
	private static final String P_BOBJ = clNm + ".BOBJ" ;

	private static final String UIX_TABLE = "SummaryTable";

	private static int BLOCK_SIZE = 5 ;
	private static int MAP_COUNT = 5 ;

	private static String T_APP_NAME = "appName" ;
	private static String T_STATUS = "status" ;
	private static String T_COUNT = "productCount" ;



	/**
	 * Displays list of Products summary
	 * @param rc -- RenderingContext
	 * @param dataName -- Binding name to access data 
	 * @param dataType --Unused value
	 * @return DataObject set the arraylist to DataObject array
	 */
	public static DataObject getDataTable(RenderingContext rc, String dataName, String dataType)
	{
		SummaryTable target = null;
		TableData dataForTable = null;
		Exception error = null;

		DataObject dictionaryData = null;
		Hashtable flowInfo = new Hashtable();

		BajaContext context = BajaRenderingContext.getBajaContext(rc);
		Page page = PageUtil.getDecodedPage(context, BajaRenderingContext.getPage(rc));

		try
		{


			String appName = page.getProperty("target");
			String tableName;
			if (appName != null && !appName.equals(""))
			{
				//check if application has been selected , then check in session
				tableName = P_BOBJ + "." + appName;
				// Remembering the key lets a later request without a "target" property reuse the
				// same application's table.
				setSessionObject(rc, CURRENT_BOBJ, tableName);
			}
			else
			{
				//getting the current table name from session
				tableName = (String) getSessionObject(rc, CURRENT_BOBJ);

				if (tableName == null)
				{
					//check for direct access to page with application name in
					//page property
					checkAppsName(appName, context);
				}
			}
			// One SummaryTable is cached in the session for each application, keyed by tableName,
			// and it is created on first use.
			target = (SummaryTable) getSessionObject(rc, tableName);
			if (target == null)
			{
				// The session key is P_BOBJ plus "." plus the application name, so this strips
				// both to get the name back. For example, ".BOBJ.FND" at the end of the key gives
				// "FND".
				String param = tableName.substring(P_BOBJ.length() + 1);
				target = new SummaryTable(param);
				setSessionObject(rc, tableName, target);
			} //end if

			flowInfo.put("target", target.getAppsName());

			// getTableRows reloads the list from the database on every call and stores "0" under
			// START_INDEX before the start row is read.
			DataObject[] table = getTableRows(target, 1, rc);
			int startRow = getSTART_INDEX(START_INDEX, context);
			// The total row count is taken after the reload, so it matches the rows just built.
			dataForTable = new TableData(table, startRow, target.size());
			dataForTable.setBlockSize(BLOCK_SIZE);
		}
		catch (Exception e)
		{
			// Errors are only logged at level 3. The page still gets a data map, with dataForTable
			// left null.
			Logger.println(e.getMessage(), 3);
			error = e;
		} //end catch

		// set UI data
		dictionaryData = getTableDataMap(error, dataForTable);

		OAMSupportUtil.savePage(rc,
			"oracle.apps.fnd.oam.servlet.ui.handlers.config.ProductSummaryHandler.getDataTable",
			dictionaryData);
		return dictionaryData;
	} //end getDataTable


	/**
	 * maps the java objects to key-value pairs so that the ui is able to read
	 * the parameters in java
	 * @param e
	 * @param target
	 * @throws NullPointerException
	 * @return
	 */
	public static DictionaryData getTableDataMap(Exception e, DataObject target)
		throws NullPointerException
	{
		ArrayMap dataMap = new ArrayMap(2, 2);
		dataMap.put("currentTable", target);

		return new DictionaryData(dataMap);
	} //end getTableDataMap







	private static DataObject[] getTableRows( SummaryTable objTable , int startIndex , RenderingContext rc ) throws Exception
	{
		// Get the list from database and store it into the objTable object

		Connection conn = getAppsDatabaseConnection( rc , objTable.getAppsName() ) ;
		try
		{
			Logger.println("GET the product summary from DB" , 0 ) ;
			objTable.reterieveList( conn ) ;
		}
		finally
		{
			if( conn != null ) returnAppsDatabaseConnection( rc , conn ) ;
		}


		// Setting the value of the start_index to 0
		setSessionObject( rc , START_INDEX , String.valueOf( 0 ) ) ;

		ArrayList list = objTable.getList() ;
		return getMappedList( objTable.getAppsName() , list , rc ) ;
	} //end getTableRows



	private static DataObject[] getMappedList( String targetInput, List list ,  RenderingContext rc )
	{
		//change list to Array of data
		BajaContext context = BajaRenderingContext.getBajaContext(rc);
		Page page = BajaRenderingContext.getPage (rc);

		int size = list.size() ;

		DataObject[] dataObject =  new DataObject[size];
		for( int i = 0 ; i < size ; i++ )
		{
			ProductSummary tempObj  = (ProductSummary)list.get( i ) ;
        	ArrayMap tempMap = new ArrayMap( MAP_COUNT) ;
			tempMap.put( T_STATUS ,  tempObj.getStatus() ) ;
			tempMap.put( T_COUNT ,   new Integer( tempObj.getProductCount() ) )  ;

			// The row key depends only on the application name, so every row in one table gets the
			// same key.
			ArrayMap tmpMap = new ArrayMap(2);
			tmpMap.put("target",targetInput);
			tmpMap.put("appssysname",targetInput);
			tempMap.put( "key" , toStringForRowKey(context , tmpMap ) ) ;
			dataObject[i] = new DictionaryData(tempMap);
		} //end for

		return dataObject ;
	} //end getMappedList

}
