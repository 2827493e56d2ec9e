// Stand-in for the outside class oracle.jbo.server.ViewObjectImpl: only the members this project uses; rows are held in memory, no query reaches a database.
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.Hashtable;
import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeList;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ViewObjectImpl extends ViewRowSetImpl implements ViewObject {
    public static final int FETCH_AS_NEEDED = 0;
    public static final int FETCH_ALL = 1;

    private final ArrayList mRowSets = new ArrayList();
    private final ArrayList mViewLinks = new ArrayList();
    private final Hashtable mVOProperties = new Hashtable();
    private ViewDefImpl mViewDef;
    private ApplicationModuleImpl mApplicationModule;
    private String mFullName;
    private String mQuery;
    private String mWhereClause;
    private String mOrderByClause;
    private String mSortBy;
    private ViewCriteria mViewCriteria;
    private int mQueryMode = QUERY_MODE_SCAN_DATABASE_TABLES;
    private int mIterMode;
    private int mMaxFetchSize = -1;
    private short mFetchSize = 1;
    private byte mFetchMode = FETCH_AS_NEEDED;
    private boolean mPreparedForExecution;
    private boolean mReadOnly;
    private boolean mPassivationEnabled = true;
    private String mQueryOptimizerHint;
    private int[] mKeyAttrIndexes;

    public ViewObjectImpl() {
        setViewObject(this);
    }

    public ViewObjectImpl(String name, ViewDefImpl def) {
        this();
        setName(name);
        mViewDef = def;
    }

    /** Called once the object is set up; subclasses add their own setup. */
    protected void create() {
    }

    void init(String name, ViewDefImpl def, ApplicationModuleImpl am) {
        setName(name);
        mViewDef = def;
        mApplicationModule = am;
        create();
    }

    // ---- definitions

    public ViewDefImpl getViewDef() {
        if (mViewDef == null) {
            mViewDef = new ViewDefImpl(getClass().getName());
        }
        return mViewDef;
    }

    public AttributeDef addDynamicAttribute(String attrName) {
        return getViewDef().addViewAttribute(attrName, attrName, Object.class);
    }

    public AttributeDef findAttributeDef(String name) {
        return getViewDef().findAttributeDef(name);
    }

    public AttributeDef lookupAttributeDef(String name) {
        return getViewDef().lookupAttributeDef(name);
    }

    public int getAttributeCount() {
        return getViewDef().getAttributeCount();
    }

    public AttributeDef getAttributeDef(int index) {
        return getViewDef().getAttributeDef(index);
    }

    public AttributeDef[] getAttributeDefs() {
        return getViewDef().getAttributeDefs();
    }

    public int getAttributeIndexOf(String name) {
        return getViewDef().getAttributeIndexOf(name);
    }

    public AttributeDef[] getKeyAttributeDefs() {
        AttributeDef[] all = getAttributeDefs();
        ArrayList keys = new ArrayList();
        for (int i = 0; i < all.length; i++) {
            boolean inList = false;
            for (int j = 0; mKeyAttrIndexes != null && j < mKeyAttrIndexes.length; j++) {
                inList |= mKeyAttrIndexes[j] == i;
            }
            if (inList || (mKeyAttrIndexes == null && all[i].isPrimaryKey())) {
                keys.add(all[i]);
            }
        }
        return (AttributeDef[]) keys.toArray(new AttributeDef[keys.size()]);
    }

    public void setKeyAttributeDefs(int[] indexes) {
        mKeyAttrIndexes = indexes;
    }

    public String getDefFullName() {
        return getViewDef().getFullName();
    }

    public String getDefName() {
        return getViewDef().getName();
    }

    public String getFullName() {
        if (mFullName != null) {
            return mFullName;
        }
        String amName = mApplicationModule == null ? null : mApplicationModule.getFullName();
        return amName == null ? getName() : amName + "." + getName();
    }

    // ---- owner

    public ApplicationModule getApplicationModule() {
        return mApplicationModule;
    }

    public ApplicationModuleImpl getRootApplicationModule() {
        return mApplicationModule == null ? null : mApplicationModule.getRootApplicationModule();
    }

    public DBTransaction getDBTransaction() {
        return mApplicationModule == null ? null : mApplicationModule.getDBTransaction();
    }

    // ---- rows

    /** Makes a row of this view object's row class, runs its create hook and inserts it nowhere. */
    Row createNewRow() {
        Class rowClass = getViewDef().getRowClass();
        ViewRowImpl row;
        try {
            row = rowClass == null ? new ViewRowImpl() : (ViewRowImpl) rowClass.newInstance();
        } catch (InstantiationException e) {
            throw new JboException(e);
        } catch (IllegalAccessException e) {
            throw new JboException(e);
        }
        row.init(this);
        row.create(null);
        row.setNewRowState(Row.STATUS_INITIALIZED);
        return row;
    }

    public Row createAndInitRow(AttributeList values) {
        Row row = createNewRow();
        if (values != null) {
            String[] names = values.getAttributeNames();
            for (int i = 0; i < names.length; i++) {
                row.setAttribute(names[i], values.getAttribute(i));
            }
        }
        return row;
    }

    public Key createKey(AttributeList values) {
        AttributeDef[] keys = getKeyAttributeDefs();
        Object[] vals = new Object[keys.length];
        for (int i = 0; i < keys.length; i++) {
            vals[i] = values.getAttribute(keys[i].getName());
        }
        return new Key(vals);
    }

    /** Finds rows by key; the flag is kept for callers that ask to skip the where clause. */
    public Row[] findByKey(Key key, int max, boolean skipWhere) {
        // The skip flag is ignored here. In ADF Business Components, passing true makes the lookup
        // disregard the view object's where clause.
        return findByKey(key, max);
    }

    public void clearCache() {
        getRowList().clear();
        reset();
        setExecuted(false);
    }

    public void executeQuery() {
        super.executeQuery();
        executeQueryForCollection(getRowList(), getWhereClauseParams(), 0);
    }

    /**
     * Hook run by executeQuery. When the transaction has a connection and the object has a query,
     * the query runs with the where clause and order by put on and the parameters bound in order,
     * and its rows replace the held ones; otherwise the held rows stay.
     */
    protected void executeQueryForCollection(Object qc, Object[] params, int noUserParams) {
        DBTransaction txn = getDBTransaction();
        String query = getQuery();
        if (txn == null || query == null || !txn.isConnected()) {
            return;
        }
        StringBuffer sql = new StringBuffer(query);
        if (mWhereClause != null && mWhereClause.trim().length() > 0) {
            sql.insert(0, "SELECT * FROM (").append(") QRSLT WHERE ").append(mWhereClause);
        }
        if (mOrderByClause != null && mOrderByClause.trim().length() > 0) {
            sql.append(" ORDER BY ").append(mOrderByClause);
        }
        // The query mode, fetch size, optimizer hint and applied view criteria never reach this
        // statement. In ADF Business Components they shape how and what the query fetches.
        java.sql.PreparedStatement ps = txn.createPreparedStatement(sql.toString(), DBTransaction.DEFAULT);
        try {
            for (int i = 0; params != null && i < params.length; i++) {
                Object p = params[i];
                if (p instanceof Object[] && ((Object[]) p).length == 2) {
                    p = ((Object[]) p)[1];
                }
                ps.setObject(i + 1, toJdbc(p));
            }
            java.sql.ResultSet rs = ps.executeQuery();
            java.sql.ResultSetMetaData md = rs.getMetaData();
            int[] targets = new int[md.getColumnCount()];
            for (int c = 0; c < targets.length; c++) {
                targets[c] = findAttributeForColumn(md.getColumnLabel(c + 1), c);
            }
            getRowList().clear();
            reset();
            while (rs.next() && (mMaxFetchSize < 0 || getRowList().size() < mMaxFetchSize)) {
                ViewRowImpl row = (ViewRowImpl) createNewRow();
                for (int c = 0; c < targets.length; c++) {
                    row.populateAttribute(targets[c], fromJdbc(rs.getObject(c + 1)));
                }
                row.setNewRowState(Row.STATUS_INITIALIZED);
                getRowList().add(row);
            }
            rs.close();
        } catch (java.sql.SQLException e) {
            throw new oracle.jbo.SQLStmtException(e);
        } finally {
            try {
                ps.close();
            } catch (java.sql.SQLException e) {
                // closing only
            }
        }
    }

    /** The attribute whose column, alias or name is the column label; else the column's position. */
    private int findAttributeForColumn(String label, int position) {
        AttributeDef[] defs = getAttributeDefs();
        for (int i = 0; i < defs.length; i++) {
            String alias = defs[i] instanceof ViewAttributeDefImpl ? ((ViewAttributeDefImpl) defs[i]).getAliasName() : null;
            if (label.equalsIgnoreCase(defs[i].getColumnName()) || label.equalsIgnoreCase(alias)
                    || label.equalsIgnoreCase(defs[i].getName())) {
                return i;
            }
        }
        return position;
    }

    private static Object toJdbc(Object value) {
        if (value instanceof oracle.jbo.domain.Number) {
            return ((oracle.jbo.domain.Number) value).bigDecimalValue();
        }
        if (value instanceof oracle.jbo.domain.Date) {
            return ((oracle.jbo.domain.Date) value).timestampValue();
        }
        return value;
    }

    private static Object fromJdbc(Object value) throws java.sql.SQLException {
        if (value instanceof java.math.BigDecimal) {
            return new oracle.jbo.domain.Number((java.math.BigDecimal) value);
        }
        if (value instanceof java.sql.Timestamp) {
            return new oracle.jbo.domain.Date((java.sql.Timestamp) value);
        }
        if (value instanceof java.sql.Date) {
            return new oracle.jbo.domain.Date((java.sql.Date) value);
        }
        return value;
    }

    protected boolean hasNextForCollection(Object qc) {
        // Always false here, so fetching never continues after the first execution. In ADF
        // Business Components this hook reports whether more rows remain to be fetched.
        return false;
    }

    public void remove() {
        getRowList().clear();
        if (mApplicationModule != null) {
            mApplicationModule.removeViewObject(this);
        }
    }

    // ---- row sets

    public RowSet createRowSet(String name) {
        ViewRowSetImpl rs = new ViewRowSetImpl(this, name);
        mRowSets.add(rs);
        return rs;
    }

    public RowSet findRowSet(String name) {
        for (int i = 0; i < mRowSets.size(); i++) {
            RowSet rs = (RowSet) mRowSets.get(i);
            if (name != null && name.equals(rs.getName())) {
                return rs;
            }
        }
        return null;
    }

    public RowSetIterator findRowSetIterator(String name) {
        RowSetIterator[] its = getRowSetIterators();
        for (int i = 0; i < its.length; i++) {
            if (its[i] instanceof RowSet && name != null && name.equals(((RowSet) its[i]).getName())) {
                return its[i];
            }
        }
        return null;
    }

    public RowSet[] getRowSets() {
        return (RowSet[]) mRowSets.toArray(new RowSet[mRowSets.size()]);
    }

    public ViewRowSetImpl getDefaultRowSet() {
        return this;
    }

    public boolean hasDefaultRowSet() {
        return true;
    }

    // ---- view links

    void addViewLinkInternal(ViewLink link) {
        mViewLinks.add(link);
    }

    public ViewLink[] getViewLinks() {
        return (ViewLink[]) mViewLinks.toArray(new ViewLink[mViewLinks.size()]);
    }

    private final java.util.HashSet mViewLinkAccessors = new java.util.HashSet();

    public void registerViewLinkAccessor(String name) {
        mViewLinkAccessors.add(name);
    }

    public boolean isViewLinkAccessorRegistered(String name) {
        return mViewLinkAccessors.contains(name);
    }

    public String[] getViewLinkNames() {
        String[] names = new String[mViewLinks.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((ViewLink) mViewLinks.get(i)).getName();
        }
        return names;
    }

    public AttributeDef findViewLinkAccessor(ViewLink link) {
        return link == null ? null : findAttributeDef(link.getName());
    }

    // ---- query

    public String getQuery() {
        return mQuery != null ? mQuery : getViewDef().getQuery();
    }

    public void setQuery(String query) {
        mQuery = query;
    }

    public String getWhereClause() {
        return mWhereClause;
    }

    public void setWhereClause(String clause) {
        mWhereClause = clause;
    }

    public String getOrderByClause() {
        return mOrderByClause;
    }

    public void setOrderByClause(String clause) {
        mOrderByClause = clause;
    }

    public String getSortBy() {
        return mSortBy;
    }

    public void setSortBy(String sortBy) {
        // Only stored: the rows are never sorted by it here. In ADF Business Components the sort
        // criteria order the rows.
        mSortBy = sortBy;
    }

    public ViewCriteria createViewCriteria() {
        return new ViewCriteria();
    }

    public ViewCriteria getViewCriteria() {
        return mViewCriteria;
    }

    public void applyViewCriteria(ViewCriteria criteria) {
        // Only stored: the criteria never reach the query here. ADF Business Components adds them
        // to the where clause when the query next runs.
        mViewCriteria = criteria;
    }

    public int getQueryMode() {
        return mQueryMode;
    }

    public void setQueryMode(int mode) {
        mQueryMode = mode;
    }

    public void setIterMode(int mode) {
        mIterMode = mode;
    }

    public int getMaxFetchSize() {
        return mMaxFetchSize;
    }

    public void setMaxFetchSize(int size) {
        mMaxFetchSize = size;
    }

    public short getFetchSize() {
        return mFetchSize;
    }

    public void setFetchSize(short size) {
        mFetchSize = size;
    }

    public void setFetchMode(byte mode) {
        mFetchMode = mode;
    }

    public boolean isPreparedForExecution() {
        return mPreparedForExecution;
    }

    public void setPreparedForExecution(boolean preparedForExecution) {
        mPreparedForExecution = preparedForExecution;
    }

    public boolean isReadOnly() {
        return mReadOnly;
    }

    public boolean isAutoPostChanges() {
        return false;
    }

    public boolean isPassivationEnabled() {
        return mPassivationEnabled;
    }

    public void setPassivationEnabled(boolean passivationEnabled) {
        mPassivationEnabled = passivationEnabled;
    }

    public void setQueryOptimizerHint(String hint) {
        mQueryOptimizerHint = hint;
    }

    public Hashtable getProperties() {
        return mVOProperties;
    }

    public Object getProperty(String name) {
        Object v = mVOProperties.get(name);
        return v != null ? v : getViewDef().getProperty(name);
    }

    public void setProperty(String name, Object value) {
        if (value == null) {
            mVOProperties.remove(name);
        } else {
            mVOProperties.put(name, value);
        }
    }

    // ---- XML

    public void readXML(Element elem, int depth) {
    }

    public Node writeXML(int depth, long options) {
        // Depth and options are ignored here, and every held row is written. ADF Business
        // Components uses them to choose how much of the row tree and which attributes to write.
        try {
            org.w3c.dom.Document doc = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .newDocument();
            Element root = doc.createElement(getName() == null ? "ViewObject" : getName());
            Row[] rows = (Row[]) getRowList().toArray(new Row[0]);
            for (int i = 0; i < rows.length; i++) {
                Element re = doc.createElement("Row");
                String[] names = rows[i].getAttributeNames();
                for (int j = 0; j < names.length; j++) {
                    Object v = rows[i].getAttribute(j);
                    if (v != null) {
                        Element ae = doc.createElement(names[j]);
                        ae.appendChild(doc.createTextNode(v.toString()));
                        re.appendChild(ae);
                    }
                }
                root.appendChild(re);
            }
            doc.appendChild(root);
            return root;
        } catch (javax.xml.parsers.ParserConfigurationException e) {
            throw new JboException(e);
        }
    }
}
