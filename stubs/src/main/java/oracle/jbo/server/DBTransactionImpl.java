// Stand-in for the outside class oracle.jbo.server.DBTransactionImpl: only the members this project uses; statements go to the JDBC connection, entities are cached in memory.
package oracle.jbo.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Properties;
import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeList;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.NotConnectedException;
import oracle.jbo.Session;
import oracle.jbo.ViewObject;

public class DBTransactionImpl implements DBTransaction {
    public static final int POST_ALL_NO_RESET_ON_EXCEPTION = 0;
    public static final int POST_ABORT_ON_FIRST_EXCEPTION = 1;

    private Connection mConnection;
    private String mUrl;
    private Properties mProps;
    private ApplicationModuleImpl mRootAM;
    private final Session mSession = new Session();
    private final ArrayList mListeners = new ArrayList();
    /** EntityDefImpl -> (Key -> EntityImpl), in insertion order. */
    private final HashMap mCache = new HashMap();
    private int mLockingMode = LOCK_PESSIMISTIC;
    private int mPostChangesFlag = POST_ALL_NO_RESET_ON_EXCEPTION;
    private boolean mClearCacheOnCommit;
    private boolean mClearCacheOnRollback = true;
    private boolean mBundledExceptionMode;
    private boolean mBatchProcessingMode;

    public DBTransactionImpl() {
    }

    public DBTransactionImpl(Connection conn) {
        mConnection = conn;
    }

    public DBTransactionImpl(String url, Properties props) {
        mUrl = url;
        mProps = props;
    }

    // ---- connection

    public Connection getJdbcConnection() {
        if (mConnection == null && mUrl != null) {
            connect(mUrl, mProps);
        }
        return mConnection;
    }

    public void connect(String url) {
        connect(url, new Properties());
    }

    public void connect(String url, Properties props) {
        mUrl = url;
        mProps = props;
        try {
            mConnection = props == null ? DriverManager.getConnection(url) : DriverManager.getConnection(url, props);
            mConnection.setAutoCommit(false);
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    public void disconnect() {
        disconnect(false);
    }

    /**
     * The retainState argument is ignored and the connection is simply closed, unlike ADF Business
     * Components, which can keep the transaction state across the disconnect when it is true.
     */
    public void disconnect(boolean retainState) {
        if (mConnection != null) {
            try {
                mConnection.close();
            } catch (SQLException e) {
                throw new JboException(e);
            }
            mConnection = null;
        }
    }

    public boolean isConnected() {
        try {
            return mConnection != null && !mConnection.isClosed();
        } catch (SQLException e) {
            return false;
        }
    }

    public void reconnect() {
        if (!isConnected()) {
            if (mUrl == null) {
                throw new NotConnectedException("No connection to reconnect");
            }
            connect(mUrl, mProps);
        }
    }

    private Connection requireConnection() {
        Connection c = getJdbcConnection();
        if (c == null) {
            throw new NotConnectedException("The transaction has no database connection");
        }
        return c;
    }

    public CallableStatement createCallableStatement(String sql, int noRowsPrefetch) {
        try {
            return requireConnection().prepareCall(sql);
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    /**
     * The noRowsPrefetch argument is ignored, unlike ADF Business Components, which applies it as
     * the statement's row prefetch size; the same holds for the other two statement factories.
     */
    public PreparedStatement createPreparedStatement(String sql, int noRowsPrefetch) {
        try {
            return requireConnection().prepareStatement(sql);
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    public Statement createStatement(int noRowsPrefetch) {
        try {
            return requireConnection().createStatement();
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    public int executeCommand(String command) {
        Statement st = createStatement(DEFAULT);
        try {
            st.execute(command);
            return st.getUpdateCount();
        } catch (SQLException e) {
            throw new JboException(e);
        } finally {
            try {
                st.close();
            } catch (SQLException e) {
                // closing only
            }
        }
    }

    // ---- entity cache

    private LinkedHashMap cacheFor(EntityDefImpl def) {
        LinkedHashMap m = (LinkedHashMap) mCache.get(def);
        if (m == null) {
            m = new LinkedHashMap();
            mCache.put(def, m);
        }
        return m;
    }

    void addToCache(EntityImpl e) {
        cacheFor(e.getEntityDef()).put(e.getPrimaryKey(), e);
    }

    EntityImpl findInCache(EntityDefImpl def, Key key) {
        return (EntityImpl) cacheFor(def).get(key);
    }

    List cachedEntities(EntityDefImpl def) {
        return new ArrayList(cacheFor(def).values());
    }

    /**
     * Only the in-memory cache is searched, so an entity that was never added gives null, unlike
     * ADF Business Components, which queries the database when the key is not cached.
     */
    public EntityImpl findByPrimaryKey(EntityDefImpl def, Key key) {
        return findInCache(def, key);
    }

    public EntityImpl findByPrimaryKey(String entityDefName, Key key) {
        return findInCache(EntityDefImpl.findDefObject(entityDefName), key);
    }

    public EntityImpl createEntityInstance(EntityDefImpl def, AttributeList values) {
        return def.createInstance(this, values);
    }

    public void clearEntityCache(String entityName) {
        if (entityName == null) {
            mCache.clear();
        } else {
            Iterator it = mCache.keySet().iterator();
            while (it.hasNext()) {
                if (entityName.equals(((EntityDefImpl) it.next()).getFullName())) {
                    it.remove();
                }
            }
        }
    }

    private List allEntities() {
        ArrayList all = new ArrayList();
        Iterator it = mCache.values().iterator();
        while (it.hasNext()) {
            all.addAll(((LinkedHashMap) it.next()).values());
        }
        return all;
    }

    public boolean isDirty() {
        List all = allEntities();
        for (int i = 0; i < all.size(); i++) {
            if (((EntityImpl) all.get(i)).getPostState() != EntityImpl.STATUS_UNMODIFIED
                    && ((EntityImpl) all.get(i)).getPostState() != EntityImpl.STATUS_DEAD) {
                return true;
            }
        }
        return false;
    }

    // ---- commit / rollback

    public void postChanges() {
        // The post-changes flag and the locking mode are never read, so every cached entity is
        // posted in turn and the first exception escapes, unlike ADF Business Components, which
        // honours those settings.
        TransactionEvent ev = new TransactionEvent(this);
        List all = allEntities();
        for (int i = 0; i < all.size(); i++) {
            ((EntityImpl) all.get(i)).postChanges(ev);
        }
    }

    public void commit() {
        doCommit();
    }

    /** Validates, posts, commits the connection and tells entities and listeners. */
    protected void doCommit() {
        TransactionEvent ev = new TransactionEvent(this);
        List all = allEntities();
        for (int i = 0; i < all.size(); i++) {
            ((EntityImpl) all.get(i)).validate();
        }
        postChanges();
        for (int i = 0; i < all.size(); i++) {
            ((EntityImpl) all.get(i)).beforeCommit(ev);
        }
        for (int i = 0; i < mListeners.size(); i++) {
            ((TransactionListener) mListeners.get(i)).beforeCommit(ev);
        }
        if (mConnection != null) {
            try {
                mConnection.commit();
            } catch (SQLException e) {
                throw new JboException(e);
            }
        }
        for (int i = 0; i < all.size(); i++) {
            ((EntityImpl) all.get(i)).afterCommit(ev);
        }
        for (int i = 0; i < mListeners.size(); i++) {
            ((TransactionListener) mListeners.get(i)).afterCommit(ev);
        }
        if (mClearCacheOnCommit) {
            mCache.clear();
        }
    }

    /**
     * No change set is saved and the id is always 0, so applyChangeSet and removeChangeSet below,
     * both empty, have nothing to act on, unlike ADF Business Components, which keeps the change
     * set.
     */
    public int commitAndSaveChangeSet() {
        commit();
        return 0;
    }

    public void rollback() {
        TransactionEvent ev = new TransactionEvent(this);
        for (int i = 0; i < mListeners.size(); i++) {
            ((TransactionListener) mListeners.get(i)).beforeRollback(ev);
        }
        if (mConnection != null) {
            try {
                mConnection.rollback();
            } catch (SQLException e) {
                throw new JboException(e);
            }
        }
        List all = allEntities();
        for (int i = 0; i < all.size(); i++) {
            ((EntityImpl) all.get(i)).afterRollback(ev);
        }
        for (int i = 0; i < mListeners.size(); i++) {
            ((TransactionListener) mListeners.get(i)).afterRollback(ev);
        }
        if (mClearCacheOnRollback) {
            mCache.clear();
        }
    }

    public void applyChangeSet(int id) {
    }

    public void removeChangeSet(int id) {
    }

    public void addTransactionListener(TransactionListener listener) {
        mListeners.add(listener);
    }

    public void removeTransactionListener(TransactionListener listener) {
        mListeners.remove(listener);
    }

    // ---- settings

    public int getLockingMode() {
        return mLockingMode;
    }

    public void setLockingMode(int mode) {
        mLockingMode = mode;
    }

    public int getPostChangesFlag() {
        return mPostChangesFlag;
    }

    public void setPostChangesFlag(int postChangesFlag) {
        mPostChangesFlag = postChangesFlag;
    }

    public boolean isClearCacheOnCommit() {
        return mClearCacheOnCommit;
    }

    public void setClearCacheOnCommit(boolean clearCacheOnCommit) {
        mClearCacheOnCommit = clearCacheOnCommit;
    }

    public boolean isClearCacheOnRollback() {
        return mClearCacheOnRollback;
    }

    public void setClearCacheOnRollback(boolean clearCacheOnRollback) {
        mClearCacheOnRollback = clearCacheOnRollback;
    }

    public void setBundledExceptionMode(boolean bundledExceptionMode) {
        mBundledExceptionMode = bundledExceptionMode;
    }

    public boolean isBatchProcessingMode() {
        return mBatchProcessingMode;
    }

    public void setBatchProcessingMode(boolean batchProcessingMode) {
        mBatchProcessingMode = batchProcessingMode;
    }

    // ---- application modules

    public ApplicationModule getRootApplicationModule() {
        return mRootAM;
    }

    void setRootApplicationModule(ApplicationModuleImpl am) {
        mRootAM = am;
    }

    public ApplicationModuleImpl getTxnApplicationModuleImpl() {
        return mRootAM;
    }

    public ViewObject createViewObject(String defName) {
        if (mRootAM == null) {
            throw new JboException("The transaction has no root application module");
        }
        return mRootAM.createViewObject(null, defName);
    }

    public oracle.jbo.ViewLink createViewLink(String defName, ViewObject source, ViewObject destination) {
        if (mRootAM == null) {
            throw new JboException("The transaction has no root application module");
        }
        return mRootAM.createViewLink(null, defName, source, destination);
    }

    public oracle.jbo.ViewLink createViewLinkBetweenViewObjects(String name, ViewObject source,
                                                            oracle.jbo.AttributeDef[] sourceAttrs,
                                                            ViewObject destination,
                                                            oracle.jbo.AttributeDef[] destAttrs, String whereClause) {
        if (mRootAM == null) {
            throw new JboException("The transaction has no root application module");
        }
        return mRootAM.createViewLinkBetweenViewObjects(name, null, source, sourceAttrs, destination, destAttrs,
                whereClause);
    }

    public ApplicationModule findApplicationModule(String name) {
        return mRootAM == null ? null : mRootAM.findApplicationModule(name);
    }

    public ApplicationModule createApplicationModule(String name, String defName) {
        if (mRootAM == null) {
            throw new JboException("The transaction has no root application module");
        }
        return mRootAM.createApplicationModule(name, defName);
    }

    public ViewObject createViewObjectFromQueryStmt(String query) {
        if (mRootAM == null) {
            throw new JboException("The transaction has no root application module");
        }
        return mRootAM.createViewObjectFromQueryStmt(null, query);
    }

    public Session getSession() {
        return mRootAM != null && mRootAM.getSession() != null ? mRootAM.getSession() : mSession;
    }

    public oracle.svc.util.DataObjectFactory getDataObjectFactory() {
        return mRootAM == null ? null : mRootAM.getDataObjectFactory();
    }

    public Object createDataObject(String name) {
        oracle.svc.util.DataObjectFactory f = getDataObjectFactory();
        return f == null ? null : f.createDataObject(name);
    }
}
