// Stand-in for the outside class oracle.jbo.server.ViewRowSetImpl: only the members this project uses; rows are held in memory.
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.RowSetListener;
import oracle.jbo.ViewObject;

public class ViewRowSetImpl implements RowSet, java.io.Serializable {
    protected final ArrayList mRows = new ArrayList();
    private final ArrayList mListeners = new ArrayList();
    private final ArrayList mIterators = new ArrayList();
    private final HashMap mNamedParams = new HashMap();
    private final HashMap mProperties = new HashMap();
    private int mCurrent = -1;
    private int mRangeStart;
    private int mRangeSize = -1;
    private boolean mExecuted;
    private boolean mRowValidation = true;
    private boolean mForwardOnly;
    private Object[] mWhereParams;
    private Object[] mExecuteParams;
    private String mName;
    private ViewObjectImpl mViewObject;

    public ViewRowSetImpl() {
    }

    public ViewRowSetImpl(ViewObjectImpl vo, String name) {
        mViewObject = vo;
        mName = name;
    }

    // ---- rows

    protected List getRowList() {
        return mRows;
    }

    public Row createRow() {
        return getViewObject() == null ? null : ((ViewObjectImpl) getViewObject()).createNewRow();
    }

    public void insertRow(Row row) {
        int at = mCurrent < 0 ? 0 : mCurrent;
        insertRowAt(at, row);
    }

    public void insertRowAt(int index, Row row) {
        mRows.add(Math.max(0, Math.min(index, mRows.size())), row);
        mCurrent = mRows.indexOf(row);
        for (int i = 0; i < mListeners.size(); i++) {
            Object l = mListeners.get(i);
            if (l instanceof RowSetListener) {
                ((RowSetListener) l).rowInserted(new oracle.jbo.InsertEvent(this, row, mCurrent));
            }
        }
    }

    public void insertRowAtRangeIndex(int index, Row row) {
        insertRowAt(mRangeStart + index, row);
    }

    /** Takes a row out of this row set, without touching the row. */
    protected void removeRowFromSet(Row row) {
        int i = mRows.indexOf(row);
        if (i >= 0) {
            mRows.remove(i);
            if (i <= mCurrent) {
                mCurrent--; // next() then gives the row that followed the removed one
            }
        }
    }

    public Row[] getAllRowsInRange() {
        int end = mRangeSize < 0 ? mRows.size() : Math.min(mRows.size(), mRangeStart + mRangeSize);
        ArrayList l = new ArrayList();
        for (int i = mRangeStart; i < end; i++) {
            l.add(mRows.get(i));
        }
        return (Row[]) l.toArray(new Row[l.size()]);
    }

    public Row[] findByKey(Key key, int max) {
        ArrayList l = new ArrayList();
        for (int i = 0; i < mRows.size() && (max < 0 || l.size() < max); i++) {
            Row r = (Row) mRows.get(i);
            if (key != null && key.equals(r.getKey())) {
                l.add(r);
            }
        }
        return (Row[]) l.toArray(new Row[l.size()]);
    }

    public Row getRow(int index) {
        return index >= 0 && index < mRows.size() ? (Row) mRows.get(index) : null;
    }

    public Row getRow(Key key) {
        Row[] rows = findByKey(key, 1);
        return rows.length > 0 ? rows[0] : null;
    }

    public Row[] getFilteredRows(String attrName, Object value) {
        ArrayList l = new ArrayList();
        for (int i = 0; i < mRows.size(); i++) {
            Row r = (Row) mRows.get(i);
            Object v = r.getAttribute(attrName);
            if (v == null ? value == null : v.equals(value)) {
                l.add(r);
            }
        }
        return (Row[]) l.toArray(new Row[l.size()]);
    }

    public Row[] getFilteredRowsInRange(RowQualifier rq) {
        Row[] range = getAllRowsInRange();
        ArrayList l = new ArrayList();
        for (int i = 0; i < range.length; i++) {
            if (rq == null || !(range[i] instanceof ViewRowImpl) || rq.rowQualifies((ViewRowImpl) range[i])) {
                l.add(range[i]);
            }
        }
        return (Row[]) l.toArray(new Row[l.size()]);
    }

    public Row[] getFilteredRowsInRange(String attrName, Object value) {
        Row[] range = getAllRowsInRange();
        ArrayList l = new ArrayList();
        for (int i = 0; i < range.length; i++) {
            Object v = range[i].getAttribute(attrName);
            if (v == null ? value == null : v.equals(value)) {
                l.add(range[i]);
            }
        }
        return (Row[]) l.toArray(new Row[l.size()]);
    }

    // ---- navigation

    public Row first() {
        mCurrent = mRows.isEmpty() ? -1 : 0;
        return getCurrentRow();
    }

    public Row last() {
        mCurrent = mRows.size() - 1;
        return getCurrentRow();
    }

    public Row next() {
        if (mCurrent + 1 >= mRows.size()) {
            mCurrent = mRows.size();
            return null;
        }
        return (Row) mRows.get(++mCurrent);
    }

    public Row previous() {
        if (mCurrent - 1 < 0) {
            mCurrent = -1;
            return null;
        }
        return (Row) mRows.get(--mCurrent);
    }

    public boolean hasNext() {
        return mCurrent + 1 < mRows.size();
    }

    public boolean hasPrevious() {
        return mCurrent > 0;
    }

    public void reset() {
        mCurrent = -1;
    }

    public Row getCurrentRow() {
        return mCurrent >= 0 && mCurrent < mRows.size() ? (Row) mRows.get(mCurrent) : null;
    }

    public int getCurrentRowIndex() {
        return mCurrent >= 0 && mCurrent < mRows.size() ? mCurrent : -1;
    }

    public int getCurrentRowSlot() {
        return mCurrent < 0 ? 0 : (mCurrent < mRows.size() ? 1 : 2);
    }

    public boolean setCurrentRow(Row row) {
        int i = mRows.indexOf(row);
        if (i < 0) {
            return false;
        }
        mCurrent = i;
        return true;
    }

    public boolean setCurrentRowAtRangeIndex(int index) {
        int i = mRangeStart + index;
        if (i < 0 || i >= mRows.size()) {
            return false;
        }
        mCurrent = i;
        return true;
    }

    public Row getRowAtRangeIndex(int index) {
        int i = mRangeStart + index;
        return i >= 0 && i < mRows.size() && (mRangeSize < 0 || index < mRangeSize) ? (Row) mRows.get(i) : null;
    }

    public int getRangeIndexOf(Row row) {
        int i = mRows.indexOf(row);
        return i < 0 ? -1 : i - mRangeStart;
    }

    public int getFetchedRowCount() {
        return mRows.size();
    }

    public int getRowCount() {
        return mRows.size();
    }

    /**
     * This stub gives the count of rows held in memory, unlike ADF, which estimates the count,
     * typically by running a count query against the database.
     */
    public long getEstimatedRowCount() {
        return mRows.size();
    }

    public int getRowCountInRange() {
        return getAllRowsInRange().length;
    }

    public int getRangeSize() {
        return mRangeSize;
    }

    public int setRangeSize(int size) {
        int old = mRangeSize;
        mRangeSize = size;
        return old;
    }

    public int getRangeStart() {
        return mRangeStart;
    }

    public int setRangeStart(int start) {
        int old = mRangeStart;
        mRangeStart = Math.max(0, start);
        return old;
    }

    public int scrollRange(int amount) {
        int old = mRangeStart;
        setRangeStart(mRangeStart + amount);
        return mRangeStart - old;
    }

    public boolean isRangeAtBottom() {
        return mRangeSize < 0 || mRangeStart + mRangeSize >= mRows.size();
    }

    public boolean isRangeAtTop() {
        return mRangeStart == 0;
    }

    public boolean isRowValidation() {
        return mRowValidation;
    }

    public void setRowValidation(boolean rowValidation) {
        mRowValidation = rowValidation;
    }

    public void removeCurrentRow() {
        Row r = getCurrentRow();
        if (r != null) {
            r.remove();
            removeRowFromSet(r);
        }
    }

    /**
     * This stub also removes the row itself through removeCurrentRow, unlike ADF, which takes the
     * row out of the collection but keeps it so it can be inserted again.
     */
    public void removeCurrentRowAndRetain() {
        removeCurrentRow();
    }

    public void removeCurrentRowFromCollection() {
        Row r = getCurrentRow();
        if (r != null) {
            removeRowFromSet(r);
        }
    }

    // ---- row set

    public void addListener(Object listener) {
        mListeners.add(listener);
    }

    public void removeListener(Object listener) {
        mListeners.remove(listener);
    }

    /**
     * This stub clears the list of iterators made by createRowSetIterator and leaves this row set
     * open, unlike ADF, where the call closes the iterator it is made on.
     */
    public void closeRowSetIterator() {
        mIterators.clear();
    }

    public void closeRowSet() {
        mRows.clear();
        mCurrent = -1;
        mExecuted = false;
    }

    public RowSet getRowSet() {
        return this;
    }

    public RowSetIterator createRowSetIterator(String name) {
        ViewRowSetImpl it = new ViewRowSetImpl(mViewObject, name);
        it.mRows.addAll(mRows);
        it.mExecuted = mExecuted;
        mIterators.add(it);
        return it;
    }

    public RowSetIterator[] getRowSetIterators() {
        return (RowSetIterator[]) mIterators.toArray(new RowSetIterator[mIterators.size()]);
    }

    public Object getDefaultRowSetIterator() {
        return this;
    }

    /**
     * This stub runs no query and loads no rows; it only marks the set executed and resets the
     * current row and range start, unlike ADF, which runs the view object's query.
     */
    public void executeQuery() {
        mExecuted = true;
        mCurrent = -1;
        mRangeStart = 0;
    }

    public boolean isExecuted() {
        return mExecuted;
    }

    protected void setExecuted(boolean executed) {
        mExecuted = executed;
    }

    /**
     * This stub always gives true because every row is already in memory, unlike ADF, which
     * reports whether all rows of the query have been fetched.
     */
    public boolean isFetchComplete() {
        return true;
    }

    public boolean isDirty() {
        return false;
    }

    public ApplicationModule getApplicationModule() {
        return mViewObject == null ? null : mViewObject.getApplicationModule();
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public ViewObject getViewObject() {
        return mViewObject;
    }

    void setViewObject(ViewObjectImpl vo) {
        mViewObject = vo;
    }

    public Object getQueryCollection() {
        return mRows;
    }

    public Object[] getWhereClauseParams() {
        return mWhereParams;
    }

    public void setWhereClauseParam(int index, Object value) {
        if (mWhereParams == null || mWhereParams.length <= index) {
            Object[] p = new Object[index + 1];
            if (mWhereParams != null) {
                System.arraycopy(mWhereParams, 0, p, 0, mWhereParams.length);
            }
            mWhereParams = p;
        }
        mWhereParams[index] = value;
    }

    public void setWhereClauseParams(Object[] values) {
        mWhereParams = values;
    }

    /** The bind values the row set runs its query with: those given for execution, else the where-clause ones. */
    public Object[] getParameters(boolean includeExecuteParams) {
        return (includeExecuteParams && mExecuteParams != null) ? mExecuteParams : mWhereParams;
    }

    /** Keeps the bind values for the next execution; null with reset clears them. */
    public void setExecuteParameters(Object queryCollection, Object[] params, boolean reset) {
        mExecuteParams = (params == null && !reset) ? mExecuteParams : params;
    }

    public void setNamedWhereClauseParam(String name, Object value) {
        mNamedParams.put(name, value);
    }

    public Object getNamedWhereClauseParam(String name) {
        return mNamedParams.get(name);
    }

    public void removeNamedWhereClauseParam(String name) {
        mNamedParams.remove(name);
    }

    /**
     * This stub ignores the flag, unlike ADF, where it controls whether new rows created in other
     * row sets of the same entity show up here.
     */
    public void setAssociationConsistent(boolean associationConsistent) {
    }

    public void setForwardOnly(boolean forwardOnly) {
        mForwardOnly = forwardOnly;
    }

    public boolean isForwardOnly() {
        return mForwardOnly;
    }

    public Object getProperty(String name) {
        return mProperties.get(name);
    }

    public void setProperty(String name, Object value) {
        mProperties.put(name, value);
    }
}
