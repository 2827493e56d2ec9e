package oracle.apps.fnd.oam.diagnostics.handlers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.bo.TestSet;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.exception.TestSetParserException;
import oracle.apps.fnd.oam.diagnostics.exec.RunTestRequest;
import oracle.apps.fnd.oam.diagnostics.exec.RunTestSetRequest;
import oracle.apps.fnd.oam.diagnostics.parser.TestSetErrorHandler;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.share.util.MultipartFormHandler;
import oracle.cabo.share.util.MultipartFormItem;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;

/**
 * This class provides the Page Handler for the Upload TestSet page. 
 * This page allows the user to upload the test set in XML format.
 */
public class UploadTestSetHandler extends OAMHandler
{
  //CVS Information
  public static final String RCS_ID =
    "$Header: UploadTestSetHandler.java 120.5 2011/02/08 13:03:04 rudas ship $";

  //Class Name
  private static String CLASS_NAME = 
                            "oam.diagnostics.handlers.UploadTestSetHandler";
  // Stores the Hidden Data
  private static final String HIDDEN_DATA = 
                                                  CLASS_NAME + "_hiddenData";
  // Stores the Display Data
  private static final String DISPLAY_DATA = 
                                                 CLASS_NAME + "_displayData";
  // PageKey.  Different for the different pages.
  public static final String PAGE_KEY = "UPLOAD_TEST_SET";
  // UIX Page Name
  public static final String UIX_PAGE_NAME =  "oam/diagnostics/uploadTestSet";
  // UserInfo bean. 
  private static final String USER_INFO = "USER_INFO";
  // String for testSetXML
  private static final String TEST_SET_XML = "testSetXML";
  // String for validTestSet obj.
  private static final String TEST_SET = "testSet";
  // Key of the list of all error messages.
  private static final String ALL_MESSAGES = "allMessages";
  // Key of the error list.
  private static final String ERR_LIST = "errorList";

  public UploadTestSetHandler()
  {
    super();
  }

  /**
   * Function to set the Data(Hidden and Display Data) in an existing page. 
   * @param renderingContext
   * @param docType
   * @param flag
   * @return DataObject
   * @throws Throwable
   * @see oracle.cabo.ui.data.DataObject 
   * @see oracle.cabo.servlet.BajaContext
   * @see oracle.cabo.ui.RenderingContext
   */
  public static DataObject getData(RenderingContext renderingContext,
                                   String docType, String flag) throws Throwable
  {
    // Handler for the upload test set page, which accepts a test set XML file and routes it to the
    // save or execute page.
    BajaContext context = BajaRenderingContext.getBajaContext(renderingContext);
    Page page = BajaRenderingContext.getPage(renderingContext);

    //Display-only data
    Hashtable displayData = getDisplayData(context);
    // The multipart form posts to the uploadTestSet event of this same page.
    String formUrl = PageUtil.generatePageURL(true,context,page,
                              "uploadTestSet",null);
    displayData.put("formURL",formUrl);
    
    DictionaryData diagnosticData = null;

    // The caller gets a snapshot. The cleanup below clears the message and error list in the
    // session afterwards, so they are shown once.
    diagnosticData = new DictionaryData((Hashtable)displayData.clone());
      
    cleanup(context);
    return diagnosticData;
  }
  
  /**
   * Private Function to get Hidden Data from session. 
   * 
   * @param BajaContext 
   * @return Hashtable 
   * @see oracle.cabo.servlet.BajaContext
   * @see oracle.cabo.ui.data.DataObject
   */
  private static Hashtable getHiddenData(BajaContext context)
  {
    return (Hashtable)getSessionObject(context, HIDDEN_DATA);
  }
  
  /**
   * Private Function to set the Display data for page. 
   * 
   * @param BajaContext 
   * @return Hashtable  
   * @see oracle.cabo.servlet.BajaContext
   * @see oracle.cabo.ui.data.DataObject
   */
  private static Hashtable initDisplayData(BajaContext context)
  {
    // Creating display data always replaces the hidden data, which drops any previously stored
    // UserInfo.
    initHiddenData(context);
    Hashtable hiddenData = getHiddenData(context);
    
    Hashtable displayData = new Hashtable();
    
    displayData.put("hasMessage", Boolean.FALSE);
    displayData.put("type", "");
    displayData.put("message", "");
    
    String selectLink = PageUtil.generatePageURL(context, "oam/diagnostics/selectTest",
                                                   null);
    String viewLink = PageUtil.generatePageURL(context, "oam/diagnostics/viewReports", null);
    displayData.put("selectLink", selectLink);
    displayData.put("viewLink", viewLink);

    //Get the user information from the context. Set UserInfo object in the hidden map.
    String[] userDetails =  getAppsUserInfo(context, getAppsName(context));
    // Only the first entry of the returned details is used, as the user name.
    String appsUserName = userDetails[0];

    // The id stays -1 if the user id lookup below throws.
    UserInfo userInfo = new UserInfo(appsUserName, -1);

    try
    {
      userInfo = new UserInfo(appsUserName, -1);
      userInfo.setUserId(OAMHandler.getAppsUserID(context,
                                                  OAMHandler.getAppsName(context)));
    }
    catch(Exception ex)
    {
      Logger.println(ex.getMessage(), 3);
    }

    // uploadTestSet reads this entry to attribute the parsed request.
    hiddenData.put(USER_INFO, userInfo);

    String configurationLinkUrl = 
    PageUtil.generatePageURL(context,"oam/diagnostics/viewRegisteredApps",
                             null);
    displayData.put("configurationLink",configurationLinkUrl);
    String viewTestSetLink = PageUtil.generatePageURL(context,
      "oam/diagnostics/viewTestSets",
      null);
      displayData.put("viewTestSetLink",viewTestSetLink);

    setSessionObject(context, DISPLAY_DATA, displayData);
    
    return displayData;
  }
  
  /**
   * Private Function to reset the hidden data.
   * 
   * @param BajaContext 
   * @return void  
   * @see oracle.cabo.servlet.BajaContext
   * @see oracle.cabo.ui.data.DataObject
   */
  private static void initHiddenData(BajaContext context)
  {
    Hashtable hiddenData = new Hashtable();
    setSessionObject(context, HIDDEN_DATA, hiddenData);
  }
  
  /**
   * Private Function to get the Display data from session.
   * 
   * @param BajaContext 
   * @return Hashtable   
   * @see oracle.cabo.servlet.BajaContext
   * @see oracle.cabo.ui.data.DataObject 
   */
  private static Hashtable getDisplayData(BajaContext context)
  {
    Hashtable displayData = 
               (Hashtable)getSessionObject(context, DISPLAY_DATA);
    
    if(displayData == null)
      displayData = initDisplayData(context);
    
    return displayData;
  }

  /**
   * Function to remove all the attributes from the session.
   * 
   * @param BajaContext
   * @return void 
   * @see oracle.cabo.servlet.BajaContext 
   */
  public static void reset(BajaContext context)
  {
    removeSessionObject(context, DISPLAY_DATA);
    removeSessionObject(context, HIDDEN_DATA);
  }


  /**
   * Function to Upload the Test Set.
   * 
   * @param BajaContext 
   * @param Page
   * @param PageEvent   
   * @return EventResult  
   * @see oracle.cabo.servlet.BajaContext
   * @see oracle.cabo.ui.RenderingContext  
   */
  public static EventResult uploadTestSet(BajaContext context, Page page, 
                                          PageEvent e)
  {
    
    // Fetching display data first makes sure the hidden table and its USER_INFO entry exist before
    // they are read.
    Hashtable displayData = getDisplayData(context);
    Hashtable hiddenData = getHiddenData(context);
    HttpServletRequest req = context.getServletRequest();
    HttpServletResponse res = context.getServletResponse();        
    
    String sessionID = 
    req.getSession().getId();
    //create a TestSet object
    TestSet ts = new TestSet();
    String errorMessage = null;
    
    UserInfo userInfo = (UserInfo)hiddenData.get(USER_INFO);
      
    try
    {
      String testSetXML = UploadTestSetHandler.getUploadedFile(context,page);
      //add check for empty file
      if(testSetXML==null)
      {
        throw new DiagnosticsException("EMPTY_TEST_SET", "The content of the Test Set XML is empty");
      }
      
      // The schema check runs before the XML is turned into a request object. A failure carries
      // the validator's message as a parameter of INVALID_TEST_SET_SCHEMA.
      TestSetErrorHandler tsErrHandler = ts.validateTestSetSchema(testSetXML);

      if(tsErrHandler.hasValidationError())
      {
        errorMessage = tsErrHandler.getErrorMessage();
        
        throw new DiagnosticsException("INVALID_TEST_SET_SCHEMA", new Object[] { errorMessage });
      }
      //else, create a run test set request object - rtsr
      RunTestSetRequest runTestSetReq = ts.getRunTestSetRequest(testSetXML, "requestName", 
                                                                userInfo,sessionID, req, res);
      // Sets each test's execute permission on the request before the test set is validated.
      populateCanUserExecuteInfo(context, runTestSetReq);

      //validate it.
      ts.validateTestSet(runTestSetReq, false, userInfo);
      
      // A valid request continues to the save page. Otherwise the request is handed to the execute
      // test set page in duplicate mode.
      if(runTestSetReq.isValid(false))
      {
        //reset the SaveTestSet attributes, so that no old Save Test Set ID
        //lingers around
        SaveTestSetHandler.reset(context);

        //Now, navigate to the SaveTestSetPage
        //set the request into the bean to pass to saveTestSet page
        SaveTestSetHandler.setTestSet(context, runTestSetReq);
        //Set the mode parameter as uploadTestSetMode
        Dictionary urlParams = page.getProperties();
        urlParams.put("mode", "uploadTestSetMode");

        //Redirect to the Save Test Set page
        page = PageUtil.generateRedirectPage(context, "oam/diagnostics/saveTestSet", urlParams);
      }
      else
      {
        //set the rtsr in the beans.
        ExecuteTestSetHandler.setRunTestSetRequest(context, runTestSetReq);

        //set the mode parameter as testSetXmlMode, command Parameter as duplicate
        Dictionary urlParams = page.getProperties();
        urlParams.put("mode", "testSetXmlMode");
        urlParams.put("command", "duplicate");

        page = PageUtil.generateRedirectPage(context, "oam/diagnostics/executeTestSet",
                                             urlParams);
      }
    }
    catch(TestSetParserException tspe)
    {
      // Parser errors redisplay this page with every message listed. All other failures go to the
      // error page.
      ArrayList errorVector = tspe.getErrorMessages();
      String message = tspe.getLocalizedMessage(context);
      //add the error messages to a list and return them all
      ListDataObjectList allMessages = new ListDataObjectList();
      DictionaryData aParameter = null;
      for(int count=0;count<errorVector.size();count++)
      {
        aParameter = new DictionaryData();
        aParameter.put("message", errorVector.get(count));
        allMessages.addItem(aParameter);

      }
      
      setMessage(context, message, allMessages, "error");
      
      Dictionary dictionary = page.getProperties();
      //add the self mode parameters.
      page = PageUtil.generateRedirectPage(context, UIX_PAGE_NAME, dictionary);
      
    }
    catch(DiagnosticsException de)
    {
      String message = "";
      // At log level 0 the full stack trace is shown. At any other level only the localized
      // message is shown.
      if(Logger.getPolicy().getCurrentLogLevel()== 0)
      {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);

        de.printStackTrace(pw);
        message = sw.toString();
      }
      else
      {
        message = de.getLocalizedMessage(context);
      }

      ErrorPageHandler.setData(context, message, "0");
      
        
      Dictionary dictionary = page.getProperties();
      page = PageUtil.generateRedirectPage(context, "oam/diagnostics/errorPage", dictionary);
    }
    catch(Exception e2)
    {
      String message = "";
      if(Logger.getPolicy().getCurrentLogLevel()==0)
      {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);

        e2.printStackTrace(pw);
        message = sw.toString();
      }
      else
      {
        message = 
          HelperUtils.getValueFromResourceBundle(context, "UNEXPECTED_ERROR_MESSAGE");
      }

      
      ErrorPageHandler.setData(context, message, "0");

      Dictionary dictionary = page.getProperties();
      page = PageUtil.generateRedirectPage(context, "oam/diagnostics/errorPage", dictionary);
    }

    return new EventResult(page);
  }


  /**
   * Function to get the content of the uploaded file.
   * 
   * @param BajaContext 
   * @param Page   
   * @return String   
   * @see oracle.cabo.servlet.BajaContext
   * @see oracle.cabo.servlet.Page
   */
  private static String getUploadedFile(BajaContext context, Page page)
          throws IOException, DiagnosticsException
  {
    HttpServletRequest servletReq =
      context.getServletRequest();

    String contType = servletReq.getContentType();


    String buff = "";
    StringBuffer fileContent = new StringBuffer();

    BufferedReader inReader = null;

    InputStream inputStream = null;

    MultipartFormHandler mfHandler =
    new MultipartFormHandler(servletReq);
    // Only the first multipart part is read.
    MultipartFormItem mfItem = mfHandler.getNextPart();
      
    try
    {
      inputStream = mfItem.getInputStream();
      // Uses the platform default charset.
      inReader = 
      new BufferedReader(new InputStreamReader(inputStream));

      // readLine strips line terminators, so each line is followed by a newline when joined.
      while((buff = inReader.readLine())!=null)
      {
        fileContent.append(buff);
        fileContent.append('\n');
      }
    }
    catch(IOException ioe)
    {
      // Read failures surface as FILE_UPLOAD_ERROR. Exceptions from parsing the multipart request
      // escape as IOException.
      throw new DiagnosticsException("FILE_UPLOAD_ERROR", "No File got uploaded successfully."
                                                          + " Please try again with a valid file");
    }
    // An empty upload yields "", not null.
    return fileContent.toString();
  }


/**
 *Populates CanExecute information in RunTestRequest Objects 
 *by doing a Permission check
 * 
 * @param BajaContext   
 * @param testSetReq
 * @return void
 * @exception Exception 
 * @see oracle.cabo.servlet.BajaContext 
 * @see RunTestSetRequest
 */
private static void populateCanUserExecuteInfo(BajaContext context, RunTestSetRequest testSetReq) throws Exception
{
  Collection runTestReqs = null;
  RunTestRequest runTestReq = null;
  TestInfo testInfo = null;
  
  runTestReqs = testSetReq.getRunTestRequestList();
  Iterator it = runTestReqs.iterator();

  while(it.hasNext())
  {
    runTestReq = (RunTestRequest)it.next();
    testInfo = runTestReq.getTestInfo();
    // Permission is checked per test by application short name, group and executable. A new
    // AppsContext is built for each test over the same connection.
    runTestReq.setCanUserExecute(oracle.apps.fnd.oam.diagnostics.security.SecurityManager.hasExecutionPermission(testInfo.getAppShortName(), 
      testInfo.getGroupName(), testInfo.getExecutableName(), new AppsContext(getAppsDatabaseConnection(context))));
  }  
}


  /**
   * Function to handle the 'go back' event.
   * 
   * @param BajaContext 
   * @param Page
   * @param PageEvent   
   * @return EventResult  
   * @exception Throwable  
   * @see oracle.cabo.servlet.BajaContext
   * @see oracle.cabo.servlet.Page  
   */
  public static EventResult goToViewTestSets(BajaContext context, Page page,
                                             PageEvent e) throws Throwable
  {
    // Clears this page's session state before leaving, so the next upload starts fresh.
    reset(context);
    
    page = 
    PageUtil.generateRedirectPage(context, "oam/diagnostics/viewTestSets", 
                                  page.getProperties());
    
    return new EventResult(page);
  }
  
  /**
   * Sets the Error Message corresponding to Exception/Validation Error.
   * 
   * @param BajaContext  
   * @param String
   * @param DataObjectList
   * @param String     
   * @return void  
   * @see oracle.cabo.servlet.BajaContext
   */
  public static void setMessage(BajaContext context, String message, 
                                DataObjectList errorList, String type)
  {
    Hashtable displayData = getDisplayData(context);
    displayData.put("hasMessage", Boolean.TRUE);
    displayData.put("type", type);
    // The page reads the message list as errorList.allMessages.
    ArrayMap allErrorMessages = new ArrayMap();
    
    allErrorMessages.put(ALL_MESSAGES, errorList);
      
    DictionaryData errorDictData = new DictionaryData(allErrorMessages);
    displayData.put(ERR_LIST,errorDictData);
    displayData.put("message", message);
  }


  /**
   * Function to reset the message.
   * 
   * @param BajaContext  
   * @return void   
   * @see oracle.cabo.servlet.BajaContext 
   */
  public static void cleanup(BajaContext context)
  {
    Hashtable displayData = getDisplayData(context);
    displayData.put("hasMessage", Boolean.FALSE);
    displayData.put("type", "");
    displayData.put("message", "");
    // The error list is removed rather than blanked, since the page keys on its presence.
    displayData.remove(ERR_LIST);
  }

}
