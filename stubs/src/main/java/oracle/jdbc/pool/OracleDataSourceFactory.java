// Stand-in for the outside class oracle.jdbc.pool.OracleDataSourceFactory: only the members this project uses; plain bodies.
package oracle.jdbc.pool;

import javax.naming.NamingException;
import javax.naming.Reference;

public class OracleDataSourceFactory {
    public OracleDataSourceFactory() throws NamingException {
    }

    public Object getObjectInstance(Reference reference, Object object, Object object2, Object object3) throws NamingException {
        return null;
    }
}
