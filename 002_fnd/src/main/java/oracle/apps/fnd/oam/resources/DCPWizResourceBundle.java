/*
 * Holds the English texts for the Dashboard Collection troubleshooting wizard as a
 * ListResourceBundle keyed by literal strings. Steps, titles and prompts are numbered 1 to 9, with
 * DCP_WIZ_STEP_10 labelled Summary alongside the CONCLUSION keys. getContents hands the static
 * table to ListResourceBundle, which builds its lookup map on first use.
 */
package oracle.apps.fnd.oam.resources;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class DCPWizResourceBundle extends ListResourceBundle 
{
  public static final String RCS_ID = "$Header: DCPWizResourceBundle.java 120.0 2005/05/07 10:28:31 builder noship $";        
  /**
   * This initializer runs once during class initialization, so recordClassVersion receives this
   * class's header and package name before any instance of the bundle exists.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.oam.resources");

  /**
   * Keys are plain string literals rather than shared constants, so callers must spell them
   * exactly. A misspelt key makes getString throw MissingResourceException instead of failing at
   * compile time.
   */
  static final Object[][] contents  =
  {
    {"DCP_WIZ_NAME", "Dashboard Collection Signature"},
    {"DCP_WIZ_DESCRIPTION", "This wizard collects relevant data concerning the OAM Applications Dashboard Collection program. For all steps that return more than 10 rows select View All before continuing to the next step."},
    {"DCP_WIZ_PRECOND", "None."},
    
    {"DCP_WIZ_STEP_1", "Step 1"},
    {"DCP_WIZ_STEP_2", "Step 2"},
    {"DCP_WIZ_STEP_3", "Step 3"},
    {"DCP_WIZ_STEP_4", "Step 4"},
    {"DCP_WIZ_STEP_5", "Step 5"},
    
    {"DCP_WIZ_STEP_6", "Step 6"},
    {"DCP_WIZ_STEP_7", "Step 7"},
    {"DCP_WIZ_STEP_8", "Step 8"},
    {"DCP_WIZ_STEP_9", "Step 9"},   
    {"DCP_WIZ_STEP_10", "Summary"},
    
    {"DCP_WIZ_TITLE1", "Requests Statistics"},
    {"DCP_WIZ_TITLE2", "Program Defintion"},
    {"DCP_WIZ_TITLE3", "Profiles"},
    {"DCP_WIZ_TITLE4", "File Versions"},
    {"DCP_WIZ_TITLE5", "Package Versions"},
         
    {"DCP_WIZ_TITLE6", "Database Sessions Information"},
    {"DCP_WIZ_TITLE7", "Metrics Setup Information"},
    {"DCP_WIZ_TITLE8", "Service Instances Setup Information"},
    {"DCP_WIZ_TITLE9", "Request Logs And Summary"},    
    
    {"DCP_WIZ_PROMPT1", "This table summarizes the request statistics for the OAM Applications Dashboard Collection program."},
    {"DCP_WIZ_PROMPT2", "This table summarizes the incompatibility rule and scope for the OAM Applications Dashboard Collection program."},
    {"DCP_WIZ_PROMPT3", "This table lists the Dashboard related profiles and its values"},
    {"DCP_WIZ_PROMPT4", "This table lists the version info of Dashboard related files."},
    {"DCP_WIZ_PROMPT5", "This table lists the version info of Dashboard related packages."},
        
    {"DCP_WIZ_PROMPT6", "This table summarizes the live Database sessions information for the OAM Applications Dashboard Collection program."},
    {"DCP_WIZ_PROMPT7", "This table summarizes the Dashboard collection Metrics Setup Information."},
    {"DCP_WIZ_PROMPT8", "This table summarizes the Dashboard collection Service Instances setup information."},
    {"DCP_WIZ_PROMPT9", "This table lists the last ten Dashboard Collection Program request logs."},
        
    {"DCP_WIZ_CONCLUSION_TITLE", "Last 10 Request Logs"},
    {"DCP_WIZ_CONCLUSION_PROMPT", "Summary of Dashboard Collection Program troubleshooting wizard"},
    {"DCP_WIZ_LOG_COLLECTED", "The wizard is completed."}    
  };


  @Override
  public Object[][] getContents()
  {
	  // Returns the static table itself; ListResourceBundle reads it once when building its map.
	  return contents;
  }

} // End of ResourceBundle Class
