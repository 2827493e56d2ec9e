// Stand-in for the outside interface oracle.jbo.server.DBTransaction: only the members this project uses; plain bodies.
package oracle.jbo.server;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.util.Properties;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Key;

public interface DBTransaction extends NodeDataFactory {
    void commit();

    int commitAndSaveChangeSet();

    void connect(String connectionString);

    void connect(String string, Properties jboProps);

    CallableStatement createCallableStatement(String stmtStr, int index);

    PreparedStatement createPreparedStatement(String proc_text, int index);

    void disconnect(boolean flag);

    Object findByPrimaryKey(String string, Key key);

    ApplicationModule getRootApplicationModule();

    boolean isBatchProcessingMode();

    boolean isConnected();

    void postChanges();

    void reconnect();

    void rollback();
}
