/*
 * Runs the page that creates or edits a scheduled Workflow job of type code B (WfBgEngine), L
 * (WfAgentListener), P (WfPurge) or C (WfControlQueue), chosen by the page's TYPE and MODE
 * properties. The rendering callbacks getFormData, getErrorData, getHeader and getLaunchString
 * feed the form, and the submit event doSubmitJob runs maintainFormState, builds the job object,
 * validates it in prepareBeforeSubmit, then either submits it or redisplays the page through
 * samePage. Form values live in one session-cached Hashtable from getNameValueTable, shared by
 * every step. Validation messages and the IS_FIRST_CALL flag live in the page container. On
 * success goToInformationPage drops both, so the next visit starts empty.
 */
package oracle.apps.fnd.wf.oam.handlers;

import java.sql.Connection;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.gsc.common.WfSystemCheckException;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.wf.oam.bobj.dbmsjobs.WfAgentListener;
import oracle.apps.fnd.wf.oam.bobj.dbmsjobs.WfBgEngine;
import oracle.apps.fnd.wf.oam.bobj.dbmsjobs.WfControlQueue;
import oracle.apps.fnd.wf.oam.bobj.dbmsjobs.WfInvalidJobException;
import oracle.apps.fnd.wf.oam.bobj.dbmsjobs.WfJob;
import oracle.apps.fnd.wf.oam.bobj.dbmsjobs.WfJobException;
import oracle.apps.fnd.wf.oam.bobj.dbmsjobs.WfJobInterval;
import oracle.apps.fnd.wf.oam.bobj.dbmsjobs.WfJobIntervalException;
import oracle.apps.fnd.wf.oam.bobj.dbmsjobs.WfPurge;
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
import oracle.cabo.ui.data.MessageData;

/**
 * Holds only static callbacks and helpers, with no instance state; all state passes between
 * requests through the page container and the cached form table.
 */
public class  WfCreateEditJobHandler extends WfHandler
{
  public static final String RCS_ID="$Header: WfCreateEditJobHandler.java 120.2 2006/04/25 05:18:43 devuser noship $";

  /**
   * Gates the extra level-0 trace output in the callbacks and helpers; it is not final.
   */
  private static boolean DEBUG = false;
  /**
   * Fully qualified class name passed to oamLogCntx to tag the In/Out log lines of each method.
   */
  public static final String clNm = "oracle.apps.fnd.wf.oam.handlers.WfCreateEditJobHandler";

  // ---------------------------------------------------------------------------------------------------------------------
  // Constants
  // ---------------------------------------------------------------------------------------------------------------------
  public static final String TYPE = "type";
  /**
   * Page property names. MODE holds NEW_JOB or EDIT_JOB, TYPE holds the job type code B, L, P or
   * C, and JOB holds the job number, which is read with Integer.parseInt in edit mode.
   */
  public static final String MODE = "md";
  public static final String NEW_JOB = "nj";
  public static final String EDIT_JOB = "ej";
  public static final String JOB = "job";

  // Common fields
  private static final String NEXT_DATE = "nextdate";
  /**
   * Field names for the next run date and its hour, minute and second parts. prepareDate joins
   * them into one Date, and populateNameValueTable splits a Date back into them.
   */
  private static final String NEXT_HOURS = "nrhours";
  private static final String NEXT_MINUTES = "nrminutes";
  private static final String NEXT_SECONDS = "nrseconds";

  /**
   * Field names for the run interval; prepareBeforeSubmit hands the four strings to
   * WfJobInterval.prepareJobInterval.
   */
  private static final String INTERVAL_DAYS = "days";
  private static final String INTERVAL_HOURS = "hours";
  private static final String INTERVAL_MINUTES = "minutes";
  private static final String INTERVAL_SECONDS = "seconds";

  // Agent Listener
  private static final String AGENT = "agent";
  /**
   * Agent listener fields; a blank wait is sent to the job as -1.
   */
  private static final String WAIT = "wait";

  // Purge
  private static final String WORK_ITEM_TYPE = "workitemtype";
  /**
   * Purge fields. The end date is split and joined the same way as the next run date, and COMMIT
   * carries "Y" or "N".
   */
  private static final String WORK_ITEM_KEY = "workitemkey";
  private static final String END_DATE = "enddate";
  private static final String END_HOURS = "endhours";
  private static final String END_MINUTES = "endminutes";
  private static final String END_SECONDS = "endseconds";
  private static final String COMMIT = "commit";
  private static final String PERS_TYPE = "ptype";

  // Background Engine
  private static final String MIN_THRESHOLD = "minthreshold";
  /**
   * Background engine fields; blank thresholds become -1. RENDER_WAIT is not a form field: it is a
   * key in the render data built by getRenderData.
   */
  private static final String MAX_THRESHOLD = "maxthreshold";
  private static final String PR_DEFERRED = "prdeferred";
  private static final String PR_TIMEOUT = "prtimeout";
  private static final String PR_STUCK = "prstuck";
  private static final String RENDER_WAIT = "render_wait";

  // container Keys
  private static final String D_FORM_BUFFER_KEY = "3254sdf24543";
  /**
   * Keys in the page container. VAL_ERR_KEY holds the headline error text, VAL_ERR_DATA_KEY the
   * MessageData, ERR_FIELDS_KEY the list of failed field labels, and IS_FIRST_CALL whether the
   * edit form has already been filled from the stored job. D_FORM_BUFFER_KEY is appended to the
   * container's "key" entry to name the cached form table.
   */
  private static final String VAL_ERR_KEY = "VAL_ERR_KEY";
  private static final String VAL_ERR_DATA_KEY = "VAL_ERR_DATA_KEY";
  private static final String ERR_FIELDS_KEY = "ERR_FIELDS_KEY";
  private static final String IS_FIRST_CALL = "IS_FIRST_CALL";
  public static final String pgNm = "oam.wfm.CreateEditJob";

  /**
   * Event Handler to go back to the previous page.
   */
  public static EventResult getToPreviousPage(BajaContext context,
                                              Page inPage,
                                              PageEvent ev) throws Throwable
  {
    // Delegates to the inherited goToPreviousPage and only adds the In/Out log lines around it.
    String lDebugLoc = "gotToPreviousPage";
    String lOamLog = oamLogCntx(clNm, lDebugLoc, context);
    Logger.println(lOamLog, "In", 1);

    EventResult lResult = null;
    String lHomeTarget = null;
    Connection lScmConn = null;

    lResult = goToPreviousPage(context, inPage, ev);

    Logger.println(lOamLog, "Out", 1);
    return lResult;
  }

  /**
   * Submit the job to the workflow core tables
   */
  public static EventResult doSubmitJob(BajaContext context,
                                        Page inPage,
                                        PageEvent ev) throws Throwable
  {
    // Handles the submit event. The steps run in order: copy the posted fields into the form
    // table, open a connection to the target, build or reload the job, validate, then submit or
    // redisplay. Each failure path ends on a message page or on the same page with errors, and the
    // connection is handed back on every path.
    String lDebugLoc = "doSubmitJob";
    String lOamLog = oamLogCntx(clNm, lDebugLoc, context);
    Logger.println(lOamLog, "In", 1);

    // Properties are read from the decoded page, while the container lookups and samePage still
    // receive the original inPage.
    Page lPg = PageUtil.getDecodedPage(context, inPage);

    EventResult lResult= null;
    WfJob lJob = null;
    Connection lScmConn = null;
    Locale lLocale = context.getLocaleContext().getLocale();
    ResourceBundle lBundle = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", lLocale);

    try
    {
      // Maintain the form state persistence
      maintainFormState(context, lPg, ev);

      String lJobType = lPg.getProperty(TYPE);
      String lJobMode = lPg.getProperty(MODE);
      Hashtable lFormData = getNameValueTable(context, lPg);
      MessageData lMessage = new MessageData();

      // The "target" page property selects the Apps database that the job is read from and
      // submitted to.
      lScmConn = getAppsDatabaseConnection(context, lPg.getProperty("target"));

      // Retrieve the workflow version.
      String lWFVersion = null;
      // The version is needed because WfAgentListener takes it both when reloading the job for
      // edit and when submitting.
      lWFVersion = getWFVersion(context, lScmConn);

      // Create job object depending on New Job or Edit Job.
      if (lJobMode.equals(NEW_JOB))
      {
        // New mode starts from a default-constructed job. Edit mode builds the job for the number
        // in JOB and loads it through initForEdit. If MODE holds neither value, lJob stays null,
        // and the setLocale call below throws the NullPointerException handled by the first catch.
        lJob = createJobObject(lJobType);
      }
      else if (lJobMode.equals(EDIT_JOB))
      {
        lJob = createJobObjectForEdit(lJobType, Integer.parseInt(lPg.getProperty(JOB)),
                                      lScmConn, lWFVersion);
      }// end lJobMode;

      // The locale is used later by WfJobInterval.prepareJobInterval and by the date formatting in
      // populateNameValueTable.
      lJob.setLocale(lLocale);

      // Validate the data and store it in the created object.
      if (!prepareBeforeSubmit(lJob, lMessage, lFormData, lScmConn,
                               context, inPage, lJobType, lBundle))
      {
        // There was a problem while preparing the job for submission.
        // Redirect to the same page to display the error.
        String lErrMsg = lBundle.getString("WF_DBMS_VAL_ERR");
        // The error text and MessageData are parked in the container for getErrorData. That method
        // reads them on the redisplay and then removes them, so they appear only once.
        Hashtable lContainer = getContainer(context, inPage);
        lContainer.put(VAL_ERR_KEY, lErrMsg);
        lContainer.put(VAL_ERR_DATA_KEY, lMessage);

        // Redisplays the same page. The cached form table still holds the posted values, and
        // IS_FIRST_CALL is already false, so getFormData shows the user's entries rather than
        // reloading the job.
        lResult = samePage(context, inPage);
      }
      else
      {
        // Invoke the appropriate submitJob method depending on the requested job type.
        if (lJobType.equals("B"))
        {
          ((WfBgEngine)lJob).submitJob(lScmConn);
        }
        else if (lJobType.equals("L"))
        {
          ((WfAgentListener)lJob).submitJob(lScmConn, lWFVersion);
        }
        else if (lJobType.equals("P"))
        {
          ((WfPurge)lJob).submitJob(lScmConn);
        }
        else if (lJobType.equals("C"))
        {
          ((WfControlQueue)lJob).submitJob(lScmConn);
        }

        // Go to the information page with a success message for the job type
        // and job number.
        lResult = goToInformationPage(context, lPg, lJobType, lJob.getJobNum());
      }// end lErrData

      // The connection is returned here and nulled so the finally block does not return it a
      // second time; when an exception escapes, the finally block returns it instead.
      returnAppsDatabaseConnection(context, lScmConn);
      lScmConn = null;

    } // end try
    catch (NullPointerException npe)
    {
	// Any NullPointerException in the flow, for example from a missing page property or form flag,
	// is shown as the generic NULL_VALUE message from the OAM resource bundle rather than its own
	// text.
	Logger.println(npe, 1);
	ArrayList lMsgList = new ArrayList();
	String lKey = "NULL_VALUE";
	lMsgList.add(lKey);
        ArrayList lErrorArr =
                BajaUtil.getResourceBundleStringList(lMsgList,
                "oracle.apps.fnd.oam.resources.OAMResourceBundle",
                context);
        OAMMessages lMsgs =
          new OAMMessages("error", lErrorArr);
        lResult = createMessagePage(context, lMsgs);

    }
    catch (Exception ex)
    {
      // Any other exception, such as a ParseException from prepareDate or a job exception from
      // initForEdit or submitJob, is shown on a message page with its own message text.
      Logger.println(ex, 1);
      ArrayList lMsgList = new ArrayList();
      lMsgList.add(ex.getMessage());
      OAMMessages lMsgs =
      new OAMMessages("error", lMsgList);
      // Show the message page.
      lResult = createMessagePage(context, lMsgs);

    } // end catch
    finally
    {
      if (lScmConn != null)
        returnAppsDatabaseConnection(context, lScmConn);
      Logger.println(lOamLog, "Out", 1);
    } // end finally
    return lResult;

  } // end doSubmitJob

  //------------------------------------------------------------------------
  // Procedure:  getFormData
  //
  // Description:  This method is responsible for populating the form with
  //               data.
  //
  //------------------------------------------------------------------------

  public static DataObject getFormData(RenderingContext ctx, String path,
                                       String parameter)
  {
    // Rendering callback for the form. It returns a map whose "node" is "okNode" with formData and
    // renderData, or "errNode" with the exception's message. Exceptions are caught and logged
    // rather than thrown, so rendering always gets a result.
    String lMthd = "getFormData";
    if (DEBUG)
      Logger.println("In:oracle.apps.fnd.wf.oam.handlers.WfCreateEditJobHandler."
              + lMthd, 0);
    Hashtable lFormData     = null,
              lRenderData   = null,
              lContainer    = null;
    Exception ex = null;
    Connection lScmConn = null;
    ArrayMap lDataRetMap = new ArrayMap();

    try
    {
      BajaContext bajaContext =
        BajaRenderingContext.getBajaContext(ctx);
      Locale lLocale =bajaContext.getLocaleContext().getLocale();
      Page lPage = BajaRenderingContext.getPage(ctx);
      Page lPg = PageUtil.getDecodedPage(bajaContext, lPage);
      String lJobMode = lPg.getProperty(MODE);
      String lJobType = lPg.getProperty(TYPE);

      // This is the one-argument getContainer overload, while doSubmitJob and getErrorData pass
      // the page as well.
      lContainer =getContainer(bajaContext);
      Boolean lIsFirstCall = (Boolean) lContainer.get(IS_FIRST_CALL);

      if (lJobMode.equals(EDIT_JOB))
      {
        // Edit mode only. The job is reloaded on every render, but its values are copied into the
        // form table only on the first render, when IS_FIRST_CALL is absent or true. Later
        // renders, such as a redisplay after validation errors, keep what the user typed.
        lScmConn = getAppsDatabaseConnection(ctx, lPg.getProperty("target"));
        String lWFVersion = null;
        lWFVersion = getWFVersion(bajaContext, lScmConn);

      WfJob lJob = createJobObjectForEdit(lJobType, Integer.parseInt(lPg.getProperty(JOB)), lScmConn, lWFVersion);
        lJob.setLocale(lLocale);
        if (lIsFirstCall == null || lIsFirstCall.booleanValue() == true)
        {
          populateNameValueTable(lJob, lJobType, ctx);
          lContainer.put(IS_FIRST_CALL, Boolean.FALSE);
        }
        returnAppsDatabaseConnection(ctx, lScmConn);
        lScmConn = null;
      }
      // This is the same cached table that populateNameValueTable just filled, or that
      // maintainFormState filled on an earlier submit.
      lFormData = getNameValueTable(bajaContext, lPg);
      // Only type L adds an entry here: the RENDER_WAIT flag that getRenderData derives from the
      // Workflow version.
      lRenderData = getRenderData(bajaContext, lPg);

    }
    catch (Exception lEx)
    {
      Logger.println(lEx, 3);
      ex = lEx;
      // If the failure happened after the connection was opened, it is handed back here; an error
      // while returning it is only logged, so the original exception is what gets reported.
      if (lScmConn != null)
      {
        try
        {
          returnAppsDatabaseConnection(ctx, lScmConn);
        }
        catch (Exception rEx)
        {
          Logger.println(rEx, 3);
        }
      }
    }

    // The error node carries only the message text, and no partial form data is returned once
    // anything failed.
    if ((ex != null))
    {
      lDataRetMap.put("node", "errNode");
      lDataRetMap.put("errMsg", ex.getMessage());
    }
    else
    {
      lDataRetMap.put("node", "okNode");
      lDataRetMap.put("formData", new DictionaryData(lFormData));
      lDataRetMap.put("renderData", new DictionaryData(lRenderData));
    }
    return new DictionaryData(lDataRetMap);
  }

  /**
    * This method is responsible for populating the error part of the form with
    * an error data.
    */
  public static DataObject getErrorData(RenderingContext ctx, String path,
                                        String param)
  {
    // Rendering callback for the error region. When doSubmitJob stored a validation failure, it
    // returns "errNode", the headline text and the failed field labels as an ArrayDataSet of
    // "message" entries. Otherwise it returns only an empty MessageData under VAL_ERR_DATA.
    BajaContext bajaContext =
      BajaRenderingContext.getBajaContext(ctx);
    Page lPage = BajaRenderingContext.getPage(ctx);
    Page lPg = PageUtil.getDecodedPage(bajaContext, lPage);
    Hashtable lHash = getContainer(bajaContext, lPg);

    String lErrString = (String) lHash.get(VAL_ERR_KEY);
    DictionaryData lRetData = new DictionaryData();

    MessageData lErrData = new MessageData();

    if (lErrString != null)
    {
      if (DEBUG)
        Logger.println("Found val err string", 0);

      // This is the MessageData that prepareBeforeSubmit filled with one addError entry per failed
      // check.
      lErrData = (MessageData) lHash.get(VAL_ERR_DATA_KEY);

      ArrayList lErrFields = (ArrayList) lHash.get(ERR_FIELDS_KEY);
      if (lErrFields != null)
      {
        // Each label from prepareBeforeSubmit becomes one row; for example, a failed wait check
        // and an unknown item type give two rows.
        int lErrSize = lErrFields.size();
        DataObject[] lDataObjArr = new DataObject[lErrSize];
        for (int i = 0; i < lErrSize; i++)
        {
          String lErrField = (String) lErrFields.get(i);
          lDataObjArr[i] = new DictionaryData("message", lErrField);
        }
        lRetData.put(ERR_FIELDS_KEY, new ArrayDataSet(lDataObjArr));
      }
      lRetData.put("node", "errNode");
      lRetData.put("VAL_ERR_MSG", lErrString);
    }
    else
    {
      if (DEBUG)
        Logger.println("Did not find val err string", 0);
    }
    // The message keys are removed whether or not they were found, so a later render without a new
    // failure shows no stale error. ERR_FIELDS_KEY is left in place and is only read when
    // VAL_ERR_KEY is present.
    lHash.remove(VAL_ERR_KEY);
    lHash.remove(VAL_ERR_DATA_KEY);
    lRetData.put("VAL_ERR_DATA", lErrData);
    return lRetData;
  }

  /**
    * Builds the page header from the job type, the mode and the target.
    */
  public static DataObject getHeader(RenderingContext ctx, String path,
                                     String parameter)
  {
    // Builds the title from a resource key that combines the type and mode, the job number in edit
    // mode, and the target.
    String lMthd = "getHeader";
    if (DEBUG)
      Logger.println("In:oracle.apps.fnd.wf.oam.handlers.WfCreateEditJobHandler."
              + lMthd, 0);
     BajaContext bajaContext = BajaRenderingContext.getBajaContext(ctx);
    Page lPage = BajaRenderingContext.getPage(ctx);
    Page lPg = PageUtil.getDecodedPage(bajaContext, lPage);
    String lTarget = lPg.getProperty("target");
    String lJobType = lPg.getProperty(TYPE);
    String lJobMode = lPg.getProperty(MODE);
    String lJobNum = lPg.getProperty(JOB);
    ResourceBundle lResourceBundle =
        ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", bajaContext.getLocaleContext().getLocale());
    // For example, type "P" in mode "ej" gives key WF_DBMS_P_EDIT, and type "B" in mode "nj" gives
    // WF_DBMS_B_SUBMIT.
    String lKey = "WF_DBMS_" + lJobType;
    if (lJobMode.equals(NEW_JOB))
      lKey += "_SUBMIT";
    else if (lJobMode.equals(EDIT_JOB))
      lKey += "_EDIT";
    // Continuing that edit example with job 42, the template becomes the resource text followed by
    // ": 42: {0}". Only {0} is filled below, with the target.
    String lTemplate = lResourceBundle.getString(lKey) + ": ";
    if (lJobMode.equals(EDIT_JOB))
      lTemplate += lJobNum + ": ";

       lTemplate += "{0}";
       Object[] values = { lTarget };

       // The whole template passes through MessageFormat, so quote and brace characters in the
       // resource text or job number are read as format syntax.
       MessageFormat lMsgFormat = new MessageFormat(lTemplate);
       String lHeader = lMsgFormat.format(values);
       ArrayMap lDataRetMap = new ArrayMap(1);
       lDataRetMap.put("header", lHeader);
       return new DictionaryData (lDataRetMap);

  }

  /**
    * Returns the launch URI of the work item type LOV for the current target.
    */
  public static DataObject getLaunchString(RenderingContext ctx, String path,
                                           String param)
  {
    // Rendering callback that supplies the launch URI for the work item type list of values. It is
    // scoped to the current target and writes its selection back into the "workitemtype" field of
    // form1.
    DictionaryData lRetData = new DictionaryData();
    String lValue = null;

    BajaContext bajaContext = BajaRenderingContext.getBajaContext(ctx);
    Page lPage = BajaRenderingContext.getPage(ctx);
    Page lPg = PageUtil.getDecodedPage(bajaContext, lPage);
    String lTarget = lPg.getProperty("target");

    // The target is embedded after "$target=" in the LOV page path, so the list shows item types
    // from the same database the job belongs to.
    String lUrl = "oam/wfm/workitemtypeLov$target=" + lTarget;
    String lSearchId = "form1";
    String lReturnField = "workitemtype";
    String lFormId = "form1";
    String lReturnIndex = "dummy";
    lValue =
        getLaunchLovURI(ctx, lUrl, lSearchId, lReturnField,
                        lFormId, lReturnIndex);
    lRetData.put("workitemtype", lValue);
    return lRetData;
  }


  /** PRIVATE METHODS
   *
   */
  private static void populateNameValueTable(WfJob pJob, String pType,
                                             RenderingContext ctx) throws Exception
  {
    // Copies a loaded job into the cached form table: next run date and time, interval, then the
    // fields of the job's own type. It writes the same keys that prepareBeforeSubmit reads back,
    // so an unchanged form resubmits the stored values. Type C fills only the common fields.
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(ctx);
    Page lPage = BajaRenderingContext.getPage(ctx);
    Page lPg = PageUtil.getDecodedPage(bajaContext, lPage);
    Hashtable lFormData = getNameValueTable(bajaContext, lPg);

    // Initialize the date and time variables with default values.
    Date lNextDate = pJob.getNextDate();
    String lDate = "";
    String lRunTime = "";
    String lNextHr = "00";
    String lNextMin = "00";
    String lNextSec = "00";
    // Parse the passed nextDate variable and retrieve the date and time string
    // representations.
    if (lNextDate != null)
    {
      // Get the date and time.
      lDate = WfJob.getStrDate(lNextDate, pJob.getLocale());
      lRunTime = WfJob.getStrTime(lNextDate, pJob.getLocale());

      // Retrieve the hours, minutes and seconds from the time representation.
      lNextHr = lRunTime.substring(0, 2);
      lNextMin = lRunTime.substring(3, 5);
      lNextSec = lRunTime.substring(6);
    } // end lNextDate

    // Initialize the date and time fields using the retrieved values.
    lFormData.put(NEXT_DATE, lDate);
    if (DEBUG)
    {
      Logger.println("lRunTime: " + lRunTime, 0);
      Logger.println("lNextHr: " + lNextHr, 0);
      Logger.println("lNextMin: " + lNextMin, 0);
      Logger.println("lNextSec: " + lNextSec, 0);
    }
    // Set the hours, minutes, seconds using the retrieved value.
    String lHours = destroyNull(lNextHr);
    String lMinutes = destroyNull(lNextMin);
    String lSeconds = destroyNull(lNextSec);
    lFormData.put(NEXT_HOURS, lHours);
    lFormData.put(NEXT_MINUTES, lMinutes);
    lFormData.put(NEXT_SECONDS, lSeconds);
    // Initialize to 0.
    int lDays = 0;
    int lWfIntHours = 0;
    int lWfIntMins = 0;
    int lWfIntSec = 0;


    // Parse the interval value retrieved from the object and store it in the
    // required variables.
    WfJobInterval lInterval = pJob.getJobInterval();
    if (lInterval != null)
    {
      lDays = lInterval.getDays();
      lWfIntHours = lInterval.getHours();
      lWfIntMins = lInterval.getMinutes();
      lWfIntSec = lInterval.getSeconds();
    } // end lInterval


    // Initialize the interval fields using the retrieved values.
    lFormData.put(INTERVAL_DAYS, String.valueOf(lDays));
    lFormData.put(INTERVAL_HOURS, String.valueOf(lWfIntHours));
    lFormData.put(INTERVAL_MINUTES, String.valueOf(lWfIntMins));
    lFormData.put(INTERVAL_SECONDS, String.valueOf(lWfIntSec));
    // Set fields specific to individual user requests.
    if (pType.equals("B"))
    {
      // For type B, the item type and thresholds are written, with blanks for missing values.
      lFormData.put(WORK_ITEM_TYPE, destroyNull(((WfBgEngine)pJob).getItemType()));
      int lMinThreshold = ((WfBgEngine)pJob).getMinThreshold();
      String lMinThresholdStr = null;

      // A negative threshold is shown as an empty field.
      if (lMinThreshold < 0)
        lMinThresholdStr = "";
      else
        lMinThresholdStr = String.valueOf(lMinThreshold);
      lFormData.put(MIN_THRESHOLD, lMinThresholdStr);
      // The same rule holds for the max threshold, so the -1 that prepareBeforeSubmit stores for a
      // blank field shows as blank again.
      int lMaxThreshold = ((WfBgEngine)pJob).getMaxThreshold();
      String lMaxThresholdStr =null ;
      if (lMaxThreshold < 0)
        lMaxThresholdStr = "";
      else
        lMaxThresholdStr = String.valueOf(lMaxThreshold);
      lFormData.put(MAX_THRESHOLD, lMaxThresholdStr);
      // The booleans become "Y" or "N", the same strings prepareBeforeSubmit compares against with
      // equals("Y").
      lFormData.put(PR_DEFERRED, convertToYN(((WfBgEngine)pJob).getPrDeferred()));
      lFormData.put(PR_TIMEOUT, convertToYN(((WfBgEngine)pJob).getPrTimeout()));
      lFormData.put(PR_STUCK, convertToYN(((WfBgEngine)pJob).getPrStuck()));
    }
    else if (pType.equals("L"))
    {
      lFormData.put(AGENT, destroyNull(((WfAgentListener)pJob).getAgent()));
      // A negative wait, including the -1 used for a blank field, is shown as 0.
      int lWait = ((WfAgentListener)pJob).getWait();
      if (lWait < 0)
        lWait = 0;
      lFormData.put(WAIT, String.valueOf(lWait));
    }
    else if (pType.equals("P"))
    {
      // Retrieve the item type and store it in the required variable after
      // null checking.

      String lItemType = destroyNull(((WfPurge)pJob).getItemType());
      lFormData.put(WORK_ITEM_TYPE, lItemType);
      Logger.println("lItemType: " + lItemType, 0);

      // Retrieve the item key and store it in the required variable after
      // null checking.
      String lItemKey = destroyNull(((WfPurge)pJob).getItemKey());
      lFormData.put(WORK_ITEM_KEY, lItemKey);

      Logger.println("lItemKey: " + lItemKey, 0);

      // Initialize the end date related parameters with default values.
      Date lEndDate = null;
      String lEndDateStr = "";
      // The time variables are reset to their defaults so a null end date does not inherit the
      // next-run time parsed above.
      lRunTime = "";
      lNextHr = "00";
      lNextMin = "00";
      lNextSec = "00";

      lEndDate = ((WfPurge)pJob).getEndDate();
      // Parse the end date and time values to retrieve the date, hours,
      // minutes and seconds.
      if (lEndDate != null)
      {
        Logger.println("lEDate: " + lEndDate.toString(), 0);

        // Get the date.
        lEndDateStr = WfJob.getStrDate(lEndDate, pJob.getLocale());
        // Get the time.
        lRunTime = WfJob.getStrTime(lEndDate, pJob.getLocale());

        // Parse the time.
        lNextHr = lRunTime.substring(0, 2);
        lNextMin = lRunTime.substring(3, 5);
        lNextSec = lRunTime.substring(6);
      } // end lEndDate


      Logger.println("lEndDate: " + lEndDateStr, 0);

      // Set the end date field using the retrieved value.
      lFormData.put(END_DATE, lEndDateStr);

      if (DEBUG)
      {
        Logger.println("lETime: " + lRunTime, 0);
        Logger.println("lEHr: " + lNextHr, 0);
        Logger.println("lEMin: " + lNextMin, 0);
        Logger.println("lESec: " + lNextSec, 0);
      }
      // Set the end date hours, minutes and seconds using the retrieved value.
      lHours = destroyNull(lNextHr);
      lMinutes = destroyNull(lNextMin);
      lSeconds = destroyNull(lNextSec);
      lFormData.put(END_HOURS, lHours);
      lFormData.put(END_MINUTES, lMinutes);
      lFormData.put(END_SECONDS, lSeconds);
      // Commit is written as "Y" or "N", and the persistence type is written blank when missing.
      lFormData.put(COMMIT, convertToYN(((WfPurge)pJob).getCommit()));
      lFormData.put(PERS_TYPE, destroyNull(((WfPurge)pJob).getPersType()));

    }
  }

  //----------------------------------------------------------------------------
  // Procedure:  goToInformationPage
  //
  // Description:  This procedure creates the information page.
  //----------------------------------------------------------------------------

  private static EventResult goToInformationPage(BajaContext ctx, Page inPage,
                                                   String pJobType,
                                                   int pJobNum) throws Exception
  {
    // Make sure to clean up the form buffer.
    String lBufferKey =
        append((String) getContainer(ctx, inPage).get("key"), D_FORM_BUFFER_KEY);
    // This is the same cache key that getNameValueTable builds. The form buffer is removed first,
    // while the container still holds its "key" entry, and then the container itself is dropped,
    // so a later create or edit starts with no leftover values, flags or errors.
    removeSessionObject(ctx, lBufferKey);
    removeContainer(ctx);

    ArrayMap lMap = new ArrayMap();
    // The information page gets one event parameter, "gotToPreviousPage", to return with.
    lMap.put("event", "gotToPreviousPage");

    Locale lLocale = ctx.getLocaleContext().getLocale();
    ResourceBundle lBundle = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", lLocale);

    // Get the success message text.
    String lMsg = lBundle.getString("WF_DBMS_SUBMIT_JOB_SUCCESS");
    // Format the success message based on the job type.
    String lType = lBundle.getString("WF_DBMS_" + pJobType);
    String lJobNum = String.valueOf(pJobNum);
    // The type label and job number fill {0} and {1} of the success text in that order; for
    // example, type "L" and job 57 pass the WF_DBMS_L label and "57".
    String lInfoMsg = MessageFormat.format(lMsg, lType, lJobNum);
    return createInformationPage(ctx, inPage, lInfoMsg, lMap);
  }


  /**
   * Reads every field from the form table into pJob, validating as it goes. Each failure sets the
   * result to false, adds an addError entry to pMsgData and a field label to the list stored under
   * ERR_FIELDS_KEY. Checks continue after a failure, so one submit reports every failing field. A
   * ParseException from prepareDate is not caught and propagates to doSubmitJob.
   */
  protected static boolean prepareBeforeSubmit(WfJob pJob,
                                               MessageData pMsgData,
                                               Hashtable pHash,
                                               Connection pScmConn,
                                               BajaContext ctx,
                                               Page inPage,
                                               String pJobType,
                                               ResourceBundle pBundle) throws Throwable
  {
    boolean lResult = true;
    boolean lErrDisposition = false;
    ArrayList lErrFields = new ArrayList();

    // Any of these values may be null if the field was never posted and never filled from a stored
    // job.
    String lNextDate = (String) pHash.get(NEXT_DATE);
    String lHours = (String) pHash.get(NEXT_HOURS);
    String lMinutes = (String) pHash.get(NEXT_MINUTES);
    String lSeconds = (String) pHash.get(NEXT_SECONDS);
    String lDays = (String) pHash.get(INTERVAL_DAYS);
    String lWfIntHours = (String) pHash.get(INTERVAL_HOURS);
    String lWfIntMins = (String) pHash.get(INTERVAL_MINUTES);
    String lWfIntSec = (String) pHash.get(INTERVAL_SECONDS);
    String lAgent = (String) pHash.get(AGENT);
    String lWait = (String) pHash.get(WAIT);
    String lWorkItemType = (String) pHash.get(WORK_ITEM_TYPE);
    String lMinThreshold = (String) pHash.get(MIN_THRESHOLD);
    String lMaxThreshold = (String) pHash.get(MAX_THRESHOLD);
    String lPrDeferred = (String) pHash.get(PR_DEFERRED);
    String lPrTimeout = (String) pHash.get(PR_TIMEOUT);
    String lPrStuck = (String) pHash.get(PR_STUCK);
    String lWorkItemKey = (String) pHash.get(WORK_ITEM_KEY);
    String lEndDate = (String) pHash.get(END_DATE);
    String lEndHours = (String) pHash.get(END_HOURS);
    String lEndMinutes = (String) pHash.get(END_MINUTES);
    String lEndSeconds = (String) pHash.get(END_SECONDS);
    String lCommit = (String) pHash.get(COMMIT);
    String lPersType = (String) pHash.get(PERS_TYPE);

    String lScmVersion = null;
    try
    {
      // A failure here is only logged. The version then stays null, and the agent wait check
      // further down is skipped.
      lScmVersion = getWFVersion(ctx, pScmConn);
    }
    catch (WfSystemCheckException gscEx)
    {
      Logger.println("ERROR while retrieving version: " + gscEx.getMessage(), 3);
      Logger.println(gscEx, 3);
    }
    // The next run date is parsed before any validation, so a malformed date aborts the whole
    // method with an exception rather than an error entry.
    Date lDate = prepareDate(lNextDate, lHours, lMinutes, lSeconds);

    WfJobInterval lJobInterval = null;

    // Validate the interval fields.
    try
    {
      // The interval strings are parsed with the job's locale; a failure leaves lJobInterval null.
      lJobInterval =
        WfJobInterval.prepareJobInterval(lDays, lWfIntHours, lWfIntMins,
                                         lWfIntSec, pJob.getLocale());
    }
    catch (WfJobIntervalException intEx)
    {
      lResult = false;
      Logger.println(intEx, 1);
      pMsgData.addError("run_interval_error", intEx.getMessage(), null);
      // lErrDisposition keeps the "run every" label from being listed twice when both the interval
      // parse and validateJobInterval would report it.
      if(lErrDisposition == false)
      {
        lErrDisposition = true;
        lErrFields.add(pBundle.getString("WF_DBMS_RUN_EVERY") + ": " +
                          intEx.getMessage());
      }
    }

    // Set the next run date and interval.
    pJob.setNextDate(lDate);
    // These setters run even after an interval error, but the job is not submitted because the
    // result is already false.
    pJob.setJobInterval(lJobInterval);

    // Set the job specific parameters and validate them.
    if (pJobType.equals("B"))
    {
      ((WfBgEngine)pJob).setItemType(lWorkItemType);
      // A blank threshold is stored as -1, which populateNameValueTable later shows as an empty
      // field; a non-numeric value leaves the setter uncalled.
      int lMinThresholdNum = -1;
      try
      {
        if (!JavaUtil.isNullOrEmpty(lMinThreshold))
          lMinThresholdNum = Integer.parseInt(lMinThreshold);
        ((WfBgEngine)pJob).setMinThreshold(lMinThresholdNum);
      }
      catch (NumberFormatException nfEx)
      {
        lResult = false;
        Logger.println(nfEx, 1);
        pMsgData.addError("minthreshold_err", pBundle.getString("INVALID_MIN"),
                          null);
        lErrFields.add(pBundle.getString("WF_DBMS_MIN_THRESHOLD"));
      }

      int lMaxThresholdNum = -1;
      try
      {
        if (!JavaUtil.isNullOrEmpty(lMaxThreshold))
          lMaxThresholdNum = Integer.parseInt(lMaxThreshold);
        ((WfBgEngine)pJob).setMaxThreshold(lMaxThresholdNum);
      }
      catch (NumberFormatException nfEx)
      {
        lResult = false;
        Logger.println(nfEx, 1);
        pMsgData.addError("maxthreshold_err", pBundle.getString("INVALID_MAX"),
                          null);
        lErrFields.add(pBundle.getString("WF_DBMS_MAX_THRESHOLD"));
      }
      // These flags are compared with equals, so they must be present in the table;
      // maintainFormState stores "" rather than null for posted but empty fields.
      if (lPrDeferred.equals("Y"))
        ((WfBgEngine)pJob).setPrDeferred(true);
      else
        ((WfBgEngine)pJob).setPrDeferred(false);
      if (lPrTimeout.equals("Y"))
        ((WfBgEngine)pJob).setPrTimeout(true);
      else
        ((WfBgEngine)pJob).setPrTimeout(false);
      if (lPrStuck.equals("Y"))
        ((WfBgEngine)pJob).setPrStuck(true);
      else
        ((WfBgEngine)pJob).setPrStuck(false);
    }
    // Validate agent job.
    else if (pJobType.equals("L"))
    {
      ((WfAgentListener)pJob).setAgent(lAgent);
      // A blank wait is sent as -1, the same sentinel that populateNameValueTable clamps to 0 for
      // display.
      int lWaitNum = -1;
      try
      {
        if (!JavaUtil.isNullOrEmpty(lWait))
          lWaitNum = Integer.parseInt(lWait);
        ((WfAgentListener)pJob).setWait(lWaitNum);
      }
      catch (NumberFormatException nfEx)
      {
        lResult = false;
        Logger.println(nfEx, 1);
        pMsgData.addError("wait_err", pBundle.getString("INVALID_WAIT"), null);
        lErrFields.add(pBundle.getString("WF_DBMS_WAIT"));
      }
    }
    else if (pJobType.equals("P"))
    {
      ((WfPurge)pJob).setItemType(lWorkItemType);
      ((WfPurge)pJob).setItemKey(lWorkItemKey);
      // The end date uses the same fixed pattern as the next run date, and an empty date string
      // gives a null end date.
      Date lEndDt = prepareDate(lEndDate, lEndHours, lEndMinutes, lEndSeconds);
      ((WfPurge)pJob).setEndDate(lEndDt);
      if (lCommit.equals("Y"))
        ((WfPurge)pJob).setCommit(true);
      else
        ((WfPurge)pJob).setCommit(false);
      ((WfPurge)pJob).setPersType(lPersType);
    }

    try
    {
      // The job-level interval check runs only when the interval itself parsed, so one bad
      // interval yields a single error entry.
      if(lErrDisposition == false)
        pJob.validateJobInterval();
    }
    catch (WfInvalidJobException gscEx)
    {
      lResult = false;
      Logger.println(gscEx, 1);
      if(lErrDisposition == false)
      {
        lErrDisposition = true;
        lErrFields.add(pBundle.getString("WF_DBMS_RUN_EVERY") + ": " +
                          gscEx.getMessage());
      }
      pMsgData.addError("job_interval_error", gscEx.getMessage(), null);
    }

    // The item type checks need the database connection, while the agent check does not.
    if (pJobType.equals("B"))
    {
      try
      {
        ((WfBgEngine)pJob).validateItemType(pScmConn);
      }
      catch (WfInvalidJobException gscEx)
      {
        lResult = false;
        Logger.println(gscEx, 1);
        pMsgData.addError("wit_err", gscEx.getMessage(), null);
        lErrFields.add(pBundle.getString("WF_CWI_WIT"));
      }
    }
    else if (pJobType.equals("L"))
    {
      try
      {
        ((WfAgentListener)pJob).validateAgent();
      }
      catch (WfInvalidJobException gscEx)
      {
        lResult = false;
        Logger.println(gscEx, 1);
        pMsgData.addError("job_interval_error", gscEx.getMessage(), null);
        lErrFields.add(pBundle.getString("WF_DBMS_AGENT"));
      }
      try
      {
        if (!JavaUtil.isNullOrEmpty(lScmVersion))
        {
          // The comparison is on strings, character by character, so for example "2.6.5" runs
          // validateWait and "2.6.1" does not. getRenderData uses the same test to decide whether
          // the wait field is shown.
          if (lScmVersion.compareTo("2.6.2") >= 0)
            ((WfAgentListener)pJob).validateWait();
        }
      }
      catch (WfInvalidJobException gscEx)
      {
        lResult = false;
        Logger.println(gscEx, 1);
        pMsgData.addError("wait_err", gscEx.getMessage(), null);
        lErrFields.add(pBundle.getString("WF_DBMS_WAIT"));
      }
    }
    else if (pJobType.equals("P"))
    {
      try
      {
        ((WfPurge)pJob).validateItemType(pScmConn);
      }
      catch (WfInvalidJobException gscEx)
      {
        lResult = false;
        Logger.println(gscEx, 1);
        pMsgData.addError("wit_err", gscEx.getMessage(), null);
        lErrFields.add(pBundle.getString("WF_CWI_WIT"));
      }
    }

    // The failed labels are stored only on failure; getErrorData reads them on the redisplay that
    // doSubmitJob triggers.
    if (!lResult)
    {
      Hashtable lContainer = getContainer(ctx, inPage);
      lContainer.put(ERR_FIELDS_KEY, lErrFields);
    }
    return lResult;
  }

  //------------------------------------------------------------------------
  // Procedure:  prepareDate
  //
  // Description:  Builds a date from the date string and the hours, minutes
  //               and seconds strings. Returns null if the date string is
  //               empty.
  //------------------------------------------------------------------------

  protected static Date prepareDate(String dStr, String hStr, String mStr,
                                   String sStr) throws Throwable
  {
    // Initialize the date object to null.
    Date lDate = null;

    // If date string is not empty create the date object using the string
    // elements passed.
    if (!JavaUtil.isNullOrEmpty(dStr))
    {
      // Joins the parts into "date H:M:S" and parses them with a default-locale, lenient
      // SimpleDateFormat. The date part must therefore be month/day/year. Single-digit parts are
      // accepted: hours "7", minutes "5" and seconds "0" read as 07:05:00. An unparseable string
      // throws ParseException to the caller.
      SimpleDateFormat formatter =
        new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
      String lDateStr = dStr + " " + hStr + ":" + mStr + ":" + sStr;
      lDate = formatter.parse(lDateStr);
    }

    // Return the date object.
    return lDate;
  }

  /**
   * Builds the job subclass for the type code with the given job number, then loads its stored
   * settings through initForEdit. Only the agent listener also receives the Workflow version. An
   * unknown type code returns null.
   */
  protected static WfJob createJobObjectForEdit(String pJobType,
                                                int pJobNum,
                                                Connection pScmconn,
                                                String pVersion) throws WfJobException
  {
    WfJob lJob = null;

    if (pJobType.equals("B"))
    {
      lJob = new WfBgEngine(pJobNum, null);
      ((WfBgEngine)lJob).initForEdit(pScmconn);
    }
    else if (pJobType.equals("L"))
    {
      lJob = new WfAgentListener(pJobNum, null);
      ((WfAgentListener)lJob).initForEdit(pScmconn, pVersion);
    }
    else if (pJobType.equals("P"))
    {
      lJob = new WfPurge(pJobNum, null);
      ((WfPurge)lJob).initForEdit(pScmconn);
    }
    else if (pJobType.equals("C"))
    {
      lJob = new WfControlQueue(pJobNum, null);
      ((WfControlQueue)lJob).initForEdit(pScmconn);
    }
    return lJob;
  }

  /**
   * Maps the type code to a default-constructed job; any code other than B, L, P or C returns
   * null.
   */
  protected static WfJob createJobObject(String pJobType)
  {
    WfJob lJob = null;

    if (pJobType.equals("B"))
      lJob = new WfBgEngine();
    else if (pJobType.equals("L"))
      lJob = new WfAgentListener();
    else if (pJobType.equals("P"))
      lJob = new WfPurge();
    else if (pJobType.equals("C"))
      lJob = new WfControlQueue();

    return lJob;
  }

  /**
   * Builds the render-only flags. For type L it opens its own connection to read the Workflow
   * version and sets RENDER_WAIT to TRUE when the version string compares at or above "2.6.2". Any
   * error is logged and leaves the flag FALSE. Other types get an empty table.
   */
  protected static Hashtable getRenderData(BajaContext _context, Page inPage)
  {
    Hashtable lRenderData = new Hashtable();

    String lJobType = inPage.getProperty(TYPE);
    String lTarget = inPage.getProperty("target");

    if (lJobType.equals("L"))
    {
      Connection lScmConn = null;
      String lScmVersion = null;
      Boolean lFlag = Boolean.FALSE;

      try
      {
        // The inner finally hands the connection back even when the version lookup throws, and the
        // outer catch then only logs.
        lScmConn = getAppsDatabaseConnection(_context, lTarget);
        try
        {
          lScmVersion = getWFVersion(_context, lScmConn);
        }
        finally
        {
          returnAppsDatabaseConnection(_context, lScmConn);
        }
        lScmConn = null;
        if (!JavaUtil.isNullOrEmpty(lScmVersion))
        {
          if (lScmVersion.compareTo("2.6.2") >= 0)
            lFlag = Boolean.TRUE;
        }
      }
      catch (Exception ex)
      {
        Logger.println(ex, 1);
      }
      lRenderData.put(RENDER_WAIT, lFlag);
    }
    return lRenderData;
  }

  /**
   * Returns the per-page form table that maintainFormState writes and that getFormData,
   * populateNameValueTable and prepareBeforeSubmit read. It is cached under the container's "key"
   * entry plus the buffer constant. The first call creates and caches an empty Hashtable.
   */
  protected static Hashtable getNameValueTable(BajaContext ctx, Page inPage) throws Exception
  {
    String lDebugLoc = "getNameValueTable";
    String lOamLog = oamLogCntx(clNm, lDebugLoc, ctx);
    Logger.println(lOamLog, "In", 1);

    Hashtable lContainer =getContainer(ctx, inPage);
    String lBufferKey =
        append((String) lContainer.get("key"), D_FORM_BUFFER_KEY);

    Object lBObj = getCachedObject(ctx, lBufferKey);
    if (lBObj == null)
    {
      Logger.println(lOamLog, "lBObj == null", 1);
      lBObj = new Hashtable();
      // Set a lifetime 10 minutes for the buffer.
      long lLifeTime = 10 * 60 * 1000;
      // 10 * 60 * 1000 gives 600000 ms. The table is cached as soon as it is created, so the
      // callers above fetch this cached entry instead of building a separate empty table each
      // time.
      setCachedObject(ctx, lBufferKey, lBObj, lLifeTime);
    }

    Logger.println(lOamLog, "Out", 1);
    return (Hashtable) lBObj;
  }

  /**
   * Copies every parameter of the submit event into the form table. Posted names overwrite earlier
   * values, while names that are not posted keep the values loaded from the job or from an earlier
   * submit.
   */
  protected static void maintainFormState(BajaContext ctx, Page inPage,
                                          PageEvent ev) throws Throwable
  {
    String lDebugLoc = "maintainFormState";
    String lOamLog = oamLogCntx(clNm, lDebugLoc, ctx);
    Logger.println(lOamLog, "In", 1);

    Hashtable lFormStateHash = getNameValueTable(ctx, inPage);

    for (Enumeration e = ev.getParameterNames(); e.hasMoreElements(); )
    {
      String lName = (String) e.nextElement();
      // Null or empty parameters are stored as "", so later equals checks on posted fields do not
      // meet null.
      lFormStateHash.put(lName, destroyNull(ev.getParameter(lName)));
      if (DEBUG)
        Logger.println(lName + "\t" + ev.getParameter(lName), 0);
    }
    Logger.println(lOamLog, "Out", 1);
  }

  /**
   * Returns "" for null or empty input and a new String with the same characters otherwise, so
   * callers can use the result without a null check.
   */
  private static String destroyNull(String pParam)
  {
    String lParam = null;

    if (DEBUG)
    {
      Logger.println( "destryNull: ", "pParam: " + pParam, 0);
    }

    if (JavaUtil.isNullOrEmpty(pParam))
      lParam = new String("");
    else
      lParam = new String(pParam);
    return lParam;
  }

  /**
   * The inverse of the equals("Y") checks in prepareBeforeSubmit, so flags survive a
   * load-and-resubmit unchanged.
   */
  private static String convertToYN(boolean pParam)
  {
    if (pParam)
      return "Y";
    else
      return "N";
  }

    /**
     * Rebuilds the current page with the same name and every property decoded, so the redisplay
     * keeps TYPE, MODE, JOB and target. The rendering callbacks then find the same container and
     * form table.
     */
    protected static EventResult samePage(BajaContext context, Page inPage)
    {
      Dictionary lProps = inPage.getProperties();
      String lPgName = inPage.getName();
      Enumeration lEnum = lProps.keys();
      Page lNotifPage = new Page(lPgName);

      while (lEnum.hasMoreElements())
      {
        // Clean up the passed property then put it in the page to pass to
        // the libray method.
        String lKey = (String) lEnum.nextElement();
        // Each value is decoded before it is set on the new page, so the properties carry their
        // decoded values.
        String lValue =PageUtil.getDecodedProperty(context, inPage, lKey);
        lNotifPage.setProperty(lKey, lValue);
      }

    return new EventResult(lNotifPage);
    }

} //end WfCreateEditJobHandler
