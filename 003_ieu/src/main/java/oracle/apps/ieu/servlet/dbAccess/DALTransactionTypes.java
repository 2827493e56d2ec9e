/*
 * Defines the integer codes that name each kind of DAL transaction, one code per statement class
 * and call. Fields of an interface are implicitly public, static and final, so these are
 * constants.
 */
package oracle.apps.ieu.servlet.dbAccess;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  DALTransactionTypes is an interface to define the
 *  DAL transaction types
 *
 */

public interface DALTransactionTypes
{
  public static final String RCS_ID =
         "$Header: DALTransactionTypes.java 120.0 2005/06/02 16:02:04 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess");

  // DAL transaction type identifier - Statement
  public int STATEMENT_QUERY = 1; 	  // Statement.executeQuery
  public int STATEMENT_UPDATE = 2; 	  // Statement.executeUpdate
  public int STATEMENT_EXECUTE = 3; 	  // Statement.execute

  // DAL transaction type identifier - PreparedStatement
  public int PREPARED_STATEMENT_QUERY = 4;       // PreparedStatement.executeQuery
  /**
   * Codes run in groups of three (query, update, execute) for each statement class. Each code is
   * three times the group index plus 1, 2 or 3, so CallableStatement.executeUpdate is 3*2+2 = 8.
   */
  public int PREPARED_STATEMENT_UPDATE = 5;      // PreparedStatement.executeUpdate
  public int PREPARED_STATEMENT_EXECUTE = 6;     // PreparedStatement.execute

  // DAL transaction type identifier - CallableStatement
  public int CALLABLE_STATEMENT_QUERY = 7;       // CallableStatement.executeQuery
  public int CALLABLE_STATEMENT_UPDATE = 8;      // CallableStatement.executeUpdate
  public int CALLABLE_STATEMENT_EXECUTE = 9;     // CallableStatement.execute

};
