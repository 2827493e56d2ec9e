// Stand-in for the outside class oracle.jbo.server.DatabaseTransactionFactory: only the members this project uses.
package oracle.jbo.server;

import java.sql.Connection;
import java.util.Properties;

public class DatabaseTransactionFactory {
    private static DatabaseTransactionFactory sFactory = new DatabaseTransactionFactory();

    public DatabaseTransactionFactory() {
    }

    public static DatabaseTransactionFactory getFactory() {
        return sFactory;
    }

    public static void setFactory(DatabaseTransactionFactory factory) {
        sFactory = factory;
    }

    public DBTransactionImpl create(String jdbcURL, ApplicationModuleImpl am) {
        DBTransactionImpl txn = new DBTransactionImpl(jdbcURL, new Properties());
        txn.setRootApplicationModule(am);
        return txn;
    }

    public DBTransactionImpl create(String jdbcURL) {
        return new DBTransactionImpl(jdbcURL, new Properties());
    }

    public DBTransactionImpl create(String jdbcID, String password, String driver) {
        Properties p = new Properties();
        p.put("user", jdbcID);
        p.put("password", password);
        return new DBTransactionImpl(driver, p);
    }

    public DBTransactionImpl create(String jdbcID, String password, String driver, Properties env) {
        Properties p = env == null ? new Properties() : env;
        p.put("user", jdbcID);
        p.put("password", password);
        return new DBTransactionImpl(driver, p);
    }

    public DBTransactionImpl create(Connection conn) {
        return new DBTransactionImpl(conn);
    }

    public DBTransactionImpl create(String jdbcURL, Properties props) {
        return new DBTransactionImpl(jdbcURL, props);
    }

    public DBTransactionImpl createNullTransaction() {
        return new NullDBTransactionImpl();
    }
}
