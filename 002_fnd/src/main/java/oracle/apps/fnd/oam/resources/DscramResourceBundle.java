/*
 * Provides the English labels, headers, tips and messages of the data scrambling configuration
 * pages (attributes, tables to purge, policies, policy sets and algorithms) as a
 * java.util.ListResourceBundle. getContents passes the static key/value table to the base class,
 * which copies it into a lookup map on the first lookup and serves every later getString or
 * getObject call from that map. No value here holds a {n} placeholder, so the strings are used as
 * stored, including the trailing colon and space that header values such as DEFINE_POLICY_HEADER
 * carry.
 */
package oracle.apps.fnd.oam.resources;

import java.util.ListResourceBundle;

/**
 * As a bundle class whose name has no locale suffix, it is the root that ResourceBundle.getBundle
 * ends on for this base name: a locale-specific bundle, if one is present, takes precedence and
 * uses this class as its parent, so any key it lacks is answered from here. A key present in
 * neither makes getString throw MissingResourceException, so a key removed from the table must
 * also be removed from every place that looks it up.
 */
public class DscramResourceBundle extends ListResourceBundle {
    /**
     * Public with no parameters because getBundle instantiates bundle classes by reflection; a
     * constructor that needs arguments, or a non-public one, keeps the bundle from being created
     * and the lookup then behaves as if no bundle of this name existed.
     */
    public DscramResourceBundle() {
    }

    /**
     * A static final String set from a literal is a compile-time constant, so its value is copied
     * into each class that uses it when that class is compiled and only changes there after
     * recompilation. It is not a bundle entry: getString("RCS_ID") will not find it.
     */
    public static final String RCS_ID =
        "$Header: DscramResourceBundle.java 120.12 2007/04/20 04:49:54 cuser ship $";

    /**
     * ListResourceBundle calls this once per instance, while building its lookup map, and reads
     * each inner array as {String key, Object value}; a key that is not a String raises
     * ClassCastException and a null key or value raises NullPointerException at that point, not
     * when the class loads. Because entries go into a hash map one after another, a key listed
     * twice keeps its later value: SELECT_ATTRIBUTE_AND is listed as "Select attribute and ..."
     * and again as "Select Attribute and ...", and lookups return the capitalised second text.
     */
    public Object[][] getContents() {
        // Returns the static array itself, so all instances share one table. The comma after the
        // last pair is allowed by Java's array initializer syntax and adds no element. Several
        // keys share a text, such as POLICY_SEARCH_HEADER and PSET_SEARCH_HEADER or ATTRIBUTES and
        // ATTRIBUTES_T, yet remain separate entries, so changing one leaves the other as it is.
        // Values like WHERE_CLAUSE_FORMAT_TIP keep their single quotes when read with getString;
        // if such a value were run through MessageFormat, each quote would have to be doubled to
        // stay visible.
        return contents;
    }

    /*
      English items are used for default language.
     */
    final static Object[][] contents =
    {
       {"DEFINE_POLICY_HEADER",               "Define Data Scrambling Policy: "},
       {"NO_DATA",                            "No Data"},
       {"NAME",                               "Name"},
       {"POLICY_NAME",                        "Policy Name"},
       {"DESCRIPTION",                        "Description"},
       {"CANCEL_B",                           "Cancel"},
       {"FINISH_B",                           "Finish"},
       {"POLICY_ATTRIBUTES",                  "Policy Attributes"},
       {"TABLES_PURGE",                       "Tables to Purge"},
       {"ATTRIBUTES",                         "Attributes"},
       {"ATTRIBUTES_T",                       "Attributes"},
       {"TABLES_PURGE_T",                     "Tables to Purge"},
       {"REVIEW_T",                           "Review"},
       {"APPLICATION_NAME",                   "Application Name"},
       {"TABLE_NAME",                         "Table Name"},
       {"COLUMN_NAME",                        "Column Name"},
       {"WHERE_CLAUSE",                       "Where Clause"},
       {"ATTRIBUTE_COLUMN",                   "Attribute Column"},
       {"AVAILABLE",                          "Available"},
       {"SELECTED",                           "Selected"},
       {"POLICY_INSERT_SUCCESSFUL",           "The data scrambling policy has been defined successfully."},
       {"POLICY_UPDATE_SUCCESSFUL",           "The data scrambling policy has been updated successfully."},
       {"POLICYSET_INSERT_SUCCESSFUL",        "The data scrambling policy set has been defined successfully."},
       {"POLICYSET_UPDATE_SUCCESSFUL",        "The data scrambling policy set has been updated successfully."},
       {"REQUIRE_POLICY_NAME",                "Please specify the policy name."},
       {"DEFINE_POLICYSET_HEADER",            "Define Data Scrambling Policy Set: "},
       {"POLICIES",                           "Policies"},
       {"ADD_POLICIES_B",                     "Add Policies"},
       {"SELECT_POLICIES_REMOVE",             "Select policies and ..."},
       {"SELECT_ATTRIBUTE_AND",               "Select attribute and ..."},       
       {"REMOVE_B",                           "Remove"},
       {"CREATED_BY",                         "Created By"},
       {"CREATION_DATE",                      "Creation Date"},
       {"LAST_UPDATED_BY",                    "Last Updated By"},
       {"LAST_UPDATE_DATE",                   "Last Update Date"},
       {"SELECTED_POLICIES",                  "Selected Policies"},
       {"POLICYSET_NAME",                     "Policy Set Name"},
       {"SELECT_POLICIES_AND",                "Select Policies and ..."},
       {"SELECT_POLICYSET_AND",               "Select Policy Set and ..."},
       {"SELECT_POLICY_AND",                  "Select Policy and ..."},
       {"POLICY_SEARCH_HEADER",               "Data Scrambling Policies and Policy Sets: "},
       {"PSET_SEARCH_HEADER",                 "Data Scrambling Policies and Policy Sets: "},
       {"ATTRIBUTE_NAME",                     "Attribute Name"},
       {"LAST_UPDATED",                       "Last Updated"},
       {"SEARCH",                             "Search"},        
       {"DS_POLICIES_HEADER",                 "Data Scrambling Policies"},
       {"DS_PSETS_HEADER",                    "Data Scrambling Policy Sets"},
       {"LAST_UPDATED_AFTER",                 "Last Updated After"},
       {"LAST_UPDATED_BEFORE",                "Last Updated Before"},
       {"GO_B",                               "Go"},
       {"VIEW_USER",                          "User Details"},
       {"UPDATE",                             "Update"},
       {"UPDATE_POLICY",                      "Update Policy"},
       {"UPDATE_ATTRIBUTE",                   "Update Attribute"},
       {"UPDATE_POLICYSET",                   "Update Policy Set"},             
       {"VIEW_ATTRIBUTES",                    "View Attributes"},
       {"VIEW_POLICIES",                      "View Policies"},
       {"POLICY_SETS",                        "Policy Sets"},      
       {"POLICY_DETAIL_HEADER",               "Data Scrambling Policy Details: "},
       {"POLICYSET_DETAIL_HEADER",            "Data Scrambling Policy set Details: "},
       {"ADD_TABLES_TO_PURGE",                "Add Tables to Purge"},
       {"ADD_B",                              "Add"},
       {"SELECTED_TABLES_PURGE",              "Selected Tables to Purge"},
       {"SELECT_TABLES_AND",                  "Select Tables and ..."},
       {"DEFINE_ATTRIBUTE_HEADER",            "Define Data Scrambling Attribute: "}, 
       {"DEFINE_TABLES_TO_PURGE_HEADER",      "Define Tables to Purge for Data Scrambling: "},
       {"TBL_PURGE_INSERT_SUCCESSFUL",        "The tables to purge for data scrambling have been defined successfully."},  
       {"DS_ALGORITHMS",                      "Data Scrambling Algorithms"},  
       {"DS_ALGORITHM",                       "Data Scrambling Algorithm"},
       {"SELECT_ALGO_AND",                    "Select Algorithm and ..."},          
       {"ALGORITHM",                          "Algorithm"},        
       {"ALGO_NAME",                          "Algorithm Name"},
       {"ALGO_TEXT",                          "Algorithm Text"},   
       {"TABLE_COLUMNS",                      "Table Columns"},
       {"ATTRIBUTE_INSERT_SUCCESSFUL",        "The data scrambling attribute has been defined successfully"},
       {"SELECTED_COLUMNS",                   "Selected Columns"},
       {"ADD_COLUMN",                         "Add Column"},
       {"SELECT_COLUMNS_AND",                 "Select Columns and ..."},
       {"ATTRIBUTE_DEFAULT_ALGO_TIP",         "The data scrambling algorithm specified will be the default algorithm for this attribute."}, 
       {"ATTRIBUTE_COL_ALGO_TIP",             "The data scrambling algorithm specified for each column will override the default algorithm."},
       {"ALGO_NOT_FOUND",                     "Algorithm not found"},
       {"TABLE_COLUMN_NOT_FOUND",             "Table name or column name not found"},
       {"TABLE_NOT_FOUND",                    "Table name not found"},
       {"GOTO_TASK",                          "Go To Task"},
       {"LIST_TASK_DS_CONFIG",                "Data Scrambling Configuration Tasks"},
       {"DS_CONFIG",                          "Data Scrambling Configuration"},
       {"DS_CONFIG_HEADER",                   "Data Scrambling Configuration: "},
       {"RELATED_LINKS",                      "Related Links"},
       {"ATTRIBUTES_AND_PURGES",              "Attributes and Purges"},
       {"DEFINE_ATTRIBUTES",                  "Define Attributes"},
       {"DEFINE_TABLES_PURGE",                "Define Tables to Purge"},
       {"DEFINE",                             "Define"},
       {"VIEW",                               "View"},
       {"DS_INTRO_1",                         "Intro 1"},
       {"DS_INTRO_2",                         "Intro 2"},
       {"DS_INTRO_3",                         "Intro 3"},
       {"TASK_DEFINE_ATTRIBUTES",             "Task 1: Define Attributes"},
       {"TASK_DEFINE_TABLES_PURGE",           "Task 2: Define Tables to Purge"},
       {"TASK_DEFINE_POLICIES",               "Task 3: Define Policies"},
       {"TASK_DEFINE_POLICY_SETS",            "Task 4: Define Policy Sets"},
       {"DESC_DEFINE_ATTRIBUTES",             "An attribute is a grouping of columns in one or more tables that represents a single, logical E-Business Suite-wide value such as a customer name."},  
       {"DESC_DEFINE_TABLES_PURGE",           "The tables selected here will be purged of rows that match user-defined criteria. This provides a means to remove sensitive data, such as transaction histories, before allowing access to the system."},
       {"DESC_DEFINE_POLICIES",               "Policies are functional groupings of attributes and tables to purge. They are related to one or more products in the E-Business Suite."},
       {"DESC_DEFINE_POLICY_SETS",            "Policy sets are top-level grouping constructs representing complete data scrambling configurations that span the E-Business Suite. A policy set is composed of multiple policies, which may overlap."},
       {"OWNER",                              "Owner"},
       {"USE_TRUNCATE_FLAG",                  "Use Truncate"},
       {"WHERE_CLAUSE_FORMAT_TIP",            "Specify the where clause without keyword 'where'."},
       {"DEFAULT_ATTRI_ALGO",                 "Attribute Default Algorithm"},
       {"USE_DEFAULT_ATTRI_ALGO",             "Use Attribute Default Algorithm"},
       {"TBL_PURGE_ERROR_MESSAGE",            "No table to purge has been defined, please use 'Add' button to add tables to Purge."}, 
       {"DEFINE_ATTRIBUTE_ERROR_MESSAGE",     "Please use 'Add' button to add table and column names to scramble before clicking 'Next'."},
       {"EMPTY_POLICY",                       "Please add attributes to the policy"},
       {"EMPTY_POLICYSET",                    "Please add policies to the policy set"},
       {"SAME_ATTRIBUTE_NAME_ERROR_MSG",      "Please use a different Attribute name. Attribute name exists:"},
       {"VIEW_TABLES_TO_PURGE",               "View Tables to Purge"},
       {"UPDATE_TABLE_TO_PURGE_HEADER",       "Update Table to Purge for Data Scrambling: "},
       {"UPDATE_TABLE_TO_PURGE",              "Update Table to Purge"},
       {"TABLES_TO_PURGE_HEADER",             "Tables to Purge for Data Scrambling: "},
       {"SELECT_ATTRIBUTE_AND",               "Select Attribute and ..."},
       {"SELECT_TABLE_AND",                   "Select Table and ..."},
       {"TABLES_TO_PURGE",                    "Tables to Purge for Data Scrambling"},
       {"UPDATE_TABLE",                       "Update Table"},
       {"ATTRIBUTE_UPDATE_SUCCESSFUL",        "The data scrambling attribute has been updated successfully"},
       {"ATTRIBUTE_SEARCH_HEADER",            "Data Scrambling Attributes: "},
       {"DS_ATTRIBUTES_HEADER",               "Data Scrambling Attributes"},
       {"TBL_PURGE_UPDATE_SUCCESSFUL",        "The table to purge for data scrambling has been updated successfully."},
       {"ATTRIBUTE_DETAIL_HEADER",            "Data Scrambling Attribute Details: "},
       };
}
