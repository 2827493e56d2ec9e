// Stand-in for the outside interface oracle.jbo.server.DBTransaction: only the members this project uses.
package oracle.jbo.server;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.Statement;
import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.Session;
import oracle.jbo.Transaction;

public interface DBTransaction extends Transaction {
    int DEFAULT = 1;

    int commitAndSaveChangeSet();

    CallableStatement createCallableStatement(String sql, int noRowsPrefetch);

    PreparedStatement createPreparedStatement(String sql, int noRowsPrefetch);

    Statement createStatement(int noRowsPrefetch);

    EntityImpl findByPrimaryKey(String entityDefName, Key key);

    EntityImpl findByPrimaryKey(EntityDefImpl def, Key key);

    EntityImpl createEntityInstance(EntityDefImpl def, AttributeList values);

    ApplicationModule findApplicationModule(String name);

    ApplicationModule createApplicationModule(String name, String defName);

    void addTransactionListener(TransactionListener listener);

    void removeTransactionListener(TransactionListener listener);

    boolean isBatchProcessingMode();

    Session getSession();

    oracle.svc.util.DataObjectFactory getDataObjectFactory();

    Object createDataObject(String name);
}
