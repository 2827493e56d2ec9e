// Stand-in for the outside class oracle.ldap.util.RootOracleContext: the directory's root context; finds subscribers.
package oracle.ldap.util;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;

public class RootOracleContext {
    private final DirContext ctx;

    public RootOracleContext(DirContext ctx) {
        this.ctx = ctx;
    }

    /**
     * The subscriber of the given id; the default one is the DN set in oracle.ldap.defaultSubscriber,
     * else the directory's first naming context (from its root entry).
     */
    public Subscriber getSubscriber(DirContext ctx, int idType, Object id, String[] attrs) {
        if (idType != Util.IDTYPE_DEFAULT && id != null)
            return new Subscriber(String.valueOf(id));
        String dn = System.getProperty("oracle.ldap.defaultSubscriber");
        if (dn == null) {
            try {
                Attribute nc = (ctx != null ? ctx : this.ctx).getAttributes("", new String[] { "namingContexts" }).get("namingContexts");
                dn = nc == null ? "" : String.valueOf(nc.get(0));
            } catch (NamingException e) {
                throw new IllegalStateException(e.toString());
            }
        }
        return new Subscriber(dn);
    }
}
