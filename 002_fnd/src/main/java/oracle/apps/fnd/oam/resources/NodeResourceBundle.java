/*
 * Holds the English text for host management pages. These cover host status and configuration
 * views, the online, offline and disable actions with their confirmations and refusals,
 * registration of other hosts, and a wizard that controls which hosts may reach the database over
 * the network. Everything lives in one static key/text table that getContents passes to
 * ListResourceBundle, which turns it into a lookup map on first use. Most messages carry {0} or
 * {1} placeholders that the bundle stores unformatted for callers to fill. Refusal texts exist in
 * a general form and in one form per service: forms, web, concurrent processing, admin and
 * database.
 */
package oracle.apps.fnd.oam.resources;

import java.util.ListResourceBundle;

/*
 * This class is for nodes page resources.
 */

public class NodeResourceBundle extends ListResourceBundle
{

  /**
   * Source-control header string; it sits outside contents and is never served as a bundle value.
   */
  public static final String RCS_ID = "$Header: NodeResourceBundle.java 120.0 2005/05/07 10:28:37 buildacct noship $";
  /**
   * PLATFORM appears twice with the same text. The map is filled row by row, so a later duplicate
   * replaces an earlier one, and any repeated key needs identical text in both rows to keep its
   * result unchanged. CONFIG_OF, STATUS_OF, EDIT_PAGE_TITLE and ENABLE_SECURE_DB_ACCESS take two
   * arguments, {0} and {1}; every other placeholder text uses only {0}. The two literals of
   * NOT_ALLOW_DISABLED_TO_ONLINE are concatenated at compile time into one constant, with the
   * trailing space separating its sentences. The _MSG variants end in a colon before a list of
   * services. The last five keys give display names for those five services.
   */
  final static Object[][] contents =
  {
	  { "NODE_FOR","Oracle Applications Hosts: {0}" },
	  { "SELECT_NODE","Select Host and ..."},                
	  { "VIEW_STATUS","View Status" },	
	  { "VIEW_CONFIG","View Configuration" }, 	             
	  { "PLATFORM","Platform" },	                             
	  { "OFFLINE","Offline" },	                             
	  { "ONLINE","Online" },	                             
	  { "DISABLE","Disable" },	                     
      { "SUCCESS_DISABLE_NODE", "Successfully Disabled Host {0}."} , 
      { "SUCCESS_OFFLINE_NODE", "Successfully made Host {0} offline."}, 
      { "SUCCESS_ONLINE_NODE", "Successfully made Host {0} online."}, 
      { "SHALL_NODE_OFFLINE", "Host {0} will be taken offline."} , 
      { "SHALL_DISABLE", "Host {0} will be disabled."} ,
      { "NOT_ALLOW_DISABLED_TO_ONLINE", "Disabled hosts cannot be made online. " + 
		"First make Host {0} offline, then run AutoConfig on all online and offline hosts. After then make this host online."} ,
      { "NOT_ALLOW_ONLINE_OFFLINE_LAST_NODE", "At least one host is required to be online which supports admin/database/forms/web/Concurrent processing. Only {0} is online so it can not be made offline."} ,
      { "NOT_ALLOW_ONLINE_DISABLE_LAST_NODE", "At least one host is required to be online which supports admin/database/forms/web/Concurrent processing. Only {0} is online so it can not be disabled."} , 
      { "NOT_ALLOW_ONLINE_DISABLE_LAST_NODE_MSG", "At least one host is required to be online which supports admin/database/forms/web/Concurrent processing. {0} can not be disabled because it is the last host to support the following services:"} ,
      { "NOT_ALLOW_ONLINE_OFFLINE_LAST_NODE_MSG", "At least one host is required to be online which supports admin/database/forms/web/Concurrent processing. {0} can not be made offline because it is the last host to support the following services:"} ,
      { "NOT_ALLOW_ONLINE_DISABLE_LAST_NODE_FORMS", "At least one host is required to be online which supports forms. Only {0} is online so it can not be disabled."} , 
      { "NOT_ALLOW_ONLINE_DISABLE_LAST_NODE_WEB",  "At least one host is required to be online which supports web. Only {0} is online so it can not be disabled."} , 
      { "NOT_ALLOW_ONLINE_DISABLE_LAST_NODE_CP",  "At least one host is required to be online which supports Concurrent processing. Only {0} is online so it can not be disabled."} , 
      { "NOT_ALLOW_ONLINE_DISABLE_LAST_NODE_ADMIN",  "At least one host is required to be online which supports admin. Only {0} is online so it can not be disabled."} , 
      { "NOT_ALLOW_ONLINE_DISABLE_LAST_NODE_DB",  "At least one host is required to be online which supports database. Only {0} is online so it can not be disabled."} , 
	  { "RUN_AUTO_CONFIG_ENABLE_NODES", "Run AutoConfig on all online and offline hosts." },
      { "SELECT_ACTION_ON_NODE", "Select action on node" },  
	  { "CONFIG_OF","Configuration of {0}:{1}"},
	  { "APPS_SERVICES","Applications Services" },	         
	  { "APPS_PORTS","Applications Ports" },	      
	  { "STATUS_OF","Status of {0}:{1}"},
	  { "APPS_PROCESSES","Applications Processes" }, 	     
	  { "APPS_SERVICES_STATUS","Applications Services Status" }, 
	  { "CONC_MNGR_ACTIVE_PROC","Concurrent Managers Active Processes" }, 
	  { "SERVICES","Services" }, 
	  { "SERVICE_PROC","Service Processes" }, 
	  { "OTHER_PROC","Other Processes" }, 
	  { "FORMS_RUN_PROC","Forms Runtime Processes" }, 
	  { "JSERV_PROC","Jserv Processes" }, 
      {"NODE_NAME_ERROR", "Node Name already exists."},
      {"NODE_NAME_SPACE_ERROR", "Node Name cannot contain spaces."},
      {"PLATFORM_CODE_ERROR", "Invalid Platform Name"},
      {"NODE_NAME", "Node Name"},
      {"SUCCESS_INSERT", "Successfully registered trusted host: {0}"},
      {"SUCCESS_EDIT", "Successfully edited trusted host: {0}"},
      {"SUCCESS_DELETE", "Successfully deleted trusted host {0}"},
      {"ERROR_DELETE", "Error encountered while deleting trusted host {0}"},
      {"CONFIRM_DELETE", "Shall delete trusted host {0}?"},
      {"SHALL_DELETE_NODE", "Do you wish to delete host {0}?"},
      {"REGISTER_PAGE_TITLE", "Register Other Host: {0}"},
      {"EDIT_PAGE_TITLE", "Edit Other Host {0}: {1}"},
      {"PLATFORM", "Platform"},
      {"DESCRIPTION", "Description"},
      {"DOMAIN", "Domain"},
      {"HOST", "Host"},
      {"TRUSTED_HOSTS", "Other Hosts: {0}"},
      {"SERVER_ADDRESS", "Server"},
      {"LAST_UPDATED_BY", "Last Updated By"},
      {"LAST_UPDATED_ON", "Last Updated On"},
      {"ALT_TEXT", "No Data Available"},
      {"NON_APPS_NODE_TIP", "No Oracle Applications Server will run on these hosts."},
      {"NAME_WITH_DOMAIN", "Name should include domain name. Example host1.corp.example."},
      { "INTRO_HEADER", "Manage SQL*Net Access: {0}" },
      { "PRE_COND", "Using this wizard you can specify a list of hosts that can access the Oracle Applications Database via SQL*Net. You need to complete the following tasks."},
      { "PRE_COND1", "Run this wizard."},
      { "PRE_COND2", "Run AutoConfig on Database Tier."},
      { "PRE_COND3", "Bounce the TNS Listener."},
      { "UPDATE_ENBL_LIST", "Update Hosts"},
      { "REVIEW_ENBL_LIST", "Review Hosts"},
      { "WIZ_UH_HINT1",  "Register a new host to enable SQL*Net Access from it to the Oracle Applications Database"} , 
      { "WIZ_UH_HINT2", "Bring a disabled host online to enable SQL*Net Access from it to the Oracle Applications Database"} , 
      { "WIZ_UH_HINT3", "Disable or delete a host to disallow SQL*Net Access. Disabled hosts do not have access to the Oracle Applications Database"} , 
      { "SUCCESS_PROFILE", "Successfully updated list of hosts. You need to complete the following tasks."},
      { "SUCCESS_DISABLE_SECURITY_SQLNET_ACCESS", "Successfully disabled security option Manage SQL*Net Access. You now need to complete the following tasks."},
      { "SHALL_DISABLE_SECURITY_SQLNET_ACCESS", "Security option Manage SQL*Net Access will be disabled. All the Hosts will have SQL*Net access to Oracle Application database. "},
      { "ENABLE_SECURE_DB_ACCESS", "Manage SQL*Net Access: {0}: {1}"},
      { "ORACLE_APPLICATION_NODE", "Oracle Applications Host"},
      { "HOSTS_WILL_ACCESS_DB", "List of Hosts to be granted access to Oracle Applications Database: {0}"},
      { "HOSTS_HAS_ACCESS_DB", "Hosts with SQL*Net Access to Oracle Applications Database: {0}"},
      { "SQLNET_ACCESS_OFF", "Security Option Manage SQL*Net Access is disabled."},
      { "SQLNET_ACCESS_DISCLAIMER", "Hosts List for SQL*Net Access may not be accurate if the following steps are not completed after enabling or disabling Manage SQL*Net Access security option:"},
      { "WEB","Web" }, 
      { "ADMIN","Admin" }, 
      { "FORMS","Forms" }, 
      { "CONCURRENT_PROCESSING","Concurrent Processing" }, 
      { "DATABASE","Database" }
  };

  /**
   * Returns the one shared static array rather than a copy. ListResourceBundle loads it into its
   * lookup table once per instance, and a null key or text in any row raises NullPointerException
   * at that point, not when the class loads.
   */
  public Object[][] getContents()
  {
    return contents;
  }

}
