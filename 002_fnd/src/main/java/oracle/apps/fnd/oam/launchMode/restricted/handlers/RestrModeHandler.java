/*
 * Drives the pages that add, edit and complete a scheduled restricted-mode downtime, and supplies
 * the data objects those pages render. All handlers share one RestrictedModeDetails object kept in
 * the handler container under a fixed key. It is created on first access and loaded from the
 * database only when the page carries an rm_id. Removing the container resets it. A submit
 * validates the form into that object, inserts or updates the record, refreshes the warning-start
 * profile option, flags the schedule list for refresh, generates the downtime HTML file and copies
 * it to other tiers, then commits and shows a message page. Validation failures come back on the
 * same page as field errors.
 */
package oracle.apps.fnd.oam.launchMode.restricted.handlers;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;

import oracle.apps.fnd.oam.launchMode.restricted.bobj.RestrictModeScehdule;
import oracle.apps.fnd.oam.launchMode.restricted.bobj.RestrictedModeFileGenerator;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.launchMode.restricted.OAMRestrictedModeUtil;
import oracle.apps.fnd.oam.sdk.launchMode.restricted.RestrictModeCommonHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.CpUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.files.FNDFSUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.ui.UIEventResult;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.MessageData;

/**
 * Page handler for the components of the  Restricted Mode on demand interface
 */

public class RestrModeHandler extends OAMHandler
{
  public static final String RCS_ID = "$Header: RestrModeHandler.java 120.3.12020000.2 2013/07/18 16:42:34 appsdev ship $";

  /**
   * Resource bundle that every user-facing string in this handler is read from, covering both page
   * messages and the field labels attached to validation errors.
   */
  private static final String RB_RM =
    "oracle.apps.fnd.oam.launchMode.restricted.resources.RestrictedModeResourceBundle";

 private static final String CF_VIEW_SCHLD =
    "RSTMD_SCHD_DETAILS.VIEW_SCHLD";

   //====================================================================
  // doSubmit
  //====================================================================

  /**
   * This method Update/Add any Restricted mode records
   */
  public static EventResult doSubmit(BajaContext ctx, Page  page,
                                     PageEvent pe) throws Throwable
  {
    String lLC =
      OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler",
                            "doSubmit", ctx);
    Logger.println(lLC, "In", 0);
    Connection lConn = null;
    RestrictedModeDetails lRMD = null;
    // Any exception in the steps below, from reading the form through the commit, lands in the
    // catch and shows an error page instead of the schedule page. The restricted-mode check is
    // made before anything is written, and its result later decides whether the warning profile
    // option is refreshed.
    try
    {
      // Check whether the system is currently in restricted mode
      boolean lbInRestrictedMode = RestrictModeCommonHandler.isInRestrictedMode(ctx,page);

      // Get the Restricted mode Method scheduled details
      lRMD = getRestrictedModeDetails (ctx, page);

      // Get the database connection
      lConn = OAMHandler.getAppsDatabaseConnection(ctx, PageUtil.getDecodedPageProperty(ctx, page, "target"));

      // Set the data
      lRMD.setRestrictedModeValues(ctx, page, pe, lConn);

      // Prepare the result
      UIEventResult lUIER = new UIEventResult(page);

      // Get the completion message id

      if ( ! lRMD.DISPLAY_ERROR )
      {
        // Reached only when setRestrictedModeValues left DISPLAY_ERROR clear. The presence of the
        // rm_id page property then decides between insert and update.
        String lsCommonPageMessage = null;
        // No rm_id means a new schedule, so it is inserted. With an id, the cached details, which
        // were loaded from that record, are updated instead.
        if ( ! hasPPRestrModeID(ctx, page) )
        {
          // When the insert reports false, the connection is handed back here because this branch
          // returns before the common return further down. Only the failure text and a link back
          // are shown.
          if ( ! lRMD.addToDatabase(lConn) )
          {
            lsCommonPageMessage =
                   BajaUtil.getResourceBundleString("CANNOT_INSERT_SCHEDULE",
                                                    RB_RM, ctx);
            returnAppsDatabaseConnection(ctx, lConn);
            ArrayList laMsgs = new ArrayList(3);
                 laMsgs.add(lsCommonPageMessage);
            String lsPrevURL = PageUtil.generatePageURL(true, ctx, page,
                                                        "goToPreviousPage",
                                                        null);
            OAMMessages lOM  = new OAMMessages("info", laMsgs, lsPrevURL);
            // The container is removed before leaving, so the next visit rebuilds the cached
            // details from the database rather than reusing this edited copy.
            OAMHandler.removeContainer(ctx);
            return createMessagePage(ctx, lOM);
          }
          // The bundle text is a pattern, and its placeholder is filled with the start date once
          // everything else has succeeded.
          lsCommonPageMessage =
                 BajaUtil.getResourceBundleString("SUCCESS_INSERT_SCHEDULE",
                                                  RB_RM, ctx);
        }
        else
        {
          lRMD.updateDatabase(lConn);
          lsCommonPageMessage =
                 BajaUtil.getResourceBundleString("SUCCESS_EDIT_SCHEDULE",
                                                  RB_RM, ctx);
        }
        // Update/Delete the warning date for scheduled down time
        if ( ! lbInRestrictedMode )
        {
          // The site profile option is rewritten from the schedule's warning start date only when
          // the system is not already in restricted mode.
          synchUpForWarningMessageAPIS(ctx, page, lConn, lRMD.getScheduleWarningStartDate());
        }
        // All set to reload the page
        RestrictModeScehduleHandler.setRefreshScheduledList(ctx, page);

        // Generate the Down Time file
        String lsFileGenMessage = generateDownTimeHTMLFile(ctx, page,
                lRMD.getRestrictModeScehdule(), lConn);
        // The commit comes after the profile update and file generation, so the record write, the
        // profile value and anything the generator wrote through this connection are committed
        // together. A failed file generation does not block the commit, because
        // generateDownTimeHTMLFile returns its failure as text rather than throwing.
        lConn.commit();
        returnAppsDatabaseConnection ( ctx, lConn) ;

        // The bundle text is a MessageFormat pattern whose {0} receives the scheduled start date
        // converted to the user's time zone. For example, a pattern like 'Downtime at {0}' would
        // show the converted date in place of {0}.
        MessageFormat lMF   = new MessageFormat(lsCommonPageMessage);
        lsCommonPageMessage =
        lMF.format(new Object[]
        { OAMHandler.convertServerToUserTimezoneString(ctx,lRMD.getScheduleStartDate()) });
        // The message page lists two lines: the save outcome, then the file-generation outcome,
        // which is either success text or a formatted failure.
        ArrayList laMsgs = new ArrayList(5);
             laMsgs.add(lsCommonPageMessage);
             laMsgs.add(lsFileGenMessage);
        String lsPrevURL = PageUtil.generatePageURL(true, ctx, page,
                                                    "goToPreviousPage", null);
        OAMMessages lOM  = new OAMMessages("info", laMsgs, lsPrevURL);
        OAMHandler.removeContainer(ctx);
        return createMessagePage(ctx, lOM);
      }
      else if ( lRMD.DISPLAY_ERROR )
      {
        // Prepare the message data
        MessageData lMD       = new MessageData();
        // Each flag raised by setRestrictedModeValues adds its own field error to the same
        // MessageData. A submit with both a bad start date and a bad expected end date therefore
        // shows two errors, each labelled with its field name.
        String lsFormField = null;
        String lsCommonPageMessage  = null;

        if ( lRMD.DISPLAY_START_DATE_ERROR )
        {
          lsFormField         = BajaUtil.getResourceBundleString("ST_DATE",  RB_RM, ctx);
          lsCommonPageMessage = BajaUtil.getResourceBundleString("MSG_INVALID_START_DATE", RB_RM, ctx);
          lMD.addError(lsFormField, lsCommonPageMessage, null, null, lsCommonPageMessage);
        }
        if ( lRMD.DISPLAY_START_DATE_CURR_ERROR )
        {
          lsFormField         = BajaUtil.getResourceBundleString("ST_DATE",  RB_RM, ctx);
          lsCommonPageMessage = BajaUtil.getResourceBundleString("MSG_INVALID_START_DATE_CURRENT", RB_RM, ctx);
          lMD.addError(lsFormField, lsCommonPageMessage, null, null, lsCommonPageMessage);
        }
        if ( lRMD.DISPLAY_WARNING_DATE_ERROR )
        {
          lsFormField         = BajaUtil.getResourceBundleString("WARN_START_DATE",  RB_RM, ctx);
          lsCommonPageMessage = BajaUtil.getResourceBundleString("MSG_INVALID_WARNING_DATE", RB_RM, ctx);
          lMD.addError(lsFormField, lsCommonPageMessage, null, null, lsCommonPageMessage);
        }
        if ( lRMD.DISPLAY_EXP_END_DATE_ERROR )
        {
          lsFormField         = BajaUtil.getResourceBundleString("EXP_END_DATE",  RB_RM, ctx);
          lsCommonPageMessage = BajaUtil.getResourceBundleString("MSG_INVALID_EXP_END_DATE", RB_RM, ctx);
          lMD.addError(lsFormField, lsCommonPageMessage, null, null, lsCommonPageMessage);
        }
        if ( lRMD.DISPLAY_EXP_END_DATE_CURR_ERROR )
        {
          lsFormField         = BajaUtil.getResourceBundleString("EXP_END_DATE",  RB_RM, ctx);
          lsCommonPageMessage = BajaUtil.getResourceBundleString("MSG_INVALID_EXP_END_DATE_CURRENT", RB_RM, ctx);
          lMD.addError(lsFormField, lsCommonPageMessage, null, null, lsCommonPageMessage);
        }

        // This check and the next one share the MSG_WARNING_MESSAGE_NAME text and differ only in
        // the field label attached to it.
        if ( lRMD.DISPLAY_DOWNTIME_MESSAGE_NAME_ERROR )
        {
          lsFormField         = BajaUtil.getResourceBundleString("EXP_DOWNTIME_MESSAGE_NAME",  RB_RM, ctx);
          lsCommonPageMessage = BajaUtil.getResourceBundleString("MSG_WARNING_MESSAGE_NAME", RB_RM, ctx);
          lMD.addError(lsFormField, lsCommonPageMessage, null, null, lsCommonPageMessage);
        }

        if ( lRMD.DISPLAY_WARNING_MESSAGE_NAME_ERROR )
        {
          lsFormField         = BajaUtil.getResourceBundleString("EXP_WARNING_MESSAGE_NAME",  RB_RM, ctx);
          lsCommonPageMessage = BajaUtil.getResourceBundleString("MSG_WARNING_MESSAGE_NAME", RB_RM, ctx);
          lMD.addError(lsFormField, lsCommonPageMessage, null, null, lsCommonPageMessage);
        }

        // The errors ride on a UIEventResult for the same page. The container is not removed on
        // this path, so the next render reads the same cached details object.
        lUIER.setDataProvider(lMD.toDataProvider());
      }
      // Only the validation-error path reaches this point; both success paths return their message
      // page earlier.
      returnAppsDatabaseConnection ( ctx, lConn) ;
      return lUIER;
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      return createErrorPage(ctx, e.getMessage());
    }
  }

  //====================================================================
  // doAddNotes
  //====================================================================

  /**
   * This method Update/Add any Notes details
   */
  public static EventResult doAddNotes(BajaContext ctx, Page  page,
                                       PageEvent pe) throws Throwable
  {
    String lLC =
      OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler",
                            "doAddNotes", ctx);
    Logger.println(lLC, "In", 0);

    Connection lConn = null;
    UIEventResult lUIER = null;
    RestrictedModeDetails lRMD = null;
    try
    {
      // Get the Restricted mode Method scheduled details
      lRMD = getRestrictedModeDetails (ctx, page);

      // Get the database connection
      lConn = OAMHandler.getAppsDatabaseConnection(ctx, PageUtil.getDecodedPageProperty(ctx, page, "target"));

      // Set the data
      lRMD.setRestrictedModeNotes(ctx, page, pe, lConn);

      // Without a notes error, the same page is rendered again through a plain EventResult with no
      // message data.
      if ( ! lRMD.NOTES_ERROR )
      {
        returnAppsDatabaseConnection ( ctx, lConn) ;
        return new EventResult(page);
      }
      else if ( lRMD.NOTES_ERROR )
      {
        // Prepare the result
        lUIER = new UIEventResult(page);

        // Prepare the message data
        MessageData lMD       = new MessageData();
        String lsFormField = null;
        String lsCommonPageMessage  = null;

        // The notes error text is added only when DISPLAY_START_DATE_ERROR is also set; otherwise
        // the result carries an empty MessageData.
        if ( lRMD.DISPLAY_START_DATE_ERROR )
        {
          lsFormField         = BajaUtil.getResourceBundleString("NOTES",  RB_RM, ctx);
          lsCommonPageMessage = BajaUtil.getResourceBundleString("MSG_INVALID_NOTES", RB_RM, ctx);
          lMD.addError(lsFormField, lsCommonPageMessage, null, null, lsCommonPageMessage);
        }
        lUIER.setDataProvider(lMD.toDataProvider());
      }
      returnAppsDatabaseConnection ( ctx, lConn) ;
      return lUIER;
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      return createErrorPage(ctx, e.getMessage());
    }
  }


  //====================================================================
  // doComplete
  //====================================================================

  /**
   * This method completes the down time
   */
  public static EventResult doComplete(BajaContext ctx, Page  page,
                                       PageEvent pe) throws Throwable
  {
    String lLC =
      OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler",
                            "doComplete", ctx);
    Logger.println(lLC, "In", 0);

    Connection lConn = null;
    RestrictedModeDetails lRMD = null;
    try
    {
      // Get the Restricted mode Method scheduled details
      lRMD = getRestrictedModeDetails (ctx, page);

      // Get the database connection
      lConn = OAMHandler.getAppsDatabaseConnection(ctx, PageUtil.getDecodedPageProperty(ctx, page, "target"));

      // Set the Actual end date
      lRMD.doComplete(ctx, page, pe, lConn);

      // Prepare the result
      UIEventResult lUIER = new UIEventResult(page);

      // Get the completion message id
      if ( ! lRMD.DISPLAY_ACTUAL_END_DATE_ERROR_ALL )
      {
        // DISPLAY_ACTUAL_END_DATE_ERROR_ALL being clear means the actual end date passed the
        // checks made by the details object's doComplete, so the downtime can be completed.
        String lsCommonPageMessage = null;

        // Completion runs only for an existing schedule identified by the rm_id page property.
        if ( hasPPRestrModeID(ctx, page) )
        {
          lRMD.completeDowntime(lConn);
          lsCommonPageMessage =
                 BajaUtil.getResourceBundleString("SUCCESS_COMPLETE_SCHEDULE",
                                                  RB_RM, ctx);
        }
        // The completion is committed before the profile sync, and the sync has its own commit
        // below. A failure in the sync therefore leaves the completion already saved.
        lConn.commit();
        if ( ! RestrictModeScehduleHandler.isInRestrictedMode(ctx, page) )
        {
          synchUpForWarningMessageAPIS(ctx, page, lConn, lRMD.getScheduleWarningStartDate());
        }
        RestrictModeScehduleHandler.setRefreshScheduledList(ctx, page);
        lConn.commit();
        returnAppsDatabaseConnection ( ctx, lConn) ;

        // {0} receives the actual end date as a Date, which MessageFormat renders in its short
        // date-time style. Unlike doSubmit, no time-zone conversion is applied.
        MessageFormat lMF   = new MessageFormat(lsCommonPageMessage);
        lsCommonPageMessage =
        lMF.format(new Object[]
                   { lRMD.getScheduleActualEndDate() });
        ArrayList laMsgs = new ArrayList(5);
             laMsgs.add(lsCommonPageMessage);
        String lsPrevURL = PageUtil.generatePageURL(true, ctx, page,
                                                    "goToPreviousPage", null);
        OAMMessages lOM  = new OAMMessages("info", laMsgs, lsPrevURL);
        OAMHandler.removeContainer(ctx);
        return createMessagePage(ctx, lOM);
      }
      else if ( lRMD.DISPLAY_ACTUAL_END_DATE_ERROR )
      {
         // Prepare the message data
        MessageData lMD       = new MessageData();
        String lsFormField = null;
        String lsCommonPageMessage  = null;
        // Shows the general invalid actual end date message against the actual end date field.
        lsFormField         = BajaUtil.getResourceBundleString("ACTUAL_END_DATE",  RB_RM, ctx);
        lsCommonPageMessage = BajaUtil.getResourceBundleString("MSG_INVALID_ACTUAL_END_DATE", RB_RM, ctx);
        lMD.addError(lsFormField, lsCommonPageMessage, null, null, lsCommonPageMessage);
        lUIER.setDataProvider(lMD.toDataProvider());
      }
      // Checked independently of the branch above, with its own MessageData. When this flag is
      // raised, its start-related message is the provider set last on the result.
      if ( lRMD.DISPLAY_ACTUAL_END_DATE_ERROR_START )
      {
         // Prepare the message data
        MessageData lMD       = new MessageData();
        String lsFormField = null;
        String lsCommonPageMessage  = null;
        lsFormField         = BajaUtil.getResourceBundleString("ACTUAL_END_DATE",  RB_RM, ctx);
        lsCommonPageMessage = BajaUtil.getResourceBundleString("MSG_INVALID_ACTUAL_END_DATE_START", RB_RM, ctx);
        lMD.addError(lsFormField, lsCommonPageMessage, null, null, lsCommonPageMessage);
        lUIER.setDataProvider(lMD.toDataProvider());
      }
      returnAppsDatabaseConnection ( ctx, lConn) ;
      return lUIER;
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      return createErrorPage(ctx, e.getMessage());
    }
  }

  //====================================================================
  // getRestrictedModeObject
  //====================================================================

  /**
   * This method creates the Restricted Method Details object.
   */
  public static DataObject getRestrictedModeObject (RenderingContext rc,
                                                    String serverMode,
                                                    String targetEntity)
  {
    BajaContext ctx    = BajaRenderingContext.getBajaContext(rc);
    Logger.println(OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler",
                              "getRestrictedModeObject", ctx),
                              "In", 0);
    DataObject dObj = null;
    try
    {
      // This is a render-time provider: any failure is logged and null is returned, and the page
      // renders without this data.
      Page page = BajaRenderingContext.getPage (rc);
      Connection lConn = null;
          // This connection is passed to the details object. getRestrictedModeDetails may open its
          // own short-lived connection first when it has to load the record.
          lConn = OAMHandler.getAppsDatabaseConnection(ctx, PageUtil.getDecodedPageProperty(ctx, page, "target"));
      RestrictedModeDetails lRMD = getRestrictedModeDetails(ctx, page);

      dObj = lRMD.getRestrictedModeObject (rc, serverMode, targetEntity, lConn);
      returnAppsDatabaseConnection ( ctx, lConn) ;
    }
    catch ( Exception e )
    {
      Logger.println(e, 3);
    }
    return dObj;
  }

   //====================================================================
  // getRestrictedModeDetails
  //====================================================================

  /**
   * This method returns the cached Restricted Method Details object,
   * creating it when not present.
   */
  private static RestrictedModeDetails getRestrictedModeDetails
                            ( BajaContext   ctx, Page page ) throws Exception
  {
    String lLC =
      OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler",
                            "RestrictedModeDetails", ctx);
    Logger.println(lLC, "In", 0);
    Connection lConn = null;

    // Because the lookup uses a fixed key, every handler in this class works on the same details
    // object until the container is removed, as happens on a message page or goToPreviousPage.
    Hashtable lCont     = getContainer(ctx);
    String lsContainId  = "RMmthdDetails";
    RestrictedModeDetails lRMD = (RestrictedModeDetails)lCont.get(lsContainId);
    if (lRMD == null)
    {
      lRMD = new RestrictedModeDetails();

      // Without rm_id the new object stays unloaded, for entering a new schedule. With it, the
      // record is read once, and notes are included only on detail pages.
      if ( hasPPRestrModeID(ctx, page ) )
      {
        lConn = OAMHandler.getAppsDatabaseConnection(ctx, PageUtil.getDecodedPageProperty(ctx, page, "target"));
        String lsRestrMode = PageUtil.getDecodedPageProperty(ctx, page, "rm_id");
        lRMD.setRestrModeId ( lsRestrMode);
        lRMD.getRestrictedModeValues(lConn, lsRestrMode,
                                     shallRetrievNotes(ctx, page));
        returnAppsDatabaseConnection ( ctx, lConn) ;
      }
      // The object is cached whether or not it was loaded, so later calls skip the database until
      // the container is cleared.
      lCont.put(lsContainId, lRMD);
    }
    return lRMD;
  }

  //====================================================================
  // shallRetrievNotes
  //====================================================================

  /**
   * This method checks whether it should get the notes described.
   */
  private static boolean shallRetrievNotes ( BajaContext   ctx, Page page )
  {
    boolean lbNotes = false;
    // True only when the page name contains rmDetails at an index above zero. A name with a prefix
    // before rmDetails qualifies; a name starting with rmDetails does not.
    if (page.getName().indexOf("rmDetails") > 0)
    {
      lbNotes = true;
    }
    return lbNotes;
  }

  //====================================================================
  // goToPreviousPage
  //====================================================================

  /**
   * This method cleans the container and goes to the previous page
   */
  public static EventResult goToPreviousPage(BajaContext ctx, Page  page,
                                             PageEvent pe) throws Throwable
  {
    String lLC =
      OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler",
                            "goToPreviousPage", ctx);
    Logger.println(lLC, "In", 0);

    EventResult lEvtRes = null;
    try
    {
      // Clearing the container first means the cached details and display object do not carry over
      // to the next visit to these pages.
      OAMHandler.removeContainer(ctx);
      lEvtRes = OAMHandler.goToPreviousPage(ctx, page, pe);

    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      lEvtRes = createErrorPage(ctx, e.getMessage());
    }
    finally
    {
      // Because the return sits in finally, 'Out' is logged and a result is returned on both
      // paths: either the navigation result or the error page.
      Logger.println(lLC, "Out", 0);
      return lEvtRes;
    }
  }


  //====================================================================
  // hasPPRestrModeID
  //====================================================================

  /**
   * This method returns if page parameter has a down time id
   */
  protected  static boolean hasPPRestrModeID(BajaContext ctx, Page page)
  {
    Logger.println("hasPPRestrModeID", "In", 0);

    boolean bHasId = false;
    // rm_id counts as present only when JavaUtil.isNullOrEmpty rejects it, so an empty decoded
    // value is treated as a new schedule.
    String  lsRessionMode =
     PageUtil.getDecodedPageProperty(ctx, page, "rm_id");
      if ( !JavaUtil.isNullOrEmpty(lsRessionMode))
        bHasId = true;

    return bHasId;
  }

   //====================================================================
  // getScheduleDetails
  //====================================================================

  /**
   * This method creates the Schedule Details object.
   */
  public static DataObject getScheduleDetails (RenderingContext rc,
                                                    String serverMode,
                                                    String targetEntity)
  {
    BajaContext ctx    = BajaRenderingContext.getBajaContext(rc);
    Logger.println(OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler",
                              "getScheduleDetails", ctx),
                              "In", 0);
    DataObject dObj = null;
    try
    {
      Page page = BajaRenderingContext.getPage (rc);
      RestrictedModeDetails lRMD = null;
      Connection lConn = null;

        // This uses a separate container key and a fresh details object, so the read-only display
        // never alters the cached object used by the edit handlers.
        Hashtable lCont     = getContainer(ctx);
        String lsContainId  = "RMmthdDetails.DO";
        dObj = (DataObject)lCont.get(lsContainId);
        // The display object is rebuilt when nothing is cached or the page was reloaded, so a
        // reload picks up changes saved elsewhere.
        if ( dObj == null || OAMHandler.isPageReloaded( ctx ) )
        {
          lRMD = new RestrictedModeDetails();
          lConn = OAMHandler.getAppsDatabaseConnection(ctx, PageUtil.getDecodedPageProperty(ctx, page, "target"));
          String lsRestrMode = PageUtil.getDecodedPageProperty(ctx, page, "rm_id");
          lRMD.setRestrModeId ( lsRestrMode);
          lRMD.getRestrictedModeValues(lConn, lsRestrMode,
                                     shallRetrievNotes(ctx, page));
          // The last argument tells the display object whether the system is currently outside
          // restricted mode.
          dObj = lRMD.toDataObjectForDisplay (rc, serverMode, targetEntity, lConn, ! RestrictModeCommonHandler.isInRestrictedMode(ctx,page));
          returnAppsDatabaseConnection ( ctx, lConn) ;
          // The display object is cached only when the schedule status is not 'S'. With status
          // 'S', it is rebuilt from the database on every render.
          if ( ! JavaUtil.areEqual (lRMD.getRestrictModeScehdule().get_status(), "S") )
          {
            lCont.put(lsContainId, dObj);
          }
        }
    }
    catch ( Exception e )
    {
      Logger.println(e, 3);
    }
    return dObj;
  }

 //================================================================
  // getScheduleDetailsForComplete
  //================================================================

/**
  * This method creates a scheduleDetails object and will be
  * restricted mode details reader only.
  */
  public static DataObject getScheduleDetailsForComplete(
                                                    RenderingContext rc,
                                                    String serverMode,
                                                    String targetEntity)
  {
    BajaContext ctx    = BajaRenderingContext.getBajaContext(rc);
    Logger.println(OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler",
                              "getRestrictedModeObject", ctx),
                              "In", 0);
    DataObject dObj = null;
    try
    {
      Page page = BajaRenderingContext.getPage (rc);
      Connection lConn = null;
          lConn = OAMHandler.getAppsDatabaseConnection(ctx, PageUtil.getDecodedPageProperty(ctx, page, "target"));
      RestrictedModeDetails lRMD = getRestrictedModeDetails(ctx, page);

      // This reads from the same cached details as the edit handlers, so it reflects values set
      // during this container's lifetime.
      dObj = lRMD.getDataObjectForComplete (rc, serverMode, targetEntity, lConn);
      returnAppsDatabaseConnection ( ctx, lConn) ;
    }
    catch ( Exception e )
    {
      Logger.println(e, 3);
    }
    return dObj;
  }


   //====================================================================
  //  synchUpForWarningMessageAPIS
  //====================================================================

  /** This method stores the warning start time as a site level profile option value */

  public static void synchUpForWarningMessageAPIS(BajaContext ctx, Page page,
                                                 Connection lConn,
                                                 Date schedWarningStartDate
                                                 ) throws Exception

  {
    // Clear the Cache
    OAMRestrictedModeUtil.clearCache();

    // The restricted-mode cache is cleared before the write. A null warning date stores an empty
    // string; otherwise the value is the Date.toString form of the warning start.
    String lsWarningStDate = "";
    if ( schedWarningStartDate != null )
    {
      lsWarningStDate = String.valueOf (schedWarningStartDate);
    }
    // The value is written through the caller's connection and is committed by the caller's
    // commit, not here.
    CpUtil.setSiteLevelProfileOptionValue (lConn, "OAM_RM_WARNING_START_TIME", lsWarningStDate);
 }

  //====================================================================
  //  generateDownTimeHTMLFile
  //====================================================================

  /** This method generates the html file which will be used for down time. */

  static String generateDownTimeHTMLFile ( BajaContext ctx, Page page,
                                           RestrictModeScehdule scehdule,
                                           Connection lConn)
  {
    String lLC =
      OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler",
                            "generateDownTimeHTMLFile", ctx);
    Logger.println(lLC, "In", 0);

    String lsRC =null;
    String lsFailCode = null;

   // The document root is looked up in order: servlet init parameter, then servlet context
   // attribute, then the OA_HTML system property. The first non-null value wins.
   ServletConfig lConfig = BajaUtil.getServletConfig(ctx);
   String lsOA_HTML =  lConfig.getInitParameter("oracle.cabo.servlet.xml.UIXPATH");
   Logger.println("lOA_HTML from lConfig=" + lsOA_HTML, 0);
   if ( lsOA_HTML == null )
   {
      lsOA_HTML = (String)lConfig.getServletContext().getAttribute("oracle.cabo.servlet.xml.UIXPATH");
      Logger.println("lOA_HTML from ServletContext=" + lsOA_HTML, 0);
   }
   if ( lsOA_HTML  == null )
      lsOA_HTML  = System.getProperty  ( "OA_HTML") ;
    // When none of the three sources gives a path, nothing is generated and the returned text is
    // the OA_HTML_PATH_NULL message.
    if ( lsOA_HTML == null )
      lsRC = BajaUtil.getResourceBundleString("OA_HTML_PATH_NULL",
                                              RB_RM, ctx);
    else
    {
      // lsFailCode is advanced as each stage starts, so the catch reports the stage that failed:
      // generating the file, or writing it to the other tiers.
      try
      {
        // Set the code used in case of exception
        lsFailCode = "FAIL_HTML_FILE_GEN";

        // Get the locale
        Locale lLoc = ctx.getLocaleContext().getLocale();
        new RestrictedModeFileGenerator().generateHTMLFile(
           lsOA_HTML, scehdule, lConn, lLoc, ctx);
        lsRC =
               BajaUtil.getResourceBundleString("SUC_HTML_FILE_GEN",
                                                RB_RM, ctx);

        // Successfully HTMLFile  is generated, now write the files
        // to all the tiers.
        Logger.println(lLC, "Success fully Generated Down time page."+
                            " Writing on other hosts.", 1);
         // From here on, a failure is reported as a tier-write failure even though the local file
         // was already generated.
         lsFailCode ="FAIL_HTML_FILE_WRITE_TIER";
        // The first two entries of the gateway info go to the tier write. The database SID and the
        // local host name are passed alongside them.
        String [] lConn_Info = getGateWayInfo(ctx, page.getProperty("target"));
        String lSID  = getCurrentDataBaseSID(ctx);
        String lscwd = JavaUtil.getLocalHostNameOnly();
        // The same file-name list is used for both source and destination, each under s_oahtml, so
        // each tier receives the files under their generated names.
        String [] clFileName = RestrictedModeFileGenerator.getDwnHTMLFileRPTkn();

        FNDFSUtil.writeFileToTier(
          lConn,
          lConn_Info[0],
          lConn_Info[1],
          lSID ,     // SID
          "fnd_webfile.generic_text",
          lscwd,
          "s_oahtml",
           clFileName,
           "W",
          "s_oahtml",
          clFileName);
        // Completed writing files on other tier doc base.
        Logger.println(lLC, "Out", 1);
      }
      catch ( Exception e )
      {
        Logger.println(e, 3);
        // The failure text is a pattern whose {0} receives the exception message. It is returned
        // rather than thrown, so doSubmit still commits and shows it beside the save message.
        String lsFMsg = BajaUtil.getResourceBundleString(lsFailCode,
                                                RB_RM, ctx);
        MessageFormat lMF = new MessageFormat(lsFMsg);
        lsRC = lMF.format(new Object[]{e.getMessage()});
      }
    }

    return lsRC;
  }

  ///====================================================================
  // getRenderedItems
  //====================================================================

  /**
   * This method gets the rendered items for the page.
   */
  public static DataObject getRenderedItems (RenderingContext rc,
                                             String serverMode,
                                             String targetEntity)
  {
    BajaContext ctx    = BajaRenderingContext.getBajaContext(rc);
    Logger.println(OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler",
                              "getRenderedItems", ctx),
                              "In", 0);
    DataObject dObj = null;
    try
    {
      // The decoded target is read but not used. The rendered-items data comes from the shared
      // cached details for this page.
      Page page = BajaRenderingContext.getPage (rc);
      PageUtil.getDecodedPageProperty(ctx, page, "target");
      RestrictedModeDetails lRMD = getRestrictedModeDetails(ctx, page);

      dObj = lRMD.getRenderedItems (ctx, page);
    }
    catch ( Exception e )
    {
      Logger.println(e, 3);
    }
    return dObj;
  }

  ///====================================================================
  // getReadOnlyItems
  //====================================================================

  /**
   * This method gets the read only items for the page.
   */
  public static DataObject getReadOnlyItems (RenderingContext rc,
                                             String serverMode,
                                             String targetEntity)
  {
    BajaContext ctx    = BajaRenderingContext.getBajaContext(rc);
    Logger.println(OAMHandler.oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler",
                              "getReadOnlyItems", ctx),
                              "In", 0);
    DataObject dObj = null;
    try
    {
      Page page = BajaRenderingContext.getPage (rc);
      PageUtil.getDecodedPageProperty(ctx, page, "target");
      // As in getRenderedItems, the shared cached details decide which items are read-only. Any
      // failure is logged and null is returned.
      RestrictedModeDetails lRMD = getRestrictedModeDetails(ctx, page);

      dObj = lRMD.getReadOnlyItems (ctx, page);
    }
    catch ( Exception e )
    {
      Logger.println(e, 3);
    }
    return dObj;
  }


}
