/*
 * A PreparedStatement that never calls a database driver itself. Its setters record each parameter
 * as a type code and boxed value in the DALRow of the inherited m_data. executeQuery,
 * executeUpdate and execute stamp a transaction code (4, 5 or 6), convert the row with
 * setArrayFromVector and post m_data to m_url through DALUtil.postMessage. The response is then
 * decoded into a ResultSet, an int or a boolean. Each supported setter, clearParameters and each
 * of the three executes first calls checkStatementState. Many JDBC setters throw
 * DALUnimplementedException instead, and statement settings are forwarded to DALStatementImpl.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.io.InputStream;
import java.io.Reader;
import java.sql.NClob;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.util.Calendar;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.Logger;

/**
 * The class is package-private, so only code in this package can create or name it directly.
 */
class DALPreparedStatementImpl 
extends DALStatementImpl 
implements java.sql.PreparedStatement
{
	public final static String RCS_ID="$Header: DALPreparedStatementImpl.java 120.1.12020000.4 2012/07/25 14:12:15 developer2 ship $";
	/**
	 * The version is recorded once, when the class is initialized.
	 */
	public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess" );


    //methods
	protected DALPreparedStatementImpl (java.net.URL url)
    {
		// This constructor only hands the URL to the superclass; unlike the two-argument
		// constructor it does not install a new DALRow.
		super (url);
	}
    
	public void close()
    throws java.sql.SQLException
    {
		// This and the settings methods below only forward to DALStatementImpl, so their behaviour
		// is defined there.
		super.close();
	}
    
    /**
     * Returns the maximum number of string
     * which can be fetched from an resultset
     * @return the max no. of strings
     *
     */
	public int getMaxFieldSize()  throws java.sql.SQLException                      
    {
	    return super.getMaxFieldSize ();
    }
    
    /**
     * sets the max field size
     * @param max the new field size
     */ 
	public void setMaxFieldSize(int max) throws java.sql.SQLException
    {
	    super.setMaxFieldSize (max);
	}
    
    /**
     * get the max rows
     */
	public int getMaxRows() throws java.sql.SQLException                            
    {
	    return super.getMaxRows () ;    
	}
    
    /**
     * set the max rows to be returned
     * by the applcation
     */
	public void setMaxRows(int max) throws java.sql.SQLException
    {
	    super.setMaxRows (max);
	}
    
    /**
     * enables escape processing
     */
	public void setEscapeProcessing(boolean enable) throws java.sql.SQLException
    {
	    super.setEscapeProcessing (enable);
	}

    /**
     * Query timeout is applicable to driver sets only
     * It has no meaning with DAL sets
     * same for cancel
     */

	public  int getQueryTimeout() throws java.sql.SQLException 
    {
	    return super.getQueryTimeout ();
	}

    /**
     * Query timeout is applicable to driver sets only
     * it has no meaning with DAL sets
     */
	public  void setQueryTimeout(int seconds) throws java.sql.SQLException
    {
	    super.setQueryTimeout (seconds);
	}
    
    /**
     * Query timeout is applicable to driver sets only
     * it has no meaning with DAL sets
     */
	public  void cancel() throws java.sql.SQLException 
    {
	    super.cancel ();
	}

    /**
     *get warnings is applicable to driver sets only
     * it has no meaning with DAL
     */
	public  java.sql.SQLWarning getWarnings()         throws java.sql.SQLException 
    {
	    return super.getWarnings ();
	}
    
    /**
     * clear warnings is applicable to driver sets
     * only it has no meaning with DAL
     */
	public  void clearWarnings()          throws java.sql.SQLException 
    {
	    super.clearWarnings ();
	}
    
    /**
     * set cursor name is applicable to driver sets only
     * It has no meaning with DAL
     */
	public  void setCursorName(String name) throws java.sql.SQLException 
    {
	    super.setCursorName (name);
	}
    
    /**
     * The method returns the current result set
     * and hence is applicable only for drivers set
     */
	public java.sql.ResultSet getResultSet()  throws java.sql.SQLException
    {
	    return super.getResultSet ();
	}

    /**
     * The method checks for more results
     * after an execute
     */
	public  boolean getMoreResults()      throws java.sql.SQLException 
    {
	    return super.getMoreResults ();
	}
    
    /**
     * The method gets the update count
     *
     */
	public int getUpdateCount()          throws java.sql.SQLException  
    {
	    return super.getUpdateCount ();
	}
    
    
    /**
     * This method checks the statement
     * state before issuing any calls
     * on it
     */
	protected void checkStatementState()
    {
	    // Every supported setter and executor calls this first, so the state rules live in the
	    // superclass. It declares no checked exception, so any rejection it makes must be
	    // unchecked.
	    super.checkStatementState ();
	}
    
    
    /**
     * Constructor
     */
	protected  DALPreparedStatementImpl (java.net.URL url, String sql)
    {
	    super (url);
	    // A new empty DALRow collects this statement's parameters until clearParameters or the
	    // next execute.
	    m_data .m_row = new DALRow();
	    m_data.m_preparedString = null;
	}
    
    /**
     * method exceutes a query
     */
	public java.sql.ResultSet executeQuery()
    throws java.sql.SQLException
    {
	    checkStatementState();
	    String method = "executeQuery() ";
        
	    // Code 4 marks a query; executeUpdate uses 5 and execute uses 6, and each decodes the
	    // response to match.
	    m_data.m_txnType = 4; // query transaction
        
	    // The parameters gathered by setParameter are converted with setArrayFromVector just
	    // before posting. Each execute method repeats this step so the row's current parameters go
	    // out with the request.
	    m_data.m_row.setArrayFromVector();
        
	    // The statement string is traced before the post, so a failing request can be matched to
	    // its SQL in the trace.
	    Logger.dalTrace(method,"before :" + m_data.getStatementString());
        
	    // The whole m_data, including transaction code, statement and parameters, goes out in a
	    // single postMessage call to m_url.
	    Object response = DALUtil.postMessage(m_url,m_data);
        
	    Logger.dalTrace (method,"after");
        
	    // DALUtil.getResultSet decodes the response into the ResultSet handed to the caller.
	    return DALUtil.getResultSet (response);
	}
    
	public int executeUpdate()
    throws java.sql.SQLException
    {
	    checkStatementState();
	    String method = "executeUpdate() ";
        
	    m_data.m_txnType = 5; // update transaction
        
	    m_data.m_row.setArrayFromVector();
	    Logger.dalTrace(method,"before :" + m_data.getStatementString());
        
	    Object response = DALUtil.postMessage(m_url,m_data);
	    Logger.dalTrace (method,"after");
        
	    // The response is decoded as the update count.
	    return DALUtil.getInteger (response);
	}
    
	public void setNull(int index, int sqlType)
    throws java.sql.SQLException
    {
	    checkStatementState();
	    // The target SQL type is stored as the value under the NULL code. For example, setNull(2,
	    // Types.VARCHAR) records NULL at index 2 with Integer(Types.VARCHAR), and DALObject later
	    // passes that code to setNull.
	    m_data.m_row.setParameter(java.sql.Types.NULL,index,new Integer(sqlType));

	}
    
	public void setNull(int index, int sqlType, String typeName) 
    throws java.sql.SQLException
    {
	    // The form with a type name throws; only the two-argument setNull records a parameter.
	    throw new DALUnimplementedException("DALPreparedStatementImpl<setNull(int, int, string)>");
	}
    
	public void setBoolean(int index, boolean value)
    throws java.sql.SQLException
    {
	    checkStatementState();
	    // Booleans are recorded under BINARY, which DALObject binds back with setBoolean.
	    m_data.m_row.setParameter(java.sql.Types.BINARY,index,new Boolean(value));

	}
    
    
	public void setByte(int index, byte value) 
    throws java.sql.SQLException
    {
	    checkStatementState();
	    m_data.m_row.setParameter(java.sql.Types.TINYINT,index,new Byte(value));

	}
    
	public void setShort(int index, short value)
    throws java.sql.SQLException
    {
	    checkStatementState();
	    m_data.m_row.setParameter(java.sql.Types.SMALLINT,index,new Short(value));

	}
    
	public void setInt(int index, int value)
    throws java.sql.SQLException
    {
	    checkStatementState();
	    m_data.m_row.setParameter(java.sql.Types.INTEGER,index,new Integer(value));

	}
    
	public void setLong(int index, long value)
    throws java.sql.SQLException
    {
	    
	    checkStatementState();
	    Logger.dalTrace("setLong","data:" + value);
	    // The value is traced before being recorded under BIGINT, which DALObject binds with
	    // setLong.
	    m_data.m_row.setParameter(java.sql.Types.BIGINT, index, new Long(value));

	}
    
	public void setFloat(int index, float value)       
    throws java.sql.SQLException
    {
	    checkStatementState();
	    m_data.m_row.setParameter(java.sql.Types.FLOAT,index,new Float(value));

	}
    
	public void setDouble(int index, double value) 
    throws java.sql.SQLException
    {
	    checkStatementState();
	    // Doubles are recorded under DOUBLE and bound back with setDouble.
	    m_data.m_row.setParameter(java.sql.Types.DOUBLE,index,new Double(value));

	}
    
	public java.sql.ParameterMetaData getParameterMetaData()
    throws java.sql.SQLException
    {
	    // No parameter metadata is available from a posted statement; the call always throws.
	    throw new DALUnimplementedException("DALPreparedStatementImpl<getParameterMetaData()>");
	}
    
	public java.sql.ResultSetMetaData getMetaData()
    throws java.sql.SQLException
    {
	    // Result metadata is likewise not provided before execution; the call always throws.
	    throw new DALUnimplementedException("DALPreparedStatementImpl<getMetaData()>");
        
	}
    
    /**
     * Not supported
     */
	public void setBigDecimal(int index, java.math.BigDecimal value)
    throws java.sql.SQLException
    {
	    // BigDecimal values are rejected instead of being converted to another numeric type.
	    throw new DALUnimplementedException ("DALPreparedStatementImpl<setBigDecimal(int, BigDecimal)>");
	}
    
    /**
     * Sets a string parameter
     * @param index of the parameter
     * @param value of the string to be used
     */
	public void setString(int index, String value)
    throws java.sql.SQLException
    {
	    checkStatementState();
	    // Strings are recorded under VARCHAR and bound with setString when the parameter is
	    // prepared.
	    m_data.m_row.setParameter (java.sql.Types.VARCHAR, index, value);
	}
    
    /**
     * Not supported
     */
	public void setBytes(int index, byte value[])      
    throws java.sql.SQLException
    {
	    throw new DALUnimplementedException ("DALPreparedStatementImpl<setBytes(int, byte[])>");
	}
    
    /**
     * Not supported
     */
	public void setDate(int index, java.sql.Date date, Calendar cal) 
    throws java.sql.SQLException
    {
	    throw new DALUnimplementedException ("DALPreparedStatementImpl<setDate(int, Date, Calendar)>");
        
	}
    
    
    /**
     * sets the date
     * @param date
     */
	public void setDate(int index,  java.sql.Date date)  
    throws java.sql.SQLException
    {
	    checkStatementState();
	    // The Date object is recorded under DATE; DALObject binds DATE with setDate.
	    m_data.m_row.setParameter (java.sql.Types.DATE, index, date);
	}
    
    /**
     * Not supported
     */
	public void setDate(int index,  java.sql.Timestamp timestamp, Calendar cal)
    throws java.sql.SQLException
    {
	    throw new DALUnimplementedException ("DALPreparedStatementImpl<setDate(int, Timestamp, Calendar)>");
	}
    
    /**
     * sets the time
     * @param time
     */
	public void setTime(int index, java.sql.Time time)  
    throws java.sql.SQLException

    {
	    checkStatementState();
	    // The Time object is recorded under TIME and bound with setTime.
	    m_data.m_row.setParameter (java.sql.Types.TIME, index, time);
	}
    
    /**
     * sets the timestamp
     * @param timestamp
     */
	public void setTimestamp(int index, java.sql.Timestamp timestamp) 
    throws java.sql.SQLException
    {
	    checkStatementState();
	    // The Timestamp is recorded under TIMESTAMP and bound with setTimestamp.
	    m_data.m_row.setParameter (java.sql.Types.TIMESTAMP, index, timestamp);
	}
    
    /**
     * Not supported
     */
	public void setTimestamp(int index, java.sql.Timestamp timestamp, Calendar calendar)  
    throws java.sql.SQLException
    {
	    throw new DALUnimplementedException ("DALPreparedStatementImpl<setTimestamp(int, int)>");
	}
    
    /**
     * Not supported
     */
	public void setTime(int index, java.sql.Time time, Calendar cal) 
    throws java.sql.SQLException
    {
	    throw new DALUnimplementedException ("DALPreparedStatementImpl<setTime(int, int)>");
	}
    
    /**
     * Not supported
     */
	public void setAsciiStream(int index, java.io.InputStream stream, int length) 
    throws java.sql.SQLException
    {
	    throw new DALUnimplementedException ("DALPreparedStatementImpl<setAsciiStream(int, InputStream, int)>");
	}
    
    /**
     * Not supported
     */
	public void setUnicodeStream(int index, java.io.InputStream stream, int length)
    throws java.sql.SQLException
    {
	    throw new DALUnimplementedException ("DALPreparedStatementImpl<setUnicodeStream(int, InputStream, int)>");
	}
    
	public void setURL(int index, java.net.URL url) 
    throws java.sql.SQLException
    {
	    throw new DALUnimplementedException ("DALPreparedStatementImpl<setURL(int, URL)>");
	}
    
	public void setBinaryStream(int index, java.io.InputStream stream, int length) 
    throws java.sql.SQLException
    {
	    throw new DALUnimplementedException ("DALPreparedStatementImpl<setBinaryStream(int, InputStream, int)>");
	}
    
	public void clearParameters()  throws java.sql.SQLException 
    {
	    checkStatementState();
	    // Clearing is delegated to the row, which owns the recorded parameters.
	    m_data.m_row.clearParameters();
	}
    
	public void setObject(int parameterIndex, Object x, int targetSqlType, int scale)
    throws java.sql.SQLException
    {
	    throw new DALUnimplementedException ("DALPreparedStatementImpl<setObject(int, Object, int, int)>");
	}
    
	public void setObject(int parameterIndex, Object x, int targetSqlType) 
    throws java.sql.SQLException
    {
	    throw new DALUnimplementedException ("DALPreparedStatementImpl<setObject(int, Object, int )>");
	}
    
	public void setObject(int parameterIndex, Object x) 
    throws java.sql.SQLException
    {
	    checkStatementState();
	    // Only the form without a target type is supported. It records OTHER, and DALObject binds
	    // that with setObject, leaving the type mapping to the driver.
	    m_data.m_row.setParameter (java.sql.Types.OTHER, parameterIndex, x);
	}
    
	public  void setClob(int index, java.sql.Clob x) 
    throws java.sql.SQLException
    {
	    throw new DALUnimplementedException ("DALPreparedStatementImpl<setClob(int, Clob)>");
	}

	public  void setBlob(int index, java.sql.Blob x) 
    throws java.sql.SQLException
    {
	    throw new DALUnimplementedException ("DALPreparedStatementImpl<setBlob(int, Clob)>");
	}
    
	public void setRef(int i, java.sql.Ref x) 
    throws java.sql.SQLException
    {
	    throw new DALUnimplementedException ("DALPreparedStatementImpl<setRef(int, Ref)>");
	}
    
	public  void setCharacterStream(int parameterIndex, java.io.Reader reader, int length)
    throws java.sql.SQLException
    {
	    throw new DALUnimplementedException ("DALPreparedStatementImpl<setCharacterStream(int, Reader, int)>");
	}
    
    
	public void setArray(int i, java.sql.Array x)  throws java.sql.SQLException
    {
	    // The standard java.sql.Array form is rejected; array parameters are accepted only as
	    // DALArray through setARRAY below.
	    throw new DALUnimplementedException ("DALPreparedStatementImpl<setArray(int, Array)>");
	}		       
    
	public void addBatch()  throws java.sql.SQLException 
    {
	    // Batching is rejected, so each execute call posts exactly one parameter set.
	    throw new DALUnimplementedException ("DALPreparedStatementImpl<addBatch()>");
	}
    
    public void setARRAY(int index, DALArray array) throws java.sql.SQLException
    {
	    checkStatementState();
	    // The DALArray is stored as given; DALObject turns it into an Oracle ARRAY on the
	    // connection at binding time.
	    m_data.m_row.setParameter (java.sql.Types.ARRAY, index, array);
        
	}

    public void setSTRUCT(int index, DALStruct struct) throws java.sql.SQLException
    {
	    checkStatementState();
	    // The DALStruct is stored as given; DALObject turns it into an Oracle STRUCT on the
	    // connection at binding time.
	    m_data.m_row.setParameter (java.sql.Types.STRUCT, index, struct);
        
	}

    public boolean execute() throws java.sql.SQLException
    {

	    checkStatementState();

	    String method = "execute() ";

	    m_data.m_txnType = 6; // execute transaction
	    m_data.m_row.setArrayFromVector();
	    Logger.dalTrace (method,"before :" + m_data.getStatementString());
	    // Unlike the query and update paths, execute also traces the row contents before posting.
	    Logger.dalTrace (method,"before :" + m_data.m_row.print());

	    Object response = DALUtil.postMessage(m_url,m_data);
	    Logger.dalTrace (method,"after");
        
	    // The response is decoded as the boolean result of execute.
	    return DALUtil.getBoolean (response);
	}
	public void setRowId(int index, java.sql.RowId rowId) throws SQLException {
		
	}
	public void setNString(int index, String value) throws SQLException {
		
	}
	public void setNCharacterStream(int index, Reader reader, long length)
		throws SQLException {
		
	}
	public void setNClob(int index, NClob clob) throws SQLException {
		
	}
	public void setClob(int index, Reader reader, long length) throws SQLException {
		
	}
	public void setBlob(int index, InputStream stream, long length)
		throws SQLException {
		
	}
	public void setNClob(int index, Reader reader, long length) throws SQLException {
		
	}
	public void setSQLXML(int index, SQLXML xml) throws SQLException {
		
	}
	public void setAsciiStream(int index, InputStream stream, long length)
		throws SQLException {
		
	}
	public void setBinaryStream(int index, InputStream stream, long length)
		throws SQLException {
		
	}
	public void setCharacterStream(int index, Reader reader, long length)
		throws SQLException {
		
	}
	public void setAsciiStream(int index, InputStream stream) throws SQLException {
		
	}
	public void setBinaryStream(int index, InputStream stream) throws SQLException {
		
	}
	public void setCharacterStream(int index, Reader reader) throws SQLException {
		
	}
	public void setNCharacterStream(int index, Reader reader) throws SQLException {
		
	}
	public void setClob(int index, Reader reader) throws SQLException {
		
	}
	public void setBlob(int index, InputStream stream) throws SQLException {
		
	}
	public void setNClob(int index, Reader reader) throws SQLException {
		
	}
}
