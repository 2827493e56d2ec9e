package oracle.apps.fnd.oam.sdk.util.sql;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;

import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.common.OAMConstants;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.CpDbQueryException;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleDriver;
import oracle.sql.CLOB;

/**
 * SQLUtil.java  Convenience & utility classes related to SQL
 */
public class SQLUtil
{
  public static final String RCS_ID =
    "$Header: SQLUtil.java 120.10 2008/02/18 08:38:11 jdoe ship $";
  public static final String AND = " AND ";
  public static final String OR  = " OR ";

  /**
   * Types of database objects
   */
  public static final String OBJECT_TYPE_PACKAGE           = "PACKAGE";
  /**
   * Each value is bound to object_type in doesDBObjectExist, so its spelling, including any inner
   * space, must match what user_objects holds.
   */
  public static final String OBJECT_TYPE_PACKAGE_BODY      = "PACKAGE BODY";
  public static final String OBJECT_TYPE_DATABASE_LINK     = "DATABASE LINK";
  public static final String OBJECT_TYPE_FUNCTION          = "FUNCTION";
  public static final String OBJECT_TYPE_INDEX             = "INDEX";
  public static final String OBJECT_TYPE_JAVA_CLASS        = "JAVA CLASS";
  public static final String OBJECT_TYPE_JAVA_RESOURCE     = "JAVA RESOURCE";
  public static final String OBJECT_TYPE_LOB               = "LOB";
  public static final String OBJECT_TYPE_MATERIALIZED_VIEW = "MATERIALIZED VIEW";
  public static final String OBJECT_TYPE_PROCEDURE         = "PROCEDURE";
  public static final String OBJECT_TYPE_QUEUE             = "QUEUE";
  public static final String OBJECT_TYPE_SEQUENCE          = "SEQUENCE";
  public static final String OBJECT_TYPE_SYNONYM           = "SYNONYM";
  public static final String OBJECT_TYPE_TABLE             = "TABLE";
  public static final String OBJECT_TYPE_TRIGGER           = "TRIGGER";
  public static final String OBJECT_TYPE_TYPE              = "TYPE";
  public static final String OBJECT_TYPE_TYPE_BODY         = "TYPE BODY";
  public static final String OBJECT_TYPE_VIEW              = "VIEW";


    public static final int LENGTH_FND_WEBFILE_URL  = 2000;
    public static final int SCALE_FND_WEBFILE_URL   = 0;

  /**
   * Returns a SQL statement fragment that can be embedded into SQL statements as
   * a filter criteria. If the table or column is null or empty, an empty string
   * is returned. A null value is treated as an empty string.
   *
   * @param aTable     Table name
   * @param aColumn    Column name
   * @param aValue     Value to qualify the column name
   *
   * @return    SQL filter string
   */
  public static String getFilter(String aTable, String aColumn, String aValue)
  {
    String tFilter = "";

    // The filter is built only when both names are present; otherwise "" is returned, which
    // joinFilter drops. Example: table T, column C, value O'Brien gives T.C='O''Brien', and a null
    // value gives T.C=''.
    if (!JavaUtil.isNullOrEmpty(aTable) && !JavaUtil.isNullOrEmpty(aColumn))
    {
      if (aValue == null)
      {
        aValue = "";
      }

      // Quote the value, escaping embedded quotes.
      tFilter = aTable + "." + aColumn + "=" + "'" + aValue.replace("'", "''") + "'";
    }
    return tFilter;
  }

  /**
   * Returns SQL statement fragment that can be embedded into SQL statements as
   * a filter criteria. If the table, column or operator is null or empty, an
   * empty string is returned. A null value is treated as an empty string.
   *
   * @param aTable    Database table name
   * @param aColumn   Column name
   * @param aValue    Value to qualify the column name
   * @param anOperator String containing the SQL operator to use
   *                   (=, <, >, LIKE, etc)
   *
   * @return    SQL filter string
   */
  public static String getFilter(String aTable,
                                 String aColumn,
                                 String aValue,
                                 String anOperator)
  {
    String tFilter = "";

    // Example: T, C, ab% and LIKE give T.C LIKE 'ab%'.
    if (!JavaUtil.isNullOrEmpty(aTable) && !JavaUtil.isNullOrEmpty(aColumn) &&
        !JavaUtil.isNullOrEmpty(anOperator))
    {
      if (aValue == null)
      {
        aValue = "";
      }

      // Quote the value, escaping embedded quotes.
      tFilter = aTable + "." + aColumn + " " + anOperator + " " + "'" +
                aValue.replace("'", "''") + "'";
    }
    return tFilter;
  }

  /**
   * Returns SQL statement fragment that can be embedded into SQL statements as
   * a filter criteria. If the table or column is null or empty, an empty string
   * is returned.
   *
   * @param aTable     Database table name
   * @param aColumn    Column name
   * @param aValue     Value to qualify the column name
   *
   * @return    SQL filter string
   */
  public static String getFilter(String aTable, String aColumn, int aValue)
  {
    String tFilter = "";

    if (!JavaUtil.isNullOrEmpty(aTable) && !JavaUtil.isNullOrEmpty(aColumn))
    {
      // The number is written unquoted, negatives included: T, C, -1 gives T.C = -1.
      tFilter = aTable + "." + aColumn + " = " + aValue;
    }
    return tFilter;
  }

  /**
   * Returns a SQL statement fragment with a bind variable that can be embedded
   * into SQL statements as a filter criteria. If the name or operator is null or
   * empty, or the bind index is not positive, an empty string is returned.
   *
   * @param  aCriteria  the criteria
   * @param  aBindIndex index of the bind variable
   * @return The filter.
   */
  private static String getFilter(Criteria aCriteria, int aBindIndex)
  {
    String tColumn   = aCriteria.getName();
    String tOperator = aCriteria.getOperator();
    String tFilter = "";

    if (!JavaUtil.isNullOrEmpty(tColumn) && !JavaUtil.isNullOrEmpty(tOperator) &&
      (aBindIndex > 0))
    {
        // The name is used as is, with no table prefix, and the operator is inserted verbatim.
        // Example: name T.C, operator >=, index 3 gives T.C >= :3.
        tFilter = tColumn + " " + tOperator + " :" + aBindIndex;
    }
    return tFilter;
  }

  /**
   * Returns SQL statement fragments that can be embedded into SQL statements as
   * filter criteria. If the left and right SQL statement fragments are both
   * empty, an empty string is returned.
   * Sample Usage:
   *      joinFilter("tablename.keyid=11223344", "tablename.name = 'name'", "AND")
   *
   * @param aLeft       SQL statement fragment
   * @param aRight      SQL statement fragment
   * @param anOperator  SQL Operator that connects the SQL statement fragments
   *
   * @return    SQL filter string
   */
  public static String joinFilter(String aLeft,
                                  String aRight,
                                  String anOperator)
  {
    String tFilter = "";

    // Both fragments must be non-null, since trim() is called on them. Trimming only decides
    // emptiness; the untrimmed text is what gets joined.
    if (!JavaUtil.isNullOrEmpty(aLeft.trim()))
    {
      tFilter = aLeft;
    }

    if (!JavaUtil.isNullOrEmpty(aRight.trim()))
    {
      if (!JavaUtil.isNullOrEmpty(tFilter))
      {
        // The operator goes between single spaces. Passing AND, which carries its own spaces,
        // gives "a  AND  b", which SQL accepts.
        tFilter = tFilter + " " + anOperator + " " + aRight;
      }
      else
      {
        tFilter = aRight;
      }
    }
    return tFilter;
  }

  /** Creates part of a WHERE clause from the SQLCriteria items specified. */
  public static String createWherePartWithBindVar(ArrayList pCriteria)
  {
    // Placeholders start at :1.
    return createWherePartWithBindVar(pCriteria, 1);
  }

  /** Creates part of a WHERE clause from the SQLCriteria items specified. */
  public static String createWherePartWithBindVar(ArrayList pCriteria, int pBindIndex)
  {
      String whereClause = "";
      int numberOfCriteria = 0;
      final String SPACE = " ";
      int bindIndex = 1;

      if (pCriteria != null)
      {
          numberOfCriteria = pCriteria.size();

          // A non-positive start falls back to 1. A null list yields an empty string.
          if (pBindIndex > 0)
              bindIndex = pBindIndex;

          /* Go in increasing order
           * so that the Criteria instances are in the same order they were placed. */
          for (int i = 0; i < numberOfCriteria; i++)
          {
              // Bind numbers advance once per element even when getFilter returns empty for it.
              // This matches setBindVariables, which binds one position per element, so build the
              // clause and bind with the same list and start index. Example: start 1 and criteria
              // A, B, C with "=" give A = :1 AND B = :2 AND C = :3.
              whereClause = joinFilter(whereClause,
                                       getFilter((Criteria) pCriteria.get(i), bindIndex),
                                       AND);
              bindIndex++;
          }
      }

      return whereClause;
  }

  public static String toString(Blob pBlob) throws SQLException, IOException
  {
      String returnValue = null;
      ByteArrayOutputStream byteOutputStream = null;
      BufferedInputStream binaryInputStream = null;

      if (pBlob != null)
      {
          byteOutputStream = new ByteArrayOutputStream(1024);
          binaryInputStream = new BufferedInputStream(pBlob.getBinaryStream());
          byte[] buffer = null;
          buffer = new byte[1024];
          int bytesRead = 0;

          // Reads the whole BLOB in 1 KB chunks; an empty BLOB yields an empty string.
          while ((bytesRead = binaryInputStream.read(buffer, 0, buffer.length)) != -1)
          {
              byteOutputStream.write(buffer, 0, bytesRead);
          }

          byte[] bytes = byteOutputStream.toByteArray();
          binaryInputStream.close();
          // Bytes are decoded with the platform default charset.
          returnValue = new String(bytes);
      }

      return returnValue;
  }

  public static String toString(CLOB pClobObj) throws SQLException, IOException
  {
      String returnValue = null;

      // An empty CLOB returns null, not an empty string, unlike the BLOB variant.
      if (pClobObj != null && pClobObj.length() >= 1L)
      {
          char[] charArray = null;
          charArray = new char[10240];
          int charReadCount = 0;
          Reader ir = pClobObj.getCharacterStream();
          try
          {
              StringWriter iw = new StringWriter();
              while ((charReadCount = ir.read (charArray)) != -1)
                  iw.write(charArray,0,charReadCount);
              returnValue = iw.toString();
          }
          finally
          {
              ir.close();
          }
      }

      return returnValue;
  }

  /**
   * Appends the specified string to the CLOB. If either pClobObject or pString is null,
   * nothing happens.
   */
  public static void appendString(CLOB pClobObject, String pString)
      throws SQLException, IOException
  {
      if (pClobObject != null && pString != null)
           pClobObject.putString(pClobObject.length() + 1, pString);

      return;
  }

  /**
   * This method is a convenience method that sets the bind variables in the
   * specified prepared statement, starting at index 1.
   *
   * @param pStatement  An instance of PreparedStatement
   * @param pCriteria   An instance of ArrayList with Criteria instances
   */
  public static void setBindVariables(
    PreparedStatement pStatement, ArrayList pCriteria) throws SQLException
    {
    // Positions start at 1, matching the one-argument createWherePartWithBindVar.
    setBindVariables(pStatement, pCriteria, 1);
  }

  /**
   * This method is a convenience method that sets the bind variables in the
   * specified prepared statement.
   *
   * @param pStatement An instance of PreparedStatement
   * @param pCriteria  An instance of ArrayList with Criteria instances
   * @param pBindIndex An integer value for the beginning index of bind variables
   */
  public static void setBindVariables(
    PreparedStatement pStatement, ArrayList pCriteria, int pBindIndex) throws SQLException
  {
    int bindIndex = 1;
    final String SPACE = " ";

    if (pCriteria != null)
    {
      /* Go in increasing order
       * so that the Criteria instances are in the same order they where placed */
      int numberOfCriteria = pCriteria.size();

      // A non-positive start falls back to 1, the same rule createWherePartWithBindVar uses.
      if (pBindIndex > 0)
        bindIndex = pBindIndex;

      Criteria criteria = null;

      for (int i=0; i < numberOfCriteria; i++)
      {
          criteria = (Criteria) pCriteria.get(i);
          // Binds by position, using the criterion's java.sql.Types code as the target type; the
          // value goes to setObject unchanged, null included.
          pStatement.setObject(bindIndex, criteria.getValue(), criteria.getType());
          bindIndex++;
      }
    }

    return;
  }

  /**
   * This method tests if a criteria with the passed in column name exists
   * in the criteria list. This method assumes that all the objects in
   * pCriteriaList are instances of Criteria.
   *
   * @return true or false if the criteria:pColumnName exists in the ArrayList
   */
  public static boolean doesCriteriaExist(ArrayList pCriteriaList, String pColumnName)
  {
      boolean returnVal = false;

      // Every entry must be a Criteria, or the cast throws. Matching is exact and case-sensitive,
      // and entries without a name are skipped.
      if ((pCriteriaList == null) || (pCriteriaList.isEmpty()) ||
          JavaUtil.isNullOrEmpty(pColumnName))
        return returnVal;

      Criteria criteria = null;
      String criteiaName = null;

      for (int i=0; i < pCriteriaList.size(); i++)
      {
          criteria = (Criteria) pCriteriaList.get(i);
          criteiaName = criteria.getName();

          if (JavaUtil.isNullOrEmpty(criteiaName))
              continue;

          if (criteiaName.equals(pColumnName))
          {
              returnVal = true;
              break;
          }
      }

      return returnVal;
  }

  public static Criteria getCriteria(ArrayList pCriteriaList, String pColumnName)
  {
      Criteria returnVal = null;

      // Same matching rules as doesCriteriaExist. The first matching entry wins, and null means no
      // match.
      if ((pCriteriaList == null) || (pCriteriaList.isEmpty()) ||
          JavaUtil.isNullOrEmpty(pColumnName))
          return returnVal;

      Criteria criteria = null;
      String criteiaName = null;

      for (int i=0; i < pCriteriaList.size(); i++)
      {
          criteria = (Criteria) pCriteriaList.get(i);
          criteiaName = criteria.getName();

          if (JavaUtil.isNullOrEmpty(criteiaName))
              continue;

          if (criteiaName.equals(pColumnName))
          {
              returnVal = criteria;
              break;
          }
      }

      return returnVal;
  }

  /**
   * This method generates a 'stamp' by taking a list of Criteria objects, calling toString() on
   * each instance and then concatenating the result into a String.  For example, if there are
   * three criteria objects then the stamp would be:  X<criteria1.toString()>X<criteria2.toString()>X<criteria3.toString()>X
   *
   * Note: a character X is applied at the beginning and then at the end of each criteria object string.  For instance,
   * if there are only two criteria objects then the stamp would be XaaXbbbX where 'aa' represents
   * one criteria object and 'bbb' represents another criteria object.
   * @param   pStampList list of Criteria objects
   * @return  String stamp
   */

  public static final String getStringStamp(ArrayList pStampList)
  {
    String returnVal = "X";

    // A null or empty list gives just X. Null entries are skipped and leave no mark, and the rest
    // depends on Criteria.toString().
    if(JavaUtil.isNullOrEmpty(pStampList))
        return returnVal;

    Criteria criteria = null;
    for (int i=0; i < pStampList.size(); i++)
    {
        criteria = (Criteria) pStampList.get(i);
        if (criteria == null) continue;
        returnVal += criteria.toString() + "X";
    }
    return returnVal;
  }

  /**
   * This method generates the SQL code to create upper string.
   *
   * @param pCriteria the criateria to be mapped to upper string
   */

  public static final String toUpper(String pCriteria)
  {
    String returnVal = null;

    // Null or empty input returns null rather than an empty string. Example: T.NAME gives
    // upper(T.NAME).
    if (!JavaUtil.isNullOrEmpty(pCriteria))
    {
         returnVal =  "upper("+pCriteria+")";
    }
    return returnVal;
  }


    /** Returns the update stamp string based on the update user and the database server date.<br>
     *  The update stamp will have the form:<br>
     *  newline***updateUser formattedServerDate***newline */
    public static final String getUpdateDateAndUserStringForNotes(Connection pConnection,
        String pUpdateUser) throws CpDbQueryException
    {
        String returnVal = "\n*** ";

        // A null user is left out; the name is upper-cased with the default locale.
        if (pUpdateUser != null)
            returnVal += pUpdateUser.toUpperCase();

        Date[] serverDateAndTime = CpDbQuery.querySystemDate(pConnection);

        // Only the first element of the returned array is used, and a null result leaves the date
        // out. Example: user jsmith gives newline*** JSMITH date ***newline.
        if (serverDateAndTime != null)
            returnVal += " " + OAMConstants.OAM_DATE_FORMAT.format(serverDateAndTime[0]);

        returnVal += " ***\n";

        return returnVal;
    }

    /** Extract the date with time information from the specified ResultSet. */
    public static Date extractDateWithTime(ResultSet pResultSet, int pColumnIndex)
        throws SQLException
    {
        Date returnVal = null;

        if (pResultSet != null && pColumnIndex >= 1)
        {
            // The same column is read twice, as a time and as a date, and the parts are combined.
            // If either is null the result is null; column indexes start at 1.
            Time timePart = pResultSet.getTime(pColumnIndex);
            java.sql.Date datePart = pResultSet.getDate(pColumnIndex);

            if (timePart != null && datePart != null)
                returnVal = DateFormatUtil.formatDate(datePart, timePart);
        }
        return returnVal;
    }

  /**
   * Checks if a given DB Object exists in the Database.
   *
   * @param pConnection Database Connection.
   * @param pObjectName String
   * @param pObjectType String
   * @return true if the object exist, else false.
   */
  public static boolean doesDBObjectExist(
        Connection pConnection, String pObjectName, String pObjectType)
        throws SQLException
  {
    // user_objects covers only the connected schema, and the name match is exact, so pass the name
    // as the dictionary stores it.
    String query =
    " select object_name from user_objects " +
    " where object_name = :1 " +
    " and object_type = :2 ";

    boolean objectExist = false;
    ResultSet rset      = null;
    PreparedStatement pStatement = null;

    try
    {
        pStatement = pConnection.prepareStatement(query);
        pStatement.setString(1, pObjectName);
        pStatement.setString(2, pObjectType);
        rset = pStatement.executeQuery();
        if (rset.next())
            objectExist = true;
        rset.close();
    }
    catch (SQLException se)
    {
        throw se;
    }
    finally
    {
        // Closing the statement also closes its result set when the query threw. Close errors are
        // ignored so they neither replace the rethrown SQLException nor the result.
        try
        {
            if (pStatement != null)
                pStatement.close();
        }
        catch (Exception e)
        {
        }
    }
    return objectExist;
  }

  /** Closes the specified Statement. */
  public static void closeStatement(Statement pStatement)
  {
      try
      {
          if (pStatement != null)
              pStatement.close();
      }
      catch (SQLException se)
      {
          // Close failures are logged rather than thrown, so this can run in cleanup paths.
          Logger.println(se, 3);
      }
      return;
  }


  public static void main(String[] args)
  {
      // Manual check that connects with the thin driver and reports whether a package exists in
      // the connected schema.
      String jdbcURLString = "jdbc:oracle:thin:@dbhost.example:1521:oamdev";
      try
      {
          Class.forName("oracle.jdbc.OracleDriver");
      }
      catch (ClassNotFoundException cnfe)
      {
          Logger.print_stack_trace(cnfe);
      }

      try
      {
          DriverManager.registerDriver(new OracleDriver());
          Connection c = DriverManager.getConnection(jdbcURLString, "apps", "<password>");

          if (doesDBObjectExist(c, "WF_OAM_UTIL", SQLUtil.OBJECT_TYPE_PACKAGE))
              Logger.systemOutPrintln("Exists!");
          else Logger.systemOutPrintln("Does not Exist!");

          c.close();
      }
      catch (Exception e)
      {
        Logger.print_stack_trace(e);
      }
  }

  private static void tGetSQLFilter()
  {
    // Expected lines: empty, empty, TABLE.COLUMN='VALUE', TABLE.COLUMN='', then empty, empty and
    // TABLE.COLUMN = -1.
    String table  = null;
    String column = null;
    String value  = null;

    column = "COLUMN";
    value  = "VALUE";
    Logger.systemOutPrintln(getFilter(table, column, value) + "   ");

    table  = "TABLE";
    column = null;
    value  = "VALUE";
    Logger.systemOutPrintln(getFilter("TABLE", null, value) + "  ");

    column = "COLUMN";
    table  = "TABLE";
    value  = "VALUE";
    Logger.systemOutPrintln(getFilter(table, column, value));

    column = "COLUMN";
    table  = "TABLE";
    value  = null;
    Logger.systemOutPrintln(getFilter(table, column, value));

    table = null;
    column = "COLUMN";
    int cnt = -1;
    Logger.systemOutPrintln(getFilter(table, column, cnt));

    table = "TABLE";
    column = null;
    cnt = -1;
    Logger.systemOutPrintln(getFilter(table, column, cnt));

    table = "TABLE";
    column = "COLUMN";
    cnt = -1;
    Logger.systemOutPrintln(getFilter(table, column, cnt));
  }

  private static void tJoinFilter()
  {
    String left  = null;
    String right = "";
    String operator = "OR";
    Logger.systemOutPrintln(joinFilter(left, right, operator) + "   ");

    left  = "A";
    right = null;
    operator = "OR";
    Logger.systemOutPrintln(getFilter(left, right, operator, null) + "  ");

    left  = "A=1";
    right = "B=2";
    operator = "AND";
    Logger.systemOutPrintln(getFilter(left, right, operator, null) + "  ");
  }
}
