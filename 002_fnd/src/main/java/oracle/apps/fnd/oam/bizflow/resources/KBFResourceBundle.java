/*
 * Supplies a fixed table of English display text for the business-flow monitoring pages, keyed by
 * short identifiers, through Java's standard ResourceBundle lookup. A caller obtains the bundle
 * and asks for a key; ListResourceBundle builds its lookup from the array that getContents hands
 * back. Many values hold numbered placeholders such as {0} and {1} that are not filled here, so
 * the caller must supply the arguments when formatting the text.
 */
package oracle.apps.fnd.oam.bizflow.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means that only getContents has to be written; key lookup, the list
 * of keys and the fallback to parent bundles are inherited from the library class. Lookups match
 * the key string exactly, with case mattering, so a caller asking for "bf_name" will not find
 * "BF_NAME".
 */
public class KBFResourceBundle extends ListResourceBundle

{
  /*
  ** Internal variable to hold the RCS ID
  */
  public static final String RCS_ID = "$Header: KBFResourceBundle.java 120.3 2005/08/18 08:39:23 auser noship $";

   /**
    * Each row is a two-element pair: the String key first, then the text it maps to. Placeholder
    * indexes count distinct arguments, not slots. For example, BF_ERROR_LOOP uses {0} twice and
    * {1} once, so two arguments fill all three places, and BF_EDIT_3PARAM needs three. The escaped
    * quotes in BF_DONE_TIP end up as plain double quotes in the text. The array is static and
    * shared by every instance, and its rows can still be changed even though the field is final.
    */
   static final Object[][] contents =
   {
       {"BF_COMP_NAME_LABEL", "{0} ({1} - {2})"},
       {"BF_FLOW_COMP", "Business Flows/Components"},
       {"BF_WIT_NAME_LABEL", "{0} (Item Type)"},
       {"BF_BFLOW_NAME_LABEL", "{0} (Business Flow)"},
       {"BF_ALERTS", "Alerts"},
       {"BF_ERRORED_REQUESTS", "Errored Requests"},
       {"BF_ERRORED_WORK_ITEMS", "Errored Work Items"},
       {"BF_METRICS", "Metrics"},
       {"BF_SETUP_STATUS", "Setup Status"},
       {"BF_METALINK_NOTES", "Metalink Notes"},
       {"BF_TUTOR_CONTENT", "Tutor Content"},
       {"BF_TEST_STATUS", "Test Status"},
       {"BF_DIAGNOSTIC_TESTS", "Diagnostic Tests"},
       {"BF_TREE_HEADER", "Business Flow: {0}: {1}"},
       {"BF_EDIT_TREE_HEADER", "Edit Business Flow: {0}: {1}"},
       {"BF_EDIT_MONITORED", "Edit Monitored Flows and Components"},
       {"BF_SELECTION_SHORTDESC", "Select {0}"},
       {"BF_KEY_BUSINESS_FLOWS", "Key Business Flows"},
       {"BF_KEY_BUSINESS_FLOWS_MON_HEADER", "Key Business Flows Monitoring: {0}"},
       {"BF_BUSINESS_FLOWS", "Business Flows"},
       {"BF_NAME", "Name"},
       {"BF_STATUS", "Status"},
       {"BF_VIEW_DETAILS", "View Details"},
       {"BF_UPDATE", "Update"},
       {"BF_SELECT_KBF_AND", "Select a Key Business Flow and ..."},
       {"BF_NO_FLOWS_FOUND", "No Key Business Flows found."},
       {"BF_ERR_REQ_TOPIC", "Errored Requests for {0}"},
       {"BF_EDIT_MONITORED_HEADER", "Edit Monitored Flows and Components for {0}: {1}"},
       {"BF_SUB_FLOWS", "Sub Flows"},
       {"BF_COMPONENTS", "Components"},
       {"BF_ITEM_TYPES", "Item Types"},
       {"BF_NO_SUB_FLOWS_FOUND", "No Sub Flows found."},
       {"BF_NO_COMPONENTS_FOUND", "No Components found."},
       {"BF_NO_ITEM_TYPES_FOUND", "No Item Types found."},
       {"BF_TEXT_SELECT_TO_MONITOR", "Select the Sub Flows, Components and Item Types that you would like to monitor."},
       {"BF_DESCRIPTION", "Description"},
       {"BF_TYPE", "Type"},
       {"BF_APPLICATION", "Application"},
       {"BF_APPLY", "Apply"},
       {"BF_CANCEL", "Cancel"},
       {"BF_EDIT_MONITORED_SUCCESS", "Monitored Sub Flows, Components and Item Types have been updated. Request {0} has been submitted to synchronize the Business Flow data. Your changes will be reflected upon the completion of this request. "},
       {"BF_Y", "Yes"},
       {"BF_N", "No"},
       {"BF_ENABLE_MONITORING","Enable Monitoring"},
       {"BF_MONITORING_ENABLED","Monitoring Enabled"},
       {"BF_UPDATE_MONITORED_HEADER", "Update Monitored Flows and Components: {0}"},
       {"BF_REVIEW_AND_SUBMIT_MONITORED_HEADER", "Review and Submit Monitored Flows and Components: {0}"},
       {"BF_REVIEW_AND_SUBMIT_MONITORED", "Review and Submit Monitored Flows and Components"},
       {"BF_VIEW_MONITORING_HEADER", "Monitored Flows and Components: {0}"},
       {"BF_WORK_ITEM_TYPE", "Work Item Type"},
       {"BF_NO_KNOWLEDGE_FOUND", "No Knowledge Items found."},
       {"BF_KNOWLEDGE_DETAILS", "Knowledge Details"},
      {"BF_NO_COMPONENTS_MAPPED", "Currently no components are mapped to this flow."},
      {"BF_TYPE", "Type"},
      {"BF_PRE_DEFINED", "Predefined"},
      {"BF_USER_DEFINED", "User defined"},
      {"BF_SCHEDULE", "Schedule"},
      {"BF_SETUP_MONITORING", "Setup Monitoring"},
      {"BF_KBF_DEFN_DOWNLOAD", "Definition Download"},
      {"BF_CATALOG_DOWNLOAD", "Knowledge Base Catalog Download"},
      {"BF_KBF_METRIC_ROLLUP", "Metrics Refresh"},
      {"BF_ERROR_LOOP", "Cannot add {0} as a child of {1} because {0} is already an ancestor of {1}."},
      {"BF_LAST_COLLECTED", "Last Collected"},
      {"BF_LAST_COLLECTED_TIP", "Last Collected column indicates the date on which metrics for the business flows were last collected."},
       {"DONE", "Done"},
      {"BF_CREATE_2PARAM", "Create :{0}:{1}"},
      {"BF_EDIT", "Edit {0}:{1}"},
      {"BF_EDIT_3PARAM", "Edit {0}:{1}:{2}"},
      {"BF_SUUCESS_EDIT", "Successfully Edited Business Flow {0}."},
      {"BF_SUUCESS_CREATE", "Successfully Created Business Flow {0}."},
      {"BF_GENERAL", "General"},
      {"BF_CHILDREN_ORDER", "Children Order"},
      {"BF_CHILDREN_ORDER_EDIT_TIP", "Set the children in the order in which they should appear under flow {0}."},
      {"BF_MODIFY_ORDER", "Modify Order"},
      {"BF_CHILDREN_ORDER_RO_TIP", "The children for {0} will be displayed in the following order from top to bottom within the flow heirarchy."},
      {"BF_CHILD_NAME", "Child Name"},
      {"BF_CHILD_ELEMENTS", "Child Elements"},
      {"BF_NO_CHILDREN_FOUND", "No child elements found."},
       {"PLEASE_SELECT_ITEM", "Please Select Child type to Add"},
       {"NEW_BF", "New Business Flow"},
       {"EXISTING_BF", "Existing Business Flow"},
       {"BF_COMPONENTS", "Components"},
       {"TITLE_SELECT_ITEM", "Add Child to {0}:{1}"},
       {"TITLE_ADD_CHILD", "Add Child to {0}:{1}:{2}"},
       {"BF_FLOW_NAME", "Business Flow Name"},
       {"BF_WORK_ITEM_TYPE_NAME", "Work Item Type Name"},
       {"BF_SUCESS_ADD_CHILD", "Successfully Added Child {0}-{1} to Business Flow {2}."},
       {"BF_VAL_CHILD_ALREADY_EXISTS", "{0} is an existing child of {1}. You cannot add the same child more than once to a flow."},
       {"BF_VAL_FLOW_ALREADY_EXISTS", "Flow with name {0} already exists. Please choose a different name."},
       {"BF_BUSINESS_FLOW", "Business Flow"},
       {"BF_ITEM_TYPE", "Item Type"},
       {"BF_NA", "N/A"},
       {"BF_REMOVE_CHILD_CONFIRM", "Remove {0} from {1}?"},
       {"BF_REMOVED_CHILD", "Removed {0} from {1}."},
       {"BF_DONE_TIP", "Click the Done button to synchronize your changes to this flow. You can also synchronize all the flows by submitting a request for \"OAM: KBF Metrics Rollup Program\"."},
       {"BF_ALERTS_TIP", "Alerts column indicates the count of New or Open System Alerts."},
       {"BF_ERRREQ_TIP", "Errored Requests column indicates the count of errored requests within the last 24 hours."},
       {"BF_RUNNING_REQ_TOPIC", "Running Requests for {0}"},
       {"BF_ALL_REQ_TOPIC", "Requests for {0}"},
       {"BF_HEALTH_METRICS", "Health Metrics"},
       {"BF_ACTIVITY", "Activity"},
       {"BF_CONCURRENT_REQUESTS", "Concurrent Requests"},
       {"BF_FORM_SESSIONS", "Form Sessions"},
       {"BF_SSF_SESSIONS", "Self Service Sessions"},
       {"BF_ACTIVE_WORKITEMS", "Active Work Items"},
       {"BF_SSF_SESSIONS_TIP", "Self Service Sessions column indicates the count of self service sessions within the last hour."},
       {"SERVICE_INSTANCE", "Service"},
       {"FORM", "Form"},
       {"FUNCTION", "Function"},
       {"CONCURRENT_PROGRAM", "Concurrent Program"}
   };




  /**
   * The library calls this to fill its key table, and callers do not need to call it themselves.
   * Adding a key means adding one more pair to the array above; no other method needs to change. A
   * pair whose first element is not a String does not match what ListResourceBundle expects for
   * its keys.
   */
  public Object[][] getContents() {
     // The shared static array is handed back as is, not copied, so any caller that writes into it
     // changes the text seen by every user of this class.
     return contents;
  }
}
