/*
 * Holds one query result as a table of TableRow objects and lets a page filter, sort and page
 * through it. setResultSet is the entry point: it reads the column labels and JDBC types into a
 * TableColumnsInfo, converts each row into a display string plus a typed object, then filters or
 * resets the display order. Two row lists are kept: orig_rows holds every parsed row, and rows
 * holds the subset passing the current search filter. Sorting never moves rows; it permutes
 * indexArray, which getRowAt uses to map a display position to a row, so filter first, then sort.
 * Report kind, keys and the remaining fields come from the attached CReport or from plain setters.
 */
package oracle.apps.fnd.oam.bobj.util.sql;

import java.io.File;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Time;
import java.sql.Types;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.StringComparator;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.servlet.ui.handlers.sql.CReport;

/**
 * Each instance owns one parsed result, its filter and sort state, and a key prefix that is unique
 * within the running class. The prefix comes from a static counter, so creating instances changes
 * the keys of later ones.
 */
public class SQLResults {
    
    ///////////////////////////////////////////////////////////////////////////
    //      VARIABLES 
    ///////////////////////////////////////////////////////////////////////////
    private TableColumnsInfo tci = null;
    /**
     * Metadata of the last result set, read by getTableColumnsInfo to build tci.
     */
    private ResultSetMetaData rsmd = null;
    
    /**
     * Column count from the metadata; stays 0 until a result set with columns is parsed, and then
     * no rows are read.
     */
    private int _number_of_cols = 0;

    private ResultSet rs = null;
    /**
     * Kept as a string and parsed by getCurrentStartIndex; it starts at "1".
     */
    private String start_index = "1";
    /**
     * Zero-based column of the active search filter; -1 means no filter has been set, and
     * setResultSet then skips filtering.
     */
    private int cur_filter_col_index = -1;
    private String cur_filter_search_string = "";
    
    /**
     * Rows that pass the current filter, in parse order; they are the same TableRow objects held
     * by orig_rows.
     */
    private ArrayList rows = new ArrayList();
    /**
     * Every row read from the result set, in fetch order; setSearchFilter rebuilds rows from this
     * list.
     */
    private ArrayList orig_rows = new ArrayList();
    
    private String _header = null;
    
    private String _block_size = null;
    private int _fetch_size = -1;
    private String _error_msg = null;
    /**
     * Count of parsed rows, kept in step with orig_rows and used as the loop bound when filtering.
     */
    private int _num_of_orig_rows = 0;
    private Vector _inputPrams = null;
    private File _oldSQLFile = null;
  
    /**
     * Display order: entry k is the position in rows of the k-th displayed row. Reset to 0..n-1 by
     * initIndexArray and permuted by setSortOnColumn.
     */
    private int[] indexArray = null;
    /**
     * One entry per column, null or "ascending"/"descending"; after a sort only the sorted column
     * has a value, since initIndexArray clears the others first.
     */
    private String[] _sort_state = null;
    /**
     * Maps String.valueOf(column index) to its KeyColumnInfo.
     */
    private Hashtable columnKeys = new Hashtable();
     
    private String _updateTime = null;
    private String _queryString = null;
    private String _displayqueryString = null;
    
    /**
     * Instance key prefix such as "a_1_", set once in the constructor.
     */
    private String table_key = null;
    /**
     * Shared across all instances and increased by each constructor call, so the first instance
     * gets "a_1_", the second "a_2_".
     */
    private static int table_index = 0;
    private boolean _show_refresh_button = true;
    
    private boolean _showTableDataOnly = false;
    
    private boolean _showResult = true;
    
    public static final String RCS_ID="$Header: SQLResults.java " +
    "120.1 2005/10/12 10:49:57 devuser noship $";
    
    private StringComparator mComparator = null;
    private Collator mCollator = null;

    private String _script_name = null;
    private Exception _ex = null;
    
    private boolean[] rowFilter = null;
    private CReport _report = null;
    
    private String _oracle_user = null;
    private String _oracle_pwd = null;
    private String _oracle_db_string = null;
    
    private String _shell_result = null; // Keep single shell result.
                    
    /**
     * Format codes returned by getColumnFormat; -1 is returned for types that map to neither.
     */
    public static int STRING_FORMAT = 1;
    public static int NUMBER_FORMAT = 2;
    
    ///////////////////////////////////////////////////////////////////////////
    //      METHODS 
    ///////////////////////////////////////////////////////////////////////////
    public SQLResults() 
    {    
        // The counter is raised before use, so numbering starts at 1.
        table_index++;
        table_key = "a_" + table_index + "_";           
    }



    public void setShowResult(boolean show)
    {
        _showResult = show;
    }
    
    public boolean getShowResult()
    {
        return _showResult;
    }
    
    /**
     * Drops only the result set reference; parsed rows stay, but isExecutedSuccessful then returns
     * false.
     */
    public void clearResult()
    {
        rs = null;
    }
    
    /**
     * False when no report is attached; otherwise the report decides.
     */
    public boolean isSQLType()
    {
        boolean isSQLType = false;
    
        CReport report = getReport();
        
        if (report != null)
        {
            isSQLType = report.isSQLType();
        }   
        
        return isSQLType;    
    }
    
    /**
     * False when no report is attached; otherwise the report decides.
     */
    public boolean executeAsSQLPlusCommand()
    {
        boolean _executeAsCommand = false;
    
        CReport report = getReport();
        
        if (report != null)
        {
            _executeAsCommand = report.executeAsCommand();
        }   
        
        return _executeAsCommand;
    }
    
    
    /**
     * False when no report is attached; otherwise the report decides.
     */
    public boolean isShellType()
    {
        boolean isShellType = false;
        
        CReport report = getReport();
        
        if (report != null)
        {
            isShellType = report.isShellType();
        }
        
        return isShellType;    
    }
    
    public String getShellResult()
    {
        return _shell_result;
    }

    public void setShellResult(String shellResult)
    {
        this._shell_result = shellResult;
    }
 
    public void setOracleUser(String oracle_user)
    {
        this._oracle_user = oracle_user;
    }
    
    public String getOracleUser()
    {
        return _oracle_user;
    }
    
    public void setOraclePwd(String oracle_pwd)
    {
        this._oracle_pwd = oracle_pwd;
    }
    
    public String getOraclePwd()
    {
        return _oracle_pwd;
    }

    public void setOracleDBStr(String oracle_db_string)
    {
        this._oracle_db_string = oracle_db_string;
    }
    
    public String getOracleDBStr()
    {
        return _oracle_db_string;
    }
      
    public void setReport(CReport report)
    {
        this._report = report;
    }
    
    public CReport getReport()
    {
        return _report;
    }
    
    public void setShowTableDataOnly(boolean _showTableDataOnly)
    {
        this._showTableDataOnly = _showTableDataOnly;
    }
    
    public boolean getShowTableDataOnly()
    {
        return _showTableDataOnly;
    }
    
    public void setHeader(String header)
    {
        _header = header;
    }
    
    public String getHeader()
    {
        return _header;
    }
    
    public boolean getShowRefreshButton()
    {
        return _show_refresh_button;
    }
    
    public void setShowRefreshButton(boolean b)
    {
        _show_refresh_button = b;
    }
    
    public void setErrorMsg(String msg)
    {
        this._error_msg = msg;    
    }
    
    public String getErrorMsg()
    {
        return _error_msg;    
    }
    

    /**
     * Builds the instance prefix followed by the report script, e.g. "a_1_" and script "foo" give
     * "a_1_foo". Returns null when no report is attached or its script is null.
     */
    public String getTableKey()
    {
        CReport report = getReport();
        String script = null;
        
        if (report != null)
        {
            script = report.getScript();
        }
        
        
        String tableKey = null;
        
        if (script != null)
        {
            tableKey = _getTableKey() + script;
        }
        
        return tableKey;
    }
    
    private String _getTableKey()
    {
        return table_key;
    }
    
    /**
     * Builds prefix, script, "__" and the name, e.g. "a_1_", "foo" and "x" give "a_1_foo__x".
     * Returns null under the same conditions as getTableKey.
     */
    public String getFieldKey(String name)
    {
        CReport report = getReport();
        
        String script = null;
        
        if (report != null)
        {
            script = report.getScript();
        }
        
        String fieldKey = null;
        
        if (script != null)
        {
            fieldKey = _getTableKey() + script + "__" + name;
        }
        
        return fieldKey;
    }
    
    public void setBlockSize(String s)
    {
        _block_size = s;
    }
    
    public String getBlockSize()
    {
        return _block_size;
    }
    
    public void setFetchSize(int fetch_size)
    {
        _fetch_size = fetch_size;
    }
    
    public int getFetchSize()
    {
        return _fetch_size;
    }

    
    public void setException(Exception e)
    {
        _ex = e;
        
    }
    
    
    public Exception getException()
    {
        return _ex;
    }
    
    
    /**
     * Replaces all parsed data with the contents of rs and reapplies the current filter. A null
     * argument only clears the reference and leaves earlier rows in place.
     */
    public void setResultSet(ResultSet rs)
    {
        this.rs = rs;
        
        if ( (rs != null))
        {
            // Clear old data   
            orig_rows.clear();
            rows.clear();
            // Counter is reset together with both lists so setSearchFilter never indexes past
            // orig_rows.
            _num_of_orig_rows = 0;
            
            // Parse result;
            parseResult();
                        
            // Both branches end in initIndexArray, so any earlier sort order and sort state are
            // discarded whenever a new result arrives.
            if (cur_filter_col_index >= 0)  // if there is filter string;
            {
                // Apply search filter.
                setSearchFilter(cur_filter_col_index, cur_filter_search_string);
            }
            else
            {
                // Set the array to indicate how to access the result table.
                initIndexArray();
            }   
       }
    }
    

    public void setInputParams(Vector params)
    {
        this._inputPrams = params;  
    }
    
    public Vector getInputParams()
    {
        return _inputPrams;  
    }
     
    
    public void setOldSQLFile(File file)
    {
        _oldSQLFile = file;
    }
    
    public File getOldSQLFile()
    {
        return _oldSQLFile;
    }
    
    public void setCurrentStartIndex(String str_index)
    {
        start_index = str_index;
    }
    
    public void setCurrentStartIndex(int index)
    {
        start_index = String.valueOf(index);
    }
    
    
    /**
     * Returns 1 when start_index is null; a string that is not a whole number makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getCurrentStartIndex()
    {
        int cur_start_index=1;
        
        if (start_index != null)
        {
            // Get the current start_index position 
            cur_start_index = Integer.parseInt(start_index);
        }
        
        return cur_start_index;
    }
    
    
    /**
     * compare orders string values with this comparator, so it must be set before sorting a column
     * holding strings, because mComparator starts null.
     */
    public void setComparator(Collator collator)
    {
        mComparator = new StringComparator(collator);
    }
    
    public String getUpdateTime()
    {
        return _updateTime;
    }
    
    public void setUpdateTime(String str)
    {
        _updateTime = str;
    }
    
    /**
     * Only stored here; compare uses mComparator, not this collator.
     */
    public void setCollator(Collator collator)
    {
        mCollator = collator;    
    }
    
    public int getFilterIndex()
    {
        return cur_filter_col_index;
    }

    public String getSearchString()
    {
        return cur_filter_search_string;
    }
    
    /** Put the table back in its original order. */
    ///////////////////////////////////////////////////
    private void initIndexArray()
    {
        // Sized from rows, so after filtering it covers only the visible rows.
        int numOfRows = getNumOfRows();
        
        indexArray = new int[numOfRows];
    
        for (int i = 0; i< numOfRows; i++)
        {
            indexArray[i] = i;    
        }
        
        int numOfColumns = getNumOfColumns();
        
        // With no columns the sort state array is left as it was and only the index array is
        // reset.
        if (numOfColumns <= 0)
        {
            return;
        }
        
        _sort_state = new String[numOfColumns];
    
        for (int i = 0; i<numOfColumns; i++)
        {
            _sort_state[i] = null;
        }

    }

    /**
     * Returns null when no sort state exists or the zero-based index is outside 0..columns-1;
     * otherwise null, "ascending" or "descending".
     */
    public String getSortState(int colIndex)
    {
        if (_sort_state == null)
        {
            return null;
        }
        
        if (colIndex >= getNumOfColumns() || colIndex < 0)
        {
            return null;    
        }
    
        return _sort_state[colIndex];
    }

    public void setQueryString(String queryString)
    {
        _queryString = queryString;
    }

    public void setQueryDisplayString(String queryDisplayString)
    {
        _displayqueryString = queryDisplayString;
    }
    
    public String getQueryDisplayString()
    {
        return _displayqueryString; 
    }
    
    
    public String getQueryString()
    {
        return _queryString;
    }
    
    
    /**
     * True only while a result set is held; clearResult or a null setResultSet makes this false.
     */
    public boolean isExecutedSuccessful()
    {
    
        if (rs == null)
            return false;
            
        return true;
    }
    
    /**
     * Returns null until a result has been parsed and tci exists.
     */
    public String getColumnName(int columnIndex)
    {
        String col_name = null;
    
        if (tci != null)
        {
            // Get column names from the table columns info.
            col_name = tci.getColumnName(columnIndex);
        }

        return col_name;
    }

    
    public int getNumOfRows()
    {
        return rows.size();   
    }
    
    public int getNumOfOrigRows()
    {
        return orig_rows.size();   
    }

    
    public int getNumOfColumns()
    {
        return _number_of_cols;   
    }
    
    
    /**
     * Returns -1 until tci exists; otherwise the value tci holds for that index.
     */
    public int getColumnType(int columnIndex)
    {
        int colType = -1;
        
        if (tci != null)
        {
            // Get type from the table columns info.
            colType = tci.getColumnType(columnIndex);
        }
        
        return colType;
    }
    
    
    /**
     * Maps the column's JDBC type to STRING_FORMAT or NUMBER_FORMAT, or -1 when the type is
     * unknown or tci is missing.
     */
    public int getColumnFormat(int columnIndex)
    {
        int colFmt = -1;
        int colType = -1;
        
        colType = getColumnType(columnIndex);
        
        colFmt = getUixTableColFormat(colType);
        
        return colFmt;
    }
    
    
    /**
     * Returns the live filtered list in parse order, not in sorted display order.
     */
    public ArrayList getResult()
    {
        return rows;
    }
    
    
    /**
     * Returns null when no KeyColumnInfo was stored for this index.
     */
    public String getColumnKey(int columnIndex)
    {
        String colKey = null;
        
        KeyColumnInfo kci = (KeyColumnInfo)columnKeys.get(
            String.valueOf(columnIndex));
            
        if (kci != null)
        {
            colKey = kci.getColumnKey();
        }
    
        return colKey;
    }
    
    
    /**
     * Returns null when no KeyColumnInfo was stored for this index.
     */
    public String getScriptForColumn(int columnIndex)
    {
        String script = null;
        
        KeyColumnInfo kci = (KeyColumnInfo)columnKeys.get(
            String.valueOf(columnIndex));
            
        if (kci != null)
        {
            script = kci.getScript();
        }
    
        return script;
    }
    
    
    public void setColumnKey(int columnIndex, KeyColumnInfo kci)
    {
        // A second call for the same index replaces the earlier entry.
        columnKeys.put(String.valueOf(columnIndex), kci);    
    }
    
    /**
     * Takes a display position, so results follow the current sort. Returns null before any result
     * is parsed; a position outside the index array throws ArrayIndexOutOfBoundsException.
     */
    public TableRow getRowAt(int rowIndex)
    {
        TableRow row = null;
        
        if (indexArray != null)
        {
            row = (TableRow)rows.get(indexArray[rowIndex]);
        }
        
        return row;
    }
    
    /**
     * Defaults to true while tci is missing.
     */
    public boolean getShowColumn(int columnIndex)
    {
        boolean showColumn = true;
        
        if (tci != null)
        {
            showColumn = tci.showColumn(columnIndex);
        }
        
        return showColumn;
    }
    
    
    /**
     * Order matters: the metadata must be read before column info, column visibility needs tci,
     * and rows are only read when columns exist. Any exception is logged and swallowed, so rows
     * read before the failure stay in the lists.
     */
    protected void parseResult()
    {
        try {
            rsmd = rs.getMetaData();
            getTableColumnsInfo();      
            setShowColumn();
            
            if (_number_of_cols > 0)
            {
                parseResultSet();   
            }
        }
        catch(Exception e)
        {
            Logger.print_stack_trace(e);
        }
    }
    
    
    /**
     * Fills _number_of_cols and builds tci; when rsmd is null or has no columns, tci is still
     * created, with null arrays.
     */
    protected void getTableColumnsInfo() throws Exception
    {
        String[] col_names = null;
        int[] col_types = null;
        
        if (rsmd != null)
        {
            _number_of_cols = rsmd.getColumnCount();
            printOutDebugMessage("_number_of_cols:" + _number_of_cols);
            
            if (_number_of_cols > 0)
            {
                col_names = new String[_number_of_cols];
                col_types = new int[_number_of_cols];
        
                for (int i=0; i<_number_of_cols; i++)
                {
                    // JDBC column positions are one-based while the arrays here are zero-based.
                    int col_index = i + 1;
                    printOutDebugMessage("col " + col_index + ":");

                    // Fall back to the column name when no label is given.
                    String column_label = rsmd.getColumnLabel(col_index);
                    
                    if ((column_label == null) || (column_label.length() <= 0))
                    {
                        column_label = rsmd.getColumnName(col_index);
                    }
                    
                    // Strip the enclosing parentheses from the label.
                    if ( (column_label != null) && (column_label.startsWith("("))
                        && (column_label.endsWith(")")))
                    {
                        // A label such as "(COUNT)" becomes "COUNT"; a label of "()" becomes the
                        // empty string.
                        column_label = column_label.substring(1);    
                        column_label = column_label.substring(0, 
                                                              column_label.length() - 1);
                    }
                    
                    // Added for the case: column has no name. 
                    if (column_label == null)
                    {
                        // Only a null label gets a generated name, e.g. "EMPTY3" for the third
                        // column.
                        column_label = "EMPTY" + col_index;
                    }
                
                    col_names[i] = column_label;                  
                    col_types[i] = rsmd.getColumnType(col_index);
                
                    printOutDebugMessage("col_names:" + col_names[i]);
                    printOutDebugMessage("col_types:" + col_types[i]);
                }
            }
        } 
        
        tci = new TableColumnsInfo(col_names, col_types);       
    }
    
    
    /**
     * Hides columns only when the report has a log key: column 3 for generic reports, columns 3
     * and 4 for reports of both kinds, and column 2 for all other reports.
     */
    protected void setShowColumn()
    {
        CReport report = getReport();
        
        if (report != null)
        {
            if (report.getLogKey() != null)
            {
                boolean isGenericCommand = report.isGenericType();
                boolean isBothCommand = report.isBothType();
                                
                if (isGenericCommand)
                {
                    if (tci != null)
                    {
                        tci.setShowColumn(3, false);
                    }
                }
                else if (isBothCommand)
                {
                    if (tci != null)
                    {
                        tci.setShowColumn(4, false);
                        tci.setShowColumn(3, false);
                    }
                }
                else if (tci != null)
                {
                    tci.setShowColumn(2, false);
                }
            }
        }
    }
    
    
    /**
     * Reads every remaining row of rs and stores each cell twice: a display string and a typed
     * object used by compare when sorting. Each row is appended to both orig_rows and rows.
     */
    protected void parseResultSet() throws Exception
    {
        if (rs == null)
        {
            return;    
        }
    
        while (rs.next())
        {
            if (_number_of_cols > 0)
            {
                TableRow row = new TableRow(_number_of_cols);
        
                for (int i=0; i<_number_of_cols; i++)
                {
                    // This one-based position is passed both to getColumnType and to
                    // TableRow.setColumnValue.
                    int col_index = i + 1;
                    String col_value = null;
                    Object obj_value=null;
                        
                    print_out_type_code(getColumnType(col_index));
        
                    switch (getColumnType(col_index))
                    {
                        case Types.CHAR:
                        case Types.LONGVARCHAR:
                        case Types.VARCHAR:
                            col_value = rs.getString(col_index);
                            obj_value=col_value;
                            break;
                            
                        // BIT is read as a byte and kept only as its decimal string, so it sorts
                        // as text.
                        case Types.BIT:
                            col_value = String.valueOf(rs.getByte(col_index));
                            obj_value=col_value;
                            break;
                            
                        case Types.TINYINT:
                        case Types.SMALLINT:
                            int small_int_val = rs.getShort(col_index);
                            obj_value=new Integer(small_int_val);
                            col_value = String.valueOf(small_int_val);
                            break;
                            
                    
                        case Types.INTEGER:
                            int int_val = rs.getInt(col_index);
                            obj_value=new Integer(int_val);
                            col_value = String.valueOf(int_val);
                            break;
                        
                        case Types.BIGINT:
                            long ll = rs.getLong(col_index);
                            obj_value=new Long(ll);
                            col_value = String.valueOf(ll);
                            break;
                    
                        case Types.FLOAT:
                            float ff = rs.getFloat(col_index);
                            obj_value=new Float(ff);
                            col_value = String.valueOf(ff);
                            break;
                            
                        case Types.REAL:
                        case Types.DOUBLE:
                        case Types.NUMERIC:
                        case Types.DECIMAL:
                            // Whole values lose the trailing ".0", so 42 reads as 42.0, prints as
                            // "42.0" and is shown as "42"; 3.5 stays "3.5", and 1.0E10 is kept as
                            // is since it does not end in ".0".
                            double dd = rs.getDouble(col_index);
                            obj_value=new Double(dd);
                            col_value = String.valueOf(dd);
                            if( (col_value!=null) && (col_value.endsWith(".0")) )
                            {
                                printOutDebugMessage("col_value="+col_value);
                                col_value = col_value.substring(0, col_value.length() - 2);
                                printOutDebugMessage("after col_value="+col_value);
                            }
                            break;
        
                        case Types.DATE:
                        case Types.TIME:
                        case Types.TIMESTAMP:
                            // Date and time parts are read separately and merged by
                            // DateFormatUtil; if either part is null, both the string and the
                            // object stay null.
                            Date sqlDate = rs.getDate(col_index);
                            Time sqlTime = rs.getTime(col_index);
                            if (sqlDate != null && sqlTime != null)
                            {
                                java.util.Date date = DateFormatUtil.toJavaDate(sqlDate,sqlTime);
                                String strDate = DateFormatUtil.getStrDate(date);
                                col_value = strDate;
                                obj_value=date;
                                printOutDebugMessage("date="+strDate);
                            }
                            else
                            {
                                if (sqlDate==null)
                                {
                                printOutDebugMessage("date=null");
                                }
                                if (sqlTime==null)
                                {
                                printOutDebugMessage("time=null");
                                }
                            }
                            break;
        
                        case Types.BINARY:
                        case Types.LONGVARBINARY:
                        case Types.VARBINARY:
                            byte[] b_value = rs.getBytes(col_index);
                            if (b_value != null)
                            {
                                // Bytes are shown as uppercase hex text; an empty array yields
                                // null because changeBytesToHex never enters its loop.
                                col_value = changeBytesToHex(b_value);
                                obj_value=col_value;
                            }
                            break;
        
                        case Types.NULL:  
                            col_value = null;
                            obj_value=col_value;
                            break;
        
                        default:
                            int wrong_type = getColumnType(col_index);   
                            printOutDebugMessage("WHAT TYPE is it for " + wrong_type + " ?");
                            print_out_type_code(wrong_type);
                            // Any type not listed above, such as CLOB or BLOB, is shown as this
                            // fixed text instead of its content.
                            col_value = "DEFAULT_COL_VALUE";
                            obj_value=col_value;
                            break;
                    }
        
                    row.setColumnValue(col_index, col_value, obj_value);
                }
        
                orig_rows.add(row);
                rows.add(row);
                _num_of_orig_rows ++;
            }    
        }
    }
    
    
    /**
     * Rebuilds rows from orig_rows, keeping a row when its cell in the zero-based column colIndex
     * contains searchString, ignoring case. A null or blank search string keeps every row, and a
     * null cell is dropped whenever a search is active. The column and string are remembered so
     * setResultSet can reapply them.
     */
    public void setSearchFilter(int colIndex, String searchString)
    {
        String value = null;
        cur_filter_col_index = colIndex;
        cur_filter_search_string = searchString;
    
        int count = 0;
        boolean[] allRows = new boolean[_num_of_orig_rows];

        rows.clear();
        
        for (int i=0; i<_num_of_orig_rows; i++)
        {
            TableRow row = (TableRow)orig_rows.get(i);
            // TableRow columns are one-based, hence colIndex + 1.
            value = row.getColumnValue(colIndex + 1);     

            // Filter on string, NOT any object
            if ( (searchString != null) && (searchString.trim().length() > 0))
            {
                value = row.getColumnValue(colIndex + 1);
        
                if (value == null)
                {
                    allRows[i] = false;
                }
                else
                {
                    value = value.toUpperCase();
                    
                    // Match is a substring test on upper-cased text, e.g. search "ab" keeps the
                    // cell "xABy".
                    if (value.indexOf(searchString.toUpperCase()) >= 0)
                    {
                        allRows[i] = true;
                    }
                    else
                    {
                        allRows[i] = false;         
                    }
                }
            }
            else
            {
                // If no filter condition, show ALL rows.
                allRows[i] = true;
            }
            
            if (allRows[i])
            {
                count++;
            }
            
        }
    
        // Second pass keeps the original fetch order of the matching rows.
        for (int i=0; i<_num_of_orig_rows; i++) 
        {
            if (allRows[i]) 
            {
                rows.add(orig_rows.get(i));               
            }
        }
    
        // At the end need to update the indexArray for sort()!
        initIndexArray();
    }
    
    
    /**
     * Groups JDBC types by the Java class of their values; DOUBLE and any unlisted type fall to
     * String, and NULL maps to null.
     */
    private Class getClassForTypeCode(int typeCode)
    {
        Class colClass = null;
    
        switch (typeCode)
        {
        case Types.TINYINT: // byte
        case Types.SMALLINT:  // short
        case Types.INTEGER: // int
        case Types.BIGINT:  // long
        case Types.FLOAT:  // float
        case Types.REAL: // float
        case Types.NUMERIC:  // double
        case Types.DECIMAL:  // double
            colClass = Number.class;
            break;
    
        case Types.DATE:  // Date
        case Types.TIME:   
        case Types.TIMESTAMP:  
            colClass = java.util.Date.class;
            break;
    
        case Types.BIT:
        case Types.CHAR:
        case Types.LONGVARCHAR:
        case Types.VARCHAR:
        case Types.BINARY:
        case Types.LONGVARBINARY:
        case Types.VARBINARY: 
            colClass = String.class;            
            break;
    
        case Types.NULL:  
            colClass = null;            
            break;
    
        default:
            colClass = String.class;
        }
        
        return colClass;
    }
    
    
    /**
     * BINARY types are grouped with numbers here. DOUBLE, NULL and unlisted types are left at -1.
     */
    private int getUixTableColFormat(int typeCode)
    {
        int colFormat = -1;
    
        switch (typeCode)
        {
        case Types.BIT: //Boolean
        case Types.TINYINT: // byte
        case Types.SMALLINT:  // short
        case Types.INTEGER: // int
        case Types.BIGINT:  // long
        case Types.FLOAT:  // float
        case Types.REAL: // float
        case Types.NUMERIC:  // double
        case Types.DECIMAL:  // double
        case Types.BINARY:
        case Types.LONGVARBINARY:
        case Types.VARBINARY: 
            colFormat = NUMBER_FORMAT;
            break;
   
        case Types.CHAR:
        case Types.LONGVARCHAR:
        case Types.VARCHAR:
        case Types.DATE:  // Date
        case Types.TIME:   
        case Types.TIMESTAMP:  
            colFormat = STRING_FORMAT;
            break;
    
        default:
       break;    
        }
    
        return colFormat;
    }
    
    
    /**
     * Returns -1, 0 or 1. A null sorts below any non-null value, and the class of a chooses the
     * rule, with b cast to that same kind. Numbers compare as doubles, dates by millisecond time,
     * strings through mComparator, and booleans put false before true; anything else compares its
     * toString text ignoring case.
     */
    private int compare(Object a, Object b)
    {
        if (a == null && b == null)
            return 0;
        if (a != null && b == null)
            return 1;
        if (a == null && b != null)
            return -1;
        
        Class cls = a.getClass();
        
        // Integer, Long, Float and Double all extend Number directly, so all four match; mixed
        // kinds such as Integer and Double still compare by value.
        if (cls.getSuperclass() == Number.class)
        {
            double diff = ((Number)a).doubleValue() - ((Number)b).doubleValue();
            if (diff < 0)
                return -1;
            if (diff > 0)
                return 1;
            return 0;
           
        }
        if (cls == java.util.Date.class)
        {
            long x = ((java.util.Date)a).getTime();
            long y = ((java.util.Date)b).getTime();
    
            if (x < y)
            {
                return -1;
            }
            
            if (x > y)
            {
                return 1;
            }
            
            return 0;            
        }
        
        if (cls == String.class)
        {
            String x = (String)a;
            String y = (String)b;
    
            int z = mComparator.compare(x, y);
        
            if (z < 0)
            {
                return -1;
            }
            if (z > 0)
            {
                return 1;
            }
            return 0;            
        }
        
        if (cls == Boolean.class)
        {
            boolean x = ((Boolean)a).booleanValue();
            boolean y = ((Boolean)b).booleanValue();
    
            if (x == y)
            {
                return 0;
            }
            
            return (x == true) ? 1 : -1;
        
        }
    
        int z = (a.toString()).compareToIgnoreCase(b.toString());
        
        if (z < 0)
        {
            return -1;
        }
        
        if (z > 0)
        {
            return 1;
        }
        
        return 0;
    }
    
    
    /**
     * Ignores indexes outside 0..columns-1. Otherwise it resets the display order and sort state,
     * marks the column, then bubble-sorts indexArray by each row's typed object. Equal values
     * never swap, so ties keep their filtered order.
     */
    public void setSortOnColumn(int colIndex, boolean isAscendingOrder)
    {
        if (colIndex < 0 || colIndex >= getNumOfColumns())
        { 
            return;
        }
    
        initIndexArray();
    
        _sort_state[colIndex] = (isAscendingOrder) ? "ascending" : "descending";
    
       Object iObj = null;
       Object jObj = null; 
        
        // For values [3, 1, 2] ascending, the first pass turns indexArray [0,1,2] into [1,0,2] and
        // then [1,2,0]; the second pass finds 1 before 2 and stops, giving 1, 2, 3.
        for (int i = getNumOfRows() - 1; i >= 1; i--) 
        {
            for (int j = 0; j <= i - 1; j++)
            {
                // getRowAt reads through indexArray, so each comparison sees the order left by
                // earlier swaps in this pass.
                TableRow rowA = getRowAt(j);
                TableRow rowB = getRowAt(j+1);
                iObj = rowA.getColumnObjectValue(colIndex+1);
                jObj = rowB.getColumnObjectValue(colIndex+1);
    
                boolean doSwap = false;
                
                if (isAscendingOrder && (compare(iObj, jObj) > 0))
                {    // swap the index pointer
                    doSwap = true;
                }
                else if (!isAscendingOrder && (compare(iObj, jObj) < 0))
                {    
                    // swap the index pointer
                    doSwap = true;
                }
                    
                if (doSwap)
                {
                    int temp = indexArray[j];
                    indexArray[j] = indexArray[j + 1];
                    indexArray[j + 1] = temp;
                }
            }
        }
    }
    
    public void debugPrint()
    {
        TableRow _row = null;
        
        if (rows != null)
        {   
            for (int i=0; i<rows.size(); i++)
            {
                _row = (TableRow)rows.get(i);
                
                if (_row != null)
                {           
                    int num_0f_cols = this._number_of_cols;

                    for (int j=0; j<num_0f_cols; j++)
                    {
                        int column_num = j + 1;         
                    }
                }
            }   
        }    
    }


    /**
     * Every debug message in this class goes through this method, whose body is empty, so none of
     * them are written anywhere.
     */
    void printOutDebugMessage(String msg)
    {
    }
    
    
    ////////////////// Type Conversion Methods ////////////////////
    void print_out_type_code(int type)
    {
        // Maps a JDBC type code to its constant name for debug output; codes that match no case
        // produce nothing.
        switch(type)
        {
            case Types.ARRAY :
                printOutDebugMessage("Types.ARRAY - " + type);
                break;
            case Types.BIGINT :
                printOutDebugMessage("Types.BIGINT - " + type);
                break;
            case Types.BINARY :
                printOutDebugMessage("Types.BINARY - " + type);
                break;
            case Types.BIT :
                printOutDebugMessage("Types.BIT - " + type);
                break;
            case Types.BLOB  :
                printOutDebugMessage("Types.BLOB - " + type);
                break;
            case Types.CHAR :
                printOutDebugMessage("Types.CHAR - " + type);
                break;
            case Types.CLOB :
                printOutDebugMessage("Types.CLOB - " + type);
                break;
            case Types.DATE :
                printOutDebugMessage("Types.DATE - " + type);
                break;
            case Types.DECIMAL :
                printOutDebugMessage("Types.DECIMAL - " + type);
                break;
            case Types.DISTINCT :
                printOutDebugMessage("Types.DISTINCT - " + type);
                break;
            case Types.DOUBLE :
                printOutDebugMessage("Types.DOUBLE - " + type);
                break;
            case Types.FLOAT :
                printOutDebugMessage("Types.FLOAT - " + type);
                break;
            case Types.INTEGER :
                printOutDebugMessage("Types.INTEGER - " + type);
                break;
            case Types.JAVA_OBJECT :
                printOutDebugMessage("Types.JAVA_OBJECT - " + type);
                break;
            case Types.LONGVARBINARY :
                printOutDebugMessage("Types.LONGVARBINARY - " + type);
                break;
            case Types.LONGVARCHAR :
                printOutDebugMessage("Types.LONGVARCHAR - " + type);
                break;
            case Types.NULL :
                printOutDebugMessage("Types.NULL - " + type);
                break;
            case Types.NUMERIC :
                printOutDebugMessage("Types.NUMERIC - " + type);
                break;
            case Types.OTHER :
                printOutDebugMessage("Types.OTHER - " + type);
                break;
            case Types.REAL :
                printOutDebugMessage("Types.REAL - " + type);
                break;
            case Types.REF :
                printOutDebugMessage("Types.REF - " + type);
                break;
            case Types.SMALLINT :
                printOutDebugMessage("Types.SMALLINT - " + type);
                break;
            case Types.STRUCT :
                printOutDebugMessage("Types.STRUCT - " + type);
                break;
            case Types.TIME :
                printOutDebugMessage("Types.TIME - " + type);
                break;
            case Types.TIMESTAMP :
                printOutDebugMessage("Types.TIMESTAMP - " + type);
                break;
            case Types.TINYINT :
                printOutDebugMessage("Types.TINYINT - " + type);
                break;
            case Types.VARBINARY :
                printOutDebugMessage("Types.VARBINARY - " + type);
                break;
            case Types.VARCHAR :
                printOutDebugMessage("Types.VARCHAR - " + type);
                break;
        }  
    }

    void print_out_all_type_codes()
    {
        // Passes every code from -10000 to 999 to print_out_type_code.
        for (int type=-1*(10000); type<1000; type++)
        {
            print_out_type_code(type);
        }
    }
    
    
    /**
     * Converts each byte into two uppercase hex digits, high half first. For the byte 0xAB,
     * low_half is 11 ("B"); the sign-extended int shifted right by 4 and masked gives 10 ("A"), so
     * the result is "AB". Null input or an empty array returns null.
     */
    String changeBytesToHex(byte[] bytes)
    {
        String hex_value = null;
        String high_digit;
        String low_digit;
        
        if (bytes == null)
        {
            return hex_value;
        }
        
        // For each byte, check two halves, and do the conversion
        for (int i = 0; i < bytes.length; i++)
        {
            int low_half = 0x000F ;
            low_half = bytes[i] & low_half;
            int high_half = bytes[i] >>> 4;
            // The mask is needed because a negative byte widens to an int with its high bits set,
            // so the shifted value would otherwise exceed 15.
            high_half = high_half & 0x000F;
            
            high_digit = getHexCode(high_half);
            low_digit = getHexCode(low_half);
            
            if (hex_value == null)
                hex_value = "" + high_digit + low_digit;
            else
                hex_value = hex_value +  high_digit + low_digit;
        }
                
        return hex_value;
    }
    
    
    /**
     * Returns "0" to "9" or "A" to "F" for values 0..15 and null for anything else;
     * changeBytesToHex only passes masked values within that range.
     */
    String getHexCode(int halfbyte)
    {
        String hex_value = null;
        
        if ( (halfbyte < 10) && (halfbyte >= 0) )
        {
            hex_value = "" + halfbyte;
        }
        else
        {
            switch (halfbyte)
            {
                case 10: hex_value = "A"; break;
                case 11: hex_value = "B"; break;
                case 12: hex_value = "C"; break;
                case 13: hex_value = "D"; break;
                case 14: hex_value = "E"; break;
                case 15: hex_value = "F"; break;
            }
        }
        
        return hex_value;
    }
    
    static final boolean DEBUG = false;
    
}
