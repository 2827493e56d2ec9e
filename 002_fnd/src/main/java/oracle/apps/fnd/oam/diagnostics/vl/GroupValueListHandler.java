package oracle.apps.fnd.oam.diagnostics.vl;

import java.sql.SQLException;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.dao.GroupDAO;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;

/**
 * <b>GroupValueListHandler</b> is an extension of the ValueListHandler class. Please read the
 * base class for more information.
 * <p>This class is designed to return the list of groups in the system.
 * @see ValueListHandler
 */
public class GroupValueListHandler extends ValueListHandler {
  public static final String RCS_ID = "$Header: GroupValueListHandler.java 120.1 2011/02/08 12:45:26 devuser ship $";

  private String appShortName;
  private String groupName;

  // This variable indicates the method to be used to load the data from the database.
  private int methodID;

/**
 * This method loads up the search criteria given below into the classes member variables.
 * Finds the count for the groups and stores it in totalCount, defined in the base
 * class.
 * @param appShortName Can be null; if not null will return unique groups used in the app.
 * @param groupName Can be null; if not null will return the group corresponding to the
 * name if one is found.
 * @throws java.sql.SQLException This exception is thrown if there are any database errors.
 */
  public void searchGroups(String appShortName, String groupName) throws SQLException {
    // Null criteria are stored as empty strings for the page query. The count call receives the
    // raw arguments.
    this.appShortName = appShortName == null ? "" : appShortName;
    this.groupName = groupName == null ? "" : groupName;
    // Unlike the application and test handlers, the count below is not wrapped in try. A
    // SQLException from getGroupsCount reaches the caller.
    this.methodID = 1; // Method to be executed is identified

    // Retrieves the total result set count as of now, load the values.
    this.totalCount =
        new GroupDAO().getGroupsCount(appShortName, groupName);
  } // End of searchGroups()

/**
 * This method will be called by the base class to load values into the valueList. This method will
 * check for the method to be used to retrieve the records from the data store and instantiates the
 * corresponding query.
 * @param context The reference to the applications context. This is not used here.
 * @param startRow The row number in the total resultset set of the record to be returned
 * @throws oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException Thrown if the search
 * parameters have not been set.
 * @throws java.sql.SQLException This exception is thrown if there are any database errors.
 */
  protected void populateValueList(AppsContext context, int startRow) throws SQLException,
                                                                             DiagnosticsException {

    // Instantiate the GroupDAO class.
    GroupDAO groupDAO = new GroupDAO();

    // The context argument is ignored; GroupDAO is built without it.
    if (this.methodID == 1) {
      this.valueList = groupDAO.getGroups(appShortName, groupName, startRow);
    } else {
      // Thrown when searchGroups has not been called since construction or the last reset().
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
    this.appShortName = "";
    this.groupName = "";
    // methodID 0 makes populateValueList throw until searchGroups is called again.
    this.methodID = 0;
  } // End of reset

} // End GroupValueListHandler Class
