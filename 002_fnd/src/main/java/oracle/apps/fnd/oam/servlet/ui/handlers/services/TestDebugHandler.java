/*
 * Runs a debug test through a TMDebugTester business object kept in the session container from
 * getContainer, and drives a two-stage page around it. doRunTest borrows an extra apps database
 * connection for the page's "target", runs the test, and either shows an error message page or
 * sets TEST_STAGE to COMPLETED. getRenderMap reads that stage to choose which regions and buttons
 * render, while getTestData reads the result or error from the same stored object.
 * goToPreviousPage resets the object and removes the container, so the next visit starts again at
 * the intro stage.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.services;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.manager.tm.TMDebugTester;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.servlet.ui.util.Misc;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class TestDebugHandler extends oracle.apps.fnd.oam.sdk.common.OAMHandler
{
  public static final String RCS_ID = "$Header: TestDebugHandler.java 120.1 2008/01/10 14:29:29 jdoe ship $";

  //-----------------------------------------------------------
  //  Event Handler Functions
  //-----------------------------------------------------------
  public static EventResult doRunTest(BajaContext context, 
      Page page, PageEvent  pev) throws Throwable
  {
    //-- Initialize
    final String methodName = "doRunTest";
    Logger.println(clNm, methodName, "In", 0);
    EventResult eventResult = null;

    //-------------------------------------------------------------
    // Executable Statements
    //-------------------------------------------------------------
    try
    {

      //-- Get Session Container
      Hashtable sessionContainer = TestDebugHandler.getContainer(context);
      
      //-- Create BObject
      TMDebugTester testDebugBObject = TestDebugHandler.getBObj(context,page);
      //-- Call Business object method to run debug test
      String targetAppsName = page.getProperty("target");
      // An extra connection is borrowed here and handed back in the finally below with the same
      // target name, so it is returned even when runDebugTest throws.
      Connection connection = getAppsDatabaseExtraConnection(context,targetAppsName);
      try {
        testDebugBObject.runDebugTest(connection);
      } finally {
        Logger.println(clNm,"Returning Connection",0);
        returnAppsDatabaseExtraConnection(context,targetAppsName,connection);
      }

      //-- Check for an Error
      Exception ex = testDebugBObject.getException();
      // On error TEST_STAGE is left unset, so getRenderMap still shows the intro stage behind the
      // message page.
      if (ex != null)
      {
        // The exception message is passed through CpUtil.decodeMsgIDs and the result is resolved
        // against the CpServerMsg bundle to build the message list.
        ArrayList serviceMessages = Misc.getResourceBundleMessages(
            oracle.apps.fnd.oam.sdk.util.CpUtil.decodeMsgIDs(ex.getMessage()), 
            "oracle.apps.fnd.oam.resources.CpServerMsg", context);

        //-- Show the error messages
        eventResult = createMessagePage(context, 
            new OAMMessages("error", serviceMessages));
      }
      else
      {
        //-- Move to Next Page
        sessionContainer.put(TEST_STAGE, COMPLETED);
      }

    }  catch (Exception e) {
      // Any Exception, including a failure to get the connection or the tester, becomes an error
      // page carrying only its message.
      Logger.println(e,3);
      eventResult = createErrorPage(context, e.getMessage());
    } finally {
      // The return inside finally means the method always returns eventResult, which stays null on
      // the success path, and any pending throwable is discarded.
      Logger.println(clNm, methodName, "Out", 0);
      //-- Return
      return eventResult;
    }
    
  }
  
  //-----------------------------------------------------------
  public static EventResult goToPreviousPage(BajaContext context, 
      Page page, PageEvent  pev) throws Throwable
  {
    //-- Initialize
    final String methodName = "goToPreviousPage";
    String logContext = oamLogCntx(clNm, methodName, context);
    Logger.println(logContext, "In", 0);
    EventResult eventResult = null;

    //-------------------------------------------------------------
    // Executable Statements
    //-------------------------------------------------------------
    try
    {

      //-- Create BObject
      TMDebugTester testDebugBObject = TestDebugHandler.getBObj(context,page);
      //-- Call Business object reset to reset the mode
      String targetAppsName = page.getProperty("target");
      // This method uses the regular connection calls, whose return call takes no target name,
      // unlike the extra connection used in doRunTest.
      Connection connection = getAppsDatabaseConnection(context,targetAppsName);
      try {
        // Resetting needs a live connection, so it runs before the container holding the tester is
        // dropped.
        testDebugBObject.reset(connection);
      } finally {
        returnAppsDatabaseConnection(context,connection);
      }

      //-- Remove session container
      TestDebugHandler.removeContainer(context);
      
      //-- Go to the previous page
      eventResult = OAMHandler.goToPreviousPage(context, page, pev);


    }  catch (Exception e) {
      Logger.println(e,3);
      eventResult = createErrorPage(context, e.getMessage());
    } finally {
      Logger.println(logContext, "Out", 0);
      //-- Return
      return eventResult;
    }

  }
  

  public static DataObject getRenderMap(RenderingContext ctx, String arg0, String arg1)
  {
    final String methodName = "getRenderMap";
    String logContext = oamLogCntx(clNm, methodName, ctx);
    Logger.println(logContext, "In", 0); 
    
    //-- Create XHTML Page Data Object
    DataObject pageDataObject = null;
    ArrayMap arrayMap = new ArrayMap();
    
    // The defaults describe the intro stage: Cancel and Run Test shown, intro visible, OK and
    // result hidden, first sub-page selected.
    boolean bRenderCancel   = true;
    boolean bRenderRunTest  = true;
    boolean bRenderOk       = false;
    boolean bRenderIntro    = true;
    boolean bRenderResult   = false;
    int     idxMainPage     = 0;

    
    //-- Get BajaContext
    BajaContext bContext = BajaRenderingContext.getBajaContext(ctx);

    //-- Get Session Container
    Hashtable sesContainer = TestDebugHandler.getContainer(bContext);
    String 
      sTempStr = (String) sesContainer.get(TEST_STAGE);

    // Only the exact value COMPLETED ("1") switches stages, and any other value keeps the
    // defaults. For example, after a successful doRunTest the flags flip to renderCancel "false",
    // renderOk "true" and selectedPageIndex "1".
    if (!JavaUtil.isNullOrEmpty(sTempStr))
    {
      if (JavaUtil.areEqual(sTempStr, COMPLETED))
      {
        bRenderCancel   = false;
        bRenderRunTest  = false;
        bRenderOk       = true;
        bRenderIntro    = false;
        bRenderResult   = true;
        idxMainPage     = 1;
      }
    }
    
    // The flags are stored as the strings "true" and "false" rather than Boolean objects.
    arrayMap.put("renderCancel", String.valueOf(bRenderCancel));
    arrayMap.put("renderRunTest", String.valueOf(bRenderRunTest));
    arrayMap.put("renderOk",      String.valueOf(bRenderOk));
    arrayMap.put("renderIntro",   String.valueOf(bRenderIntro));
    arrayMap.put("renderResult",  String.valueOf(bRenderResult));
    arrayMap.put("selectedPageIndex",  String.valueOf(idxMainPage));
    
    
    Logger.println(logContext, "Out", 0); 
    pageDataObject = (DataObject) new DictionaryData(arrayMap);
    // The data object is saved under this method's qualified name before it is returned, as are
    // the other data objects in this class.
    OAMSupportUtil.savePage(ctx,
        "oracle.apps.fnd.oam.servlet.ui.handlers.services.TestDebugHandler.getRenderMap", pageDataObject);
    return pageDataObject;
    
  } 

  //--------------------------------------------------------------
  public static DataObject getTestData(RenderingContext ctx, String arg0, String arg1)
  {
    final String methodName = "getTestData";
    String logContext = oamLogCntx(clNm, methodName, ctx);
    Logger.println(logContext, "In", 0); 
    
    //-- Create XHTML Page Data Object
    DataObject pageDataObject = null;
    ArrayMap   arrayMap = null;
    
    //-- Get BajaContext
    BajaContext bContext = BajaRenderingContext.getBajaContext(ctx);

    // idxMainPage stays 0 on success and becomes -1 on any error, and sTimeToComplete stays ""
    // when the test failed.
    int      idxMainPage  = 0;
    String   sTestMsg     = null;
    String   sTimeToComplete = "";

    try
    {

      //-- Create BObject
      TMDebugTester testDebugBObject = TestDebugHandler.getBObj(bContext,BajaRenderingContext.getPage(ctx));
      
      //-- Call Business object method to get the error
      Exception ex = testDebugBObject.getException();
      // This reads the same tester that doRunTest filled in, because getBObj returns the instance
      // held in the session container.
      if (ex == null)
      {
        //-- No exception occured while running Test Debug Page
        int durationInSec = testDebugBObject.getTestDurationInSec();

        //-- Save Session ID to Session Container for Post Page Handling
        Hashtable sesContainer = TestDebugHandler.getContainer(bContext);
        // The session id is stored as a string for handling later in the page flow.
        sesContainer.put(SESSION_ID, String.valueOf(testDebugBObject.getSessionId()));

        //-- Assemble Message
        sTestMsg = oracle.apps.fnd.oam.sdk.util.BajaUtil.getResourceBundleString(
            "TEST_SUCCESS", RB_S, bContext);
        sTimeToComplete = 
          BajaUtil.getResourceBundleString("TEST_DURATION", RB_S, bContext);
        // The duration is passed as a String so that MessageFormat inserts it verbatim instead of
        // applying locale number formatting; for example, 42 seconds becomes "42".
        sTimeToComplete = MessageFormat.format(sTimeToComplete, 
            String.valueOf(durationInSec));
        

      }
      else
      {
        //-- Error occurred while running Test Debug Page
        idxMainPage = -1;

        //-- Format String Message
        sTestMsg = 
          oracle.apps.fnd.oam.sdk.util.BajaUtil.getResourceBundleString(
              "TEST_ERR", RB_S, bContext); 
        String sMsg = ex.getMessage();
        // MessageFormat would print a null argument as "null", so a missing exception message is
        // replaced by an empty string.
        if (sMsg == null) sMsg = "";
        sTestMsg = MessageFormat.format(sTestMsg, sMsg);
      }

    } catch (Exception e) {
      // Exceptions thrown while getting or reading the tester produce the same TEST_ERR message as
      // an error stored by the test.
      Logger.println(e,3);
      idxMainPage = -1;

      //-- Format String Message
      sTestMsg = 
        oracle.apps.fnd.oam.sdk.util.BajaUtil.getResourceBundleString(
            "TEST_ERR", RB_S, bContext); 
      String sMsg = e.getMessage();
      if (sMsg == null) sMsg = "";
      sTestMsg = MessageFormat.format(sTestMsg, sMsg);
    } finally {

      //-- Create Data Object and Return
      arrayMap = new ArrayMap();
      arrayMap.put("selectedPageIndex",  String.valueOf(idxMainPage));
      arrayMap.put("testMessage", sTestMsg);
      arrayMap.put("timeToComplete", sTimeToComplete);
      
      pageDataObject = (DataObject) new DictionaryData(arrayMap);
      OAMSupportUtil.savePage(ctx,
          "oracle.apps.fnd.oam.servlet.ui.handlers.services.TestDebugHandler.getTestData", pageDataObject);
      return pageDataObject;

    }
    
  }

  //-----------------------------------------------------------
  
  public static DataObject getPageHeader(RenderingContext ctx, String arg0, String arg1)
  {
      BajaContext context = BajaRenderingContext.getBajaContext(ctx);
      Page page = BajaRenderingContext.getPage(ctx);
      // The target name is decoded from the page property before being formatted into the header
      // pattern.
      String targetAppsName = PageUtil.getDecodedPageProperty(
          context, page, "target");
      // The bundle is looked up directly with the request locale, and getString throws
      // MissingResourceException if TEST_TM_DEBUG_H is absent; nothing here catches it.
      ResourceBundle bundle = ResourceBundle.getBundle(RB_S, 
          context.getLocaleContext().getLocale());
      String message = bundle.getString("TEST_TM_DEBUG_H");
      String messageFormatted = MessageFormat.format(message, targetAppsName);
      ArrayMap arrMap = new ArrayMap();
      arrMap.put("header", messageFormatted);
      DataObject wHeaderDobj = new DictionaryData(arrMap);
      OAMSupportUtil.savePage(ctx,
          "oracle.apps.fnd.oam.servlet.ui.handlers.services.TestDebugHandler.getPageHeader", wHeaderDobj);
      return wHeaderDobj;
  }

  //-----------------------------------------------------------
  //  Utility Functions
  //-----------------------------------------------------------
  protected static TMDebugTester getBObj(BajaContext context, Page page) 
    throws Exception
  {
    //-- Initialize
    String logContext = oamLogCntx(clNm, "getBObj", context);
    Logger.println(logContext, "In", 0);

    //-------------------------------------------------------------
    // Executable Statements
    //-------------------------------------------------------------

    //-- Get Container
    Hashtable sesContainer = TestDebugHandler.getContainer(context);
    
    //-- Get Create TMDebugTester
    TMDebugTester testDebugBObject = 
      (TMDebugTester) sesContainer.get(BOBJ);

    // The tester is created once per container lifetime and then shared by doRunTest, getTestData
    // and goToPreviousPage. Results from one request are therefore visible to the rendering of the
    // next.
    if (testDebugBObject == null)
    {
      //-- Must be First Entry to Page: Create and Stash TMDebugTester
      testDebugBObject = new TMDebugTester();
      sesContainer.put(BOBJ, testDebugBObject);
    }
    
    Logger.println(logContext, "Out", 0);
    
    //-- Return Business Object
    return testDebugBObject;
    
  }

  //-----------------------------------------------------------
  //  Private Files and Variables
  //-----------------------------------------------------------
  private static boolean DEBUG = false;
  /**
   * The class name passed to the Logger calls in this class.
   */
  public static final String clNm = "oracle.apps.fnd.oam.handlers.services.TestDebugHandler";
    
  //-- Test Stages
  public static final String TEST_STAGE   = "TEST_STAGE";

  //-- Completed
  public static final String COMPLETED    = "1";
  /**
   * Declared alongside the stage keys.
   */
  public static final String TEST_TIME    = "TEST_TIME";

  //-- BObject
  public static final String BOBJ = "BOBJ";

  //-- Session   
  public static final String SESSION_ID = "SESSION_ID";
  
  //-- Resource Bundles
  public static final String RB_S = "oracle.apps.fnd.oam.resources.ServiceResourceBundle";
  
}
