package oracle.apps.fnd.wf.oam.handlers;

import java.rmi.server.UID;
import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompParamsHandler;
import oracle.apps.fnd.wf.oam.bobj.mailer.WfTestMailer;
import oracle.apps.fnd.wf.oam.bobj.mailer.WfTestMailerException;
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
 * Handles the mailer test page: opening it, sending the test message, and the data objects for its
 * header, role LOV link and messages. Messages reach the next render through session entries, and
 * getLayoutData clears them as it reads them, so each message shows on one render only.
 */
public class WfTestMailerHandler extends WfHandler 
{

  public static final String  RCS_ID = "$Header: WfTestMailerHandler.java 120.2 2008/01/25 07:24:44 jdoe ship $";
  private static final boolean DEBUG = false;

  public static final String clNm = "oracle.apps.fnd.wf.oam.handlers.WfTestMailerHandler"; 

  private static final String VAL_ERR_MSG        = "VAL_ERR_MSG";
  private static final String RENDER_VAL_ERR_MSG = "RENDER_VAL_ERR_MSG";

  // This can be of two types.
  // For Success or Error message.
  private static final String SUCCESS_MSG        = "SUCCESS_MSG";
  private static final String RENDER_SUCCESS_MSG = "RENDER_SUCCESS_MSG";
  private static final String RENDER_SEND_BUTTON = "RENDER_SEND_BUTTON";     
  private static final String RENDER_OVERRIDE_ADDRESS = "renderOverrideAddress";
  private static final String OVERRIDE_ADDRESS = "overrideAddress";


  // --- SESSION KEYS ---

  //
  // 1) Validation ERROR MESSAGE
  //
  private static final String KEY_VAL_ERR_MSG        = clNm + VAL_ERR_MSG;
  /**
   * Session keys are prefixed with the class name so they cannot clash with entries that other
   * handlers keep under the bare names.
   */
  private static final String KEY_RENDER_VAL_ERR_MSG = clNm + RENDER_VAL_ERR_MSG;

  //
  // 2) Success/Error Message for Mailer Test
  //
  private static final String KEY_SUCCESS_MSG        = clNm + SUCCESS_MSG;
  private static final String KEY_RENDER_SUCCESS_MSG = clNm + RENDER_SUCCESS_MSG;
  


  // --- OTHER CONSTANTS ---
  public static final String RECIP_ROLE = "role";

  public static final String TEST_TEXT_KEY = "WF_MTEST_SUCCESS";

  private static final String WF_MTEST_PAGE_KEY = "WF_MTEST";


  // --- HANDLER METHODS ---


  public static EventResult doNavigateToTestMailer(
    BajaContext  bc, 
    Page         p, 
    PageEvent    pe) 
    throws Throwable 
  {
    String mName = "doNavigateToTestMailer";

    Logger.println("In:" + clNm + "." + mName, 0);

    //
    // Check if the user has the correct privilege to launch this page.
    //
    EventResult er = doDisableEvent(bc, p, pe, "WF_GSC_MLR_DETAILS.TST_MLR");
    // A non-null result means the user may not open the page; it is returned in place of
    // navigation.
    if (er != null)
      return er;

    //
    // Do page specific processing 
    //
    String target      = PageUtil.getDecodedPageProperty(bc, p, "target");
    int    componentId = getComponentID(bc, p);
                                                
    ArrayMap params = new ArrayMap();
    params.put("target", target);
    params.put("id", String.valueOf(componentId));

    // WF_MTEST is also the page key that getLayoutData checks to decide whether to show the send
    // button.
    Page navTo = setNavRoute(bc, p, WF_MTEST_PAGE_KEY, "WF_GSC_MLR_DETAILS.TST_MLR", params);

    // 
    // OK.
    //
    Logger.println("Out:" + clNm + "." + mName, 0);

    return new EventResult(navTo);
  }


  /**
   * Runs doTest. On RC_SUCCESS it drops doTest's message page and stays on the current page, where
   * the success text stored in the session is shown. Validation errors and other errors keep
   * doTest's result.
   */
  public static EventResult doTestWrapper(
    BajaContext  bc, 
    Page         p, 
    PageEvent    pe) 
    throws Throwable
  {
    EventResult er = doTest(bc, p, pe);
    
    String resultCode = (String)er.getProperty("RESULT_CODE_KEY");
    // A result with no code, or any code other than RC_SUCCESS, is returned unchanged.
    if ((!JavaUtil.isNullOrEmpty(resultCode)) &&
        (resultCode.equals("RC_SUCCESS")))
        er = new EventResult(p);

    return er;
  }


  //
  // Validate the role and start the mailer test process.
  //

  public static EventResult doTest(
    BajaContext  bc, 
    Page         p, 
    PageEvent    pe)
    throws Throwable
  {
    // 
    // Decode the page.
    //
    PageUtil.getDecodedPage(bc, p);
    
    //
    // Get the Locale .
    //
    Locale loc = bc.getLocaleContext().getLocale();
    ResourceBundle rb =
      ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", loc);

    //
    // Get the Required Information
    //

    // Target : The Server on which the mailer test is to be performed for ROLE
    String target = p.getProperty("target");
    String sbURI  = p.getProperty("NAME_SERVICE_INST");

    EventResult er = null;

    WfTestMailer testMailer = null;
    String       warnTxt    = null;

    Boolean     renderValErr     = false;

    Connection conn        = null;

    try
    {
      //
      // The destination ROLE of the mail test
      //
      String role = pe.getParameter(RECIP_ROLE);

      boolean gscExists = doesGSCExist(bc, p);
      // Stays -1 when no GSC exists, because getComponentID throws when it finds no id.
      int componentId = -1 ;

      if(gscExists){
         componentId = getComponentID(bc, p);
      }

      //
      // Prefix with the target name for which test is initiated
      //
      String testText = rb.getString(TEST_TEXT_KEY);
      Object[] args   = new Object[]{target};
      // The target name replaces {0} in the bundle text, following MessageFormat rules, so a
      // single quote in that text starts a quoted section.
      testText        = new MessageFormat(testText).format(args);

      testMailer = new WfTestMailer(role, testText, loc);

      //
      // Get Connection for EulaServer <TARGET_SERVER>
      //
      conn = getAppsDatabaseConnection(bc, target);

      //
      // Check if ROLE is proper.
      // If Validation fails the warning message will be displayed and test will
      // not proceed.
      //
      boolean validateOK = true;
      // A failed role check is caught here so it produces RC_VAL_ERROR and an inline warning, not
      // the generic error page of the outer catch.
      try
      {
        testMailer.validateToRole(conn);
      }
      catch (WfTestMailerException te)
      {
        Logger.println("ERROR while VALIDATING ROLE", 3);
        Logger.println(te, 3);

        warnTxt = te.getMessage();

        renderValErr     = true;
        validateOK = false;

        // getLayoutData reads these entries on the next render, then removes them.
        setSessionObject(bc, KEY_VAL_ERR_MSG,        warnTxt);
        setSessionObject(bc, KEY_RENDER_VAL_ERR_MSG, renderValErr);
      }


      // When validation fails the test is never started.
      if (!validateOK)
      {
        er = new EventResult(p);
        er.setProperty("RESULT_CODE_KEY", "RC_VAL_ERROR");
      }
      else
      {
        //
        // Go ahead and Start the Test Process !
        //
        testMailer.startTestProcess(conn, sbURI, gscExists, componentId, target); 

        //
        // Get the completion text.
        //

        String completeTxt = testMailer.getTestCompletionText();

        //
        // Create Returning Page.
        //
        {
          // The page properties are copied so the return link rebuilds the current page with the
          // same target and id.
          ArrayMap retMap = new ArrayMap(p.getProperties());
  
          String retURL = PageUtil.generatePageURL( true, 
                                                    bc, 
                                                    p.getName(), 
                                                    retMap, 
                                                    "gotToPreviousPage", 
                                                    null );         
  
          er = createMessagePage(bc, completeTxt, retURL);
          er.setProperty("RESULT_CODE_KEY", "RC_SUCCESS");

          //
          // Maintain Info To display on this returned page.
          //
          setSessionObject(bc, KEY_SUCCESS_MSG, completeTxt);
          setSessionObject(bc, KEY_RENDER_SUCCESS_MSG, Boolean.TRUE);
  
          // 
          // Return Connection.
          //
          returnAppsDatabaseConnection(bc, conn);
          conn = null;
        }
      }
    }
    catch (Exception e)
    {
      Logger.println(e, 3);

      // Any other exception, such as a failed connection or a missing bundle key, ends in an error
      // page with RC_ERROR.
      er = createErrorPage(bc, e.getMessage());

      //
      // Attach a unique result code to the EventResult.
      //
      er.setProperty("RESULT_CODE_KEY", "RC_ERROR");
    }
    finally
    {
      if (conn != null)
        returnAppsDatabaseConnection(bc, conn);
    }

    return er;
  }


  public static DataObject getHeader(
    RenderingContext  rcontext, 
    String            property, 
    String            targetProperty) 
  {
    String mName = "getHeader";

    BajaContext bc = BajaRenderingContext.getBajaContext(rcontext);

    Page    p        = BajaRenderingContext.getPage(rcontext);
    String  target   = p.getProperty("target");

    Locale loc = bc.getLocaleContext().getLocale();
    ResourceBundle rb =
      ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", loc);

    //
    // Build the Header
    //
    String header = rb.getString("WF_MTEST_HEADER");
    Object[] args = new Object[]{target};
    // The target is appended after the bundle text. For example, "Header: " and target T1 give
    // "Header: T1".
    String   hStr = new MessageFormat(header + "{0}").format(args);

    ArrayMap container = new ArrayMap(1);

    container.put("header", hStr);
    return new DictionaryData(container);
  }


  /**
   * Builds the URL that opens the role LOV page for the current target.
   */
  public static DataObject getLaunchString(
    RenderingContext  rcontext, 
    String            property, 
    String            targetProperty) 
  {
    DictionaryData container = new DictionaryData();

    BajaContext bc = BajaRenderingContext.getBajaContext(rcontext);

    // 
    // Get the plain page.
    //
    Page plainPg = PageUtil.getDecodedPage(bc, BajaRenderingContext.getPage(rcontext));
    
    String target = plainPg.getProperty("target");

    //
    // Unique string appended to the page.
    //
    String uniqueURI = new UID().toString();

    Page page = new Page("oam/wfm/roleLov");
    
    page.setProperty("target", target);
    page.setProperty("uid", uniqueURI);
    
    //
    // Encode the page before it is sent to the next page.
    //

    String plainTxtURL = bc.getPageEncoder().encodePage(page);

    // RECIP_ROLE names the field the LOV fills, and doTest reads that same "role" parameter.
    String wrapFormName = "wrapperForm";
    String formName = wrapFormName;
    String dummyURL = "dummy";

    //
    // Build the URI that launches the ROLE LOV.
    //
    String pageURL = getLaunchLovURI( rcontext, 
                                      plainTxtURL, 
                                      formName, 
                                      RECIP_ROLE, 
                                      wrapFormName, dummyURL);
    //
    // Needed for launching ROLE LOV
    //
    container.put(RECIP_ROLE, pageURL);

    return container;
  }


  //
  // Get The LayOut data for displaying and hiding different messages.
  //

  public static DataObject getLayoutData(RenderingContext  rcontext, 
                                         String           property, 
                                         String           targetProperty) 
  {
    DictionaryData container = new DictionaryData();

    Page  p = BajaRenderingContext.getPage(rcontext);

    //
    // 1)
    //
    //
    // Validation Error Message
    //

    //
    // Check whether VALIDATION ERROR Occurred.
    //

    Boolean renderValErr = (Boolean)getSessionObject(rcontext, KEY_RENDER_VAL_ERR_MSG);
    String  valErrTxt = null;
    // When no validation error flag was stored, the flag becomes false.
    if ((renderValErr != null) && (renderValErr == true))
    {
      valErrTxt = (String)getSessionObject(rcontext, KEY_VAL_ERR_MSG);

      if (!JavaUtil.isNullOrEmpty(valErrTxt))
      {
        // 1) Set the VALIDATION ERROR MESSAGE Text.
        container.put(VAL_ERR_MSG, valErrTxt);
      }
    }
    else
      renderValErr = false;

    // The entries are removed whether or not they were shown, so a stale message never appears
    // twice.
    removeSessionObject(rcontext, KEY_VAL_ERR_MSG);
    removeSessionObject(rcontext, KEY_RENDER_VAL_ERR_MSG);

    // 2) Render the VAL ERROR if someplace downstream error occurred.
    container.put(RENDER_VAL_ERR_MSG, renderValErr);

    //
    // DEFAULT Conditions Before 3) and 4).
    //
    Boolean renderSendButton = true;

    // 
    // Current Page Rendered. 
    //
    String currentPageKey = getPageKey(p.getName());
    // The flag is false on the page registered as WF_MTEST. It also suppresses the success message
    // on that page, although those session entries are still cleared below.
    if ( (!JavaUtil.isNullOrEmpty(currentPageKey)) && 
         (currentPageKey.equals(WF_MTEST_PAGE_KEY)) )
        renderSendButton = false;

    //
    // 3)
    //
    //
    // Success/Error MESSAGE without in a separate page.
    //

    //
    // Check whether SUCCESS/ERROR Occurred.
    //

    Boolean    renderSuccess  = (Boolean)getSessionObject(rcontext, KEY_RENDER_SUCCESS_MSG);
    String successErrTxt = null;
    if ((renderSuccess != null) && (renderSuccess == true) && renderSendButton)
    { 
      successErrTxt = (String)getSessionObject(rcontext, KEY_SUCCESS_MSG);
     
      if (!JavaUtil.isNullOrEmpty(successErrTxt))
      {
        // 3) Set the SuccessError Text.
        container.put(SUCCESS_MSG, successErrTxt);
      }
    }
    else
      renderSuccess = false;

    removeSessionObject(rcontext, KEY_SUCCESS_MSG);
    removeSessionObject(rcontext, KEY_RENDER_SUCCESS_MSG);

    // 4) Render the Success if test completed.
    container.put(RENDER_SUCCESS_MSG,  renderSuccess);

    // 5)
    //
    // Whether the send button is to be rendered or not.
    //
    container.put(RENDER_SEND_BUTTON, renderSendButton);

    return container;
  }


  //
  // Get the UID of the selected GSC
  //
  private static int getComponentID(BajaContext bc, Page p)
    throws Exception
  {
    // The id from the decoded page is tried first, then the "id" entry of the container. If both
    // are empty the method throws. Text that is not numeric makes parseInt throw
    // NumberFormatException.
    String strId = PageUtil.getDecodedPageProperty(bc, p, "id");
                                                
    Hashtable container =  getContainer(bc);

    if (JavaUtil.isNullOrEmpty(strId))
    {
      strId = (String)container.get("id");

     if (JavaUtil.isNullOrEmpty(strId))
       throw new Exception("Null Component Id.");
    }

    return Integer.parseInt(strId);
  }

   /**
    * The override address is flagged for display only when TEST_ADDRESS_value is present and is
    * not "NONE". With no data object the address stays "NONE". A missing value stores null with
    * the flag false.
    */
   public static DataObject getAllData(RenderingContext  rcontext, 
                                       String           property, 
                                       String           targetProperty)
   {
       String mName = "getAllData";

	   Boolean renderOverrideAddress = false;
	   String overrideAddress = "NONE";
	   DataObject dobj = (DataObject)SvcCompParamsHandler.getSvcParamData(rcontext , property, targetProperty).selectValue(rcontext, "DATA_OBJECT");
	   if (dobj != null)
	   {
		  overrideAddress = (String)dobj.selectValue(rcontext, "TEST_ADDRESS_value");
		  
		  if ( (null == overrideAddress) || ("NONE".equals(overrideAddress)) )
			renderOverrideAddress = false;
		  else
		  	renderOverrideAddress = true;
	   }  

	   ArrayMap container = new ArrayMap(2);
	   container.put(RENDER_OVERRIDE_ADDRESS, renderOverrideAddress);
	   container.put(OVERRIDE_ADDRESS, overrideAddress);

	   return new DictionaryData(container); 
   }


} //WfTestMailerHandler
