/*
 * Provides the English labels, headers and messages for knowledge-base search, document summary
 * and catalog setup screens as key/text pairs resolved through ListResourceBundle. getContents
 * exposes the single static table, and the framework turns it into a key map the first time a
 * string is requested. Several texts contain {0} or {1} placeholders; the bundle returns them raw
 * and leaves substitution to the caller.
 */
package oracle.apps.fnd.oam.resources;

import java.util.ListResourceBundle;

/**
 * This class is for KNOWLEDGE BASE  page resources.
 */

public class KbResourceBundle extends ListResourceBundle {

  /**
   * Source-control header constant kept outside the contents table, so it is never a lookup key.
   */
  public static final String RCS_ID="$Header: KbResourceBundle.java 120.1 2005/06/16 18:58:51 jsmith noship $";

  /**
   * Every value is a plain String, so getString works for each key, and keys must match exactly.
   * The two literals for KB_METALINK_CREDENTIALS_NOT_SETUP are joined at compile time into one
   * constant string. The space that ends the first literal keeps its two sentences apart.
   */
  final static Object[][] contents = {				   	
    {"KB_SRCH_RESULTS_HEADER",    "Knowledge Base Search Results: {0}"},
    {"KB_MODULE",                 "Module"},	
    {"KB_SEARCH_INPUT",           "Search Input"}, 	
    {"KB_DOC_ID",                 "Document ID"},
    {"KB_ERROR_CODE",             "Error Code"},
    {"KB_APPS_ERROR_CODE",        "Applications Error Code"},
    {"KB_PRODUCT_ID",             "Product ID"},
    {"KB_PRODUCT_MIN_VERION",      "Product Min Version"}, 
    {"KB_PRODUCT_FAMILY",          "Product Family"}, 
    {"KB_BIZ_FLOW_ID",             "Business Flow ID"},
    {"KB_COMPONENT_ID",            "Component ID"}, 
    {"KB_RDBMS_VERSION",           "RDBMS Version"}, 
    {"KB_ABSTRACT",                "Abstract"},
    {"KB_TYPE",                    "Type"},
    {"KB_TITLE",                   "Title"},
    {"KB_LAST_UPDATED",            "Last Updated"},     
    {"KB_VIEW_DOCUMENT",           "View Document"},
    {"KB_SCORE",                   "Score"},     
    {"KB_NO_KB_FOUND",             "No Knowledge Items found."},
    {"KB_EXTERNAL_RESOURCES",      "Resources"},       
    {"KB_REQUEST_RESOURCE_REFRESH", "Request resource refresh"},    
    {"KB_NEW_OR_RECENTLY_UPDATED", "New or recently updated"},        
    {"KB_MORE",                    "More ..."},           
    {"KB_DOC_SUMMARY_HEADER",      "Document Summary: {0} : {1}"},
    {"KB_UPDATE_SUMMARY",          "Update Summary"},
    {"KB_NOT_AVAILABLE",           "Not Available"},
    {"KB_METALINK_CREDENTIALS_NOT_SET", "Please setup your Metalink Credentials to view external resources."},
    {"KB_METALINK_CREDENTIALS_NOT_SETUP", "Your Metalink Credentials are not setup. " + 
     "Please setup your Metalink Credentials to refresh Knowledge Base Catalog contents."},
    {"KB_NO_DATA_FOUND",           "No external resources found. Click on the refresh icon to schedule external resource information download."},
    {"KB_EXTERNAL_RESOURCES_HEADER", "Resources: {0}"},
    {"KB_CATEGORY_TYPE",           "Category Type"},
    {"KB_CATEGORY_KEY",            "Category Key"},
    {"KB_CATEGORY_NAME",           "Category Name"},
    {"KB_CATEGORY_DOCUMENTS",      "Category/Documents"},
    {"KB_REFRESH_CATALOG_FOR",      "Refresh Catalog for {0}"}, 
    {"KB_SETUP_HEADER",            "Knowledge Base Setup: {0}"},
    {"KB_CATALOG",                 "Catalogs"},
    {"KB_LAST_REFRESHED",          "Last Refreshed"},
    {"KB_REFRESH",                 "Refresh"},
    {"KB_REFRESH_ALL",             "Refresh All"},
    {"KB_VIEW_REFRESH_REQUESTS",   "View Refresh Requests"},
    {"KB_NO_CATALOG_CATEGORIES_FOUND", "No Catalog Categories found."},
    {"KB_REQUESTS_FOR_CATALOG_REFRESH", "Requests for Catalog Refresh"},
    {"KB_TIP_REFRESH",             "Click on the refresh icon to schedule catalog download."}
   };
 
   /**
    * Hands back the static table without copying, and ListResourceBundle builds its map from it on
    * first lookup. A key absent here is looked up in the parent bundle before getString throws
    * MissingResourceException.
    */
   public Object[][] getContents() {
      return contents;
   }
}
