/*
 * Builds one select over every bean property of a class's table, with equality filters, an
 * optional order and an optional page size. It runs the select on a TransactionScope connection
 * and turns each row into a framework object. execute loads the whole result into memory, and
 * paging only slices that list, so next reaches the database only when no execute has run yet.
 */
package oracle.apps.jtf.aom.query;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import oracle.apps.jtf.aom.base.FrameworkObject;
import oracle.apps.jtf.aom.base.FrameworkObjectBeanInfo;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.FrameworkException;

/**
 * Query of the framework objects of one class: equality filters on columns, an order, and
 * an optional page size. execute() returns the first page (all rows without a limit) and
 * next() each following page.
 */
public class QueryObject {

    private final Class mBeanClass;
    private final List mFilterColumns = new ArrayList();
    private final List mFilterValues = new ArrayList();
    private String mOrderBy;
    private boolean mAscending = true;
    private int mLimit;
    private Vector mRows;
    private int mPosition;

    public QueryObject() {
        this(null);
    }

    /**
     * The argument must be a Class; anything else fails the cast here with ClassCastException.
     */
    public QueryObject(Serializable beanClass) {
        mBeanClass = (Class) beanClass;
    }

    /**
     * Only objects whose column equals value (is null for a null value).
     */
    public void setFilterCondition(String column, Object value) {
        // Columns and values stay index-aligned. execute joins them with "and" in the order they
        // were added, and a repeated column adds another condition.
        mFilterColumns.add(column);
        mFilterValues.add(value);
    }

    public void setOrderBy(String column, boolean ascending) {
        mOrderBy = column;
        mAscending = ascending;
    }

    /**
     * Number of objects execute and next return at a time; 0 for all.
     */
    public void setQueryLimit(int limit) {
        mLimit = limit;
    }

    public Vector execute() {
        FrameworkObjectBeanInfo info = FrameworkObjectBeanInfo.forClass(mBeanClass);
        List props = info.getProperties();
        StringBuffer sql = new StringBuffer("select ");
        for (int i = 0; i < props.size(); i++) {
            if (i > 0)
                sql.append(", ");
            sql.append(props.get(i));
        }
        sql.append(" from ").append(info.getTableName());
        List binds = new ArrayList();
        for (int i = 0; i < mFilterColumns.size(); i++) {
            sql.append(i == 0 ? " where " : " and ");
            Object v = mFilterValues.get(i);
            // A null value becomes "is null" with no bind, so bind positions skip it: filters a=5,
            // b=null, c=x give "where a = ? and b is null and c = ?", with 5 and x bound at
            // positions 1 and 2.
            if (v == null) {
                sql.append(mFilterColumns.get(i)).append(" is null");
            } else {
                sql.append(mFilterColumns.get(i)).append(" = ?");
                binds.add(v);
            }
        }
        if (mOrderBy != null)
            sql.append(" order by ").append(mOrderBy).append(mAscending ? " asc" : " desc");

        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        // Rows from any earlier execute are dropped here, before the query runs.
        mRows = new Vector();
        try {
            conn = TransactionScope.getConnection();
            ps = conn.prepareStatement(sql.toString());
            for (int i = 0; i < binds.size(); i++)
                ps.setObject(i + 1, binds.get(i));
            rs = ps.executeQuery();
            while (rs.next())
                mRows.add(FrameworkObject.fromRow(mBeanClass, info, rs));
        } catch (SQLException e) {
            throw new FrameworkException(e, sql.toString());
        } finally {
            // Close errors are ignored so that the connection is always handed back to
            // TransactionScope.
            try {
                if (rs != null)
                    rs.close();
                if (ps != null)
                    ps.close();
            } catch (SQLException e) {
            }
            TransactionScope.releaseConnection(conn);
        }
        mPosition = 0;
        return page();
    }

    /**
     * The next page of the last execute.
     */
    public Vector next() {
        if (mRows == null)
            return execute();
        return page();
    }

    private Vector page() {
        // With limit 10 and 25 rows, successive calls return rows 0-9, 10-19, 20-24 and then empty
        // vectors. With limit 0 the first call returns every row and later calls return nothing.
        int end = (mLimit > 0) ? Math.min(mPosition + mLimit, mRows.size()) : mRows.size();
        // The copy detaches the page from mRows, and the min keeps the start inside the list.
        Vector v = new Vector(mRows.subList(Math.min(mPosition, mRows.size()), end));
        mPosition = end;
        return v;
    }
}
