/*
 * Wraps lookups against concurrent-processing and application tables in static methods that each
 * take a caller-owned JDBC Connection, bind their arguments, read at most the first row and close
 * the statement in a finally block. Name-to-id and id-to-name lookups come in mirrored pairs, and
 * the valid* checks each build one Criteria and reuse the criteria overload of getTableCount to
 * count matching rows. No-match results differ by method: some throw CpDbQueryException, others
 * return -1, null or an empty string. SQL failures are either rethrown as SQLException or wrapped
 * into CpDbQueryException, whose text comes from buildMsg or SQLExceptionFormat. A few methods
 * call PL/SQL and read OUT parameters, and setSecurityContext and getFndMessage act on the session
 * of the connection passed in, so no state is kept in the class itself.
 */
package oracle.apps.fnd.oam.bobj.util;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;

import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;
import oracle.jdbc.OracleCallableStatement;

/**
 *<p>
 * Utility class (all static) for database queries relating to concurrent
 * processing.</P>
 *
 *
 */
public class CpDbQuery
{
   /**
    * Public constant that no method in this class reads.
    */
   public static final String RCS_ID =
      "$Header: CpDbQuery.java 120.3 2008/01/10 15:49:57 devuser ship $";

   /**
    * <p> Query the database for the given profile value.<p>
    * Return null if not found.
    */
   public static String getProfileOptionValue(Connection conn,
                                              String    profileName)
      throws
         SQLException
   {
      // Stays null when the name is null or empty, so the database is not called in that case.
      String value = null;

      if (JavaUtil.isNullOrEmpty(profileName))
         return value;

      // JDBC escape call to the FND_PROFILE.get procedure: placeholder 1 takes the profile name
      // and placeholder 2 receives the value as an OUT parameter.
      String sql = "{call FND_PROFILE.get(:1, :2)}";

      OracleCallableStatement stmt = null;

      try
      {
         stmt = (OracleCallableStatement) conn.prepareCall(sql);
         stmt.setString(1, profileName);
         // The Oracle-specific overload declares the OUT bind as VARCHAR with a maximum length of
         // 500, which caps the length of a value that can come back through it.
         stmt.registerOutParameter(2, Types.VARCHAR, 0, 500);

         stmt.execute();
         // getString gives null when the OUT value is SQL NULL, which is how a profile with no
         // value reaches the caller.
         return(stmt.getString(2));
      }
      catch (SQLException e)
      {
         // Rethrown unchanged so the caller sees the original SQLException; the finally block
         // still runs first and closes the statement.
         throw e;
      }
      finally
      {
         try
         {
            // If prepareCall failed, stmt is still null, and the resulting exception is absorbed
            // by the empty catch along with any close failure; every method below closes its
            // statement the same way.
            stmt.close();
         }
         catch (Exception e)
         { }
      }
   }

   /**
    * <p> Run the given count query and return the first column of its
    * first row, or 0 if no row. If exception, throw SQLException. </p>
    */
   public static int getTableCount(Connection conn,
                                   String     tableName)
      throws
         SQLException
   {
      // Stays 0 if the query returns no row.
      int count = 0;

      PreparedStatement stmt = null;

      try
      {
         // The argument is prepared as the whole query text, not a table name, for example a
         // complete select count(*) statement.
         stmt = conn.prepareStatement(tableName);

         ResultSet rs = stmt.executeQuery();

         // Only column 1 of the first row is read; for a count query returning 42 the result is
         // 42, and any further rows are ignored.
         if (rs.next())
            count = rs.getInt(1);

         rs.close();
      }
      catch (SQLException e)
      {
         throw e;
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }
      return count;
   }

   /**
    * Query the database for DB_DOMAIN, DB_NAME
    * return an array of string with db_name as the first bit of info
    * and domain name as second
    * entries are left null if parms not set
    * If exception, throw SQLException
    */
   public static String[] getDBNameAndDomain(Connection conn)
      throws
         SQLException
   {
      // Start empty so that a parameter absent from v$parameter later leaves its array slot null
      // rather than empty.
      String db_name = "";
      String db_domain = "";

      // Slot 0 receives the database name and slot 1 the domain; both start null.
      String[] result = new String[2];

      // v$parameter holds one row per initialization parameter; the upper() filter returns at most
      // the two wanted rows, in no fixed order, hence the loop that follows.
      String sql = "select name, value from v$parameter "
         + "where upper(name) in ('DB_NAME','DB_DOMAIN')";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);

         ResultSet rs = stmt.executeQuery();

         while (rs.next())
         {
            String name = rs.getString(1);
            String value = rs.getString(2);
            // Each row's own name decides which variable gets its value, so the order in which the
            // two rows arrive does not matter.
            if (name.toUpperCase().equals("DB_NAME"))
               db_name = value;
            else if (name.toUpperCase().equals("DB_DOMAIN"))
               db_domain = value;
         }

         // Only non-empty values are copied, so a database named prod1 with an empty db_domain
         // yields the array {prod1, null}.
         if (!JavaUtil.isNullOrEmpty(db_name))
            result[0] = db_name;
         if (!JavaUtil.isNullOrEmpty(db_domain))
            result[1] = db_domain;

      }
      catch (SQLException e)
      {
         throw e;
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }
      return result;
   }

   /**
    * <p> Query the database for the number of rows of the given table
    * and the given where clause using the bind variables. Return value >= 0.
    * If criteria is null or empty, then all rows. If
    * exception, throw SQLException. </p>
    */
   public static int getTableCount(Connection conn,
                                   String     tablePart,
                                   ArrayList  criteria)
      throws
         SQLException
   {
      // Stays 0 when the query returns no row.
      int count = 0;

      PreparedStatement stmt = null;

      try
      {
         // tablePart should end with the FROM clause, for example SELECT count(*) FROM fnd_user,
         // because the WHERE clause is appended straight after it.
         String sql = tablePart;

         // With null or empty criteria no WHERE clause is added, so every row of the table counts.
         if (!JavaUtil.isNullOrEmpty(criteria))
         {
            sql += " WHERE ";
            // The predicate text with bind placeholders is built from the Criteria list; the same
            // list later supplies the bind values, so it must not change between these two uses.
            sql += SQLUtil.createWherePartWithBindVar(criteria);
         }

         stmt = conn.prepareStatement(sql);

         // The same emptiness test guards binding, so a statement built without placeholders never
         // receives bind calls.
         if (!JavaUtil.isNullOrEmpty(criteria))
            SQLUtil.setBindVariables(stmt, criteria);

         ResultSet rs = stmt.executeQuery();

         // A count query returns exactly one row, so count takes its value, for example 1 when
         // exactly one row meets the criteria.
         if (rs.next())
            count = rs.getInt(1);

         rs.close();
      }
      catch (SQLException e)
      {
         throw e;
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }
      return count;
   }

   /**
    * Query the fnd_data_groups table for the data group id
    * given a name for the data group.
    * Return -1 for data group id if none found.
    */
   public static int queryDataGroupId(Connection conn,
                                      String     dataGroupName)
      throws
         CpDbQueryException
   {
      // -1 is the not-found value; it is also what the caller gets when the column is null or the
      // query fails.
      int dataGroupId = -1;

      String sql = "SELECT data_group_id "
         + "FROM fnd_data_groups  WHERE data_group_name = :1 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         // Exact, case-sensitive match on the data group name.
         stmt.setString(1, dataGroupName);
         ResultSet rs = stmt.executeQuery();
         if (rs.next())
         {
            // getInt returns 0 for SQL NULL, so wasNull is checked to turn that into -1 instead of
            // a valid-looking id.
            dataGroupId = rs.getInt(1);
            if (rs.wasNull())
               dataGroupId = -1;
         }
         rs.close();
      }
      catch (SQLException e)
      {
         // A query failure is only logged, with message id 1018 plus the formatted SQL error; the
         // method then carries on and returns -1 rather than throwing.
         Logger.systemOutPrintln(buildMsg("1018", e));
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      // The no-match case logs the bare encoded message id as well, so a failed query produces two
      // log lines, one with the SQL detail and one here.
      if (dataGroupId < 0)
         Logger.systemOutPrintln(CpUtil.encodeMsgID("1018"));

      return dataGroupId;
   }

   /**
    * Query the fnd_data_groups table for the data group name
    * given an id for the data group.
    * Return null if no match.
    */
   public static String queryDataGroupName(Connection conn,
                                           int        dataGroupId)
      throws
         CpDbQueryException
   {
      // null is returned for no row, a null column, or a query failure that was logged.
      String dataGroupName = null;

      String sql = "SELECT data_group_name "
         + "FROM fnd_data_groups  WHERE data_group_id = :1 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         // The id is bound as an int; any value is accepted and simply finds no row if it does not
         // exist.
         stmt.setInt(1, dataGroupId);
         ResultSet rs = stmt.executeQuery();
         if (rs.next())
            dataGroupName = rs.getString(1);
         rs.close();
      }
      catch (SQLException e)
      {
         // Same handling as queryDataGroupId: the failure is logged with message id 1018 and the
         // caller sees only the null return.
         Logger.systemOutPrintln(buildMsg("1018", e));
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      if (dataGroupName == null)
         Logger.systemOutPrintln(CpUtil.encodeMsgID("1018"));

      return dataGroupName;
   }

   /**
    * Query the fnd_concurrent_processors table for the library name
    * given a match on librarId and appId.
    * Throw CpDbQueryException if libraryId not found.
    */
   public static String queryLibraryName(Connection conn,
                                         int        libraryId,
                                         int        appId)
      throws
         CpDbQueryException
   {
      String libraryName = null;

      // Both the application id and the processor id must match, so a correct processor id under
      // another application finds nothing.
      String sql = "SELECT concurrent_processor_name FROM fnd_concurrent_processors "
         + "WHERE application_id = :1 AND "
         + " concurrent_processor_id = :2 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         stmt.setInt(1, appId);
         stmt.setInt(2, libraryId);
         ResultSet rs = stmt.executeQuery();
         if (rs.next())
            libraryName = rs.getString(1);
         rs.close();
      }
      catch (SQLException e)
      {
         // Database failures throw with message id 1004 plus the formatted SQL error; the no-row
         // case below throws with the same id and no SQL text.
         String msg = buildMsg("1004", e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      // A row whose name column is null is handled the same way as no row at all.
      if (libraryName == null)
      {
         String msg = CpUtil.encodeMsgID("1004");

         throw new CpDbQueryException(msg);
      }

      return libraryName;
   }

   /**
    * Query the library table for the library id given a
    * library name.
    * Throw CpDbQueryException if no match.
    */
   public static int queryLibraryId(Connection conn,
                                    String     libraryName)
      throws
         CpDbQueryException
   {
      int libraryId = -1;

      // Both sides are compared upper-cased, so the name matches regardless of case.
      String sql = "SELECT concurrent_processor_id FROM "
         + "fnd_concurrent_processors "
         + "WHERE upper(concurrent_processor_name) = :1 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         // A null libraryName throws NullPointerException here; it is not a SQLException, so it is
         // not converted to CpDbQueryException, though the finally block still runs.
         stmt.setString(1, libraryName.toUpperCase());
         ResultSet rs = stmt.executeQuery();
         // The query has no ORDER BY, so if several processors share the name only the first row
         // the database returns is used.
         if (rs.next())
            libraryId = rs.getInt(1);
         rs.close();
      }
      catch (SQLException e)
      {
         String msg = buildMsg("1004", e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      // Only the no-row case leaves -1 and throws; failures and no match both use message id 1004.
      if (libraryId < 0)
      {
         String msg = CpUtil.encodeMsgID("1004");

         throw new CpDbQueryException(msg);
      }

      return libraryId;
   }

   /**
    * Query the database for the application id for the given process id.
    * Throw CpDbQueryException if no application id found.
    */
   public static int queryProcessAppId(Connection conn,
                                       int        execId)
      throws
         CpDbQueryException
   {
      int appId = -1;

      // execId is matched against concurrent_processor_id in fnd_concurrent_processors.
      String sql = "SELECT application_id "
         + "FROM fnd_concurrent_processors  "
         + "WHERE concurrent_processor_id = :1 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         stmt.setInt(1, execId);
         ResultSet rs = stmt.executeQuery();
         // The value is read only when the driver reports a current row number above zero after
         // next succeeds.
         if (rs.next())
            if (rs.getRow() > 0)
               appId = rs.getInt(1);
         rs.close();
      }
      catch (SQLException e)
      {
         String msg = buildMsg("1002", e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      // No row, or a row skipped by the row-number test, throws with message id 1002.
      if (appId < 0)
      {
         String msg = CpUtil.encodeMsgID("1002");

         throw new CpDbQueryException(msg);
      }

      return appId;
   }

   /**
    * Query the database for the service handle for the given process id.
    * Return null if not found.
    */
   public static String queryProcessServiceHandle(Connection conn,
         int        execId)
   throws
   CpDbQueryException
   {
      String handle = null;

      // Joins the process to its service through fs.service_id = fcp.manager_type, so the handle
      // returned is that of the service matching the process's manager type; the tab inside the
      // text is only whitespace.
      String sql = " select fs.service_handle "
         + " from \t"
         + "fnd_concurrent_processes fcp,  "
         + "fnd_cp_services fs  "
         + "where fs.service_id = fcp.manager_type  "
         + "and fcp.concurrent_process_id = :1 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         stmt.setInt(1, execId);
         ResultSet rs = stmt.executeQuery();
         if (rs.next())
            handle = rs.getString(1);
         rs.close();
      }
      catch (SQLException e)
      {
         // Unlike the lookups that use buildMsg, the error text here is the formatted SQL message
         // alone, with no message id.
         String msg = SQLExceptionFormat.formatMessage(e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      // null when no process or service matches; that case is not treated as an error.
      return handle;
   }

   /**
    * Query the fnd_application_vl table for the application id
    * given an application name.
    * If the application name does not match, throw CpDbQueryException.
    */
   public static int queryApplicationId(Connection conn,
                                        String     appName)
      throws
         CpDbQueryException
   {
      int appId = -1;

      // Matched on the upper-cased display name, so My App and MY APP find the same row.
      String sql = "SELECT application_id FROM fnd_application_vl "
         + "WHERE upper(application_name) = :1 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         // A null appName throws NullPointerException here, which is not converted to
         // CpDbQueryException.
         stmt.setString(1, appName.toUpperCase());
         ResultSet rs = stmt.executeQuery();
         if (rs.next())
            appId = rs.getInt(1);
         rs.close();
      }
      catch (SQLException e)
      {
         String msg = buildMsg("1002",e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      // No matching row leaves -1 and throws with message id 1002, the same id used for the
      // database failure above.
      if (appId < 0)
      {
         String msg = CpUtil.encodeMsgID("1002");

         throw new CpDbQueryException(msg);
      }

      return appId;
   }

   /**
    * Query the fnd_application table for the application id
    * given an application short name, or delegate to the lookup by
    * application name if usingShortName is false.
    * If the name does not match, throw CpDbQueryException.
    */
   public static int queryApplicationId(Connection conn,
                                        String     appName,
                                        boolean    usingShortName)
      throws
         CpDbQueryException
   {
      int appId = -1;

      // When usingShortName is false the lookup goes by display name through the two-argument
      // overload, with the same not-found behavior.
      if (!usingShortName)
         return queryApplicationId(conn, appName);

      // Upper-cased once and compared with upper(application_short_name), so the short name
      // matches regardless of case; a null appName throws NullPointerException here.
      String nameToUpper = appName.toUpperCase();

      // Reads the base table fnd_application rather than the fnd_application_vl view used by the
      // display-name lookup.
      String sql = "SELECT application_id "
         + "FROM fnd_application A  WHERE "
         + " upper(application_short_name) = :1 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         stmt.setString(1, nameToUpper);
         ResultSet rs = stmt.executeQuery();
         // Only the first row is read if more than one application matches.
         if (rs.next())
            appId = rs.getInt(1);
         rs.close();
      }
      catch (SQLException e)
      {
         String msg = buildMsg("1002", e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      if (appId < 0)
      {
         String msg = CpUtil.encodeMsgID("1002");

         throw new CpDbQueryException(msg);
      }

      return appId;
   }

   /**
    * Query the fnd_app_components_vl table for the component id
    * given a display name. If the display name does not match, throw CpDbQueryException.
    */
   public static int queryComponentId(Connection conn, String displayName)
   throws
   CpDbQueryException
   {
      int compId = -1;
      // Case-insensitive match on display_name in fnd_app_components_vl; failures and no match
      // both use message id 3100.
      String sql = "SELECT component_id FROM fnd_app_components_vl "
         + "WHERE upper(display_name) = :1 ";
      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         // A null displayName throws NullPointerException before the query runs.
         stmt.setString(1, displayName.toUpperCase());
         ResultSet rs = stmt.executeQuery();
         if (rs.next())
            compId = rs.getInt(1);
         rs.close();
      }
      catch (SQLException e)
      {
         String msg = buildMsg("3100", e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      if (compId < 0)
      {
         String msg = CpUtil.encodeMsgID("3100");

         throw new CpDbQueryException(msg);
      }

      return compId;
   }

   /**
    * Query the fnd_concurrent_programs_vl table for program
    * name given an id for the program.
    * If no match, throw CpDbQueryException.
    */
   public static String queryProgramName(Connection conn,
                                         int        progId)
      throws
         CpDbQueryException
   {
      String progName = null;

      // Maps the internal program id to its user-visible name; failures and no match both throw
      // with message id 1000.
      String sql = "SELECT user_concurrent_program_name "
         + "FROM fnd_concurrent_programs_vl WHERE concurrent_program_id = :1 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         stmt.setInt(1, progId);
         ResultSet rs = stmt.executeQuery();
         if (rs.next())
            progName = rs.getString(1);
         rs.close();
      }
      catch (SQLException e)
      {
         String msg = buildMsg("1000", e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      // A row with a null name is reported the same way as no row.
      if (progName == null)
      {
         String msg = CpUtil.encodeMsgID("1000");

         throw new CpDbQueryException(msg);
      }

      return progName;
   }

   /**
    * Query the fnd_concurrent_programs_vl table for program
    * name given a program short name.
    * If no match, throw CpDbQueryException.
    */
   public static String queryProgramName(Connection conn,
                                         String     progShortName)
      throws
         CpDbQueryException
   {
      String progName = null;

      // concurrent_program_name is compared exactly, case included, unlike the application lookups
      // that upper-case both sides.
      String sql = "SELECT user_concurrent_program_name "
         + "FROM fnd_concurrent_programs_vl "
         + "WHERE concurrent_program_name = :1 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         // Bound as given, so the caller must pass the stored case of the short name.
         stmt.setString(1, progShortName);
         ResultSet rs = stmt.executeQuery();
         if (rs.next())
            progName = rs.getString(1);
         rs.close();
      }
      catch (SQLException e)
      {
         String msg = buildMsg("1000", e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      if (progName == null)
      {
         String msg = CpUtil.encodeMsgID("1000");

         throw new CpDbQueryException(msg);
      }

      return progName;
   }

   /**
    * Query the database for the application name given
    * and application id. If no match, return empty string.
    */
   public static String queryApplicationName(Connection conn,
         int        appId)
   throws
   CpDbQueryException
   {
      // Starts empty, so an application id with no row yields an empty string rather than an
      // exception.
      String name = "";

      String sql = "SELECT application_name "
         + "FROM fnd_application_vl  WHERE application_id = :1 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         stmt.setInt(1, appId);
         ResultSet rs = stmt.executeQuery();
         if (rs.next())
         {
            name = rs.getString(1);
            // A null application_name column also becomes an empty string, so a caller cannot tell
            // it apart from a missing application.
            if (rs.wasNull())
               name = "";
         }
         rs.close();
      }
      catch (SQLException e)
      {
         // Database failures still throw, tagged with message id 1002.
         String msg = buildMsg("1002", e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      if (name == null)
      {
         String msg = CpUtil.encodeMsgID("1002");

         throw new CpDbQueryException(msg);
      }

      return name;
   }

   /**
    * Query the database for the application short name given
    * and application id. If no match, return empty string.
    */
   public static String queryApplicationShortName(Connection conn,
         int appId)
   throws
   CpDbQueryException
   {
      String shortName = "";

      // The short name comes from fnd_application; the query also joins fnd_application_tl
      // filtered on the session language from USERENV('LANG'), and only the first row is read.
      String sql = "SELECT A.application_short_name  FROM fnd_application A, "
         + "fnd_Application_tl ATL  WHERE  A.application_id = :1  and "
         + "ATL.application_id = A.application_id  and "
         + "ATL.language(+)=USERENV('LANG') ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);

         stmt.setInt(1, appId);

         ResultSet rs = stmt.executeQuery();

         if (rs.next())
         {
            shortName = rs.getString(1);
            // A null short name column becomes an empty string.
            if (rs.wasNull())
               shortName = "";
         }
         rs.close();
      }
      catch (SQLException e)
      {
         String msg = buildMsg("1002", e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      // No row or a null column both yield an empty string; there is no not-found exception.
      return shortName;
   }

   /**
    * Check is the given application exists in db.
    * return true if yes otherwise false
    */
   public static boolean validApplicationId(Connection conn,
         int        appId)
   throws
   CpDbQueryException
   {
      int count = 0;

      // Only the SELECT and FROM part is given; getTableCount appends the WHERE clause built from
      // keyVals.
      String sql = "SELECT count(*) FROM fnd_application_vl ";

      ArrayList keyVals = new ArrayList(1);
      // The single Criteria compares application_id with = against appId as an INTEGER value, and
      // is the whole filter.
      keyVals.add(new Criteria(1, "application_id", Types.INTEGER,
                               new Integer(appId), "="));

      try
      {
         count = getTableCount(conn, sql, keyVals);
      }
      catch (SQLException e)
      {
         // A SQLException from the count is wrapped, so callers handle only CpDbQueryException.
         String msg = SQLExceptionFormat.formatMessage(e);

         throw new CpDbQueryException(msg);
      }

      // Any positive count means the id exists; a count of 0 gives false.
      if (count > 0)
         return true;

      return false;
   }

   /**
    * Query the fnd_concurrent_time_periods table for the workshift id
    * given a workshift name. If no match return -1 for workshift id.
    */
   public static int queryWorkshiftId(Connection conn,
                                      String     workshiftName)
      throws
         CpDbQueryException
   {
      int workshiftId = -1;

      // Exact match on the period name.
      String sql = "SELECT concurrent_time_period_id "
         + "FROM fnd_concurrent_time_periods "
         + "WHERE concurrent_time_period_name = :1 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         stmt.setString(1, workshiftName);
         ResultSet rs = stmt.executeQuery();
         // Only the first row is read if several periods share the name.
         if (rs.next())
            workshiftId = rs.getInt(1);
         rs.close();
      }
      catch (SQLException e)
      {
         String msg = SQLExceptionFormat.formatMessage(e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      // -1 when no period has that name; unlike queryWorkshiftName, no match does not throw here.
      return workshiftId;
   }

   /**
    * Query the fnd_concurrent_time_periods table for the workshift name
    * given an id for the workshift.
    * Throw CpDbQueryException if no match.
    */
   public static String queryWorkshiftName(Connection conn,
                                           int        workshiftId)
      throws
         CpDbQueryException
   {
      String workshiftName = null;

      // Maps the id back to the period name; failures and no match both use message id 1508.
      String sql = "SELECT concurrent_time_period_name "
         + "FROM fnd_concurrent_time_periods "
         + "WHERE concurrent_time_period_id = :1 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         stmt.setInt(1, workshiftId);
         ResultSet rs = stmt.executeQuery();
         if (rs.next())
            workshiftName = rs.getString(1);
         rs.close();
      }
      catch (SQLException e)
      {
         String msg = buildMsg("1508", e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      // A null name column is reported like a missing row.
      if (workshiftName == null)
      {
         String msg = CpUtil.encodeMsgID("1508");

         throw new CpDbQueryException(msg);
      }

      return workshiftName;
   }

   /**
    * Query the database for the workshift description given
    * the workshift name. If no match, return empty string.
    */
   public static String queryWorkshiftDescription(Connection conn,
         String     wsName)
   throws
   CpDbQueryException
   {
      String description = "";

      // Same table and key as queryWorkshiftId, but reads the description column.
      String sql = "SELECT description "
         + "FROM fnd_concurrent_time_periods "
         + "WHERE concurrent_time_period_name = :1 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         stmt.setString(1, wsName);

         ResultSet rs = stmt.executeQuery();

         if (rs.next())
         {
            // getString gives null for a null description; the check after the if turns that into
            // an empty string.
            description = rs.getString(1);
         }
         // Sits outside the if, but only the null column case can reach it with null, because with
         // no row description is still its initial empty string.
         if (description == null)
            description = "";

         rs.close();
      }
      catch (SQLException e)
      {
         // Failures carry only the formatted SQL error, without a message id.
         String msg = SQLExceptionFormat.formatMessage(e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      return description;
   }

   /**
    * Check is the given workshift exists in db.
    * return true if yes otherwise false
    */
   public static boolean validWorkshiftId(Connection conn,
                                          int        workId)
      throws
         CpDbQueryException
   {
      int count = 0;

      // Only the FROM part; getTableCount adds the WHERE clause from keyVals.
      String sql = "SELECT count(*) FROM fnd_concurrent_time_periods ";

      ArrayList keyVals = new ArrayList(1);
      // One equality criterion on concurrent_time_period_id, bound as INTEGER.
      keyVals.add(new Criteria(1, "concurrent_time_period_id", Types.INTEGER,
                               new Integer(workId), "="));
      try
      {
         count = getTableCount(conn, sql, keyVals);
      }
      catch (SQLException e)
      {
         // Here the failure message carries message id 1508 with the SQL detail, while
         // validApplicationId passes only the formatted SQL error.
         String msg = buildMsg("1508", e);

         throw new CpDbQueryException(msg);
      }

      // Any positive count means the workshift id exists.
      if (count > 0)
         return true;

      return false;
   }

   /**
    * Query the fnd_concurrent_complex_rules table for the rule id
    * given a rule name and matching application id.
    * If no match throw CpDbQueryException.
    */
   public static int queryComplexRuleId(Connection conn,
                                        String     ruleName,
                                        int        appId)
      throws
         CpDbQueryException
   {
      int ruleId = -1;

      // Rule names are looked up within one application, so both the rule name and the application
      // id are bound; only the first matching row is read.
      String sql = "SELECT complex_rule_id "
         + "FROM fnd_concurrent_complex_rules WHERE "
         + "complex_rule_name = :1  AND   application_id = :2 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         // Placeholder 1 gets the name and 2 the application id, matching their order in the SQL
         // text.
         stmt.setString(1, ruleName);
         stmt.setInt(2, appId);

         ResultSet rs = stmt.executeQuery();

         if (rs.next())
            ruleId = rs.getInt(1);

         rs.close();
      }
      catch (SQLException e)
      {
         // Failures and no match both use message id 1211.
         String msg = buildMsg("1211", e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      if (ruleId < 0)
      {
         String msg = CpUtil.encodeMsgID("1211");

         throw new CpDbQueryException(msg);
      }

      return ruleId;
   }

   /**
    * Query the fnd_concurrent_complex_rules table for the rule name
    * given a rule id.
    * Throw CpDbQueryException if no match for rule id.
    */
   public static String queryComplexRuleName(Connection conn,
         int        ruleId)
   throws
   CpDbQueryException
   {
      String ruleName = null;

      // Looks up by rule id alone, without the application id that queryComplexRuleId requires.
      String sql = "SELECT complex_rule_name "
         + "FROM fnd_concurrent_complex_rules WHERE complex_rule_id = :1 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         stmt.setInt(1, ruleId);
         ResultSet rs = stmt.executeQuery();
         if (rs.next())
            ruleName = rs.getString(1);
         rs.close();
      }
      catch (SQLException e)
      {
         String msg = buildMsg("1211", e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      // A null name column counts as no match and throws.
      if (ruleName == null)
      {
         String msg = CpUtil.encodeMsgID("1211");

         throw new CpDbQueryException(msg);
      }

      return ruleName;
   }

   /**
    * Check is the given rule id exists in db.
    * return true if yes otherwise false
    */
   public static boolean validComplexRuleId(Connection conn,
         int        ruleId)
   throws
   CpDbQueryException
   {
      int count = 0;

      // Only the FROM part; the filter comes from the single criterion below.
      String sql = "SELECT count(*) FROM fnd_concurrent_complex_rules ";

      ArrayList keyVals = new ArrayList(1);
      // One equality criterion on complex_rule_id, bound as INTEGER.
      keyVals.add(new Criteria(1, "complex_rule_id", Types.INTEGER,
                               new Integer(ruleId), "="));

      try
      {
         count = getTableCount(conn, sql, keyVals);
      }
      catch (SQLException e)
      {
         // Failures here are tagged with message id 1210, while the rule-name lookups use 1211.
         String msg = buildMsg("1210", e);

         throw new CpDbQueryException(msg);
      }

      if (count > 0)
         return true;

      return false;
   }

   /**
    * Query the fnd_concurrent_queues table for the queue id
    * given a queue name.
    * Throw CpDbQueryException if no concurrent queue matching the given queue name.
    */
   public static int queryConcurrentQueueId(Connection conn, String queueName)
   throws
   CpDbQueryException
   {
      int queueId = -1;

      // Reads the fnd_concurrent_queues_vl view and matches the user-facing queue name exactly,
      // case included.
      String sql = "SELECT concurrent_queue_id FROM fnd_concurrent_queues_vl "
         + "WHERE user_concurrent_queue_name= :1 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         stmt.setString(1, queueName);
         ResultSet rs = stmt.executeQuery();
         if (rs.next())
            queueId = rs.getInt(1);
         rs.close();
      }
      catch (SQLException e)
      {
         // Failures and no match both use message id 1000.
         String msg = buildMsg("1000", e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      // Tests for exactly -1, so only the no-row case throws.
      if (queueId == -1)
      {
         String msg = CpUtil.encodeMsgID("1000");

         throw new CpDbQueryException(msg);
      }

      return queueId;
   }

   /**
    * Query the fnd_concurrent_queues table for the concurrent queue name
    * given a concurrent queue id.
    * Return empty string if no concurrent queue for the given queue id.
    */
   public static String queryConcurrentQueueName(Connection conn,
         String queueId)
   throws
   CpDbQueryException
   {
      String queueName = null;

      String sql = "SELECT user_concurrent_queue_name FROM fnd_concurrent_queues_vl "
         + "WHERE concurrent_queue_id= :1 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         // queueId arrives as a String and is parsed here; a non-numeric value throws
         // NumberFormatException, which is not a SQLException and so is not converted to
         // CpDbQueryException.
         stmt.setInt(1, Integer.parseInt(queueId));
         ResultSet rs = stmt.executeQuery();
         if (rs.next())
            queueName = rs.getString(1);
         rs.close();
      }
      catch (SQLException e)
      {
         // Database failures still throw, tagged with message id 1000.
         String msg = buildMsg("1000", e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      // No match gives an empty string rather than an exception, unlike queryConcurrentQueueId.
      if (queueName == null)
      {
         queueName = "";
      }
      return queueName;
   }

   /**
    * Query the database for the id of the given type name. If
    * no match, throw CpDbQueryException.
    */
   public static int queryTypeId(Connection conn,
                                 String     typeName,
                                 String     typeCode)
      throws
         CpDbQueryException
   {
      int typeId = -1;
      String sql = null;

      // typeCode picks the table: P concurrent programs by user-visible name, C complex rules, R
      // request classes, O fnd_oracle_userid usernames, U fnd_user names; the codes are compared
      // case-sensitively and a null typeCode throws NullPointerException.
      if (typeCode.equals("P"))
      {
         sql = "SELECT concurrent_program_id FROM "
            + "fnd_concurrent_programs_vl "
            + "WHERE user_concurrent_program_name = :1 ";
      }
      else if (typeCode.equals("C"))
      {
         sql = "SELECT complex_rule_id FROM "
            + "fnd_concurrent_complex_rules "
            + "WHERE complex_rule_name = :1 ";
      }
      else if (typeCode.equals("R"))
      {
         sql = "SELECT request_class_id FROM "
            + "fnd_concurrent_request_class "
            + "WHERE request_class_name = :1 ";
      }
      else if (typeCode.equals("O"))
      {
         sql = "SELECT oracle_id FROM fnd_oracle_userid "
            + "WHERE oracle_username = :1 ";
      }
      else if (typeCode.equals("U"))
      {
         sql = "SELECT user_id FROM fnd_user WHERE user_name = :1 ";
      }
      else
      {
         // Any other code throws with message id 1208 before any SQL runs.
         String msg = CpUtil.encodeMsgID("1208");

         throw new CpDbQueryException(msg);
      }

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         // Every branch selects by a name column, so one string bind serves all five queries.
         stmt.setString(1, typeName);
         ResultSet rs = stmt.executeQuery();
         if (rs.next())
            typeId = rs.getInt(1);
         rs.close();
      }
      catch (SQLException e)
      {
         String msg = buildMsg("1208", e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      // No matching row throws with the same message id 1208 used for an unknown code and for
      // failures.
      if (typeId < 0)
      {
         String msg = CpUtil.encodeMsgID("1208");

         throw new CpDbQueryException(msg);
      }

      return typeId;
   }

   /**
    * Query the database for the type description given
    * the type code and the name. If no match, return empty string.
    */
   public static String queryTypeDescription(Connection conn,
         String typeName,
         String typeCode)
   throws
   CpDbQueryException
   {
      String name = null;
      String description = "";
      String sql = null;

      String paramName = typeName;
      String code = typeCode;

      // Same five type codes as queryTypeId; each query returns the name in column 1 and the
      // description in column 2.
      if (code.equals("P"))
      {
         sql = "SELECT user_concurrent_program_name, description  FROM "
            + "fnd_concurrent_programs_vl  WHERE user_concurrent_program_name = :1 ";
      }
      else if (code.equals("C"))
      {
         sql = "SELECT complex_rule_name, description  FROM "
            + "fnd_concurrent_complex_rules  WHERE complex_rule_name = :1 ";
      }
      else if (code.equals("R"))
      {
         sql = "SELECT request_class_name, description  FROM "
            + "fnd_concurrent_request_class  WHERE request_class_name = :1 ";
      }
      else if (code.equals("O"))
      {
         sql = "SELECT oracle_username, description  FROM fnd_oracle_userid  "
            + "WHERE oracle_username = :1 ";
      }
      else if (code.equals("U"))
      {
         sql = "SELECT user_name, description  FROM fnd_user  "
            + "WHERE user_name = :1 ";
      }
      else
      {
         String msg = CpUtil.encodeMsgID("1208");

         throw new CpDbQueryException(msg);
      }

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         // Bound exactly as given, so the name must match the stored case.
         stmt.setString(1, paramName);
         ResultSet rs = stmt.executeQuery();

         if (rs.next())
         {
            name = rs.getString(1);
            if (rs.wasNull())
               name = "";
            // Only the description is returned; a missing row or a null column gives an empty
            // string.
            description = rs.getString(2);
            if (rs.wasNull())
               description = "";
         }
         rs.close();
      }
      catch (SQLException e)
      {
         String msg = buildMsg("1208", e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      return description;
   }

   /**
    * Query the database for the type name given
    * the type code and id. If no match, return empty string.
    */
   public static String queryTypeName(Connection conn,
                                      int        typeId,
                                      String     typeCode)
      throws
         CpDbQueryException
   {
      String typeName = "";
      String sql = null;

      // Same codes as queryTypeId, but each query selects the name by its id column, so the bind
      // is an int.
      if (typeCode.equals("P"))
      {
         sql = "SELECT user_concurrent_program_name FROM "
            + "fnd_concurrent_programs_vl  WHERE concurrent_program_id = :1 ";
      }
      else if (typeCode.equals("C"))
      {
         sql = "SELECT complex_rule_name FROM "
            + "fnd_concurrent_complex_rules  WHERE complex_rule_id = :1 ";
      }
      else if (typeCode.equals("R"))
      {
         sql = "SELECT request_class_name FROM "
            + "fnd_concurrent_request_class  WHERE request_class_id = :1 ";
      }
      else if (typeCode.equals("O"))
      {
         sql = "SELECT oracle_username FROM "
            + "fnd_oracle_userid  WHERE oracle_id = :1 ";
      }
      else if (typeCode.equals("U"))
      {
         sql = "SELECT user_name FROM fnd_user  WHERE user_id = :1 ";
      }
      else
      {
         // An unknown code throws with message id 1208 before any query.
         String msg = CpUtil.encodeMsgID("1208");

         throw new CpDbQueryException(msg);
      }

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         stmt.setInt(1, typeId);
         ResultSet rs = stmt.executeQuery();

         if (rs.next())
         {
            // A null name column becomes an empty string.
            typeName = rs.getString(1);
            if (rs.wasNull())
               typeName = "";
         }
         rs.close();
      }
      catch (SQLException e)
      {
         String msg = buildMsg("1208", e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      // Empty string when no row matches; only an unknown code or a failure throws.
      return typeName;
   }

   /**
    * Check is the given type id and type code exists in db.
    * Return true if yes otherwise false.
    */
   public static boolean validTypeId(Connection conn,
                                     int        id,
                                     String     code)
      throws
         CpDbQueryException
   {
      int count = 0;
      String sql = null;

      // Each branch adds one equality Criteria on the id column of the table chosen by code.
      ArrayList keyVals = new ArrayList(1);

      if (code.equals("P"))
      {
         sql = "SELECT count(*) FROM fnd_concurrent_programs_vl ";
         keyVals.add(new Criteria(1, "concurrent_program_id", Types.INTEGER,
                                  new Integer(id), "="));
      }
      else if (code.equals("C"))
      {
         sql = "SELECT count(*) FROM fnd_concurrent_complex_rules ";
         keyVals.add(new Criteria(1, "complex_rule_id", Types.INTEGER,
                                  new Integer(id), "="));
      }
      else if (code.equals("R"))
      {
         sql = "SELECT count(*) FROM fnd_concurrent_request_class ";
         keyVals.add(new Criteria(1, "request_class_id", Types.INTEGER,
                                  new Integer(id), "="));
      }
      else if (code.equals("O"))
      {
         sql = "SELECT count(*) FROM fnd_oracle_userid ";
         keyVals.add(new Criteria(1, "oracle_id", Types.INTEGER,
                                  new Integer(id), "="));
      }
      else if (code.equals("U"))
      {
         sql = "SELECT count(*) FROM fnd_user ";
         keyVals.add(new Criteria(1, "user_id", Types.INTEGER,
                                  new Integer(id), "="));
      }
      else
      {
         // An unknown code throws with message id 1208 before counting.
         String msg = CpUtil.encodeMsgID("1208");

         throw new CpDbQueryException(msg);
      }

      try
      {
         count = getTableCount(conn, sql, keyVals);
      }
      catch (SQLException e)
      {
         String msg = buildMsg("1208", e);

         throw new CpDbQueryException(msg);
      }

      // For example, validTypeId(conn, 1061, "U") counts fnd_user rows with user_id 1061 and
      // returns true only if that count is above 0.
      if (count > 0)
         return true;

      return false;
   }

   /**
    * Query the fnd_concurrent_complex_lines table for the line id
    * given all key columns: appId, ruleId, include flag, type code,
    * type application id and type id.
    * If no match, throw CpDbQueryException.
    */
   public static int queryComplexLineId(Connection conn,
                                        int        appId,
                                        int        ruleId,
                                        String     includeFlag,
                                        String     typeCode,
                                        int        typeAppId,
                                        int        typeId)
      throws
         CpDbQueryException
   {
      int lineId = -1;

      // All six key columns must match; the bind calls below follow the placeholder numbers 1 to
      // 6.
      String sql = "SELECT complex_rule_line_id "
         + "FROM fnd_concurrent_complex_lines WHERE "
         + "application_id = :1 AND "
         + "complex_rule_id = :2 AND "
         + "include_flag = :3 AND "
         + "type_code = :4 AND "
         + "type_application_id = :5 AND "
         + "type_id = :6 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);

         stmt.setInt(1, appId);
         stmt.setInt(2, ruleId);
         // The include flag and type code are bound as strings exactly as passed.
         stmt.setString(3, includeFlag);
         stmt.setString(4, typeCode);
         stmt.setInt(5, typeAppId);
         stmt.setInt(6, typeId);

         ResultSet rs = stmt.executeQuery();

         if (rs.next())
            lineId = rs.getInt(1);

         rs.close();
      }
      catch (SQLException e)
      {
         String msg = buildMsg("1210", e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      // Failures and no match both use message id 1210.
      if (lineId < 0)
      {
         String msg = CpUtil.encodeMsgID("1210");

         throw new CpDbQueryException(msg);
      }

      return lineId;
   }

   /**
    * Query the fnd_user table for the user id given a
    * user name.
    * Throw CpDbQueryException if no match.
    */
   public static int queryApplicationUserId(Connection conn,
         String     userName)
   throws
   CpDbQueryException
   {
      // -1 marks no match and leads to an exception with message id 1212 below.
      int userId = -1;

      String sql = "SELECT user_id FROM fnd_user  "
                   + "WHERE user_name = :1 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         // A null userName throws NullPointerException here and is not converted to
         // CpDbQueryException.
         stmt.setString(1, userName.toUpperCase());
         ResultSet rs = stmt.executeQuery();
         if (rs.next())
            userId = rs.getInt(1);
         rs.close();
      }
      catch (SQLException e)
      {
         String msg = buildMsg("1212", e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      if (userId < 0)
      {
         String msg = CpUtil.encodeMsgID("1212");

         throw new CpDbQueryException(msg);
      }

      return userId;
   }

   /**
    * Query the database for the platform name of the given server
    * by name.
    * Return empty string for platform if the node is not registered.
    */
   public static String queryNodePlatform(Connection conn,
                                          String     nodeName)
      throws
         CpDbQueryException
   {
      String defaultPlatform = "";

      // Maps the node's platform_code to its meaning through enabled PLATFORM lookups, so a node
      // whose code has no enabled lookup row returns no row.
      String sql = "SELECT fl.meaning FROM fnd_nodes fn, fnd_lookups fl "
         + " WHERE fl.lookup_type = 'PLATFORM' "
         + " and fl.lookup_code = fn.platform_code "
         + " AND fl.enabled_flag = 'Y' "
         + " AND fn.node_name = :1 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         stmt.setString(1, nodeName);
         ResultSet rs = stmt.executeQuery();
         if (rs.next())
         {
            defaultPlatform = rs.getString(1);
            // A null meaning becomes an empty string.
            if (rs.wasNull())
               defaultPlatform = "";
         }
         rs.close();
      }
      catch (SQLException e)
      {
         String msg = SQLExceptionFormat.formatMessage(e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      // An empty string covers both a node that is not registered and a null meaning; failures
      // throw.
      return defaultPlatform;
   }

   /**
    * Query the fnd_languages table for the language code
    * given the iso_language and iso_territory names.
    * Return "US" for language code if no match.
    */
   public static String queryLanguageCode(Connection conn,
                                          String     isoLanguage,
                                          String     isoTerritory)
      throws
         CpDbQueryException
   {
      String language = "";

      // Both ISO columns are compared upper-cased against upper-cased arguments, so case does not
      // matter; both arguments must be non-null.
      String sql = "SELECT language_code FROM fnd_languages "
         + " WHERE upper(iso_language) = :1 "
         + " AND upper(iso_territory) = :2 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         stmt.setString(1, isoLanguage.toUpperCase());
         stmt.setString(2, isoTerritory.toUpperCase());
         ResultSet rs = stmt.executeQuery();
         if (rs.next())
         {
            language = rs.getString(1);
            // A null language_code becomes an empty string, which the fallback below then
            // replaces.
            if (rs.wasNull())
               language = "";
         }
         rs.close();
      }
      catch (SQLException e)
      {
         String msg = SQLExceptionFormat.formatMessage(e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      // No row or a null code falls back to US; for example an unknown pair such as xx and yy
      // returns US.
      if (language.equals(""))
         language = "US";

      return language;
   }

   /**
    * Query the fnd_printer_styles_vl table for the style user name
    * given the style short name.
    * Return empty string for style user name if no match.
    */
   public static String queryPrintStyleDisplay(Connection conn,
         String     printerStyleName)
   throws
   CpDbQueryException
   {
      String styleUserName = "";

      // Translates an internal style name to its user-visible name with an exact match; an empty
      // string is returned when none matches.
      String sql = "SELECT user_printer_style_name "
         + "FROM fnd_printer_styles_vl "
         + " WHERE printer_style_name = :1 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         stmt.setString(1, printerStyleName);
         ResultSet rs = stmt.executeQuery();
         if (rs.next())
         {
            styleUserName = rs.getString(1);
            if (rs.wasNull())
               styleUserName = "";
         }
         rs.close();
      }
      catch (SQLException e)
      {
         String msg = SQLExceptionFormat.formatMessage(e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      return styleUserName;
   }

   /**
    * Query the fnd_cp_services table for the action of the service with
    * given service id.
    * Return the action for a service, or null if no match for
    * service id.
    */
   public static String queryDebugChangeAction(Connection conn, int service_id)
   throws
   CpDbQueryException
   {

      String action = null;

      // Reads one column of the service row; null covers both a missing service and a null column.
      String sql = "SELECT debug_change_action FROM fnd_cp_services "
         + "WHERE service_id = :1 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         stmt.setInt(1, service_id);
         ResultSet rs = stmt.executeQuery();

         if (rs.next())
            action = rs.getString(1);

         rs.close();
      }
      catch (SQLException e)
      {
         // Failures are wrapped with the formatted SQL error only.
         String msg = SQLExceptionFormat.formatMessage(e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      return action;
   }

   /**
    * Query the fnd_cp_services table for the debug type for the service with
    * given service id.
    * Return the debug type for a service, or null if no match for
    * service id.
    */
   public static String queryDebugType(Connection conn, int service_id)
   throws
   CpDbQueryException
   {
      String debugType = null;

      // Same lookup as queryDebugChangeAction on the same row, but reads debug_type.
      String sql = "SELECT debug_type FROM fnd_cp_services "
         + "WHERE service_id = :1 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         stmt.setInt(1, service_id);
         ResultSet rs = stmt.executeQuery();

         if (rs.next())
            debugType = rs.getString(1);

         rs.close();
      }
      catch (SQLException e)
      {
         String msg = SQLExceptionFormat.formatMessage(e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      return debugType;
   }

   /**
    * Query the fnd_users table for the user id given the user name.
    */
   public static int queryUserID(Connection conn, String userName)
   throws
   CpDbQueryException
   {
      // Returns -1 when no user matches instead of throwing.
      int userId = -1;

      // A null name throws before any database work.
      if (userName == null || userName == "")
         throw new CpDbQueryException("Null or Empty User Name.");

      // Case-insensitive: both the column and the bound value are upper-cased.
      String sql = "SELECT user_id from fnd_user  WHERE upper(user_name) = :1 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         stmt.setString(1, userName.toUpperCase());
         ResultSet rs = stmt.executeQuery();

         if (rs.next())
            userId = rs.getInt(1);

         rs.close();
      }
      catch (SQLException e)
      {
         String msg = SQLExceptionFormat.formatMessage(e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }
      return userId;
   }

   /**
    * Query Workflow tables for the role name given display name.
    */
   public static String queryWorkFlowRoleID(Connection conn, String disName)
   throws
   CpDbQueryException
   {
      // Returns the role's internal name, not an id, for a display name matched
      // case-insensitively.
      String roleName = "";

      if (disName == null || disName == "")
         throw new CpDbQueryException("Null or Empty User Name.");

      // Only the first row is read if several roles share the display name.
      String sql = "SELECT name FROM wf_roles   WHERE upper(display_name) = :1 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         stmt.setString(1, disName.toUpperCase());
         ResultSet rs = stmt.executeQuery();

         if (rs.next())
            roleName = rs.getString(1);

         rs.close();
      }
      catch (SQLException e)
      {
         String msg = SQLExceptionFormat.formatMessage(e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      // A null name from a matched row throws with message id 1212.
      if (roleName == null || roleName.trim() == "")
      {
         String msg = CpUtil.encodeMsgID("1212");

         throw new CpDbQueryException(msg);
      }
      return roleName;
   }

   /**
    * Query the service component parameter value for the given
    * service_component_id and parameter name.
    * Return the parameter value.
    */
   public static String querySvcCompParamVal(Connection conn,
         int    service_component_id,
         String paramName)
   throws
   CpDbQueryException
   {

      // Anonymous PL/SQL block: :1 receives the function result, while :2 and :3 are passed as its
      // arguments.
      String sql = "begin :1 := "
         + "fnd_svc_component.retrieve_parameter_value(:2, :3); end;";

      OracleCallableStatement stmt = null;

      try
      {
         stmt = (OracleCallableStatement) conn.prepareCall(sql);

         // The result is declared as an OUT VARCHAR with a maximum length of 3000.
         stmt.registerOutParameter(1, Types.VARCHAR, 0, 3000);

         // Binds follow the placeholder numbers: paramName to :2 and service_component_id to :3.
         stmt.setString(2, paramName);
         stmt.setInt(3, service_component_id);

         stmt.execute();

         // The OUT value is returned as read, so a null result comes back as null.
         return(stmt.getString(1));
      }
      catch (SQLException e)
      {
         String msg = SQLExceptionFormat.formatMessage(e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }
   }

   /**
    * Returns the display name of a service component type for the session language from
    * USERENV('LANG'), or an empty string if no row matches; failures are wrapped with the
    * formatted SQL error only.
    */
   public static String querySvcCompTypeDispName(Connection conn,
         String    compType)
   throws
   CpDbQueryException
   {
      String dispName = "";

      String sql = " SELECT display_name FROM fnd_svc_comp_types_tl "
         + " WHERE component_type = :1 "
         + " AND language = userenv('LANG') ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         stmt.setString(1, compType);

         ResultSet rs = stmt.executeQuery();

         if (rs.next())
            dispName = rs.getString(1);

      }
      catch (SQLException e)
      {
         String msg = SQLExceptionFormat.formatMessage(e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      return dispName;
   }

   /**
    * Returns the highest process id recorded for the given queue and its application; max() yields
    * one row, and when no process matches its value is NULL, which getInt returns as 0.
    */
   public static int queryMaxConcurrentProcessID(Connection conn,
         int queueId,
         int queueAppId)
   throws
   CpDbQueryException
   {
      int maxProcessId = -1;
      String sql = "SELECT max(concurrent_process_id) from fnd_concurrent_processes " +
                   " where CONCURRENT_QUEUE_ID = :1 " +
                   " and QUEUE_APPLICATION_ID = :2 ";
      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         // Placeholder 1 gets the queue id and 2 the queue's application id.
         stmt.setInt(1,queueId);
         stmt.setInt(2,queueAppId);
         ResultSet rs = stmt.executeQuery();
         if (rs.next())
            maxProcessId = rs.getInt(1);

         rs.close();
      }
      catch (SQLException e)
      {
         String msg = SQLExceptionFormat.formatMessage(e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }
      return maxProcessId;
   }

   /**
    * Same as the queue overload but filtered on manager_type; a negative type is refused before
    * any query runs.
    */
   public static int queryMaxConcurrentProcessID(Connection conn,
         int managerType)
   throws
   CpDbQueryException
   {
      int maxProcessId = -1;

      if ( managerType < 0 )
         throw new CpDbQueryException("Manager Type < 0.");

      String sql = "SELECT max(concurrent_process_id) from fnd_concurrent_processes " +
                   " where manager_type = :1 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         stmt.setInt(1,managerType);
         ResultSet rs = stmt.executeQuery();
         if (rs.next())
            maxProcessId = rs.getInt(1);

         rs.close();
      }
      catch (SQLException e)
      {
         String msg = SQLExceptionFormat.formatMessage(e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }
      return maxProcessId;
   }

   /**
    * Returns the database's sysdate and sysdate minus one day as a two-element array, in that
    * order, using database time rather than the local clock.
    */
   public static final Date[] querySystemDate(Connection conn)
   throws
   CpDbQueryException
   {
      String sql = "select sysdate, sysdate - 1 from dual";

      Date dates[] = new Date[2];

      Statement stmt = null;

      try
      {
         stmt = conn.createStatement();

         // A plain Statement is enough since the query has no binds.
         ResultSet rs = stmt.executeQuery(sql);

         if (rs.next())
         {
            // Both the date and the time part of column 1 are read and passed to
            // DateFormatUtil.formatDate; if either is null, slot 0 stays null.
            java.sql.Date d = rs.getDate(1);
            Time t = rs.getTime(1);
            if ( d != null && t != null )
            dates[0] = DateFormatUtil.formatDate(d, t);

            // The same for column 2, where sysdate - 1 in Oracle SQL subtracts one whole day; a
            // null part leaves slot 1 null.
            d = rs.getDate(2);
            t = rs.getTime(2);
            if ( d != null && t != null )
            dates[1] = DateFormatUtil.formatDate(d, t);
         }

         rs.close();
      }
      catch (SQLException e)
      {
         String msg = SQLExceptionFormat.formatMessage(e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }
      return dates;
   }

   /**
    * Reads applications_system_name from fnd_product_groups; only the first row is used, and null
    * means no row.
    */
   public static final String queryApplicationsSystemName(Connection conn)
   throws
   CpDbQueryException
   {
      String sql = "select applications_system_name from fnd_product_groups";

      String systemName = null;

      Statement stmt = null;

      try
      {
         stmt = conn.createStatement();

         ResultSet rs = stmt.executeQuery(sql);

         if (rs.next())
            systemName = rs.getString(1);

         rs.close();
      }
      catch (SQLException e)
      {
         String msg = SQLExceptionFormat.formatMessage(e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }
      return systemName;
   }

   /**
    * Returns the file_type recorded for the request's output in fnd_conc_req_outputs_v, or null
    * when the request has no row there.
    */
   public static final String queryRequestOutputFileType(Connection conn,
         int requestId)
   throws
   CpDbQueryException
   {
      String sql = "select file_type from fnd_conc_req_outputs_v where request_id = :1 ";

      String fileType = null;

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);

         stmt.setInt(1, requestId);

         ResultSet rs = stmt.executeQuery();

         if (rs.next())
            fileType = rs.getString(1);

         rs.close();
      }
      catch (SQLException e)
      {
         String msg = SQLExceptionFormat.formatMessage(e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e) { }
      }
      return fileType;
   }

   /**
    *Set the context for next run
    */
   public static void setSecurityContext(int userId,
                                         int respId,
                                         int respApplicationId,
                                         Connection conn)
      throws
         CpDbQueryException
   {
      // One block runs fnd_global.bless_next_init with its fixed argument and then
      // fnd_global.apps_initialize with the three ids, so both run in that order in a single round
      // trip on the same session.
      String sql = "BEGIN fnd_global.bless_next_init('FND_PERMIT_0005');"
         + " fnd_global.apps_initialize(:1, :2, :3); END;";

      CallableStatement stmt = null;

      try
      {
         stmt = conn.prepareCall(sql);

         // The user, responsibility and responsibility application ids from the arguments are
         // bound.
         stmt.setInt(1, userId);
         // Placeholders 1, 2 and 3 take the user, responsibility and responsibility application
         // ids in the order apps_initialize lists them.
         stmt.setInt(2, respId);
         stmt.setInt(3, respApplicationId);

         // What the block sets applies to the session of conn, so only later work on that same
         // connection sees it.
         stmt.executeQuery();
      }
      catch (SQLException e)
      {
         String msg = SQLExceptionFormat.formatMessage(e);

         // Failures are wrapped with the formatted SQL error only; nothing is returned on success.
         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }
   }

   /**
    * Calls the fnd_message.get function through a JDBC escape and returns its result from OUT
    * parameter 1, declared as VARCHAR up to 10000 characters; the message comes from the session
    * of the connection passed in.
    */
   public static String getFndMessage(Connection con)
   throws
   CpDbQueryException
   {
      String sql = "{:1 = call fnd_message.get()}";

      OracleCallableStatement stmt =
         null;

      try
      {

         stmt = (OracleCallableStatement) con.prepareCall(sql);

         stmt.registerOutParameter(1, Types.VARCHAR, 0, 10000);

         stmt.executeQuery();

         return stmt.getString(1);
      }
      catch (SQLException e)
      {
         String msg = SQLExceptionFormat.formatMessage(e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }
   }

   /**
    * Single-value form of querySystemDate: the database time as a Date, or null when the date or
    * time part is null.
    */
   public static Date getSysdate(Connection con)
   throws
   CpDbQueryException
   {
      Date result = null;
      String sql = "SELECT sysdate from dual";
      PreparedStatement stmt = null;

      try
      {
         stmt = con.prepareStatement(sql);
         ResultSet rs = stmt.executeQuery();

         if (rs.next())
         {
            java.sql.Date d = rs.getDate(1);
            Time t = rs.getTime(1);

            // Both parts must be present before DateFormatUtil.formatDate is called.
            if ( d != null && t != null )
               result = DateFormatUtil.formatDate(d, t);
         }
         rs.close();
      }
      catch (SQLException e)
      {
         String msg = SQLExceptionFormat.formatMessage(e);
         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      return result;
   }

   /**
    * Query the fnd_concurrent_queues table for the queue's manager type
    * given the application id and the queue id.
    * Return null if no match.
    */
   public static String queryManagerType(Connection conn, int appId,
                                         int queueId)
   throws
   CpDbQueryException
   {
      // null when no queue matches the application id and queue id pair.
      String managerType = null;

      String sql = "SELECT manager_type from fnd_concurrent_queues " +
                   " where application_id = :1 " +
                   " and concurrent_queue_id = :2 ";

      PreparedStatement stmt = null;

      try
      {
         stmt = conn.prepareStatement(sql);
         stmt.setInt(1, appId);
         stmt.setInt(2, queueId);
         ResultSet rs = stmt.executeQuery();

         // manager_type is read with getString, so the caller receives it as text.
         if (rs.next())
            managerType = rs.getString(1);

         rs.close();
      }
      catch (SQLException e)
      {
         String msg = SQLExceptionFormat.formatMessage(e);

         throw new CpDbQueryException(msg);
      }
      finally
      {
         try
         {
            stmt.close();
         }
         catch (Exception e)
         { }
      }

      return managerType;
   }

   /**
    * Joins the encoded message id with the formatted SQL error text through CpUtil.buildMsg; the
    * lookups that tag their failures with an id use it.
    */
   private static String buildMsg(String msgId, SQLException e)
   {
      String sqlMsg = SQLExceptionFormat.formatMessage(e);

      return CpUtil.buildMsg(CpUtil.encodeMsgID(msgId), sqlMsg);
   }

   /**
    * Manual check: loads the thin driver, connects, runs a few lookups and prints each result; any
    * exception prints only its message.
    */
   public static void main(String args[])
   {
      String url = "jdbc:oracle:thin:@dbhost.example:1525:oamdev";

      try
      {
         // A ClassNotFoundException is ignored here; without the driver, getConnection then fails
         // and its message is printed by the outer catch.
         Class.forName("oracle.jdbc.OracleDriver");
      }
      catch (ClassNotFoundException e) { }

      try
      {
         Connection conn =
            DriverManager.getConnection(url, "apps", "<password>");

         // Looks up a program by short name and prints its user-visible name, or reaches the catch
         // if none matches.
         String name = CpDbQuery.queryProgramName(conn, "FNDCPBWV");
         Logger.systemOutPrintln("VALID Cp Prog Name: " + name);

         // The valid* calls return false rather than throw when nothing matches, so each result is
         // printed either way.
         boolean valid = CpDbQuery.validApplicationId(conn, -1);
         Logger.systemOutPrintln("VALID APPID: " + valid);

         valid = CpDbQuery.validComplexRuleId(conn, 0);
         Logger.systemOutPrintln("VALID COMPLEX RULE ID: " + valid);

         valid = CpDbQuery.validTypeId(conn, 1061, "U");
         Logger.systemOutPrintln("VALID TYPE ID: " + valid);

         valid = CpDbQuery.validWorkshiftId(conn, 5);
         Logger.systemOutPrintln("VALID WORKSHIFT ID: " + valid);

         // Application id 0 is passed; an empty string is printed if it has no row.
         String appSname = CpDbQuery.queryApplicationShortName(conn, 0);
         Logger.systemOutPrintln("VALID APP SHORT NAME: " + appSname);

         conn.close();
      }
      catch (Exception e)
      {
         Logger.systemOutPrintln(e.getMessage());
      }
   }

}
