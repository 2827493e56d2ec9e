/*
 * Drives the page that registers an application for diagnostics, keeping per-session display and
 * hidden Hashtables that getDisplayData creates lazily. The application is picked through an
 * unregistered-application LOV: getData builds its URL, updateLov copies the chosen row into
 * appName and appShortName, and validateLov resolves typed text without the window. registerApp
 * checks permission and input, asks QAManagerFacade to add the application, and on success clears
 * this page's state, refreshes the registered-apps list with a confirmation and redirects there.
 * cancel also clears state and returns to that list.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.util.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.jtf.regress.qatool.AdminResult;
import oracle.apps.jtf.regress.qatool.QAManagerFacade;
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
 * Handles the processing for the register application page.
 */
public class RegisterAppsHandler extends OAMHandler
{
    public static final String RCS_ID =
        "$Header: RegisterAppsHandler.java 120.11 2008/04/02 11:25:52 devuser ship $";

    private static String CLASS_NAME = "oam.diagnostics.handlers.RegisterAppsHanlder";

    /**
     * Display-table key holding the LOV data key, so updateLov reads the selection under the same
     * key that the LOV URL was built with.
     */
    private static String SELECTED_DATA_KEY = "SelectedDataKey";
    
    /**
     * Resource bundle key for the confirmation text; registerApp fills it with the application
     * name.
     */
    private static String APP_CONFIRMATION_MESSAGE = "APP_CONFIRMATION_MESSAGE";
    
    private static String APP_REG_ERROR_MSG = "APP_REG_ERROR_MSG";
    
    /**
     * Session keys are built from CLASS_NAME, so they differ from those of other handlers that use
     * the same naming scheme.
     */
    private static final String HIDDEN_DATA = CLASS_NAME + "_hiddenData";

    private static final String DISPLAY_DATA = CLASS_NAME + "_displayData";

    private static final String UIX_PAGE_NAME = "oam/diagnostics/registerApplication";
    
    /** Error messages */
    private static final String APP_ALREADY_REGISTERED = "APP_ALREADY_REGISTERED";  
    
    /**
     * Resource bundle key whose text registerApp uses when either appName or appShortName is
     * empty.
     */
    private static final String APPNAME_NULL_ERR = "APPNAME_NULL_ERR";     
    
    /** Variable used as a base key for storing/retrieving tables from 
     * the displayData Hashtable. */
    public static final String PAGE_KEY = "REG_APP";
    

    /**
     * This method is being called when user loads the page.  It performs initialie time tasks and
     * creates a dataObject and returns it.
     * @param context RenderingContext object
     * @param uixPageName uixFormName passed
     * @param keyString keyString passed
     * @return DataObject
     */
    public static DataObject getData(RenderingContext context, 
                                     String uixPageName, String keyString)
                              throws Throwable
    { 
        BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);
        // Reading the display table first creates both session tables on the first render.
        Hashtable displayData = getDisplayData(bajaContext);    
        // Runs on every render, but the data key is created only once; later renders rebuild the
        // URL with the cached key.
        createLovUrl(bajaContext, page);
        // A shallow copy is rendered and saved, so clearing messages afterwards affects only the
        // session table, not this render.
        DictionaryData data = 
            new DictionaryData((Hashtable)displayData.clone());
        // Saves the rendered data under a key made from CLASS_NAME and the method name, before the
        // messages are cleared, so the saved copy includes any message.
        OAMSupportUtil.savePage(context, 
                                "oracle.apps.fnd." + CLASS_NAME + ".getData",
                                data);   
        // A message set by an event handler is shown once and then cleared for the next render.
        cleanup(bajaContext);
        return data;
    }
    
    /**
     * <br> This method sets the Lov Url
     * @param context BajaContext
     * @param page Page object
     */
    private static void createLovUrl(BajaContext context, Page page)
    {
        Hashtable displayData = getDisplayData(context);
        String selectedKey = (String)displayData.get(SELECTED_DATA_KEY);
        // Null only before the first render after the tables are created or reset; after that the
        // same key is reused.
        if (selectedKey == null)
        {    
            selectedKey = UnRegisteredApplicationLovHandler.getDataKey(context, page);
            displayData.put(SELECTED_DATA_KEY, selectedKey);
        }       
        // The final argument is false on every call here.
        String unRegAppLovUrl = UnRegisteredApplicationLovHandler.getLovURL(context, 
                                                       page, selectedKey, false);
        displayData.put("unRegAppLovUrl", unRegAppLovUrl);
    }
    
          

    /** 
     * This method initialized the displayData Hashtable.  Both the display and hidden data are initialized.
     * @param context BajaContext
     * @return Hashtable Which returns the initialized DisplhayData 
     */
    private static Hashtable initDisplayData(BajaContext context)
    {
        // Creates the hidden table alongside the display table, so the two are always created
        // together.
        initHiddenData(context);
        Hashtable displayData = new Hashtable();
        displayData.put("appName", "");
        displayData.put("appShortName", "");
        displayData.put("hasMessage", Boolean.FALSE);
        displayData.put("type", "");
        displayData.put("message", "");
		// The three navigation URLs are generated once per session table rather than on every
		// render.
		final String selectLink = 
            PageUtil.generatePageURL(context, 
            "oam/diagnostics/selectTest", null);
		final String viewLink = PageUtil.generatePageURL(context, 
		                            "oam/diagnostics/viewReports", null);
		final String configurationLink = 
            PageUtil.generatePageURL(context, 
            "oam/diagnostics/viewRegisteredApps", null);
		displayData.put("selectLink", selectLink);
		displayData.put("viewLink", viewLink);
		displayData.put("configurationLink", configurationLink);
        // Stored before returning, so later calls in the same request get this same table.
        setSessionObject(context, DISPLAY_DATA, displayData);
        return displayData;
    }

    /**
     * This method is used to initialize the hiddenData.
     * @param context BajaContext
     */
    private static void initHiddenData(BajaContext context)
    {
        Hashtable hiddenData = new Hashtable();
        setSessionObject(context, HIDDEN_DATA, hiddenData);
    }


    /**
     * This method is used to retrieve the hiddenData Hashtable.
     * @param context BajaContext
     * @return Hashtable
     */
    private static Hashtable getHiddenData(BajaContext context)
    {
        return (Hashtable)getSessionObject(context, HIDDEN_DATA);
    }

    /**
     * This method is used to retrieve the displayData Hashtable.
     * @param context BajaContext
     * @return Hashtable
     */
    private static Hashtable getDisplayData(BajaContext context)
    {
        Hashtable displayData = (Hashtable)getSessionObject(context, DISPLAY_DATA);
        // Lazy creation: the first access in a session, or the first access after reset, builds
        // both tables.
        if (displayData == null)
            displayData = initDisplayData(context);
        return displayData;
    }


    /**
     * This method is used to remove all messages from the message table.
     * @param context BajaContext
     */
    private static void cleanup(BajaContext context)
    {
        Hashtable displayData = getDisplayData(context);
        displayData.put("hasMessage", Boolean.FALSE);
        displayData.put("type", "");
        displayData.put("message", "");
    }

    /**
     * This Method is used to reset the hashTables
     * @param context BajaContext
     */
    private static void reset(BajaContext context)
    {
        // Removes both tables, so the next access starts with empty fields, no message and a new
        // LOV data key.
        removeSessionObject(context, DISPLAY_DATA);
        removeSessionObject(context, HIDDEN_DATA);
    }


    /**
     * This method is used for creating error messages on this page.
     * @param context BajaContext
     * @param message the message that will be displayed.
     */
    private static void setMessage(BajaContext context, String message)
    {
        // Messages set here are always of type error.
        Hashtable displayData = getDisplayData(context);
        displayData.put("hasMessage", Boolean.TRUE);
        displayData.put("type", "error");
        displayData.put("message", message);
    }
    
    // Event Handlers

    /**
     * This method is used to update the appName and appShortName
     * @param context BajaContext
     * @param page Page
     * @param notification PageEvent
     * @return EventResult
     */
    public static EventResult updateLov(BajaContext context, Page page,
                                               PageEvent notification)
    {
        EventResult result = null;
        try
        {
            // Only the appName source is handled; any other source leaves result unset.
            String source = notification.getParameter("source");
            Hashtable displayData = getDisplayData(context);
            if (source.equals("appName"))
            {
                String selectedKey =
                    (String)displayData.get(SELECTED_DATA_KEY);
                Logger.println(selectedKey, 3);
                ArrayMap selectedApplication =
                    UnRegisteredApplicationLovHandler.getSingleSelectedData(context, 
                                                                               page, 
                                                                               selectedKey);
                // Put the appName and short name into the displayData
                displayData.put("appName", 
                                selectedApplication.get("appName"));
                displayData.put("appShortName",
                                selectedApplication.get("appShortName"));
                result = new EventResult(page);
            }
        }
        catch(Exception e)
        {
            // Any failure, including a missing source parameter or no selection, produces an error
            // page with the exception message instead of this page.
            Logger.println(e, 3);
            Logger.print_stack_trace(e);
            result = createErrorPage(context,e.getMessage());
        }
        return result;
    }
    
 
    /**
     * This method is used to validate the search text.
     * @param context BajaContext
     * @param page Page
     * @param notification PageEvent
     * @return EventResult
     */
    public static EventResult validateLov(BajaContext context,  Page page, PageEvent notification)
    {  
        page.setProperty("inaccessible", "true");
        String searchText = notification.getParameter("searchText");
        Hashtable displayData = getDisplayData(context);
        // The typed text is stored as the name at once and the short name is blanked, so
        // unresolved text never keeps an old short name.
        displayData.put("appName", searchText);     
        displayData.put("appShortName","");
        EventResult result = new EventResult(page);
        String source = notification.getParameter("source");
        // The target page property is decoded and passed to validateSingleInput as the source to
        // match against.
        String target = PageUtil.getDecodedPageProperty(context, 
                                                         page, "target");        
        ArrayMap returnMap = null;
        try
        {       
            // Empty text skips the lookup, so returnMap stays null and the LOV window is
            // requested.
            if(!JavaUtil.isNullOrEmpty(searchText))
                returnMap = 
                    UnRegisteredApplicationLovHandler.validateSingleInput(context, 
                                                                         target, 
                                                                         searchText);
        }
        catch(Exception e)
        {
            // Lookup failures are only logged; returnMap stays null, and the finally block then
            // asks for the window.
            Logger.println(e.getMessage(), 3);
        }
        finally
        {                  
            // A null returnMap sets the property named from the source plus ShowWindow; for source
            // appName that is appNameShowWindow.
            if(returnMap == null)
                result.setProperty(source + "ShowWindow",Boolean.TRUE);
            else
            {                          
                // On a single match both fields are replaced with the resolved application,
                // overriding the raw text stored above.
                displayData.put("appName", returnMap.get("appName"));
                displayData.put("appShortName", returnMap.get("appShortName"));
            } 
        }
        return result;
    }


    /**
     * This Method is used when the Cancel button is clicked
     * @param context BajaContext
     * @param page Page
     * @param event PageEvent
     * @return EventResult
     */
    public static EventResult cancel(BajaContext context, Page page, 
                                            PageEvent event)
    {
        // State is cleared before the redirect is attempted, so a later failure still leaves a
        // fresh form.
        reset(context);
        Page targetPage = null;
        try
        {
			// The list is reloaded before the redirect, so the target page shows current
			// registrations.
			ViewRegisteredAppsHandler.reloadAppsList(context);
            targetPage = PageUtil.generateRedirectPage(context, 
                                                       "oam/diagnostics/viewRegisteredApps",
                                                       page.getProperties());
        }
        catch(Exception e)
        {       
            String stacktrace = "";
            if (Logger.getPolicy().getCurrentLogLevel() == 0)
                stacktrace = HelperUtils.getStackTraceAsString(e);
            else
            {
                String baliMessage = 
                    HelperUtils.getValueFromResourceBundle(context, 
                                                           "UNEXPECTED_ERROR_MESSAGE");
                stacktrace = baliMessage;
            }
            Logger.print_stack_trace(e);
            // Because reset has already removed the tables, setMessage goes through
            // getDisplayData, which rebuilds them before storing the error.
            setMessage(context,stacktrace);
            // On failure the user stays on this page, where the message is shown on the next
            // render.
            targetPage = page;
        }   
        return new EventResult(targetPage);
    }


    /**
     * This Method is used when the OK button is clicked.
     * @param context BajaContext.
     * @param page Page
     * @param event PageEvent
     * @return EventResult
     */
    public static EventResult registerApp(BajaContext context, Page page, 
                                                PageEvent event)
    {        
        String appName = null;
        Page targetPage = null;
        try
        {
            AppsContext appsContext = 
                new AppsContext(getAppsDatabaseConnection(context));
            // The permission check comes first and throws a plain Exception, so an unauthorized
            // user reaches the generic error page, not an inline message.
            if (!oracle.apps.fnd.oam.diagnostics.security.SecurityManager.canRegisterApp(appsContext))
            {
                String notAuthorizedError = 
                    HelperUtils.getValueFromResourceBundle(context, 
                                                           "UNAUTHORIZED_USER_ERROR");
                throw new Exception(notAuthorizedError);
            }
            appName = event.getParameter("appName");      
            // Both values come from the request parameters, not from the session table, and an
            // empty value of either gives the same APPNAME_NULL_ERR text.
            if(JavaUtil.isNullOrEmpty(appName))
            {
                String nullAppNameError = 
                    HelperUtils.getValueFromResourceBundle(context, APPNAME_NULL_ERR);
                throw new DiagnosticsException(nullAppNameError);                
            }
            // The display name fills the message placeholders in both the already-registered error
            // and the confirmation.
            final String[] args = {appName};
            String appShortName = event.getParameter("appShortName");
            if(JavaUtil.isNullOrEmpty(appShortName))
                throw new DiagnosticsException(HelperUtils.getValueFromResourceBundle(context, APPNAME_NULL_ERR));
            // Checked before adding, so an already registered short name fails with a named
            // message instead of reaching addApplication.
            if(QAManagerFacade.isAppRegistered(appShortName))
            {
                String appAlreadyRegistered = 
                    HelperUtils.getValueFromResourceBundle(context, 
                                                           APP_ALREADY_REGISTERED,
                                                           args);
                throw new DiagnosticsException(appAlreadyRegistered);
            }
            // The owners vector passed to addApplication is always empty.
            final Vector prodGroupOwners = new Vector();            
            final AdminResult adminResult =  
                QAManagerFacade.addApplication(appShortName, prodGroupOwners);            
            // A failed AdminResult is turned into a DiagnosticsException, so its error text
            // appears inline on this page.
            if(!adminResult.success)
                throw new DiagnosticsException(adminResult.errStr);
            // Clearing this page's state and the list's search criteria before reloading makes the
            // list show all applications, including the new one.
            reset(context); 
            ViewRegisteredAppsHandler.removeSearchCriteria(context);
            ViewRegisteredAppsHandler.reloadAppsList(context);
            // The confirmation is stored on the list page's handler, since the redirect shows that
            // page, not this one.
            ViewRegisteredAppsHandler.setMessage(context, 
                                                 HelperUtils.getValueFromResourceBundle(context, 
                                                                                        APP_CONFIRMATION_MESSAGE,
                                                                                        args), 
                                                 "confirmation");
            targetPage = 
                    PageUtil.generateRedirectPage(context, 
                                                  "oam/diagnostics/viewRegisteredApps",
                                                  page.getProperties());            
        }
        catch(DiagnosticsException e)
        {           
            // Validation and registration errors redirect back to this page with the same
            // properties; the message is stored in the session so it survives the redirect.
            setMessage(context, e.getMessage());
            targetPage = 
                PageUtil.generateRedirectPage(context, page.getName(),
                                              page.getProperties());
        }
        catch(Exception e)
        {    
            // Any other exception, including the authorization failure, returns an error page
            // directly and skips the redirect.
            return createErrorPage(context, e.getMessage());
        }
        return new EventResult(targetPage);
    }

           
}
