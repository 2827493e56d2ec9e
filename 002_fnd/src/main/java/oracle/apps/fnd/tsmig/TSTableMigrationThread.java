/*
 * Migrates tables that hold LONG columns by running, for each table, SQL commands stored in a
 * commands table, and it records each command row's outcome back in that table. Several instances
 * can run side by side, and each one takes the next table index from the shared TSMigration
 * object. For each table, the LONG data is copied to a staging table. Then the table commands,
 * materialized view log commands and index commands run in that order, and the data is copied
 * back. Each finished row is marked SUCCESS, committed and appended to a vector shared with the
 * caller, while a failing row is marked ERROR and stops that table. Because the queries skip
 * SUCCESS rows, a later run resumes where this one stopped.
 */
package oracle.apps.fnd.tsmig;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.jdbc.OracleStatement;

/**
 * Workers coordinate only through TSMigration's index hand-out and the shared vector of finished
 * line numbers.
 */
public class TSTableMigrationThread implements Runnable, TSMigrationIntf
{
    public static final String RCS_ID="$Header: TSTableMigrationThread.java 120.2 2007/12/26 13:55:49 jdoe ship $";

    /**
     * Worker number; it appears in every log line and in the session action name set by
     * stampSession.
     */
    private int jobNo;
    /**
     * Table names held in step with listOfSchema, so the owner of the table at index i is at index
     * i of listOfSchema.
     */
    private Vector listOfTables = null;
    private Vector listOfSchema = null;
    /**
     * Name of the commands table; it is pasted into every query text rather than bound, because a
     * table name cannot be a bind variable.
     */
    private String commandsTableName  = null;

    private TSMigration tsMigration = null;
    private Vector linoNosSuccessfullyDone = null;

    public TSTableMigrationThread(int jobNo, TSMigration tsMigration, Vector listOfTables, Vector listOfSchema, String commandsTableName, Vector linoNosSuccessfullyDone)
    {
        super();
        this.jobNo = jobNo;
        this.tsMigration = tsMigration;
        this.listOfTables = listOfTables;
        this.listOfSchema = listOfSchema;
        this.commandsTableName = commandsTableName;
        this.linoNosSuccessfullyDone = linoNosSuccessfullyDone;
    }

    /**
     * Opens a connection of its own, tags the session, then keeps taking table indexes from
     * tsMigration until it gets a negative one, migrating each table. Because migratetable catches
     * its own failures, one bad table does not end the loop. Only an error while opening, checking
     * or stamping the connection ends it, and that error is logged, not thrown.
     */
    public void run()
    {
        int iNextTable = -1;
        OracleConnection oraConn = null;

        try
        {
            oraConn = TSConnectionManager.getNewConnection();
            stampSession(oraConn, true);
            while((iNextTable = (tsMigration).getIndexOfNextTableToMigrate()) >= 0)
            {
                // Reopens the connection if it was lost between tables, so the next table still
                // has one.
                if(oraConn == null || oraConn.isClosed())
                {
                    oraConn = TSConnectionManager.getNewConnection();
                }
                // The vectors are raw, hence the casts; table and owner are read at the same
                // index.
                migratetable(oraConn,(String)listOfTables.elementAt(iNextTable),(String)listOfSchema.elementAt(iNextTable));
            }
        }
        catch(Exception ex)
        {
            TSLog.addLogMessage(ex.getMessage());
        }
        catch(Error er)
        {
            TSLog.addLogMessage(er.toString());
        }
        finally
        {
            try
            {
                // Sets module and action back to null so the session no longer carries this
                // worker's tag before it is closed.
                stampSession(oraConn,false);
                if(oraConn != null)
                    oraConn.close();
            }
            catch(Exception exp)
            {
                TSLog.addLogMessage(exp.getMessage());
            }
        }
    }


    /**
     * Runs five steps for one table in a fixed order, and each step throws on failure, so the
     * later steps are skipped and the table's remaining rows stay pending. All exceptions and
     * errors are caught and logged here, so the caller goes on to the next table.
     */
    protected void migratetable(OracleConnection oraConn, String tableName, String owner)
    {
        TSMoveLongTable moveLongTable = null;

        try
        {
            
            TSLog.addLogMessage("Thread " + jobNo + " has to migrate table " + tableName);
            moveLongTable = new TSMoveLongTable(oraConn, tableName, owner, jobNo);

            // *************************************************************************
            // copy data from table to stage table.
            // *************************************************************************
            TSLog.addLogMessage("Thread " + jobNo + " : Copying the long data from the table " + tableName + " to the staging table.");
            // The LONG data has to be saved first, because the table commands that follow can drop
            // the LONG column.
            dealWithStagingTable(tableName, owner, "COPY_TO_STAGE", moveLongTable, false);

            // *************************************************************************
            // Drop long and alter move and add long (if possible) .
            // *************************************************************************
            TSLog.addLogMessage("Thread " + jobNo + " : Executing DROP Long/ ALTER MOVE / ADD Long on the table " + tableName);
            executeTableCommands(tableName, owner);
            
            // *************************************************************************
            // execute the mvlog commands
            // *************************************************************************
            TSLog.addLogMessage("Thread " + jobNo + " : Moving MV Logs (if any) on the table " + tableName);
            executeMVLogsCommands(tableName, owner);

            // *************************************************************************
            // Rebuild the indexes
            // *************************************************************************
            TSLog.addLogMessage("Thread " + jobNo + " : Rebuilding the indexes on the table " + tableName);
            // Indexes are rebuilt only after the table commands, since moving a table in Oracle
            // leaves its indexes unusable.
            executeIndexCommands(tableName, owner);

            // *************************************************************************
            // Copy data back to table.
            // *************************************************************************
            TSLog.addLogMessage("Thread " + jobNo + " : Copying the long data from the staging table " + " to the table " + tableName);
            // Passing true makes dealWithStagingTable copy data back from the staging table
            // instead of creating one.
            dealWithStagingTable(tableName, owner, "COPY_FROM_STAGE", moveLongTable, true);

            TSLog.addLogMessage("Thread " + jobNo + " has SUCCESSFULLY migrated table " + tableName);
        }
        catch(Exception ex)
        {
            TSLog.addLogMessage("Thread " + jobNo + " has FAILED to migrate the table " + tableName);
            TSLog.addLogMessage(ex.getMessage());
        }
        catch(Error er)
        {
            TSLog.addLogMessage("Thread " + jobNo + " has FAILED to migrate the table " + tableName + " : " + er.toString());
        }
    }

    /**
     * Runs the pending LONG_TABLE rows of one table in line-number order, leaving out the two
     * staging rows, which dealWithStagingTable handles. It returns true whenever it returns
     * normally, and a SQL failure marks the current row ERROR before being rethrown.
     */
    protected boolean executeTableCommands( String tableName, String owner) throws Exception, Error
    {
        boolean bRes = true;
        OracleResultSet resultSet = null;
        String command = null;
        String subObject = null;

        long lineno = -1;
        StringBuffer commandBuff = null;

        // Commands and status updates here go through TSConnectionManager.getConnection(), not
        // through the connection opened in run.
        OracleConnection oraConn = TSConnectionManager.getConnection();
        OracleStatement oraStmt = null;
        OraclePreparedStatement preparedOraStmt = null;

        commandBuff = new StringBuffer("select LINENO, OBJECT_TYPE, SUBOBJECT_TYPE, MIGRATION_CMD from " );
        commandBuff.append(commandsTableName);
        commandBuff.append(" where OBJECT_NAME = :1 and OWNER = :2 ");
        commandBuff.append(" and MIGRATION_STATUS <> 'SUCCESS'");
        commandBuff.append(" and OBJECT_TYPE = 'LONG_TABLE'");
        // The two staging sub-types are bound as :3 and :4 so this step never repeats a copy.
        commandBuff.append(" and SUBOBJECT_TYPE not in (:3,:4) ");
        commandBuff.append(" order by LINENO");


        try
        {
            oraStmt = (OracleStatement)oraConn.createStatement();
            preparedOraStmt = (OraclePreparedStatement)oraConn.prepareStatement(commandBuff.toString());
            preparedOraStmt.setString(1, tableName);
            preparedOraStmt.setString(2, owner);
            preparedOraStmt.setString(3, "COPY_FROM_STAGE");
            preparedOraStmt.setString(4, "COPY_TO_STAGE");

            TSLog.addLogMessage("Thread " + jobNo + " : Executing command " + commandBuff);
            resultSet = (OracleResultSet)preparedOraStmt.executeQuery();

            while(resultSet.next())
            {
                lineno = resultSet.getLong(1);
                resultSet.getString(2);
                subObject = resultSet.getString(3);
                command = resultSet.getString(4);

                // A row with a null or empty command is neither run nor marked, so it stays
                // pending.
                if(command != null && command.length() != 0)
                {
                    // In the check below, && binds tighter than ||, so a row runs if it is DROP
                    // while a LONG column exists, ADD while none exists, or any ALTER or LOGGING
                    // row. A DROP or ADD that does not fit the column's current state, or any
                    // other sub-type, is skipped but still marked SUCCESS, so a rerun never drops
                    // or adds twice.
                    TSLog.addLogMessage("Thread " + jobNo + " : Executing TABLE command : " + command);

                    // If long exists and command is 'drop' , execute. if long does not exist  and command is 'add' execute
                    if(longExists(tableName, owner) && "DROP".equalsIgnoreCase(subObject) || (longExists(tableName, owner) == false && "ADD".equalsIgnoreCase(subObject)) || "ALTER".equalsIgnoreCase(subObject) || "LOGGING".equalsIgnoreCase(subObject))
                        oraStmt.execute(command);

                    updateTableMigrationStatusAsSuccess(lineno);
                    linoNosSuccessfullyDone.addElement("" + lineno);
                }
            }
        }
        catch(SQLException sqE)
        {
            // lineno holds the row being processed, so that row is the one marked ERROR before the
            // exception goes up to migratetable.
            updateTableMigrationStatusAsError(lineno, sqE.getMessage());
            throw sqE;
        }
        finally
        {
            if(resultSet != null)
                resultSet.close();
            resultSet = null;

            if(oraStmt != null)
                oraStmt.close();
            oraStmt = null;

            if(preparedOraStmt  != null)
                preparedOraStmt.close();
            preparedOraStmt = null;
        }

        return bRes;

    }

    /**
     * Follows the same pattern for LONG_INDEX rows, which are matched through PARENT_OBJECT_NAME
     * and PARENT_OWNER because they describe indexes whose parent is the table. Each non-empty
     * command runs without any further check, and then it is marked SUCCESS and recorded, in line
     * order.
     */
    protected boolean executeIndexCommands(String tableName, String owner) throws Exception, Error
    {
        boolean bRes = true;
        OracleResultSet resultSet = null;

        long lineno = -1;
        StringBuffer commandBuff = null;

        OracleConnection oraConn = null;
        OracleStatement oraStmt = null;
        OraclePreparedStatement preparedOraStmt = null;


        commandBuff = new StringBuffer("select LINENO , MIGRATION_CMD FROM " );
        commandBuff.append(commandsTableName);
        commandBuff.append(" WHERE PARENT_OBJECT_NAME = :1");
        commandBuff.append(" and PARENT_OWNER = :2 ");
        commandBuff.append(" and OBJECT_TYPE = 'LONG_INDEX'");
        commandBuff.append(" and MIGRATION_STATUS <> 'SUCCESS' ");
        commandBuff.append(" and SUBOBJECT_TYPE not in (:3,:4) ");
        commandBuff.append(" order by LINENO");

        String command = null;

        oraConn = TSConnectionManager.getConnection();
        try
        {

            oraStmt = (OracleStatement)oraConn.createStatement();
            preparedOraStmt = (OraclePreparedStatement)oraConn.prepareStatement(commandBuff.toString());
            preparedOraStmt.setString(1, tableName);
            preparedOraStmt.setString(2, owner);
            preparedOraStmt.setString(3, "COPY_FROM_STAGE");
            preparedOraStmt.setString(4, "COPY_TO_STAGE");

            TSLog.addLogMessage("Thread " + jobNo + " : Executing command : " + commandBuff);
            resultSet = (OracleResultSet)preparedOraStmt.executeQuery();

            while(resultSet.next())
            {
                lineno = resultSet.getLong(1);
                command = resultSet.getString(2);

                if(command != null && command.length() != 0)
                {
                    TSLog.addLogMessage("Thread " + jobNo + " : Executing INDEX command " + command);
                    oraStmt.execute(command);
                    updateTableMigrationStatusAsSuccess(lineno);
                    linoNosSuccessfullyDone.addElement("" + lineno);
                }
            }
        }
        catch(SQLException sqle)
        {
            // Marks the row that failed as ERROR, then rethrows so the copy back for this table is
            // not attempted.
            updateTableMigrationStatusAsError(lineno, sqle.getMessage());
            throw sqle;
        }
        finally
        {
            if(resultSet != null)
                resultSet.close();
            resultSet = null;

            if(oraStmt != null)
                oraStmt.close();
            oraStmt = null;

            if(preparedOraStmt  != null)
                preparedOraStmt.close();
            preparedOraStmt = null;
        }

        return bRes;
    }


    /**
     * Follows the same pattern for LONG_MVLOG rows, the materialized view logs on the table, which
     * are matched through their parent table and owner.
     */
    protected boolean executeMVLogsCommands(String tableName, String owner) throws Exception, Error
    {
        boolean bRes = true;
        OracleResultSet resultSet = null;

        long lineno = -1;
        StringBuffer commandBuff = null;

        OracleConnection oraConn = null;
        OracleStatement oraStmt = null;
        OraclePreparedStatement preparedOraStmt = null;


        commandBuff = new StringBuffer("select LINENO , MIGRATION_CMD FROM " );
        commandBuff.append(commandsTableName);
        commandBuff.append(" WHERE PARENT_OBJECT_NAME = :1");
        commandBuff.append(" and PARENT_OWNER = :2 ");
        commandBuff.append(" and OBJECT_TYPE = 'LONG_MVLOG'");
        commandBuff.append(" and MIGRATION_STATUS <> 'SUCCESS' ");
        commandBuff.append(" and SUBOBJECT_TYPE not in (:3,:4) ");
        commandBuff.append(" order by LINENO");


        String command = null;

        oraConn = TSConnectionManager.getConnection();
        try
        {

            oraStmt = (OracleStatement)oraConn.createStatement();
            preparedOraStmt = (OraclePreparedStatement)oraConn.prepareStatement(commandBuff.toString());
            preparedOraStmt.setString(1, tableName);
            preparedOraStmt.setString(2, owner);
            preparedOraStmt.setString(3, "COPY_FROM_STAGE");
            preparedOraStmt.setString(4, "COPY_TO_STAGE");

            TSLog.addLogMessage("Thread " + jobNo + " : Executing command : " + commandBuff);
            resultSet = (OracleResultSet)preparedOraStmt.executeQuery();

            while(resultSet.next())
            {
                lineno = resultSet.getLong(1);
                command = resultSet.getString(2);

                if(command != null && command.length() != 0)
                {
                    TSLog.addLogMessage("Thread " + jobNo + " : Executing MV Log command " + command);
                    oraStmt.execute(command);
                    updateTableMigrationStatusAsSuccess(lineno);
                    linoNosSuccessfullyDone.addElement("" + lineno);
                }
            }
        }
        catch(SQLException sqle)
        {
            updateTableMigrationStatusAsError(lineno, sqle.getMessage());
            throw sqle;
        }
        finally
        {
            if(resultSet != null)
                resultSet.close();
            resultSet = null;

            if(oraStmt != null)
                oraStmt.close();
            oraStmt = null;

            if(preparedOraStmt  != null)
                preparedOraStmt.close();
            preparedOraStmt = null;
        }

        return bRes;
    }


    /**
     * Handles the staging row of one sub-type, COPY_TO_STAGE or COPY_FROM_STAGE, and returns the
     * staging table name taken from its MIGRATION_CMD column. Only the first row of the ordered
     * result is used. If that row is already SUCCESS, it returns at once so a rerun does not copy
     * twice. Otherwise it does the copy, marks the row SUCCESS and records its line number.
     */
    protected String dealWithStagingTable(String tableName, String owner, String stagType, TSMoveLongTable moveLongTable, boolean bCopyFromStag) throws Exception, Error
    {
        OracleConnection oraConn = TSConnectionManager.getConnection();
        OraclePreparedStatement oraPs = null;
        OracleResultSet oraRs = null;
        String stagTabSucc = null;
        long lineno = -1;

        StringBuffer commandBuffer = new StringBuffer("select LINENO, MIGRATION_STATUS, MIGRATION_CMD ");

        commandBuffer.append(" FROM ").append(commandsTableName);

        commandBuffer.append(" WHERE OBJECT_NAME = :1 and OWNER = :2");
        commandBuffer.append(" and OBJECT_TYPE = 'LONG_TABLE'");
        commandBuffer.append(" and SUBOBJECT_TYPE = :3");
        commandBuffer.append(" ORDER BY MIGRATION_STATUS, LINENO ");


        try
        {
            oraPs = (OraclePreparedStatement)oraConn.prepareStatement(commandBuffer.toString());
            oraPs.setString(1, tableName);
            oraPs.setString(2, owner);
            oraPs.setString(3, stagType);

            TSLog.addLogMessage("Thread " + jobNo + " : " + commandBuffer);
            oraRs = (OracleResultSet)oraPs.executeQuery();

            oraRs.next();
            lineno = oraRs.getLong(1);
            stagTabSucc = oraRs.getString(2);
            String stagTabName = oraRs.getString(3);

            boolean bExecSucc = true;
            if("SUCCESS".equalsIgnoreCase(stagTabSucc))
            {
                return stagTabName;
            }
            else
            {
                // Set from this row on each call, so the copy back uses the name stored with the
                // COPY_FROM_STAGE row even when COPY_TO_STAGE finished in an earlier run and was
                // skipped.
                moveLongTable.setStagTabName(stagTabName);
                if(bCopyFromStag)
                    bExecSucc = moveLongTable.copyDataFromStagToTable();
                else
                {
                    // Creating a staging table needs its name, so a null or empty MIGRATION_CMD
                    // becomes an exception and the row is marked ERROR below.
                    if(stagTabName != null && stagTabName.length() != 0)
                        bExecSucc = moveLongTable.createStagingTable(stagTabName);
                    else
                        throw new Exception("Staging table not specified at line no " + lineno);
                }
                // A false result marks the row ERROR and stops this table, so it stays
                // pending for the next run.
                if(bExecSucc == false)
                    throw new Exception("Staging step " + stagType + " failed at line no " + lineno);

                updateTableMigrationStatusAsSuccess(lineno);
                linoNosSuccessfullyDone.addElement("" + lineno);

                return stagTabName;
            }
        }
        catch(Exception ex)
        {
            // Each failure here, including a false result from a copy, marks the row ERROR with
            // the message and rethrows, which ends migratetable's steps for this table.
            updateTableMigrationStatusAsError(lineno, ex.getMessage());
            throw ex;

        }
        finally
        {
            if(oraRs != null)
                oraRs.close();
            oraRs = null;

            if(oraPs != null)
                oraPs.close();
            oraPs = null;
        }
    }

    /**
     * Marks one command row SUCCESS, sets END_DATE and LAST_UPDATE_DATE to the database time and
     * resets ERROR_TEXT. The row is found by LINENO alone, so line numbers are expected to be
     * unique across the commands table.
     */
    protected void updateTableMigrationStatusAsSuccess(long lineno) throws Exception, Error
    {
        OracleConnection oraConn = TSConnectionManager.getConnection();

        StringBuffer commandBuff = new StringBuffer("update ");
        commandBuff.append(commandsTableName);
        commandBuff.append(" set MIGRATION_STATUS = 'SUCCESS' ");
        commandBuff.append(" , END_DATE = sysdate");
        commandBuff.append(" , LAST_UPDATE_DATE = sysdate");
        commandBuff.append(" , ERROR_TEXT = ''");
        commandBuff.append(" where LINENO = :1");

        OraclePreparedStatement oraPs = (OraclePreparedStatement)oraConn.prepareStatement(commandBuff.toString());
        oraPs.setLong(1, lineno);

        try
        {
            TSLog.addLogMessage("Thread " + jobNo + " : " + commandBuff);
            oraPs.executeUpdate();
        }
        catch(Exception ex)
        {
            throw ex;

        }
        catch(Error err)
        {
            throw err;

        }
        finally
        {
            // The commit sits in finally, so it runs whether or not the update succeeded, and it
            // commits everything else pending on the same connection.
            if(oraConn != null)
                oraConn.commit();

            if(oraPs != null)
                oraPs.close();
            oraPs = null;
        }

    }


    /**
     * Marks one row ERROR, storing the given text and END_DATE; unlike the success update, it
     * leaves LAST_UPDATE_DATE alone. The commit is again in finally.
     */
    protected void updateTableMigrationStatusAsError(long lineno, String error_text) throws Exception, Error
    {
        OracleConnection oraConn = TSConnectionManager.getConnection();

        StringBuffer commandBuff = new StringBuffer("update ");
        commandBuff.append(commandsTableName);
        commandBuff.append(" set MIGRATION_STATUS = 'ERROR' ");
        commandBuff.append(" , END_DATE = sysdate");
        commandBuff.append(" , ERROR_TEXT = :1");
        commandBuff.append(" where LINENO = :2");

        OraclePreparedStatement oraPs = (OraclePreparedStatement)oraConn.prepareStatement(commandBuff.toString());
        oraPs.setString(1, error_text);
        oraPs.setLong(2, lineno);

        try
        {
            TSLog.addLogMessage("Thread " + jobNo + " : " + commandBuff);
            oraPs.executeUpdate();
        }
        catch(Exception ex)
        {
            throw ex;

        }
        finally
        {
            if(oraConn != null)
                oraConn.commit();

            if(oraPs != null)
                oraPs.close();
            oraPs = null;
        }

    }
    
    /**
     * Tags the database session through DBMS_APPLICATION_INFO.SET_MODULE so the worker's session
     * can be told apart in session views. With setstamp true, the module is TS_MIGRATE_LONGS and
     * the action for jobNo 3 is LONG_MIG_THREAD_3; with false, both are set to null. A failure is
     * rethrown as a new SQLException whose message starts with a fixed prefix, without the
     * original as its cause.
     */
    void stampSession(Connection oraConn, boolean setstamp) throws SQLException
    {
        PreparedStatement ps = null;
        String sql =
        "begin " +
        "DBMS_APPLICATION_INFO.SET_MODULE(module_name => :1," +
        "action_name => :2); " +
        "end;";

        try
        {
            ps = oraConn.prepareStatement(sql);
            if(setstamp)
            {
                ps.setString(1, "TS_MIGRATE_LONGS");
                ps.setString(2, "LONG_MIG_THREAD_"+ Integer.toString(jobNo));
            }
            else
            {
                ps.setNull(1, Types.VARCHAR);
                ps.setNull(2, Types.VARCHAR);
            }
            ps.execute();
        }
        catch(SQLException sqle)
        {
            SQLException sProblem = new SQLException ("Error while Stamping the session." + sqle.getMessage());
            sProblem.fillInStackTrace ( );
            throw sProblem;
        }
        finally
        {
            if(ps != null)
                ps.close();
        }
    }
    
    /**
     * Returns true if the table has at least one column whose DATA_TYPE begins with LONG, which
     * covers both LONG and LONG RAW. Errors in the lookup are logged and swallowed, so a failed
     * query reports false.
     */
    private boolean longExists(String tableName, String owner) throws Exception,Error
    {
        boolean longExists = false;
        OracleConnection oraConn = null;
        OracleResultSet oraRS = null;
        OraclePreparedStatement oraS = null;

        oraConn = TSConnectionManager.getConnection();

        try
        {
            StringBuffer sb = new StringBuffer("Select column_name from DBA_TAB_COLUMNS ");
            sb.append("where TABLE_NAME = :1 ");
            sb.append("and OWNER = :2 ");
            sb.append("and DATA_TYPE like 'LONG%'");
            oraS = (OraclePreparedStatement)oraConn.prepareStatement(sb.toString());
            oraS.setString(1, tableName);
            oraS.setString(2, owner);
            oraRS = (OracleResultSet)oraS.executeQuery();
            // One matching row is enough; the column names are never read.
            if(oraRS.next())
            {
                longExists = true;
            }
        }
        catch(Exception exp)
        {
            TSLog.addLogMessage("Thread Exception : " + exp.getMessage());
        }
        catch(Error er)
        {
           TSLog.addLogMessage("Thread Error : " + er.toString());
        }
        finally
        {
            if(oraRS != null)
                oraRS.close();
            oraRS = null;
            if(oraS != null)
                oraS.close();
            oraS = null;
        }
        return longExists;
    }
}
