/*
 * Supplies the English text for a multi-step troubleshooting wizard as a fixed table of key/text
 * pairs that the standard ResourceBundle lookup serves. The contents array is the only data.
 * getContents hands it to ListResourceBundle, which builds its key map from it on first lookup, so
 * callers fetch strings by key through getString or getObject rather than touching the array. The
 * class name carries no locale suffix, so it is the base bundle that localized variants fall back
 * to.
 */
package oracle.apps.fnd.oam.resources;

import java.util.ListResourceBundle;

public class GCSWizResourceBundle extends ListResourceBundle
{

  /**
   * Public source-control header constant; it is not one of the bundle's pairs, so getString can
   * never return it.
   */
  public static final String RCS_ID = "$Header: GCSWizResourceBundle.java 120.0 2005/05/07 10:28:34 buildacct noship $";
  /**
   * Each row is {key, text}. When ListResourceBundle builds its map, it casts column 0 to String
   * and throws NullPointerException for a null key or value. Titles and DECISION triples are
   * numbered one to six, while step labels run to seven. Within a triple, the _P suffix holds the
   * instruction, _R the success text and _N the failure text.
   */
  final static Object[][] contents =
  {
    { "GCS_WIZ_FORM_MGMT", "GCS and Forms Monitoring" },
    { "GCS_WIZ_DESCRIPTION", "This wizard can be used to troubleshoot GCS service. It is required for different functionalities such as Forms monitoring, Cloning, Advanced Configuration and others." },
    { "GCS_WIZ_PRECOND", "The Internal Concurrent Manager (ICM) must be up and running before we can proceed to next step." },
    { "GCS_WIZ_STEP_1", "Step 1" },
    { "GCS_WIZ_STEP_2", "Step 2" },
    { "GCS_WIZ_STEP_3", "Step 3" },
    { "GCS_WIZ_STEP_4", "Step 4" },
    { "GCS_WIZ_STEP_5", "Step 5" },
    { "GCS_WIZ_STEP_6", "Step 6" },
    { "GCS_WIZ_STEP_7", "Step 7" },
    { "GCS_WIZ_TITLE1", "OAMGCS Registration" },
    { "GCS_WIZ_TITLE2", "OAMGCS Enable" },
    { "GCS_WIZ_TITLE3", "OAMGCS Activation" },
    { "GCS_WIZ_TITLE4", "Form Listener Registration" },
    { "GCS_WIZ_TITLE5", "Form Listener Enable" },
    { "GCS_WIZ_TITLE6", "Current value of Sign-on Audit site level profile" },
    { "GCS_WIZ_GCS_REGISTER", "Register OAMGCS" },
    { "GCS_WIZ_GCS_ACTIVATE", "Activate OAMGCS" },
    { "GCS_WIZ_GCS_ENABLE", "Enable OAMGCS" },
    { "GCS_WIZ_FORML_REGISTER", "Register Form Listeners" },
    { "GCS_WIZ_FORML_ENABLE", "Enable Form Listeners" },
    { "GCS_WIZ_FORML_ACTIVATE", "Activate Form Listeners" },

    { "GCS_WIZ_ENABLE", "Enable" },
 
    { "GCS_WIZ_DECISION_1R_P", "OAM GCS service should be registered on all listed nodes before proceeding to next step." },
    { "GCS_WIZ_DECISION_1R_R", "OAMGCS service is registered on all nodes" },
    { "GCS_WIZ_DECISION_1R_N", "OAMGCS service could not be registered properly" },


    { "GCS_WIZ_DECISION_2R_P", "OAM GCS service should be enabled on all listed nodes before proceeding to next step." },
    { "GCS_WIZ_DECISION_2R_R", "OAMGCS service is enabled on all nodes" },
    { "GCS_WIZ_DECISION_2R_N", "OAMGCS service could not be enabled properly" },

    { "GCS_WIZ_DECISION_3R_P", "OAM GCS service should be activated on all listed nodes before proceeding to next step." },
    { "GCS_WIZ_DECISION_3R_R", "OAMGCS service is activated on all nodes" },
    { "GCS_WIZ_DECISION_3R_N", "OAMGCS service could not be activated properly" },

    { "GCS_WIZ_DECISION_4R_P", "Form Listener service should be Registered on all listed nodes before proceeding to next step." },
    { "GCS_WIZ_DECISION_4R_R", "Form Listener service is registered on all nodes" },
    { "GCS_WIZ_DECISION_4R_N", "Form Listener service could not be registered properly" },

    { "GCS_WIZ_DECISION_5R_P", "Form Listener service should be enabled on all listed nodes before proceeding to next step." },
    { "GCS_WIZ_DECISION_5R_R", "Form Listener service is enabled on all nodes" },
    { "GCS_WIZ_DECISION_5R_N", "Form Listener service could not be enabled properly" },

    { "GCS_WIZ_DECISION_6R_P", "Sign-on Audit needs to be set to FORM level to monitor the sessions. Click on 'Enable' button to set this" },
    { "GCS_WIZ_DECISION_6R_R", "Current value of Sign-on Audit site level profile is set to FORM" },
    { "GCS_WIZ_DECISION_6R_N", "The profile could not be set properly." },

    { "GCS_WIZ_CONCLUSION_P", "Summary of GCS and Forms Monitoring troubleshooting wizard" },

    { "GCS_WIZ_LOG_COLLECTED", "The wizard is completed. Please check if the Form sessions and Runtime processes are displayed. If not, check the log files below to verify if the upload was successful." }
   };


  /**
   * Returns the shared static array itself, not a copy. ListResourceBundle reads it once per
   * bundle instance to fill its lookup table, so rows changed after the first lookup would not be
   * seen by that instance.
   */
  public Object[][] getContents()
  {
    return contents;
  }

}
