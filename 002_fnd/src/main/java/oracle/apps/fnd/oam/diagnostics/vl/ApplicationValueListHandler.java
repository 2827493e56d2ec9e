package oracle.apps.fnd.oam.diagnostics.vl;

import java.sql.SQLException;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.dao.ApplicationDAO;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * <b>ApplicationValueListHandler</b> is an extension of the ValueListHandler class. Please refer to
 * the base class for additional information.
 * <p>Methods load up the values, the list handling classes must call them.
 * <ol>
 * <li>searchRegisteredApplications - registered applications
 * <li>searchUnRegisteredApplications - unregistered applications
 * </ol>
 */
public class ApplicationValueListHandler extends ValueListHandler {

  public static final String RCS_ID = "$Header: ApplicationValueListHandler.java 120.2 2011/02/08 12:38:09 devuser ship $";

  /**
   * These criteria are held until populateValueList runs, which happens again for every block that
   * getElements loads.
   */
  private String appShortName;
  private String appName;
  private String[] appNameList;
  private String[] appShortNameList;

  // This variable indicates the method to be used to load the data from the database.
  private int methodID;

/**
 * This method loads up the search criteria given below into the classes member variables.
 * Finds the count for the Registered Applications and stores it in totalCount, defined in the base
 * class.
 * @param context The application context
 * @param appName The user display name for the Oracle Applications
 * @param appShortName The short name of the Oracle Applications
 * @throws java.sql.SQLException
 */
  public void searchRegisteredApplications(AppsContext context, String appName, String appShortName)
    throws SQLException {
    // Null criteria are stored as empty strings for the page queries. The count call below
    // receives the arguments as given.
    this.appName = appName == null ? "" : appName;
    this.appShortName = appShortName == null ? "" : appShortName;
    // methodID picks the page query in populateValueList: 1 name and short name, 2 the same with
    // sorting, 3 unregistered applications, 4 name arrays. 0 means no search has been set.
    this.methodID = 1; // Method to be executed is identified

    // A failing count query is only logged. No exception reaches the caller, and totalCount keeps
    // its previous value (0 after reset).
    try {
      // Retrieves the total result set count as of now, load the values.
      this.totalCount =
          new ApplicationDAO(context).getRegisteredAppsCount(appName, appShortName);
    } catch (Exception e) {
      Logger.println(e.getMessage(), 3);
    }
  } // End of Search()

/**
 * This method loads up the search criteria given below into the classes member variables.
 * Finds the count for the Registered Applications and stores it in totalCount, defined in the base
 * class.
 * @param context The application context
 * @param appName The user display name for the Oracle Applications
 * @param appShortName The short name of the Oracle Applications
 * @param sortColumnName The column on which the column is to be sorted by
 * @param isAscending Ascending = true, Descending = false
 * @throws java.sql.SQLException
 */
  public void searchRegisteredApplications(AppsContext context, String appName, String appShortName,
                                           String sortColumnName, boolean isAscending)
    throws SQLException {
    this.appName = appName == null ? "" : appName;
    this.appShortName = appShortName == null ? "" : appShortName;
    this.methodID = 2; // Method to be executed is identified

    // Sort settings live in the base class. Base reset() clears sortColumnName but leaves
    // isAscending as it was.
    this.sortColumnName = sortColumnName;
    this.isAscending = isAscending;

    try {
      // Retrieves the total result set count as of now, load the values.
      this.totalCount =
          new ApplicationDAO(context).getRegisteredAppsCount(appName, appShortName);
    } catch (Exception e) {
      Logger.println(e.getMessage(), 3);
    }
  } // End of Search()

/**
 * This method loads up the list of applications to be searched by the state of the application.
 * The application names must be in an array object.
 * Finds the count for the Registered Applications and stores it in totalCount, defined in the base
 * class.
 * @param context The application context
 * @param appNameList The array of application names.
 * @param appShortNameList The array of application short names.
 * @throws java.sql.SQLException
 */
 public void searchRegisteredApplications(AppsContext context, String[] appNameList, String[] appShortNameList)
    throws SQLException {
    // The arrays are kept by reference, not copied. They are not null-checked and are passed on as
    // given to both the count and the page queries.
    this.appNameList = appNameList;
    this.appShortNameList = appShortNameList;
    this.methodID = 4; // Method to be executed is identified

    // As above, a count failure is only logged and totalCount is left unchanged.
    try {
      // Retrieves the total result set count as of now, load the values.
      this.totalCount =
          new ApplicationDAO(context).getRegisteredAppsCount(appNameList, appShortNameList);
    } catch (Exception e) {
      Logger.println(e.getMessage(), 3);
    }
  } // End of Search()

/**
 * This method loads up the search criteria given below into the classes member variables.
 * Finds the count for the UN-Registered Applications and stores it in totalCount, defined in the
 * base class.
 * @param context The application context
 * @param appName The user display name for the Oracle Applications
 * @param appShortName The short name of the Oracle Applications
 * @throws java.sql.SQLException
 */
 public void searchUnRegisteredApplications(AppsContext context, String appName, String appShortName)
    throws SQLException {
    this.appName = appName == null ? "" : appName;
    this.appShortName = appShortName == null ? "" : appShortName;
    this.methodID = 3; // Method to be executed is identified

    // Same handling as the registered searches. A failure is logged and the previous totalCount
    // stays.
    try {
      // Retrieves the total result set count as of now, load the values.
      this.totalCount =
          new ApplicationDAO(context).getUnRegisteredAppsCount(appName, appShortName);
    } catch (Exception e) {
      Logger.println(e.getMessage(), 3);
    }
  } // End of Search()

/**
 * This method will be called by the base class to load values into the valueList. This method will
 * check for the method to be used to retrieve the records from the database and calls the
 * corresponding data access method.
 * @param context The reference to the applications context, used for the DAO instantiation.
 * @param startRow The row number to be returned
 * @throws java.sql.SQLException If there are any database errors
 * @throws oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException Thrown when the methodId
 * is invalid
 */
  protected void populateValueList(AppsContext context, int startRow) throws SQLException,
                                                                             DiagnosticsException {

    ApplicationDAO appDao = null;

    try {
      appDao = new ApplicationDAO(context);
    } catch (Exception e) {
      Logger.println(e.getMessage(), 3);
    }
    // The dispatch must match the methodID values set by the search methods. A new search method
    // needs both a new id and a branch here.
    if (this.methodID == 1) {
      this.valueList = appDao.getRegisteredApplications(appName, appShortName, startRow);
    } else if (this.methodID == 2) {
      this.valueList =
          appDao.getRegisteredApplications(appName, appShortName, sortColumnName, this.isAscending,
                                           startRow);
    } else if (this.methodID == 3) {
      this.valueList = appDao.getUnRegisteredApplications(appName, appShortName, startRow);
    } else if (this.methodID == 4) {
      this.valueList =
          appDao.getRegisteredApplications(appNameList, appShortNameList, startRow);
    } else {
      // Reached before any search method has been called, or after reset() set methodID to 0.
      throw new DiagnosticsException("NO_RETRIEVAL_METHOD",
                                     "Method on how to retrieve the data has not been set.");
    }
  } // End of populate()

  /**
   * This method calls the base class reset method and empties the classes member variables.
   * @see ValueListHandler
   */
  public void reset() {
    // The base reset must run first. It sets currentBlockID back to -1, so the next getElements
    // reloads instead of serving the old block.
    super.reset(); // Chain the call to base class.
    this.appShortName = "";
    this.appName = "";
    // With methodID 0, populateValueList throws until a search method is called again.
    this.methodID = 0;
  } // End of reset

} // End ApplicationValueListHandler Class
