package oracle.apps.fnd.oam.diagnostics.vl;

import java.sql.SQLException;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.dao.TestDAO;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * <b>TestValueListHandler</b> is an extension of the ValueListHandler class. Please read the
 * base class for more information.
 * <p>This class is designed to return the list of tests related to a group.
 * @see ValueListHandler
 */
public class TestValueListHandler extends ValueListHandler {
  public static final String RCS_ID = "$Header: TestValueListHandler.java 120.2 2011/02/08 13:37:02 devuser ship $";

  private String appShortName;
  private String appName;
  private String groupName;
  private String executableName;

  // This variable indicates the method to be used to load the data from the database.
  private int methodID;

/**
 * This method loads up the search criteria given below into the classes member variables.
 * Finds the count for the test and stores it in totalCount available in the base
 * class.
 * @param context The context that would be used for the DAO instantiation.
 * @param appShortName The application short name of the tests.
 * @param groupName The group name of the tests. A not-null value here would
 * mean that the list returned should correspond to the tests in that specific group.
 * @param executableName The name of the executable to which the tests are to be restricted.
 * @throws java.sql.SQLException This exception is thrown if there are any database errors.
 */
  public void searchTests(AppsContext context, String appShortName, String groupName,
                          String executableName) throws SQLException {
    // This overload filters by short name, group and executable (methodID 1). Nulls become empty
    // strings for the page query, but the count gets the raw arguments.
    this.appShortName = appShortName == null ? "" : appShortName;
    this.groupName = groupName == null ? "" : groupName;
    this.executableName = executableName == null ? "" : executableName;
    this.methodID = 1; // Method to be executed is identified

    // A failing count query is only logged, and totalCount keeps its previous value.
    try {
      // Retrieves the total result set count as of now, load the values.
      this.totalCount =
          new TestDAO(context).getTestsCount(appShortName, groupName, executableName);
    } catch (Exception e) {
      Logger.println(e.getMessage(), 3);
    }
  } // Eng of searchTests(Data Access Method)

/**
 * This method gets the list of active tests by the application and group names.
 * @param context The context that would be used for the DAO instantiation.
 * @param appName The name of the application.
 * @param groupName The group in the product.
 * @throws java.sql.SQLException This exception is thrown if there are any database errors.
 */
  public void searchTests(AppsContext context, String appName, String groupName) throws SQLException {
    // This overload filters by application name and group (methodID 2). groupName is shared with
    // the other overload, so each search overwrites it.
    this.appName = appName == null ? "" : appName;
    this.groupName = groupName == null ? "" : groupName;
    this.methodID = 2; // Method to be executed is identified

    // As in the other overload, a failure is logged and totalCount is left unchanged.
    try {
      // Retrieves the total result set count as of now, load the values.
      this.totalCount = new TestDAO(context).getActiveTestDetailsCount(appName, groupName);
    } catch (Exception e) {
      Logger.println(e.getMessage(), 3);
    }
  }//End of searchTests(App Search Method)

/**
 * This method will be called by the base class to load values into the valueList. This method will
 * check for the method to be used to retrieve the records from the data store and instantiates the
 * corresponding query.
 * @param context The context that would be used for the DAO instantiation.
 * @param startRow The row number to be returned
 * @throws oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException Thrown if the search
 * parameters have not been set.
 * @throws java.sql.SQLException This exception is thrown if there are any database errors.
 */
  protected void populateValueList(AppsContext context, int startRow) throws DiagnosticsException,
                                                                             SQLException {

  TestDAO testDAO = null;

    // instantiate the data access class
    try {
      testDAO = new TestDAO(context);
    } catch (Exception e) {
      Logger.println(e.getMessage(), 3);
    }

    // methodID 1 and 2 must stay in step with the two searchTests overloads.
    if (this.methodID == 1) {
      this.valueList = testDAO.getTests(appShortName, groupName, executableName, startRow);
    } else if (this.methodID == 2) {
      this.valueList = testDAO.getActiveTestDetails(appName, groupName, startRow);
    } else {
  // Either searchTests() has not been called or the handler has been reset.
      throw new DiagnosticsException("NO_RETRIEVAL_METHOD",
                                     "Method on how to retrieve the data has not been set.");
    }
  } // End of populate()

/**
 * This method calls the base class reset method and empties the classes member variables.
 * @see ValueListHandler
 */
  public void reset() {
    super.reset(); // Chain the call to base class.
    // appName is not cleared here. methodID 0 makes populateValueList throw until searchTests is
    // called again.
    this.appShortName = "";
    this.groupName = "";
    this.executableName = "";
    this.methodID = 0;
  } // End of reset

} // End TestValueListHandler Class
