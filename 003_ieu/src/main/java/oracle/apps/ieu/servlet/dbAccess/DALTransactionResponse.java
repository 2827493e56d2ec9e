/*
 * Carries the outcome of running a Statement, PreparedStatement or CallableStatement in
 * serializable form, together with the converted result sets. The outcome is either the boolean
 * from execute or the update count from executeUpdate. Each constructor sets one of the two
 * outcome values and leaves the other at its default of false or 0, so a reader must know which
 * kind of call produced the response. The fields are package-private and this class has no
 * getters.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  DALTransactionResponse class encapsulates object returned by SQL execute, executeQuery, executeUpdate
 *  methods on Statement, PreparedStatement or CallableStatement. It contains a boolean value if it is one
 *  of execute method or the number of rows updated (as returned from executeUpdate method). It also contains
 *  a DALResultSet[] array where each entry corresponds to a ResultSet returned by calls such as
 *  executeQuery or when executing query using execute.
 *
 *
 */
public class DALTransactionResponse implements Serializable
{

  public static final String RCS_ID =
         "$Header: DALTransactionResponse.java 120.0 2005/06/02 15:59:58 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess");

  static final long serialVersionUID = -258314980405327126L;

  /**
   * Constructor - create the object with returned boolean return value from execute calls
   *
   * @param resultSetArray DALResultSet[] array with ResultSet returned by Statement calls.
                           Each ResultSet on the server is converted to a DALResultSet and sent
                           to client via the array
   * @param executeReturn  boolean value returned by execute calls
   */
  public DALTransactionResponse(DALResultSet[] resultSetArray, boolean executeReturn)
  {
    // m_numRowsUpdated stays 0 with this constructor.
    m_executeReturn = executeReturn;
    // The caller's array is kept, not copied, so later changes to it show here.
    m_resultSetArray = resultSetArray;
    return;
  }

  /**
   * Constructor - create the object with number of rows updated by executeUpdate() calls
   *
   * @param resultSetArray DALResultSet[] array with ResultSet returned by Statement calls.
                           Each ResultSet on the server is converted to a DALResultSet and sent
                           to client via the array
   * @param numRowsUpdated number of rows updated indicator for executeUpdate() calls
   */
  public DALTransactionResponse(DALResultSet[] resultSetArray, int numRowsUpdated)
  {
    // m_executeReturn stays false with this constructor.
    m_numRowsUpdated = numRowsUpdated;
    m_resultSetArray = resultSetArray;
    return;
  }

  /**
   * Constructor - create the object with returned boolean return value from execute calls
   *
   * @param resultSet DALResultSet object. If more than one ResultSet objects then use the array
   *                  connstructor for this class
   * @param executeReturn  boolean value returned by execute calls
   */
  public DALTransactionResponse(DALResultSet resultSet, boolean executeReturn)
  {
    m_executeReturn = executeReturn;
    // The array's runtime type is DALResultSetImpl[], so storing a DALResultSet of any other class
    // throws ArrayStoreException. A null result set is stored as a single null entry.
    m_resultSetArray = new DALResultSetImpl[1];
    m_resultSetArray[0] = resultSet;
    return;
  }

  /**
   * Constructor - create the object with number of rows updated by executeUpdate() calls
   *
   * @param resultSet ResultSet object. If more than one ResultSet objects then use the array
   *                  connstructor for this class
   * @param numRowsUpdated number of rows updated indicator for executeUpdate() calls
   */
  public DALTransactionResponse(DALResultSet resultSet, int numRowsUpdated)
  {
    m_numRowsUpdated = numRowsUpdated;
    // This wraps the result set in a one-element array the same way, with the same
    // DALResultSetImpl requirement.
    m_resultSetArray = new DALResultSetImpl[1];
    m_resultSetArray[0] = resultSet;
    return;
  }

  boolean           m_executeReturn = false;
  int               m_numRowsUpdated = 0;
  /**
   * This is null only when a caller passes a null array; the single-result constructors always
   * produce an array of length one.
   */
  DALResultSet      m_resultSetArray[] = null;
};
