package oracle.apps.fnd.oam.diagnostics.vl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.util.ProfileManager;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * <b>ValueListHandler</b> inspired from the Core J2EE Design Patterns. The basic function of this
 * class is to provide loading lists of values from the database so that the a large number of
 * resultset doesn't lead to a high volume of memory usage and queries being fired back and forth
 * to database.
 * <p>The class can be used to return a cached set of values (where the method of paging in n rows
 * at a time is used to limit the result set). The values are kept so that you only have to do each
 * query once (unless you've navigated outside the range of the cached list).</p>
 * <p>This class is abstract, meaning that a subclass is needed to utilize the methods.
 *
 */
public abstract class ValueListHandler {

  public static final String RCS_ID = "$Header: ValueListHandler.java 120.2 2011/02/08 13:03:38 devuser ship $";

  // The cached version of the list of values. Specific classes can retrieve this list
  // as and when required.
  protected ArrayList valueList;

  // The total records that will be returned with no limit on it.
  protected int totalCount;

  // For the Sort By part of the page. This would be handled by the implementation logic.
  protected String sortColumnName;
  protected boolean isAscending;

  // The keep track of the resultset currently fetched
  private int currentBlockID = -1;
  // The number of records to be returned in the list. The no. of records to be returned defined
  // as sql block size.
  private int blockSize = ProfileManager.getSqlBlockSize();
  // The number of records to be returned from the block that is held.
  private int tableSize = 10;

/**
 * Method used to load the valueList with the actual values needed and if needed also the
 * totalCount of the resultset. The others may be assigned values here as well.
 *
 * <p>To add value, the search criteria are sent to the class via a non-abstract method(s) called
 * 'search'. This method expects the appropriate search candidates on which the actual search has to
 * be made.
 *
 * <p>For eg., a searchUser() method which allows filtering of users by userName may be issued. This
 * will in turn call the Data Access class methods for retrieval. For example,
 * UserDAO.getUser(). And as always, the DAO is the place for SQL calls and the responsibility of a
 * DAO is very limited to its domain.
 *
 * <p>In this case, the method would be getUsers(int startRow) where the assumption is that the
 * method would get a minimum of one query's result set at one shot.
 * @param context The applications context.
 * @param startRow start point for the sub list.
 * @throws java.sql.SQLException This exception will be propagated by the data access methods.
 * @throws oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException
 */
  protected abstract void populateValueList(AppsContext context, int startRow) throws
                                                                                   SQLException,
                                                                                   DiagnosticsException;
/**
 * For the sake of removing residual data for a new request, this method is used. The derived class
 * must chain call this method in order to remove residual data through the variables.
 */
  public void reset() {
    // -1 means no block is held, which forces the next getElements to call populateValueList.
    this.currentBlockID = -1;
    this.sortColumnName = null;
    // A null valueList is left null. Clearing the list invalidates any subList previously returned
    // by getElements; using one afterwards throws ConcurrentModificationException.
    if (!JavaUtil.isNullOrEmpty(valueList)){
     valueList.clear();
    }
    // getTotalCount returns 0 after reset until a search method sets a new count.
    this.totalCount = 0;
  }//End of reset()


/**
 * This method loads the user requested portion of the list. The first call must be with row value
 * equals 1. After this, only if required, the application must call it again with the first row to
 * be returned. The Diagnostics Framework offers a setting for the SQL blocksize.
 * @param context The context that is used in this request. This could be used by the populate()
 * method.
 * @param firstRow Starting point of the resultset.
 * @return List The element typically used in the JSP.
 * @throws java.sql.SQLException This exception will be propagated by the data access methods.
 * @throws oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException
 */
  public List getElements(AppsContext context, int firstRow
                                            ) throws DiagnosticsException, SQLException {
    // Define the number of rows that are currently held.
    int currentFirstRow = (this.blockSize * (this.currentBlockID - 1)) + 1;
    // blockSize is read from the profile once per instance; a zero value makes the division below
    // throw ArithmeticException. While currentBlockID is -1 the two bounds are meaningless
    // (blockSize 50 gives -99 and -50), but the -1 test forces a load anyway. Example with
    // blockSize 50 and tableSize 10, firstRow 11: the block is (11 - 1)/50 + 1 = 1, so rows load
    // from row 1. The index is (11 - 1) % 50 + 1 = 11, startIndex is 10 and lastRow is 20.
    // subList(10, 20) then returns rows 11 to 20. With only 15 rows loaded, lastRow is 15 and rows
    // 11 to 15 come back. firstRow 50 stays in block 1 at index 50, and firstRow 51 opens block 2.
    int currentLastRow = currentFirstRow + this.blockSize - 1;

    // Check if resultsets have not laready been stored, if not retrieve the correct set.
    if ((this.currentBlockID == -1) || (firstRow < currentFirstRow) ||
        (firstRow > currentLastRow)) {
      // The +1 denotes the current block is still 1 less even if the logic is correct.
      this.currentBlockID = ((firstRow - 1) / this.blockSize) + 1;
      // Determine actual the first row that needs to be fetch based on the pagination.
      currentFirstRow = (this.currentBlockID - 1) * this.blockSize + 1;
      // Now yank the first block.
      populateValueList(context, currentFirstRow); // Load the valueList with elements
    } // end of if (check if resultsets have already not been loaded).

    // Get the actual value of row number, account for the block size.
    firstRow = ((firstRow - 1) % this.blockSize) + 1;

    // Subtract the previous fetch first row from the 0 indexed Array. i.e Array starts from 0.
    int startIndex = firstRow - 1;

    // Need to do a conditional check here, just to ensure that if the last record is visible
    // none of the code gets broken.
    int lastRow = ((this.valueList.size() < (firstRow + this.tableSize)) ? this.valueList.size() :
                   (firstRow + this.tableSize) - 1);

    // subList(int, int) does not return the second parameters value, hence the -1 in the last row.
    List elementsList = this.valueList.subList(startIndex, lastRow);
    // The result is a view backed by valueList, not a copy. Each new block load assigns a fresh
    // valueList, and reset() clears the current one.
    return elementsList;
  } // End of getElements()

/**
 * This method returns the total objects available for the query that was run.
 * @return int
 */
  public int getTotalCount() {
    // This is the count from the last successful search; it is 0 after reset.
    return this.totalCount;
  }

} // Class ends here
