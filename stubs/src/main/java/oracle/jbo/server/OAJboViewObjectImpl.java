// Stand-in for the outside class oracle.jbo.server.OAJboViewObjectImpl: only the members this project uses.
package oracle.jbo.server;

import com.sun.java.util.collections.ArrayList;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.VariableManager;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;
import oracle.svc.ProcessControl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class OAJboViewObjectImpl extends ViewObjectImpl {
    public Object mUserDefinedQuery;

    private final java.util.HashMap mUserData = new java.util.HashMap();
    private final ArrayList mDynamicAttributes = new ArrayList();
    private RowQualifier mRowQualifier;
    private int mFullSqlMode;
    private boolean mManageRowsByKey;

    public OAJboViewObjectImpl() {
    }

    public void activateDynamicAttributeList(Element currentState, String string) {
    }

    public void activateIteratorState(Element elem, boolean hasCurrentState) {
    }

    protected void activateNewRowTracker(Element element) {
    }

    protected void activateState(Element currentState) {
    }

    protected void activateState(ViewRowImpl vri, Element currentState) {
    }

    protected void activateState(ViewRowSetImpl rs, ViewRowImpl viewRow, Element currentState) {
    }

    protected void addViewLink(ViewLinkImpl viewlink, boolean flag) {
    }

    /** Adds a condition to the where clause with AND. */
    public void addWhereClause(String whereClause) {
        if (whereClause == null || whereClause.length() == 0) {
            return;
        }
        String cur = getWhereClause();
        setWhereClause(cur == null || cur.length() == 0 ? whereClause : "(" + cur + ") AND (" + whereClause + ")");
    }

    public void afterCommit(TransactionEvent transactionevent) {
    }

    public void afterRollback(TransactionEvent te) {
    }

    public void beforeCommit(TransactionEvent te) {
    }

    /** The query with the where and order by clauses put on. */
    public String buildQuery(int noUserParams, boolean forRowCount) {
        String q = getQuery();
        if (q == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(q);
        if (getWhereClause() != null && getWhereClause().length() > 0) {
            sb.insert(0, "SELECT * FROM (").append(") QRSLT WHERE ").append(getWhereClause());
        }
        if (forRowCount) {
            return "SELECT COUNT(1) FROM (" + sb + ")";
        }
        if (getOrderByClause() != null && getOrderByClause().length() > 0) {
            sb.append(" ORDER BY ").append(getOrderByClause());
        }
        return sb.toString();
    }

    public void closeFreedStatements() {
    }

    public ViewRowImpl createNewRowForCollection(Object ctx) {
        return (ViewRowImpl) createNewRow();
    }

    /** A row whose attributes take the result set's columns in order. */
    protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet resultSet) {
        ViewRowImpl row = (ViewRowImpl) createNewRow();
        try {
            int n = resultSet.getMetaData().getColumnCount();
            for (int i = 0; i < n; i++) {
                row.populateAttribute(i, resultSet.getObject(i + 1));
            }
        } catch (SQLException e) {
            throw new oracle.jbo.JboException(e);
        }
        return row;
    }

    public void enablePassivationForRS(ViewRowSetImpl viewRowSet) {
    }

    public void executeEmptyRowSet() {
        getRowList().clear();
        reset();
        setExecuted(true);
    }

    /**
     * Always 0 in this stub, whereas in ADF this counts the entity usages the view object is built
     * on.
     */
    protected int getEntityDefCount() {
        return 0;
    }

    public int getFullSqlMode() {
        return mFullSqlMode;
    }

    public Object[] getParametersAsStorageTypes() {
        Object[] params = getWhereClauseParams();
        return params == null ? new Object[0] : params;
    }

    public RowQualifier getRowQualifier() {
        return mRowQualifier;
    }

    public RowSetIterator getRowSetIterator() {
        return this;
    }

    public Object getUserDataForCollection(Object ctx) {
        return mUserData.get(ctx);
    }

    public String getUserDefinedQuery() {
        return mUserDefinedQuery == null ? null : mUserDefinedQuery.toString();
    }

    public boolean isInternal() {
        return false;
    }

    public boolean isManageRowsByKey() {
        return mManageRowsByKey;
    }

    public boolean isNameGenerated() {
        return false;
    }

    protected void notifyRowDeleted(ViewRowSetImpl viewRowSet, Row row, int relativeDelPos) {
    }

    protected void notifyRowInserted(ViewRowSetImpl viewRowSet, Row row, int relativeInsPos) {
    }

    public AttributeDef addDynamicAttribute(String attrName) {
        mDynamicAttributes.add(attrName);
        return super.addDynamicAttribute(attrName);
    }

    public ArrayList passivateDynamicAttributeList() {
        ArrayList l = new ArrayList();
        l.addAll(mDynamicAttributes);
        return l;
    }

    protected void passivateNewRowTracker(QueryCollection qc, RowFilterKey rfk, Document doc, Element element) {
    }

    protected void passivateState(Document doc, Element currentState) {
    }

    protected void passivateState(ViewRowImpl vri, Document doc, Element currentState) {
    }

    protected void passivateState(ViewRowSetImpl rs, ViewRowImpl viewRow, Document doc, Element currentState) {
    }

    public void populateAttributeForRow(ViewRowImpl vr, int index, Object value) {
        vr.populateAttribute(index, value);
    }

    protected void prepareForActivation(Element currentState) {
    }

    protected void prepareForPassivation(Document doc, Element currentState) {
    }

    protected List processDataList(RowSetIterator argRowSet, String argEffectivity, ProcessControl argCntrl, List argList) {
        return null;
    }

    protected void resetRowSetCustomState(ViewRowSetImpl rowset, ViewRowImpl viewRow) {
    }

    protected void resetSession() {
    }

    protected boolean rowQualifies(ViewRowImpl row) {
        return mRowQualifier == null || mRowQualifier.rowQualifies(row);
    }

    /**
     * Empty in this stub, so no collection is ever marked as fully fetched; in ADF a programmatic
     * view object calls this to tell the framework its collection has no more rows.
     */
    public void setFetchCompleteForCollection(Object ctx, boolean flag) {
    }

    public void setFullSqlMode(int fullSqlMode) {
        mFullSqlMode = fullSqlMode;
    }

    public void setManageRowsByKey(boolean manageRowsByKey) {
        mManageRowsByKey = manageRowsByKey;
    }

    public void setRowQualifier(RowQualifier rq) {
        mRowQualifier = rq;
    }

    public void setUserDataForCollection(Object qc, Object[] data) {
        mUserData.put(qc, data);
    }

    public Row[] getFilteredRowsInFetchedRange(RowQualifier rq) {
        java.util.ArrayList l = new java.util.ArrayList();
        for (int i = 0; i < getRowList().size(); i++) {
            Row r = (Row) getRowList().get(i);
            if (rq == null || !(r instanceof ViewRowImpl) || rq.rowQualifies((ViewRowImpl) r)) {
                l.add(r);
            }
        }
        return (Row[]) l.toArray(new Row[l.size()]);
    }

    /** Moves the range to the given page, counting from 1. */
    public void scrollToRangePage(int page) throws SQLException, FileNotFoundException, IOException, SAXException {
        setRangeStart(getRangeSize() > 0 ? (page - 1) * getRangeSize() : 0);
    }

    /** The names of the definition's attributes, in order. */
    public static String[] getPublicAttributeNames(ViewDefImpl def) {
        AttributeDef[] defs = def.getAttributeDefs();
        String[] names = new String[defs.length];
        for (int i = 0; i < defs.length; i++) {
            names[i] = defs[i].getName();
        }
        return names;
    }

    public VariableManager ensureVariableManager() {
        return getViewDef().ensureVariableManager();
    }
}
