/*
 * Serves the OAM log page: event methods redirect to it, switch the logger's current level and
 * save a snapshot of the log to the support cart, while data-provider methods feed the page the
 * log text, the version and which level choices to show. getOAMLogData reads the whole log file,
 * HTML-encodes it and stores the text in the session; saveLogFileToSupportCart reads that session
 * value back, so the log page must have been rendered earlier in the same session for the log text
 * to reach the cart. The level choices come from _getLevelData, which turns the logger's numeric
 * level into display flags for both the live page and the cart snapshot.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.AppsUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.support.PageDataProviderAdapter;
import oracle.apps.fnd.oam.sdk.util.support.PageDataProviderHolder;
import oracle.apps.fnd.oam.sdk.util.support.XMLUtil;
import oracle.apps.fnd.oam.servlet.ui.oamUIXPageBroker;
import oracle.apps.fnd.security.HTMLUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class OAMLogHandler extends OAMHandler {

    public static final String RCS_ID = "$Header: OAMLogHandler.java 120.1 2011/04/13 21:29:02 devuser1 ship $";
    /**
     * Being true, this makes changeLoggerLevel and getOAMLogData write In and Out trace lines at
     * logger level 0.
     */
    private static boolean DEBUG = true;
    private static String filePath =
            "oracle.apps.fnd.oam.servlet.ui.handlers";

    private static String OAM_LOG_PAGE = "oam/oamLog";
    private static final String clNm =
            "oracle.apps.fnd.oam.servlet.ui.handlers.OAMLogHandler";
    /**
     * Display names for logger levels 0, 1 and 3; changeLoggerLevel shows them in its message and
     * _getLevelData reports them as currentLevel.
     */
    private static String DEV = "DEV";
    private static String SUPPORT = "SUPPORT";
    private static String USER = "USER";

    private static final String OAM_VERSION = "oamversion";

    private static final String lPageKey = "OAM_LOG";
    /**
     * Name of the Go function: it is added to the page through sCustomFunction and passed to
     * doDisableEvent in changeLoggerLevel.
     */
    private static final String CF_GO = "OAM_LOG.GO";
    

    /**
     * Sends the browser to oam/oamLog through a dummy redirect page; any Exception becomes an
     * error page with its message, and the finally block logs the exit and returns whichever
     * result was set.
     */
    public static EventResult viewOAMLog(final BajaContext bc, final Page currentPage, final PageEvent pe) throws Throwable{
        EventResult result = null;
        String mName = "OAM LOG";
        String clNm =
            "oracle.apps.fnd.oam.servlet.ui.handlers.OAMLogHandler";
        String mthNm = "loadRedirectPage";
        
        // The trace prefix joins this method's local class name, loadRedirectPage and OAM LOG, so
        // the In and Out lines show that name rather than viewOAMLog.
        String originator = oamLogCntx(clNm, mthNm + ":" + mName, bc);
        Logger.println(originator,"In",1);
        try{
            String redirectURL = PageUtil.generatePageURL(true, bc, OAM_LOG_PAGE, null, null, null);
            result = RedirectToDummyPage(redirectURL);
        }catch(Exception e){
            Logger.println(e,1);
            result = createErrorPage(bc,e.getMessage());
        }finally{
            Logger.println(originator,"Out",1);
            return result;
        }
    }
    
    
    
    /**
     * Sets the logger's current level from the level request parameter, then answers with a
     * message page that names the new level and leads back to the same page.
     */
    public static EventResult changeLoggerLevel(final BajaContext bc,
            final Page currentPage, final PageEvent pe) throws Throwable {

        if ( DEBUG )
        {
            String methodName = "changeLoggerLevel";
                Logger.println("In:" + clNm + "." + methodName, 0);
        }

        // When doDisableEvent returns a result for CF_GO, that result is returned at once and the
        // logger level is left unchanged.
        EventResult result = doDisableEvent(bc, currentPage, pe, CF_GO);

        if ( result != null ) {
            return result;
        }

        currentPage.getProperty("target");
        // The accepted values are user, support and dev in lower case, which set logger level 3, 1
        // and 0 and become USER, SUPPORT and DEV; any other non-empty value changes nothing and is
        // shown in the message as given, and a missing one is shown as null.
        String level = pe.getParameter("level");
        Logger.println("Before change the log level, the current log level is " + level, 1);
        // an empty or missing level is ignored
        if(level != null && !level.equals(""))
        {
            if ("user".equals(level))
            {
            Logger.getPolicy().setCurrentLogLevel(3);
            level = USER;
            }
            else if("support".equals(level))
            {
                Logger.getPolicy().setCurrentLogLevel(1);
            level = SUPPORT;
            }
            else if("dev".equals(level))
            {
                Logger.getPolicy().setCurrentLogLevel(0);
            level = DEV;
            }
        }
        Logger.println("After change the log level, the current log level is " + level, 1);
        //get the message from resourcebundle and concatenate the level with it.
        java.util.ResourceBundle bundle =
            java.util.ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                               bc.getLocaleContext().getLocale());
        String message_Pattern = bundle.getString("LEVEL_CHANGE_MSG");
        Object[] args = {level};
        // The level fills a {0} added after the localized pattern, so input dev yields the pattern
        // text followed by DEV, and the tip is then appended after a period and a space.
        String message =
            new MessageFormat(message_Pattern + "{0}").format(args);

        // Pick the tip.
        String tip =
            bundle.getString("SWITCH_LEVEL_TIP");
        // create the info page.
        String redirectPageName = currentPage.getName();

        // The message page leads back to the current page name, with a copy of its current
        // properties taken as an ArrayMap.
        String destination =
            PageUtil.getDestination(bc, redirectPageName,
                                    new ArrayMap(currentPage.getProperties()),
                                    null);
        result =
                createMessagePage(bc, message + ". " + tip, destination);
        return result;
    }


    /**
     * Exposes the table built by _getLevelData as a DictionaryData, copying every key once; htmlId
     * and propertyKey are not read.
     */
    public static DataObject getLevelData(RenderingContext ctx,
            String htmlId, String propertyKey) throws Exception
    {

        // Retrieve the bajaContext and the Current Page
        final BajaContext bc = BajaRenderingContext.getBajaContext(ctx);
        final Page currentPage = BajaRenderingContext.getPage(ctx);

        // Data Object to pass on to the Controller
        DictionaryData bdata = new DictionaryData();

        // populate the data object with the hierarchical string
        Hashtable data = _getLevelData(bc, currentPage);
        for(Enumeration en = data.keys(); en != null && en.hasMoreElements();)
        {
            String key = (String)en.nextElement();
            bdata.put(key, data.get(key));
        }
        return bdata;
    }


    /**
     * Returns one entry, oamversion, asking AppsUtil.getOAMVersion afresh on each call rather than
     * reusing a cached value.
     */
    public static DataObject getVersionData(RenderingContext ctx,
            String htmlId, String propertyKey) throws Exception
    {

        // Retrieve the bajaContext and the Current Page
        final BajaContext bc = BajaRenderingContext.getBajaContext(ctx);
        final Page currentPage = BajaRenderingContext.getPage(ctx);

        // call AppsUtil to return the OAM version string
        String version = AppsUtil.getOAMVersion();

        // Data Object to pass on to the Controller
        DictionaryData bdata = new DictionaryData();

        // populate the data object
        bdata.put(OAM_VERSION, version);

        return bdata;
    }


    /**
     * Turns the logger's current level into string flags: the current level's option gets render
     * "false" and one of the two options still shown is preselected. For example, level 0 gives
     * currentLevel DEV, dev_render false and user_select true; level 1 gives SUPPORT with support
     * hidden and user selected; any other number, such as 3, gives USER with user hidden and
     * support selected.
     */
    private static Hashtable _getLevelData(BajaContext bc, Page currentPage) throws
            Exception
    {

        // Data Object to pass on to the Controller
        Hashtable data = new Hashtable();

        // Hierarchical string
        String currentLevel = "";
        String user_render = "true", support_render = "true", dev_render = "true";
        String user_select = "false", support_select = "false", dev_select = "false";

        // Get the current debug level
        int currentLevel_int = Logger.getPolicy().getCurrentLogLevel();
        if(currentLevel_int == 0){
            dev_render = "false";
            dev_select = "false";
            user_select = "true";
            currentLevel = DEV;
        }else if(currentLevel_int == 1){
            support_render = "false";
            support_select = "false";
            user_select = "true";
            currentLevel = SUPPORT;
        }else{
            user_render = "false";
            user_select = "false";
            support_select = "true";
            currentLevel = USER;
        }

        data.put("currentLevel", currentLevel);
        data.put("user_render", user_render);
        data.put("support_render", support_render);
        data.put("dev_render", dev_render);
        data.put("user_select", user_select);
        data.put("support_select", support_select);
        data.put("dev_select", dev_select);

        return data;
    }

    /**
     * Builds the log page data: the localized header, the full log text, the update time in the
     * user's time zone and a page flag of okPage, or errPage with errMsg when any step throws an
     * Exception.
     */
    public static DataObject getOAMLogData(final RenderingContext rc,
            String htmlId,
            String propertyKey) {

        if ( DEBUG ) {
            Logger.println("IN:oam.servlet.ui.handlers.OAMLogHandler->getOAMLogData", 0);
        }
        final BajaContext bc = BajaRenderingContext.getBajaContext(rc);
        final ArrayMap dataMap = new ArrayMap(5,5);
        Exception ex = null;
        final Page currentPage = BajaRenderingContext.getPage(rc);
        currentPage.getProperty("target");
        try
        {

            //Get the page header
            java.util.ResourceBundle bundle =
                java.util.ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                                   bc.getLocaleContext().getLocale());
            String header = bundle.getString("LOG_PAGE_HEADER");
            dataMap.put("page_header", header);

            BufferedReader br = null;

            //fill the current logs on the UI.
            String line = null;
            StringBuffer logData = new StringBuffer("<pre>");
            String filePath =
                oamUIXPageBroker.getOAMLogfile();
            // The file path comes from oamUIXPageBroker; a missing or unreadable file throws here,
            // so that call renders the error branch instead of the log.
            br = new BufferedReader(new FileReader(filePath));
            Hashtable logFiles = new Hashtable();
            while ( (line = br.readLine()) != null)
            {
                // Every line passes through HTMLUtil.HTMLEncode and gets a newline inside one
                // <pre> wrapper, and the whole file is held in a single buffer.
                logData.append(HTMLUtil.HTMLEncode(line)).append("\n");

            }
            logData.append("</pre>");
            br.close();
            br = null;
            String tempData = logData.toString();
            // The same encoded text is also stored in the session just below, under this method's
            // qualified name, where saveLogFileToSupportCart reads it back.
            dataMap.put("log_data", tempData);
            String date_TZ = geCurrentDateTimeStringInUserTZ(bc, currentPage);
            dataMap.put("updateTime", date_TZ);
            //now set this data object in session to later be saved into support cart.
            setSessionObject(rc, "oracle.apps.fnd.oam.servlet.ui.handlers.OAMLogHandler.getOAMLogData", tempData);
        }
        catch (Exception e)
        {
            ex = e;
            Logger.println(e,
                           1);
        }
        // On failure the map keeps any entries set before the exception, such as page_header, next
        // to errPage and the exception's toString text.
        if (ex != null) {
            dataMap.put("page", "errPage");
            dataMap.put("errMsg", ex.toString());
        } else {
            dataMap.put("page", "okPage");
        }
        if ( DEBUG ) {
            Logger.println("OUT:oam.servlet.ui.handlers.OAMLogHandler->getOAMLogData", 0);
        }
        return new DictionaryData(dataMap);
    }

    /**
     * Adds a snapshot of the log page to the support cart through a data-provider adapter, using
     * the oam/oamLog_support.uix template, then returns the cart confirmation page, or an error
     * page when any Exception is thrown.
     */
    public static EventResult saveLogFileToSupportCart(final BajaContext bc,
            final Page currentPage, final PageEvent pe) throws Throwable {


        EventResult er = null;

        try{
            // The target is decoded from the current page and names the cart entry together with
            // oam/oamLog.
            String targetName =
                PageUtil.getDecodedProperty(bc, currentPage,
                                            "target");
            String fileName = "oam/oamLog";
            String pageTemplate = "oam/oamLog_support.uix";
            //create a pageDataprovider adapter and use it to set data
            PageDataProviderHolder dataProv =
                new PageDataProviderAdapter(fileName, targetName);
            //set the support page template
            dataProv.setSupportPageTemplateName(pageTemplate);
            // The adapter gets its support template first and is then handed to
            // setSupportPageContents, setSupportPageName and finally addToSupportCart.
            OAMSupportUtil.setSupportPageContents(bc, currentPage, dataProv);
            //set the support cart file name, It will be used while adding to
            //support cart.
            OAMSupportUtil.setSupportPageName(bc, currentPage, dataProv);


            Hashtable dataTb = new Hashtable();
            dataTb.put("page", "okPage");

            // This is the encoded log text that getOAMLogData stored; when it is null no file link
            // is added, and the snapshot holds only okPage, the header, the time and the level
            // data.
            String levelData = (String)getSessionObject(bc,"oracle.apps.fnd.oam.servlet.ui.handlers.OAMLogHandler.getOAMLogData");

            if(levelData != null){

            //then save the data to file and make this a file link also
            //create a temp file
            File f = File.createTempFile("weboamlog", ".log",
                                         OAMSupportUtil.getTmpDir(bc,
                    currentPage));
                // The stored text goes into a new temp file named weboamlog with suffix .log in
                // the support tmp directory, and the file link node is built from log_data, the
                // key under which the live page shows the log text.
                FileWriter fw = new FileWriter(f);
                fw.write(levelData);
                fw.close();
                String lNodeCode = XMLUtil.getFileLinkNodeCode(f.getAbsolutePath(),"log_data");
                String lNodeName = XMLUtil.getFileLinkNodeName("log_data");
            dataTb.put(lNodeName, lNodeCode);
            }

            //also set the title of the page.
            //Get the page header
            java.util.ResourceBundle bundle =
                java.util.ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                                   bc.getLocaleContext().getLocale());
            String header = bundle.getString("LOG_PAGE_HEADER");
            dataTb.put("page_header", header);
            //add the updateTime to the hashtable.
            String date_TZ =
                geCurrentDateTimeStringInUserTZ(bc, currentPage);
            dataTb.put("updateTime", date_TZ);
            
            // Both snapshot data objects are keyed by the qualified names of getOAMLogData and
            // getLevelData, and the level data is computed again from the logger at save time, not
            // taken from the session.
            dataProv.addDataObject("oracle.apps.fnd.oam.servlet.ui.handlers.OAMLogHandler.getOAMLogData", dataTb);
            dataProv.addDataObject("oracle.apps.fnd.oam.servlet.ui.handlers.OAMLogHandler.getLevelData", _getLevelData(bc, currentPage));            
            //now add to support cart
            OAMSupportUtil.addToSupportCart(bc, currentPage,
                                            fileName, targetName,dataProv);

            //get the event result to forward to the support cart
            //confirmation page.
            er = OAMSupportUtil.getConfirmationPage(bc, currentPage);
        }catch(Exception e){
            // Any Exception here is logged at level 1 and turned into an error page carrying its
            // message.
            Logger.println(e,1);
            er = createErrorPage(bc,e.getMessage());
        }finally{
            // Returning from finally means any throwable the catch does not handle is dropped and
            // er is returned in its place, null if it was never set.
            return er;
        }


    }


    // This String Array holds the names of the functions this Handler wants to
    // add to the Page.

    private static final String[] sCustomFunction =
    { CF_GO };


    /**
     * This method adds the Handler Specific Functions to the Page, from the
     * List of Defined Functions in this Handler directly.
     */
    public static DataObject getFunctionsCustomization(
            RenderingContext ctx,
            String modelName,
            String instance)
    {

        // Passes this handler's list, which holds only CF_GO, to the shared OAMHandler routine
        // that adds the functions to the page.
        return OAMHandler.getFunctionsCustomization(ctx,
                                                    modelName,
                                                    instance,
                                                    sCustomFunction);
    }
}
