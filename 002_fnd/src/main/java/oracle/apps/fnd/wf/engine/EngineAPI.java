package oracle.apps.fnd.wf.engine;

import java.math.BigDecimal;

import oracle.apps.fnd.wf.WFContext;
import oracle.apps.fnd.wf.WFTwoDArray;
import oracle.apps.fnd.wf.WFTwoDDataSource;

/**
 *  Workflow Engine external API, delegating to WFEngineAPI.
 *
 */

public class EngineAPI {


   /**
    * Source-control header string; no code in this class reads it.
    */
   public static final String RCS_ID="$Header: EngineAPI.java 120.0 2005/05/07 11:39:46 bldusr ship $";


  /**
   * Get error from stack
   *
   * @param context
   *
   */

  public static void getError(WFContext context) {
     // Every method here is a static pass-through to WFEngineAPI with the arguments in the same
     // order. Results come back unchanged, except tabular ones, which are converted by
     // TwoDArray2TwoDDataSource below.
     WFEngineAPI.getError(context);
  }
  /**
   *  Get the token component of the error stack
   *
   * @param context
   * @param tokenType
   * @param tokenName
   *
   * @return result reported by WFEngineAPI.token
   *
   */

  public static boolean token(WFContext context, String tokenType,
                                            String tokenName) {

     // The boolean is returned exactly as WFEngineAPI.token gives it; this method adds no check of
     // its own.
     return(WFEngineAPI.token(context, tokenType, tokenName));
  }
  /**
   *  Show error message
   *
   * @param context
   *
   */

  public static void showError(WFContext context) {

    WFEngineAPI.showError(context);

  }
  /**
   * Add new item attribute without setting any value
   *
   * @param context
   * @param itemType
   * @param itemKey
   * @param attrName
   *
   * @return True if item attribute added successfully
   *         False if item attribute not added successfully
   */

  public static boolean addItemAttr(WFContext context, String itemType,
                              String itemKey, String attrName) {

     // This four-argument form creates the attribute with no value; the typed variants below
     // create it with one.
     return(WFEngineAPI.addItemAttr(context, itemType, itemKey, attrName));
  }

  /**
   *  Adds new text item attribute and sets the value
   *
   * @param context
   * @param itemType
   * @param itemKey
   * @param attrName
   * @param textValue
   *
   * @return True if item attribute added successfully
   *         False if item attribute not added successfully
   */

  public static boolean addItemAttrText(WFContext context,
                                      String itemType, String itemKey,
                                      String attrName, String textValue) {
      // Text and date attributes share one six-argument addItemAttr call. The text goes in the
      // fifth position and the date slot is null; swapping the two would store the text as a date.
      return(WFEngineAPI.addItemAttr(context, itemType, itemKey,
                                      attrName, textValue, null));
  }

  /**
   *  Add new number item attribute and sets the value
   *
   * @param context
   * @param itemType
   * @param itemKey
   * @param attrName
   * @param numberValue
   *
   * @return  True if item attribute added successfully
   *          False if item attribute not added successfully
   *
   */

  public static boolean addItemAttrNumber(WFContext context,
                                        String itemType, String itemKey,
                                        String attrName, BigDecimal numberValue ) {
      // Numbers have their own entry point because the value is a BigDecimal, not a String like
      // text and dates.
      return(WFEngineAPI.addItemAttrNumber(context, itemType, itemKey,
                                        attrName, numberValue));
  }
  /**
   *  Add new date item attribute and sets the value
   *
   * @param context
   * @param itemType
   * @param itemKey
   * @param attrName
   * @param dateValue
   *
   * @return True if item attribute added successfully
   *         False if item attribute not added successfully
   */

  public static boolean addItemAttrDate(WFContext context,
                                        String itemType, String itemKey,
                                        String attrName, String dateValue) {
      // Mirror of addItemAttrText: the text slot is null and the date is passed as a String in the
      // last position. Dates are Strings throughout this class.
      return(WFEngineAPI.addItemAttr(context, itemType, itemKey,
                                        attrName, null, dateValue));
  }
  /**
   * Set text type Item attribute value
   *
   * @param context
   * @param itemType
   * @param itemKey
   * @param attrName
   * @param textValue
   *
   * @return True if item attribute set successfully
   *         False if item not set successfully
   */

  public static boolean setItemAttrText(WFContext context,
                                      String itemType, String itemKey,
                                      String attrName, String textValue) {
      return(WFEngineAPI.setItemAttrText(context, itemType,
                                   itemKey, attrName, textValue));
  }
  /**
   * Set number type Item attribute value
   *
   * @param context
   * @param itemType
   * @param itemKey
   * @param attrName
   * @param numberValue
   *
   * @return True if item attribute set successfully
   *         False if item not set successfully
   */

  public static boolean setItemAttrNumber(WFContext context,
                                        String itemType, String itemKey,
                                        String attrName, BigDecimal numberValue) {
      return(WFEngineAPI.setItemAttrNumber(context, itemType,
                                        itemKey, attrName, numberValue));
  }
  /**
   *  Set date type Item attribute value
   *
   * @param context
   * @param itemType
   * @param itemKey
   * @param attrName
   * @param dateValue
   *
   * @return True if item attribute set successfully
   *         False if item not set successfully
   */

  public static boolean setItemAttrDate(WFContext context,
                                        String itemType, String itemKey,
                                        String attrName, String dateValue) {
      return(WFEngineAPI.setItemAttrDate(context, itemType,
                                         itemKey, attrName, dateValue));
  }
  /**
   *  Set document type item attribute value
   *
   * @param context
   * @param itemType
   * @param itemKey
   * @param attrName
   * @param documentValue
   *
   * @return True if item attribute set successfully
   *         False if item not set successfully
   */

  public static boolean setItemAttrDocument(WFContext context,
                                          String itemType, String itemKey,
                                          String attrName, String documentValue) {
      // Document values are plain Strings, handed on without interpretation.
      return(WFEngineAPI.setItemAttrDocument(context, itemType,
                                           itemKey, attrName, documentValue));
  }
  /**
   * Create  a process for specified item type and process name.
   *
   * @param context
   * @param itemType
   * @param itemKey
   * @param processName
   *
   * @return True if process created  successfully
   *         False if Process not created  successfully
   */
  public static boolean createProcess(WFContext context,
                                      String itemType, String itemKey,
                                      String processName) {
      // startProcess takes no process name; launchProcess below takes processName, userKey and
      // eventData in a single call.
      return(WFEngineAPI.createProcess(context, itemType,
                                          itemKey, processName));
  }
  /**
   *  Start Process
   *
   * @param context
   * @param itemType
   * @param itemKey
   *
   * @return True if process started successfully
   *         False if Process not started  successfully
   */
  public static boolean startProcess(WFContext context,
                                      String itemType, String itemKey) {
      return(WFEngineAPI.startProcess(context, itemType, itemKey));

  }
  /**
   * Launch Process
   *
   * @param context
   * @param itemType
   * @param itemKey
   * @param processName
   * @param userKey
   * @param eventData
   *
   * @return True if process launched successfully
   *         False if Process not launched  successfully
   */
  public static boolean launchProcess(WFContext context,
                                    String itemType, String itemKey,
                                    String processName, String userKey,
                                    String eventData) {
      return(WFEngineAPI.launchProcess(context, itemType, itemKey,
                                         processName, userKey, eventData));

  }
  /**
   * Suspends the process
   *
   * @param context
   * @param itemType
   * @param itemKey
   * @param activity
   *
   * @return True if process suspended successfully
   *         False if Process not suspended  successfully
   */

  public static boolean suspendProcess(WFContext context, String itemType,
                                       String itemKey, String activity) {
    // Suspend, resume and abort all take an activity argument; only abort also passes userKey.
    return(WFEngineAPI.suspendProcess(context, itemType, itemKey, activity));

  }
  /**
   * Abort Process
   *
   * @param context
   * @param itemType
   * @param itemKey
   * @param activity
   * @param userKey
   *
   * @return True if process aborted successfully
   */
  public static boolean abortProcess(WFContext context, String itemType,
                                     String itemKey, String activity,
                                     String userKey) {
    return(WFEngineAPI.abortProcess(context, itemType, itemKey, activity, userKey));
  }
  /**
   * Resume Process
   *
   * @param context
   * @param itemType
   * @param itemKey
   * @param activity
   *
   * @return True if process resumed successfully
   */
  public static boolean resumeProcess(WFContext context, String itemType,
                                       String itemKey, String activity) {
    return(WFEngineAPI.resumeProcess(context, itemType, itemKey, activity));
  }

  /**
   * Gets the status of a process instance specified by the process ID.
   *
   * @param context
   * @param itemType
   * @param itemKey
   * @param processId
   *
   * @return WFTwoDDataSource containing process status
   */
  public static WFTwoDDataSource getProcessStatus(WFContext context, String itemType,
                                      String itemKey, BigDecimal processId) {
    // Every tabular result is copied into a WFTwoDDataSource, so callers never receive a
    // WFTwoDArray.
    return(TwoDArray2TwoDDataSource(WFEngineAPI.getProcessStatus(context, itemType,
                                                        itemKey, processId)));
  }
  /**
   * Get item types
   *
   * @param context
   *
   * @return WFTwoDDataSource containing the item types
   */
  public static WFTwoDDataSource getItemTypes(WFContext context) {
    return(TwoDArray2TwoDDataSource(WFEngineAPI.getItemTypes(context)));
  }
  /**
   *  Get item attributes for a given item type
   *
   * @param context
   * @param itemType
   * @param attrType
   *
   * @return WFTwoDDataSource containing item attributes
   */
  public static WFTwoDDataSource getItemAttributes(WFContext context, String itemType,
                                       String attrType) {
    return(TwoDArray2TwoDDataSource(WFEngineAPI.getItemAttributes(context, itemType,
                                                        attrType)));
  }
  /**
   * Get activity attributes
   *
   * @param context
   * @param itemType
   * @param attrType
   * @param activityAttributeId
   *
   * @return WFTwoDDataSource containing activity attributes
   *
   */
  public static WFTwoDDataSource getActivityAttributes(WFContext context, String itemType,
                                       String attrType, BigDecimal activityAttributeId) {
    return(TwoDArray2TwoDDataSource(WFEngineAPI.getActivityAttributes(context, itemType,
                                                        attrType, activityAttributeId)));
  }
  /**
   *  Get the status of a specific item
   *
   * @param context
   * @param itemType
   * @param itemKey
   *
   * @return WFTwoDDataSource containing item status
   */
  public static WFTwoDDataSource itemStatus(WFContext context, String itemType,
                                          String itemKey) {
    return(TwoDArray2TwoDDataSource(WFEngineAPI.itemStatus(context, itemType, itemKey)));
  }
  /**
   *  Get resources
   *
   * @param context
   * @param itemType
   * @param attrType
   *
   * @return WFTwoDDataSource containing the resources
   */
  public static WFTwoDDataSource getResources(WFContext context, String itemType,
                                          String attrType) {
    return(TwoDArray2TwoDDataSource(WFEngineAPI.getResources(context, itemType, attrType)));
  }
  /**
   * Get a resource
   *
   * @param context
   * @param itemType
   * @param attrType
   *
   * @return WFTwoDDataSource containing the resource
   *
   */
  public static WFTwoDDataSource getResource(WFContext context, String itemType,
                                         String attrType) {
    return(TwoDArray2TwoDDataSource(WFEngineAPI.getResource(context, itemType, attrType)));
  }
  /**
   * Executes a SQL statement
   *
   * @param context
   * @param sql
   *
   */
  public static boolean sqlExecute(WFContext context, String sql) {
    // This calls WFEngineAPI._sqlExecute, with the underscore. The statement text is passed on
    // exactly as given.
    return(WFEngineAPI._sqlExecute(context,sql));
  }
  /*
   * Static Function to convert TwoDArray into a WFTwoDDataSource
   *
   * @param WFTwoDArray
   *
   * @return WFTwoDDataSource
   */

  static WFTwoDDataSource TwoDArray2TwoDDataSource(WFTwoDArray array) {

    // array must not be null; a null throws NullPointerException before anything is built. This is
    // package-private because NotificationAPI converts its results with it too.
    int rows =  array.getRowCount();
    int cols =  array.getColumnCount();
    // The constructor takes columns first, then rows. A result with 3 rows and 2 columns gives new
    // WFTwoDDataSource(2, 3).
    WFTwoDDataSource databaseEnabled = new WFTwoDDataSource(cols, rows);

    // Zero rows or zero columns skips the copy and returns an empty source of that size.
    for (int row=0; row < rows; row++) {
       for (int col=0; col < cols; col++) {

          // Both setData and getData are indexed column first, then row; the 3-by-2 example above
          // makes six calls. The returned source is a separate object from array.
          databaseEnabled.setData(col, row,
              array.getData(col,row));

       }
    }

    return(databaseEnabled);

  }

}
