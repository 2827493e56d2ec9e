/*
 * Supplies English display text for the patch impact analysis pages as a list resource bundle,
 * where each entry pairs a lookup key with a label, page title, tip or message. ListResourceBundle
 * reads getContents to build its key-to-text lookup, so callers reach the text through the
 * standard ResourceBundle getString or getObject calls by key. The TITLE_ entries and the REQUEST,
 * PATCH and AGGREGATE values end with a trailing space, so text appended after them stays
 * separated. The two HEADER_PIA_LANG_IMPACT entries carry {0} and {1} placeholders in
 * MessageFormat style, which are filled from arguments at format time.
 */
package oracle.apps.fnd.oam.patch.resources;

import java.util.ListResourceBundle;

/**
 * The oam resource bundle for consistency.
 *
 */

public class ImpactResourceBundle extends ListResourceBundle {
  /**
   * Version-control header string kept as a public constant; it is not one of the bundle entries
   * and cannot be looked up by key.
   */
  public static final String RCS_ID =
    "$Header: ImpactResourceBundle.java 120.4.12020000.3 2015/04/28 20:14:55 jdoe ship $";
  /**
   * Public no-argument constructor, which ResourceBundle.getBundle needs to instantiate this
   * bundle class by name.
   */
  public ImpactResourceBundle() {
      super();
  }

  /**
   * Hands back the shared static array itself, not a copy; ListResourceBundle calls this when it
   * first builds its lookup, so edits made to the rows after that point are not seen by later key
   * lookups.
   */
  public Object [][] getContents() {
    return contents;
  }
  /**
   * Each row is {key, text}; every key and value must be non-null, because ListResourceBundle
   * throws NullPointerException while loading a null entry. Rows fall into three groups separated
   * by blank lines: single-patch impact labels, aggregate and prerequisite analysis labels, and
   * non-US language patch labels. The LANG_STATUS_ keys map the one-letter status codes I, B and N
   * to display names.
   */
  static final Object[][] contents = {
    {"NO_DATA",
     "No Patch Impact Analysis results for this Patch. There could be an error in the Patch Wizard Request or there is no Patch Metadata shipped with this particular Patch. Please check the request log files under Patch Wizard Job Status for more information."},
    {"NO_ANALYSIS",
     "No Patch Impact Analysis results for this Patch. This Patch Wizard Request was done with the No Analysis option. Please either rerun the recommendation without checking the No Analysis checkbox or analyze this individual patch."},
    {"APPL_TOP", "APPL_TOP Name"},
    {"DESCRIPTION", "Patch Description"},
    {"TOTAL_FILES_PATCH", "Total Files in Patch"},
    {"FILES_INSTALL", "Files to install"},
    {"APPLICATIONS", "Applications Patched"},
    {"INTRODUCED", "New Files Introduced"},
    {"EXISTING", "Existing Files Changed"},
    {"UNCHANGED_FILES", "Unchanged Files Affected"},
    {"NOT_APPLIED", "Existing Files Unchanged"},
    {"IGNORED_FILE", "Unchanged Files"},
    {"DIRECT_SUMMARY", "Direct Impact Summary"},
    {"INDIRECT_SUMMARY", "Indirect Impact Summary"},
    {"VIEW_DETAIL", "View Details"},
    {"VIEW_FILES", "View Files"},
    {"VIEW_ALL", "View All"},
    {"VIEW_SET", "View Set"},
    {"UNCHANGED_TIP",
     "Analysis on Unchanged Files Affected only available for JSPs"},
    {"APP_TIP", "Use Application Short Name in filter"},
    {"WILDCARD_TIP", "Use (%) as wildcard in filters"},
    {"ACTION_TIP",
     "Action Required indicates what needs to be done to Unchanged Files Affected because of files patched"},
    {"VERSION_BEFORE", "Version in APPL_TOP"},
    {"VERSION_AFTER", "Version in Patch"},
    {"APP", "Application"},
    {"DIR", "Directory"},
    {"FILENAME", "File Name"},
    {"TYPE", "Impact Type"},
    {"UNCHANGED", "Unchanged Files Affected"},
    {"ALL_FILES", "All Types"},
    {"NEW_FILE", "New Files"},
    {"CHANGED_FILE", "Changed Files"},
    {"TOTAL_FILES", "Installed Files"},
    {"PATCH_APP", "Patched File App"},
    {"PATCH_DIR", "Patched File Dir"},
    {"PATCH_FILE", "Patched Filename"},
    {"AFFECT_APP", "Affected File App"},
    {"AFFECT_DIR", "Affected File Dir"},
    {"AFFECT_FILE", "Affected Filename"},
    {"ACTION", "Action Required"},
    {"UPDATE", "Apply Filter"},
    {"TITLE_SUMMARY", "Patch Impact Analysis for "},
    {"TITLE_DEP", "Patch Impact Unchanged Files Affected for "},
    {"TITLE_DETAIL", "Patch Impact File Details for "},
    {"TITLE_APP","Patch Impact Applications Patched for "},
    {"TITLE_MENU_SUMMARY","Patch Impact Menu Navigation Trees Affected Summary for "},
    {"TITLE_MENU_DETAIL","Patch Impact Menu Navigation Trees Affected Detail for "},
    {"TITLE_DIAG_SUMMARY","Patch Impact Diagnostic Tests to Re-Run Summary for "},
    {"TITLE_DIAG_DETAIL","Patch Impact Diagnostic Tests to Re-Run Detail for "},
    {"TITLE_FILE_TYPE", "Patch Impact File Types Installed for "},
    {"RESP_AFFECTED","Responsibilities Affected"},
    {"MENU_AFFECTED","Menu Paths Affected"},
    {"MENU_NAV_AFFECTED","Menu Navigation Trees Affected"},
    {"RESP","Responsibility"},
    {"RESPS", "Responsibilities"},
    {"PATHS", "Paths"},
    {"USERS", "Users"},
    {"MENU_PATH","Menu Navigation Path"},
    {"FORM_JSP_NAME","Form/JSP Filename"},
    {"FORM_JSP_DESC","Form/JSP Description"},
    {"TYPE_AFFECTED","Object Type"},
    {"FILES_AFFECTED","Objects Affected"},
    {"LAUNCH_DIAG","Launch Diagnostics"},
    {"LAUNCH_DIAG_TIP","Press 'Launch Diagnostics' Button to launch Diagnostic Homepage"},
    {"LAUNCH_DIAG_TEST_TIP","Click on Diagnostic Test Name to launch Diagnostic UI for test"},
    {"AGGREGATE_TIP",
        "Click on the Prerequisite Patches link to toggle between Aggregate and Individual Impact Analysis"},
    {"AGG_TABLE_TIP",
        "Aggregate Impact Analysis only for patches with metadata uploaded from InfoBundle.zip"},
    {"PREREQ_SUMMARY_TIP",
        "Click on Patch ID in the Aggregate Impact Analysis Table to view individual Impact Analysis for Pre-reqs"},

    {"README", "Patch Readme"},
    {"AGG_WARNING", "Warning!  Pre-req Not Aggregated"},
    {"AGG_WARNING_TOPLEVEL", "Warning!  Top-level Not Aggregated"},
    {"AGG_NOWARNING", "Pre-req Aggregated"},
    {"AGG_NOWARNING_TOPLEVEL", "Top-level Aggregated"},
    {"AGG_PENDING", "Analysis pending..."},
    {"TOTAL_FILES_PATCHES", "Total Files in Patches"},
    {"REQUEST","Request "},
    {"PATCH","Patch "},
    {"AGGREGATE","Aggregate "},
    {"AGGREGATED_PATCHES", "Aggregated Patches"},
    {"PREREQ_ORDER", "Prerequiste Order"},
    {"PATCH_TYPE", "Patch Type"},
    {"PATCH_ID", "Patch ID"},
    {"APP_SHORT_NAME", "App"},
    {"RELEASE", "Release"},
    {"PATCH_DESCRIPTION", "Description"},
    {"ANALYSIS", "Analysis"},
    {"TOP_LEVEL", "Top-level"},
    {"PREREQ", "Pre-req"},

    {"NON_US_LANG_PATCHES_REQD", "Non-US Language Patches Required"},
    {"TIP_NON_US_LANG_PATCHES", "Non-US Language Patches are considered required when there are non-US languages installed and the base patch contains new or changed files of translated file types."},
    {"LANG_STATUS_I", "Installed"},
    {"LANG_STATUS_B", "Base"},
    {"LANG_STATUS_N", "Not Installed"},
    {"HEADER_PIA_LANG_IMPACT_BUG",
         "Patch Impact: Non-US Language Patches Required for {0}: {1}"},
    {"HEADER_PIA_LANG_IMPACT_AGG",
         "Aggregate Patch Impact: Non-US Language Patches Required for Request {0}: {1}"},
    {"LANGUAGE_CODE", "Language Code"},
    {"LANGUAGE", "Language"},
    {"LANGUAGE_STATUS", "Language Status"},
    {"NO_NON_US_LANG_PATCHES_FOUND", "No Non-US Language patches found."},
    {"INSTR_TEXT_NON_US", "The following non-US language patches will be required."}
  };

}
