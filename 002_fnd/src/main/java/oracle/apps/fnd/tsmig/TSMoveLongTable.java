/*
 * Moves the first LONG or LONG RAW column of a table out to a staging table and back again,
 * matching rows by a row-number column added to the source table. The constructor turns off
 * auto-commit and reads column metadata through TSTableInfo. generateQueries turns that metadata
 * into the staging CREATE statement and a SELECT prefix. createStagingTable adds and fills
 * ROWNUM_COL_TS_MIG, recreates the staging table and inserts the long values into it.
 * copyDataFromStagToTable later writes them back by row number, then drops the staging table and
 * the helper column. Both directions run through copyColumnData, and the staging table name must
 * be set before the second phase.
 */
package oracle.apps.fnd.tsmig;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.Random;

import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.jdbc.OracleStatement;

/** This class creates the staging table and moves the LONG data to source table 
 */

public class TSMoveLongTable implements TSMigrationIntf
{
    /** Version id from vc
     */
    public static final String RCS_ID = 
        "$Header: TSMoveLongTable.java 120.1 2007/12/26 13:55:05 devuser ship $";

    /**
     * Every query here uses this connection, which the constructor switches to manual commit. DML
     * run through executeDDL therefore stays pending until copyColumnData commits or a later
     * Oracle DDL statement commits implicitly.
     */
    private OracleConnection conn = null;
    
    private String tablename  = null;
    private String schema     = null;
    /**
     * Set by createStagingTable or setStagTabName. generateQueries, tableExists and copyColumnData
     * all read it, so it must be set before either copy phase runs.
     */
    private String stagTablename    = null;
    /**
     * Built by generateQueries: the staging CREATE statement, and a SELECT list ending in " from "
     * to which copyColumnData appends the table to read.
     */
    private String createQry = null;
    private String selectQry = null;
    /**
     * Name, driver type name and JDBC type code of the single long column being moved.
     * copyColumnData branches on the code: -1 for LONG and -4 for LONG RAW.
     */
    private String longColName = null;
    private String longColType= null;
    private TSTableInfo tableinfo = null;
    private int longColTypeNum = 0;
    /**
     * Used only to prefix log messages so that output from parallel workers can be told apart.
     */
    private int threadNum = -1;
    
    /** Constructor  
     *  @param   connection    Connection object
     *  @param   tablename     Source Table Name
     *  @param   schemaname    Schema Name
     *  @param   threadNum     Number of the thread used in log messages
     */
    
    public TSMoveLongTable(
        OracleConnection connection,
        String tablename, 
        String schemaname,
        int threadNum
        ) throws Exception, Error
    {
        this.conn = connection;
        this.tablename = tablename;
        this.schema = schemaname;
        this.threadNum = threadNum;
        
        try
        {
            // With auto-commit off, commits happen only where copyColumnData calls commit or where
            // Oracle DDL commits implicitly.
            this.conn.setAutoCommit(false);
            this.tableinfo = new TSTableInfo (this.tablename, this.schema,this.conn);
        }
        catch(Exception e)
        {
            // A metadata failure is logged with the schema-qualified name and rethrown, so no
            // instance exists for a table whose columns cannot be read.
            TSLog.addLogMessage(
                    "Thread "+threadNum+" : Unable to create TableInfo object for the table " +
                    this.schema + "." + this.tablename);
            throw e;
        }
    }
    
    
    /**This method checks whether the table already exists in the database
     */     
       
    private boolean tableExists(String tablename,String owner) throws Exception, Error
    {
        OraclePreparedStatement stmt = null;
        OracleResultSet rset = null;
        
        try
        {
            // Binds are compared exactly with the dictionary, which stores unquoted names in upper
            // case, so callers must pass names in that form. Any matching row means the table
            // exists; its contents are never read.
            String qry = "select * from DBA_TABLES where TABLE_NAME = ? and OWNER = ?";
            stmt = (OraclePreparedStatement)conn.prepareStatement(qry);
            stmt.setString(1, tablename);
            stmt.setString(2, owner);
            rset = (OracleResultSet)stmt.executeQuery();
            if( rset.next()) return true;
            else return false;
        }
        catch( Exception e)
        {
            throw e;
        }
        finally
        {
            if (rset != null)
            {
                rset.close();
            }
            if (stmt != null)
            {
                stmt.close();
            }
        }
    }
    
    
    /** Method to check whether a column exists in the given table
     * @param  columnname Name of the column
     * @param  tablename Source Table Name
     * @param  owner Schema name of the source table
     * @return Returns true if the column exists already in the database
     */
    private boolean columnExists(String columnname,String tablename,String owner) throws Exception, Error
    {
        OraclePreparedStatement stmt = null;
        OracleResultSet rset = null;
        
        try
        {
            // Same exact-match rule as tableExists, applied to table, owner and column name
            // together.
            String qry = 
                    "Select column_name from DBA_TAB_COLUMNS where TABLE_NAME = ? and OWNER = ? and COLUMN_NAME = ?";
            stmt = (OraclePreparedStatement)conn.prepareStatement(qry);
            stmt.setString(1, tablename);
            stmt.setString(2, owner);
            stmt.setString(3, columnname);
            rset = (OracleResultSet)stmt.executeQuery();
            if( rset.next() ) return true;
            else return false;
        }
        catch( Exception e)
        {
            // A lookup failure is logged and reported as false rather than thrown.
            // createStagingTable then attempts the ADD anyway, and copyDataFromStagToTable skips
            // dropping the column.
            TSLog.addLogMessage("Thread "+threadNum+" : Exception : "+e.getMessage());
            return false;
        }
        catch(Error e1)
        {
            TSLog.addLogMessage("Thread "+threadNum+" : Error : "+e1.toString());
            return false;
        }
        finally
        {
            if (rset != null)
            {
                rset.close();
            }
            if (stmt != null)
            {
                stmt.close();
            }
        }
    }
    
    /** 
     * Executes the passed statement. This is used to execute the 
     * create, alter, drop and update commands.
     * @param query Actual DDL statement
     * @return Returns true after successfully executing the DDL
     */
    private boolean executeDDL(String query) throws Exception, Error
    {
        OracleStatement stmt = null;
        // Every statement is logged before it runs, including the UPDATE and DROP statements that
        // also come through here.
        TSLog.addLogMessage("Thread "+threadNum+" : "+query);
        try
        {
            stmt = (OracleStatement)conn.createStatement();
            stmt.execute(query);
            // The result is true whenever execute does not throw; failures propagate, so callers'
            // success messages depend only on the absence of an exception.
            return true;
        }
        catch( Exception e)
        {
            throw e;
        }
        finally
        {
            if (stmt != null)
            {
                stmt.close();
            }
        }
    }
    
    /** 
     * Generates the create and select statements for the source table
     */
    
    private void generateQueries()
    {
        StringBuffer qry = null;
        
        // Example: for columns ID NUMBER and NOTES LONG in schema S with staging table STG,
        // createQry becomes "create table S.STG(ROWNUM_COL_TS_MIG number(15) ,NOTES LONG)" and
        // selectQry becomes "Select ROWNUM_COL_TS_MIG,NOTES from ".
        qry = new StringBuffer("create table ");
        qry.append(this.schema);
        qry.append('.');
        qry.append(this.stagTablename);
        qry.append('(');
        
        qry.append( "ROWNUM_COL_TS_MIG" );
        qry.append( " number(" ).append( 15 ).append( ") ");
        
        StringBuffer selectQry = new StringBuffer("Select ");
        selectQry.append( "ROWNUM_COL_TS_MIG" );
        
        /*Staging table should have only the unique column and long column
         */
        String[] columnName = tableinfo.getColumns();
        for(int i=0;i<columnName.length;i++)
        {
            // Type names come from the driver metadata stored by TSTableInfo and are compared
            // case-insensitively with LONG and LONG RAW.
            String colType = tableinfo.getColumnType(columnName[i]);
            if(  "LONG".equalsIgnoreCase(colType) || "LONG RAW".equalsIgnoreCase(colType))
            {
                qry.append(',');
                qry.append(columnName[i]);
                qry.append(' ');
                qry.append(colType);
                selectQry.append(',');
                selectQry.append(columnName[i]);
                // Records the column for copyColumnData. The break keeps only the first long
                // column, so a later one is neither staged nor selected.
                this.longColName = columnName[i];
                this.longColType = colType;
                this.longColTypeNum = tableinfo.getColumnTypeNum(this.longColName);
                break;
            }
        }
        // If no long column is found, the staging table holds only the row-number column, and the
        // long-column fields keep whatever values they had before.
        qry.append(')');
        this.createQry = qry.toString();
        
        selectQry.append(" from ");
        this.selectQry = selectQry.toString();
    }
    
    /** 
     * Creates the stagging table and moves the data of the LONG column into it
     * @return returns true incase of successfull addition and movement of data
     */
    
    public boolean createStagingTable( String stagingTablename) throws Exception, Error
    {
        // generateQueries reads the staging name, so it is stored first; the queries are rebuilt
        // on every call.
        this.stagTablename = stagingTablename;
        this.generateQueries();
        
        try
        {
            /** Add the unique column only if it does not exist
             * already. If the column exists, this tells us that 
             * the family migration went wrong in the second or 
             * later steps. So we will continue to add the data
             * of the longcolumn
             */
            
            StringBuffer qry = new StringBuffer("Alter table ");
            qry.append(this.schema);
            qry.append('.');
            qry.append(this.tablename);
            
            if(!columnExists( "ROWNUM_COL_TS_MIG",
                this.tablename,this.schema) )
            {
                try
                {
                    // Adds a number(15) column. A failure here stops the staging step before any
                    // data is touched.
                    if(executeDDL( qry.toString() + " add " +
                            "ROWNUM_COL_TS_MIG" + " number(" +
                            15 + ") " ))
                    {
                        TSLog.addLogMessage("Thread "+threadNum+" : Source table" +
                                " altered to have new column "+
                                "ROWNUM_COL_TS_MIG" );
                    }
                }
                catch(Exception e)
                {
                    TSLog.addLogMessage("Thread "+threadNum+" : Unable to add " +
                            "unique column "+ "ROWNUM_COL_TS_MIG" +
                            " to the original table");
                    throw e;
                }
            }
            
            // Numbers every row from 1 upward with ROWNUM; a three-row table, for example, gets 1,
            // 2 and 3 in scan order. These values are the only link between a staging row and its
            // source row. The update runs even when the column already existed, and it is
            // committed by the DDL that follows.
            StringBuffer qry2 = new StringBuffer("Update ");
            qry2.append(this.schema);
            qry2.append('.');
            qry2.append(this.tablename);
            qry2.append(" set ");
            qry2.append("ROWNUM_COL_TS_MIG");
            qry2.append("= rownum");
            try
            {
                if(executeDDL( qry2.toString() ))
                {
                    TSLog.addLogMessage("Thread "+threadNum+" : "+"ROWNUM_COL_TS_MIG" +
                            " of the original table is filled");
                }
            }
            catch(Exception e)
            {
                TSLog.addLogMessage("Thread "+threadNum+" : Error in filling the "+
                        "ROWNUM_COL_TS_MIG" +" column of the table "+this.tablename);
                throw e;
            }
            
            try
            {
                // A staging table left from an earlier run is dropped so the CREATE below cannot
                // hit an existing name. When TSMigration.is10g() is true, PURGE keeps the dropped
                // table out of the recycle bin.
                if( tableExists(this.stagTablename, this.schema) )
                {
                    if (TSMigration.is10g())
                    {
                        executeDDL( "drop table " + this.schema + "." + this.stagTablename + " purge");
                    }
                    else
                    {
                        executeDDL( "drop table " + this.schema + "." + this.stagTablename);
                    }
                    
                    TSLog.addLogMessage("Thread "+threadNum+" : Staging Table dropped Succesfully");
                }            
            }
            catch(Exception ex)
            {
                TSLog.addLogMessage("Thread "+threadNum+" : Unable to drop the staging table");
                throw ex;
            }
            try
            {
                // createQry was built at the start of this method from the metadata read in the
                // constructor.
                if( executeDDL(this.createQry) )
                {
                    TSLog.addLogMessage("Thread "+threadNum+" : Staging Table created Succesfully");
                }
            }
            catch(Exception ex)
            {
                TSLog.addLogMessage("Thread "+threadNum+" : Unable to create the staging table");
                throw ex;
            }
            
            try
            {
                // Exceptions from the copy are logged here and again by the outer handler before
                // being rethrown.
                if( moveLongsToStgTable() )
                {
                    return true;
                }
            }
            catch(Exception ex)
            {
                TSLog.addLogMessage("Thread "+threadNum+" : Unable to move the LONG data to the Staging table");
                throw ex;
            }
            return false;
        }
        catch( Exception e)
        {
            TSLog.addLogMessage("Thread "+threadNum+" : Exception : "+e.toString());
            throw e;
        }
        catch(Error e)
        {
            TSLog.addLogMessage("Thread "+threadNum+" : Error : "+e.toString());
            throw e;
        }
    }
    
    /**This method moves the longs to the staging table
     */
    
    private boolean moveLongsToStgTable() throws Exception, Error
    {
        // Direction true reads the source table and inserts into the staging table.
        return copyColumnData( true);
    }
    
    /**
     * Copy the LONG data from Staging table to actual table
     */
    
    public boolean copyDataFromStagToTable() throws Exception, Error
    {
        // Expects stagTablename on this instance, set either by createStagingTable or by
        // setStagTabName.
        try
        {
            try
            {
                // A unique index on the row-number column lets the per-row UPDATE in
                // copyColumnData find its target by index and rejects duplicate numbers. Failure
                // to create it is only logged, and the copy goes on without it.
                if( createIndex(this.schema,this.tablename,
                    "ROWNUM_COL_TS_MIG") )
                {
                    TSLog.addLogMessage("Thread "+threadNum+" : Created index on the column "+
                            "ROWNUM_COL_TS_MIG"+" of table "+this.schema+"."+
                            this.tablename        );
                }
            }
            catch(Exception ex)
            {
                TSLog.addLogMessage("Thread "+threadNum+" : Index could not be created. continuing.. \n"+
                        ex.getMessage());
            }
            
            try
            {
                // When the cached metadata shows no LONG or LONG RAW column, it is read again from
                // the database. If there is still none, the method fails; otherwise the first name
                // returned for types -4 then -1 becomes the target.
                if( !(this.tableinfo.hasLong()))
                {
                    this.tableinfo = new TSTableInfo (this.tablename, 
                        this.schema, this.conn );
                    if( !(this.tableinfo.hasLong() ))
                    {
                        TSLog.addLogMessage("Thread "+threadNum+" : Unable to find the LONG column " +
                                "to move data to.");
                        throw new Exception("No Long Column found");
                    }
                    else
                    {
                        // LONG RAW and LONG column types
                        int[] intarray = {-4, -1};
                        String[] colList = this.tableinfo.getColumnsOfType(intarray);
                        this.longColName = colList[0];
                        this.longColType= this.tableinfo.getColumnType(this.longColName);
                        this.longColTypeNum = tableinfo.getColumnTypeNum(this.longColName);
                    }
                }
                
                // Rebuilds selectQry from the current metadata. The SELECT runs against the
                // staging table, so the chosen column name must also exist there.
                this.generateQueries();
                
                // If the staging table is absent, nothing is copied back, but the helper column is
                // still dropped and true is returned.
                if(tableExists(this.stagTablename, this.schema))
                {
                    try
                    {
                        // Direction false reads the staging table and updates the source table one
                        // row at a time.
                        this.copyColumnData( false);
                    }
                    catch(Exception e)
                    {
                        TSLog.addLogMessage("Thread "+threadNum+" : Error while copying data from " +
                                "staging table to the migrated table ");
                        throw e;
                    }
                    
                    // The staging table is dropped only after the copy back succeeds. PURGE
                    // follows the same 10g check as in createStagingTable.
                    StringBuffer qry = new StringBuffer("drop table ");
                    qry.append(this.schema);
                    qry.append('.');
                    qry.append(this.stagTablename);
                    if (TSMigration.is10g())
                    {
                        qry.append(" purge");
                    }
                    try
                    {
                        if( executeDDL( qry.toString() ))
                        {
                            TSLog.addLogMessage("Thread "+threadNum+" : Dropped the Staging table");
                        }
                    }
                    catch(Exception e)
                    {
                        TSLog.addLogMessage("Thread "+threadNum+" : Unable to drop the Staging table");
                        throw e;
                    }
                }
                
                // The helper column is dropped last. After this point the staged values can no
                // longer be matched to source rows.
                if (columnExists("ROWNUM_COL_TS_MIG", this.tablename, this.schema) )
                {
                    StringBuffer qry = new StringBuffer("Alter table ");
                    qry.append(this.schema);
                    qry.append('.');
                    qry.append(this.tablename);
                    qry.append( " drop column ");
                    qry.append("ROWNUM_COL_TS_MIG");
                    try
                    {
                        if( executeDDL( qry.toString() ))
                        {
                            TSLog.addLogMessage("Thread "+threadNum+" : Column "+
                                    "ROWNUM_COL_TS_MIG"+" successfully dropped");
                        }
                    }
                    catch(Exception e)
                    {
                        TSLog.addLogMessage("Thread "+threadNum+" : Unable to drop the column "+
                                "ROWNUM_COL_TS_MIG" );
                        throw e;
                    }
                }
                return true;
            }
            catch( Exception e)
            {
                TSLog.addLogMessage("Thread "+threadNum+" : Exception : "+e.toString());
                throw e;
            }
            catch(Error e)
            {
                TSLog.addLogMessage("Thread "+threadNum+" : Error : "+e.toString());
                throw e;
            }
        }
        catch(Throwable t)
        {
            // Rethrows unchanged; the inner handlers have already logged the problem.
            throw t;
        }
    }
    
    /**
     * The index name is the table name, cut so that the total stays within 30 characters, followed
     * by the absolute value of a random int. For example, a 25-character table name with number
     * 123456789 keeps its first 21 characters, for 30 in all, while EMP becomes EMP123456789.
     */
    public boolean createIndex( String schema, String tablename, 
        String columnname) throws Exception, Error
    {
        String indexname = null;
        Random randnumber = new Random();
        String number = String.valueOf(Math.abs(randnumber.nextInt()));
        
        // Index names are limited to 30 characters
        if( tablename.length() > (30-number.length()))
            indexname = tablename.substring(0,
            (30-number.length())) + number ;
        else indexname = tablename + number ;
        
        StringBuffer qry = null;
        
        // The index is built on ROWNUM_COL_TS_MIG, and COMPUTE STATISTICS gathers optimizer
        // statistics while it is created.
        qry = new StringBuffer("Create unique index ");
        qry.append(indexname);
        qry.append(" on ");
        qry.append(schema).append('.').append(tablename);
        qry.append("(");
        qry.append("ROWNUM_COL_TS_MIG");
        qry.append(") COMPUTE STATISTICS");
        
        return( executeDDL( qry.toString() ));
    }
    /**
     * Copies the long column in one of two directions: true inserts (row number, value) pairs into
     * the staging table, and false updates the source row whose number matches. Rows are read from
     * selectQry plus the source table name, and a commit follows every fetched row, so a failure
     * leaves the earlier rows already copied.
     */
    private boolean copyColumnData( boolean copyToStagTable) throws Exception, Error
    {
        OracleStatement stmt = null;
        OraclePreparedStatement pstmt = null;
        OracleResultSet srcRSet = null;
        String srctabName = null;
        String destTabName = null;
        StringBuffer qry = null;
        String colname = null;
        int colTypeNum=0;
        long numRecords = 0L;
        
        /* Determine source and destination tables
         */
        if( copyToStagTable )
        {
            srctabName = this.schema + '.' + this.tablename;
            destTabName = this.schema + '.' + this.stagTablename;
        }
        else
        {
            srctabName = this.schema + '.' + this.stagTablename;
            destTabName = this.schema + '.' + this.tablename;
        }
        colname = this.longColName;
        // Dispatch uses the type code set by generateQueries or copyDataFromStagToTable. For a
        // code other than -1 or -4, neither loop runs and success is still logged.
        colTypeNum = this.longColTypeNum;
        
        qry = new StringBuffer(this.selectQry);
        qry.append(srctabName);
        
        try
        {
            /*Copy the data of the long column from the source table to the destination table
             */
            stmt = (OracleStatement)conn.createStatement();
            StringBuffer stmtBuffer = new StringBuffer(150);
            
            if( copyToStagTable )
            {
                stmtBuffer.append("Insert into ");
                stmtBuffer.append(destTabName).append('(');
                stmtBuffer.append("ROWNUM_COL_TS_MIG").append(',');
                // Positional binds :1 and :2 take the row number and the value, for example
                // "Insert into S.STG(ROWNUM_COL_TS_MIG,NOTES) values (:1,:2)".
                stmtBuffer.append(colname).append(") values (:1,:2)");
                pstmt = (OraclePreparedStatement)conn.prepareStatement( stmtBuffer.toString() );
                srcRSet = (OracleResultSet)stmt.executeQuery(qry.toString() );
                
                // LONG column
                if( colTypeNum == -1 )
                {
                    while( srcRSet.next())
                    {
                        pstmt.setNUMBER(1, srcRSet.getNUMBER("ROWNUM_COL_TS_MIG") );
                        String colValue = srcRSet.getString( colname );
                        // Null or empty values produce no staging row. numRecords counts only the
                        // rows actually inserted, while the commit still runs for every fetched
                        // row.
                        if(colValue != null && colValue.length() >0 )
                        {
                            pstmt.setCharacterStream(2, new StringReader( colValue ),
                                    colValue.length());
                            pstmt.execute();
                            numRecords++;
                        }
                        conn.commit();
                    }
                }
                // LONG RAW column
                else if( colTypeNum == -4 )
                {
                    while( srcRSet.next())
                    {
                        pstmt.setNUMBER(1, srcRSet.getNUMBER("ROWNUM_COL_TS_MIG") );
                        // LONG RAW values are read whole as bytes and bound as a binary stream of
                        // that many bytes; null or empty arrays are skipped the same way.
                        byte[] colValue = srcRSet.getBytes( colname );
                        if(colValue != null && colValue.length >0 )
                        {
                            pstmt.setBinaryStream(2,new ByteArrayInputStream( colValue ),
                                    colValue.length);
                            pstmt.execute();
                            numRecords++;
                        }
                        conn.commit();
                    }
                }
            }// if
            else
            {
                stmtBuffer.append("Update ");
                stmtBuffer.append(destTabName).append(" set ");
                // The bind order is reversed here: :1 is the value and :2 the row number in the
                // WHERE clause, for example "Update S.T set NOTES = :1 where ROWNUM_COL_TS_MIG =
                // :2".
                stmtBuffer.append(colname).append(" = :1 where ");
                stmtBuffer.append("ROWNUM_COL_TS_MIG").append(" = :2");
                pstmt = (OraclePreparedStatement)conn.prepareStatement( stmtBuffer.toString() );
                srcRSet = (OracleResultSet)stmt.executeQuery(qry.toString() );
                
                // LONG column
                if( colTypeNum == -1 )
                {
                    while( srcRSet.next())
                    {
                        pstmt.setNUMBER(2, srcRSet.getNUMBER("ROWNUM_COL_TS_MIG") );
                        String colValue = srcRSet.getString( colname );
                        // A staging row with a null or empty value leaves the matching source row
                        // untouched, and a row number absent from the source updates nothing.
                        if(colValue != null && colValue.length() >0 )
                        {
                            pstmt.setCharacterStream(1, new StringReader( colValue ),
                                    colValue.length());
                            pstmt.execute();
                            numRecords++;
                        }
                        conn.commit();
                    }
                }
                // LONG RAW column
                else if( colTypeNum == -4 )
                {
                    while( srcRSet.next())
                    {
                        pstmt.setNUMBER(2, srcRSet.getNUMBER("ROWNUM_COL_TS_MIG") );
                        byte[] colValue = srcRSet.getBytes( colname );
                        if(colValue != null && colValue.length >0 )
                        {
                            pstmt.setBinaryStream(1, new ByteArrayInputStream(colValue ),
                                    colValue.length);
                            pstmt.execute();
                            numRecords++;
                        }
                        conn.commit();
                    }
                }
            }// else
            TSLog.addLogMessage("Successfully copied the data of column "+colname+" from table " +
                    srctabName+" to "+
                    "table "+destTabName);
            return true;
        }
        catch( Exception e)
        {
            TSLog.addLogMessage("Exception while moving data of column " + colname +
                    " from table " +srctabName + " to "+
                    "table "+destTabName);
            throw e;
        }
        catch(Error e)
        {
            TSLog.addLogMessage("Exception while moving data of column " + colname +
                    " from table " +srctabName + " to "+
                    "table "+destTabName + " Error: "+e.toString());
            throw e;
        }
        finally
        {
            if (srcRSet != null)
            {
                srcRSet.close();
            }
            if (stmt != null)
            {
                stmt.close();
            }
            if (pstmt != null)
            {
                pstmt.close();
            }
            
        }
        
    }
    
    /**
     * Lets the second phase run on an instance that did not create the staging table; in that case
     * it must be called before copyDataFromStagToTable.
     */
    public void setStagTabName( String stagTabName )
    {
        this.stagTablename = stagTabName;
    }
}
