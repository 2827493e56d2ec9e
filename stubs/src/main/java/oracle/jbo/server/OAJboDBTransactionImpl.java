// Stand-in for the outside class oracle.jbo.server.OAJboDBTransactionImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Key;
import oracle.jbo.Transaction;

public class OAJboDBTransactionImpl extends Transaction implements DBTransaction {
    public OAJboDBTransactionImpl() {
    }

    public int commitAndSaveChangeSet() {
        return 0;
    }

    public CallableStatement createCallableStatement(String stmtStr, int index) {
        return null;
    }

    public PreparedStatement createPreparedStatement(String proc_text, int index) {
        return null;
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

    public LinkData parseLink(String data, KeyInfoFactory keyInfoFactory, NodeDataFactory nodeDataFactory) {
        return null;
    }

    public NodeData parseNode(String data) {
        return null;
    }
}
