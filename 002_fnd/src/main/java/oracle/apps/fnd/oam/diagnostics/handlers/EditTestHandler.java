package oracle.apps.fnd.oam.diagnostics.handlers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.bo.Application;
import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.fnd.oam.diagnostics.dao.TestDAO;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.keys.CommonKeys;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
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
import oracle.cabo.ui.validate.DateValidater;

/**
  * This class parses the request parameters and 
  * sends the data to Edit Test Page.
  * Date formats depend on the user preferences.
  * Sensitivity displayed here is taken from the page properties.
  */
public class EditTestHandler extends OAMHandler 
{

    public static final String RCS_ID="$Header: EditTestHandler.java 120.24 2011/02/08 13:30:48 builder ship $";

    /**
      * Class name
      */    
    private static final String CLASS_NAME = "oam.diagnostics.handlers.EditTestHandler";

    /**  
     * Session Tags used in this page.
     */
    private static final String HIDDEN_DATA = CLASS_NAME+"_"+"hiddenData";
    private static final String DISPLAY_DATA = CLASS_NAME+"_"+"displayData";

    /**
     * UIX Page name
     */    
    private static final String UIX_PAGE_NAME = "oam/diagnostics/editTest";


    /**
     * Key of the order choices in the display data;
     * they are recalculated on each render.
     */
    private static final String ORDER_DATA = "orderData";

    private static final String JAVANODE = "javaNode";

    public static final String PAGE_KEY = "EDIT_TEST";
    
    private static final String ALERT = "alert";
    private static final String UPDATE_TEST_SUCCESS="UPDATE_TEST_SUCCESS";

    //DataObjectListTable's values
    private static final String ALL_MESSAGES = "allMessages";  //ListData
    private static final String ERR_LIST = "errorList"; //Value
    
    private static final String TABLE_NAME = "validAppsTable";
    
    /**
     * This key in the hidden data holds the sensitivity seen on the first render. Apply compares
     * the submitted sensitivity with it, not with the page's current value.
     */
    private static final String ORIGINAL_SENSITIVITY = "ORIGINAL_SENSITIVITY";

    private static final String SITE_LEVEL_DATE_FORMAT = "SITE_LEVEL_DATE_FORMAT";

            
    /**
     * Constructor
     */
	public EditTestHandler() 
    {
	}

    /**
     * EditTestHandler's getData method where
     * Handler intializes the data.
     * @param context
     * @param ivcontext
     * @param property
     * @return DataObject
     * @throws Throwable
     */
	public static DataObject getData(RenderingContext context, String ivcontext, String property) throws Throwable {

        // Get BajaContext context and Page object
        BajaContext ctx = BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);

        try 
        {
            // The order matters here. setData fills tableData, which createTableData then reads to
            // build the table; createLovUrl needs only the display data.
            setData(ctx,page);
            createLovUrl(ctx,page);
            createTableData(ctx);
        }
        catch (DiagnosticsException de) 
        {
            // Set the error message
            String message="";
            // At log level 0 the page shows the full stack trace instead of the localized message.
            if (Logger.getPolicy().getCurrentLogLevel() == 0)
            {
              StringWriter sw = new StringWriter();
              de.printStackTrace(new PrintWriter(sw));
              message=sw.toString();
            }
            else
              message=de.getLocalizedMessage(ctx);
            
            setMessage(ctx,message,"error");
        }
        catch (Exception e)
        {
            // Set the error message
            String message="";
            if (Logger.getPolicy().getCurrentLogLevel() == 0)
            {
              StringWriter sw = new StringWriter();
              e.printStackTrace(new PrintWriter(sw));
              message=sw.toString();
            }
            else
              message=HelperUtils.getValueFromResourceBundle(ctx,"UNEXPECTED_ERROR_MESSAGE");
            setMessage(ctx,message,"error");
        }

        // Get the display data
        Hashtable displayData = getDisplayData(ctx);
        // The session table is cloned before cleanup clears the message keys. This render still
        // shows the message, and the next render starts without it. The clone is shallow, so lists
        // and other values stay shared with the session.
        DictionaryData dObj = new DictionaryData((Hashtable)displayData.clone());

        // clear all the message status
        cleanup(ctx);

        // return DictionaryData of display data
        return dObj;        
	}

    /**
     * Initializes the session variables to the 
     * correct values for the render
     * @param ctx BajaContext instance
     * @throws Exception
     */
    private static void setData(BajaContext ctx, Page page) throws Exception
    {
        // Get data hashtables 
        Hashtable displayData = getDisplayData(ctx);
        Hashtable hiddenData = getHiddenData(ctx);

        // Get the parameters 
        String appName = page.getProperty("appName");
        // Page properties are copied into display data because apply reads the test identity from
        // there, not from the page.
        displayData.put("appName",appName);
        String appShortName = page.getProperty("appShortName");
        displayData.put("appShortName",appShortName);
        String groupName = page.getProperty("groupName");
        displayData.put("groupName",groupName);
        String testName = page.getProperty("programName");
        displayData.put("programName",testName);
        String testType = page.getProperty("testType");
        displayData.put("testType",testType);

        String sensitivity = page.getProperty("sensitivity");

        displayData.put("choice", sensitivity);

        // keep the first sensitivity seen in this session
        if ( JavaUtil.isNullOrEmpty((String)hiddenData.get(ORIGINAL_SENSITIVITY)) )
        {
          hiddenData.put(ORIGINAL_SENSITIVITY,sensitivity);
        }
     
	   String testDisplayName = page.getProperty("testName");
        displayData.put("testName",testDisplayName);

        ArrayList testList = Test.getAllTests(appShortName,groupName);

        if (testList == null)
          testList = new ArrayList();

        hiddenData.put("testList",testList);

        // get order data
        displayData.put(ORDER_DATA, makeOrderChoice(testList.size()));
        // The sequence is the 0-based position of programName in the group's test list, or -1 if
        // the test is absent. Apply compares it with the submitted choice.
        displayData.put("sequence", String.valueOf(testList.indexOf(testName)));

        // tableData stays in the session between renders, so rows added through the LOV or removed
        // on the page are kept. It is reloaded from the database only when it is empty.
        ArrayList tableData = (ArrayList)displayData.get("tableData");

        // disabling the valid apps table 
        // if sensitivity changed to low in the current page
        if (sensitivity.equalsIgnoreCase("Low"))
        {
          // vaidAppsTable should be empty and disabled
          tableData = new ArrayList();
          displayData.put("validAppsRender", Boolean.FALSE);
          displayData.put("tableData",tableData);
        }
        else if (JavaUtil.isNullOrEmpty(tableData))
        {
            displayData.put("validAppsRender",Boolean.TRUE);
            tableData = 
            getValidAppsList(ctx, new TestInfo(appShortName,groupName,testName));
            displayData.put("tableData",tableData);
        }

        // if only one valid app, then disable the delete button also 
        if (tableData.size() == 1)
          displayData.put("disabled",Boolean.TRUE);
        else
          displayData.put("disabled",Boolean.FALSE);

        // With no rows the CSV stays an empty string.
        String validAppsCSV = "";
        if (!JavaUtil.isNullOrEmpty(tableData) )
        {
          validAppsCSV  = getValidAppsCSV(tableData);
        }
        displayData.put("selectedAppsCSV",validAppsCSV);

        TestDAO testDAO = new TestDAO();
        // The end date is read from the database on every render, not kept from an earlier one.
        Date actualEndDate = testDAO.getEndDate(
                new TestInfo(appShortName,groupName,testName) );


        // An empty string stands for no end date. Apply compares the submitted field with this
        // exact string to decide whether to write.
        if (actualEndDate== null)
        {
          displayData.put("endDate","");
        }
        else
        {
          displayData.put("endDate",
            HelperUtils.convertToAppsDate((String)displayData.get("dateFormat"),actualEndDate,new AppsContext(getAppsDatabaseConnection(ctx ))));
        }

    }

    /**
     * Inititializes the data
     * Gets the user preferences and initializes the links,
     * messages and date settings
     * @param ctx
     * @return Hashtable of initialized data.
     */
    private static Hashtable initDisplayData(BajaContext ctx)
    {
        // get hidden data
        initHiddenData(ctx);
        getHiddenData(ctx);

        Hashtable displayData = new Hashtable();

        // HideMessage code
        displayData.put("hasMessage", Boolean.FALSE);
        displayData.put("type", "");
        displayData.put("message", "");

        // set links 
        String selectLink = 
           PageUtil.generatePageURL(ctx, "oam/diagnostics/selectTest",
                null);
	String viewLink =
            PageUtil.generatePageURL(ctx,"oam/diagnostics/viewReports",null);
	String configurationLink = 
            PageUtil.generatePageURL(ctx,"oam/diagnostics/viewRegisteredApps",null);

  	displayData.put("selectLink", selectLink);
	displayData.put("viewLink", viewLink);
        displayData.put("configurationLink", configurationLink);

        // date format and validater from the user preferences
        int appsUserID = -1;
        String dateFormat = null;
        DateValidater dateValidater = null;

        try
        {
        
          // If the user or their preferences cannot be read, the site-level format and a validater
          // built for it are used instead.
          appsUserID = OAMHandler.getAppsUserID(ctx,getAppsName(ctx));
          dateFormat = HelperUtils.getJavaDateFormat(ctx,appsUserID);
          dateValidater = HelperUtils.getDateValidater(ctx,appsUserID);
        }
        catch(Exception e)
        {
          Logger.print_stack_trace(e);

          // a total failure -- use system level values
          dateFormat = HelperUtils.getSiteLevelJavaDateFormat();
          dateValidater = new DateValidater(dateFormat);      
        }

        // set values for date
        displayData.put("dateFormat", dateFormat);
        // The site-level format is stored even when the user's own format was found.
        displayData.put(SITE_LEVEL_DATE_FORMAT,HelperUtils.getSiteLevelJavaDateFormat());
        displayData.put("dateValidater", dateValidater);

        // Put this into the session
        setSessionObject(ctx, DISPLAY_DATA, displayData);
 
        // return the data
        return displayData;        
    }


    /**
     * Initializes the hidden data and puts it into the session
     * @param ctx
     */
    private static void initHiddenData(BajaContext ctx)
    {
        Hashtable hiddenData = new Hashtable();

        hiddenData.put("LOW_SENS_NO_VALID_APPS",
          HelperUtils.getValueFromResourceBundle(ctx,"LOW_SENS_NO_VALID_APPS"));

        // Each call replaces the hidden data. ORIGINAL_SENSITIVITY and testList therefore start
        // over whenever display data is rebuilt.
        setSessionObject(ctx, HIDDEN_DATA, hiddenData);
    }

    /**
     * Gets the hidden data from session
     * @param ctx
     * @return the hidden data
     */
    private static Hashtable getHiddenData(BajaContext ctx)
    {
        // Hidden data is only created by initDisplayData, so this returns null until
        // getDisplayData has run for the session.
        Hashtable hiddenData = (Hashtable)getSessionObject(ctx, HIDDEN_DATA);

        return hiddenData;
    }



    /**
     * gets the display data
     * @param ctx
     * @return display data Hashtable
     */
    private static Hashtable getDisplayData(BajaContext ctx)
    {
        Hashtable displayData = (Hashtable)getSessionObject(ctx, DISPLAY_DATA);
        
        if (displayData == null)
          displayData = initDisplayData(ctx);

        return displayData;
    }

    /**
      * Creates an ListDataObjectList that contains the choices for
      * which order the currently selected test is in. 
      * @param testListSize
      * @return DataObjectList
      */
    private static DataObjectList makeOrderChoice(int testListSize)
    {
        ListDataObjectList orderData = new ListDataObjectList();
        ArrayMap orderMap = null;

        for(int i=0;i<testListSize;i++)
        {
            orderMap = new ArrayMap();
            // Labels are 1-based and values are 0-based. For three tests the choices read 1, 2, 3
            // with values 0, 1, 2.
            orderMap.put("text",String.valueOf(i+1));
            orderMap.put("value",String.valueOf(i));            
            orderData.addItem(new DictionaryData(orderMap));
        }

        return orderData;

    }

    /**
      * Clears the message of the page. 
      * @param ctx BajaContext object
      */    
    public static void cleanup(BajaContext ctx)
    {
        //getting display data
        Hashtable displayData = getDisplayData(ctx);

        // disabling displayMessage
        displayData.put("hasMessage",Boolean.FALSE);
        displayData.put("type","");
        displayData.put("message","");
    }

    /**
      * Sets the message of the page. 
      * @param ctx 
      * @param msg Message to be displayed
      * @param type Message type
      */    
    public static void setMessage(BajaContext ctx, String msg, String type) 
    {
        //getting display data
        Hashtable displayData = getDisplayData(ctx);

        // enabling type and message
        displayData.put("hasMessage",Boolean.TRUE);
        displayData.put("type",type);
        displayData.put("message",msg);
    }

  /**
    * Reset the session with initial values
    * Remove Display and Hidden values from the session
    * @param ctx BajaContext object
    */
  public static void reset(BajaContext ctx)
  {
    // Remove the values from the session.
    removeSessionObject(ctx, DISPLAY_DATA);
    removeSessionObject(ctx, HIDDEN_DATA);
  }


	
    /**
     * EditTestPage's cancel function handler
     * Returns control back to the ViewTests pages
     * @param ctx
     * @param page
     * @param event
     * @return EventResult obtained after executing this action
     * @throws Throwable
     */
	public static EventResult cancel(BajaContext ctx, Page page, PageEvent event) throws Throwable
    {
        
        // remove all data from the session
        reset(ctx);

    	// The session data is cleared first, so the next edit rebuilds it from the page properties
    	// passed on here.
    	Page redirectPage = 
           PageUtil.generateRedirectPage(ctx,"oam/diagnostics/viewTests",page.getProperties());

    	return new EventResult(redirectPage);
    }

    /**
      * Edit test apply function handler.
      * Checks that the user may configure the application, then
      * updates the sensitivity, the order of the test in its group,
      * the valid applications and the end date, and returns to the
      * view tests page. On a diagnostics error the page is shown again
      * with the message; on any other error the error page is shown.
      */
      public static EventResult apply(BajaContext ctx, Page page, PageEvent event)
          throws Throwable
      {
          // getting session objects 
          EventResult result = null;
          TestInfo testInfo;

          ArrayList testList = null;

          // Get the session data
          Hashtable hiddenData = getHiddenData(ctx);
          Hashtable displayData = getDisplayData(ctx);


          String currentAppsShortName = (String)displayData.get("appShortName");
	  String groupName = (String)displayData.get("groupName");
          String testName = (String)displayData.get("programName");

          String errorMessage = "";
          
          // error handling
          if (!oracle.apps.fnd.oam.diagnostics.security.SecurityManager.isConfigAllowed(new AppsContext(getAppsDatabaseConnection(ctx)), currentAppsShortName))
          {
            errorMessage = HelperUtils.getValueFromResourceBundle(ctx,"UNAUTHORIZED_USER_ERROR");
            throw new Exception(errorMessage);
          }


          //Getting Data from the event and the session
          String origSensStr = (String)hiddenData.get(ORIGINAL_SENSITIVITY);

          // Both the submitted and the original sensitivity go through the same helper, so they
          // compare as ints.
          int sensitivity = HelperUtils.getSensitivityForApply(event.getParameter("sensitivity"));
          int orignialSens = HelperUtils.getSensitivityForApply(origSensStr);

          String origSequenceStr = (String)displayData.get("sequence");
          String sequenceStr = event.getParameter("sequence");

          String origEndDateStr = (String)displayData.get("endDate");
          String endDateStr = event.getParameter("endDate");

          boolean changesMade = false;
          try
          {
            testInfo = new TestInfo(currentAppsShortName, groupName, testName);
  
            if ( sensitivity != orignialSens)
            {                  
              testInfo.setSensitivity(sensitivity);
              Test.updateTestSensitivity(testInfo);            
              changesMade = true;
            }
  
            if ( ! origSequenceStr.equals(sequenceStr) )
            {
              //update order
              testList  = (ArrayList)hiddenData.get("testList");
              // The test is removed at its old index and inserted at the new one. For [A,B,C,D]
              // with B moved from "1" to "3", the remove leaves [A,C,D] and adding at 3 appends,
              // giving [A,C,D,B]. The new index may equal the size of the shortened list.
              testList.remove(Integer.parseInt(origSequenceStr));
              testList.add(Integer.parseInt(sequenceStr),testName);  
              Test.updateTestSequence(
                  currentAppsShortName,groupName,HelperUtils.makeArrayFromArrayList(testList));
              changesMade = true;
            }
                         
            List validAppsTD =  (List)displayData.get("tableData");
  
            List validAppNames = new ArrayList();

            // Every row sets changesMade, so any non-empty table counts as a change and the
            // confirmation message is shown.
            for (int i=0; i < validAppsTD.size(); i++)
            {
               validAppNames.add(
                 (String)((ArrayMap)validAppsTD.get(i)).get("appShortName"));
               changesMade = true;
            }

            testInfo.setValidApps(validAppNames);

            // The valid apps are written on every apply, whether or not the table changed.
            Test.updateValidApps(testInfo,new AppsContext(getAppsDatabaseConnection(ctx)));
  
            // Now apply this value to testInfo                  
            if ( !origEndDateStr.equals(endDateStr))
            {
              //update endDate
              if ( !JavaUtil.isNullOrEmpty(endDateStr) )
              {   
                //we need to put it in apps format
                testInfo.setEndDate(HelperUtils.convertToAppsDate((String)displayData.get("dateFormat"),endDateStr,new AppsContext(getAppsDatabaseConnection(ctx))));
              }
              else
              {
                // update the date to null
                testInfo.setEndDate(null);
              }

              Test.updateEndDate(testInfo);
              changesMade = true;
            }

            if (changesMade)
            {
                // currently, at least 1 changes must have been commited to DB.
                // but it might be partial
                // but we still want to remove all other data                  
                ViewTestsHandler.setMessage(ctx, 
                     HelperUtils.getValueFromResourceBundle(ctx,UPDATE_TEST_SUCCESS,new Object[] {testName}),
                     "confirmation");                 
                // Clearing this page's session data makes the next edit start from the database.
                // The confirmation is stored through ViewTestsHandler, so it survives this reset.
                reset(ctx);
                ViewTestsHandler.removeSearchCriteria(ctx);              
                Page redirectPage = 
                  PageUtil.generateRedirectPage(ctx, "oam/diagnostics/viewTests",page.getProperties());                
                result = new EventResult(redirectPage);
            } 
            else
            {
                // No changes -> simply return no message
                Page redirectPage = 
                    PageUtil.generateRedirectPage(ctx,"oam/diagnostics/viewTests",page.getProperties());
                result = new EventResult(redirectPage);
            }
                                 
        }
        catch (DiagnosticsException de) 
        {
            // Set the error message
            String message="";
            if (Logger.getPolicy().getCurrentLogLevel() == 0)
            {
              StringWriter sw = new StringWriter();
              de.printStackTrace(new PrintWriter(sw));
              message=sw.toString();
            }
            else
              message=de.getLocalizedMessage(ctx);
           
            setMessage(ctx,message,"error");

            // A diagnostics error redisplays this page with its properties. The message stays in
            // the session display data, so the next getData shows it.
            Page redirectPage = PageUtil.generateRedirectPage(ctx,page.getName(),page.getProperties());
    	    result = new EventResult(redirectPage);        
        }
        catch (Exception e)
        {
            String message="";
            if (Logger.getPolicy().getCurrentLogLevel() == 0)         
            {
              StringWriter sw = new StringWriter();
              e.printStackTrace(new PrintWriter(sw));
              message=sw.toString();
            }
            else
              message=HelperUtils.getValueFromResourceBundle(ctx,"UNEXPECTED_ERROR_MESSAGE");
            // Any other error goes to the error page, and this page's session data is left as it
            // is.
            ErrorPageHandler.setData(ctx,message,"0");
            Page redirectPage = PageUtil.generateRedirectPage(ctx, "oam/diagnostics/errorPage", page.getProperties());
    	    result = new EventResult(redirectPage);
        }        
        return result;
    }
        

     private static final String SEQUENCE = "sequence";


    /**
      * Rerender the page
      */
	public static EventResult hideChoice(BajaContext ctx, Page page, PageEvent e) 
       throws Throwable {

      String choice = e.getParameter(ALERT);       

      Hashtable displayData = getDisplayData(ctx);

		// Any alert value other than "NONE" sets choice to "1" and enables the alert control.
		if (!choice.equals("NONE"))
    {
      displayData.put("choice", "1");
      displayData.put("alertDisable",Boolean.FALSE);
    }
		else
    {
      displayData.put("choice", "0");     
      displayData.put("alertDisable",Boolean.TRUE);
    }

    // keeping session current value for sequence
    displayData.put("sequence",e.getParameter(SEQUENCE));

	  return new EventResult(page);
	}

	
    /** Set the error message
      * Sets another error message replacing any previous error message
      */
    public static void setMessage(BajaContext ctx, DataObjectList errList, String type) {
        // Set message
        Hashtable displayData = getDisplayData(ctx);

        // Control display of message
        displayData.put("hasMessage",Boolean.TRUE);
        // Only type and errorList change here; the message key keeps whatever value it had before.
        displayData.put("type",type);

        // Put the record in the listTabletable
        ArrayMap table = new ArrayMap();
        table.put(ALL_MESSAGES, errList);
        displayData.put(ERR_LIST, new DictionaryData(table));

    }

   /**
    * Launch Groups tab page
    * @param ctx
    * @param page
    * @param e
    * @return EventResult
    * @throws Throwable
    */
    public static EventResult launchGroupsSubTab(BajaContext ctx, Page page, PageEvent e) throws Throwable
    {
        // Reset the Session
        reset(ctx);

        // Clear the page properties
        page.clearProperties();

        // Launch viewGroups Page
        page.setProperty("PREV_PAGE","");
        Page nextPage = PageUtil.generateRedirectPage(ctx, "oam/diagnostics/viewGroups", page.getProperties());
        return new EventResult(nextPage);
    }

   /**
    * Launch Tests tab page
    * @param ctx
    * @param page
    * @param e
    * @return EventResult
    * @throws Throwable
    */
    public static EventResult launchTestsSubTab(BajaContext ctx, Page page, PageEvent e) throws Throwable
    {
       
        // Reset the Session
        reset(ctx);

        // Clear the page properties
        page.clearProperties();

        // Launch viewTests Page
        page.setProperty("PREV_PAGE","");
        Page nextPage = PageUtil.generateRedirectPage(ctx, "oam/diagnostics/viewTests", page.getProperties());
        return new EventResult(nextPage);
    }

    /**
      * Gets the list of valid apps from the DB for the
      * given test and builds the table data from it. 
      * @param ctx BajaContext
      * @param testInfo TestInfo
      * @return ArrayList
      */
    private static ArrayList getValidAppsList(
       BajaContext ctx, TestInfo testInfo)
         throws Exception
    {
      ArrayList apps = null;

      // get necessary session objects
	    Hashtable displayData = getDisplayData(ctx);

	    apps = (ArrayList)Test.getValidSeededApps(testInfo);
		  String currentAppsShortName = 
        (String)displayData.get("appShortName");
      // move the current application into the end of the list
      apps.remove(currentAppsShortName);
      
      apps.add(currentAppsShortName);

      return makeTableDataFromValidApps(ctx,apps);      
    }

    /**
      * Creates the data that is used to populate a table
      * of available modules for selection.
      * @param ctx BajaContext
      * @throws Exception
      */
    private static void createTableData(BajaContext ctx)     
      throws Exception
    {
      // get session
      Hashtable hiddenData = getHiddenData(ctx);
      Hashtable displayData = getDisplayData(ctx);

      // create new table data
      ListDataObjectList table = new ListDataObjectList();
      TableData tableData = new TableData(table);            
      
      ArrayList apps = (ArrayList)displayData.get("tableData");
      
      // if the apps list is null or zero size, 
      if ( apps == null || apps.size() == 0)
      {
        // .. set description to low sensitivity
        displayData.put("alternateDesc",hiddenData.get("LOW_SENS_NO_VALID_APPS"));
      }
      else
      {           
        for (Iterator eachRow = apps.iterator(); eachRow.hasNext(); )
        {
          table.addItem ( new DictionaryData( (ArrayMap)eachRow.next() ));
        }

        // set table data and block size to table
        tableData.setBlockSize(apps.size());
      }
      displayData.put("currentTable", tableData);          
    }


    /**
     * Remove the valid apps from the table
     * @param ctx
     * @param page
     * @param e
     * @return EventResult
     * @throws Throwable
     */
	public static EventResult removeValidApp(BajaContext ctx, Page page, PageEvent e) throws Throwable
    {

      // get session objects
      getHiddenData(ctx);
      Hashtable displayData = getDisplayData(ctx);

      // get the App list
      ArrayList apps = (ArrayList)displayData.get("tableData");

      ArrayList toBeDeleted= OAMHandler.getSelectedRowsIndexs(ctx,e,TABLE_NAME);
      
      List<Integer> indexes = new ArrayList<Integer>();
      for (int i=0;i<toBeDeleted.size();i++)
      {
         indexes.add( Integer.valueOf(Integer.parseInt((String)toBeDeleted.get(i))) );
      }

      // remove from the highest index down so earlier removals do not shift later ones
      Collections.sort(indexes, Collections.reverseOrder());
      for (Integer index : indexes)
      {
         // Indexes are removed from highest to lowest. For rows [A,B,C,D] with 1 and 3 selected,
         // removing 3 and then 1 gives [A,C]. In ascending order, removing 1 first leaves [A,C,D],
         // and index 3 would then be out of range.
         apps.remove( index.intValue() );
      }

      // get the valid apps csv
      String csv = getValidAppsCSV(apps);

      // put it back to display data                     
      displayData.put("selectedAppsCSV",csv);
      
      return new EventResult(page);
  }

   /**
   * Creates a new if there is no lov or picks 
   * it up from the session
   * @param ctx BajaContext
   * @param page Page
   */
 	private static void createLovUrl(BajaContext ctx, Page page)
    {
      // get session
	  Hashtable displayData = getDisplayData(ctx);

      // try to get data key from session
      String dataKey  = (String)displayData.get(CommonKeys.SELECTED_DATA_KEY);

      // make one if not available
      if(dataKey == null)
      {
        dataKey = SelectTestApplicationLOVHandler.getDataKey(ctx,page);
	    displayData.put(CommonKeys.SELECTED_DATA_KEY,dataKey);
      }

      // put the LOV url into session
		 displayData.put("selectTestAppLovUrl",SelectTestApplicationLOVHandler.getLovURL(
          ctx,page,dataKey,true));   
} 

   /**
     * Populates the table object with list of
	 * selected application objects
	 * @param ctx
	 * @param page
	 * @param e
	 * @return EventResult
	 */
   public static EventResult updateLov(BajaContext ctx, Page page, PageEvent e)
	{
        EventResult result = null;
        try
        {
		
            //Get the name of the LOV that just came back
            String sourceName = e.getParameter("source");

            // get session 
		    Hashtable displayData = getDisplayData(ctx);
            getHiddenData(ctx);


            // depending on where it came back from
		    if (sourceName.equals("selectApplication"))
            {
                // get LOVed objects
        	    ArrayList uiObj = SelectTestApplicationLOVHandler.getMultiSelectedData(ctx,page,
                                    (String)displayData.get(CommonKeys.SELECTED_DATA_KEY));

                // A null LOV result is treated as empty, which leaves only the current application
                // in the table.
                if (uiObj == null)
                  uiObj = new ArrayList();

                // loop through returned object back from LOV
                // get only the short names
                List apps = new ArrayList();  
                for(int i=0; i<uiObj.size();i++)
                {                
                  ArrayMap appDetails = (ArrayMap)uiObj.get(i);              
                  apps.add (appDetails.get("appShortName")); // returns object here                   
                }

                //add the current application into the end of the list
                String currentAppsShortName = 
                (String)displayData.get("appShortName");

                // remove if duplicate right ... and add it again
                apps.remove(currentAppsShortName);       
                apps.add(currentAppsShortName);

                // Composit UI objects stored in Session 
                displayData.put("tableData",makeTableDataFromValidApps(ctx,apps));
            
                result = new EventResult(page);
            }
        }
        catch(Exception ex) 
        {
            Logger.println(ex, 3);
    		Logger.print_stack_trace(ex);
            String message = "";
            if (Logger.getPolicy().getCurrentLogLevel() == 0)
              message = HelperUtils.getStackTraceAsString(ex);
            else
              message = ex.getMessage();
            ErrorPageHandler.setData(ctx,message,"0");
            Page redirectPage = PageUtil.generateRedirectPage(ctx, "oam/diagnostics/errorPage", page.getProperties());
    	    result = new EventResult(redirectPage);
        }
		return result;
	}

    /**
      * Makes table data with the application name
      * and short name of each valid app.
      * @param apps  List containing Short names
      * @return ArrayList of table data
      * @throws Exception
      */
    private static ArrayList makeTableDataFromValidApps(BajaContext ctx, List apps)
    throws Exception
    {
        // get session objects
        Hashtable displayData = getDisplayData(ctx);
        ArrayList valuesList = new ArrayList();
       
        String appsShortName = (String)displayData.get("appShortName");

        //loop through all valid apps short names
        for (int i=0; i < apps.size(); i++)
        {
          ArrayMap appDetails = new ArrayMap();
          String currentAppsShortName = (String)apps.get(i);

          // Each row opens a new AppsContext to look up the application name.
          appDetails.put("appName",
            (new Application(new AppsContext(getAppsDatabaseConnection(ctx)),
            currentAppsShortName,false)).getApplicationName());
          appDetails.put("appShortName",currentAppsShortName);     

          // The row key is built before renderCheckBox is added, so it covers only appName and
          // appShortName.
          appDetails.put("rowKey",OAMHandler.toStringForRowKey(ctx,appDetails));

          // just disable the current application         
          if ( appsShortName.equalsIgnoreCase(currentAppsShortName))
          {
            appDetails.put("renderCheckBox",Boolean.FALSE);
          }
          else
          {
            appDetails.put("renderCheckBox",Boolean.TRUE);
          }
     
          valuesList.add(appDetails);   
        }

        return valuesList;         
    }

     /** 
       * Converts a list to a comma seperated string
       * @return comma separated short names of the valid apps
       */
    private static String getValidAppsCSV(List validApps)
    {      
      StringBuffer buf = new StringBuffer();
       
      for (int i=0; i < validApps.size() ;i++)
      {
        // Rows for GL and AP give "GL,AP", and an empty list gives "".
        buf.append( (String)((ArrayMap)validApps.get(i)).get("appShortName") );
        // if i is not the last then 
        if ( !(i == validApps.size()-1) )
          buf.append(",");
      }
      return buf.toString();
    }

  /**
    * handling check box change of sensitivity
    * dynamic the combo box popup
    */
    public static EventResult checkSensitivity(BajaContext ctx, Page page, PageEvent e)
    throws Throwable
    {
      
      Hashtable hiddenData = getHiddenData(ctx);

      String checkBoxSelected = e.getParameter("sensitivity");
      // The raw sensitivity choice is also kept in the hidden data under "sensitivity", separate
      // from ORIGINAL_SENSITIVITY.
      hiddenData.put("sensitivity",checkBoxSelected);

      // keep the selected sensitivity on the page
      if (checkBoxSelected.equalsIgnoreCase("Low"))
      {
        // setData reads this page property on the next render, where Low empties the valid apps
        // table. Both branches set the same value.
        page.setProperty("sensitivity",checkBoxSelected);
      }
      else
      {
        page.setProperty("sensitivity",checkBoxSelected);
      }
      return new EventResult(page);
    }
}
