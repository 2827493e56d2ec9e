package oracle.apps.fnd.oam.diagnostics.handlers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.bo.Application;
import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.fnd.oam.diagnostics.dao.TestDAO;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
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

/**
 * Handler for the View Test Details page.
 *
 */
public class ViewTestDetailsHandler extends OAMHandler{
   public final static java.lang.String RCS_ID = "$Header: ViewTestDetailsHandler.java 120.8 2011/02/08 13:37:32 rudas noship $";

   /**
    * This value names EditTestHandler, not this class; use it as it stands.
    */
   private static final String CLASS_NAME= "oam.diagnostics.handlers.EditTestHandler";

   private static final String HIDDEN_DATA     =
     "oam.diagnostics.handlers.EditTestHandler_hiddenData";

   private static final String DISPLAY_DATA    =
      "oam.diagnostics.handlers.EditTestHandler_displayData";

   public static final String UIX_PAGE_NAME = "oam/diagnostics/viewTestDetails";

   public static final String PAGE_KEY = "VIEW_TEST_DETAILS";

   private static final String ALL_MESSAGES = "allMessages";

   // This constant is used for indexing the 'errorList'  DictionaryData
   // object, within the DISPLAY_DATA dictionary data.
   private static final String ERR_LIST = "errorList";

   private static final String NO_VALID_APPS = "NO_VALID_APPS";

   /**
    * Sets the page data and the table data, stores an error message
    * if that fails, clones the display data and returns it as a DataObject.
    *
    * @param   rctx           Rendering Context
    * @param   binding        String
    * @param   path           String
    * @return  DataObject     Returns the display data
    */
   public static DataObject getData(RenderingContext rctx, String binding, String path)
      throws Throwable
   {
      // The Baja context and page are taken from the rendering context because this method is
      // called as a data provider during rendering, not from an event.
      BajaContext bctx = BajaRenderingContext.getBajaContext(rctx);
      Page page = BajaRenderingContext.getPage( rctx );

      try
      {
         // setData must run before createTableData, because createTableData reads the "tableData"
         // list that setData stores in the hidden data.
         ViewTestDetailsHandler.setData(bctx, page);
          createTableData(bctx);

      } catch(DiagnosticsException de )
      {
         String message = "";

         // When the current log level is 0, the full stack trace is shown on the page in place of
         // the localized message.
         if(Logger.getPolicy().getCurrentLogLevel() == 0)
         {
            StringWriter p = new StringWriter();
            de.printStackTrace(new PrintWriter(p));
            message = p.toString();
         }

         else
         {
            message = de.getLocalizedMessage(bctx);
         }

         ViewTestDetailsHandler.setMessage(bctx,message , "error");

      } catch(Exception e){

         String message = "";

         if(Logger.getPolicy().getCurrentLogLevel() == 0)
         {
            StringWriter p = new StringWriter();
            e.printStackTrace(new PrintWriter(p));
            message = p.toString();
         }

         else
         {
            // Any other failure shows a generic resource-bundle message unless the log level is 0.
            message = HelperUtils.getValueFromResourceBundle(bctx,
                  "UNEXPECTED_ERROR_MESSAGE");
         }
         ViewTestDetailsHandler.setMessage(bctx, message, "error");
      }

      Hashtable displayData = ViewTestDetailsHandler.getDisplayData(bctx);
      // The display data is cloned before cleanup, so this render still carries the message while
      // the session copy is reset and the message shows only once.
      DictionaryData dd = new DictionaryData((Hashtable)displayData.clone());
      cleanup(bctx);

      return dd;
   }

   /**
    * Initializes session variables and sets the session variables
    * Sets the app names that needed to be displayed from the application table
    * Sets testList session variable and gets the index of test
    * from testList and sets as sequence session variable
    *
    *
    * @param bctx      BajaContext variable
    * @param page      Page
    *
    * @throws Exception
    */
   private static void setData(BajaContext bctx, Page page) throws Exception
   {
      // Display data is fetched before hidden data because getDisplayData creates both session
      // tables when the display data is missing; getHiddenData alone can return null.
      Hashtable displayData = ViewTestDetailsHandler.getDisplayData(bctx);
      Hashtable hiddenData = ViewTestDetailsHandler.getHiddenData(bctx);
      Object value = null;

      displayData.put("appName", page.getProperty("appName"));

      String appShortName = page.getProperty("appShortName");
      displayData.put("appShortName", appShortName);

      String groupName = page.getProperty("groupName");
      displayData.put("groupName", groupName);

      String programName = page.getProperty("programName");
      displayData.put("programName", programName);

      displayData.put("testType", page.getProperty("testType"));
      displayData.put("sensitivity", page.getProperty("sensitivity"));
      displayData.put("testName", page.getProperty("testName"));

      ArrayList value1 = Test.getAllTests(appShortName,groupName);

      // A null result is replaced by an empty list, so "testList" is always present and "sequence"
      // becomes "-1".
      if (value1 == null)
         value1 = new ArrayList();

      hiddenData.put("testList", value1);
      // "sequence" is the position of the program in the test list, or "-1" when it is not listed.
      // For example, it is "2" when programName is the third entry.
      displayData.put("sequence", String.valueOf(value1.indexOf(programName)));

      TestDAO testDAO   = new TestDAO();
      TestInfo testinfo = new TestInfo(appShortName,groupName,programName);
      Date date = testDAO.getEndDate(testinfo);

      // Hashtable rejects null values, so a missing end date is stored as empty strings for both
      // the format and the date.
      if ( date==null )
      {
         displayData.put("dateFormat", "");
         displayData.put("endDate", "");
      }
      else
      {
         // The same user date format is stored as "dateFormat" and used to render "endDate", so
         // the two always agree.
         String format =
               HelperUtils.getJavaDateFormat(bctx,OAMHandler.getAppsUserID(bctx,getAppsName(bctx)));
         displayData.put("dateFormat",format);

         AppsContext appsContext = new AppsContext(getAppsDatabaseConnection(bctx));
         displayData.put("endDate",HelperUtils.convertToAppsDate(format, date,appsContext));
      }// end if..else

      // The application list is built only once per session; it is reused until reset removes the
      // hidden data.
      value = (ArrayList)hiddenData.get("tableData");
      if (value == null)
      {
         // create the list of valid applications, which should be understood by TableData.
         // Each element of the tableData list is an ArrayMap with the attributes
         // "appName", "appShortName" and "rowKey".

         hiddenData.put("tableData",getDataList(bctx,new TestInfo(appShortName,groupName,programName)));
      }// end if
   }// end setData method


   /**
    * Initializes data with the Default parameters.
    *
    * @param bctx   Baja Context
    *
    * @return  displayData Hashtable
    */
   private static Hashtable initDisplayData(BajaContext bctx)
   {
      Hashtable displayData = null;
      Hashtable hiddenData = null;

      initHiddenData(bctx);

      hiddenData = ViewTestDetailsHandler.getHiddenData(bctx);

      displayData = new Hashtable();

      displayData.put("hasMessage", Boolean.FALSE);
      displayData.put("type", "");
      displayData.put("message", "");

      String selectLink = PageUtil.generatePageURL(bctx, "oam/diagnostics/selectTest", null );
      String viewLink = PageUtil.generatePageURL(bctx, "oam/diagnostics/viewReports", null );
      String configurationLink = PageUtil.generatePageURL(bctx, "oam/diagnostics/viewRegisteredApps", null );

      displayData.put("selectLink", selectLink);
      displayData.put("viewLink", viewLink);
      displayData.put("configurationLink", configurationLink);

      setSessionObject(bctx, DISPLAY_DATA, displayData);

      return displayData;
   } // initDisplayData(BajaContext bctx)


    /**
    * Initializes the hidden data variables in the session
    *
    * @param bctx   BajaContext
    */
   private static void initHiddenData(BajaContext bctx)
   {
         Hashtable hiddenData = new Hashtable();
         setSessionObject(bctx, HIDDEN_DATA, hiddenData);
   } // initHiddenData(BajaContext bctx)



   /**
    * Retrieves the hidden data variables from the session
    * and returns the variable
    *
    * @param bctx     BajaContext variable
    *
    * @return  Hashtable variable
    */
   private static Hashtable getHiddenData( BajaContext bctx )
   {
      // Returns null when the hidden data has not been created yet; callers rely on getDisplayData
      // having run first.
      Object o = (Hashtable)getSessionObject(bctx, HIDDEN_DATA);
      if (o != null)
         return (Hashtable) o;
      else
         return null;

   } // getHiddenData(BajaContext bctx)


   /**
    * Retrieves the display data variables from the session
    *
    * @param   bctx     BajaContext
    *
    * @return  Hashtable Returns the display data variable from the session
    */
   private static Hashtable getDisplayData( BajaContext bctx )
   {
      Hashtable displayData =
         (Hashtable)getSessionObject(bctx, DISPLAY_DATA);

      if( displayData == null )
      {
         displayData = initDisplayData(bctx);
      }
      return displayData;

   } // getDisplayData(BajaContext bctx)

   /**
    * Cleans the contents of the message and error hashtable
    *
    * @param   bctx     BajaContext variable
    *
    * @return   void
    */
   public static void cleanup( BajaContext bctx )
   {
      // Only the single-message fields are cleared here; an "errorList" entry set by the list form
      // of setMessage stays in the display data.
      Hashtable displayData = getDisplayData( bctx );
      displayData.put("hasMessage", Boolean.FALSE);
      displayData.put("type", "");
      displayData.put("message", "");
  }


   /**
    * Sets the message and error type in the display data hashtable
    *
    * @param bctx  Baja Context
    * @param message Message content
    * @param type type of the message
    */
   public static void setMessage(BajaContext bctx, String message, String type)
   {
      Hashtable displayData = getDisplayData( bctx );
      displayData.put("hasMessage", Boolean.TRUE);
      displayData.put("type", type);
      displayData.put("message", message);
   }

   /**
    * Removes the session variables.
    *
    * @param bctx   Baja Context
    *
    * @return       void
    */
   public static void reset( BajaContext bctx )
   {
      removeSessionObject(bctx, DISPLAY_DATA);
      removeSessionObject(bctx, HIDDEN_DATA);

   } // reset(BajaContext bctx)


   /**
    * Goes to back to View Tests page.
    *
    * @param bctx   Baja Context
    * @param page   Page
    * @param event  Page event
    *
    * @return       Eventresult
    */
   public static EventResult goToViewTestsPage(BajaContext bctx,
                                                    Page page,
                                                    PageEvent event)
   throws Throwable
   {
      // Session data is dropped before leaving, so a later visit to this page reloads the test
      // list and application table.
      reset(bctx);
      Page res =
         PageUtil.generateRedirectPage(bctx, "oam/diagnostics/viewTests",
                     page.getProperties());
      return new EventResult(res);

   } // goToViewTestsPage(BajaContext bctx,Page page,PageEvent event)



   /**
   * Sets the messages and message type.
   *
   * @param bctx      Baja Context
   * @param listOfErrorMsgs   DataObjectList
   * @param type     Message type
   *
   * @return         void
   */
   public static void setMessage(BajaContext bctx, DataObjectList listOfErrorMsgs, String type)
   {
      // This form stores the messages under "errorList", keyed by "allMessages", and leaves the
      // "message" field as it was.
      Hashtable displayData = getDisplayData( bctx );

      displayData.put("hasMessage", Boolean.TRUE);
      displayData.put("type", type);
      ArrayMap errors = new ArrayMap();
      errors.put(ALL_MESSAGES, listOfErrorMsgs);
      displayData.put(ERR_LIST, new DictionaryData(errors));

   } // end setMessage method


   /**
    * Sets properties in the page object and redirects to View Groups page
    * while the Groups tab is clicked.
    *
    * @param bctx    Baja Context
    * @param page    Page
    * @param event   Page event
    *
    * @return        Eventresult
    */
   public static EventResult launchGroupsSubTab(BajaContext bctx,
                                                Page page,
                                                PageEvent event)
   throws Throwable
   {
      reset(bctx);
      // The test selection is cleared and PREV_PAGE is set to empty, so the target page opens
      // without a previous-page context.
      page.clearProperties();
      page.setProperty("PREV_PAGE","");

      Page res = PageUtil.generateRedirectPage(bctx, "oam/diagnostics/viewGroups",
                                                                    page.getProperties());
      return new EventResult(res);

   }// end launchGroupsSubTab method


   /**
    * Sets properties in the page object and redirects to View Tests page
    * while the Tests tab is clicked.
    *
    * @param bctx    Baja Context
    * @param page    Page
    * @param event   Page event
    *
    * @return        Eventresult
    */
   public static EventResult launchTestsSubTab(BajaContext bctx,
                                                Page page,
                                                PageEvent event)
   throws Throwable
   {
      reset(bctx);
      page.clearProperties();
      page.setProperty("PREV_PAGE","");

      Page res = PageUtil.generateRedirectPage(bctx, "oam/diagnostics/viewTests",
                                                                    page.getProperties());
      return new EventResult(res);

   }// end launchTestsSubTab method


  /**
    * Creates the list of valid seeded applications for the table.
    * @param sc         BajaContext variable
    * @param ti         TestInfo variable
    * @return ArrayList
    * @throws Exception
    */
   private static ArrayList getDataList(BajaContext sc, TestInfo ti) throws Exception
   {
      // Each element is an application short name; an empty result gives an empty list.
      ArrayList tempList = (ArrayList)Test.getValidSeededApps(ti);
      ArrayList appList = new ArrayList();
      for(int i=0;i<tempList.size();i++)
      {
         // The DataObject in the list must contain the attributes "appName",
         // "appShortName" and "rowKey". Here the ArrayMap is used.
         ArrayMap app = new ArrayMap();
         String shortName = (String)tempList.get(i);
         // A new AppsContext is created for each application to look up its display name.
         app.put("appName",
            new Application(new AppsContext(
            getAppsDatabaseConnection(sc)),shortName, false).getApplicationName());
         app.put("appShortName", shortName);
         // The row key is built from the map, so "appName" and "appShortName" must be put before
         // it.
         app.put("rowKey",toStringForRowKey(sc,app));
         appList.add(app);
      }// end for
      return appList;
   }// end getDataList method

   /**
    * Creates the table data
    * If there is no valid application for the selected test
    * then alternateDesc session variable is set to the NO_VALID_APPS message.
    *
    * @param bctx BajaContext variable
    * @throws Exception
    */
   private static void createTableData(BajaContext bctx) throws Exception
   {
      Hashtable hiddenData = getHiddenData(bctx);
      Hashtable displayData = getDisplayData(bctx);

      // The table is built fresh on every render from the cached hidden "tableData" list.
      ListDataObjectList list = new ListDataObjectList();
      TableData tableData = new TableData(list);

      ArrayList<ArrayMap> tableData1 = (ArrayList)hiddenData.get("tableData");
      // With no valid applications, the table stays empty and "alternateDesc" holds the
      // NO_VALID_APPS text.
      if (tableData1 == null || tableData1.size() == 0)
      {
         // If there is no valid application defined, do not add to the list,
         // so no record is shown in the table.
         displayData.put("alternateDesc",
            HelperUtils.getValueFromResourceBundle(bctx,NO_VALID_APPS));
      }
      else
      {
         for(ArrayMap dataObj:tableData1)
         {
            list.addItem(new DictionaryData(dataObj));
         }
         // The block size equals the row count, so every application appears on one page of the
         // table.
         tableData.setBlockSize(tableData1.size());
      }// end if..else
      // "currentTable" is always set, even when it is empty, so the page binding never finds it
      // missing.
      displayData.put("currentTable",tableData);
   }// end createTableData method

}// end ViewTestDetailsHandler class
