package oracle.apps.fnd.wf.diagnose;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.base.DBUtility;
import oracle.apps.jtf.regress.qatool.base.DiagBase;
import oracle.apps.jtf.regress.qatool.base.TestFailedException;
import oracle.apps.jtf.regress.qatool.report.Report;

/**
 * Diagnostic test that, given an item type and key, prints one report section for each query
 * below, covering the workflow item, its child items and its notifications. Every query binds the
 * type to :1 and the key to :2, in that order, so the two setString calls in each method must keep
 * that order. The child and error-process queries match the pair against the parent columns
 * instead of the item's own.
 */
public class WorkflowItemDetail extends DiagBase
{
  public static final String RCS_ID="$Header: WorkflowItemDetail.java 120.0 2008/03/06 09:00:30 wfuser noship $";

  /**
   * Used only as the prefix of the location text passed to printException.
   */
  private static final String CLASS_NAME="FNDWFItem";

  // Parameters
  private String itemType;
  private String itemKey;

  // SQL Statement Variables
  private static final String VALIDATE_ITEM_SQL = new StringBuffer()
    .append("select count(*) ")
    .append("from  WF_ITEMS ")
    .append("where ITEM_TYPE = :1 ")
    .append("and   ITEM_KEY = :2 ")
    .toString();

  private static final String ITEM_DETAILS_SQL = new StringBuffer()
    .append("select  ITM.ITEM_TYPE              \"Item Type\" ")
    .append(",ITM.ITEM_KEY               \"Item Key\" ")
    .append(" ,ITM.USER_KEY               \"User Key\" ")
    .append(" ,ITM.ROOT_ACTIVITY          \"Root Activity\" ")
    .append(",ITM.ROOT_ACTIVITY_VERSION  \"Activity Version\" ")
    .append(",ITM.PARENT_ITEM_TYPE       \"Parent Type\" ")
    .append(",ITM.PARENT_ITEM_KEY        \"Parent Key\" ")
    .append(",ITM.PARENT_CONTEXT         \"Parent Context\" ")
    .append(",to_char(ITM.BEGIN_DATE,'DD-MON-RR HH24:MI:SS') \"Begin Date\" ")
    .append(",to_char(ITM.END_DATE,'DD-MON-RR HH24:MI:SS')   \"End Date\" ")
    .append(",ITM.OWNER_ROLE             \"Owner Role\" ")
    .append("from WF_ITEMS  ITM ")
    .append("where ITM.ITEM_TYPE = :1 ")
    .append("and ITM.ITEM_KEY  = :2 ")
    .toString();

  /**
   * Binds the requested item's type and key against the PARENT columns, so this lists the items
   * started as children of the requested item and never the item itself.
   */
  private static final String CHILD_ITEM_DETAILS_SQL = new StringBuffer()
    .append(" select ITM.ITEM_TYPE \"Item Type\" ")
    .append(" ,ITM.ITEM_KEY \"Item Key\" ")
    .append(" ,ITM.USER_KEY \"User Key\" ")
    .append(" ,ITM.ROOT_ACTIVITY \"Root Activity\" ")
    .append(" ,ITM.ROOT_ACTIVITY_VERSION \"Activity Version\" ")
    .append(" ,ITM.PARENT_ITEM_TYPE \"Parent Type\" ")
    .append(" ,ITM.PARENT_ITEM_KEY \"Parent Key\" ")
    .append(" ,ITM.PARENT_CONTEXT \"Parent Context\" ")
    .append(" ,to_char(ITM.BEGIN_DATE,'DD-MON-RR HH24:MI:SS') \"Begin Date\" ")
    .append(" ,to_char(ITM.END_DATE,'DD-MON-RR HH24:MI:SS') \"End Date\" ")
    .append(" ,ITM.OWNER_ROLE \"Owner Role\" ")
    .append(" from WF_ITEMS  ITM ")
    .append(" where ITM.PARENT_ITEM_TYPE = :1 ")
    .append(" AND ITM.PARENT_ITEM_KEY  = :2 ")
    .toString();

  /**
   * Lists every stored value of the item's attributes, including values that have no matching
   * definition, because the (+) outer joins keep the ATV rows and leave the ATR columns null.
   * Value takes the text first, then the number, then the date in DD-MON-YYYY hh24:mi:ss form.
   * Type concatenates one letter for each empty column (T for text, N for number, D for date) and
   * decodes the result. A text-only value gives 'ND' and shows TEXT. A number-only value gives
   * 'TD' and shows NUMBER. A date-only value gives 'TN' and shows DATE. Any other combination,
   * such as all three empty, shows null.
   */
  private static final String ITEM_ATTRIBUTES_SQL = new StringBuffer()
    .append("select  ATV.NAME                   \"Name\" ") // Name
    .append(" ,nvl(text_value, nvl(to_char(number_value),to_char(date_value,'DD-MON-YYYY hh24:mi:ss'))) \"Value\" ") // Value
    // Type
    .append(" ,decode( decode(nvl(text_value, 'T'),'T','T',NULL) || ")
    .append(" decode(nvl(to_char(NUMBER_value), 'N'),'N','N',NULL) || ")
    .append("decode(nvl(to_char(DATE_value), 'D'),'D','D',NULL), 'ND', 'TEXT', 'TD', 'NUMBER', 'TN', 'DATE', NULL) ")
    .append("\"Type\" ")
    // ATR Type
    .append(",ATR.TYPE                                 \"ATR Type\" ")
    // Display Name
    .append(",ATR.DISPLAY_NAME                         \"Display Name\" ")
    .append("from  WF_ITEM_ATTRIBUTE_VALUES   ATV, WF_ITEM_ATTRIBUTES_VL      ATR ")
    .append("where ATV.ITEM_TYPE = ATR.ITEM_TYPE(+) ")
    .append("and  ATV.NAME      = ATR.NAME(+) ")
    .append("and ATV.ITEM_TYPE = :1 ")
    .append("and ATV.ITEM_KEY  = :2 ")
    .append("order by 1 ") // Name
    .toString();

  private static final String ITEM_ATTRIBUTE_EVENTS_SQL = new StringBuffer()
    .append("select  ATV.NAME                 \"Name\" ") // Name
    .append(" ,ATR.TYPE                \"ATR Type\" ") // ATR Type
    .append(",ATR.DISPLAY_NAME        \"Display Name\" ") // Display Name
    .append("   ,ATV.EVENT_VALUE         \"Event Value\" ")
    .append("from  WF_ITEM_ATTRIBUTE_VALUES   ATV, WF_ITEM_ATTRIBUTES_VL      ATR ")
    .append("where ATV.ITEM_TYPE   = ATR.ITEM_TYPE(+) ")
    .append("and ATV.NAME      = ATR.NAME(+) ")
    .append("and ATV.ITEM_TYPE = :1 ")
    .append("and ATV.ITEM_KEY  = :2 ")
    .append("and ATR.TYPE      = 'EVENT' ")
    .append("order by 1 ") // Name
    .toString();

  /**
   * The two date conditions pick the activity version that was in effect when the item began. That
   * version must start on or before the item's begin date and end after it, with an open END_DATE
   * counted as SYSDATE. Without them, a row would be returned for each version of the activity.
   */
  private static final String ACTIVITY_ATTRIBUTE_VALUES_SQL = new StringBuffer()
    .append("select   ")
    .append("   WFA1.DISPLAY_NAME    \"Activity Name\" ") // Activity Name
    .append("  , WAV.NAME             \"Name\" ") // Name
    .append("  , WAV.VALUE_TYPE       \"Type\" ") // Type
    .append("  , WAV.TEXT_VALUE       \"Text Value\" ") // Text Value
    .append("  , WAV.NUMBER_VALUE     \"Number Value\" ") // Number Value
    .append("  , WAV.DATE_VALUE       \"Date Value\" ") // Date Value
    // Instance ID
    .append("  , WFP.INSTANCE_ID      \"Instance ID\" ")
    .append("from WF_ITEM_ACTIVITY_STATUSES WFS ") // Workflow Item Activity Statuses
    .append("  , WF_PROCESS_ACTIVITIES     WFP ") // Workflow Process Activities
    .append("  , WF_ITEMS                  WFI ") // Workflow Items
    .append("  , WF_ACTIVITY_ATTR_VALUES   WAV ")
    .append("  , WF_ACTIVITIES_VL          WFA1 ")
    .append("where  ")
    .append(" WFI.ITEM_TYPE           = :1 ") // Item Type Parameter
    .append("and  WFI.item_key            = :2 ") // Item Key Parameter
    .append("and  WFS.ITEM_TYPE           = WFI.ITEM_TYPE ")
    .append("and  WFS.item_key            = WFI.item_key  ")
    .append("and  WFS.PROCESS_ACTIVITY    = WFP.INSTANCE_ID  ")
    .append("and  WAV.PROCESS_ACTIVITY_ID = WFP.INSTANCE_ID  ")
    .append("and  WFP.ACTIVITY_NAME       = WFA1.NAME ")
    .append("and  WFP.ACTIVITY_ITEM_TYPE  = WFA1.ITEM_TYPE ")
    .append("and  WFA1.BEGIN_DATE        <= WFI.BEGIN_DATE ")
    .append("and  nvl(WFA1.END_DATE,SYSDATE) > WFI.BEGIN_DATE ")
    .toString();

  /**
   * Activity is shown as the process name and the instance label joined by '/'. The outer join on
   * notifications keeps activities that have no notification, leaving the NID status column null.
   * An activity version with no end date always passes the end date check, because nvl substitutes the
   * item's begin date plus one day, which is later than any non-null begin date. Rows come out in
   * execution order, with execution_time breaking ties between equal begin dates.
   */
  private static final String ITEM_ACTIVITY_STATUSES_INTERNAL_SQL = new       StringBuffer()
    .append("select  ap.name||'/'||pa.instance_label       \"Activity\" ") // Activity
    .append("        , ias.process_activity                        \"Instance ID\" ") // Instance ID
    .append("        , ias.activity_status                         \"Status\" ") // Status
    .append("        , ias.activity_result_code                    \"Result\" ") // Result
    .append("        , ias.assigned_user                           \"Assigned User\" ") // Assigned User
    .append("        , ias.notification_id                         \"Notification ID (NID)\" ") // Notify ID (NID)
    .append("        , ntf.status                                  \"Status\" ") // NID Status
    .append("        , to_char(ias.begin_date,'DD-MON HH24:MI:SS') \"Begin Date\" ") // Begin Date
    .append("        , to_char(ias.end_date,'DD-MON HH24:MI:SS')   \"End Date\" ") // End Date
    .append("from    wf_item_activity_statuses ias ") // Workflow Item Activity Statuses
    .append("        , wf_process_activities pa ") // Workflow Process Activities
    .append("        , wf_activities ac ")
    .append("        , wf_activities ap ")
    .append("        , wf_items i ")
    .append("        , wf_notifications ntf ")
    .append("where   ias.item_type = :1 ") // Item Type Parameter
    .append("and     ias.item_key  = :2 ") // Item Key Parameter
    .append("and     ias.process_activity    = pa.instance_id ")
    .append("and     pa.activity_name        = ac.name ")
    .append("and     pa.activity_item_type   = ac.item_type ")
    .append("and     pa.process_name         = ap.name ")
    .append("and     pa.process_item_type    = ap.item_type ")
    .append("and     pa.process_version      = ap.version ")
    .append("and     i.item_type             = ias.item_type ")
    .append("and     i.item_key              = ias.item_key ")
    .append("and     i.begin_date            >= ac.begin_date  ")
    .append("and     i.begin_date            < nvl(ac.end_date, i.begin_date+1) ")
    .append("and     ntf.notification_id(+)  = ias.notification_id ")
    .append("order by ias.begin_date, ias.execution_time ")
    .toString();

  private static final String ITEM_ACTIVITY_STATUSES_DISPLAY_SQL = new StringBuffer()
    .append("select  WFA.DISPLAY_NAME           \"Process Name\" ") //Workflow Process Name
    .append(", WFA1.DISPLAY_NAME          \"Activity Name\" ") // Workflow Process Activity Name
    .append(", WF_CORE.ACTIVITY_RESULT(WFA1.RESULT_TYPE,WFS.ACTIVITY_RESULT_CODE) \"Result\" ") // Workflow Activity Result
    .append(", LKP.MEANING                \"Status\" ") // Status Lookup Meaning
    .append(", WFS.NOTIFICATION_ID        \"Notification ID\" ") // Workflow Notification ID
    .append(", to_char(WFS.BEGIN_DATE,'DD-MON HH24:MI:SS') \"Begin Date\" ") // Workflow Begin Date
    .append(", to_char(WFS.END_DATE,'DD-MON HH24:MI:SS') \"End Date\" ") // Workflow End Date
    .append(", decode(nvl(rawtohex(WFS.OUTBOUND_QUEUE_ID),'@777') ") // Outbound Queue flag
    .append(",'@777','N' ")
    .append(",'Y') ")
    .append("            \"Outbound Queue\" ")
    .append(", decode(nvl(WFS.ERROR_NAME,'@777') ") // Workflow Error Name
    .append(",'@777','N' ")
    .append(",'Y') ")
    .append("            \"Error\" ")
    .append(" from  WF_ITEM_ACTIVITY_STATUSES WFS ") // Workflow Item Activity Statuses
    .append(", WF_PROCESS_ACTIVITIES     WFP ") // Workflow Process Activities
    .append(", WF_ACTIVITIES_VL          WFA ") // Workflow Process Name
    .append(", WF_ACTIVITIES_VL          WFA1 ") // Workflow Activity Name
    .append(", WF_ITEMS                  WFI ") // Workflow Items
    .append(", WF_LOOKUPS                LKP ") // Workflow Status Lookups
    .append("where   ")
    .append("WFI.ITEM_TYPE              = :1 ") // Item Type Parameter
    .append("and  WFI.item_key            = :2 ") // Item Key Parameter
    .append("and  WFS.ITEM_TYPE           = WFI.ITEM_TYPE ")
    .append("and  WFS.item_key            = WFI.item_key  ")
    .append("and  WFS.PROCESS_ACTIVITY    = WFP.INSTANCE_ID  ")
    .append("and  WFP.PROCESS_ITEM_TYPE   = WFA.ITEM_TYPE  ")
    .append("and  WFP.PROCESS_NAME        = WFA.NAME  ")
    .append("and  WFP.PROCESS_VERSION     = WFA.VERSION  ")
    .append("and  WFP.ACTIVITY_ITEM_TYPE  = WFA1.ITEM_TYPE  ")
    .append("and  WFP.ACTIVITY_NAME       = WFA1.NAME ")
    .append("and  WFA1.BEGIN_DATE         <= WFI.BEGIN_DATE ")
    .append("and  nvl(WFA1.END_DATE,SYSDATE) > WFI.BEGIN_DATE ")
    .append("and  LKP.LOOKUP_TYPE = 'WFENG_STATUS' ")
    .append("and  LKP.LOOKUP_CODE = WFS.ACTIVITY_STATUS ")
    .append("order by WFS.ITEM_KEY, WFS.BEGIN_DATE, EXECUTION_TIME ")
    .toString();

  /**
   * Only activities whose status is exactly 'ERROR' are listed. The item must have begun inside
   * the activity version's date range. A null end date becomes one day after the item's begin
   * date, so open-ended versions always qualify.
   */
  private static final String ERROR_STACK_SQL = new StringBuffer()
    .append("select ")
    .append(" ac.name                  \"Activity\" ") // Activity
    .append(", ias.activity_result_code \"Result\" ") // Result
    .append(", ias.error_name           \"Error Name\" ") // Error Name
    .append(", ias.error_message        \"Error Message\" ") //Error Message
    .append(", ias.error_stack          \"Error Stack\" ") // Error Stack
    .append("from ")
    .append(" wf_item_activity_statuses ias ") // Workflow Item Activity Statuses
    .append(", wf_process_activities pa ") // Workflow Process Activities
    .append(", wf_activities ac ")
    .append(", wf_activities ap ")
    .append(", wf_items i ")
    .append("where   ias.item_type = :1 ") // Item Type Parameter
    .append("and     ias.item_key  = :2 ") // Item Key Parameter
    .append("and     ias.activity_status     = 'ERROR' ")
    .append("and     ias.process_activity    = pa.instance_id ")
    .append("and     pa.activity_name        = ac.name ")
    .append("and     pa.activity_item_type   = ac.item_type ")
    .append("and     pa.process_name         = ap.name ")
    .append("and     pa.process_item_type    = ap.item_type ")
    .append("and     pa.process_version      = ap.version ")
    .append("and     i.item_type             = ias.item_type ")
    .append("and     i.item_key              = ias.item_key ")
    .append("and     i.begin_date            >= ac.begin_date  ")
    .append("and     i.begin_date            < nvl(ac.end_date, i.begin_date+1) ")
    .append("order by ias.begin_date, ias.execution_time")
    .toString();

  /**
   * The binds are the requested item's type and key, matched against the parent columns, so these
   * rows come from its child items. The subquery keeps only the child item types named as
   * ERROR_ITEM_TYPE on a process holding an activity of the parent whose status is 'ERROR'. It
   * applies the same effective-version window, using the parent's own begin date.
   */
  private static final String ACTIVITY_STATUSES_FOR_WORKFLOW_ERROR_PROCESSES_SQL = new StringBuffer()
    .append("select  ")
    .append("WFS.ITEM_TYPE || '-' || WFS.ITEM_KEY               \"Error Type-Key\" ") // Error Item Type-Key
    .append(", WFA.DISPLAY_NAME           \"Error Process Name\" ") //Error Process Name
    .append(", WFA1.DISPLAY_NAME          \"Error Activity Name\" ") // Workflow Process Activity Name
    .append(", WF_CORE.ACTIVITY_RESULT(WFA1.RESULT_TYPE,WFS.ACTIVITY_RESULT_CODE) \"Result\" ") // Workflow Activity Result
    .append(", LKP.MEANING                \"Activity Status\" ") // Status Lookup Meaning
    .append(", WFS.NOTIFICATION_ID        \"Notification ID\" ") // Workflow Notification ID
    .append(", WFS.ASSIGNED_USER          \"Assigned User\" ") //Assigned User
    .append(", to_char(WFS.BEGIN_DATE,'DD-MON HH24:MI:SS') \"Begin Date\" ") // Workflow Begin Date
    .append(", to_char(WFS.END_DATE,'DD-MON HH24:MI:SS') \"End Date\" ") // Workflow End Date
    .append("from WF_ITEM_ACTIVITY_STATUSES WFS ") // Workflow Item Activity Statuses
    .append(", WF_PROCESS_ACTIVITIES     WFP ") // Workflow Process Activities
    .append(", WF_ACTIVITIES_VL          WFA ") // Workflow Error Process Name
    .append(", WF_ACTIVITIES_VL          WFA1 ") // Workflow Error Activity Name
    .append(", WF_LOOKUPS                LKP ") // Workflow Status Lookups
    .append(", WF_ITEMS                  WFI ") // Workflow Items
    .append("where  ")
    .append(" WFS.ITEM_TYPE          = WFI.ITEM_TYPE ")
    .append("and  WFS.item_key           = WFI.ITEM_KEY  ")
    .append("and  WFS.PROCESS_ACTIVITY   = WFP.INSTANCE_ID  ")
    .append("and  WFP.PROCESS_ITEM_TYPE  = WFA.ITEM_TYPE  ")
    .append("and  WFP.PROCESS_NAME       = WFA.NAME  ")
    .append("and  WFP.PROCESS_VERSION    = WFA.VERSION  ")
    .append("and  WFP.ACTIVITY_ITEM_TYPE = WFA1.ITEM_TYPE  ")
    .append("and  WFP.ACTIVITY_NAME      = WFA1.NAME ")
    .append("and  WFA1.BEGIN_DATE        <= WFI.BEGIN_DATE ")
    .append("and  nvl(WFA1.END_DATE,SYSDATE) > WFI.BEGIN_DATE ")
    .append("and  LKP.LOOKUP_TYPE = 'WFENG_STATUS' ")
    .append("and  LKP.LOOKUP_CODE = WFS.ACTIVITY_STATUS ")
    .append("and  WFI.PARENT_ITEM_TYPE = :1 ")
    .append("and  WFI.PARENT_ITEM_KEY  = :2 ")
    .append("and  WFI.ITEM_TYPE in ")
    .append("(select WFAE.ERROR_ITEM_TYPE ")
    .append("from WF_ITEM_ACTIVITY_STATUSES WFSE ") // Workflow Item Activity Statuses
    .append(", WF_PROCESS_ACTIVITIES     WFPE ") // Workflow Process Activities
    .append(", WF_ACTIVITIES_VL          WFAE ") // Workflow Error Process Name
    .append(", WF_ACTIVITIES_VL          WFA1E ") // Workflow Error Activity Name
    .append(", WF_ITEMS                  WFIE ") // Workflow Items
    .append("where   ")
    .append("WFIE.ITEM_TYPE           = WFI.PARENT_ITEM_TYPE ")
    .append("and  WFIE.item_key            = WFI.PARENT_ITEM_KEY ")
    .append("and  WFSE.ITEM_TYPE           = WFIE.ITEM_TYPE  ")
    .append("and  WFSE.item_key            = WFIE.item_key  ")
    .append("and  WFSE.PROCESS_ACTIVITY   = WFPE.INSTANCE_ID  ")
    .append("and  WFPE.PROCESS_ITEM_TYPE  = WFAE.ITEM_TYPE  ")
    .append("and  WFPE.PROCESS_NAME       = WFAE.NAME  ")
    .append("and  WFPE.PROCESS_VERSION    = WFAE.VERSION  ")
    .append("and  WFPE.ACTIVITY_NAME      = WFA1E.NAME ")
    .append("and  WFA1E.BEGIN_DATE        <= WFIE.BEGIN_DATE ")
    .append("and  nvl(WFA1E.END_DATE,SYSDATE) > WFIE.BEGIN_DATE ")
    .append("and  WFSE.ACTIVITY_STATUS = 'ERROR') ")
    .append("order by WFS.ITEM_KEY, WFS.BEGIN_DATE, EXECUTION_TIME ")
    .toString();

  /**
   * One row for each distinct combination of process activity, label and result code in the
   * history table, with Count holding how many history rows share that combination. For example,
   * three history rows for one activity with the same result show as a single row with Count 3.
   * The outer join keeps history rows that have no matching process activity row, and those rows
   * show a null label.
   */
  private static final String ITEM_ACTIVITY_STATUS_HISTORY_SUMMARY_SQL = new   StringBuffer()
    .append("select count(*)            \"Count\" ")
    .append(",STH.PROCESS_ACTIVITY     \"Process Activity\" ")
    .append(",PRA.INSTANCE_LABEL       \"Activity Label\" ")
    .append(",STH.ACTIVITY_RESULT_CODE \"Activity Result Code\" ")
    .append("from  wf_item_activity_statuses_h STH ")
    .append(", wf_process_activities       PRA ")
    .append("where STH.item_type   = :1 ")
    .append("and  STH.item_key     = :2 ")
    .append("and  PRA.instance_id(+)  = STH.process_activity ")
    .append("group by STH.process_activity, PRA.instance_label, STH.activity_result_code")
    .toString();

  /**
   * The IN subquery lists each notification once, even when several activity status rows point to
   * the same notification. Status rows with no notification id match nothing.
   */
  private static final String NOTIFICATIONS_SQL = new StringBuffer()
    .append("select  NTF.NOTIFICATION_ID                 \"Notification ID\" ")
    .append(",NTF.CONTEXT                        \"Context\" ")
    .append(",NTF.GROUP_ID                       \"Group ID\" ")
    .append(",NTF.STATUS                         \"Status\" ")
    .append(",NTF.MAIL_STATUS                    \"Mails Status\" ")
    .append(",NTF.MESSAGE_TYPE                   \"Message Type\" ")
    .append(",NTF.MESSAGE_NAME                   \"Message Name\" ")
    .append(",NTF.ACCESS_KEY                     \"Access Key\" ")
    .append(",NTF.PRIORITY                       \"Priority\" ")
    .append(",NTF.BEGIN_DATE                     \"Begin Date\" ")
    .append(",NTF.END_DATE                       \"End Date\" ")
    .append(",NTF.DUE_DATE                       \"Due Date\" ")
    .append(",NTF.CALLBACK                       \"Callback\" ")
    .append(",NTF.RECIPIENT_ROLE                 \"Recipient Role\" ")
    .append(",NTF.RESPONDER                      \"Responder\" ")
    .append(",NTF.ORIGINAL_RECIPIENT             \"Original Recipient\" ")
    .append(",NTF.FROM_USER                      \"From User\" ")
    .append(",NTF.TO_USER                        \"To User\" ")
    .append(",NTF.SUBJECT                        \"Subject\" ")
    .append("from WF_NOTIFICATIONS          NTF ")
    .append("where NTF.NOTIFICATION_ID in ")
    .append("(select notification_id ")
    .append("from wf_item_activity_statuses ")
    .append("where ITEM_TYPE = :1 ")
    .append("and   ITEM_KEY  = :2) ")
    .toString();

  public WorkflowItemDetail()
{
    super.setTestName("Workflow Item Details");
    super.setTestDesc("Use this test to collect data " +
      "about a workflow item and its associated notifications.");
    super.setValidApplications(new int[]{ 0,
      1 });

    this.version.addClassName("oracle.apps.jtf.regress.qatool.base.DBUtility");
    this.version.addClassName("oracle.apps.fnd.wf.diagnose.FNDWFItemTypeLov");
    this.version.addClassName("oracle.apps.fnd.wf.diagnose.FNDWFItemKeyLov");
  } // WorkflowItemDetail()


  // setupInputs()
  //
  // Defines the inputs for this test. The setupInputs method makes
  // a call to the super method to add the inputs from parent classes,
  // then adds the inputs for this test.
 protected void setupInputs()
  {
    // add parent inputs
    super.setupInputs();

    // add this test's inputs
    this.addInput(new QATestInput("Item Type", new WorkflowItemTypeLov()));
    // These labels must match the keys that runSupportTest reads from the report context, "Item
    // Type" and "Item Key"; otherwise the fields are left unset.
    this.addInput(new QATestInput("Item Key", new WorkflowItemKeyLov()));
  } // setupInputs


  /**
   * Stores the parameters in fields before anything else, because every query method reads them
   * instead of taking arguments. The sections print in a fixed order. A SQLException in any
   * section is rethrown as TestFailedException, and the later sections are not printed.
   */
  public void runSupportTest(Report report) {
    //
    // Declare local variables
    //
    ResultSet          rset = null;
    PreparedStatement  pstmt = null;
    // flags
    int                columnCount = 0;

    //
    // Grab the parameters from the request
    //
    this.itemType = report.getReportContext().get("Item Type");
    this.itemKey = report.getReportContext().get("Item Key");

    // validateWorkflowItem accepts only a single matching row. A pair that matches nothing and a
    // pair that matches several rows both take the else branch, which prints one error and no
    // sections.
    if (this.validateWorkflowItem(report)) {
      this.displayWFItemDetails(report);
      this.displayChildItemDetails(report);
      this.displayWFItemAttributes(report);
      this.displayWFItemAttributesEvents(report);
      this.displayWFActivityAttributesValues(report);
      this.displayWFItemActivityStatusesInternal(report);
      this.displayWFItemActivityStatusesDisplay(report);
      this.displayWFItemErrorStack(report);
      this.displayWFActivityStatusesForErrorProcesses(report);
      this.displayWFItemActivityStatusHistorySummary(report);
      this.displayWFNotifications(report);
    } else {
      report.printError("No record with item type = " + this.itemType + " and item key = " + this.itemKey +
                        " was found", "Please use the list of values to select parameters for this test.");
    }

  } // runSupportTest()


  /**
   * Validates if the item in question exists in wf_items table
   * @param Report
   * @return boolean is valid item or not.
   */
  public boolean validateWorkflowItem(Report report) {
    ResultSet rset = null;
    PreparedStatement pstmt = null;

    boolean itemExists = false;

    try {
      pstmt = report.getConnection().prepareStatement(this.VALIDATE_ITEM_SQL);
      pstmt.setString(1, this.itemType);
      pstmt.setString(2, this.itemKey);

      rset = pstmt.executeQuery();
      // count(*) always yields a row, so this branch runs for any successful query. itemExists
      // becomes true only through the count check.
      if(rset.next()){
        // The item exists only if exactly one record matches
        if(rset.getInt(1)==1) {
          itemExists = true;
        } else {
          itemExists = false;
        }
      } // if rset has a result

    } catch(SQLException sqle) {
      report.printException(sqle, "caught in " + CLASS_NAME + ".validateWorkflowItem");
      // Prints the exception, then rethrows it so the test is marked failed. Every display method
      // below follows the same pattern.
      throw new TestFailedException(sqle);
    } finally {
      // close the resultset and statement
      if(rset != null) { try { rset.close(); } catch(SQLException sqle){/*do nothing*/} }
      if(pstmt != null) { try { pstmt.close(); } catch(SQLException sqle){/*do nothing*/} }
    } // try-catch-finally

    return itemExists;
  } // validateWorkflowItem


  /**
   * Displays the details of the item the user requested
   * from the wf_items table.  If the item does not exist,
   * an error is printed instead.
   * @param Report
   * @return void
   */
  public void displayWFItemDetails(Report report) {
    ResultSet rset = null;
    PreparedStatement pstmt = null;

    report.beginSection("Workflow Item Details");

    try {
      pstmt = report.getConnection().prepareStatement(this.ITEM_DETAILS_SQL);
      pstmt.setString(1, this.itemType);
      pstmt.setString(2, this.itemKey);

      rset = pstmt.executeQuery();
      // isBeforeFirst is true only when the result set holds at least one row and none has been
      // read yet. It tests for an empty result without consuming the first row that
      // displayResultSet needs.
      if(rset.isBeforeFirst()) {
        DBUtility.displayResultSet(report, "Workflow Item Details", rset, true);
      } else {
        // After validateWorkflowItem has succeeded, this branch is reached only if the row
        // disappeared between the two queries.
        report.printError("No record with item type = " + this.itemType + " and item key = " + this.itemKey +
                          " was found", "Please use the list of values to select parameters for this test.");
      }
      // The finally block closes these again. Closing an already closed JDBC result set or
      // statement has no effect, so the second close matters only when an exception skipped this
      // one.
      rset.close();
      pstmt.close();

    } catch(SQLException sqle) {
      report.printException(sqle, "caught in " + CLASS_NAME + ".displayWFItemDetails");
      throw new TestFailedException(sqle);
    } finally {
      // close the resultset and statement
      if(rset != null) { try { rset.close(); } catch(SQLException sqle){/*do nothing*/} }
      if(pstmt != null) { try { pstmt.close(); } catch(SQLException sqle){/*do nothing*/} }
    } // try-catch-finally

    report.endSection();
  } // displayWFItemDetails


  /**
   * Displays the child details of the item the user requested
   * from wf_items table
   * @param Report
   * @return void
   */
  public void displayChildItemDetails(Report report) {
    ResultSet rset = null;
    PreparedStatement pstmt = null;

    report.beginSection("Workflow Child Item Details");

    try {
      pstmt = report.getConnection().prepareStatement(this.CHILD_ITEM_DETAILS_SQL);
      pstmt.setString(1, this.itemType);
      pstmt.setString(2, this.itemKey);

      rset = pstmt.executeQuery();
      if(rset.isBeforeFirst()) {
        DBUtility.displayResultSet(report, "Workflow Child Item Details", rset, true);
      } else {
        report.printNotice("No child item records were found for item type = " +
                           this.itemType + " and item key = " + this.itemKey);
      }
      rset.close();
      pstmt.close();

    } catch(SQLException sqle) {
      report.printException(sqle, "caught in " + CLASS_NAME + ".displayChildItemDetails");
      throw new TestFailedException(sqle);
    } finally {
      // close the resultset and statement
      if(rset != null) { try { rset.close(); } catch(SQLException sqle){/*do nothing*/} }
      if(pstmt != null) { try { pstmt.close(); } catch(SQLException sqle){/*do nothing*/} }
    } // try-catch-finally

    report.endSection();
  } // displayChildItemDetails


  /**
   * Displays the workflow item attributes for the item
   * the user requested.
   * @param Report
   * @return void
   */
  public void displayWFItemAttributes(Report report) {
    ResultSet rset = null;
    PreparedStatement pstmt = null;

    report.beginSection("Workflow Item Attributes");

    try {
      pstmt = report.getConnection().prepareStatement(this.ITEM_ATTRIBUTES_SQL);
      pstmt.setString(1, this.itemType);
      pstmt.setString(2, this.itemKey);

      rset = pstmt.executeQuery();
      if(rset.isBeforeFirst()) {
        DBUtility.displayResultSet(report, "Workflow Item Attributes", rset, true);
      } else {
        report.printNotice("No item attribute records were found for item type = " + this.itemType + " and item key = " + this.itemKey);
      }
      rset.close();
      pstmt.close();

    } catch(SQLException sqle) {
      report.printException(sqle, "caught in " + CLASS_NAME + ".displayWFItemAttributes");
      throw new TestFailedException(sqle);
    } finally {
      // close the resultset and statement
      if(rset != null) { try { rset.close(); } catch(SQLException sqle){/*do nothing*/} }
      if(pstmt != null) { try { pstmt.close(); } catch(SQLException sqle){/*do nothing*/} }
    } // try-catch-finally

    report.endSection();
  } // displayWFItemAttributes


  /**
   * Displays the event attributes for the item
   * the user requested.
   * @param Report
   * @return void
   */
  public void displayWFItemAttributesEvents(Report report) {
    ResultSet rset = null;
    PreparedStatement pstmt = null;

    report.beginSection("Workflow Item Attributes Events");

    try {
      pstmt = report.getConnection().prepareStatement(this.ITEM_ATTRIBUTE_EVENTS_SQL);
      pstmt.setString(1, this.itemType);
      pstmt.setString(2, this.itemKey);

      rset = pstmt.executeQuery();
      if(rset.isBeforeFirst()) {
        DBUtility.displayResultSet(report, "Workflow Item Attributes Events", rset, true);
      } else {
        report.printNotice("No item attribute event records were found for item type = " + this.itemType + " and item key = " + this.itemKey);
      }
      rset.close();
      pstmt.close();

    } catch(SQLException sqle) {
      report.printException(sqle, "caught in " + CLASS_NAME + ".displayWFItemAttributesEvents");
      throw new TestFailedException(sqle);
    } finally {
      // close the resultset and statement
      if(rset != null) { try { rset.close(); } catch(SQLException sqle){/*do nothing*/} }
      if(pstmt != null) { try { pstmt.close(); } catch(SQLException sqle){/*do nothing*/} }
    } // try-catch-finally

    report.endSection();
  } // displayWFItemAttributesEvents


  /**
   * Displays the attribute values of the workflow activities
   * for the given item type and key.
   * @param Report
   * @return void
   */
  public void displayWFActivityAttributesValues(Report report) {
    ResultSet rset = null;
    PreparedStatement pstmt = null;

    report.beginSection("Workflow Activity Attributes Values");

    try {
      pstmt = report.getConnection().prepareStatement(this.ACTIVITY_ATTRIBUTE_VALUES_SQL);
      pstmt.setString(1, this.itemType);
      pstmt.setString(2, this.itemKey);

      rset = pstmt.executeQuery();
      if(rset.isBeforeFirst()) {
        DBUtility.displayResultSet(report, "Workflow Activity Attributes Values", rset, true);
      } else {
        report.printNotice("No activity records were found for item type = " + this.itemType + " and item key = " + this.itemKey);
      }
      rset.close();
      pstmt.close();

    } catch(SQLException sqle) {
      report.printException(sqle, "caught in " + CLASS_NAME + ".displayWFActivityAttributesValues");
      throw new TestFailedException(sqle);
    } finally {
      // close the resultset and statement
      if(rset != null) { try { rset.close(); } catch(SQLException sqle){/*do nothing*/} }
      if(pstmt != null) { try { pstmt.close(); } catch(SQLException sqle){/*do nothing*/} }
    } // try-catch-finally

    report.endSection();
  } // displayWFActivityAttributesValues


  /**
   * Displays the activity statuses, with their internal
   * values, for the given item type and key.
   * @param Report
   * @return void
   */
  public void displayWFItemActivityStatusesInternal(Report report) {
    ResultSet rset = null;
    PreparedStatement pstmt = null;

    report.beginSection("Workflow Item Activities Statuses (Internal Values)");

    try {
      pstmt = report.getConnection().prepareStatement(this.ITEM_ACTIVITY_STATUSES_INTERNAL_SQL);
      pstmt.setString(1, this.itemType);
      pstmt.setString(2, this.itemKey);

      rset = pstmt.executeQuery();
      // display the records if there is a record returned
      if(rset.isBeforeFirst()) {
        DBUtility.displayResultSet(report,
          "Workflow Item Activities Statuses (Internal Values)", rset, true);
      } else {
        report.printNotice("No activity status records were found for item type = " + this.itemType + " and item key = " + this.itemKey);
      }
      rset.close();
      pstmt.close();

    } catch(SQLException sqle) {
      report.printException(sqle, "caught in " + CLASS_NAME + ".displayWFITemActivityStatusesInternal");
      throw new TestFailedException(sqle);
    } finally {
      // close the resultset and statement
      if(rset != null) { try { rset.close(); } catch(SQLException sqle){/*do nothing*/} }
      if(pstmt != null) { try { pstmt.close(); } catch(SQLException sqle){/*do nothing*/} }
    } // try-catch-finally

    report.endSection();
  } // displayWFItemActivityStatusesInternal


  /**
   * Displays the activity statuses, with their display
   * values, for the given item type and key.
   * @param Report
   * @return void
   */
  public void displayWFItemActivityStatusesDisplay(Report report) {
    ResultSet rset = null;
    PreparedStatement pstmt = null;

    report.beginSection("Workflow Item Activities Statuses (Display Values)");

    try {
      pstmt = report.getConnection().prepareStatement(this.ITEM_ACTIVITY_STATUSES_DISPLAY_SQL);
      pstmt.setString(1, this.itemType);
      pstmt.setString(2, this.itemKey);

      rset = pstmt.executeQuery();
      // display the records if there is a record returned
      if(rset.isBeforeFirst()) {
        DBUtility.displayResultSet(report,
          "Workflow Item Activities Statuses (Display Values)", rset, true);
      } else {
        report.printNotice("No activity status records were found for item type = " + this.itemType + " and item key = " + this.itemKey);
      }
      rset.close();
      pstmt.close();

    } catch(SQLException sqle) {
      report.printException(sqle, "caught in " + CLASS_NAME + ".displayWFItemActivityStatusesDisplay");
      throw new TestFailedException(sqle);
    } finally {
      // close the resultset and statement
      if(rset != null) { try { rset.close(); } catch(SQLException sqle){/*do nothing*/} }
      if(pstmt != null) { try { pstmt.close(); } catch(SQLException sqle){/*do nothing*/} }
    } // try-catch-finally

    report.endSection();
  } // displayWFItemActivityStatusesDisplay


  /**
   * Displays the error stack of the activities in error
   * for the given item type and key.
   * @param Report
   * @return void
   */
  public void displayWFItemErrorStack(Report report) {
    ResultSet rset = null;
    PreparedStatement pstmt = null;

    report.beginSection("Workflow Item Error Stack");

    try {
      pstmt = report.getConnection().prepareStatement(this.ERROR_STACK_SQL);
      pstmt.setString(1, this.itemType);
      pstmt.setString(2, this.itemKey);

      rset = pstmt.executeQuery();
      // display the records if there is a record returned
      if(rset.isBeforeFirst()) {
        DBUtility.displayResultSet(report,
          "Workflow Item Error Stack", rset, true);
      } else {
        report.printNotice("No error records were found for item type = " + this.itemType + " and item key = " + this.itemKey);
      }
      rset.close();
      pstmt.close();

    } catch(SQLException sqle) {
      report.printException(sqle, "caught in " + CLASS_NAME + ".displayWFItemErrorStack");
      throw new TestFailedException(sqle);
    } finally {
      // close the resultset and statement
      if(rset != null) { try { rset.close(); } catch(SQLException sqle){/*do nothing*/} }
      if(pstmt != null) { try { pstmt.close(); } catch(SQLException sqle){/*do nothing*/} }
    } // try-catch-finally

    report.endSection();
  } // displayWFItemErrorStack


  /**
   * Displays the activity statuses of the error processes
   * started for the given item type and key.
   * @param Report
   * @return void
   */
  public void displayWFActivityStatusesForErrorProcesses(Report report) {
    ResultSet rset = null;
    PreparedStatement pstmt = null;

    report.beginSection("Activity Statuses for Processes in Error");

    try {
      pstmt = report.getConnection().prepareStatement(this.ACTIVITY_STATUSES_FOR_WORKFLOW_ERROR_PROCESSES_SQL);
      pstmt.setString(1, this.itemType);
      pstmt.setString(2, this.itemKey);

      rset = pstmt.executeQuery();
      // display the records if there is a record returned
      if(rset.isBeforeFirst()) {
        DBUtility.displayResultSet(report,
          "Activity Statuses for Processes in Error", rset, true);
      } else {
        // The rows here belong to child items, but the message names the requested parent item
        // because that is what the binds hold.
        report.printNotice("No activity status records were found for item type = " + this.itemType + " and item key = " + this.itemKey);
      }
      rset.close();
      pstmt.close();

    } catch(SQLException sqle) {
      report.printException(sqle, "caught in " + CLASS_NAME + ".displayWFActivityStatusesForErrorProcesses");
      throw new TestFailedException(sqle);
    } finally {
      // close the resultset and statement
      if(rset != null) { try { rset.close(); } catch(SQLException sqle){/*do nothing*/} }
      if(pstmt != null) { try { pstmt.close(); } catch(SQLException sqle){/*do nothing*/} }
    } // try-catch-finally

    report.endSection();
  } // displayWFActivityStatusesForErrorProcesses


  /**
   * Displays a summary of the activity status history
   * for the given item type and key.
   * @param Report
   * @return void
   */
  public void displayWFItemActivityStatusHistorySummary(Report report) {
    ResultSet rset = null;
    PreparedStatement pstmt = null;

    report.beginSection("Activity Status Historical Summary");

    try {
      pstmt = report.getConnection().prepareStatement(this.ITEM_ACTIVITY_STATUS_HISTORY_SUMMARY_SQL);
      pstmt.setString(1, this.itemType);
      pstmt.setString(2, this.itemKey);

      rset = pstmt.executeQuery();
      // display the records if there is a record returned
      if(rset.isBeforeFirst()) {
        DBUtility.displayResultSet(report,
          "Activity Status Historical Summary", rset, true);
      } else {
        report.printNotice("No historical activity records were found for item type = " + this.itemType + " and item key = " + this.itemKey);
      }
      rset.close();
      pstmt.close();

    } catch(SQLException sqle) {
      report.printException(sqle, "caught in " + CLASS_NAME + ".displayWFItemActivityStatusHistorySummary");
      throw new TestFailedException(sqle);
    } finally {
      // close the resultset and statement
      if(rset != null) { try { rset.close(); } catch(SQLException sqle){/*do nothing*/} }
      if(pstmt != null) { try { pstmt.close(); } catch(SQLException sqle){/*do nothing*/} }
    } // try-catch-finally

    report.endSection();
  } // displayWFItemActivityStatusHistorySummary


    /**
   * Displays all the workflow notifications for the given
   * item type and key.
   * @param Report
   * @return boolean whether any notifications were found
   */
  public boolean displayWFNotifications(Report report) {
    // Declare local variables
    ResultSet          rset = null;
    PreparedStatement  pstmt = null;
    // flags
    boolean            notificationsExist = false;
    int                columnCount = 0;

    report.beginSection("Notifications Summary");

    try {
      pstmt = report.getConnection().prepareStatement(this.NOTIFICATIONS_SQL);
      pstmt.setString(1, this.itemType);
      pstmt.setString(2, this.itemKey);

      rset = pstmt.executeQuery();
      // display the records if there is a record returned
      if(rset.isBeforeFirst()) {
        // Set only when at least one notification row exists; this is the value the method
        // returns.
        notificationsExist = true;
        DBUtility.displayResultSet(report, "Notifications", rset, true);
      } else {
        report.printNotice("No notification records were found for item type = " + this.itemType + " and item key = " + this.itemKey);
      }
      rset.close();
      pstmt.close();

    } catch(SQLException sqle) {
      report.printException(sqle, "caught in " + CLASS_NAME + ".displayWFNotifications");
      throw new TestFailedException(sqle);
    } finally {
      // close the resultset and statement
      if(rset != null) { try { rset.close(); } catch(SQLException sqle){/*do nothing*/} }
      if(pstmt != null) { try { pstmt.close(); } catch(SQLException sqle){/*do nothing*/} }
    } // try-catch-finally

    report.endSection();

    return notificationsExist;
  } // displayWFNotifications

} // WorkflowItemDetail
