package oracle.apps.fnd.oam.diagnostics.vl;

import java.sql.SQLException;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.bo.TestSet;
import oracle.apps.fnd.oam.diagnostics.dao.TestSetDAO;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;

/**
 * <b>TestSetValueListHandler</b> is an extension of the ValueListHandler class. Please read the
 * base class for more information.
 * <p>This class is designed to return the list of test sets requested.
 * @see ValueListHandler
 */
public class TestSetValueListHandler extends ValueListHandler {

  public static final String RCS_ID = "$Header: TestSetValueListHandler.java 120.1 2011/02/08 13:01:09 devuser ship $";

  private String testSetName;
  private UserInfo userInfo;

  // This variable indicates the method to be used to load the data from the database.
  private int methodID;

/**
 * This method loads up the search criteria given below into the classes member variables.
 * Finds the count for the test sets and stores it in totalCount available in the base
 * class. The count retrieval logic here is method agnostic .i.e the SQL used for the count works
 * for all places.
 * @param testSetName The name of the test set the search has to be limit by.
 * @param userInfo The UserInfo instance that will give details about the currently logged
 * in user.
 * @throws java.sql.SQLException This exception is thrown if there are any database errors.
 */
  public void searchTestSets(String testSetName, UserInfo userInfo) throws SQLException {
    // The stored name has null replaced by an empty string. The count call below receives the raw
    // argument.
    this.testSetName = testSetName == null ? "" : testSetName;
    // userInfo is kept by reference and used on every block load, but the count query does not
    // receive it. totalCount therefore does not depend on the user.
    this.userInfo = userInfo;
    // The count is not wrapped in try, so a SQLException from getTestSetsCount reaches the caller.
    this.methodID = 1; // Method to be executed is identified

    // Retrieves the total result set count as of now, load the values.
    this.totalCount =
        new TestSetDAO().getTestSetsCount(testSetName);
  } // End of searchTestSets()

/**
 * This method will be called by the base class to load values into the valueList. This method will
 * check for the method to be used to retrieve the records from the data store and instantiates the
 * corresponding query.
 * @param context The reference to the applications context. This is not used here.
 * @param startRow The row number to be returned
 * @throws oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException Thrown if the search
 * parameters have not been set.
 * @throws java.sql.SQLException This exception is thrown if there are any database errors.
 */
  protected void populateValueList(AppsContext context, int startRow) throws SQLException,
                                                                             DiagnosticsException {

    // Instantiate the TestSet class. The method getTestSets() will instantiate the appropriate DAO
    // and return the list.
    TestSet testSet = new TestSet();

    if (this.methodID == 1) {
      // Rows are loaded through the TestSet business object rather than a DAO, and the context
      // argument is not used.
      this.valueList = testSet.getTestSets(testSetName, userInfo, startRow);
    } else {
      // Thrown when searchTestSets has not been called since construction or the last reset().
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
    this.testSetName = "";
    this.userInfo = null;
    // methodID 0 makes populateValueList throw until searchTestSets is called again.
    this.methodID = 0;
  } // End of reset

} // End TestSetValueListHandler Class
