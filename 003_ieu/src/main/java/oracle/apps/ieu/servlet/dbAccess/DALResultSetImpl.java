/*
 * Holds a fixed list of rows and a cursor, and turns stored column values into whatever type the
 * caller asks for. The constructor fills m_rows once: it drains and closes a database result set,
 * or takes one row or an array of rows. After that nothing is added or removed. The movement
 * methods only change m_cursor. Every typed getter goes through value(), which finds the row under
 * the cursor, records wasNull, and hands the raw object to a static asXxx converter. The
 * converters are package-private and take no instance state. close() only sets a flag; from then
 * on reads and most moves throw, but the row list stays in place.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A result set held in memory, which the data access servlet sends back to
 * its client: either all the rows of a query (copied at once from the
 * database result set, column values converted as DALObject does), or the
 * one row of out-parameter values of a procedure call. It scrolls but is
 * read-only; values are converted on reading (numbers from text and back,
 * dates from their text form). Updates, streams and large objects are not
 * offered and throw DALUnimplementedException.
 */
public class DALResultSetImpl implements DALResultSet
{
    /**
     * Header text that is passed to VersionInfo.recordClassVersion along with this package name.
     */
    public static final String RCS_ID = "$Header: DALResultSetImpl.java noship $";
    /**
     * A static initializer with a public result, so the registration call runs exactly once, when
     * the class is first initialized. Nothing in this class reads the boolean afterwards.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess");

    /**
     * The identifier Java serialization checks when reading an instance back. Changing it makes
     * instances written with the old value unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Rows in query order, held as DALRow. Vector element i is the row at cursor position i+1.
     * Only the constructors add to it, so its size is fixed once construction ends.
     */
    private final Vector m_rows = new Vector();
    /** 0 before the first row, size()+1 after the last. */
    private int m_cursor = 0;
    /**
     * Set by every value read, including firstRowValue. A read that throws before reaching the row
     * leaves the previous setting in place.
     */
    private boolean m_wasNull = false;
    /**
     * Becomes true in close() and is never reset. checkOpen() tests it.
     */
    private boolean m_closed = false;
    /**
     * Only stored and returned by the fetch-size accessors; nothing else in this class reads it.
     */
    private int m_fetchSize = 0;

    /**
     * Builds a set with no rows. next() returns false at once, and every getter throws "no current
     * row".
     */
    public DALResultSetImpl()
    {
    }

    /**
     * @param source a database ResultSet (all its rows are read, and it is
     *               closed), a DALRow (one row) or an array of DALRow
     */
    public DALResultSetImpl(Object source) throws SQLException
    {
        // The branches are tested in order. A null source matches none of them and also passes the
        // final check, so it yields an empty set rather than an error.
        if (source instanceof ResultSet)
        {
            ResultSet rs = (ResultSet) source;
            try
            {
                // The metadata and column count are read once, before the loop, and handed to
                // every DALRow, rather than asked for again on each row.
                ResultSetMetaData md = rs.getMetaData();
                int columns = md.getColumnCount();
                while (rs.next())
                {
                    DALRow row = new DALRow();
                    row.processResultSet(rs, md, columns);
                    m_rows.addElement(row);
                }
            }
            finally
            {
                // Runs even if reading a row fails, so the database result set never stays open.
                // The exception still propagates, and no half-filled object is returned to the
                // caller.
                rs.close();
            }
        }
        else if (source instanceof DALRow)
        {
            // A single row, such as the out-parameter values of a call. The set then has exactly
            // one row.
            m_rows.addElement(source);
        }
        else if (source instanceof DALRow[])
        {
            // The array's rows are appended in array order, so rows[0] sits at cursor position 1.
            DALRow[] rows = (DALRow[]) source;
            for (int i = 0; i < rows.length; i++)
                m_rows.addElement(rows[i]);
        }
        else if (source != null)
        {
            // Any other kind of source is refused with the type's class name in the message,
            // rather than being stored as an unusable row.
            throw new DALIllegalCastException("DALResultSetImpl<init> " + source.getClass().getName());
        }
    }

    // ---- reading values ------------------------------------------------------------------

    private void checkOpen() throws SQLException
    {
        // Guards every value read, findColumn, and the moves next, previous, absolute, relative,
        // beforeFirst and afterLast. The isXxx queries, getRow and getRowCount skip it, so they
        // still answer after close().
        if (m_closed)
            throw new DALException("DALResultSetImpl: result set is closed");
    }

    /**
     * Maps the 1-based cursor to the 0-based Vector index. Cursor 3 reads element 2.
     */
    private DALRow currentRow() throws SQLException
    {
        checkOpen();
        // Cursor 0 means before the first row and size()+1 means after the last. Neither has a
        // row, so both are refused here instead of letting elementAt throw.
        if (m_cursor < 1 || m_cursor > m_rows.size())
            throw new DALException("DALResultSetImpl: no current row");
        return (DALRow) m_rows.elementAt(m_cursor - 1);
    }

    /**
     * Every getter taking a column index ends up here. The flag is updated before any conversion,
     * so wasNull() is right even if the following conversion throws.
     */
    private Object value(int columnIndex) throws SQLException
    {
        Object v = currentRow().getParameter(columnIndex);
        m_wasNull = v == null;
        return v;
    }

    /**
     * Column-name lookup is left entirely to DALRow.getParameter(String). This class adds no
     * matching rules of its own.
     */
    private Object value(String columnName) throws SQLException
    {
        Object v = currentRow().getParameter(columnName);
        m_wasNull = v == null;
        return v;
    }

    /** The value at an index of the first row, whatever the cursor; for out parameters. */
    Object firstRowValue(int index) throws SQLException
    {
        // Ignores m_cursor completely, so out-parameter values can be read without calling next()
        // first. The set must still be open and must hold at least one row.
        checkOpen();
        if (m_rows.isEmpty())
            throw new DALException("DALResultSetImpl: no row");
        Object v = ((DALRow) m_rows.elementAt(0)).getParameter(index);
        m_wasNull = v == null;
        return v;
    }

    /**
     * Any stored type is accepted. Numbers, dates and booleans come back in their own toString
     * form; null stays null.
     */
    static String asString(Object v)
    {
        return v == null ? null : v.toString();
    }

    /**
     * null maps to false, which matches the JDBC rule for SQL NULL. Numbers are truncated by
     * intValue() before the test, so 0.5 becomes 0 and gives false, while -2 gives true.
     */
    static boolean asBoolean(Object v)
    {
        if (v == null)
            return false;
        if (v instanceof Boolean)
            return ((Boolean) v).booleanValue();
        if (v instanceof Number)
            return ((Number) v).intValue() != 0;
        // The text is trimmed, and "true" and "Y" are matched ignoring case, so " y " is true. "1"
        // must match exactly, so "1.0" and "yes" are false.
        String s = v.toString().trim();
        return s.equalsIgnoreCase("true") || s.equalsIgnoreCase("Y") || s.equals("1");
    }

    /**
     * A Boolean becomes 1 or 0. Anything else is parsed from its trimmed text, so " 12.50 " gives
     * 12.50 with scale 2, and the trailing zero is kept.
     */
    static BigDecimal asBigDecimal(Object v) throws SQLException
    {
        if (v == null)
            return null;
        if (v instanceof BigDecimal)
            return (BigDecimal) v;
        if (v instanceof Boolean)
            return ((Boolean) v).booleanValue() ? BigDecimal.ONE : BigDecimal.ZERO;
        try
        {
            return new BigDecimal(v.toString().trim());
        }
        catch (NumberFormatException e)
        {
            // The NumberFormatException is replaced, so callers see only this class's exception
            // type, with the offending value in the message.
            throw new DALIllegalCastException("DALResultSetImpl: not a number: " + v);
        }
    }

    /**
     * null becomes Integer 0, so the primitive getters return 0 for SQL NULL; only wasNull() tells
     * the two apart. Number objects pass through unchanged, and the caller's xxxValue() narrows
     * them. Text is parsed through asBigDecimal.
     */
    static Number asNumber(Object v) throws SQLException
    {
        if (v == null)
            return Integer.valueOf(0);
        if (v instanceof Number)
            return (Number) v;
        return asBigDecimal(v);
    }

    /**
     * Timestamp is a subclass of java.util.Date, so it must be tested first. It is then returned
     * as is, keeping its nanoseconds; the Date branch would copy only the milliseconds.
     */
    static java.sql.Timestamp asTimestamp(Object v) throws SQLException
    {
        if (v == null)
            return null;
        if (v instanceof java.sql.Timestamp)
            return (java.sql.Timestamp) v;
        if (v instanceof java.util.Date)
            return new java.sql.Timestamp(((java.util.Date) v).getTime());
        String s = v.toString().trim();
        try
        {
            // Exactly ten characters is treated as a date-only yyyy-mm-dd text.
            // java.sql.Date.valueOf places it at local midnight.
            if (s.length() == 10)
                return new java.sql.Timestamp(java.sql.Date.valueOf(s).getTime());
            // Any other length must be a full timestamp text of the form yyyy-mm-dd hh:mm:ss with
            // an optional fraction. A date with one-digit month or day, being shorter than ten
            // characters, ends up here and is refused.
            return java.sql.Timestamp.valueOf(s);
        }
        catch (IllegalArgumentException e)
        {
            // Both valueOf calls throw IllegalArgumentException on malformed text. That is turned
            // into this class's cast exception carrying the original value.
            throw new DALIllegalCastException("DALResultSetImpl: not a date: " + v);
        }
    }

    static java.sql.Date asDate(Object v) throws SQLException
    {
        // The Date is built from the timestamp's full millisecond value, so any time of day is
        // carried along rather than cut off.
        java.sql.Timestamp t = asTimestamp(v);
        return t == null ? null : new java.sql.Date(t.getTime());
    }

    static java.sql.Time asTime(Object v) throws SQLException
    {
        // Date objects skip the text check and go straight through asTimestamp.
        if (v != null && !(v instanceof java.util.Date))
        {
            String s = v.toString().trim();
            // Only text shaped exactly like hh:mm:ss, eight characters with a colon at index 2
            // such as 07:30:00, is parsed as a bare time. Other text, including a full timestamp,
            // goes through asTimestamp, and the Time keeps that value's whole millisecond count.
            if (s.length() == 8 && s.charAt(2) == ':')
                return java.sql.Time.valueOf(s);
        }
        java.sql.Timestamp t = asTimestamp(v);
        return t == null ? null : new java.sql.Time(t.getTime());
    }

    /**
     * Reports only the most recent value read on this object, whichever getter or firstRowValue
     * made it. It is false before any read.
     */
    public boolean wasNull() throws SQLException { return m_wasNull; }

    /**
     * The plain and N-variants of the string getters behave identically: both use toString() on
     * the stored value.
     */
    public String getString(int i) throws SQLException { return asString(value(i)); }
    public String getString(String c) throws SQLException { return asString(value(c)); }
    public String getNString(int i) throws SQLException { return asString(value(i)); }
    public String getNString(String c) throws SQLException { return asString(value(c)); }
    /**
     * SQL NULL gives false. See asBoolean for which texts and numbers count as true.
     */
    public boolean getBoolean(int i) throws SQLException { return asBoolean(value(i)); }
    public boolean getBoolean(String c) throws SQLException { return asBoolean(value(c)); }
    /**
     * Narrowing follows Java's primitive rules: a stored 300 read as a byte gives 44, since 300 -
     * 256 = 44.
     */
    public byte getByte(int i) throws SQLException { return asNumber(value(i)).byteValue(); }
    public byte getByte(String c) throws SQLException { return asNumber(value(c)).byteValue(); }
    /**
     * Like getByte, a value outside the short range wraps around instead of raising an error.
     */
    public short getShort(int i) throws SQLException { return asNumber(value(i)).shortValue(); }
    public short getShort(String c) throws SQLException { return asNumber(value(c)).shortValue(); }
    /**
     * Text is parsed to BigDecimal and then truncated toward zero, so "3.9" gives 3 and "-3.9"
     * gives -3. NULL gives 0.
     */
    public int getInt(int i) throws SQLException { return asNumber(value(i)).intValue(); }
    public int getInt(String c) throws SQLException { return asNumber(value(c)).intValue(); }
    /**
     * A stored text that does not parse as a number throws the cast exception from asBigDecimal
     * rather than returning 0.
     */
    public long getLong(int i) throws SQLException { return asNumber(value(i)).longValue(); }
    public long getLong(String c) throws SQLException { return asNumber(value(c)).longValue(); }
    /**
     * Floating-point reads also pass through asNumber, so NULL gives 0.0 and texts are parsed as
     * decimals first.
     */
    public float getFloat(int i) throws SQLException { return asNumber(value(i)).floatValue(); }
    public float getFloat(String c) throws SQLException { return asNumber(value(c)).floatValue(); }
    public double getDouble(int i) throws SQLException { return asNumber(value(i)).doubleValue(); }
    public double getDouble(String c) throws SQLException { return asNumber(value(c)).doubleValue(); }
    /**
     * Unlike the primitive getters, these return null for SQL NULL, because asBigDecimal does not
     * map null to zero.
     */
    public BigDecimal getBigDecimal(int i) throws SQLException { return asBigDecimal(value(i)); }
    public BigDecimal getBigDecimal(String c) throws SQLException { return asBigDecimal(value(c)); }
    /**
     * Rounds half away from zero at the requested scale: 2.345 with scale 2 gives 2.35, and -2.345
     * gives -2.35. A larger scale only pads with zeros.
     */
    public BigDecimal getBigDecimal(int i, int scale) throws SQLException
    {
        BigDecimal b = asBigDecimal(value(i));
        return b == null ? null : b.setScale(scale, BigDecimal.ROUND_HALF_UP);
    }
    public BigDecimal getBigDecimal(String c, int scale) throws SQLException
    {
        BigDecimal b = asBigDecimal(value(c));
        return b == null ? null : b.setScale(scale, BigDecimal.ROUND_HALF_UP);
    }
    /**
     * Date and time reads go through asTimestamp, so they accept Timestamp, java.util.Date, or
     * text in the forms it parses.
     */
    public java.sql.Date getDate(int i) throws SQLException { return asDate(value(i)); }
    public java.sql.Date getDate(String c) throws SQLException { return asDate(value(c)); }
    /**
     * See asTime for which texts are read as a bare time and which go through the timestamp path.
     */
    public java.sql.Time getTime(int i) throws SQLException { return asTime(value(i)); }
    public java.sql.Time getTime(String c) throws SQLException { return asTime(value(c)); }
    /**
     * A stored Timestamp is returned as the same object, with its nanoseconds intact.
     */
    public java.sql.Timestamp getTimestamp(int i) throws SQLException { return asTimestamp(value(i)); }
    public java.sql.Timestamp getTimestamp(String c) throws SQLException { return asTimestamp(value(c)); }
    /**
     * Returns the stored object without any conversion. Its class is whatever DALRow produced.
     */
    public Object getObject(int i) throws SQLException { return value(i); }
    public Object getObject(String c) throws SQLException { return value(c); }

    /**
     * Column positions are taken from the first row only. An empty set therefore reports every
     * name as missing, even one that would exist.
     */
    public int findColumn(String columnName) throws SQLException
    {
        checkOpen();
        if (m_rows.isEmpty())
            throw new DALException("DALResultSetImpl: no column " + columnName);
        int index = ((DALRow) m_rows.elementAt(0)).findColumn(columnName);
        // DALRow.findColumn signals "not found" with a value of 0 or less, and only positive
        // 1-based indexes are passed back. For example, 0 becomes an exception here.
        if (index <= 0)
            throw new DALException("DALResultSetImpl: no column " + columnName);
        return index;
    }

    // ---- moving ------------------------------------------------------------------------

    public boolean next() throws SQLException
    {
        // The cursor stops at size()+1 and goes no further. With 3 rows the calls give true, true,
        // true, then false with the cursor at 4, and every later call stays at 4 and returns
        // false.
        checkOpen();
        if (m_cursor <= m_rows.size())
            m_cursor++;
        return m_cursor <= m_rows.size();
    }

    /**
     * Stops at 0, so calling this again before the first row changes nothing and keeps returning
     * false.
     */
    public boolean previous() throws SQLException
    {
        checkOpen();
        if (m_cursor > 0)
            m_cursor--;
        return m_cursor >= 1;
    }

    /**
     * Negative positions count back from the end. With 5 rows, -1 gives 5+1-1 = 5, the last row,
     * and -7 gives -1, which is clamped to 0. A position of 9 is clamped to 6, just after the last
     * row.
     */
    public boolean absolute(int row) throws SQLException
    {
        checkOpen();
        int n = m_rows.size();
        int target = row >= 0 ? row : n + 1 + row;
        if (target < 0)
            target = 0;
        if (target > n + 1)
            target = n + 1;
        m_cursor = target;
        // True only when the final position holds a row. The cursor still moves, to before-first
        // or after-last, when the result is false.
        return m_cursor >= 1 && m_cursor <= n;
    }

    /**
     * The target is floored at 0 before absolute() sees it. Otherwise cursor 2 moved by -3 would
     * become -1, which absolute() reads as "the last row". With the floor, it lands before the
     * first row and returns false.
     */
    public boolean relative(int rows) throws SQLException
    {
        checkOpen();
        return absolute(Math.max(0, m_cursor + rows));
    }

    /**
     * With no rows, first() leaves the cursor at 1, which is after-last, and last() sends it to 0.
     * Both return false.
     */
    public boolean first() throws SQLException { return absolute(1); }
    public boolean last() throws SQLException { return absolute(-1); }
    /**
     * Both set the position directly, with no bounds check needed: 0 and size()+1 are always valid
     * positions.
     */
    public void beforeFirst() throws SQLException { checkOpen(); m_cursor = 0; }
    public void afterLast() throws SQLException { checkOpen(); m_cursor = m_rows.size() + 1; }
    /**
     * These four answer false for an empty set, whatever the cursor. They also do not call
     * checkOpen(), so they still answer after close().
     */
    public boolean isBeforeFirst() throws SQLException { return !m_rows.isEmpty() && m_cursor == 0; }
    public boolean isAfterLast() throws SQLException { return !m_rows.isEmpty() && m_cursor > m_rows.size(); }
    public boolean isFirst() throws SQLException { return !m_rows.isEmpty() && m_cursor == 1; }
    public boolean isLast() throws SQLException { return !m_rows.isEmpty() && m_cursor == m_rows.size(); }
    /**
     * Gives the 1-based position only while the cursor is on a row. Before-first and after-last
     * both report 0.
     */
    public int getRow() throws SQLException { return m_cursor >= 1 && m_cursor <= m_rows.size() ? m_cursor : 0; }

    /** The number of rows held. */
    public int getRowCount() { return m_rows.size(); }

    /**
     * Only sets the flag; the rows are kept and the cursor is not reset. Reads, findColumn and
     * moves throw after this call, and there is no way to reopen the set.
     */
    public void close() throws SQLException { m_closed = true; }
    public boolean isClosed() throws SQLException { return m_closed; }

    /**
     * Only checks that the value is one of the three ResultSet constants. Nothing is stored, so
     * the set always moves the way it is told.
     */
    public void setFetchDirection(int direction) throws SQLException
    {
        if (direction != ResultSet.FETCH_FORWARD && direction != ResultSet.FETCH_REVERSE
            && direction != ResultSet.FETCH_UNKNOWN)
            throw new DALException("DALResultSetImpl: bad fetch direction " + direction);
    }
    /**
     * Always reports forward, whatever was passed to setFetchDirection.
     */
    public int getFetchDirection() throws SQLException { return ResultSet.FETCH_FORWARD; }
    /**
     * Any int is accepted, including negatives. The value is only echoed back by getFetchSize.
     */
    public void setFetchSize(int rows) throws SQLException { m_fetchSize = rows; }
    public int getFetchSize() throws SQLException { return m_fetchSize; }
    /**
     * The rows are a copy made at construction, so later database changes never appear, which
     * matches scroll-insensitive.
     */
    public int getType() throws SQLException { return ResultSet.TYPE_SCROLL_INSENSITIVE; }
    public int getConcurrency() throws SQLException { return ResultSet.CONCUR_READ_ONLY; }
    /**
     * Fixed value. close() is the only thing that ends this set, and no transaction is involved.
     */
    public int getHoldability() throws SQLException { return ResultSet.HOLD_CURSORS_OVER_COMMIT; }
    /**
     * No warnings are ever collected, so this is always null and clearWarnings has nothing to
     * clear.
     */
    public SQLWarning getWarnings() throws SQLException { return null; }
    public void clearWarnings() throws SQLException { }
    /** Held apart from any statement. */
    public Statement getStatement() throws SQLException { return null; }

    /**
     * The only object this can hand back is itself. The cast succeeds for this class,
     * DALResultSet, ResultSet and anything else it implements, and fails for any other type.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException
    {
        if (iface.isInstance(this))
            return iface.cast(this);
        throw new DALException("DALResultSetImpl: not a wrapper for " + iface.getName());
    }
    /**
     * Gives the same answer that unwrap() relies on, so a true result here means unwrap() will not
     * throw.
     */
    public boolean isWrapperFor(Class<?> iface) throws SQLException { return iface.isInstance(this); }

    // ---- not offered ----------------------------------------------------------------------

    public byte[] getBytes(int p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getBytes(int)>"); }
    /**
     * Every method from here on always throws DALUnimplementedException, naming itself in the
     * message. Binary, stream and character-stream reads are not offered, so values must be read
     * through the typed getters or getObject.
     */
    public java.io.InputStream getAsciiStream(int p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getAsciiStream(int)>"); }
    public java.io.InputStream getUnicodeStream(int p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getUnicodeStream(int)>"); }
    public java.io.InputStream getBinaryStream(int p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getBinaryStream(int)>"); }
    public byte[] getBytes(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getBytes(String)>"); }
    public java.io.InputStream getAsciiStream(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getAsciiStream(String)>"); }
    public java.io.InputStream getUnicodeStream(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getUnicodeStream(String)>"); }
    public java.io.InputStream getBinaryStream(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getBinaryStream(String)>"); }
    public java.lang.String getCursorName() throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getCursorName()>"); }
    /**
     * No metadata is available. Callers must know the column positions or names beforehand, and
     * findColumn is the only lookup offered.
     */
    public java.sql.ResultSetMetaData getMetaData() throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getMetaData()>"); }
    public java.io.Reader getCharacterStream(int p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getCharacterStream(int)>"); }
    public java.io.Reader getCharacterStream(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getCharacterStream(String)>"); }
    /**
     * The row-state queries throw instead of returning false, because the rows can never be
     * inserted, updated or deleted through this set.
     */
    public boolean rowUpdated() throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<rowUpdated()>"); }
    public boolean rowInserted() throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<rowInserted()>"); }
    public boolean rowDeleted() throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<rowDeleted()>"); }
    /**
     * Every update by column index throws, whatever the value type; the set is read-only, as
     * getConcurrency reports.
     */
    public void updateNull(int p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateNull(int)>"); }
    public void updateBoolean(int p1, boolean p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateBoolean(int,boolean)>"); }
    public void updateByte(int p1, byte p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateByte(int,byte)>"); }
    public void updateShort(int p1, short p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateShort(int,short)>"); }
    public void updateInt(int p1, int p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateInt(int,int)>"); }
    public void updateLong(int p1, long p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateLong(int,long)>"); }
    public void updateFloat(int p1, float p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateFloat(int,float)>"); }
    public void updateDouble(int p1, double p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateDouble(int,double)>"); }
    public void updateBigDecimal(int p1, java.math.BigDecimal p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateBigDecimal(int,BigDecimal)>"); }
    public void updateString(int p1, java.lang.String p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateString(int,String)>"); }
    public void updateBytes(int p1, byte[] p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateBytes(int,byte[])>"); }
    public void updateDate(int p1, java.sql.Date p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateDate(int,Date)>"); }
    public void updateTime(int p1, java.sql.Time p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateTime(int,Time)>"); }
    public void updateTimestamp(int p1, java.sql.Timestamp p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateTimestamp(int,Timestamp)>"); }
    public void updateAsciiStream(int p1, java.io.InputStream p2, int p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateAsciiStream(int,InputStream,int)>"); }
    public void updateBinaryStream(int p1, java.io.InputStream p2, int p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateBinaryStream(int,InputStream,int)>"); }
    public void updateCharacterStream(int p1, java.io.Reader p2, int p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateCharacterStream(int,Reader,int)>"); }
    public void updateObject(int p1, java.lang.Object p2, int p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateObject(int,Object,int)>"); }
    public void updateObject(int p1, java.lang.Object p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateObject(int,Object)>"); }
    /**
     * Updates by column name throw in the same way as those by index.
     */
    public void updateNull(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateNull(String)>"); }
    public void updateBoolean(java.lang.String p1, boolean p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateBoolean(String,boolean)>"); }
    public void updateByte(java.lang.String p1, byte p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateByte(String,byte)>"); }
    public void updateShort(java.lang.String p1, short p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateShort(String,short)>"); }
    public void updateInt(java.lang.String p1, int p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateInt(String,int)>"); }
    public void updateLong(java.lang.String p1, long p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateLong(String,long)>"); }
    public void updateFloat(java.lang.String p1, float p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateFloat(String,float)>"); }
    public void updateDouble(java.lang.String p1, double p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateDouble(String,double)>"); }
    public void updateBigDecimal(java.lang.String p1, java.math.BigDecimal p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateBigDecimal(String,BigDecimal)>"); }
    public void updateString(java.lang.String p1, java.lang.String p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateString(String,String)>"); }
    public void updateBytes(java.lang.String p1, byte[] p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateBytes(String,byte[])>"); }
    public void updateDate(java.lang.String p1, java.sql.Date p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateDate(String,Date)>"); }
    public void updateTime(java.lang.String p1, java.sql.Time p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateTime(String,Time)>"); }
    public void updateTimestamp(java.lang.String p1, java.sql.Timestamp p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateTimestamp(String,Timestamp)>"); }
    public void updateAsciiStream(java.lang.String p1, java.io.InputStream p2, int p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateAsciiStream(String,InputStream,int)>"); }
    public void updateBinaryStream(java.lang.String p1, java.io.InputStream p2, int p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateBinaryStream(String,InputStream,int)>"); }
    public void updateCharacterStream(java.lang.String p1, java.io.Reader p2, int p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateCharacterStream(String,Reader,int)>"); }
    public void updateObject(java.lang.String p1, java.lang.Object p2, int p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateObject(String,Object,int)>"); }
    public void updateObject(java.lang.String p1, java.lang.Object p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateObject(String,Object)>"); }
    /**
     * Inserting, changing, deleting, refreshing and moving to the insert row all throw. m_rows
     * only changes in the constructors.
     */
    public void insertRow() throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<insertRow()>"); }
    public void updateRow() throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateRow()>"); }
    public void deleteRow() throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<deleteRow()>"); }
    public void refreshRow() throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<refreshRow()>"); }
    public void cancelRowUpdates() throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<cancelRowUpdates()>"); }
    public void moveToInsertRow() throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<moveToInsertRow()>"); }
    public void moveToCurrentRow() throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<moveToCurrentRow()>"); }
    /**
     * Type-map reads are not offered. Plain getObject returns the stored value unconverted.
     */
    public java.lang.Object getObject(int p1, java.util.Map<java.lang.String, java.lang.Class<?>> p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getObject(int,Map<String,Class<?>>)>"); }
    /**
     * Ref, Blob, Clob and Array reads all throw. A value stored as one of these types can still be
     * read unconverted through getObject.
     */
    public java.sql.Ref getRef(int p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getRef(int)>"); }
    public java.sql.Blob getBlob(int p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getBlob(int)>"); }
    public java.sql.Clob getClob(int p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getClob(int)>"); }
    public java.sql.Array getArray(int p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getArray(int)>"); }
    public java.lang.Object getObject(java.lang.String p1, java.util.Map<java.lang.String, java.lang.Class<?>> p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getObject(String,Map<String,Class<?>>)>"); }
    public java.sql.Ref getRef(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getRef(String)>"); }
    public java.sql.Blob getBlob(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getBlob(String)>"); }
    public java.sql.Clob getClob(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getClob(String)>"); }
    public java.sql.Array getArray(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getArray(String)>"); }
    /**
     * The Calendar variants throw. The plain date, time and timestamp getters convert in the JVM's
     * local time zone.
     */
    public java.sql.Date getDate(int p1, java.util.Calendar p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getDate(int,Calendar)>"); }
    public java.sql.Date getDate(java.lang.String p1, java.util.Calendar p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getDate(String,Calendar)>"); }
    public java.sql.Time getTime(int p1, java.util.Calendar p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getTime(int,Calendar)>"); }
    public java.sql.Time getTime(java.lang.String p1, java.util.Calendar p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getTime(String,Calendar)>"); }
    public java.sql.Timestamp getTimestamp(int p1, java.util.Calendar p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getTimestamp(int,Calendar)>"); }
    public java.sql.Timestamp getTimestamp(java.lang.String p1, java.util.Calendar p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getTimestamp(String,Calendar)>"); }
    /**
     * URL reads throw. getString returns the stored text unconverted.
     */
    public java.net.URL getURL(int p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getURL(int)>"); }
    public java.net.URL getURL(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getURL(String)>"); }
    public void updateRef(int p1, java.sql.Ref p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateRef(int,Ref)>"); }
    public void updateRef(java.lang.String p1, java.sql.Ref p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateRef(String,Ref)>"); }
    public void updateBlob(int p1, java.sql.Blob p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateBlob(int,Blob)>"); }
    public void updateBlob(java.lang.String p1, java.sql.Blob p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateBlob(String,Blob)>"); }
    public void updateClob(int p1, java.sql.Clob p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateClob(int,Clob)>"); }
    public void updateClob(java.lang.String p1, java.sql.Clob p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateClob(String,Clob)>"); }
    public void updateArray(int p1, java.sql.Array p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateArray(int,Array)>"); }
    public void updateArray(java.lang.String p1, java.sql.Array p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateArray(String,Array)>"); }
    /**
     * Row identifiers are not offered, either to read or to set.
     */
    public java.sql.RowId getRowId(int p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getRowId(int)>"); }
    public java.sql.RowId getRowId(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getRowId(String)>"); }
    public void updateRowId(int p1, java.sql.RowId p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateRowId(int,RowId)>"); }
    public void updateRowId(java.lang.String p1, java.sql.RowId p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateRowId(String,RowId)>"); }
    public void updateNString(int p1, java.lang.String p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateNString(int,String)>"); }
    public void updateNString(java.lang.String p1, java.lang.String p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateNString(String,String)>"); }
    public void updateNClob(int p1, java.sql.NClob p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateNClob(int,NClob)>"); }
    public void updateNClob(java.lang.String p1, java.sql.NClob p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateNClob(String,NClob)>"); }
    /**
     * National-character large objects throw. getNString reads a national-character value as an
     * ordinary string.
     */
    public java.sql.NClob getNClob(int p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getNClob(int)>"); }
    public java.sql.NClob getNClob(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getNClob(String)>"); }
    /**
     * XML values are not offered, either to read or to write.
     */
    public java.sql.SQLXML getSQLXML(int p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getSQLXML(int)>"); }
    public java.sql.SQLXML getSQLXML(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getSQLXML(String)>"); }
    public void updateSQLXML(int p1, java.sql.SQLXML p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateSQLXML(int,SQLXML)>"); }
    public void updateSQLXML(java.lang.String p1, java.sql.SQLXML p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateSQLXML(String,SQLXML)>"); }
    /**
     * National-character streams throw, for both reading and updating.
     */
    public java.io.Reader getNCharacterStream(int p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getNCharacterStream(int)>"); }
    public java.io.Reader getNCharacterStream(java.lang.String p1) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getNCharacterStream(String)>"); }
    /**
     * The long-length and length-less stream updates throw just like the int-length forms above.
     */
    public void updateNCharacterStream(int p1, java.io.Reader p2, long p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateNCharacterStream(int,Reader,long)>"); }
    public void updateNCharacterStream(java.lang.String p1, java.io.Reader p2, long p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateNCharacterStream(String,Reader,long)>"); }
    public void updateAsciiStream(int p1, java.io.InputStream p2, long p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateAsciiStream(int,InputStream,long)>"); }
    public void updateBinaryStream(int p1, java.io.InputStream p2, long p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateBinaryStream(int,InputStream,long)>"); }
    public void updateCharacterStream(int p1, java.io.Reader p2, long p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateCharacterStream(int,Reader,long)>"); }
    public void updateAsciiStream(java.lang.String p1, java.io.InputStream p2, long p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateAsciiStream(String,InputStream,long)>"); }
    public void updateBinaryStream(java.lang.String p1, java.io.InputStream p2, long p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateBinaryStream(String,InputStream,long)>"); }
    public void updateCharacterStream(java.lang.String p1, java.io.Reader p2, long p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateCharacterStream(String,Reader,long)>"); }
    /**
     * Large-object updates from streams or readers throw, with or without a length.
     */
    public void updateBlob(int p1, java.io.InputStream p2, long p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateBlob(int,InputStream,long)>"); }
    public void updateBlob(java.lang.String p1, java.io.InputStream p2, long p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateBlob(String,InputStream,long)>"); }
    public void updateClob(int p1, java.io.Reader p2, long p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateClob(int,Reader,long)>"); }
    public void updateClob(java.lang.String p1, java.io.Reader p2, long p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateClob(String,Reader,long)>"); }
    public void updateNClob(int p1, java.io.Reader p2, long p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateNClob(int,Reader,long)>"); }
    public void updateNClob(java.lang.String p1, java.io.Reader p2, long p3) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateNClob(String,Reader,long)>"); }
    public void updateNCharacterStream(int p1, java.io.Reader p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateNCharacterStream(int,Reader)>"); }
    public void updateNCharacterStream(java.lang.String p1, java.io.Reader p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateNCharacterStream(String,Reader)>"); }
    public void updateAsciiStream(int p1, java.io.InputStream p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateAsciiStream(int,InputStream)>"); }
    public void updateBinaryStream(int p1, java.io.InputStream p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateBinaryStream(int,InputStream)>"); }
    public void updateCharacterStream(int p1, java.io.Reader p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateCharacterStream(int,Reader)>"); }
    public void updateAsciiStream(java.lang.String p1, java.io.InputStream p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateAsciiStream(String,InputStream)>"); }
    public void updateBinaryStream(java.lang.String p1, java.io.InputStream p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateBinaryStream(String,InputStream)>"); }
    public void updateCharacterStream(java.lang.String p1, java.io.Reader p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateCharacterStream(String,Reader)>"); }
    public void updateBlob(int p1, java.io.InputStream p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateBlob(int,InputStream)>"); }
    public void updateBlob(java.lang.String p1, java.io.InputStream p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateBlob(String,InputStream)>"); }
    public void updateClob(int p1, java.io.Reader p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateClob(int,Reader)>"); }
    public void updateClob(java.lang.String p1, java.io.Reader p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateClob(String,Reader)>"); }
    public void updateNClob(int p1, java.io.Reader p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateNClob(int,Reader)>"); }
    public void updateNClob(java.lang.String p1, java.io.Reader p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<updateNClob(String,Reader)>"); }
    /**
     * Typed getObject is not offered. Use the specific getter for the wanted type, or plain
     * getObject.
     */
    public <T> T getObject(int p1, java.lang.Class<T> p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getObject(int,Class<T>)>"); }
    public <T> T getObject(java.lang.String p1, java.lang.Class<T> p2) throws java.sql.SQLException { throw new DALUnimplementedException("DALResultSetImpl<getObject(String,Class<T>)>"); }
}
