// Stand-in for the outside interface oracle.jbo.Transaction: only the members this project uses.
package oracle.jbo;

import java.util.Properties;

public interface Transaction {
    int LOCK_PESSIMISTIC = 1;

    void commit();

    void connect(String url);

    void connect(String url, Properties props);

    void disconnect();

    void disconnect(boolean retainState);

    int executeCommand(String command);

    int getLockingMode();

    boolean isConnected();

    boolean isDirty();

    void postChanges();

    void reconnect();

    void removeChangeSet(int id);

    void applyChangeSet(int id);

    void rollback();

    void setLockingMode(int mode);

    void setClearCacheOnCommit(boolean clearCacheOnCommit);

    boolean isClearCacheOnCommit();

    void setClearCacheOnRollback(boolean clearCacheOnRollback);

    boolean isClearCacheOnRollback();

    void clearEntityCache(String entityName);

    ApplicationModule getRootApplicationModule();

    ViewObject createViewObjectFromQueryStmt(String query);
}
