/*
 * Runs a stored procedure call by posting it to the URL the statement was made with, reusing the
 * parameter row and the state check it inherits from DALPreparedStatementImpl. Callers set in
 * parameters and register out parameters by index, call execute or executeUpdate, then read out
 * values with the index getters. Every getter goes through out(), which needs the first entry of
 * m_resultSetArray to be a DALResultSetImpl and records nullness for wasNull. All name-based,
 * stream, calendar and large-object members throw at once.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.math.BigDecimal;
import java.net.URL;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.Logger;

/**
 * A procedure call run by the data access servlet. Parameters are recorded
 * like those of a prepared statement; out parameters are registered with
 * their SQL type (and, for arrays and objects, the database type name).
 * execute and executeUpdate post the call; the reply carries one row with
 * the values of the out parameters, which the getters read by parameter
 * index. Named parameters, streams and large objects are not offered and
 * throw DALUnimplementedException.
 */
public class DALCallableStatementImpl extends DALPreparedStatementImpl implements CallableStatement
{
    /**
     * Version header text, recorded when the class loads through RCS_ID_RECORDED.
     */
    public static final String RCS_ID = "$Header: DALCallableStatementImpl.java noship $";
    /**
     * Evaluated during class initialization, so loading the class records RCS_ID with VersionInfo;
     * the boolean keeps the result.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess");

    /** The parameter kind of an out parameter in a DALObject. */
    private static final int OUT_PARAMETER = 1;

    /**
     * Set by each out() call, so it describes only the latest getter; false until a getter has
     * run.
     */
    private boolean m_wasNull = false;

    /**
     * Hands the URL and SQL to DALPreparedStatementImpl; this class posts only in execute and
     * executeUpdate.
     */
    public DALCallableStatementImpl(URL url, String sql)
    {
        super(url, sql);
    }

    /**
     * The state check runs first, so a statement in a bad state fails before anything is posted;
     * the boolean result is whatever DALUtil.setBooleanResponse makes of the reply, given this
     * statement.
     */
    public boolean execute() throws SQLException
    {
        checkStatementState();
        m_data.m_txnType = 9; // procedure call, execute
        // The row is prepared with setArrayFromVector just before m_data is posted, so in
        // parameters and out registrations made after this point are not part of this post.
        m_data.m_row.setArrayFromVector();
        Logger.dalTrace("execute() ", "before :" + m_data.getStatementString());
        // The two trace lines bracket the post, the first with the statement text, so the trace
        // shows whether postMessage returned.
        Object response = DALUtil.postMessage(m_url, m_data);
        Logger.dalTrace("execute() ", "after");
        return DALUtil.setBooleanResponse(response, this);
    }

    /**
     * Same steps as execute with the update transaction type; the count comes from
     * DALUtil.setIntResponse.
     */
    public int executeUpdate() throws SQLException
    {
        checkStatementState();
        m_data.m_txnType = 8; // procedure call, update
        m_data.m_row.setArrayFromVector();
        Logger.dalTrace("executeUpdate() ", "before :" + m_data.getStatementString());
        Object response = DALUtil.postMessage(m_url, m_data);
        Logger.dalTrace("executeUpdate() ", "after");
        return DALUtil.setIntResponse(response, this);
    }

    // ---- out parameters ----------------------------------------------------------------

    public void registerOutParameter(int index, int sqlType) throws SQLException
    {
        // setParameter takes the SQL type before the index, the reverse of this method's
        // arguments. This form passes no type name, scale 0 and the length -1.
        m_data.m_row.setParameter(sqlType, index, null, OUT_PARAMETER, 0, -1);
    }

    public void registerOutParameter(int index, int sqlType, int scale) throws SQLException
    {
        // Differs from the two-argument form only in passing the caller's scale.
        m_data.m_row.setParameter(sqlType, index, null, OUT_PARAMETER, scale, -1);
    }

    /** For ARRAY and STRUCT parameters, typeName is the database type. */
    public void registerOutParameter(int index, int sqlType, String typeName) throws SQLException
    {
        // Uses the four-argument setParameter, which takes a type name but no scale or length.
        m_data.m_row.setParameter(sqlType, index, typeName, OUT_PARAMETER);
    }

    /** An out parameter with a scale and a maximum length (for text). */
    public void registerOutParameter(int index, int sqlType, int scale, int maxLength)
        throws SQLException
    {
        // The only registration that passes a caller's maximum length instead of -1.
        m_data.m_row.setParameter(sqlType, index, null, OUT_PARAMETER, scale, maxLength);
    }

    /** An in parameter holding a collection, sent as a database array. */
    public void setARRAY(int index, DALArray array) throws SQLException
    {
        // Uses the three-argument setParameter with Types.ARRAY and no parameter kind, the same
        // call shape setSTRUCT uses with Types.STRUCT.
        m_data.m_row.setParameter(Types.ARRAY, index, array);
    }

    /** An in parameter holding an object, sent as a database object. */
    public void setSTRUCT(int index, DALStruct struct) throws SQLException
    {
        m_data.m_row.setParameter(Types.STRUCT, index, struct);
    }

    /**
     * Central read path for every out getter: it checks that the call has run, fetches the value
     * at index from the first row of the first result set, and records its nullness before any
     * conversion.
     */
    private Object out(int index) throws SQLException
    {
        // A null or empty array, or a first entry that is no DALResultSetImpl, makes every getter
        // throw DALException with the not-run message.
        if (m_resultSetArray == null || m_resultSetArray.length == 0
            || !(m_resultSetArray[0] instanceof DALResultSetImpl))
            throw new DALException("DALCallableStatementImpl: the call has not been run");
        Object v = ((DALResultSetImpl) m_resultSetArray[0]).firstRowValue(index);
        // Recorded here, before the caller's conversion, so wasNull still tells a null apart even
        // when that conversion then throws.
        m_wasNull = v == null;
        return v;
    }

    /**
     * A null out value comes back as null; any value that is not a DALArray throws
     * DALIllegalCastException naming its class.
     */
    public DALArray getARRAY(int index) throws SQLException
    {
        Object v = out(index);
        if (v != null && !(v instanceof DALArray))
            throw new DALIllegalCastException("DALCallableStatementImpl<getARRAY> " + v.getClass().getName());
        return (DALArray) v;
    }

    /**
     * Same null and type checks as getARRAY, against DALStruct.
     */
    public DALStruct getSTRUCT(int index) throws SQLException
    {
        Object v = out(index);
        if (v != null && !(v instanceof DALStruct))
            throw new DALIllegalCastException("DALCallableStatementImpl<getSTRUCT> " + v.getClass().getName());
        return (DALStruct) v;
    }

    public boolean wasNull() throws SQLException { return m_wasNull; }
    /**
     * The String and NString getters share one conversion, asString, so national character values
     * read the same way.
     */
    public String getString(int i) throws SQLException { return DALResultSetImpl.asString(out(i)); }
    public String getNString(int i) throws SQLException { return DALResultSetImpl.asString(out(i)); }
    /**
     * asBoolean decides the truth value; wasNull still tells a null apart from false.
     */
    public boolean getBoolean(int i) throws SQLException { return DALResultSetImpl.asBoolean(out(i)); }
    /**
     * Each numeric getter narrows the number from asNumber with the matching value method. For
     * standard Number types, values out of range wrap and fractions are cut: 300 read with getByte
     * gives 44, and 2.9 read with getInt gives 2.
     */
    public byte getByte(int i) throws SQLException { return DALResultSetImpl.asNumber(out(i)).byteValue(); }
    public short getShort(int i) throws SQLException { return DALResultSetImpl.asNumber(out(i)).shortValue(); }
    public int getInt(int i) throws SQLException { return DALResultSetImpl.asNumber(out(i)).intValue(); }
    public long getLong(int i) throws SQLException { return DALResultSetImpl.asNumber(out(i)).longValue(); }
    public float getFloat(int i) throws SQLException { return DALResultSetImpl.asNumber(out(i)).floatValue(); }
    public double getDouble(int i) throws SQLException { return DALResultSetImpl.asNumber(out(i)).doubleValue(); }
    /**
     * The plain form returns asBigDecimal's result with its scale untouched.
     */
    public BigDecimal getBigDecimal(int i) throws SQLException { return DALResultSetImpl.asBigDecimal(out(i)); }
    /**
     * A null value stays null; otherwise setScale rounds half up, so 2.345 with scale 2 gives 2.35
     * and 2.344 gives 2.34.
     */
    public BigDecimal getBigDecimal(int i, int scale) throws SQLException
    {
        BigDecimal b = DALResultSetImpl.asBigDecimal(out(i));
        return b == null ? null : b.setScale(scale, BigDecimal.ROUND_HALF_UP);
    }
    /**
     * Date, time and timestamp go through DALResultSetImpl's converters with no Calendar; the
     * Calendar variants below are not offered.
     */
    public java.sql.Date getDate(int i) throws SQLException { return DALResultSetImpl.asDate(out(i)); }
    public java.sql.Time getTime(int i) throws SQLException { return DALResultSetImpl.asTime(out(i)); }
    public java.sql.Timestamp getTimestamp(int i) throws SQLException { return DALResultSetImpl.asTimestamp(out(i)); }
    /**
     * Returns the raw out value with no conversion, so it may be a DALArray, a DALStruct or
     * whatever else firstRowValue holds.
     */
    public Object getObject(int i) throws SQLException { return out(i); }

    // ---- not offered ----------------------------------------------------------------------

    public byte[] getBytes(int p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getBytes(int)>"); }
    /**
     * Every method from here on throws DALUnimplementedException at once, with a message naming
     * the class and the method's signature, so a log shows exactly which call was tried.
     */
    public java.lang.Object getObject(int p1, java.util.Map<java.lang.String, java.lang.Class<?>> p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getObject(int,Map<String,Class<?>>)>"); }
    /**
     * The Ref, Blob, Clob and Array getters throw even for a registered out parameter; getARRAY is
     * the way to read a database array.
     */
    public java.sql.Ref getRef(int p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getRef(int)>"); }
    public java.sql.Blob getBlob(int p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getBlob(int)>"); }
    public java.sql.Clob getClob(int p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getClob(int)>"); }
    public java.sql.Array getArray(int p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getArray(int)>"); }
    /**
     * Only the Calendar-free getDate, getTime and getTimestamp read values; these three throw
     * whatever the index.
     */
    public java.sql.Date getDate(int p1, java.util.Calendar p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getDate(int,Calendar)>"); }
    public java.sql.Time getTime(int p1, java.util.Calendar p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getTime(int,Calendar)>"); }
    public java.sql.Timestamp getTimestamp(int p1, java.util.Calendar p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getTimestamp(int,Calendar)>"); }
    /**
     * Out parameters can be registered only by index; every name-based registration throws before
     * touching the row.
     */
    public void registerOutParameter(java.lang.String p1, int p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<registerOutParameter(String,int)>"); }
    public void registerOutParameter(java.lang.String p1, int p2, int p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<registerOutParameter(String,int,int)>"); }
    public void registerOutParameter(java.lang.String p1, int p2, java.lang.String p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<registerOutParameter(String,int,String)>"); }
    /**
     * getURL is not offered by index either, unlike the other scalar getters.
     */
    public java.net.URL getURL(int p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getURL(int)>"); }
    /**
     * Name-based setters throw for every type, so in parameters must be set through the index
     * setters.
     */
    public void setURL(java.lang.String p1, java.net.URL p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setURL(String,URL)>"); }
    public void setNull(java.lang.String p1, int p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setNull(String,int)>"); }
    public void setBoolean(java.lang.String p1, boolean p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setBoolean(String,boolean)>"); }
    public void setByte(java.lang.String p1, byte p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setByte(String,byte)>"); }
    public void setShort(java.lang.String p1, short p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setShort(String,short)>"); }
    public void setInt(java.lang.String p1, int p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setInt(String,int)>"); }
    public void setLong(java.lang.String p1, long p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setLong(String,long)>"); }
    public void setFloat(java.lang.String p1, float p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setFloat(String,float)>"); }
    public void setDouble(java.lang.String p1, double p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setDouble(String,double)>"); }
    public void setBigDecimal(java.lang.String p1, java.math.BigDecimal p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setBigDecimal(String,BigDecimal)>"); }
    public void setString(java.lang.String p1, java.lang.String p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setString(String,String)>"); }
    public void setBytes(java.lang.String p1, byte[] p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setBytes(String,byte[])>"); }
    public void setDate(java.lang.String p1, java.sql.Date p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setDate(String,Date)>"); }
    public void setTime(java.lang.String p1, java.sql.Time p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setTime(String,Time)>"); }
    public void setTimestamp(java.lang.String p1, java.sql.Timestamp p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setTimestamp(String,Timestamp)>"); }
    /**
     * The stream setters throw whatever their length type: the int-length forms here and the long
     * and no-length forms further down alike.
     */
    public void setAsciiStream(java.lang.String p1, java.io.InputStream p2, int p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setAsciiStream(String,InputStream,int)>"); }
    public void setBinaryStream(java.lang.String p1, java.io.InputStream p2, int p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setBinaryStream(String,InputStream,int)>"); }
    /**
     * setObject by name throws in all three forms, including the typed and scaled ones.
     */
    public void setObject(java.lang.String p1, java.lang.Object p2, int p3, int p4) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setObject(String,Object,int,int)>"); }
    public void setObject(java.lang.String p1, java.lang.Object p2, int p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setObject(String,Object,int)>"); }
    public void setObject(java.lang.String p1, java.lang.Object p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setObject(String,Object)>"); }
    public void setCharacterStream(java.lang.String p1, java.io.Reader p2, int p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setCharacterStream(String,Reader,int)>"); }
    /**
     * The Calendar-taking setters by name throw like the plain ones.
     */
    public void setDate(java.lang.String p1, java.sql.Date p2, java.util.Calendar p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setDate(String,Date,Calendar)>"); }
    public void setTime(java.lang.String p1, java.sql.Time p2, java.util.Calendar p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setTime(String,Time,Calendar)>"); }
    public void setTimestamp(java.lang.String p1, java.sql.Timestamp p2, java.util.Calendar p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setTimestamp(String,Timestamp,Calendar)>"); }
    public void setNull(java.lang.String p1, int p2, java.lang.String p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setNull(String,int,String)>"); }
    /**
     * Name-based getters throw for every type; out values are read only through the index getters
     * above.
     */
    public java.lang.String getString(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getString(String)>"); }
    public boolean getBoolean(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getBoolean(String)>"); }
    public byte getByte(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getByte(String)>"); }
    public short getShort(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getShort(String)>"); }
    public int getInt(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getInt(String)>"); }
    public long getLong(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getLong(String)>"); }
    public float getFloat(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getFloat(String)>"); }
    public double getDouble(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getDouble(String)>"); }
    public byte[] getBytes(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getBytes(String)>"); }
    public java.sql.Date getDate(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getDate(String)>"); }
    public java.sql.Time getTime(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getTime(String)>"); }
    public java.sql.Timestamp getTimestamp(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getTimestamp(String)>"); }
    /**
     * getObject(String) throws, while getObject(int) returns the raw value.
     */
    public java.lang.Object getObject(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getObject(String)>"); }
    public java.math.BigDecimal getBigDecimal(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getBigDecimal(String)>"); }
    public java.lang.Object getObject(java.lang.String p1, java.util.Map<java.lang.String, java.lang.Class<?>> p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getObject(String,Map<String,Class<?>>)>"); }
    public java.sql.Ref getRef(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getRef(String)>"); }
    public java.sql.Blob getBlob(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getBlob(String)>"); }
    public java.sql.Clob getClob(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getClob(String)>"); }
    public java.sql.Array getArray(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getArray(String)>"); }
    public java.sql.Date getDate(java.lang.String p1, java.util.Calendar p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getDate(String,Calendar)>"); }
    public java.sql.Time getTime(java.lang.String p1, java.util.Calendar p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getTime(String,Calendar)>"); }
    public java.sql.Timestamp getTimestamp(java.lang.String p1, java.util.Calendar p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getTimestamp(String,Calendar)>"); }
    public java.net.URL getURL(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getURL(String)>"); }
    /**
     * Row ids are not offered, by index or by name, for reading or for setting.
     */
    public java.sql.RowId getRowId(int p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getRowId(int)>"); }
    public java.sql.RowId getRowId(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getRowId(String)>"); }
    public void setRowId(java.lang.String p1, java.sql.RowId p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setRowId(String,RowId)>"); }
    /**
     * National character and NClob setters by name throw; reading an NCHAR out value works through
     * getNString(int).
     */
    public void setNString(java.lang.String p1, java.lang.String p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setNString(String,String)>"); }
    public void setNCharacterStream(java.lang.String p1, java.io.Reader p2, long p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setNCharacterStream(String,Reader,long)>"); }
    public void setNClob(java.lang.String p1, java.sql.NClob p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setNClob(String,NClob)>"); }
    public void setClob(java.lang.String p1, java.io.Reader p2, long p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setClob(String,Reader,long)>"); }
    public void setBlob(java.lang.String p1, java.io.InputStream p2, long p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setBlob(String,InputStream,long)>"); }
    public void setNClob(java.lang.String p1, java.io.Reader p2, long p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setNClob(String,Reader,long)>"); }
    /**
     * NClob and SQLXML values cannot be read by index or by name.
     */
    public java.sql.NClob getNClob(int p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getNClob(int)>"); }
    public java.sql.NClob getNClob(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getNClob(String)>"); }
    public void setSQLXML(java.lang.String p1, java.sql.SQLXML p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setSQLXML(String,SQLXML)>"); }
    public java.sql.SQLXML getSQLXML(int p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getSQLXML(int)>"); }
    public java.sql.SQLXML getSQLXML(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getSQLXML(String)>"); }
    public java.lang.String getNString(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getNString(String)>"); }
    /**
     * Character streams cannot be read; getString(int) is the reader-free way to get text out.
     */
    public java.io.Reader getNCharacterStream(int p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getNCharacterStream(int)>"); }
    public java.io.Reader getNCharacterStream(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getNCharacterStream(String)>"); }
    public java.io.Reader getCharacterStream(int p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getCharacterStream(int)>"); }
    public java.io.Reader getCharacterStream(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getCharacterStream(String)>"); }
    /**
     * The Blob and Clob setters by name throw in their object, stream and reader forms.
     */
    public void setBlob(java.lang.String p1, java.sql.Blob p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setBlob(String,Blob)>"); }
    public void setClob(java.lang.String p1, java.sql.Clob p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setClob(String,Clob)>"); }
    public void setAsciiStream(java.lang.String p1, java.io.InputStream p2, long p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setAsciiStream(String,InputStream,long)>"); }
    public void setBinaryStream(java.lang.String p1, java.io.InputStream p2, long p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setBinaryStream(String,InputStream,long)>"); }
    public void setCharacterStream(java.lang.String p1, java.io.Reader p2, long p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setCharacterStream(String,Reader,long)>"); }
    /**
     * The no-length stream setters by name throw like the sized ones above.
     */
    public void setAsciiStream(java.lang.String p1, java.io.InputStream p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setAsciiStream(String,InputStream)>"); }
    public void setBinaryStream(java.lang.String p1, java.io.InputStream p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setBinaryStream(String,InputStream)>"); }
    public void setCharacterStream(java.lang.String p1, java.io.Reader p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setCharacterStream(String,Reader)>"); }
    public void setNCharacterStream(java.lang.String p1, java.io.Reader p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setNCharacterStream(String,Reader)>"); }
    public void setClob(java.lang.String p1, java.io.Reader p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setClob(String,Reader)>"); }
    public void setBlob(java.lang.String p1, java.io.InputStream p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setBlob(String,InputStream)>"); }
    public void setNClob(java.lang.String p1, java.io.Reader p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<setNClob(String,Reader)>"); }
    /**
     * The typed getObject forms throw for both index and name, so a caller wanting a type must use
     * getObject(int) and convert, or use a typed getter such as getARRAY.
     */
    public <T> T getObject(int p1, java.lang.Class<T> p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getObject(int,Class<T>)>"); }
    public <T> T getObject(java.lang.String p1, java.lang.Class<T> p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALCallableStatementImpl<getObject(String,Class<T>)>"); }
}
