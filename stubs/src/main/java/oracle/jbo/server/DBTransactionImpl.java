// Stand-in for the outside class oracle.jbo.server.DBTransactionImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.util.Properties;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Key;
import oracle.jbo.ViewObject;

public class DBTransactionImpl implements DBTransaction {
    public static final int POST_ABORT_ON_FIRST_EXCEPTION = 1047;

    public DBTransactionImpl() {
    }

    public DBTransactionImpl(String pJdbcURL, Properties pConnProps) {
    }

    public void commit() {
    }

    public int commitAndSaveChangeSet() {
        return 0;
    }

    public void connect(String connectionString) {
    }

    public void connect(String string, Properties jboProps) {
    }

    public CallableStatement createCallableStatement(String stmtStr, int index) {
        return null;
    }

    public PreparedStatement createPreparedStatement(String proc_text, int index) {
        return null;
    }

    public ViewObject createViewObjectFromQueryStmt(String queryStmt) {
        return null;
    }

    public void disconnect(boolean flag) {
    }

    public Object findByPrimaryKey(String string, Key key) {
        return null;
    }

    public ApplicationModule getRootApplicationModule() {
        return null;
    }

    public boolean isBatchProcessingMode() {
        return false;
    }

    public boolean isConnected() {
        return false;
    }

    public LinkData parseLink(String data, KeyInfoFactory keyInfoFactory, NodeDataFactory nodeDataFactory) {
        return null;
    }

    public NodeData parseNode(String data) {
        return null;
    }

    public void postChanges() {
    }

    public void reconnect() {
    }

    public void rollback() {
    }
}
