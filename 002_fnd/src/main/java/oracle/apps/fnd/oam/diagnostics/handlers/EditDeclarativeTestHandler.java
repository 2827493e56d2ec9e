package oracle.apps.fnd.oam.diagnostics.handlers;

import java.util.Hashtable;

import oracle.apps.fnd.oam.diagnostics.util.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.logger.Logger;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.jtf.regress.qatool.AdminResult;
import oracle.apps.jtf.regress.qatool.QAManagerFacade;
import oracle.apps.jtf.regress.qatool.TestInfo;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;

/*
 * This class is used to handle operations on the Editing of view Declarative Test Pages
 */
public class EditDeclarativeTestHandler extends OAMHandler
{
    public static final String RCS_ID = "$Header: EditDeclarativeTestHandler.java 120.10 2008/01/09 14:24:44 mjones ship $";
    
    /**
     * Reference to the classname 
     */
    private static final String CLASS_NAME="oam.diagnostics.handlers.EditDeclarativeTestHandler";

    /**
     * Reference to the hidden data
     */
    private static final String HIDDEN_DATA = CLASS_NAME + "_hiddenData";
    
    /**
     * Reference to the display data
     */    
    private static final String DISPLAY_DATA = CLASS_NAME + "_displayData";

    /**
     * Reference to the UIX page name
     */    
    private static final String UIX_PAGE_NAME = "oam/diagnostics/editDeclarativeTest";

    /**
     * Reference to the orderData
     */    
    private static final String ORDER_DATA = "orderData";

    /**
     * Reference to the page Key
     */    
    public static final String PAGE_KEY = "EDIT_DCLR_TEST";

    /**
     * Reference to the Alert
     */
    private static final String ALERT = "alert";    

    /**
     * Reference to the UPDATE_DEC_TEST_SUCCESS
     */
    private static final String UPDATE_DEC_TEST_SUCCESS = "UPDATE_DEC_TEST_SUCCESS";    
    
    /**
    * Display item for the URL
    */    
    private static final String EDIT_TEST_JTF_URL = "editTestJTFUrl"; 
    

   /**
    * This is the method that is called  when we reach the page through the forward call
    * frompage flow, this method is used to set the data for the page
    * @param ctx The rendering context for the page.
    * @param componentId The id of the component in which the data belongs to
    * @param property The name of the property being retrieved
    * @return DataObject Data for the property requested.
    */    
   public static DataObject getData(RenderingContext ctx, String componentId, String property) 
   throws Throwable 
   { 
       BajaContext bajaContext = BajaRenderingContext.getBajaContext(ctx);
       Page page = BajaRenderingContext.getPage(ctx);

       // setData must run first. It stores testName, which createEditTestJTFUrl reads as
       // decltestname.
       setData(bajaContext, page);
       
       // Set Url
       createEditTestJTFUrl(bajaContext, page);

       Hashtable displayMap = getDisplayData(bajaContext);
       // This snapshot is taken before cleanup, so a message set by setMessage is rendered and
       // saved once, then cleared from the session.
       DictionaryData pageData = new DictionaryData((Hashtable) displayMap.clone());
       
       OAMSupportUtil.savePage(ctx, "oracle.apps.fnd.oam.diagnostics.handlers.EditDeclarativeTestHandler.getData", pageData);

       // Clear all data to display messages.
       cleanup(bajaContext);

       return pageData;
   }

   /**
    * This is the method that is called  when we reach the page through the forward call
    * @param bajaContext The Baja context that is useful in setting up the session data
    * @param page The Page Object
    */
   private static void setData(BajaContext bajaContext, Page page) 
   {
       Hashtable displayMap = getDisplayData(bajaContext);
       Hashtable hiddenMap  = getHiddenData(bajaContext);

       String appShortName   = page.getProperty("appShortName");
       displayMap.put("appShortName", appShortName);

       String appName        = page.getProperty("appName");
       displayMap.put("appName", appName);
       
       String groupName      = page.getProperty("groupName");
       displayMap.put("groupName", groupName);
       
       String className      = page.getProperty("programName");
       displayMap.put("programName", className);
       
       TestInfo[] testInfoObjects = null;
       try
       {
           // A lookup failure is only logged at level 3 and is not rethrown.
           testInfoObjects = QAManagerFacade.getRegisteredTestInformation(appShortName, groupName);
       }
       catch(Exception e)
       {
           Logger.println(e.getMessage(), 3);
       }
       
       TestInfo testInfo = null;
       int index = -1;
       
       // When the loop ends on a match, index is the test's zero-based position in the group. That
       // position is also used as its sequence value below.
       for( index = 0; index < testInfoObjects.length; index++)
       {       
           if(className.equals(testInfoObjects[index].getClassName()))
           {
               // get the long name for the class
               testInfo = testInfoObjects[index];
               break;        
           }
       }
              
       // A null test name is shown as the literal text "null".
       String testShortName = ((testInfo.getTestName() == null) ? "null" : testInfo.getTestName());
       displayMap.put("testName", testShortName);
       
       //get the alert info for the test
       String[] alertMetaData = null;
       try
       {
           alertMetaData = QAManagerFacade.getAlertMetaData(appShortName, groupName, 
                           testInfoObjects[index].getClassName());
       }
       catch(Exception e)
       {
           Logger.println(e.getMessage(), 3);
       }   
       
               
       // Set the alert level
       String choice = (String) displayMap.get("choice");
       String forAlerts, alertChoice;
       
       if (JavaUtil.isNullOrEmpty(choice))
       {
           forAlerts = alertMetaData[3];
       }
       else
       {
           if(choice != "0")
               forAlerts = "SECURITY";
           else
               forAlerts = "NONE";
       }
       
       alertChoice = (String) displayMap.get("alertChoice");
       if (JavaUtil.isNullOrEmpty(alertChoice))
       {
           alertChoice  = alertMetaData[4];
       }
              
       
       // Any value other than "NONE" turns alerts on and enables the level control. When alerts
       // are off, an earlier alertChoice entry stays in the map untouched.
       if(!forAlerts.equals("NONE"))
       {
           displayMap.put("choice", "1");
           displayMap.put("alertChoice", HelperUtils.getAlertLevelForDisplay(alertChoice));
           displayMap.put("alertDisable", Boolean.valueOf(false));
       }
       else
       {
           displayMap.put("choice", "0");
           displayMap.put("alertDisable", Boolean.valueOf(true));
       }   
       
       
       // Set the test sequence order
       DataObjectList orderDataList = makeOrderChoice(testInfoObjects.length);
       displayMap.put(ORDER_DATA, orderDataList);

       // Set the sequence of the test running order
       String sequence = (String) displayMap.get("sequence");
       // A sequence the user already picked is kept. Otherwise the test's current position is
       // shown.
       if (JavaUtil.isNullOrEmpty(sequence))
       {
           sequence = String.valueOf(index);
       }
       
       displayMap.put("sequence", sequence);
       // The hidden copy always holds the original position. apply reads it as oldSequence.
       hiddenMap.put("sequence", String.valueOf(index));

       try
       {
           displayMap.put("disable", Boolean.valueOf(true));       
       }
       catch(Exception e)
       {
           Logger.println(e.getMessage(), 3);
       }
       
   } // end setData
   
   
   /**
   * Creates a URL for launching the editing of the declarative test in JTF forms
   * @param bajaContext context object associated with the request.
   * @param page page object.
   */
   private static void createEditTestJTFUrl(BajaContext bajaContext, Page page)
   {
       Hashtable displayMap = getDisplayData(bajaContext);
       
       ArrayMap params = new ArrayMap();
       // The user name is the first element returned for the page's target property.
       params.put("uname", OAMHandler.getAppsUserInfo(bajaContext,
       					page.getProperty("target"))[0]);
       params.put("aid",displayMap.get("appShortName"));
       params.put("lgn","yes");
       params.put("menu","AdminTest");
       params.put("event","launchSSF") ;
       params.put("decltestname",displayMap.get("testName")) ;
       params.put("groupName_decl",displayMap.get("groupName")) ;
       params.put("adminOption","Test");
      
       String runTestJTFUrl = OAMHandler.getLaunchFunctionURI(
                        bajaContext,
                        page,
                        "JTFDIAGEDITDCLRTEST",
                        params);
        
       displayMap.put(EDIT_TEST_JTF_URL, runTestJTFUrl);  
    } 



    private static Hashtable initDisplayData(BajaContext bajaContext)
    {
        initHiddenData(bajaContext);
        Hashtable hiddenMap = getHiddenData(bajaContext);
        Hashtable map = new Hashtable();

        // A new display map starts with no message, so the first render shows none.
        map.put("hasMessage", Boolean.FALSE);
        map.put("type", "");
        map.put("message", "");

        setSessionObject(bajaContext, DISPLAY_DATA, map);
        return map;
    }


    private static void initHiddenData(BajaContext bajaContext)
    {
           // initialize and persist the hidden data
        Hashtable map = new Hashtable();
        setSessionObject(bajaContext, HIDDEN_DATA, map);
    }


    private static Hashtable getHiddenData(BajaContext bajaContext)
    {
        return (Hashtable) getSessionObject(bajaContext, HIDDEN_DATA);
    }


    private static Hashtable getDisplayData(BajaContext bajaContext)
    {
        Hashtable map =
            (Hashtable) getSessionObject(bajaContext, DISPLAY_DATA);
        if (map == null)
            map = initDisplayData(bajaContext);

        return map;
    }


   /**
    * Labels are one-based and values zero-based. A count of 0 gives an empty list.
    */
   private static DataObjectList makeOrderChoice(int count)
   {
       ListDataObjectList labels = new ListDataObjectList();
       ArrayMap map;
       
       for (int i = 0; i < count; i++)
       {
           map = new ArrayMap();
           map.put("text",String.valueOf(i+1));
           map.put("value",String.valueOf(i));
           labels.addItem(new DictionaryData(map));
       }               
       
       return labels;
   }


    /**
     * Only the message fields are reset. Alert, sequence and test entries stay in the session.
     */
    public static void cleanup(BajaContext ctx)
    {
        Hashtable displayMap = getDisplayData(ctx);
        displayMap.put("hasMessage", Boolean.FALSE);
        displayMap.put("type", "");
        displayMap.put("message", "");
    }   


    /**
     * The message is held in session display data until the next getData renders it and then
     * clears it.
     */
    public static void setMessage(BajaContext ctx, String message, String type)
    {
        Hashtable displayMap = getDisplayData(ctx);
        displayMap.put("hasMessage", Boolean.TRUE);
        displayMap.put("type", type);
        displayMap.put("message", message);
    }


    /**
     * Removing both maps drops all pending edits. The next access rebuilds the data from the
     * registry.
     */
    public static void reset(BajaContext bajaContext)
    {
        removeSessionObject(bajaContext, DISPLAY_DATA);
        removeSessionObject(bajaContext, HIDDEN_DATA);
    }


        public static EventResult cancel(BajaContext bajaContext, Page page, PageEvent event) throws Throwable
        {
                // Clearing first means a later visit to this page reloads values instead of
                // showing abandoned edits.
                reset(bajaContext);
                Page newPage = PageUtil.generateRedirectPage(bajaContext, "oam/diagnostics/viewTests", page.getProperties());

                // Redirect to the new page
                return new EventResult(newPage);
        }


   public static EventResult apply(BajaContext context, Page page, PageEvent event) throws Throwable
   {
       Page redirectPage=null;
       final String NONE = "NONE";

        try
        {
            DataObjectList orderDataList;

            Hashtable displayMap = getDisplayData(context);
            Hashtable hiddenMap = getHiddenData(context);            
            
            //get application short name
            String appShortName = (String)displayMap.get("appShortName");
            
            // get the group name
            String groupName    = (String)displayMap.get("groupName");
                
            // get current classname desired to change. 
            String className       = (String)displayMap.get("programName");
                          
            // get user choice from new sequence list
            String sequence = event.getParameter("sequence");
            
            // get previously saved order data
            String oldSequence = (String) hiddenMap.get("sequence");

            //get order data count
            orderDataList= (DataObjectList)displayMap.get(ORDER_DATA);
            // The list built in setData has one entry per test, so its length is the number of
            // tests in the group.
            int seqCount = orderDataList.getLength();
            
            // Prepare parameters for Alert Info
            String alert = event.getParameter(ALERT);
            String alertForDb; 
            // Any alert value other than "NONE" stores "S" with the chosen level. "NONE" stores
            // null for both.
            if (!alert.equals(NONE))
                    alertForDb = "S";
            else
                    alertForDb = null;

            String alertLevelForDb;
            if (!alert.equals(NONE))
                    alertLevelForDb = event.getParameter("alertChoice");
            else
                    alertLevelForDb = null;
            
            String setSequence = event.getParameter("sequence");
            // Update the Alert Info
            QAManagerFacade.updateAlertInfo(appShortName, groupName, className, alertForDb, alertLevelForDb);
            
            // Update the Sequence order of the test
            AdminResult adminResult = QAManagerFacade.updateTestSequence(appShortName, groupName, HelperUtils.makeIntArrayForOrder(sequence, oldSequence, seqCount)); 

            // Check the return status
            if (!adminResult.success)
            {
                // A failed sequence update is turned into a DiagnosticsException. It is caught
                // below and shown as an error on this same page.
                throw new DiagnosticsException(adminResult.errStr);
            }
       
            // The success message goes to ViewTestsHandler because that handler's page is where
            // the redirect goes. Session data is cleared only after this point.
            ViewTestsHandler.setMessage(context, HelperUtils.getValueFromResourceBundle(context, UPDATE_DEC_TEST_SUCCESS,
                                        new String [] {className}), "confirmation");
            // Set the page to return to View Test
            redirectPage = PageUtil.generateRedirectPage(context, "oam/diagnostics/viewTests", page.getProperties());
        
            // Clear all session variables
            reset(context);
        }
        catch(DiagnosticsException e)
        {
            // The session is not reset here, so the user's entries survive the redirect back to
            // this page.
            setMessage(context, e.getMessage(), "error");
            // Generate a new page to redirect to with existing properties
            redirectPage = PageUtil.generateRedirectPage(context, page.getName(), page.getProperties());
        }
        catch(java.lang.Exception e)
        {
            // Create the error page
            return createErrorPage(context, e.getMessage());
        }

        // Redirect to the new page
        EventResult result = new EventResult(redirectPage);
        return result;   }



   /**
    * Shows the current page again without changing any session data.
    */
   public static EventResult goToEditDecPage(BajaContext context, Page page, PageEvent event) throws Throwable
   {
       // Redirect to the new page
       return new EventResult(page);
  }


  /**
   * The choice and alertDisable values stored here are read back by setData on the next render.
   */
  public static EventResult hideChoice(BajaContext context, Page page, PageEvent event) throws Throwable
  {
       // get the the value of the conditional field value
       String alert = event.getParameter(ALERT);
       
       Hashtable displayMap = getDisplayData(context);
       // Any value other than "NONE" enables level selection, matching the rule in setData.
       if(!alert.equals("NONE"))
       {
           displayMap.put("choice", "1");
           displayMap.put("alertDisable", Boolean.valueOf(false));
       }
       else
       {
           displayMap.put("choice", "0");
           displayMap.put("alertDisable", Boolean.valueOf(true));
       } 

       // Redirect to the new page
       return new EventResult(page);
    }

}
