/*
 * Serves the container details page for a service component: it shows the container's name, type
 * and status, opens the standalone container log, and changes the container's log level. getBObj
 * is the shared path. It reads the component by ID from the target's apps database, names the
 * container by its queue name for GSM containers and its standalone container name otherwise, and
 * loads the container status. It opens and returns a connection on every call. The log-level
 * change is guarded by the CF_LOG custom function, which is also handed to
 * getFunctionsCustomization.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.gsc;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;

import oracle.apps.fnd.cp.gsc.server.SvcComponentEO;
import oracle.apps.fnd.oam.bobj.gsc.SvcCompContainerStatus;
import oracle.apps.fnd.oam.bobj.gsc.SvcCompStatusException;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

//===========================================================================
//  FILENAME
//      SvcCompContainerDetailsHandler.java
//
//  PURPOSE
//      Handles event related to container specific actions
//===========================================================================


public class SvcCompContainerDetailsHandler extends SvcCompBaseHandler 
{
  public static final String   RCS_ID = "$Header: SvcCompContainerDetailsHandler.java 120.1 2005/06/21 01:45:20 devuser noship $";
  // default logging property
  private static boolean      DEBUG = false;

  public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompContainerDetailsHandler";

  // constants
  private static String START_INDEX = clNm + ".START_INDEX";

  public static final String CURRENT_BOBJ_KEY = clNm + ".CURRENT_BOBJ_KEY";
  private static final String P_BOBJ = clNm + ".BOBJ";
  private static final String UIX_TABLE = "TBL";

  /**
   * Keys of the container row built by getContainerData; the status key holds a status image and
   * the _sd key holds the raw status.
   */
  private static final String 
    C_CONTAINER_NAME = "container_name",
    C_CONTAINER_TYPE = "container_type",
    C_CONTAINER_STATUS = "container_status",
    C_CONTAINER_STATUS_SD = "container_status_sd";
  
  /**
   * Request parameter that carries the new log level as an integer string.
   */
  private static final String P_LOG_LEVEL = "P_LOG_LEVEL";
  
  /**
   * Custom function that guards the log-level change; sCustomFunction lists it for page
   * customization.
   */
  protected static final String CF_LOG = "GSC_CONTAINER_DETAILS.CF_LOG" ;

  private static final String []sCustomFunction = { CF_LOG };  

  

  /**
   * Opens the standalone container log page. It forwards every property of the current page plus
   * servcontname, the container name resolved freshly through getBObj. Any failure, including in
   * the database lookup, becomes an error page.
   */
  public static EventResult doViewStdAloneContainerLog(BajaContext bajacontext,
                                                       Page page,
						       PageEvent pageevent) throws Throwable
  {
    String             methodName  = "doViewStdAloneContainerLog" ;
    EventResult        eventresult = null ;

    if (eventresult != null)
    {
      return(eventresult) ;
    }
    
    Logger.println("In:" + clNm + "." + methodName, 0);
    
    try
    {
      ArrayMap props = PageUtil.toArrayMap(bajacontext, page);

      String tgt    = page.getProperty("target");      
      String contName = getBObj(bajacontext, page).getContName() ;
      props.put("servcontname", contName);

      Page navPage = setNavRoute(bajacontext, page, "GSC_SERV_CONTAINER_LOG", props);

      // return with new page
      eventresult = new EventResult( navPage);
    }
    catch (Exception exception)
    {
      Logger.println(exception, 3) ;
      
      eventresult = createErrorPage(bajacontext, exception.getMessage()) ;
    }
    
    Logger.println("Out:" + clNm + "." + methodName, 0);

    return(eventresult) ;
  }

  
  /**
   * Changes the log level of the component's container and reports the change on a message page.
   * If doDisableEvent returns a result for CF_LOG, that result is returned and nothing is changed.
   */
  public static EventResult doRefreshContainerLogLevel(BajaContext bajacontext,
                                                       Page page,
                                                       PageEvent pageevent) throws Throwable
  {
    EventResult eventresult = null ;

    //
    // HANDLE CF_DISABLE HERE
    //
    eventresult = doDisableEvent(bajacontext, page, pageevent, CF_LOG) ;
    if (eventresult != null)
    {
      return(eventresult) ;
    }

    Connection connect = null;
    try
    {
      int componentId = getComponentID(bajacontext, page);
      String dbName = PageUtil.getDecodedPageProperty(bajacontext, page, "target");
      String pLogLevel = pageevent.getParameter(P_LOG_LEVEL);
    
      connect = getAppsDatabaseConnection(bajacontext, dbName);
      
      SvcComponentEO svcCompEO = new SvcComponentEO();
      svcCompEO.setComponentId(componentId);
      svcCompEO.retrieve(connect);
      
      String cntType = svcCompEO.getContainerType();
      String containerName = null;
      
      
      // Only the GSM and SERV types yield a name; any other or empty type leaves containerName
      // null.
      if(!JavaUtil.isNullOrEmpty(cntType))
      {
	    if(cntType.equals("GSM"))
	    {
	      containerName = svcCompEO.getConcurrentQueueName();
	    }
	    else if(cntType.equals("SERV"))
	    {
	      containerName = svcCompEO.getStandaloneContainerName();
	    }
      }
      // The update is committed here. A status exception is rolled back and rethrown as a plain
      // Exception with the same message, and the outer catch turns it into an error page. A
      // non-numeric level makes parseInt throw before any update; that exception is not caught
      // here, so no rollback happens, but the same error page results.
      try {
	       Logger.println("Attempting to Update Container Log Level", 0);
	       SvcCompContainerStatus.refreshContainerLogLevel(connect, containerName, cntType, Integer.parseInt(pLogLevel));
	       Logger.println("Attempting to Commit After Updating Container Log Level", 0);
	       connect.commit();
	       Logger.println("Updated Container Log Level Successfully", 0);
         } catch(SvcCompStatusException sce){
	       Logger.println("Error When Updating Container Log Level", 0);
	       Logger.println(sce, 3);
	       try{
	           connect.rollback();
	           Logger.println("ROLLED BACK", 0);
	       }catch(SQLException sqle){
	           Logger.println("Error while attempting to rollback", 3);
	           Logger.println(sqle, 3);
		   throw new Exception(sqle.getMessage());
	       }
	       throw new Exception(sce.getMessage());
      }

      // Returned early and set to null, so the finally block does not return it a second time.
      returnAppsDatabaseConnection(bajacontext, connect);
      connect = null;
      
      String strMsg = BajaUtil.getResourceBundleString("SC_CONTAINER_LOG_LEVEL_REFRESHED_MSG","oracle.apps.fnd.oam.resources.SvcCompResourceBundle", bajacontext);
      // The message pattern receives {0} the requested level and {1} the container name.
      Object[] fmtMsgArgs = { pLogLevel, containerName};
      strMsg = new MessageFormat(strMsg).format(fmtMsgArgs);
    
      ArrayMap props = new ArrayMap(page.getProperties());

      // The message page links back to this same page, rebuilt from its current properties.
      eventresult = createMessagePage(bajacontext, strMsg, PageUtil.generatePageURL(true, bajacontext, page.getName(), props, null, null) );
    }
    catch(Exception ex)
    {
      Logger.println(ex, 3);
      eventresult = createErrorPage(bajacontext, ex.getMessage());
    }
    finally
    {
      if (connect != null)
        returnAppsDatabaseConnection(bajacontext, connect);
      return(eventresult) ;
    }
  }

  

  
  /**
   * Supplies the container row plus the WFLOG_LEVELS lookup list. The status goes through
   * SvcCompUtilHandler.mapCompStatus to choose its image, and the raw status is kept beside it. On
   * failure, the exception and whatever values were already collected are passed together to
   * getDataMap. lookupData is added afterwards in both cases.
   */
  public static DataObject getContainerData(RenderingContext rendercontext,String string,String string_33_)
  {
    String methodName = "getDataTable" ;
    String logContext = oamLogCntx(clNm, methodName, rendercontext);
    Logger.println(logContext, "In", 1);
    Exception exception = null ;
    ArrayMap table = new ArrayMap(3);
    ArrayMap valuesMap = new ArrayMap();
    //get db and navigation context
    BajaContext bajaCntx = BajaRenderingContext.getBajaContext(rendercontext);
    Page page = BajaRenderingContext.getPage(rendercontext);
    page = PageUtil.getDecodedPage(bajaCntx, page);

    try
    {
      getContainer(bajaCntx);
      
      SvcCompContainerStatus bobj = getBObj(bajaCntx, page);
      table.put(C_CONTAINER_NAME, bobj.getContName());
      table.put(C_CONTAINER_TYPE, bobj.getContTypeDisp());
      String status = getStatusImage(bajaCntx, SvcCompUtilHandler.mapCompStatus(bobj.getContStatus()), false);

      table.put(C_CONTAINER_STATUS, status);
      table.put(C_CONTAINER_STATUS_SD, bobj.getContStatus());
      valuesMap.put("WFLOG_LEVELS", SvcCompUtilHandler.prepareLookupTypeList(bajaCntx, page, "WFLOG_LEVELS"));
    }
    catch (Exception exception_35_)
    {
      Logger.println(exception_35_, 3);
      exception = exception_35_;
    }

    DictionaryData dictionarydata = getDataMap(exception, new DictionaryData(table));
    dictionarydata.put("lookupData", new DictionaryData(valuesMap));

    Logger.println(logContext, "Out", 1);
    return dictionarydata;
  }

  /**
   * Fills the SC_CONTAINER_DETAILS_HEADER pattern with {0} set to the target property as read from
   * the page, without decoding.
   */
  public static DataObject getPageHeader(RenderingContext rendercontext,
                                         String string,
                                         String string_2_)
  {
    final String method = "getTableHeader" ;

    if (DEBUG)
      Logger.systemOutPrintln("In:" + clNm + "." + method);

    BajaContext bajacontext = BajaRenderingContext.getBajaContext(rendercontext);
    Page page = BajaRenderingContext.getPage(rendercontext);
    String dbName = page.getProperty("target");

    String resMsgKey = "SC_CONTAINER_DETAILS_HEADER";

    String headPatt = BajaUtil.getResourceBundleString(resMsgKey, "oracle.apps.fnd.oam.resources.SvcCompResourceBundle", bajacontext);

    // using MessageFormats to format string
    Object[] args = { dbName };
    String headerString = new MessageFormat(headPatt).format(args);

    ArrayMap table = new ArrayMap(1);
    table.put("header", headerString);

    DictionaryData dictionarydata = new DictionaryData(table);

    return dictionarydata;
  }


  
  /**
   * Builds a new container status object on every call. A component whose container type is GSM is
   * named by its concurrent queue name; any other type, including null, uses the standalone
   * container name. The connection is returned even if retrieve or the status lookup throws.
   */
  private static SvcCompContainerStatus getBObj(BajaContext bajaCntx, Page page) throws Exception
  {
    String mNm = "getBObj" ;
    String cntx = oamLogCntx(clNm, mNm, bajaCntx);
    Logger.println(cntx, "In", 1) ;
    
    getContainer(bajaCntx);

    // create a new svc comp obj
    int componentId = getComponentID( bajaCntx, page);

    String value = page.getProperty("target");
    SvcComponentEO svcCompEO = new SvcComponentEO();
    svcCompEO.setComponentId(componentId);
    Connection connect = getAppsDatabaseConnection(bajaCntx, value);
    SvcCompContainerStatus svrCompObj;
    try
    {
      svcCompEO.retrieve(connect);
      String contName = "GSM".equals(svcCompEO.getContainerType()) ? svcCompEO.getConcurrentQueueName()
                                                                   : svcCompEO.getStandaloneContainerName();
      svrCompObj = new SvcCompContainerStatus(svcCompEO.getContainerType(), contName,
      					    svcCompEO.getContainerTypeDisplayName());
      svrCompObj.retrieveContainerStatus(connect);
    }
    finally
    {
      returnAppsDatabaseConnection(bajaCntx, connect);
    }

    Logger.println(cntx, "Out", 1) ;

    // return svrcomp obj
    return svrCompObj;

  }

  
  /**
   * Reports this page's customizable functions, here only CF_LOG.
   */
  public static DataObject getFunctionsCustomization(RenderingContext rendercontext,
                                                     String string,
                                                     String string_10_)
  {
    return(getFunctionsCustomization(rendercontext,string,string_10_,sCustomFunction));
  }
}
