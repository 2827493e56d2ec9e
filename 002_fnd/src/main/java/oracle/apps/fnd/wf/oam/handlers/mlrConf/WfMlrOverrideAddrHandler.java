/*
 * Runs a two-step page for setting a mailer component's override email address. doSubmit checks
 * the typed address and makes a random numeric code. It mails the plain code and a run-function
 * link to the new address, and routes back to this page in verify mode with the address and an
 * encrypted copy of the code carried as page properties. getHeaderData and getLayoutData read the
 * verifyMode property to pick the title and the fields and buttons that render. doApply decrypts
 * the carried code, compares it with what the user typed, and saves the parameters only on a
 * match. Validation errors pass to the page through the session container under VAL_ERR_KEY and
 * VAL_ERR_DATA_KEY.
 */
package oracle.apps.fnd.wf.oam.handlers.mlrConf;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;

import oracle.apps.fnd.cp.gsc.server.SvcComponentEO;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.common.security.AolSecurity;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.crypto.CryptoUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandler;
import oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompCEDefHandler;
import oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompParamsHandler;
import oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompRequestHandler;
import oracle.apps.fnd.wf.mailer.Mailer;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.MessageData;

/**
 ** A handler for the "Override Address" sub-tab
 */

public class WfMlrOverrideAddrHandler extends      SvcCompBaseHandler {

  public static final String RCS_ID =
    "$Header: WfMlrOverrideAddrHandler.java 120.4.12020000.4 2016/10/13 04:09:01 devuser ship $";

  /**
   * Class name used as the logging context in doValidateParams and as a prefix of the mail failure
   * text in sendVerificationMail.
   */
  public static final String clNm =
    "oracle.apps.fnd.wf.oam.handlers.mlrConf.WfMlrOverrideAddrHandler";

  /**
   * Page property and URL key; the value "Y", in any case, switches the page into verify mode.
   */
  public static final String VERIFY_MODE = "verifyMode";

  /**
   * Request parameter holding the code the user types in verify mode, compared in doApply.
   */
  public static final String VERIFICATION_CODE = "VERIFICATION_CODE";
  /**
   * Page property and URL key carrying the encrypted code that doSubmit generated.
   */
  public static final String VERIFICATION_CODE_VAL = "verificationCode";

  // SHOW, HIDE components
  public static final String RENDER_CLEAR_ADDRESS = "renderClearAddr";
  public static final String RENDER_SUBMIT = "renderSubmit";
  public static final String RENDER_APPLY = "renderApply";
  public static final String RENDER_VAL_ERR_MSG = "RENDER_VAL_ERR_MSG";
  public static final String OVERRIDE_ADDR_SUCCESS_MSG = "OVERRIRDE_ADDR_SUCCESS_MSG";
  public static final String RENDER_SUCCESS_MSG = "RENDER_SUCCESS_MSG";
  public static final String RENDER_RO_NEWOVERADDR = "renderRONewOverAddr"; //verify mode

  public static final String RENDER_EDIT_NEWOVERADDR = "renderEditNewOverAddr"; //not verify mode

  public static final String RENDER_VERIFICATION_CODE = "renderVerificationCode";

  /**
   * Key of the new address, both as a submitted form parameter and as a page property in verify
   * mode.
   */
  public static final String NEW_OVERRIDE_ADDR = "NEW_OVERRIDE_ADDR";
  /**
   * Key under which getLayoutData exposes the address to the page, with "NONE" when it is absent.
   */
  public static final String NEW_OVERRIDE_ADDRESS_VAL = "newOverrideAddr";
  /**
   * Container key for the general validation error text; VAL_ERR_DATA_KEY holds the per-field
   * MessageData.
   */
  public static final String VAL_ERR_KEY = "VAL_ERR_KEY";
  public static final String VAL_ERR_DATA_KEY = "VAL_ERR_DATA_KEY";

  private static final boolean DEBUG = false;

  public WfMlrOverrideAddrHandler() {
  }

  // Header Related

  public static DataObject getHeaderData(RenderingContext rc, String ccName,
                                         String ccClass) {

    String methodName = "getHeaderData";

    // Builds the header title from the target and the component name, choosing the verify or the
    // set title by mode.
    BajaContext ctx = BajaRenderingContext.getBajaContext(rc);
    Page p = BajaRenderingContext.getPage(rc);

    String target = PageUtil.getDecodedPageProperty(ctx, p, "target");

    String compNm = null;
    int compID = 0;

    // Any failure while looking up the component is swallowed, so compNm stays null and
    // MessageFormat prints it as the text null; the header still renders.
    try {
      compID = getComponentID(ctx, p);
      SvcComponentEO svcCompEO = new SvcComponentEO();
      svcCompEO.setComponentId(compID);

      // The connection is returned in finally so it is released even when retrieve throws.
      Connection conn = getAppsDatabaseConnection(ctx, target);
      try {
      svcCompEO.retrieve(conn);
      } finally {
      returnAppsDatabaseConnection(ctx, conn);
      }

      compNm = svcCompEO.getComponentName();
    } catch (Exception e) {
      // the header is shown without the component name
    }

    boolean isVrfyMode = isVerifyMode(ctx, p);

    ResourceBundle bundle =
      ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                               ctx.getLocaleContext().getLocale());

    ArrayMap dataMap = new ArrayMap(1);

    String headerTitle = null;
    if (isVrfyMode) {
      headerTitle = bundle.getString("OVERRIDE_ADDR_VERF_TITLE");

    } else {
      headerTitle = bundle.getString("OVERRIDE_ADDR_SET_TITLE");
    }

    // Fills {0} with the target and {1} with the component name, so a pattern "{0} {1}" with
    // target T1 and component C gives "T1 C".
    Object[] args = { target, compNm };

    MessageFormat form = new MessageFormat(headerTitle);

    String val = form.format(args);

    dataMap.put("header", val);

    // compID is 0 only when getComponentID itself threw; a later failure keeps the looked-up id.
    dataMap.put("COMPONENT_ID", compID);

    return new DictionaryData(dataMap);
  }

  /**
   * True only for the property value "Y" ignoring case; null, "N" or "yes" all give false.
   */
  private static boolean isVerifyMode(BajaContext ctx, Page p) {

    boolean isVrfyMode = false;
    String vrfyMode =
      PageUtil.getDecodedPageProperty(ctx, p, VERIFY_MODE);

    if (vrfyMode != null && ("Y".equalsIgnoreCase(vrfyMode)))
      isVrfyMode = true;

    return isVrfyMode;

  }

  // Body Related

  public static DataObject getLayoutData(RenderingContext rc, String ccName,
                                         String ccClass) {

    // Every flag starts false; the mode sets one group, and the success and error message flags
    // are never set to true here.
    Boolean renderRONewOverAddr = Boolean.FALSE;
    Boolean renderEditNewOverAddr = Boolean.FALSE;
    Boolean renderVerificationCode = Boolean.FALSE;
    Boolean renderApply = Boolean.FALSE;
    Boolean renderSubmit = Boolean.FALSE;
    Boolean renderClearAddr = Boolean.FALSE;
    Boolean renderValErrMsg = Boolean.FALSE;
    Boolean renderSuccessMsg = Boolean.FALSE;

    BajaContext ctx = BajaRenderingContext.getBajaContext(rc);
    Page p = BajaRenderingContext.getPage(rc);

    String newOverrideAddr =
      PageUtil.getDecodedPageProperty(ctx, p, NEW_OVERRIDE_ADDR);

    // "NONE" is the placeholder when no address has been carried, the same word the test address
    // uses for an unset value.
    if (newOverrideAddr == null) {
      newOverrideAddr = "NONE";
    }

    // Verify mode shows the address read-only with the code field and Apply; set mode shows an
    // editable address with Submit.
    if (isVerifyMode(ctx, p)) {
      //verification mode
      renderRONewOverAddr = Boolean.TRUE;
      renderVerificationCode = Boolean.TRUE;
      renderApply = Boolean.TRUE;

    } else {
      //not verifivation mode
      renderEditNewOverAddr = Boolean.TRUE;
      renderSubmit = Boolean.TRUE;

    }

    // get svc component parameters here
    DataObject dd =
      SvcCompParamsHandler.getSvcParamData(rc, ccName,
                                           ccClass);
    // The component's current parameter values sit under DATA_OBJECT; when that is null the clear
    // button stays hidden.
    DataObject dateDO = (DataObject)dd.selectValue(rc, "DATA_OBJECT");

    if (dateDO != null) {
      String testAddress =
        (String)dateDO.selectValue(rc, "TEST_ADDRESS_value");

      // The clear button renders for any TEST_ADDRESS value other than "NONE" ignoring case; a
      // null value also enables it, since equalsIgnoreCase(null) is false.
      if ("NONE".equalsIgnoreCase(testAddress)) {
      } else {
        //enable button
        renderClearAddr = Boolean.TRUE;
      }
    }

    // Capacity 9 matches the nine entries put below.
    ArrayMap map = new ArrayMap(9);
    map.put(RENDER_APPLY, renderApply);
    map.put(RENDER_CLEAR_ADDRESS, renderClearAddr);
    map.put(RENDER_EDIT_NEWOVERADDR, renderEditNewOverAddr);
    map.put(RENDER_RO_NEWOVERADDR, renderRONewOverAddr);
    map.put(RENDER_SUBMIT, renderSubmit);
    map.put(RENDER_VERIFICATION_CODE, renderVerificationCode);
    map.put(RENDER_SUCCESS_MSG, renderSuccessMsg);
    map.put(RENDER_VAL_ERR_MSG, renderValErrMsg);
    map.put(NEW_OVERRIDE_ADDRESS_VAL, newOverrideAddr);
    return new DictionaryData(map);
  }

  /** Apply: checks the entered verification code and saves the parameters
   */

  public static EventResult doApply(BajaContext ctx, Page p,
                                    PageEvent pe) throws Throwable {

    // Handles Apply in verify mode: checks the typed code against the decrypted carried code, and
    // on a match saves the parameters and shows a confirmation page.
    EventResult result = null;

    ResourceBundle bundle =
      ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                               ctx.getLocaleContext().getLocale());

    String target = PageUtil.getDecodedPageProperty(ctx, p, "target");

    // Shared per-session container; messages placed here are what the page shows after the
    // EventResult returns.
    Hashtable container = getContainer(ctx); //Place to put the error messages

    String newOverrideAddr = PageUtil.getDecodedPageProperty(ctx, p, NEW_OVERRIDE_ADDR);

    String verificationCode =
      pe.getParameter(VERIFICATION_CODE);


    try {

      String componentId = null;

      // If the id lookup fails, componentId stays null and is still passed as the key to the
      // decryption.
      try {
        //Get the MLR Def
        componentId = String.valueOf(getComponentID(ctx, p));

      } catch (Exception e){
        // component id stays null
      }

     // Throws when the page carries no encrypted code; the outer catch then shows an error page
     // rather than a field error.
     String originalVerificationCode = getOrigVerificationCode(ctx, p,componentId);

      // The comparison is exact, so a stored code 4821 and a typed " 4821" do not match; empty
      // input fails without a comparison.
      if (JavaUtil.isNullOrEmpty(verificationCode) ||
          !verificationCode.equals(originalVerificationCode)) {

        //invalid verification code
        MessageData msgD = new MessageData();

        container.put(VAL_ERR_KEY,
                      BajaUtil.getResourceBundleString("SC_VAL_ERR",
                                                       "oracle.apps.fnd.oam.resources.SvcCompResourceBundle",
                                                       ctx));
        msgD.addError(VERIFICATION_CODE,
                      bundle.getString("INVALID_VERFCODE_MSG"), null);
        container.put(VAL_ERR_DATA_KEY, msgD);

        result = new EventResult(p);


        return result;

      } else {
        //verification code matches! submit the values here
        boolean hasErrors = SvcCompParamsHandler.doSubmitParams(ctx, p, pe);
        if (!hasErrors) {
          //no failure;

          //clear cached obj, refresh
          SvcCompParamsHandler.clearCachedObjects(ctx, p, null);
          container.clear();
          SvcCompParamsHandler.forceRefresh(ctx, p);

          // Session flag asking the read-only mailer data to reload on the next render.
          setSessionObject(ctx, "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandlerREFRESH_RO_MLRDATA", Boolean.TRUE);

          ArrayList messParam = new ArrayList();
          String initialPageMissingConfig =
            bundle.getString("OVERRIDE_ADDRESS_CONFIRM_MSG");
          // {0} of the confirmation text is the address carried on the page, not a value read back
          // from the saved parameters.
          Object[] arguments = { newOverrideAddr };
          String initlPgMsgRes = new MessageFormat(initialPageMissingConfig).format(arguments);
          messParam.add(initlPgMsgRes);

          // generate OKURL. Ok Button should take go to prev. page
          ArrayMap urlParams = new ArrayMap(p.getProperties());
          // Copies the current page properties and drops the verify-mode keys, so the OK link
          // returns to the page in set mode without the encrypted code.
          urlParams.put("target", target);
          urlParams.put("id", componentId);
          urlParams.remove(VERIFY_MODE);
          urlParams.remove(VERIFICATION_CODE_VAL);
          urlParams.remove(NEW_OVERRIDE_ADDR);

          String previousUrlForContinue = PageUtil.generatePageURL(true, ctx, p.getName(), urlParams, null, null);


          // Show the confirmation message page
          OAMMessages oaMsgs =
            new OAMMessages("info", messParam, previousUrlForContinue,
                            null);
          result = createMessagePage(ctx, oaMsgs);

        } else {
          //one or more failure happened;
          //go back to previous page
          result = new EventResult(p);

        }

      }

    } catch (Exception e) {
      // Any exception, including a missing carried code, ends on an error page showing the
      // exception message.
      result = createErrorPage(ctx, e.getMessage());
    }
    return result;
  }

  /**
   * Decrypts the carried code with the component id as the first argument, the same value doSubmit
   * passed when encrypting. A null or empty property throws an Exception with no message.
   */
  private static String getOrigVerificationCode(BajaContext ctx, Page p,String compId) throws Throwable {

    String originalVerificationCode = PageUtil.getDecodedPageProperty(ctx, p, VERIFICATION_CODE_VAL);

    Exception ex = null;

    if (!JavaUtil.isNullOrEmpty(originalVerificationCode)) {
      AolSecurity crypt = new AolSecurity();
      String origCode = crypt.decrypt(compId, originalVerificationCode);
      return origCode;
    } else {
      throw new Exception();
    }

  }

  /** Submit event handler of the Override Address page
   */

  public static EventResult doSubmit(BajaContext ctx, Page p,
                                     PageEvent pe) throws Throwable {
    // Handles Submit in set mode: validates the address, sends the code, and reloads the page in
    // verify mode.
    EventResult result = null;
    String actionName = null;
    Connection conn = null;

    //to validate if specified address is correct
    String newOverrideAddr =
      pe.getParameter(NEW_OVERRIDE_ADDR);


    try {
      // proceed if form input is valid
      if (!validateOverrideAddr(ctx, pe)) {
        return new EventResult(p);
      }

      String imageFile =
        CF_MLR_DETAILS_OVERRIDE_ADDR;
      // A non-null result means a disable restriction applies; that result is returned and no code
      // is generated or mailed.
      result = doDisableEvent(ctx, p, pe, imageFile);

      if (result == null) {

        // Create a verification code and send it to the new address.
        // request parameters for cf_wf_mlr_override_addr_pg
        String type = p.getProperty("type");

        int compID = -1;
        String compIDStr = null;

        // The id string serves as the key for encryption here and for decryption in doApply.
        compIDStr = String.valueOf(getComponentID(ctx, p));
        String target =
          PageUtil.getDecodedPageProperty(ctx, p, "target");


        conn = getAppsDatabaseConnection(ctx, target);
        // The plain code goes only into the mail; the page and link carry just the encrypted form.
        String verificationCode = generateVerificationCode(conn);
        AolSecurity crypt = new AolSecurity();
        String encVerCode = crypt.encrypt(compIDStr,verificationCode);

        // Page properties for the verify-mode view; doApply later reads the address and encrypted
        // code from these.
        ArrayMap urlParams = new ArrayMap(6);
        urlParams.put("type", type);
        urlParams.put("id",compIDStr);
        urlParams.put("target", target);
        urlParams.put(VERIFY_MODE, "Y");
        urlParams.put(NEW_OVERRIDE_ADDR,
                      newOverrideAddr);
        urlParams.put(VERIFICATION_CODE_VAL, encVerCode);

        // Parameters of the verification link sent by mail
        StringBuilder actionBuf = new StringBuilder();
        actionBuf.append("type").append("=").append(type);
        actionBuf.append("&").append("id").append("=").append(compIDStr);
        actionBuf.append("&").append("target").append("=").append(target);
        actionBuf.append("&").append(VERIFY_MODE).append("=").append("Y");
        actionBuf.append("&").append(NEW_OVERRIDE_ADDR).append("=").append(newOverrideAddr);
        actionBuf.append("&").append(VERIFICATION_CODE_VAL).append("=").append(encVerCode);

        String overrideAddrURL =
          getRunFunctionURL(conn, CF_OAM_MLR_OVERRIDE_ADDR,
                            actionBuf.toString());

        // The connection is returned before mailing, and conn is nulled so the catch block does
        // not return it a second time.
        returnAppsDatabaseConnection(ctx, conn);
        conn = null;


        // Throws when the mailer reports failure, so navigation is skipped and the catch shows an
        // error page.
        sendVerificationMail(ctx, p, pe, newOverrideAddr, verificationCode,
                             overrideAddrURL);


        // goto confirmation page
        String pageReference = "WF_MLR_OVERRIDE_ADDR";

        p =
            setNavRoute(ctx, p, pageReference, imageFile, urlParams);
        result = new EventResult(p);

        return result;
      }

    } catch (Exception e) {

      // Releases the connection only if the failure happened while it was still held.
      if (conn != null)
        returnAppsDatabaseConnection(ctx, conn);
      result = createErrorPage(ctx, e.getMessage());


    }

    // Reached with the disable-restriction result, or with the error page from the catch.
    return result;

  }

  /** Validate parameters on this page
   */

  public static EventResult doValidateParams(BajaContext ctx, Page p,
                                             PageEvent pe) throws Throwable {

    // Builds the verify-mode route straight from the event's parameters, copying the six values
    // without checking them.
    String methodName = "doValidateParams";
    String cl_methodName = oamLogCntx(clNm, methodName, ctx);
    // In and Out are both logged, since the catch assigns an error page instead of returning
    // early.
    Logger.println(cl_methodName, "In", 0);

    EventResult result = null;

    try {
      String imageFile =  CF_MLR_DETAILS_OVERRIDE_ADDR;

      // check if images are enabled before allowing the user to click
      // on tab/login/logoff/help links
      // return null if no disable restrictions are found
      result = doDisableEvent(ctx, p, pe, imageFile);

      // A non-null result is a disable restriction and is returned before any routing.
      if (result != null) {
        // go ahead with the disable restriction
        return result;
      }


      String type = pe.getParameter("type");
      String id = pe.getParameter("id");
      String target = pe.getParameter("target");
      String newOverrideAddr = pe.getParameter(NEW_OVERRIDE_ADDR);
      String verificationCode =
        pe.getParameter(VERIFICATION_CODE_VAL);

      ArrayMap urlParams = new ArrayMap(6);
      urlParams.put("type", type);
      urlParams.put("id", id);
      urlParams.put("target", target);
      urlParams.put(VERIFY_MODE, "Y");
      urlParams.put(NEW_OVERRIDE_ADDR,
                    newOverrideAddr);
      urlParams.put(VERIFICATION_CODE_VAL, verificationCode);

      String navkey = "WF_MLR_OVERRIDE_ADDR";
      p =
          setNavRoute(ctx, p, navkey, imageFile, urlParams);
      result = new EventResult(p);

    } catch (Exception e) {

      result = createErrorPage(ctx, e.getMessage());
    }
    Logger.println(cl_methodName, "Out", 0);


    return result;
  }

  // Looks up the run-function URL for the given function and parameters

  public static String getRunFunctionURL(Connection conn, String funcName,
                                         String funcParams) throws Throwable {
    // Calls fnd_run_function.get_run_function_url in a PL/SQL block: bind 1 is the VARCHAR result,
    // 2 the function name, 6 the parameter string, and 3 to 5 are passed as NULL.
    CallableStatement callStmt = null;
    String ExecStmt =
      "begin :1 := fnd_run_function.get_run_function_url(" + " p_function_name => :2," +
      "p_resp_appl => :3," + "p_resp_key => :4," +
      "p_security_group_key => :5," + "p_parameters => :6); " + "end;";
    // prepareCall sits outside the try, so a failure here propagates as a raw SQLException with no
    // statement to close.
    callStmt = conn.prepareCall(ExecStmt);
    String functionURL = "";
    try {
      callStmt.registerOutParameter(1, Types.VARCHAR);
      callStmt.setString(2, funcName);
      callStmt.setNull(3, Types.VARCHAR);
      callStmt.setNull(4, Types.VARCHAR);
      callStmt.setNull(5, Types.VARCHAR);
      callStmt.setString(6, funcParams);
      callStmt.execute();
      // The result replaces the empty default, so a NULL from the function comes back as null.
      functionURL = callStmt.getString(1);
    } catch (SQLException sqle) {
      // The SQLException is logged, then rethrown as a plain Exception carrying only its message.
      Logger.println(sqle, 1);
      throw new Exception(sqle.getMessage());
    } finally {
      // An exception from close replaces any exception thrown inside the try block.
      try {
        if (callStmt != null) {
          callStmt.close();
        }
      } catch (Exception e) {
        throw new Exception(e.getMessage());
      }
    }
    return functionURL;
  }

  /** Clear Override Address
   */

  public static EventResult doClearOverrideAddress(BajaContext ctx, Page p,
                                                   PageEvent pe) throws Throwable {

    // Saves the parameters through WfGscMlrParamsHandler, whose result carries a RESULT_CODE_KEY
    // property.
    EventResult result = null;

    ArrayList selCompList = null;

    // submit the svc component parameters here
    result = WfGscMlrParamsHandler.doSubmitParameters(ctx, p, pe);

    String resultCode =
      (String)result.getProperty("RESULT_CODE_KEY");

    // Cleanup and refresh run only for "RC_SUCCESS"; any other or missing code leaves state as is,
    // and the same page returns either way.
    if (!JavaUtil.isNullOrEmpty(resultCode) &&
        resultCode.equals("RC_SUCCESS")) {

      //clean up resources
      WfGscMlrParamsHandler.clearCachedObjects(ctx, p, null);
      Hashtable container = getContainer(ctx); //Place to put the error messages
      container.clear();

      // refresh page
      WfGscMlrParamsHandler.forceRefresh(ctx, p);

      setSessionObject(ctx, "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandlerREFRESH_RO_MLRDATA", Boolean.TRUE);

    }


    return new EventResult(p); //return the same Page;
  }

  /** Cancel event handler of the Override Address page
   */
  public static EventResult doCancel(BajaContext ctx, Page p,
                                     PageEvent pe) throws Throwable {
    String target = null;
    // Clears the cached objects of four handlers and the message container, forces a refresh of
    // three of them, then leaves for the previous page.
    Hashtable container = getContainer(ctx);

    // Clean up cached resources
    SvcCompCEDefHandler.clearCachedObjects(ctx, p);
    WfGscMlrParamsHandler.clearCachedObjects(ctx, p, null);
    SvcCompRequestHandler.clearCachedObjects(ctx, p, null);
    WfMailerTagHandler.clearCachedObjects(ctx, p, null);
    container.clear();

    WfGscMlrParamsHandler.forceRefresh(ctx, p);
    SvcCompRequestHandler.forceRefresh(ctx, p);
    WfMailerTagHandler.forceRefresh(ctx, p);

    return goToPreviousPage(ctx, p, pe);
  }

  /** Validate New Override Addres
   */

  private static boolean validateOverrideAddr(BajaContext ctx, PageEvent pe) {
    // Returns false and puts a field error in the container when the address fails the shape check
    // or equals the reply-to address.
    boolean isvalidOveride = false;

    String newOvrAddrParam =
      pe.getParameter(NEW_OVERRIDE_ADDR);
    String replyTo = pe.getParameter("REPLYTO");

    Hashtable container = getContainer(ctx); //Place to put the error messages

    ResourceBundle bundle =
      ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                               ctx.getLocaleContext().getLocale());

    MessageData msgD = new MessageData();

    // Uses only the first '@', which must be neither the first nor the last character: "@x" and
    // "a@" fail, "a@b" passes, and null fails.
    if (newOvrAddrParam == null || newOvrAddrParam.indexOf("@") <= 0 ||
        newOvrAddrParam.indexOf("@") >= newOvrAddrParam.length() - 1) {

      //if not an email address
      //Put Err Msg here

      container.put(VAL_ERR_KEY,
                    BajaUtil.getResourceBundleString("SC_VAL_ERR",
                                                     "oracle.apps.fnd.oam.resources.SvcCompResourceBundle",
                                                     ctx));
      msgD.addError(NEW_OVERRIDE_ADDR,
                    bundle.getString("WF_GSC_MLR_BADEMAILADDRESS"), null);
      container.put(VAL_ERR_DATA_KEY, msgD);
      return isvalidOveride;
    }

    //check if override address is same as the reply-to address
    if (newOvrAddrParam.equals(replyTo)) {

      //update err msg
      container.put(VAL_ERR_KEY,
                    BajaUtil.getResourceBundleString("SC_VAL_ERR",
                                                     "oracle.apps.fnd.oam.resources.SvcCompResourceBundle",
                                                     ctx));
      msgD.addError(NEW_OVERRIDE_ADDR,
                    bundle.getString("WFM_MAILER_SAME_AS_REPLYTO"), null);
      container.put(VAL_ERR_DATA_KEY, msgD);
      isvalidOveride = false;


    } else {
      isvalidOveride = true;
    }

    return isvalidOveride;
  }


  private static String generateVerificationCode(Connection conn) throws Exception {
    // The code is the decimal string of the absolute value of a random int from the database, for
    // example -4821 becomes "4821".
    int randomNum = 0;

    try {
      randomNum = Math.abs(CryptoUtil.getRandomNumber(conn).intValue());

    } catch (Exception e) {
      // Logged here, then rethrown so doSubmit shows an error page.
      Logger.println(e, 1);
      throw e;
    }

    return String.valueOf(randomNum);

  }

  private static void sendVerificationMail(BajaContext ctx, Page p,
                                           PageEvent pe, String toPerson,
                                           String verificationCode,
                                           String overrideAddrVrfyUrl) throws Throwable {


    String target =
      p.getProperty("target");

    // Mailer settings come from the current form; Properties rejects null values, so each of these
    // seven parameters must be present or put throws before a connection is taken.
    Properties prop = new Properties();
    prop.put("OUTBOUND_SERVER", pe.getParameter("OUTBOUND_SERVER"));
    prop.put("REPLYTO", pe.getParameter("REPLYTO"));
    prop.put("FROM", pe.getParameter("FROM"));
    prop.put("OUTBOUND_USER", pe.getParameter("OUTBOUND_USER"));
    prop.put("COMPONENT_ID", pe.getParameter("COMPONENT_ID"));
    prop.put("OUTBOUND_SECURE_PROTOCOL", pe.getParameter("OUTBOUND_SECURE_PROTOCOL"));
    prop.put("OUTBOUND_PROTOCOL", pe.getParameter("OUTBOUND_PROTOCOL"));

    Connection appsConn = getAppsDatabaseConnection(ctx, target);

    String mailerMsg = "SUCCESS";

    try{
      // Returns a status string; a text starting with FAILURE counts as a failure, just like a
      // thrown exception.
      mailerMsg =
          Mailer.sendVerificationCode(appsConn, prop, toPerson, verificationCode,
                                      overrideAddrVrfyUrl);

    } catch (Exception e){
      // mail errors are printed and reported as a failure

      e.printStackTrace();
      // Exceptions are folded into the same FAILURE text format so one check below handles both
      // paths.
      mailerMsg = "FAILURE: " + e.getMessage();

    }


    // Returned whether the send succeeded or failed with an Exception.
    returnAppsDatabaseConnection(ctx, appsConn);

    // Any failure is logged and rethrown with the mailer's text as the message, which doSubmit
    // shows on its error page.
    if (mailerMsg.startsWith("FAILURE"))
    {
      String clErrStr= clNm + " callMailerAPI method : "+mailerMsg;
      Logger.println("Exception: "+clErrStr, 0);

      throw new Exception(mailerMsg);
    }
  }



}
