/*
 * Reads the column layout of one table by preparing and executing SELECT * against it and keeping
 * the result-set metadata. Names, driver type names, JDBC type codes, and display size and
 * precision as strings are stored in parallel arrays indexed by column position. A flag records
 * whether any LONG or LONG RAW column exists. The getters search those arrays by case-insensitive
 * name, and TSMoveLongTable uses them to find and describe the long column it moves.
 */
package oracle.apps.fnd.tsmig;

import java.sql.Types;

import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSetMetaData;

/** This class queries and stores the Table Information.
 *  It stores the information regarding the table columns
 *  , their types, length and their precision 
 */

public class TSTableInfo
{
    /** Version id from vc
     */
    public static final String RCS_ID = 
        "$Header: TSTableInfo.java 120.1 2007/12/26 13:55:28 devuser ship $";
    
    private String tablename = null;
    private String schema = null;
    
    private String[] columns = null;
    private String[] columnTypes = null;
    private String[] columnLength = null;
    private String[] columnPrecision = null;
    /**
     * JDBC type codes parallel to columns; -1 and -4 mark LONG and LONG RAW.
     */
    private int[] colTypeNums = null;
    private boolean hasLongColumn; 
    
    private int colCount = 0;
    
    /** This constructor makes a query on the table and stores the 
     *  column information
     *  @param   tablename  Name of the Table
     *  @param    schema    Schema Name
     *  @param    connection Database Connection object 
     */
    public TSTableInfo(
        String tablename, 
        String schema, 
        OracleConnection connection
        ) throws Exception, Error
    {
        
        OraclePreparedStatement stmt=null;
        
        this.tablename = tablename;
        this.schema = schema;
        this.hasLongColumn = false;
        
        try
        {
            StringBuffer qry = new StringBuffer("Select * from ");
            qry.append(schema).append('.').append(tablename);
            stmt = (OraclePreparedStatement)connection.prepareStatement(qry.toString());
            // The query is executed before the metadata is read, but its rows are never fetched.
            stmt.execute();
            OracleResultSetMetaData rsmd = (OracleResultSetMetaData)stmt.getMetaData();
            this.colCount = rsmd.getColumnCount();
            this.columns = new String[this.colCount];
            this.columnTypes = new String[this.colCount];
            this.columnLength= new String[this.colCount];
            this.columnPrecision= new String[this.colCount];
            this.colTypeNums = new int[this.colCount];
            for(int i=0; i< colCount ; i++ )
            {
                this.columns[i] = rsmd.getColumnName(i+1);
                this.columnTypes[i] = rsmd.getColumnTypeName(i+1);
                this.colTypeNums[i] = rsmd.getColumnType(i+1);
                // -13 is the Oracle BFILE type
                if( (this.colTypeNums[i]==Types.CLOB) ||
                    (this.colTypeNums[i]==Types.BLOB) ||
                    (this.colTypeNums[i]==Types.BINARY) ||
                    (this.colTypeNums[i]==-13) ||
                    (this.colTypeNums[i]==Types.LONGVARCHAR) ||
                    (this.colTypeNums[i]==Types.LONGVARBINARY) 
                    )
                {
                    // Large-object, binary, BFILE and long types get a length and precision of "0"
                    // instead of driver values.
                    this.columnLength[i]= "0";
                    this.columnPrecision[i]= "0";
                }
                else
                {
                    // Other types store the driver's display size and precision as decimal
                    // strings, returned later by getColumnLength and getColumnPrecision.
                    this.columnLength[i] = Integer.toString(rsmd.getColumnDisplaySize(i+1));
                    this.columnPrecision[i]= Integer.toString(rsmd.getPrecision(i+1));
                }
                // LONG or LONG RAW column
                if( this.colTypeNums[i] == -1 ||
                    this.colTypeNums[i] == -4 )
                {
                    // Set as soon as any column matches and never cleared, so it reflects the
                    // table at construction time only.
                    this.hasLongColumn = true;
                }
            }
            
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
    
    public String getTablename()
    {
        return this.tablename;
    }
    
    public String getSchema()
    {
        return this.schema;
    }
    
    public String[] getColumns()
    {
        // Returns the internal array itself, in column order, which generateQueries walks to find
        // the long column.
        return this.columns;
    }
    public String getColumnType( String columnName)
    {
        // Linear, case-insensitive scan. An unknown name yields null here and from the length and
        // precision getters, and 0 from getColumnTypeNum.
        for(int i=0;(i < colCount && this.columns[i] != null);i++)
        {
            if( this.columns[i].equalsIgnoreCase(columnName))
            {
                return this.columnTypes[i];
            }
        }
        return null;
    }
    public int getColumnTypeNum( String columnName)
    {
        for(int i=0;(i < colCount && this.columns[i] != null);i++)
        {
            if( this.columns[i].equalsIgnoreCase(columnName))
            {
                return this.colTypeNums[i];
            }
        }
        return 0;
    }
    public String getColumnLength( String columnName)
    {
        for(int i=0;(i < colCount && this.columns[i] != null);i++)
        {
            if( this.columns[i].equalsIgnoreCase(columnName))
            {
                return this.columnLength[i];
            }
        }
        return null;
    }
    public String getColumnPrecision( String columnName)
    {
        for(int i=0;(i < colCount && this.columns[i] != null);i++)
        {
            if( this.columns[i].equalsIgnoreCase(columnName))
            {
                return this.columnPrecision[i];
            }
        }
        return null;
    }
    
    public boolean hasLong()
    {
        return this.hasLongColumn;
    }
    
    //Returns all the columnNames of the given type in the table
    public String[] getColumnsOfType( int[] typeNums)
    {
        // Matches are collected type by type in the order of typeNums, so for {-4, -1} every LONG
        // RAW column comes before any LONG column.
        String[] tmpCols = new String[colCount];
        int colNum = 0;
        for(int j=0;j<typeNums.length;j++)
        {
            for(int i=0;i<colCount;i++)
            {
                if( this.colTypeNums[i] == typeNums[j])
                {
                    tmpCols[colNum++] = this.columns[i];
                }
            }
        }
        // The result has one more slot than the number of matches, with the last slot left null;
        // when nothing matches it is a single null element.
        String[] result = new String[ colNum+ 1 ];
        System.arraycopy( tmpCols, 0, result, 0, colNum);
        return result;
    }
}
