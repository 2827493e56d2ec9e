/*
 * Builds the data behind the queue propagation details page. getDetailData decodes the current
 * page and calls getBObj, which reads the queue name, schema, destination and target from the page
 * properties, loads the propagation list for that target over a borrowed apps database connection,
 * and picks the matching element with getQElem. The element's fields are copied into a dictionary
 * under the Q_ keys, with dates formatted for the request locale, and a "node" entry selects
 * okNode or errNode. getTableHeader separately builds a one-entry dictionary holding the table
 * title from a resource bundle text, the queue name and the target.
 */
package oracle.apps.fnd.wf.oam.handlers;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.wf.oam.bobj.queues.WfQElem;
import oracle.apps.fnd.wf.oam.bobj.queues.WfQPropagationList;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
* A handler to get the Queue Propagation Details page.
*/
public class WfQPropDetailsHandler extends WfHandler
{
  /**
   * Gates extra logging in getDetailData's catch block and on entry to getTableHeader; nothing in
   * this class sets it.
   */
  private static boolean DEBUG  = false;

  public static final String RCS_ID = "$Header: WfQPropDetailsHandler.java 120.2 2010/08/26 09:17:39 devuser ship $";
  /**
   * Used as the class part of the log prefixes built by oamLogCntx and by the debug line in
   * getTableHeader.
   */
  public static final String clNm = "oracle.apps.fnd.wf.oam.handlers.WfQPropDetailsHandler";

  /**
   * Keys under which getDetailData stores each property in the returned dictionary, so renaming
   * one changes the name the page reads the value by.
   */
  private static final String  Q_DEST           = "dest" ;
  private static final String  Q_PROC_NAME      = "proc_name" ;
  private static final String  Q_ENABLED        = "enabled" ;
  private static final String  Q_LAST_ERR_DATE  = "last_err_date" ;
  private static final String  Q_LAST_ERR_TIME  = "last_err_time" ;
  private static final String  Q_LAST_ERR_MSG   = "last_err_msg" ;
  private static final String  Q_SCHEMA         = "schema" ;
  private static final String  Q_SESS_ID        = "sess_id" ;
  private static final String  Q_PROP_WINDOW    = "prop_window" ;
  private static final String  Q_ID             = "q_id" ;
  private static final String  Q_MAX_BYTES      = "q_max_bytes" ;
  private static final String  Q_FAILURES       = "q_failures" ;
  private static final String  Q_LATENCY        = "q_latency" ;
  private static final String  Q_NEXT_RUN_DATE  = "q_next_run_date" ;
  private static final String  Q_NEXT_RUN_TIME  = "q_next_run_time" ;
  private static final String  Q_CUR_ST_DATE    = "q_cur_st_date" ;
  private static final String  Q_CUR_ST_TIME    = "q_cur_st_time" ;
  private static final String  Q_INSTANCE       = "q_instance" ;
  private static final String  Q_START_DATE     = "q_start_date" ;
  private static final String  Q_START_TIME     = "q_start_time" ;
  private static final String  Q_LAST_RUN_DATE  = "q_last_run_date" ;
  private static final String  Q_LAST_RUN_TIME  = "q_last_run_time" ;
  private static final String  Q_TOTAL_TIME     = "q_total_time" ;
  private static final String  Q_TOTAL_NUMBER   = "q_total_number" ;
  private static final String  Q_TOTAL_BYTES    = "q_total_bytes" ;
  private static final String  Q_MAX_NUMBER     = "q_max_number" ;
  private static final String  Q_AVG_NUMBER     = "q_avg_number" ;
  private static final String  Q_AVG_SIZE       = "q_avg_size" ;
  private static final String  Q_AVG_TIME       = "q_avg_time" ;


  /**
  * Get data to render the Q Propagation Details page
  * @param rcxt the rendering context for the table
  * @param p_CabProduct the product
  * @param p_CabFamily the page family
  * @return DataObject
  */
  public static DataObject getDetailData(RenderingContext rcxt, String p_CabProduct, String p_CabFamily)
  { 
    // Some local variable declarations.
    ArrayMap returnDataArrayMap = new ArrayMap() ;
    // Declared before the try so the catch block and the code after it can still see them.
    BajaContext bctx = null;
    Page page = null;
    Locale loc = null ;
    // Stays null unless the try fails; after the catch it decides between the okNode and errNode
    // results.
    Exception exp = null ;

    try
    {
      // The next lines get a hold of the base parts for the work that follows
      bctx = BajaRenderingContext.getBajaContext(rcxt) ;
      // The page is decoded first so getBObj can read the queue key properties from it.
      page = PageUtil.getDecodedPage(bctx, BajaRenderingContext.getPage(rcxt)) ;
      loc = bctx.getLocaleContext().getLocale();

      // This line gets the business object identified by the selection. The property
      // in the page tells me where to find the needed key attributes.
      WfQElem bObj = getBObj(bctx, page) ;

      // A null result means no queue matched the page keys; it is turned into an exception so it
      // takes the same error path as a failed database lookup.
      if (bObj != null)
      { // The base object was found; so get all relevant properties of the Business Object.
        returnDataArrayMap.put( Q_DEST, bObj.getDestination() );
        returnDataArrayMap.put( Q_PROC_NAME, bObj.getProcessName() );
        returnDataArrayMap.put( Q_ENABLED, bObj.getEnabled() );
        // Dates are formatted with getStrDate for the request locale, while the matching time
        // values are stored exactly as the element returns them.
        returnDataArrayMap.put( Q_LAST_ERR_DATE, bObj.getStrDate(loc,bObj.getLastErrDate()) );
        returnDataArrayMap.put( Q_LAST_ERR_TIME, bObj.getLastErrTime() );
        returnDataArrayMap.put( Q_LAST_ERR_MSG, bObj.getLastErrMesg() );
        returnDataArrayMap.put( Q_SCHEMA, bObj.getSchema());
        returnDataArrayMap.put( Q_SESS_ID, bObj.getSessionID() );
        // Non-string values are wrapped in String.valueOf so every entry is text; a zero count
        // becomes "0".
        returnDataArrayMap.put( Q_PROP_WINDOW, String.valueOf(bObj.getPropWindow()) );
        returnDataArrayMap.put( Q_MAX_BYTES, String.valueOf(bObj.getMaxBytes()) );
        returnDataArrayMap.put( Q_FAILURES, String.valueOf(bObj.getFailures()) );
        returnDataArrayMap.put( Q_LATENCY, String.valueOf(bObj.getLatency()) );
        returnDataArrayMap.put( Q_NEXT_RUN_DATE, bObj.getStrDate(loc,bObj.getNextRunDate()) );
        returnDataArrayMap.put( Q_NEXT_RUN_TIME, bObj.getNextRunTime() );
        returnDataArrayMap.put( Q_CUR_ST_DATE, bObj.getStrDate(loc,bObj.getCurrStartDate()) );
        returnDataArrayMap.put( Q_CUR_ST_TIME, bObj.getCurrStartTime() );
        returnDataArrayMap.put( Q_INSTANCE, String.valueOf(bObj.getInstance()) );
        returnDataArrayMap.put( Q_START_DATE, bObj.getStrDate(loc,bObj.getStartDate()) );
        returnDataArrayMap.put( Q_START_TIME, bObj.getStartTime() );
        returnDataArrayMap.put( Q_LAST_RUN_DATE, bObj.getStrDate(loc,bObj.getLastRunDate()) );
        returnDataArrayMap.put( Q_LAST_RUN_TIME, bObj.getLastRunTime() );
        returnDataArrayMap.put( Q_TOTAL_TIME, String.valueOf(bObj.getTotalTime()) );
        returnDataArrayMap.put( Q_TOTAL_NUMBER, String.valueOf(bObj.getTotalNumber()) );
        returnDataArrayMap.put( Q_TOTAL_BYTES, String.valueOf(bObj.getTotalBytes()) );
        returnDataArrayMap.put( Q_MAX_NUMBER, String.valueOf(bObj.getMaxNumber()) );
        returnDataArrayMap.put( Q_AVG_NUMBER, String.valueOf(bObj.getAvgNumber()) );
        returnDataArrayMap.put( Q_AVG_SIZE, String.valueOf(bObj.getAvgSize()) );
        returnDataArrayMap.put( Q_AVG_TIME, String.valueOf(bObj.getAvgTime()) );
      }
      else
      {
        throw new Exception( "WfQElem Object not Found" );
      }
    }
    catch (Exception ex)
    {
      // The exception is logged at level 3 and not rethrown, so the page always gets a DataObject
      // back.
      exp = ex ;
      Logger.println(ex, 3);
      if ( DEBUG )
        Logger.println( "*** EXCEPTION: " + ex.getMessage(), 1);
    }

    // go prepare the return data
    if ( exp != null )
    {
      // Any entries stored before the failure stay in the map; errMsg is the exception's toString,
      // e.g. "java.lang.Exception: WfQElem Object not Found" when no queue matched.
      returnDataArrayMap.put( "node", "errNode" );
      returnDataArrayMap.put( "errMsg", exp.toString() );
    }
    else
    {
      returnDataArrayMap.put( "node", "okNode" );
    }

    // Wraps the map so the page can look values up by key.
    return new DictionaryData(returnDataArrayMap); // and we are done
  }

  /**
  * Get the header for the Q Propagation Details table.
  * @param rcxt the rendering context for the table
  * @param p_CabProduct the product
  * @param p_CabFamily the page family
  * @return DataObject
  */
  public static DataObject getTableHeader(RenderingContext rcxt, String p_CabProduct, String p_CabFamily)
  {
    String methodName = "getTableHeader";
    if (DEBUG)
      Logger.println("In:"+clNm+"."+methodName, 0);

    Page page = null;
    BajaContext bctx = null;

    bctx = BajaRenderingContext.getBajaContext(rcxt);
    page = PageUtil.getDecodedPage(bctx, BajaRenderingContext.getPage(rcxt));

    // Both target and qname come from the page properties, the same ones getBObj uses to find the
    // queue.
    String target = page.getProperty("target");

    // The bundle is chosen for the request locale; a missing key makes getString throw, and this
    // method does not catch it.
    ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", bctx.getLocaleContext().getLocale());
    String tableName = rb.getString("WF_QP_DETAILS_HEADER");

    String qname = page.getProperty("qname");

    Object[] args = {qname, target};
    // The bundle text becomes part of the pattern, so any quote or brace in it is read as
    // MessageFormat syntax. With text "Details " plus qname "Q1" and target "db1", the header is
    // "Details Q1: db1".
    MessageFormat mf = new MessageFormat(tableName + "{0}" + ": " +  "{1}");
    String tableHeader = mf.format(args);

    // Sized for its single "header" entry.
    ArrayMap rwTypeDetails = new ArrayMap(1);
    rwTypeDetails.put("header", tableHeader);
    return new DictionaryData(rwTypeDetails);
  }
  
  /**
  * Get the Business Object for the page.
  * @param bctx the current Baja context
  * @param page the decoded page holding the queue key properties
  * @return WfQElem
  */
  protected static WfQElem getBObj(BajaContext bctx, Page page) throws Exception
  {
    // The context string tx tags both the "In" and "Out" log lines of this call.
    String tx = oamLogCntx(clNm,"getBObj", bctx);
    Logger.println(tx, "In", 1);

    // Called before any database work; its return value is not kept.
    getContainer(bctx);

    String qname = page.getProperty("qname") ;
    String schema = page.getProperty("schema") ;
    String dest = page.getProperty("dest") ;
    String target = page.getProperty("target") ;

    // The list is scoped to the page's target, and its apps name picks which database connection
    // to borrow.
    WfQPropagationList qList = new WfQPropagationList(target);
    Connection conn = getAppsDatabaseConnection(bctx,qList.getAppsName());
    try
    {
      // The finally block returns the connection even when retrieval throws; the exception then
      // reaches getDetailData's catch.
      qList.retrieveQueueList(conn);
    }
    finally
    {
      returnAppsDatabaseConnection(bctx,conn);
    }
    // Matching runs in memory after the connection is already returned.
    WfQElem qThis = getQElem(qList,qname,schema,dest);

    Logger.println(tx, "Out", 1);
    return qThis;
  }

  // Finds the queue element matching the queue name, schema and destination; null if none matches.
  protected static WfQElem getQElem(WfQPropagationList lst, String qname, String alias, String destination )
  {
    WfQElem rslt = null;
    // A null or empty list skips the loop and yields null.
    if (lst!=null && !lst.isEmpty())
    {
      for (int i=0;i<lst.size();i++)
      {
        WfQElem qelem = lst.get(i);
        // All three keys must match exactly (case-sensitive equals); the loop stops at the first
        // hit, so with duplicates the lowest index wins.
        if (qelem.getQName().equals(qname) &&
            qelem.getSchema().equals(alias) &&
            qelem.getDestination().equals(destination))
        {
          rslt = qelem;
          break;
        }
      }
    }
    // Null here makes getDetailData report the "not Found" error.
    return rslt;
  }
}
