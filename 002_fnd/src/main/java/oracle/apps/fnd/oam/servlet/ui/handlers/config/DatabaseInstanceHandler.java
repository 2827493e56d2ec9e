/*
 * Builds the data for a page table that lists the database instances of one applications system.
 * getDataTable picks a session key from the page's "target" property, or else reuses the key
 * stored under CURRENT_BOBJ, and fetches or creates the DBInstanceList cached under that key.
 * getTableRows queries the database into that list when needed, and getMappedList turns each
 * DBInstance into a four-column row. getTableDataMap then packs the rows and header, or the caught
 * exception, into the dictionary the page renders, which is also handed to
 * OAMSupportUtil.savePage.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.List;

import oracle.apps.fnd.oam.bobj.config.DBInstance;
import oracle.apps.fnd.oam.bobj.config.DBInstanceList;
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

public class DatabaseInstanceHandler extends OAMHandler
{
	public static final String RCS_ID="$Header: DatabaseInstanceHandler.java 120.1 2008/01/10 14:22:28 jdoe ship $";

	private static final String clNm =
	"oracle.apps.fnd.oam.servlet.ui.handlers.config.DatabaseInstanceHandler";

	/**
	 * Session key that holds the key of the list shown last, so a request without a target reuses
	 * the previous list.
	 */
	private static final String CURRENT_BOBJ = clNm + ".CURRENT_BOBJ";

	/**
	 * Prefix of each per-target list key; a full key is this prefix, a dot and the target, e.g.
	 * "<prefix>.PROD".
	 */
	private static final String P_BOBJ = clNm + ".BOBJ";

	public static final String NODE_NAME =
	  "nodeName";

	public static final String INSTANCE_NAME =
	  "instanceName";

	public static final String VERSION =
	  "version";

  public static final String INSTANCE_NUMBER=
    "instanceNumber";



	/**
	 * The source and choice arguments are not read. Any exception inside the try is logged and
	 * returned as error data instead of being thrown.
	 */
	public static DataObject getDataTable(RenderingContext context,
		 String source, String choice)
	{
          String mn = "getTable";
	  if(DEBUG)
	  {
	    Logger.println("In:" + clNm + "." + mn, 0);
	  }

          Exception exception = null;
          TableData tableData = null;
	  BajaContext bajaContext =
	                BajaRenderingContext.getBajaContext(context);
          Page page = BajaRenderingContext.getPage(context);
	  String appsName = null;
          String header = null;
          DBInstanceList dbList=null;
          String dbListKey=null;
          String target=null;

	  try
	  {

	    target= page.getProperty("target");
	    if (target == null)
	    {
	      // With no target and no key stored by an earlier request, dbListKey stays null here.
	      dbListKey =
	                (String)getSessionObject(context, CURRENT_BOBJ);
	    }
	    else
	    {
	      // build the session key from the target
	      dbListKey= P_BOBJ + "." + target;
	      // store the session key for later
	      setSessionObject(context, CURRENT_BOBJ, dbListKey);

	    }
	    dbList= (DBInstanceList)getSessionObject(context, dbListKey);
	    if(dbList == null)
	    {
	      // Recovers the target from the key by skipping the prefix and its dot (prefix length +
	      // 1), so "<prefix>.PROD" gives "PROD" for the new list.
	      appsName = dbListKey.substring(P_BOBJ.length() + 1);
	      if(DEBUG)
	   	  {
	    		Logger.println("appsName:" + appsName , 0);
	  	  }
		           dbList = new DBInstanceList(appsName);
		           setSessionObject(context, dbListKey, dbList);
          }

          // Starting at row 1 with a block size equal to the list size puts every instance on a
          // single page, with no paging.
          int start = 1;
          DataObject []tableRows =getTableRows(dbList , context);
          tableData = new TableData(tableRows , start , dbList.size());
          tableData.setBlockSize(dbList.size());

          appsName=dbList.getAppsName();
          header = getTableHeader(appsName , bajaContext);


        }
        catch (Exception e)
        {
 	       Logger.println(e, 1);
 	       exception = e;
        }

        if(DEBUG)
        {
	       Logger.println("Out:" + clNm + "." + mn, 0);
        }

         // Runs after the try on both paths; after an exception, header and tableData may still be
         // null, and only the error message reaches the page.
         DictionaryData returnData = getTableDataMap(exception,
					header,
	                               tableData );

	// There is a possibility of the page being dumped at this point.
        // Note that the table data is part of the saved page.
        OAMSupportUtil.savePage(context, clNm + ".getDataTable", returnData);
	return returnData;

  }
/*
*   construct the structure that is to be returned to the page
* @param e  exception to set, if any
* @param currentTableHeader the header of the table
* @param currentTable the table data
* @return DictionaryData the data
*/
  public static DictionaryData getTableDataMap(Exception e,
                                                String currentTableHeader,
                                                DataObject currentTable
                                                )
                              throws NullPointerException
  {
    // The "node" entry tells the page which branch to show: "okNode" with header and table, or
    // "errNode" with the exception text.
    ArrayMap res = new ArrayMap(4, 4);
    if(e != null)
    {
		  res.put("node", "errNode");
		  res.put("errMsg", e.toString());
    }
    else
    {
      res.put("node", "okNode");
      res.put("header", currentTableHeader);
      res.put("currentTable", currentTable);

    }
    return new DictionaryData(res);
  }


        private static DataObject[] getTableRows(DBInstanceList dbList , RenderingContext context)
	throws Exception
	{

         // The database is queried only when the cached list is empty or the page was reloaded;
         // otherwise the session copy is reused, so a system with no instances is queried again on
         // every render.
         if((dbList.isEmpty()) || (isPageReloaded(context)))
         {
           Connection appsDatabaseConn = getAppsDatabaseConnection(context ,
                                                                                dbList.getAppsName() );

           try
           {
             dbList.retrieveList(appsDatabaseConn);
           }
           finally
           {
             // The finally block hands the connection back even when retrieveList throws; that
             // exception then reaches getDataTable's catch.
             if (appsDatabaseConn != null) returnAppsDatabaseConnection(context,appsDatabaseConn);
           }

         }
         List retList = dbList.getList();

	    return getMappedList(retList);

	}




       private static String getTableHeader(String appsName , BajaContext bc)
	{
              bc.getLocaleContext().getLocale();
	      String retString = "List of Databases: "
			                      + "{0}";

	       Object msgArgs[] = new Object[1];
	       msgArgs[0] = appsName;
	       // MessageFormat puts the system name into {0}, e.g. "PROD" gives "List of Databases:
	       // PROD".
	       MessageFormat form = new MessageFormat(retString);
	       return form.format(msgArgs);
        }



	private static DataObject [] getMappedList(List list)
	{
	       String mn = "getMappedList";
	       if(DEBUG)
	       {
	         Logger.println("In:" + clNm + "." + mn, 0);
	       }
	       int count = list.size();
	       DataObject dbObjList[] = new DataObject[count];
	       for(int i = 0; i < dbObjList.length; i++)
	       {
                     // Rows keep the list's order, and each element must be a DBInstance or the
                     // cast throws.
                     DBInstance dbInstance = (DBInstance) list.get(i);
	             ArrayMap row = new ArrayMap(4);
	             row.put(NODE_NAME, dbInstance.getNodeName());
		     row.put(INSTANCE_NAME, dbInstance.getInstanceName());
		     row.put(VERSION, dbInstance.getVersion());
		     row.put(INSTANCE_NUMBER, dbInstance.getInstanceNumber());

		     dbObjList[i] = new DictionaryData(row);
	       }
	       if(DEBUG)
                {
		  Logger.println("Out:" + clNm + "." + mn, 0);
        	}
		return dbObjList;

	}

        /**
         * DEBUG is set to true here, so the entry and exit traces are logged on every call.
         */
        private static boolean DEBUG = true;


}
