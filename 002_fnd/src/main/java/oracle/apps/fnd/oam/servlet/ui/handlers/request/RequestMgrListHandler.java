/*
 * Builds the data for a page that lists the concurrent managers able to run one request, ten rows
 * at a time. getRqstMgrTableData reads the apps name and request id from the page and loads the
 * manager list through ReqMgrList on a borrowed database connection. It returns a dictionary whose
 * "node" entry tells the page whether to show a warning, an error or the table. getMappedList cuts
 * one page of rows starting at a 1-based start index held in the session, then deletes that entry.
 * tableNavigation writes the index from the navigation event, and the next render reads it.
 * getHeader formats a localized heading from the request id and the apps name.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.request;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.requests.views.ReqMgrList;
import oracle.apps.fnd.oam.bobj.requests.views.ReqMgrView;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.CpInvalidLoginException;
import oracle.apps.fnd.oam.sdk.connection.SQLInvalidCredentialsException;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class RequestMgrListHandler extends OAMHandler {

    public final static String RCS_ID="$Header: RequestMgrListHandler.java 120.2 2005/10/11 01:48:31 jdoe noship $";

    /**
     * Only used here to build START_INDEX; the session key is then made by prefixing the apps name
     * and ":", so each apps target keeps its own table position.
     */
    static String packageName = "oracle.apps.fnd.oam.handlers.request.CpRequestHandler" +
                                   ".OAMRequestLovHandler" ;

    static String WARNING_NODE_VALUE      = "warningNode" ;      
    static String PROGRAM_NAME_TABLE = "programNameTable";
    static String APPLICATION_TABLE = "applicationTable";
    static String RESPONSIBILITY_TABLE = "responsibilityTable";
    static String REQUESTOR_TABLE = "requestorTable";
    /**
     * Names both the page property that carries the request id and the parameter written into the
     * rebuilt page URL.
     */
    static String RQST_ID = "requestId";

    /* Index of the first row that is being displayed */    
    static String START_INDEX = packageName + "startIndex";     


    /**
     *  Calls getCurrentAppsName and if found sets in the context Sesion
     *  object.
     * @param bcontext  BajaContext
     * @param page      Page
     * @return true if an apps name was found
     */
    private static boolean parsePageProperty(BajaContext bcontext,
                                          Page page) {
        // The page's apps name wins; the context value is used only when the page has none, so
        // false comes back only when neither source yields a name.
        String appsName = CpRequestHandler.getCurrentAppsName(bcontext, page);
        if ( appsName == null ) {
            appsName = getCurrentAppsName(bcontext);
        } else {
            // needs to be set in the context for DB connections.
            setCurrentAppsName(bcontext, appsName);
        }
        if (appsName == null)
            return false;

        return true;
    }

    /**
     * Overload that pulls the BajaContext and Page out of the rendering context.
     */
    private static boolean parsePageProperty(RenderingContext rcontext) {
        return parsePageProperty(BajaRenderingContext.getBajaContext(rcontext),
                                 BajaRenderingContext.getPage(rcontext));
    }


    /**
     * Returns null when there is no apps name or no requestId. Otherwise "node" is "warningNode"
     * for an empty list, "errNode" with errMsg when loading fails, or "okNode" with the rows and
     * paging values.
     */
    public static DataObject getRqstMgrTableData(RenderingContext rcontext, 
                                                String propertyKey, 
                                                String originalValue) {
        
        BajaContext bcontext = BajaRenderingContext.getBajaContext(rcontext);
        Page page = BajaRenderingContext.getPage(rcontext);
                   
        if ( !parsePageProperty(rcontext) ) {
            return null;
        }
        
        // Looked up again because parsePageProperty reports only whether a name exists, not the
        // name itself; the same page-then-context fallback applies.
        String appsname = CpRequestHandler.getCurrentAppsName(bcontext, page);        
        if (appsname == null) appsname = getCurrentAppsName(bcontext);
        String requestId = 
             CpRequestHandler.getDecodedPageProperty(bcontext, page, RQST_ID);
        
        if ( requestId == null ) {
            return null;
        }
        
        ArrayMap dic = new ArrayMap();
        DataObject[] rqstlist = null;
        int size = 0;
        String errMsg = null;
        String startValue = null;
        // This path, together with the target and requestId in info, rebuilds a link to this same
        // page, which is returned as "destination".
        String url = "oam/request/requestMgrList";
       
        Hashtable info = new Hashtable();
        info.put("target",    appsname);
        info.put(RQST_ID,     requestId);
        String currentPageURL = 
               PageUtil.generatePageURL(true, bcontext, url, info, null, null);       

        try {
            
            Connection conn = getAppsDatabaseConnection(rcontext);
            Vector rqst;
            try {
            ReqMgrList reqParser = new ReqMgrList();
            // A non-numeric requestId throws NumberFormatException here; the generic catch below
            // turns it into errMsg.
            reqParser.populateList( conn, Integer.parseInt(requestId) );
            rqst = reqParser.getList();
            } finally {
            // Runs even when parsing or populateList throws, so the borrowed connection is always
            // handed back.
            returnAppsDatabaseConnection(rcontext, conn);
            }
            
            // A null list is treated the same as an empty one.
            size = (rqst != null) ? rqst.size() : 0; 
           
            if ( size <= 0 ) {
               // no records at all
                dic.put("node", WARNING_NODE_VALUE);
                // The request id is the only format argument. This early return leaves out
                // "updateTime", unlike the other outcomes.
                dic.put("errMsg", 
                  MessageFormat.format(
                     getTranslatedLabel(rcontext,"ERR_MSG_NO_MGRS_FOUND_FOR_RQST"),
                                        requestId));
        
                return new DictionaryData(dic);
            }
            
            dic.put("node", "okNode");
            dic.put("max", String.valueOf(size));
            // Must be read before getMappedList, because getMappedList removes the session entry;
            // in the other order "value" would always report the default "1".
            startValue = getCurrentStartIndex(rcontext);
            rqstlist  = getMappedList(rqst, rcontext);
        
        } catch (NullPointerException e) {
           // Only this case uses a localized label; every other exception passes its own message
           // through as errMsg.
           errMsg = getTranslatedLabel(rcontext,"NULL_POINT_EXECEPTION");
        }catch (CpInvalidLoginException e) {
           errMsg = e.getMessage();
        }catch (SQLInvalidCredentialsException e) {
           errMsg = e.getMessage();
        }catch (SQLException e) {
           errMsg = e.getMessage();
        }catch (Exception e) {
           errMsg = e.getMessage();
        }
       
        if (errMsg != null) {
              dic.put("node", "errNode");
              dic.put("errMsg", errMsg);
        } else {
             dic.put("node", "okNode");
             // "value" is the 1-based start index as read from the session, and "block" is the
             // fixed page size of 10.
             dic.put("row", new ArrayDataSet(rqstlist));
             dic.put("value", startValue);
             dic.put("block", String.valueOf(getFetchSize()));
             dic.put("destination", currentPageURL);
        }
         
        // Added to both the error and the ok results.
        dic.put("updateTime", geCurrentDateTimeStringInUserTZ(bcontext, page));

        return new DictionaryData(dic);

    }
    
    
 /**
  * Builds the page heading, passing the request id and the apps name as the first and second
  * format arguments; it does not check that requestId is present.
  */
 public static DataObject getHeader(RenderingContext rcontext, 
                                                String propertyKey, 
                                                String originalValue) {
        
        BajaContext bcontext = BajaRenderingContext.getBajaContext(rcontext);
        Page page = BajaRenderingContext.getPage(rcontext);
                   
        if ( !parsePageProperty(rcontext) ) {
            return null;
        }
        
        String appsname = CpRequestHandler.getCurrentAppsName(bcontext, page);        
        if (appsname == null) appsname = getCurrentAppsName(bcontext);
        String requestId = 
             CpRequestHandler.getDecodedPageProperty(bcontext, page, RQST_ID);
        
        
        DictionaryData dic = new DictionaryData();
        String header = 
           MessageFormat.format(
                getTranslatedLabel(rcontext,"MGR_AVAILABLE_FOR_REQUEST"),
                requestId,
                appsname);
        
        dic.put("header", header);
        
        return dic;
                                        
     }
    
    
    /**
     * Helper method to create the DataObject's array and it will contains
     * the rows requested.
     * @param rqst  all records
     * @return DataObject[]
     * @see RenderingContext
     */
    private static DataObject[] getMappedList(Vector rqst, RenderingContext rcontext) {
        
        // safety check   
        int numOfRecords = 0;
        if ( rqst != null ) {        
            numOfRecords = rqst.size();
        }
        
        // Turns the session's 1-based start index into a 0-based slice of at most getFetchSize()
        // rows.
        int startIndex = 0;
        String currStartIndex = getCurrentStartIndex(rcontext);
        if ( currStartIndex != null ) {
            
            try {
                // For example "21" becomes 20; text that is not a number becomes -1 and is clamped
                // to 0 just below.
                startIndex = Integer.parseInt(currStartIndex) - 1; // index starts from 1.
            }catch (Exception e) {
               startIndex = -1; 
            }
            
        }
        if ( startIndex < 0 ) {
            startIndex = 0;
        }
        
        // A start past the end goes back to the first page. For example, with 23 records and "30"
        // the index is 29 > 22, so it becomes 0. An empty list also lands on 0.
        if ( startIndex > (numOfRecords - 1) ) {
            // reset the pose to begining.
            startIndex = 0;
        }

        if ( currStartIndex != null ) {
            // getCurrentStartIndex never returns null, so the entry is always cleared here and
            // each stored position is used for one render only.
            removeCurrentStartIndex(rcontext); // it is not needed beyond here.
        }

        int fetchSize = getFetchSize();
        // With 23 records and start index 20, 20 + 10 = 30 > 23, so fetchSize becomes 3 and rows
        // 20 to 22 fill objects[0..2].
        if ( (startIndex + getFetchSize()) > numOfRecords ) {
            // reset the fetchSize to the remaining rows
            fetchSize = numOfRecords - startIndex;
        }  

        DataObject[] objects = new DataObject[fetchSize];

        for (int i = startIndex; i < (startIndex + fetchSize); i++) {

            ArrayMap dic = new ArrayMap();
                       
            // Every list element is expected to be a ReqMgrView; the cast fails otherwise.
            ReqMgrView reqList = (ReqMgrView)rqst.elementAt(i);
            String mgrName = reqList.getManagerName();
            // A missing manager name shows as blank; the numeric columns are turned into strings
            // as they are.
            if (mgrName == null) 
               mgrName = "";

            String reqPosition = String.valueOf(reqList.getReqPosition());
            String runningReq  = 
              String.valueOf(reqList.getRunningProc());
            String pendingReq = 
              String.valueOf(reqList.getPendingProc());
            String maxReq = String.valueOf(reqList.getMaxProc());
            
           
            dic.put("mgrName", mgrName);
            dic.put("reqPosn", reqPosition);
            dic.put("runningReq", runningReq);
            dic.put("pendingReq", pendingReq);
            dic.put("maxReq", maxReq);

            objects[i-startIndex] = new DictionaryData(dic);            
        }
        return objects;
    }
    
    /**
    * @param pche
    * @return EventResult
    * @throws Throwable
    */
    public static EventResult tableNavigation(BajaContext bcontext, Page page, PageEvent pche ) throws Throwable {
        
        // Parameter names are matched by prefix, so suffixed names also count; when several names
        // share a prefix, the last one in the enumeration wins. A missing "value" sends the table
        // back to row 1. Any exception is logged and swallowed, and null is returned.
        if ( !parsePageProperty(bcontext, page) ) {
            return null;
        }
        try {
            Enumeration paramEnum = pche.getParameterNames();

            String source = null;
            String value	= null;
            String size	= null;

            while ( paramEnum.hasMoreElements() ) {

                String paramName = (String) paramEnum.nextElement();

                if ( paramName.startsWith("source") ) {
                     source = pche.getParameter(paramName);
                }
                if ( paramName.startsWith("value") ) {
                     value = pche.getParameter(paramName);
                }
                if ( paramName.startsWith("size") ) {
                     size = pche.getParameter(paramName);
                }

            }

            if ( value == null )
                value = "1"; // reset everytime if null 

            // Put the currentStartIndex inside Session.
            setCurrentStartIndex(bcontext, page, value);
            
            
        }catch (Exception e) {
            Logger.print_stack_trace(e);
        }
        // don't replace the page.
        return null;
    }

    private static void removeCurrentStartIndex(RenderingContext rcontext) {
        String appsname = CpRequestHandler.getCurrentAppsName(BajaRenderingContext.getBajaContext(rcontext),
                                                              BajaRenderingContext.getPage(rcontext));
        // Removes the entry only when one is stored under this apps name's key.
        if ( getSessionObject(rcontext, appsname+":"+START_INDEX) != null ) {        
            removeSessionObject(rcontext, appsname+":"+START_INDEX);
        }
    }

    private static String getCurrentStartIndex(RenderingContext rcontext) {
        String appsname = CpRequestHandler.getCurrentAppsName(BajaRenderingContext.getBajaContext(rcontext),
                                                              BajaRenderingContext.getPage(rcontext));
        String startIndex = (String)getSessionObject(rcontext, appsname+":"+START_INDEX);
        // With no stored position, the table starts at row 1.
        if ( startIndex == null ) {
            startIndex = "1";
        }
        return startIndex;
    }

    /**
     * Keyed by the page's apps name, so a later render for the same target picks it up through
     * getCurrentStartIndex.
     */
    private static void setCurrentStartIndex(BajaContext bcontext, Page page, String index) {
        String appsname = CpRequestHandler.getCurrentAppsName(bcontext, page);
        setSessionObject(bcontext, appsname+":"+START_INDEX, index);
    }

    private static void setCurrentStartIndex(RenderingContext rcontext, String index) {
        String appsname = CpRequestHandler.getCurrentAppsName(BajaRenderingContext.getBajaContext(rcontext),
                                                              BajaRenderingContext.getPage(rcontext));                                                                
        setSessionObject(rcontext, appsname+":"+START_INDEX, index);
    }

    /**
     * A fixed page size, shared by the row slice and the "block" value sent to the page.
     */
    private static int getFetchSize() {
        return 10;
    }
        
    private static String getTranslatedLabel(BajaContext context, String ResB) {
           // Looks the key up in the request resource bundle for the user's locale;
           // ResourceBundle.getString throws MissingResourceException when the key is absent.
           return
                ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.RequestResourceBundle", 
                                         context.getLocaleContext().getLocale())
                              .getString(ResB);
    }

    private static String getTranslatedLabel(RenderingContext rcontext, String ResB) {
           BajaContext bcontext = BajaRenderingContext.getBajaContext(rcontext);
           return getTranslatedLabel(bcontext, ResB);
    }    


}
