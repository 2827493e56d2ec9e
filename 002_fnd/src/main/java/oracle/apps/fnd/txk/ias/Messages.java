/*
 * Holds the fixed English texts printed during Oracle Home, SSO and LDAP Directory registration,
 * de-registration and preference removal, grouped by phase into begin and end banners and success
 * and failure pairs. Every field of an interface is implicitly public static final. Each of these
 * is a compile-time constant, so its text is copied into every class that uses it, and a changed
 * text only shows up after those classes are recompiled. References, for example, prints the
 * preference-removal texts through TXKSTDIO.info and throws one de-registration text inside an
 * SsoOidException. Renaming a constant breaks every class that refers to it by name.
 */
package oracle.apps.fnd.txk.ias;

/**
  This class maintains a list of string constants to be used for the output messages.
*/
public interface Messages
{

  /**
   * Holds a source-control header string rather than a message text; as a constant string it is
   * embedded in the compiled interface.
   */
  public static final String RCS_ID = 
                      "$Header: Messages.java 120.14.12020000.3 2015/04/28 11:08:09 devuser1 ship $";

  /**
   * These generic APPS database and context-file texts carry no leading or trailing newline, so
   * each prints as a single plain line.
   */
  public static final String APPS_USER_DB_INVALID_CREDNTIALS =
                                "Invalid APPS database user credentials.";

  public static final String NO_CONNECTION_APPS_ERROR = 
                                "No SQLPLUS connection for APPS user.";
  public static final String CONTEXT_FILE_NOT_FOUND_ERROR =
                                "Context file is not found.";

  // Validation Messages For Oracle Home Registration
  public static final String BEGIN_OH_REG_VALID_MESSAGE =
                     "\nBeginning input parameter validation for " +
                     "Oracle Home Instance registration.";

  /**
   * Both Infra DB connection texts end with a space, so any detail concatenated after them reads
   * as a separate word instead of running into the sentence.
   */
  public static final String OH_NO_INFRADB_CONN =
                        "Unable to open Simple(No SSL) connection with Infra DB Host. ";

  public static final String OH_NO_INFRADB_SSL_CONN =
                        "Unable to open SSL connection with Infra DB Host. ";

  /**
   * Alert texts start with three asterisks and state that the step will be skipped; the partner
   * application and LDAP alerts use the same wording pattern.
   */
  public static final String OH_ALREADY_REGISTERED =
                        "*** ALERT: This Oracle Home Instance is already " +
                        "registered. Oracle Home Instance Registration will be skipped.";

  /**
   * Pairs with the validation banner that begins with a newline; this closing line has no newline
   * of its own, so the pair frames the validation output without a trailing blank line.
   */
  public static final String END_OH_REG_VALID_MESSAGE=
                        "Input parameter validation for Oracle Home Instance " +
                        "registration completed.";

  //Oracle Home Registration messages
  public static final String REG_OH_BEGIN_MESSAGE =
                        "\nBEGIN ORACLE HOME INSTANCE REGISTRATION:";

  /**
   * OH_STORE_PREF_SUCCESS and OH_STORE_PREF_FAILED form a success and failure pair for one step,
   * so keep their wording parallel when changing either.
   */
  public static final String OH_STORE_PREF_SUCCESS =
                        "Oracle Home Instance preferences stored successfully.";

  /**
   * The two literals are joined at compile time; the leading space of the second part gives
   * exactly one space between "Home" and "Instance".
   */
  public static final String OH_STORE_PREF_FAILED =
                        "Failed to store Oracle Home" +
                        " Instance preferences.";

  /**
   * The ias.properties file name is literal text; nothing here substitutes it.
   */
  public static final String OH_REG_UPDATING_IAS =
                        "Oracle Home is already registered. Updating ias.properties file.";


  /**
   * Ends with a newline, unlike the step texts, so the error message closes its block with a line
   * break.
   */
  public static final String REG_OH_ERROR =
                        "Instance could not be registered successfully.\n";


  /**
   * The success text for the whole registration also ends with a newline, matching the error text
   * for the same phase.
   */
  public static final String END_OH_REG_SUCC_MESSAGE =
                        "Oracle Home Instance registered successfully.\n";

  //DeRegistration messages Messages
  public static final String BEGIN_OH_DEREG_VALID_MESSAGE = "\nBeginning input parameter " +
                     "validation for Oracle Home Instance de-registration.";

  public static final String DEREG_OH_NOT_REGISTERED=
                        "This Oracle Home Instance is not registered";
  public static final String INVALID_OH_REGISTRATION =
                       "This Oracle Home Instance Registration is invalid.";

  public static final String END_OH_DEREG_VALID_MESSAGE =
                        "Input parameter validation for Oracle Home " +
                        "Instance de-registration completed.";

  public static final String DEREG_OH_BEGIN_MESSAGE =
                        "\nBEGIN ORACLE HOME INSTANCE DE-REGISTRATION:";

  public static final String OH_REMOVE_PREF_SUCCESS =
                        "Oracle Home Instance preferences removed successfully";

  public static final String OH_REMOVE_PREF_FAIL =
                        "Failed to remove Oracle Home Instance preferences";

  public static final String DEREG_OH_ERROR =
                        "Oracle Home Instance could not be de-registered successfully.\n";

  /**
   * Ends with a colon and no space, so any value appended to it follows the colon directly.
   */
  public static final String OH_SSO_NOT_DEREGISTERED =
                        "Oracle Home Instance can't be de-registered because SSO " +
                        "not yet de-registered on:";

  /**
   * Unlike the SSO variant, this text is complete in itself and ends with a newline.
   */
  public static final String OH_LDAP_NOT_DEREGISTERED =
                        "Oracle Home Instance can't be de-registered because " +
                        "LDAP Directory not yet de-registered.\n";

  /**
   * Reports de-registration success from the Infrastructure Host; DEREG_OH_END_MESSAGE is the
   * upper-case completion banner that follows it.
   */
  public static final String END_OH_DEREG_SUCC_MESSAGE =
                        "Oracle Home Instance de-registered successfully from " +
                        "Infrastructure Host.";

  public static final String DEREG_OH_END_MESSAGE =
                        "ORACLE HOME INSTANCE DE-REGISTRATION COMPLETED.\n";

  //Registration Messages
  public static final String REG_PARTNER_APP_ALREADY_INSTALLED =
                         "*** ALERT: This partner application is already registered. " +
                         "SSO Registration will be skipped.";

  /**
   * Phase banners such as this one are in upper case, start with a newline and end with a colon;
   * the matching completion banners are in upper case and end with a newline.
   */
  public static final String BEGIN_SSO_REGISTRATION =
                        "\nBEGIN SSO REGISTRATION:";

  public static final String BEGIN_SSO_VALID_MESSAGE =
                        "\nBeginning input parameter validation for SSO registration.";

  public static final String END_SSO_VALID_MESSAGE =
                        "Input parameter validation for SSO registration completed.";

  public static final String REG_PARTNER_BEGIN_MESSAGE =
                        "Beginning to register partner application.";

  public static final String REG_PARTNER_END_SUCC_MESSAGE =
                        "Partner application has been registered successfully.";

  public static final String REG_PARTNER_APP_ERROR =
                        "SSO Partner application could not be registered successfully.";

  public static final String SSO_AGENT_ALREADY_REG =
                        "This APPS FRAME WORK AGENT already registered.";

  /**
   * The configuration file texts come in pairs: download success and failure, upload success and
   * failure, plus one delete success text.
   */
  public static final String APPS_SSO_FILE_DOWNLOAD_SUCEESS =
                        "Configuration file downloaded successfully.";
  public static final String APPS_SSO_FILE_DOWNLOAD_FAILED =
                        "Could not download configuration file from Database..";

  public static final String APPS_SSO_FILE_UPLOAD_SUCCESS =
                        "Configuration file uploaded successfully.";
  public static final String APPS_SSO_FILE_UPLOAD_FAILED =
                        "Could not upload configuration file to Database.";

  public static final String APPS_SSO_FILE_DELETE_SUCCESS =
                        "Configuration file deleted successfully.";

  public static final String END_SSO_REG_SUCC_MESSAGE =
                        "Single Sign-On partner application registered " +
                        "successfully.\n";

  /**
   * According to these texts, registration sets APPS_SSO to SSWA_SSO, while the _DEREG variants
   * name SSWA; References prints the _DEREG success text after it sets the site profile APPS_SSO
   * to SSWA.
   */
  public static final String APPS_SSO_PROFILE_UPDATE_SUCCESS_REG =
                        "Updated APPS_SSO profile with value SSWA_SSO successfully.";

  public static final String APPS_SSO_PROFILE_UPDATE_FAIL_REG =
                        "Could not update APPS_SSO profile with value SSWA_SSO.";

  /**
   * The registration texts speak of uncommenting mod_osso.conf in httpd.conf; the _DEREG pair
   * speaks of commenting it out.
   */
  public static final String APPS_SSO_HTTPD_UPDATE_SUCCESS_REG =
                        "Updated httpd.conf to uncomment mod_osso.conf successfully.";

  public static final String APPS_SSO_HTTPD_UPDATE_FAIL_REG =
                        "Could not update httpd.conf to uncomment mod_osso.conf";

  /**
   * The angle-bracketed token is literal text inside the message; no code here replaces it with a
   * value.
   */
  public static final String APPS_SSO_HOST_PREF_UPDATE_FAILED =
    "Could not update TXK_SSO_<s_webhost> preference";

  /**
   * Covers the absent case of the partner application lookup during de-registration;
   * SSO_DEREG_PARTNER_APP_FOUND covers the present case.
   */
  public static final String END_SSO_DEREG_PARTNER_APP_NOT_FOUND =
                        "Partner application not registered with SSO Server.";

  public static final String SSO_DEREG_PARTNER_APP_FOUND =
                        "Partner application registered with SSO Server and " +
                        "will be de-registered.";

  public static final String BEGIN_SSO_VALID_MESSAGE_DEREG =
                        "\nBeginning input parameter validation for SSO de-registration.";

  public static final String END_SSO_VALID_MESSAGE_DEREG =
                        "Input parameters validation for SSO de-registration completed.";

  public static final String BEGIN_SSO_DEREGISTRATION =
                        "\nBEGIN SSO DE-REGISTRATION:";

  public static final String END_SSO_DEREG_FAIL_MESSAGE =
                        "Could not de-register this partner application.";

  public static final String SSO_AGENT_ALREADY_DEREG =
                        "This APPS FRAME WORK AGENT already de-registered.";

  public static final String DEREG_PARTNER_END_SUCC_MESSAGE =
                        "Partner application has been de-registered successfully.";

  /**
   * References throws this as its SsoOidException message when setting the APPS_SSO site profile
   * to SSWA does not report exactly one updated row.
   */
  public static final String APPS_SSO_PROFILE_UPDATE_FAIL_DEREG =
                        "Could not update APPS_SSO profile with value SSWA.";

  public static final String APPS_SSO_PROFILE_UPDATE_SUCCESS_DEREG =
                        "Updated APPS_SSO profile with value SSWA successfully.";

  public static final String APPS_SSO_HTTPD_UPDATE_FAIL_DEREG =
                        "Could not update httpd.conf to comment mod_osso.conf";

  public static final String APPS_SSO_HTTPD_UPDATE_SUCCESS_DEREG =
                        "Updated httpd.conf to comment mod_osso.conf successfully.";

  public static final String END_SSO_DEREGISTRATION =
                        "SSO DE-REGISTRATION COMPLETED.\n";

  /**
   * References prints this after it removes the LDAP_SYNCH preferences matching TXK_SSO_HOST_%,
   * and only on the branch where the profile update succeeded.
   */
  public static final String SSO_REMOVE_PREF_SUCCESS =
                        "SSO Preferences Removed successfully."; 

  //Custom Messages
  public static final String BEGIN_LDAP_REGISTRATION =
                        "\nBEGIN LDAP DIRECTORY REGISTRATION:";

  /**
   * The 24-character limit exists here only as wording; this interface checks nothing.
   */
  public static final String APPLICATION_NAME_INVALID_LENGTH =
                              "Invalid application name. The length of " +
                              "application name should be less than 24 " +
                              "chars.";

  /**
   * States an 80-character limit for service names, next to the 24-character limit given for
   * application names.
   */
  public static final String SERVICE_NAME_INVALID_LENGTH = "Invalid service name." + 
                              " The length of service name should be less than 80 chars."; 
  public static final String VALID_APPLICATION_NAME =
                              "Application name contains valid characters.";

  /**
   * Lists the allowed characters in the style of a regular-expression character class plus spaces;
   * the text itself is never compiled as a pattern here.
   */
  public static final String APPLICATION_NAME_INVALID_CHAR = "Application name contains invalid characters." +
                              " Valid characters are [a-zA-Z_0-9] and spaces.";

  public static final String SERVICE_NAME_INVALID_CHAR = "Service name contains invalid characters." +
                              " Valid characters are [a-zA-Z_0-9] and spaces.";
  public static final String VALID_SERVICE_NAME = "Service name contains valid characters.";

  public static final String END_LDAP_VALID_MESSAGE =
                              "Input parameters validation for LDAP " +
                              "Directory registration completed.";

  /**
   * Ends with a space, so a value concatenated onto it reads as a separate word;
   * APPLICATION_NAME_EXISTS_IN_FND_RECOMMEND is the follow-up text.
   */
  public static final String APPLICATION_NAME_EXISTS_IN_FND =
                              "Previous registration detected with " +
                              "application name ";

  /**
   * The embedded newline breaks the recommendation mid-sentence into two printed lines.
   */
  public static final String APPLICATION_NAME_EXISTS_IN_FND_RECOMMEND =
                              "It is recommended that you should " +
                              "de-register this application \n" +
                              "before registering this instance with a " +
                              "new application name.";

  /**
   * Mirrors the application-name pair for service names: it ends with a space, and its follow-up
   * text also embeds a newline.
   */
  public static final String SERVICE_NAME_EXISTS_IN_FND =
    "Previous registration detected with " + "service name ";
  public static final String SERVICE_NAME_EXISTS_IN_FND_RECOMMEND =
    "It is recommended that you should " + "de-register this application \n" +
    "before registering this instance with a " + "new service name.";

  /**
   * States the password rule in words only: at least 5 characters, including one digit.
   */
  public static final String INSTANCE_PASS_INVALID =
                              "Invalid instance password. It must " +
                              "contain at least 5 characters including one digit.";

  public static final String VALID_INSTANCE_PASS =
                              "Instance password contains valid characters.";

  public static final String BEGIN_LDAP_VALID_MESSAGE =
                              "\nBeginning input parameter validation for " +
                              "LDAP Directory registration.";

  public static final String PARAM_NOT_VALIDATED_ERROR =
                              "Object parameters are not validated.";

  public static final String BEGIN_LDAP_CONTAINER_CREATION_MESSAGE =
                              "Beginning to register Application and Service " +
                              "containers if necessary.";

  public static final String END_LDAP_CONATINER_CREATION_INST_MESSAGE =
                              "Application and Service containers were created " +
                              "successfully if necessary.";

  public static final String BEGIN_LDAP_REGISTER_APPLICATION =
                              "Beginning to register application in the " +
                              "LDAP Directory.";

  public static final String END_LDAP_REGISTER_APPLICATION =
                              "Registration of application in LDAP Directory " +
                              "completed successfully.";

  public static final String FND_PREF_STORE_FAIL =
                              "Could not store FND preferences in " +
                              "APPS database.";

  public static final String BEGIN_LDAP_PROVISIONING_REGISTRATION =
                              "Beginning to register provisioning profile " +
                              "in the LDAP Directory.";

  public static final String END_LDAP_PROVISIONING_REGISTRATION =
                              "Registration of provisioning profile in the " +
                              "LDAP Directory completed successfully.";

  public static final String END_LDAP_REGISTRATION =
                              "Application is now registered successfully with" +
                              " provisioning in the LDAP Directory.\n";

  public static final String APPLICATION_NAME_ALREADY_EXISTS =
                              "Can not register an application which is already " +
                              "registered. \nChoose a different application name " +
                              "or de-register this application before registering.";

  public static final String SERVICE_NAME_ALREADY_EXISTS =
                              "Can not register a service which is already " +
                              "registered. \nChoose a different service name " +
                              "or de-register this service before registering.";

  /**
   * Spans several lines through embedded newlines and ends with one.
   */
  public static final String APPLICATION_PROVISIONING_REG_FAIL =
                              "Application Provisioning profile registration " +
                              "is not Successful.\nMay be provisioning does not exist." +
                              "It is recommended that you review the log files to " +
                              "determine the cause \n";

  public static final String CHECKING_PREFERENCES =
                              "Checking preferences in the database.";

  /**
   * Embedded \n sequences split this text into four printed lines, and a final newline follows the
   * last one.
   */
  public static final String VERIFICATION_OF_NET_DESCRIPTOR_FAILED =
                              "Verification of net descriptor obtained from " + 
                              "the Directory failed.\nThis will prevent " + 
                              "synchronization and provisioning of identities." +
                              "\nPlease ensure that the APPS Database is registered " + 
                              "correctly in the Directory\n";
  /**
   * Names the Directory attribute orclnetdescstring in single quotes and the -rdbmsdn argument by
   * its command-line spelling.
   */
  public static final String NET_DESCRIPTOR_NOT_FOUND =
                              "Could not retrieve Oracle Net Descriptor " + 
                              "'orclnetdescstring' for this Database \n" +
                              "from the Directory. Ensure that the -rdbmsdn " + 
                              "parameter passed is correct.";

  /**
   * Three embedded newlines split this text into four printed lines.
   */
  public static final String FND_DB_WALLET_DIR_PROFILE_MISSING =
                              "There is no value set for FND_DB_WALLET_DIR " +
                              "profile in the database. Please apply\nthe " +
                              "latest AutoConfig patch following Oracle " +
                              "MetaLink Note 387859.1 and run " +
                              "AutoConfig\non all Nodes including Database " +
                              "Oracle Home. Please follow \nOracle MetaLink " + 
                              "Note 123718.1 to create a wallet on " +
                              "the Database Oracle Home.";

  /**
   * Refers to the -dbwalletpass argument by its command-line spelling.
   */
  public static final String MISSING_DB_WALLET_PASS =
                              "The database wallet password parameter " +
                              "(-dbwalletpass) is required for this " +
                              "authentication level.";

  public static final String DBMS_LDAP_PACKAGE_NOT_VALID =
                              "DBMS_LDAP package is not valid. Please " +
                              "ensure that this package is valid.";

  public static final String DBMS_LDAP_PACKAGE_BODY_NOT_VALID =
                              "DBMS_LDAP package body is not valid. Please " +
                              "ensure that this package body is valid.";

  /**
   * Ends with a colon followed by a newline, so any value appended to it starts on a line of its
   * own.
   */
  public static final String DBMS_LDAP_VALID_ERROR =
                              "Validation of DBMS_LDAP package failed in ssl " +
                              "mode.\nEnsure correct database wallet password " +
                              "and that a valid wallet exists\nin the " +
                              "following directory in Database Oracle Home:\n";

  /**
   * Prints as two lines, and the second line restates the problem from the first.
   */
  public static final String INVALID_DB_SSL_LDAP_PORT =
                              "A valid -dbldapport parameter must be passed.\n" +
                              "Invalid -dbldapport parameter";

  /**
   * Follows the same three-asterisk alert pattern as the Oracle Home and partner application
   * alerts.
   */
  public static final String LDAP_ALREADY_REGISTRED =
                              "*** ALERT: This instance is already registered " +
                              "with the LDAP Server. LDAP Registration will " +
                              "be skipped.";

  // LDAP DIRECTORY DE_REGISTRATION MESSAGES
  public static final String BEGIN_LDAP_DEREGISTRATION =
                              "\nBEGIN LDAP DIRECTORY DE-REGISTRATION:";

  public static final String BEGIN_LDAP_VALID_MESSAGE_DEREG =
                              "\nBeginning input parameter validation for " +
                              "LDAP Directory de-registration.";

  public static final String END_LDAP_VALID_MESSAGE_DEREG =
                              "Input parameters validation for LDAP " +
                              "Directory de-registration completed.";

  public static final String BEGIN_LDAP_DEREG_APPLICATION =
                              "Beginning to de-register this application " +
                              "from the LDAP Directory.";

  public static final String APPLICATION_NAME_DOESNOT_EXISTS =
                              "This application is not registered with " +
                              "the LDAP Directory.";

  public static final String END_LDAP_DEREG_APPLICATION =
                              "This application has been de-registered successfully from " +
                              "the LDAP Directory.";

  public static final String END_LDAP_DEREGISTRATION =
                              "LDAP DIRECTORY DE-REGISTRATION COMPLETED.\n";

  // LDAP REFERENCES REMOVAL MESSAGES
  public static final String REMOVE_LDAP_BEGIN_MESSAGE =
                              "Removing LDAP Directory References Started.";

  /**
   * The removal counterpart of FND_PREF_STORE_FAIL, with parallel wording.
   */
  public static final String FND_PREF_REMOVE_FAIL =
                              "Could not remove FND preferences from " +
                              "APPS database.";

  public static final String REMOVE_LDAP_END_MESSAGE =
                              "Removing LDAP Directory References Completed " +
                              "Successfully.";

  public static final String BEGIN_LDAP_DELETE_PROV_PROF =
                              "Beginning to delete provisioning profile for this " +
                              "application.";

  /**
   * Covers the case where the provisioning profile is absent when deletion is attempted;
   * END_LDAP_DELETE_PROV_PROF covers successful deletion.
   */
  public static final String END_LDAP_DELETE_PROV_NOT_FOUND =
                              "Provisioning profile for this application does not " +
                              "exist.";

  public static final String END_LDAP_DELETE_PROV_PROF =
                              "Provisioning profile for this application " +
                              "has been deleted successfully.";
  public static final String APPLICATION_PROVISIONING_DEREG_FAIL =
                              "Application Provisioning profile de-registration " +
                              "is not Successful.\n" +
                              "It is recommended that you review the log files to " +
                              "determine the cause \n" +
                              "and de-register this application.";

  // REMOVE PREFERENCES CONSTANTS
  public static final String BEGIN_REMOVE_PREFERENCES =
                              "\nBEGIN REMOVING PREFERENCES:";

  /**
   * References prints this before parsing its arguments, and prints END_REMOVE_PREF_VALID_MESSAGE
   * once parsing and the database setup have returned.
   */
  public static final String BEGIN_REMOVE_PREF_VALID_MESSAGE =
                              "\nBeginning input parameter validation for " +
                              "Removing Preferences.";

  public static final String END_REMOVE_PREF_VALID_MESSAGE =
                              "Input parameter validation for Removing " +
                              "Preferences completed.";

  /**
   * References prints this completion banner only on the branch where the APPS_SSO profile update
   * succeeded.
   */
  public static final String END_REMOVE_PREFERENCES =
                              "REMOVING PREFERENCES COMPLETED.\n";

  /**
   * References prints this after it removes every OID_CONF preference.
   */
  public static final String CUSTOM_DIT_REMOVE_PREF_SUCCESS =
                              "Custom DIT Preferences Removed Successfully.";

  public static final String LDAP_DIRECTORY_TYPE_NOT_SUPPORTED_ERROR =
      "The LDAP Directory is not supported for the requested operation";
  /**
   * The embedded newline followed by a space prints the second sentence on its own line, indented
   * by one space.
   */
  public static final String LDAP_OUD_WEBTIER_VERSION_NOT_SUPPORTED_ERROR =
      "The current installed webtier version does not support OUD as LDAP Type. \n It is recommended that you review the certification matrix.";
}
