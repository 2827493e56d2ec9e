/*
 * Shared keys and codes for the framework: request and application-module parameter names, logging
 * severity levels in int and string form, event ids used as indexes into the two event text
 * arrays, session status strings and attachment type values. Because this is an interface, every
 * field is implicitly public, static and final, and a class that implements it can use the names
 * without qualification. Apart from the two event arrays and the version registration, each field
 * is a compile-time constant, so callers hold copies of these values fixed when they were built.
 */
package oracle.apps.fnd.framework;

import oracle.apps.fnd.common.VersionInfo;

public interface OAFwkConstants
{
    public static final String  RCS_ID = "$Header: OAFwkConstants.java 120.5.12020000.1 2012/06/30 06:14:15 appldev ship $";                                                                                                                                                                                                
    /**
     * The initializer registers RCS_ID with VersionInfo only when the interface is initialized,
     * for example on the first read of this field; reading the compile-time string or int
     * constants here does not trigger it.
     */
    public static final boolean RCS_ID_RECORDED =                               
                      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");                                                                                                                                                                                                
    public static final String  LOCALIZATION_CODE = "_localizationCode";

    // Constants used by Framework
    // for Apps specific params
    public static final String FUNCTION_NAME = "amParameterFunctionName";

    /**
     * Parameter name indicating whether personalization based on the
     * authorizing function should be disabled.
     */
    public static final String DISABLE_AUTHORIZING_FUNCTION_PERSONALIZATION =
      "DisableAuthorizingFunctionPersonalization";
    public static final String ORG_ID = "orgId";
    /**
     * This is the short request parameter key, separate from the application-module key
     * FUNCTION_NAME above, so the two must not be swapped.
     */
    public static final String FUNCTION_NAME_PARAMETER = "OAFunc";

    public static final String HGRID_LEVEL_VO_QUERIED_ATTR = "hGridLevelQueried";

    // Logging levels
    public static final int UNEXPECTED                          =  6;
    /**
     * Levels run from PERFORMANCE at 0 to UNEXPECTED at 6, so a check such as level >= EXCEPTION
     * passes for EXCEPTION, ERROR and UNEXPECTED and fails for EVENT and below.
     */
    public static final int ERROR                               =  5;
    public static final int EXCEPTION                           =  4;
    public static final int EVENT                               =  3;
    public static final int PROCEDURE                           =  2;
    public static final int STATEMENT                           =  1;
    public static final int PERFORMANCE                         =  0;

    /**
     * Each string holds the decimal text of the matching int level, e.g. ERROR_STR "5" for ERROR
     * 5; change the two sets together or string and int lookups will disagree.
     */
    public static final String UNEXPECTED_STR       = "6";
    public static final String ERROR_STR            = "5";
    public static final String EXCEPTION_STR        = "4";
    public static final String EVENT_STR            = "3";
    public static final String PROCEDURE_STR        = "2";
    public static final String STATEMENT_STR        = "1";
    public static final String PERFORMANCE_STR      = "0";

  /**
   * The ids run from 0 to 12 with no gaps, and each is used as an index into EventMessage and
   * EventName, which both hold 13 entries. Adding an event needs an entry at the same position in
   * both arrays, or the lookup throws ArrayIndexOutOfBoundsException.
   */
  public static final int OAEVENT_UNKNOWN = 0;
  public static final int OAEVENT_PROCESS_REQUEST = 1;
  public static final int OAEVENT_PROCESS_FORM_DATA = 2;
  public static final int OAEVENT_PROCESS_FORM_REQUEST = 3;
  public static final int OAEVENT_GET_ATTRIBUTE_VALUE = 4;
  public static final int OAEVENT_SET_ATTRIBUTE_VALUE = 5;
  public static final int OAEVENT_SETFORWARD_URL_INTERNAL = 6;
  public static final int OAEVENT_CLICKED_SUBMITBUTTON = 7;
  public static final int OAEVENT_PROCESS_ERRORS = 8;
  public static final int OAEVENT_TEST_FUNCTION = 9;
  public static final int OAEVENT_GET_MENUCONTEXT = 10;
  public static final int OAEVENT_SET_MENUCONTEXT = 11;
  public static final int OAEVENT_RESET_MENUCONTEXT = 12;
  public static final String FAILOVER_INDICATOR_FLAG = "oaFI";

  /**
   * Session status values; the _PUBLIC variants are separate strings, so a check for "EXPIRED"
   * does not match "EXPIRED_PUBLIC".
   */
  public static final String ICX_SESSION_VALID = "VALID";
  public static final String ICX_SESSION_INVALID = "INVALID";
  public static final String ICX_SESSION_EXPIRED = "EXPIRED";
  public static final String ICX_SESSION_EXPIRED_PUBLIC = "EXPIRED_PUBLIC";
  public static final String ICX_SESSION_INVALID_PUBLIC = "INVALID_PUBLIC";
  public static final String ICX_SESSION_REDIRECT = "REDIRECT";
  public static final String OA_ATTACHMENT_PERSONALIZATION_FUNC = "oaAttachmentPersonalizationFunc";
  public static final String LOV_RESULT_TO_WEB_BEAN = "lovResultToWebBean";
  public static final String OA_ATTACHMENT_EXECUTE_VO = "oaAttachmentExecuteVO";

  public static final String   DBCONNECT_ERROR_MSG    = 
                     "Failed to establish the database connection.";

  // Attachment type
  public static final int SHORT_TEXT_TYPE = 1;
  /**
   * These numeric attachment codes are 1, 2, 5 and 6 and are not contiguous, so they cannot be
   * checked as a range.
   */
  public static final int LONG_TEXT_TYPE = 2;
  public static final int URL_TYPE = 5;
  public static final int FILE_TYPE = 6;

  public static final String HGRID_DATA_OBJECT_NAME = "HGRID_DATA_OBJECT";

  /**
   * This key is used for Named DataObject Lookup
   */
  public static final String NAMED_DATAOBJECT_DICTIONARY = 
    "_NamedDataObjectDictionary";
    
  /**
   * Descriptions of the OAEVENT_* events, indexed by event id.
   */
  public static final String EventMessage[] =
        { "Unknown or Internal Event OAF Generated",                //0 
          "Entering Process Request",                               //1   
          "Entering Process Form Data",                             //2 
          "Entering Process Form Request", 
          "Getting Attribute Value From DataObject", // 4 
          "Setting Attribute Value into DataObject", // 5
          "Forwarding Page to this URL",            // 6
          "Form Submitted by Button",                   
          "Exception Generated",                       // 8
          "Testing Function for Security ",            // 9
          "Get Current Menu Context From Memory",      // 10
          "Set Current Menu Context Into Memory",
          "Re-Set Menu Context In Memory" };

  /**
   * This array parallels EventMessage by index: for example, index 8 (OAEVENT_PROCESS_ERRORS)
   * gives "Check Errors" here and "Exception Generated" there.
   */
  public static final String EventName[] = 
         { "Unknown Event", "Call Process Request",  // 1
          "Call Process Form Data",  // 2 
          "Call Process Form Request", // 3
          "Get Attribute Value",    // 4
          "Set Attribute Value",    // 5
          "Redirect Page",      //6
          "Get Submit Button Clicked", //7  
          "Check Errors",      //8 
          "Test Function For Grant",  //9
          "Get Menu Context",       //10
          "Set Menu Context",       //11
          "Re-Set Menu Context" };//12
  // Source name used when the event source is unknown
  public static final String OAEVENT_UNKNOWN_SOURCE = "Unknown Source";

  // For binary file format
  public static final String BINARY_FILE_FORMAT = "binary";
  // For text file format
  public static final String TEXT_FILE_FORMAT = "text";
  
  // Attachment types
  public static final String TEXT_ATTACHMENT_TYPE = "text";
  /**
   * These values differ in case ("text", "File", "Url"), so a String.equals comparison against
   * stored values must use them exactly as written here.
   */
  public static final String FILE_ATTACHMENT_TYPE = "File";
  public static final String URL_ATTACHMENT_TYPE = "Url";
  
  
  /**
   * Prefix of the ids of beans that Model Personalization is applied on.
   */
  public static final String MODEL_PERZ_PREFIX = "oaModelPerz_";  
    
}
