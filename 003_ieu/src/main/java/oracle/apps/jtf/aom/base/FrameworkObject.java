/*
 * Maps one table row to a Java object: column values travel between subclass fields and the
 * database as a Hashtable built by export and read by populate. The class's BeanInfo names the
 * table and supplies the ordered column and key lists that shape each statement. save and delete
 * build the SQL text and a matching bind array, then hand both to execute, which runs them on the
 * transaction scope's connection. fromRow goes the other way, filling a fresh instance from a
 * result set. mLoadState and mModified decide which statement runs, if any.
 */
package oracle.apps.jtf.aom.base;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.FrameworkException;

/**
 * A row of a table as a Java object. Subclasses hold one field per column and exchange them
 * as a Hashtable (export / populate); the class's BeanInfo names the table, the columns and
 * the key. save() inserts a new object or updates a loaded one, delete() removes its row, all
 * on the connection of the current transaction scope.
 */
public class FrameworkObject {

    /** Created in memory, not yet stored. */
    public static final int STATE_NEW = 0;
    /** Read from or written to the database. */
    public static final int STATE_LOADED = 1;
    /** Deleted: the object no longer takes changes. */
    public static final int STATE_DELETED = 3;

    /**
     * Moves from NEW to LOADED after a successful save or fromRow, and to DELETED after delete;
     * clean puts it back to NEW.
     */
    private int mLoadState = STATE_NEW;
    /**
     * In this class only setModified sets it to true; save skips the update of a loaded object
     * while it is false.
     */
    private boolean mModified;
    private Object mOwner;

    public FrameworkObject() {
    }

    /**
     * An object that belongs to owner (e.g. the object it was loaded through).
     */
    public FrameworkObject(Object owner) {
        mOwner = owner;
    }

    public Object getOwner() {
        return mOwner;
    }

    public int getLoadState() {
        return mLoadState;
    }

    void setLoadState(int state) {
        mLoadState = state;
    }

    public boolean isModified() {
        return mModified;
    }

    public void setModified(boolean flag) {
        mModified = flag;
    }

    /**
     * The column values of the object; subclasses add theirs.
     */
    public Hashtable export() {
        return new Hashtable();
    }

    /**
     * Takes column values; subclasses take theirs.
     */
    public void populate(Hashtable h) {
    }

    /**
     * Returns the object to the state of a new one.
     */
    public void clean() {
        mLoadState = STATE_NEW;
        mModified = false;
    }

    private FrameworkObjectBeanInfo info() {
        return FrameworkObjectBeanInfo.forClass(getClass());
    }

    /**
     * Turns the NullObject marker that fromRow stores back into SQL null, and widens a plain
     * java.util.Date to a Timestamp with the same milliseconds, so setObject receives a JDBC type.
     */
    private static Object sqlValue(Object v) {
        if (v == null || v instanceof NullObject)
            return null;
        if (v instanceof java.util.Date && !(v instanceof java.sql.Date) && !(v instanceof Timestamp))
            return new Timestamp(((java.util.Date) v).getTime());
        return v;
    }

    /**
     * Inserts the object when new, updates its row when loaded and modified.
     */
    public void save() {
        FrameworkObjectBeanInfo info = info();
        if (info.isReadOnly())
            throw new FrameworkException(getClass().getName() + " is read only");
        if (mLoadState == STATE_DELETED)
            throw new FrameworkException(getClass().getName() + " was deleted");
        // A loaded object with no changes needs no round trip, so nothing runs.
        if (mLoadState == STATE_LOADED && !mModified)
            return;
        // Export keys must match the property names exactly; a property missing from the table
        // binds as null.
        Hashtable values = export();
        List props = info.getProperties();
        List keys = info.getKeys();
        StringBuffer sql = new StringBuffer();
        Object[] binds;
        // For properties [A, B] on table T this builds "insert into T (A, B) values (?, ?)", with
        // binds in the same order.
        if (mLoadState == STATE_NEW) {
            sql.append("insert into ").append(info.getTableName()).append(" (");
            StringBuffer marks = new StringBuffer();
            binds = new Object[props.size()];
            for (int i = 0; i < props.size(); i++) {
                if (i > 0) {
                    sql.append(", ");
                    marks.append(", ");
                }
                sql.append(props.get(i));
                marks.append('?');
                binds[i] = sqlValue(values.get(props.get(i)));
            }
            sql.append(") values (").append(marks).append(')');
        } else {
            sql.append("update ").append(info.getTableName()).append(" set ");
            binds = new Object[props.size() + keys.size()];
            for (int i = 0; i < props.size(); i++) {
                if (i > 0)
                    sql.append(", ");
                sql.append(props.get(i)).append(" = ?");
                binds[i] = sqlValue(values.get(props.get(i)));
            }
            appendKeyWhere(sql, keys, values, binds, props.size());
        }
        // State changes only after execute returns, so a failing statement leaves the object new
        // or modified and save can be retried.
        execute(sql.toString(), binds);
        mLoadState = STATE_LOADED;
        mModified = false;
    }

    /**
     * Removes the object's row (or marks it deleted when the table keeps a deleted flag).
     */
    public void delete() {
        FrameworkObjectBeanInfo info = info();
        if (info.isReadOnly())
            throw new FrameworkException(getClass().getName() + " is read only");
        // Deleting twice does nothing, whereas save on a deleted object throws.
        if (mLoadState == STATE_DELETED)
            return;
        // A new object has no row, so no SQL runs, but it is still marked deleted below.
        if (mLoadState == STATE_LOADED) {
            Hashtable values = export();
            List keys = info.getKeys();
            StringBuffer sql = new StringBuffer();
            if (info.hasDeletedColumnFlag())
                sql.append("update ").append(info.getTableName()).append(" set DELETED_FLAG = 'Y'");
            else
                sql.append("delete from ").append(info.getTableName());
            Object[] binds = new Object[keys.size()];
            appendKeyWhere(sql, keys, values, binds, 0);
            execute(sql.toString(), binds);
        }
        mLoadState = STATE_DELETED;
        mModified = false;
    }

    /**
     * Writes the key binds from index from onward, so that they follow any property binds already
     * in the array. With no keys it throws, which prevents an update or delete without a where
     * clause that would touch every row; the message carries the SQL built so far.
     */
    private static void appendKeyWhere(StringBuffer sql, List keys, Hashtable values, Object[] binds, int from) {
        if (keys.isEmpty())
            throw new FrameworkException("No key columns for " + sql);
        sql.append(" where ");
        for (int i = 0; i < keys.size(); i++) {
            if (i > 0)
                sql.append(" and ");
            sql.append(keys.get(i)).append(" = ?");
            binds[from + i] = sqlValue(values.get(keys.get(i)));
        }
    }

    /**
     * Takes a connection for this one statement and always releases it in finally, also on
     * failure. Errors from closing the statement are ignored so that the release still runs.
     */
    private static void execute(String sql, Object[] binds) {
        Connection conn = null;
        PreparedStatement ps = null;
        try {
            conn = TransactionScope.getConnection();
            ps = conn.prepareStatement(sql);
            for (int i = 0; i < binds.length; i++)
                ps.setObject(i + 1, binds[i]);
            ps.executeUpdate();
        } catch (SQLException e) {
            throw new FrameworkException(e, sql);
        } finally {
            try {
                if (ps != null)
                    ps.close();
            } catch (SQLException e) {
            }
            TransactionScope.releaseConnection(conn);
        }
    }

    /**
     * Builds an object of the class from the current row of rs (columns named as the
     * properties).
     */
    public static FrameworkObject fromRow(Class beanClass, FrameworkObjectBeanInfo info, ResultSet rs)
        throws SQLException {
        FrameworkObject obj;
        try {
            // The bean class needs a public no-argument constructor; any failure is rethrown as
            // FrameworkException.
            obj = (FrameworkObject) beanClass.newInstance();
        } catch (Exception e) {
            throw new FrameworkException("Cannot create " + beanClass.getName() + ": " + e);
        }
        Hashtable h = new Hashtable();
        List props = info.getProperties();
        // Columns are read by position, not by name: the i-th column of rs must hold the i-th
        // property.
        for (int i = 0; i < props.size(); i++) {
            String p = (String) props.get(i);
            Object v = convert(beanClass, p, rs.getObject(i + 1));
            // Hashtable rejects null values, so a NullObject marker stands for SQL null; sqlValue
            // turns it back into null on save.
            h.put(p, v == null ? new NullObject() : v);
        }
        obj.populate(h);
        // These are set after populate, so the object always ends loaded and unmodified.
        obj.mLoadState = STATE_LOADED;
        obj.mModified = false;
        return obj;
    }

    /** Converts a JDBC value to the type of the object's getter for the column. */
    private static Object convert(Class beanClass, String prop, Object v) {
        // The getter is looked up as "get" plus the property exactly as written, so property NAME
        // needs a public getNAME; without one the JDBC value is kept as it is. For example, a
        // BigDecimal 42 read for an Integer getter becomes Integer 42; intValue truncates
        // fractions and can overflow.
        if (v == null)
            return null;
        Class type = null;
        try {
            Method m = beanClass.getMethod("get" + prop, new Class[0]);
            type = m.getReturnType();
        } catch (NoSuchMethodException e) {
            return v;
        }
        if (type == Integer.class && v instanceof Number)
            return new Integer(((Number) v).intValue());
        if (type == Long.class && v instanceof Number)
            return new Long(((Number) v).longValue());
        if (type == Double.class && v instanceof Number)
            return new Double(((Number) v).doubleValue());
        if (type == BigDecimal.class && v instanceof Number && !(v instanceof BigDecimal))
            return new BigDecimal(v.toString());
        if (type == String.class && !(v instanceof String))
            return v.toString();
        // A Timestamp passed to a Date getter becomes a plain Date with the same milliseconds, so
        // sub-millisecond nanos are lost.
        if (type == java.util.Date.class && v instanceof java.util.Date)
            return new java.util.Date(((java.util.Date) v).getTime());
        return v;
    }
}
