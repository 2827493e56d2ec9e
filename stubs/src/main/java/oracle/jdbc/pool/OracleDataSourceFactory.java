// Stand-in for the outside class oracle.jdbc.pool.OracleDataSourceFactory: makes a data source from a naming reference.
package oracle.jdbc.pool;

import java.util.Hashtable;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

public class OracleDataSourceFactory implements ObjectFactory {
    public OracleDataSourceFactory() {
    }

    public Object getObjectInstance(Object obj, Name name, Context ctx, Hashtable<?, ?> env) throws NamingException {
        if (!(obj instanceof Reference)) {
            return null;
        }
        Reference ref = (Reference) obj;
        try {
            Class<?> c = Class.forName(ref.getClassName());
            if (!OracleDataSource.class.isAssignableFrom(c)) {
                return null;
            }
            OracleDataSource ds = (OracleDataSource) c.newInstance();
            ds.readRefProperties(ref);
            return ds;
        } catch (Exception e) {
            NamingException ne = new NamingException("Cannot make " + ref.getClassName() + ": " + e);
            ne.setRootCause(e);
            throw ne;
        }
    }
}
